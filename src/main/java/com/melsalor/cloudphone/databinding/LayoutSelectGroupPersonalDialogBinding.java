/*
 * Binds the select-group dialog layout, whose root is a LinearLayout, to typed fields for its
 * child views. Callers either inflate the layout through an inflate overload or pass an already
 * inflated root to bind, and both paths end in bind. bind looks up each child by id and builds the
 * instance only when every lookup succeeds. If a child is absent, the lookup stops at the first
 * missing id and throws a NullPointerException that names that resource.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.personal.ui.wgt.ListViewInScrollView;

public final class LayoutSelectGroupPersonalDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ListViewInScrollView lvCloudPhone;

    @NonNull
    public final NestedScrollView nsvList;

    @NonNull
    public final TextView tvAll;

    @NonNull
    public final TextView tvLeftBtn;

    @NonNull
    public final TextView tvMsg;

    @NonNull
    public final TextView tvOk;

    @NonNull
    public final TextView tvRightBtn;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so bind is the only way to build an instance, and bind calls it only after every
     * view was found, which keeps each field non-null.
     */
    private LayoutSelectGroupPersonalDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
                                                   @NonNull ListViewInScrollView lvCloudPhone,
                                                   @NonNull NestedScrollView nsvList, @NonNull TextView tvAll,
                                                   @NonNull TextView tvLeftBtn, @NonNull TextView tvMsg,
                                                   @NonNull TextView tvOk, @NonNull TextView tvRightBtn,
                                                   @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.lvCloudPhone = lvCloudPhone;
        this.nsvList = nsvList;
        this.tvAll = tvAll;
        this.tvLeftBtn = tvLeftBtn;
        this.tvMsg = tvMsg;
        this.tvOk = tvOk;
        this.tvRightBtn = tvRightBtn;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSelectGroupPersonalDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent there is nothing to attach to, so attachToParent is fixed at false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSelectGroupPersonalDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach always false and adds the view by hand below, so root stays the
        // layout's own LinearLayout rather than the parent that an attaching inflate returns.
        View root = inflater.inflate(R.layout.layout_select_group_personal_dialog, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSelectGroupPersonalDialogBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out with its id, which is reported below.
        int id;
        // Lookups run in a fixed order, so the first absent one decides the reported id: with both
        // tv_ok and tv_title gone, tv_ok is named.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.lv_cloud_phone;
            ListViewInScrollView lvCloudPhone = ViewBindings.findChildViewById(rootView, id);
            if (lvCloudPhone == null) {
                break missingId;
            }

            id = R.id.nsv_list;
            NestedScrollView nsvList = ViewBindings.findChildViewById(rootView, id);
            if (nsvList == null) {
                break missingId;
            }

            id = R.id.tv_all;
            TextView tvAll = ViewBindings.findChildViewById(rootView, id);
            if (tvAll == null) {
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

            id = R.id.tv_ok;
            TextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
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

            // The cast needs the given root to be a LinearLayout; any other root type throws
            // ClassCastException here instead of the missing-view error.
            return new LayoutSelectGroupPersonalDialogBinding((LinearLayout) rootView, ivClose, lvCloudPhone,
                    nsvList, tvAll, tvLeftBtn, tvMsg, tvOk, tvRightBtn, tvTitle);
        }
        // Turns the numeric id into its full resource name, such as package:id/tv_ok, so the
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
