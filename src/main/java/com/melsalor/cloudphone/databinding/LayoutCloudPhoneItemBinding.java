/*
 * Holds typed references to the sixteen named child views of the layout_cloud_phone_item layout,
 * plus its LinearLayout root, so callers read fields instead of searching the tree. Both inflate
 * overloads build the view tree and pass its root to bind. bind resolves every child once and is
 * the only caller of the private constructor. A binding therefore exists only when all sixteen
 * children were found; otherwise bind throws first. The fields are final, so a binding stays tied
 * to one view tree, and a new tree needs a new binding.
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

public final class LayoutCloudPhoneItemBinding implements ViewBinding {
    /**
     * Root of the bound tree, exposed only through getRoot; its LinearLayout type depends on the
     * cast in bind succeeding.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public child field is assigned once from a lookup that bind has already checked for
     * null, so it is never null on a constructed binding.
     */
    @NonNull
    public final ImageView ivNewPayClose;

    @NonNull
    public final LinearLayout llCloudPhone;

    @NonNull
    public final LinearLayout llDevices;

    @NonNull
    public final LinearLayout llNoCloudPhone;

    @NonNull
    public final LinearLayout llSetting;

    @NonNull
    public final RelativeLayout rlNewPay;

    @NonNull
    public final TextView tvAuthStatus;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvDeviceType;

    @NonNull
    public final TextView tvDot;

    @NonNull
    public final TextView tvGoodsName;

    @NonNull
    public final TextView tvLoginBt;

    @NonNull
    public final TextView tvNowGet;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTimeOut;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so every instance comes through bind; the arguments follow the same order as the
     * lookups there.
     */
    private LayoutCloudPhoneItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNewPayClose,
            @NonNull LinearLayout llCloudPhone, @NonNull LinearLayout llDevices,
            @NonNull LinearLayout llNoCloudPhone, @NonNull LinearLayout llSetting,
            @NonNull RelativeLayout rlNewPay, @NonNull TextView tvAuthStatus,
            @NonNull TextView tvContent, @NonNull TextView tvDeviceType, @NonNull TextView tvDot,
            @NonNull TextView tvGoodsName, @NonNull TextView tvLoginBt, @NonNull TextView tvNowGet,
            @NonNull TextView tvTime, @NonNull TextView tvTimeOut, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivNewPayClose = ivNewPayClose;
        this.llCloudPhone = llCloudPhone;
        this.llDevices = llDevices;
        this.llNoCloudPhone = llNoCloudPhone;
        this.llSetting = llSetting;
        this.rlNewPay = rlNewPay;
        this.tvAuthStatus = tvAuthStatus;
        this.tvContent = tvContent;
        this.tvDeviceType = tvDeviceType;
        this.tvDot = tvDot;
        this.tvGoodsName = tvGoodsName;
        this.tvLoginBt = tvLoginBt;
        this.tvNowGet = tvNowGet;
        this.tvTime = tvTime;
        this.tvTimeOut = tvTimeOut;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCloudPhoneItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot build layout parameters for the root, so the root's
        // layout_ attributes take effect only once a caller adds it with parameters of its own.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCloudPhoneItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false because with true the inflater would return the parent
        // rather than the new root, and bind needs the new root; passing parent still lets the
        // inflater build layout parameters from it.
        View root = inflater.inflate(R.layout.layout_cloud_phone_item, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the optional addView, so a missing child throws even though the root
        // is already inside parent.
        return bind(root);
    }

    @NonNull
    public static LayoutCloudPhoneItemBinding bind(@NonNull View rootView) {
        // Looks up each required child; on the first missing one, leaves the block with its id.
        int id;
        missingId: {
            id = R.id.iv_new_pay_close;
            // findChildViewById is generic, so this assignment casts the result to ImageView; a
            // view with this id but another class throws ClassCastException rather than counting
            // as missing.
            ImageView ivNewPayClose = ViewBindings.findChildViewById(rootView, id);
            if (ivNewPayClose == null) {
                break missingId;
            }

            id = R.id.ll_cloud_phone;
            LinearLayout llCloudPhone = ViewBindings.findChildViewById(rootView, id);
            if (llCloudPhone == null) {
                break missingId;
            }

            id = R.id.ll_devices;
            LinearLayout llDevices = ViewBindings.findChildViewById(rootView, id);
            if (llDevices == null) {
                break missingId;
            }

            id = R.id.ll_no_cloud_phone;
            LinearLayout llNoCloudPhone = ViewBindings.findChildViewById(rootView, id);
            if (llNoCloudPhone == null) {
                break missingId;
            }

            id = R.id.ll_setting;
            LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
            if (llSetting == null) {
                break missingId;
            }

            id = R.id.rl_new_pay;
            RelativeLayout rlNewPay = ViewBindings.findChildViewById(rootView, id);
            if (rlNewPay == null) {
                break missingId;
            }

            id = R.id.tv_auth_status;
            TextView tvAuthStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthStatus == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_device_type;
            TextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceType == null) {
                break missingId;
            }

            // Lookups run in this fixed order and stop at the first failure, so if both tv_dot and
            // tv_title are absent, the exception names tv_dot and tv_title is never checked.
            id = R.id.tv_dot;
            TextView tvDot = ViewBindings.findChildViewById(rootView, id);
            if (tvDot == null) {
                break missingId;
            }

            id = R.id.tv_goods_name;
            TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsName == null) {
                break missingId;
            }

            id = R.id.tv_login_bt;
            TextView tvLoginBt = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginBt == null) {
                break missingId;
            }

            id = R.id.tv_now_get;
            TextView tvNowGet = ViewBindings.findChildViewById(rootView, id);
            if (tvNowGet == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_time_out;
            TextView tvTimeOut = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeOut == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // This line is reached only when all sixteen lookups succeeded; the cast then throws
            // ClassCastException if the passed root is not a LinearLayout.
            return new LayoutCloudPhoneItemBinding((LinearLayout) rootView, ivNewPayClose,
                    llCloudPhone, llDevices, llNoCloudPhone, llSetting, rlNewPay, tvAuthStatus,
                    tvContent, tvDeviceType, tvDot, tvGoodsName, tvLoginBt, tvNowGet, tvTime,
                    tvTimeOut, tvTitle);
        }
        // getResourceName turns the int id into its package:type/entry form, so the message names
        // something like ...:id/tv_dot rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
