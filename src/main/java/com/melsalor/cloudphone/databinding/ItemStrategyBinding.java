/*
 * Maps the item_strategy layout onto one ImageView and two TextViews under a LinearLayout root.
 * Control flows from inflate, which creates the views, to bind, which finds iv_icon, tv_look_num
 * and tv_title in that order and stops at the first absent one; only then is the binding built
 * with its final fields.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;

/**
 * 攻略
 */
public final class ItemStrategyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvLookNum;

    @NonNull
    public final TextView tvTitle;

    private ItemStrategyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
            @NonNull TextView tvLookNum, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvLookNum = tvLookNum;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStrategyBinding inflate(@NonNull LayoutInflater inflater) {
        // Same result as inflate(inflater, null, false).
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStrategyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and calling addView separately keeps the attach step explicit;
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_strategy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStrategyBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Order matters for the error: if both tv_look_num and tv_title are missing, only
        // tv_look_num is reported because the break happens first.
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_look_num;
            TextView tvLookNum = ViewBindings.findChildViewById(rootView, id);
            if (tvLookNum == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the supplied view is not a LinearLayout.
            return new ItemStrategyBinding((LinearLayout) rootView, ivIcon, tvLookNum, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A mismatch between layout and binding surfaces as a NullPointerException carrying the
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
