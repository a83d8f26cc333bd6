/*
 * Gives typed access to the two ImageViews iv_activity_bg and iv_close_dialog in the
 * layout_activity_dialog layout, plus its LinearLayout root. inflate creates the tree and passes
 * it to bind, which finds both images or throws, naming the absent one, before any binding exists.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;

public final class LayoutActivityDialogBinding implements ViewBinding {
    /**
     * Private; reached only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivActivityBg;

    @NonNull
    public final ImageView ivCloseDialog;

    private LayoutActivityDialogBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivActivityBg, @NonNull ImageView ivCloseDialog) {
        this.rootView = rootView;
        this.ivActivityBg = ivActivityBg;
        this.ivCloseDialog = ivCloseDialog;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutActivityDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root is detached and has no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutActivityDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by addView below rather than by the inflater, so passing true
        // with a null parent throws NullPointerException there.
        View root = inflater.inflate(R.layout.layout_activity_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutActivityDialogBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // iv_activity_bg is looked up before iv_close_dialog, so if both are missing the message
        // names iv_activity_bg.
        missingId: {
            id = R.id.iv_activity_bg;
            ImageView ivActivityBg = ViewBindings.findChildViewById(rootView, id);
            if (ivActivityBg == null) {
                break missingId;
            }

            id = R.id.iv_close_dialog;
            ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseDialog == null) {
                break missingId;
            }

            return new LayoutActivityDialogBinding((LinearLayout) rootView, ivActivityBg,
                    ivCloseDialog);
        }
        // getResourceName supplies the readable name used in the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
