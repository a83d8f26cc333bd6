/*
 * Binds the layout_activation_code_recorx_list_item layout, a LinearLayout holding five TextViews
 * for goods name, sale price, order id, pay time and payment status. Both inflate methods create
 * the views and defer to bind, which looks up each child in that order and throws on the first one
 * absent, so a returned binding has all five fields set. These ids, such as tv_goodsName, mix an
 * underscore with camelCase, and each field name drops the underscore.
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

public final class LayoutActivationCodeRecorxListItemBinding implements ViewBinding {
    /**
     * Kept private and handed out by getRoot, whose return type is narrowed to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvGoodsName;

    @NonNull
    public final TextView tvGoodsSalePrice;

    @NonNull
    public final TextView tvOrderId;

    @NonNull
    public final TextView tvPayTime;

    @NonNull
    public final TextView tvPaymentStatus;

    private LayoutActivationCodeRecorxListItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsSalePrice,
            @NonNull TextView tvOrderId, @NonNull TextView tvPayTime,
            @NonNull TextView tvPaymentStatus) {
        this.rootView = rootView;
        this.tvGoodsName = tvGoodsName;
        this.tvGoodsSalePrice = tvGoodsSalePrice;
        this.tvOrderId = tvOrderId;
        this.tvPayTime = tvPayTime;
        this.tvPaymentStatus = tvPaymentStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutActivationCodeRecorxListItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutActivationCodeRecorxListItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent if one is given; attaching waits for the addView below,
        // so attachToParent true with a null parent throws there.
        View root = inflater.inflate(R.layout.layout_activation_code_recorx_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutActivationCodeRecorxListItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // If tv_goodsName and tv_goodsSalePrice exist but tv_orderId does not, id is
        // R.id.tv_orderId at the break and the last two lookups are skipped.
        missingId: {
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

            id = R.id.tv_paymentStatus;
            TextView tvPaymentStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentStatus == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails at this cast with ClassCastException.
            return new LayoutActivationCodeRecorxListItemBinding((LinearLayout) rootView,
                    tvGoodsName, tvGoodsSalePrice, tvOrderId, tvPayTime, tvPaymentStatus);
        }
        // Reached only through a break, where id names the first child not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
