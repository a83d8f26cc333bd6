/*
 * Ties the fragment_me_personal layout to sixteen typed view fields plus its LinearLayout root.
 * The inflate overloads create the view tree from that layout and delegate to bind. bind resolves
 * each id in sequence and calls the private constructor only when every view is present. Otherwise
 * it throws a NullPointerException carrying the resource name of the first id it could not find.
 * Callers therefore get either a fully populated binding or an exception.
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
import com.melsalor.cloudphone.ui.wgt.RoundImage;

public final class FragmentMePersonalBinding implements ViewBinding {
    /**
     * Private layout root, exposed only through getRoot. Each public field below refers to a
     * descendant of it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundImage ivLogo;

    @NonNull
    public final ImageView ivMsg;

    @NonNull
    public final ImageView ivSetting;

    @NonNull
    public final LinearLayout llActivationCode;

    @NonNull
    public final LinearLayout llActivationLongTime;

    @NonNull
    public final LinearLayout llCloudPhoneRenew;

    @NonNull
    public final LinearLayout llCoupon;

    @NonNull
    public final LinearLayout llDevicesTransfer;

    @NonNull
    public final LinearLayout llEquipmentReplacement;

    @NonNull
    public final LinearLayout llInviteFriends;

    @NonNull
    public final LinearLayout llNewPayPhone;

    @NonNull
    public final LinearLayout llPurchaseRecord;

    @NonNull
    public final LinearLayout llUpdateFile;

    @NonNull
    public final TextView tvCustomerService;

    @NonNull
    public final TextView tvUser;

    @NonNull
    public final TextView tvUserName;

    /**
     * Ten parameters are LinearLayouts, three are TextViews and two are ImageViews, so the
     * compiler cannot catch a swapped argument among them. Keep this order identical to the return
     * statement in bind, or one layout row ends up in another row's field.
     */
    private FragmentMePersonalBinding(@NonNull LinearLayout rootView, @NonNull RoundImage ivLogo,
            @NonNull ImageView ivMsg, @NonNull ImageView ivSetting, @NonNull LinearLayout llActivationCode,
            @NonNull LinearLayout llActivationLongTime, @NonNull LinearLayout llCloudPhoneRenew,
            @NonNull LinearLayout llCoupon, @NonNull LinearLayout llDevicesTransfer,
            @NonNull LinearLayout llEquipmentReplacement, @NonNull LinearLayout llInviteFriends,
            @NonNull LinearLayout llNewPayPhone, @NonNull LinearLayout llPurchaseRecord,
            @NonNull LinearLayout llUpdateFile, @NonNull TextView tvCustomerService, @NonNull TextView tvUser,
            @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.ivLogo = ivLogo;
        this.ivMsg = ivMsg;
        this.ivSetting = ivSetting;
        this.llActivationCode = llActivationCode;
        this.llActivationLongTime = llActivationLongTime;
        this.llCloudPhoneRenew = llCloudPhoneRenew;
        this.llCoupon = llCoupon;
        this.llDevicesTransfer = llDevicesTransfer;
        this.llEquipmentReplacement = llEquipmentReplacement;
        this.llInviteFriends = llInviteFriends;
        this.llNewPayPhone = llNewPayPhone;
        this.llPurchaseRecord = llPurchaseRecord;
        this.llUpdateFile = llUpdateFile;
        this.tvCustomerService = tvCustomerService;
        this.tvUser = tvUser;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root passed to bind, so code that adds this binding to a container uses this
        // view.
        return rootView;
    }

    @NonNull
    public static FragmentMePersonalBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMePersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false and adding manually returns the inflated root itself
        // rather than the parent. It also lets bind work on that root. A true flag with a null
        // parent throws from addView.
        View root = inflater.inflate(R.layout.fragment_me_personal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMePersonalBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Because id is assigned before each search, a break leaves it at the failing id. The code
        // after the block uses that value to build the error message.
        missingId: {
            // iv_logo is searched first. If several views are missing, only the earliest in this
            // order is reported.
            id = R.id.iv_logo;
            RoundImage ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.iv_msg;
            ImageView ivMsg = ViewBindings.findChildViewById(rootView, id);
            if (ivMsg == null) {
                break missingId;
            }

            id = R.id.iv_setting;
            ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivSetting == null) {
                break missingId;
            }

            id = R.id.ll_activation_code;
            LinearLayout llActivationCode = ViewBindings.findChildViewById(rootView, id);
            if (llActivationCode == null) {
                break missingId;
            }

            id = R.id.ll_activation_long_time;
            LinearLayout llActivationLongTime = ViewBindings.findChildViewById(rootView, id);
            if (llActivationLongTime == null) {
                break missingId;
            }

            id = R.id.ll_cloud_phone_renew;
            LinearLayout llCloudPhoneRenew = ViewBindings.findChildViewById(rootView, id);
            if (llCloudPhoneRenew == null) {
                break missingId;
            }

            id = R.id.ll_coupon;
            LinearLayout llCoupon = ViewBindings.findChildViewById(rootView, id);
            if (llCoupon == null) {
                break missingId;
            }

            id = R.id.ll_devices_transfer;
            LinearLayout llDevicesTransfer = ViewBindings.findChildViewById(rootView, id);
            if (llDevicesTransfer == null) {
                break missingId;
            }

            id = R.id.ll_equipment_replacement;
            LinearLayout llEquipmentReplacement = ViewBindings.findChildViewById(rootView, id);
            if (llEquipmentReplacement == null) {
                break missingId;
            }

            id = R.id.ll_invite_friends;
            LinearLayout llInviteFriends = ViewBindings.findChildViewById(rootView, id);
            if (llInviteFriends == null) {
                break missingId;
            }

            id = R.id.ll_new_pay_phone;
            LinearLayout llNewPayPhone = ViewBindings.findChildViewById(rootView, id);
            if (llNewPayPhone == null) {
                break missingId;
            }

            id = R.id.ll_purchase_record;
            LinearLayout llPurchaseRecord = ViewBindings.findChildViewById(rootView, id);
            if (llPurchaseRecord == null) {
                break missingId;
            }

            id = R.id.ll_update_file;
            LinearLayout llUpdateFile = ViewBindings.findChildViewById(rootView, id);
            if (llUpdateFile == null) {
                break missingId;
            }

            id = R.id.tv_customer_service;
            TextView tvCustomerService = ViewBindings.findChildViewById(rootView, id);
            if (tvCustomerService == null) {
                break missingId;
            }

            id = R.id.tv_user;
            TextView tvUser = ViewBindings.findChildViewById(rootView, id);
            if (tvUser == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups return non-null. The cast assumes the bound
            // root is a LinearLayout and throws ClassCastException otherwise.
            return new FragmentMePersonalBinding((LinearLayout) rootView, ivLogo, ivMsg, ivSetting, llActivationCode,
                    llActivationLongTime, llCloudPhoneRenew, llCoupon, llDevicesTransfer, llEquipmentReplacement,
                    llInviteFriends, llNewPayPhone, llPurchaseRecord, llUpdateFile, tvCustomerService, tvUser,
                    tvUserName);
        }
        // Example: if iv_logo through ll_purchase_record are found but ll_update_file is not, id
        // holds R.id.ll_update_file. The thrown message then names it in the form
        // package:id/ll_update_file.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
