/*
 * Holds typed references to the TextView and the plain View inside the item_goods_classify layout,
 * whose root must be a LinearLayout. Both inflate overloads funnel into bind, which finds each
 * child before the private constructor runs, so no field is ever null once an instance exists.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;

public final class ItemGoodsClassifyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvVipName;

    @NonNull
    public final View viewVipName;

    private ItemGoodsClassifyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvVipName,
            @NonNull View viewVipName) {
        this.rootView = rootView;
        this.tvVipName = tvVipName;
        this.viewVipName = viewVipName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGoodsClassifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGoodsClassifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; attaching is done by addView below, which
        // throws if attachToParent is true while parent is null.
        View root = inflater.inflate(R.layout.item_goods_classify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGoodsClassifyBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // If tv_vip_name is found but view_vip_name is not, id was last set to R.id.view_vip_name,
        // so that is the name reported.
        missingId: {
            id = R.id.tv_vip_name;
            TextView tvVipName = ViewBindings.findChildViewById(rootView, id);
            if (tvVipName == null) {
                break missingId;
            }

            id = R.id.view_vip_name;
            // Typed as View, so a widget of any class with this id satisfies the lookup.
            View viewVipName = ViewBindings.findChildViewById(rootView, id);
            if (viewVipName == null) {
                break missingId;
            }

            return new ItemGoodsClassifyBinding((LinearLayout) rootView, tvVipName, viewVipName);
        }
        // getResourceName maps the integer id back to its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
