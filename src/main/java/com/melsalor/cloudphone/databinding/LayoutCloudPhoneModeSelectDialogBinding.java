/*
 * Binds the layout_cloud_phone_mode_select_dialog layout to six typed child fields and its
 * LinearLayout root. The inflate overloads create the tree and hand its root to bind, which looks
 * up each child in a fixed order. bind returns a complete binding or throws naming the first child
 * it could not find.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;

public final class LayoutCloudPhoneModeSelectDialogBinding implements ViewBinding {
    /**
     * Returned by getRoot; this is the view to install as a dialog's or container's content, since
     * the child fields all lie beneath it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as GridView; if the layout holds a different widget class under this id, the lookup in
     * bind throws ClassCastException.
     */
    @NonNull
    public final GridView gvSelectCloudPhoneMode;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvLeftBtn;

    @NonNull
    public final TextView tvMsg;

    @NonNull
    public final TextView tvRightBtn;

    @NonNull
    public final TextView tvTitle;

    private LayoutCloudPhoneModeSelectDialogBinding(@NonNull LinearLayout rootView,
            @NonNull GridView gvSelectCloudPhoneMode, @NonNull ImageView ivClose,
            @NonNull TextView tvLeftBtn, @NonNull TextView tvMsg, @NonNull TextView tvRightBtn,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.gvSelectCloudPhoneMode = gvSelectCloudPhoneMode;
        this.ivClose = ivClose;
        this.tvLeftBtn = tvLeftBtn;
        this.tvMsg = tvMsg;
        this.tvRightBtn = tvRightBtn;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCloudPhoneModeSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attachment; the caller places the returned root
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCloudPhoneModeSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the new root instead of parent; any
        // attaching happens on the next lines.
        View root = inflater.inflate(R.layout.layout_cloud_phone_mode_select_dialog, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCloudPhoneModeSelectDialogBinding bind(@NonNull View rootView) {
        // Looks up each required child; on the first missing one, leaves the block with its id.
        int id;
        missingId: {
            // The order of these six lookups decides which id is reported: if iv_close and tv_msg
            // are both missing, only iv_close appears in the exception.
            id = R.id.gv_select_cloud_phone_mode;
            GridView gvSelectCloudPhoneMode = ViewBindings.findChildViewById(rootView, id);
            if (gvSelectCloudPhoneMode == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_left_btn;
            TextView tvLeftBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftBtn == null) {
                break missingId;
            }

            id = R.id.tv_msg;
            TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvMsg == null) {
                break missingId;
            }

            id = R.id.tv_right_btn;
            TextView tvRightBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvRightBtn == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast fails with ClassCastException if bind is given a view other than a
            // LinearLayout.
            return new LayoutCloudPhoneModeSelectDialogBinding((LinearLayout) rootView,
                    gvSelectCloudPhoneMode, ivClose, tvLeftBtn, tvMsg, tvRightBtn, tvTitle);
        }
        // The resource name replaces the int id so the error points to the layout entry that lacks
        // the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
