/*
 * Gives typed access to the nine required child views of the layout_cloud_phone_pay_log_list_item
 * layout and its LinearLayout root. inflate creates the tree from that layout and bind resolves
 * the children in a fixed order, calling the private constructor only when all nine are present.
 * If one is missing, bind throws a NullPointerException naming the first absent id, so a returned
 * binding never has a null field. Each binding is fixed to the one tree it was built from.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;

public final class LayoutCloudPhonePayLogListItemBinding implements ViewBinding {
    /**
     * Private and only reachable through getRoot, so callers cannot swap the root after binding.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Only this child is typed as RelativeLayout; the rest are TextViews, and bind enforces each
     * type through its assignment.
     */
    @NonNull
    public final RelativeLayout rlActivityActivationCode;

    @NonNull
    public final TextView tvActivityActivationCode;

    @NonNull
    public final TextView tvCopy;

    @NonNull
    public final TextView tvGoodsName;

    @NonNull
    public final TextView tvGoodsSalePrice;

    @NonNull
    public final TextView tvOrderId;

    @NonNull
    public final TextView tvPayTime;

    @NonNull
    public final TextView tvPaymentAmount;

    @NonNull
    public final TextView tvPaymentStatus;

    /**
     * Every argument has already been null-checked in bind, so the constructor only stores
     * references.
     */
    private LayoutCloudPhonePayLogListItemBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout rlActivityActivationCode,
            @NonNull TextView tvActivityActivationCode, @NonNull TextView tvCopy,
            @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsSalePrice,
            @NonNull TextView tvOrderId, @NonNull TextView tvPayTime,
            @NonNull TextView tvPaymentAmount, @NonNull TextView tvPaymentStatus) {
        this.rootView = rootView;
        this.rlActivityActivationCode = rlActivityActivationCode;
        this.tvActivityActivationCode = tvActivityActivationCode;
        this.tvCopy = tvCopy;
        this.tvGoodsName = tvGoodsName;
        this.tvGoodsSalePrice = tvGoodsSalePrice;
        this.tvOrderId = tvOrderId;
        this.tvPayTime = tvPayTime;
        this.tvPaymentAmount = tvPaymentAmount;
        this.tvPaymentStatus = tvPaymentStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCloudPhonePayLogListItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passing a null parent means the root gets no layout parameters from a container until a
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCloudPhonePayLogListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the inflated root, which bind needs,
        // rather than the parent.
        View root = inflater.inflate(R.layout.layout_cloud_phone_pay_log_list_item, parent, false);
        // addView needs a non-null parent, so true with a null parent throws here before bind
        // runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCloudPhonePayLogListItemBinding bind(@NonNull View rootView) {
        // Looks up each required child; on the first missing one, leaves the block with its id.
        int id;
        missingId: {
            // The search covers the views beneath rootView; the first id tried is reported if
            // rootView contains none of these children.
            id = R.id.rl_activity_activation_code;
            RelativeLayout rlActivityActivationCode = ViewBindings.findChildViewById(rootView, id);
            if (rlActivityActivationCode == null) {
                break missingId;
            }

            id = R.id.tv_activity_activation_code;
            TextView tvActivityActivationCode = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityActivationCode == null) {
                break missingId;
            }

            id = R.id.tv_copy;
            TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
            if (tvCopy == null) {
                break missingId;
            }

            // The ids from here on use mixed-case names, so a lookup succeeds only if the layout
            // declares exactly that spelling.
            id = R.id.tv_goodsName;
            TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsName == null) {
                break missingId;
            }

            id = R.id.tv_goodsSalePrice;
            TextView tvGoodsSalePrice = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsSalePrice == null) {
                break missingId;
            }

            id = R.id.tv_orderId;
            TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderId == null) {
                break missingId;
            }

            id = R.id.tv_payTime;
            TextView tvPayTime = ViewBindings.findChildViewById(rootView, id);
            if (tvPayTime == null) {
                break missingId;
            }

            id = R.id.tv_paymentAmount;
            TextView tvPaymentAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentAmount == null) {
                break missingId;
            }

            id = R.id.tv_paymentStatus;
            TextView tvPaymentStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentStatus == null) {
                break missingId;
            }

            // The cast throws ClassCastException when bind is called on a view that is not a
            // LinearLayout, even though every child was found.
            return new LayoutCloudPhonePayLogListItemBinding((LinearLayout) rootView,
                    rlActivityActivationCode, tvActivityActivationCode, tvCopy, tvGoodsName,
                    tvGoodsSalePrice, tvOrderId, tvPayTime, tvPaymentAmount, tvPaymentStatus);
        }
        // The id left after the break names the first missing child in lookup order, so a layout
        // lacking both tv_copy and tv_payTime reports tv_copy.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the NonNull contract of bind, so callers need
        // no null check on the result.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
