/*
 * Binds the layout_cloud_phone_setting_dialog layout, whose root is a RelativeLayout, to fifteen
 * typed child fields. Callers use one of the inflate overloads or pass an existing view to bind.
 * bind checks each child in a fixed order and builds the binding only when every child is present.
 * A missing child stops the process with a NullPointerException that carries the resource name of
 * the first absent id. Every field is final and non-null once construction succeeds.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;

public final class LayoutCloudPhoneSettingDialogBinding implements ViewBinding {
    /**
     * Unlike the other bindings in this package, the root type here is RelativeLayout, so getRoot
     * returns that type and bind casts to it.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each public field below points into the tree under rootView and stays valid as long as that
     * tree is in use; the binding never re-resolves them.
     */
    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final ImageView ivUpdate;

    @NonNull
    public final LinearLayout llAuthTime;

    @NonNull
    public final LinearLayout llSaveTime;

    @NonNull
    public final TextView tvAuthTime;

    @NonNull
    public final TextView tvCancelAuth;

    @NonNull
    public final TextView tvCloudPhoneCode;

    @NonNull
    public final TextView tvCopy;

    @NonNull
    public final TextView tvDeviceName;

    @NonNull
    public final TextView tvGoodsName;

    @NonNull
    public final TextView tvLeftBtn;

    @NonNull
    public final TextView tvMsg;

    @NonNull
    public final TextView tvSaveTime;

    @NonNull
    public final TextView tvTitle;

    /**
     * Reached only from bind, so all fifteen children have been found and type-checked before this
     * runs.
     */
    private LayoutCloudPhoneSettingDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivClose, @NonNull ImageView ivLogo, @NonNull ImageView ivUpdate,
            @NonNull LinearLayout llAuthTime, @NonNull LinearLayout llSaveTime,
            @NonNull TextView tvAuthTime, @NonNull TextView tvCancelAuth,
            @NonNull TextView tvCloudPhoneCode, @NonNull TextView tvCopy,
            @NonNull TextView tvDeviceName, @NonNull TextView tvGoodsName,
            @NonNull TextView tvLeftBtn, @NonNull TextView tvMsg, @NonNull TextView tvSaveTime,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivLogo = ivLogo;
        this.ivUpdate = ivUpdate;
        this.llAuthTime = llAuthTime;
        this.llSaveTime = llSaveTime;
        this.tvAuthTime = tvAuthTime;
        this.tvCancelAuth = tvCancelAuth;
        this.tvCloudPhoneCode = tvCloudPhoneCode;
        this.tvCopy = tvCopy;
        this.tvDeviceName = tvDeviceName;
        this.tvGoodsName = tvGoodsName;
        this.tvLeftBtn = tvLeftBtn;
        this.tvMsg = tvMsg;
        this.tvSaveTime = tvSaveTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCloudPhoneSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attachment; the caller must add getRoot to
        // a container or dialog itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCloudPhoneSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed to false because with true the inflater would return parent, and
        // bind would then search the parent instead of this layout's root.
        View root = inflater.inflate(R.layout.layout_cloud_phone_setting_dialog, parent, false);
        // When true, parent must not be null; the view is added before binding, so a later failure
        // in bind leaves it attached.
        if (attachToParent) {
            parent.addView(root);
        }
        // Returns the bound result, or propagates the NullPointerException or ClassCastException
        // thrown by bind.
        return bind(root);
    }

    @NonNull
    public static LayoutCloudPhoneSettingDialogBinding bind(@NonNull View rootView) {
        // Looks up each required child; on the first missing one, leaves the block with its id.
        int id;
        missingId: {
            // Each assignment casts the found view to the declared class, so a view with this id
            // but of another type throws ClassCastException rather than being reported missing.
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.iv_update;
            ImageView ivUpdate = ViewBindings.findChildViewById(rootView, id);
            if (ivUpdate == null) {
                break missingId;
            }

            id = R.id.ll_auth_time;
            LinearLayout llAuthTime = ViewBindings.findChildViewById(rootView, id);
            if (llAuthTime == null) {
                break missingId;
            }

            id = R.id.ll_save_time;
            LinearLayout llSaveTime = ViewBindings.findChildViewById(rootView, id);
            if (llSaveTime == null) {
                break missingId;
            }

            // Mixed-case ids such as tv_authTime must match the layout exactly; the search stops
            // at the first miss, so if tv_authTime and tv_title are both absent, only tv_authTime
            // is reported.
            id = R.id.tv_authTime;
            TextView tvAuthTime = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthTime == null) {
                break missingId;
            }

            id = R.id.tv_cancel_auth;
            TextView tvCancelAuth = ViewBindings.findChildViewById(rootView, id);
            if (tvCancelAuth == null) {
                break missingId;
            }

            id = R.id.tv_cloud_phone_code;
            TextView tvCloudPhoneCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCloudPhoneCode == null) {
                break missingId;
            }

            id = R.id.tv_copy;
            TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
            if (tvCopy == null) {
                break missingId;
            }

            id = R.id.tv_device_name;
            TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceName == null) {
                break missingId;
            }

            id = R.id.tv_goods_name;
            TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsName == null) {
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

            id = R.id.tv_saveTime;
            TextView tvSaveTime = ViewBindings.findChildViewById(rootView, id);
            if (tvSaveTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast assumes the view passed to bind is a RelativeLayout; a LinearLayout root
            // would throw ClassCastException here after all children were found.
            return new LayoutCloudPhoneSettingDialogBinding((RelativeLayout) rootView, ivClose,
                    ivLogo, ivUpdate, llAuthTime, llSaveTime, tvAuthTime, tvCancelAuth,
                    tvCloudPhoneCode, tvCopy, tvDeviceName, tvGoodsName, tvLeftBtn, tvMsg,
                    tvSaveTime, tvTitle);
        }
        // The id still holds the value of the lookup that failed, because it is declared outside
        // the labelled block; getResourceName turns it into a readable package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is used so that any missing child is a hard failure rather than a
        // partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
