/*
 * Binds the layout_activation_code_new_batch_dialog layout: an EditText, an ImageView and three
 * TextViews, all under a LinearLayout root. inflate builds the tree, bind searches for the five
 * children in declaration order, and only a complete set reaches the private constructor. Every
 * field is final and set once, so a binding always refers to the views it was created with.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;

public final class LayoutActivationCodeNewBatchDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as EditText, so a view of an unrelated class carrying this id fails with
     * ClassCastException at the lookup.
     */
    @NonNull
    public final EditText etActivationCode;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvOk;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTotal;

    private LayoutActivationCodeNewBatchDialogBinding(@NonNull LinearLayout rootView,
            @NonNull EditText etActivationCode, @NonNull ImageView ivClose, @NonNull TextView tvOk,
            @NonNull TextView tvTitle, @NonNull TextView tvTotal) {
        this.rootView = rootView;
        this.etActivationCode = etActivationCode;
        this.ivClose = ivClose;
        this.tvOk = tvOk;
        this.tvTitle = tvTitle;
        this.tvTotal = tvTotal;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutActivationCodeNewBatchDialogBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutActivationCodeNewBatchDialogBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached; attaching is done by addView below, which requires a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_activation_code_new_batch_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutActivationCodeNewBatchDialogBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // If the first three children exist but tv_title does not, id is R.id.tv_title at the
        // break and tv_total is never checked.
        missingId: {
            id = R.id.et_activation_code;
            EditText etActivationCode = ViewBindings.findChildViewById(rootView, id);
            if (etActivationCode == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            TextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_total;
            TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }

            // The root cast requires the layout's top element to be a LinearLayout.
            return new LayoutActivationCodeNewBatchDialogBinding((LinearLayout) rootView,
                    etActivationCode, ivClose, tvOk, tvTitle, tvTotal);
        }
        // Converts the failing id to its resource name before building the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
