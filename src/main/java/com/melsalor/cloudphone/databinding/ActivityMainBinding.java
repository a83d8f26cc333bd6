/*
 * Binds the views of the activity_main layout to typed fields, so callers can reach them without
 * repeated id lookups. Both inflate overloads build the layout and hand its root to bind. bind
 * resolves every required child by id in a fixed order. It then either returns a fully populated
 * instance or throws, naming the first id it could not find. The instance only holds references:
 * the views belong to the hierarchy they were inflated into, and getRoot returns the LinearLayout
 * at its top.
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
import com.melsalor.cloudphone.ui.wgt.NoScrollViewPager;
import com.melsalor.cloudphone.ui.wgt.ToolBar;

/**
 * Every field is assigned once in the private constructor, so the only way to get an instance is
 * through inflate or bind, after all eighteen child lookups have succeeded.
 */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * This root is the view handed to bind, cast to LinearLayout, rather than a view found by id.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCloudPhone;

    @NonNull
    public final ImageView ivGoods;

    @NonNull
    public final ImageView ivMe;

    @NonNull
    public final ImageView ivPay;

    @NonNull
    public final ImageView ivStrategy;

    @NonNull
    public final LinearLayout llCloudPhone;

    @NonNull
    public final LinearLayout llGoods;

    @NonNull
    public final LinearLayout llMe;

    @NonNull
    public final LinearLayout llNav;

    @NonNull
    public final LinearLayout llPay;

    @NonNull
    public final LinearLayout llStrategy;

    @NonNull
    public final ToolBar tool;

    @NonNull
    public final TextView tvCloudPhone;

    @NonNull
    public final TextView tvGoods;

    @NonNull
    public final TextView tvMe;

    @NonNull
    public final TextView tvPay;

    @NonNull
    public final TextView tvStrategy;

    @NonNull
    public final NoScrollViewPager vpHomePager;

    /**
     * Private so that instances come only from bind; it does no checks of its own and relies on
     * bind having already rejected any missing view.
     */
    private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCloudPhone,
            @NonNull ImageView ivGoods, @NonNull ImageView ivMe, @NonNull ImageView ivPay,
            @NonNull ImageView ivStrategy, @NonNull LinearLayout llCloudPhone,
            @NonNull LinearLayout llGoods, @NonNull LinearLayout llMe, @NonNull LinearLayout llNav,
            @NonNull LinearLayout llPay, @NonNull LinearLayout llStrategy, @NonNull ToolBar tool,
            @NonNull TextView tvCloudPhone, @NonNull TextView tvGoods, @NonNull TextView tvMe,
            @NonNull TextView tvPay, @NonNull TextView tvStrategy,
            @NonNull NoScrollViewPager vpHomePager) {
        this.rootView = rootView;
        this.ivCloudPhone = ivCloudPhone;
        this.ivGoods = ivGoods;
        this.ivMe = ivMe;
        this.ivPay = ivPay;
        this.ivStrategy = ivStrategy;
        this.llCloudPhone = llCloudPhone;
        this.llGoods = llGoods;
        this.llMe = llMe;
        this.llNav = llNav;
        this.llPay = llPay;
        this.llStrategy = llStrategy;
        this.tool = tool;
        this.tvCloudPhone = tvCloudPhone;
        this.tvGoods = tvGoods;
        this.tvMe = tvMe;
        this.tvPay = tvPay;
        this.tvStrategy = tvStrategy;
        this.vpHomePager = vpHomePager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the stored root, the same instance on every call, to satisfy ViewBinding.
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout parameters are not resolved against any container
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // attachToRoot is false so the inflater returns the layout's own root instead of parent,
        // which is the view bind expects.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        // A break out of this block skips the return and falls through to the throw below; the
        // block itself always ends in a return when nothing is missing.
        missingId: {
            id = R.id.iv_cloud_phone;
            // findChildViewById yields null when no view with this id exists beneath rootView;
            // each such null sends control to the throw.
            ImageView ivCloudPhone = ViewBindings.findChildViewById(rootView, id);
            if (ivCloudPhone == null) {
                break missingId;
            }

            // Example: if iv_cloud_phone is found but iv_goods is not, id still holds
            // R.id.iv_goods when the break runs, so that is the name in the message and no later
            // views are searched.
            id = R.id.iv_goods;
            ImageView ivGoods = ViewBindings.findChildViewById(rootView, id);
            if (ivGoods == null) {
                break missingId;
            }

            id = R.id.iv_me;
            ImageView ivMe = ViewBindings.findChildViewById(rootView, id);
            if (ivMe == null) {
                break missingId;
            }

            id = R.id.iv_pay;
            ImageView ivPay = ViewBindings.findChildViewById(rootView, id);
            if (ivPay == null) {
                break missingId;
            }

            id = R.id.iv_strategy;
            ImageView ivStrategy = ViewBindings.findChildViewById(rootView, id);
            if (ivStrategy == null) {
                break missingId;
            }

            id = R.id.ll_cloud_phone;
            LinearLayout llCloudPhone = ViewBindings.findChildViewById(rootView, id);
            if (llCloudPhone == null) {
                break missingId;
            }

            id = R.id.ll_goods;
            LinearLayout llGoods = ViewBindings.findChildViewById(rootView, id);
            if (llGoods == null) {
                break missingId;
            }

            id = R.id.ll_me;
            LinearLayout llMe = ViewBindings.findChildViewById(rootView, id);
            if (llMe == null) {
                break missingId;
            }

            id = R.id.ll_nav;
            LinearLayout llNav = ViewBindings.findChildViewById(rootView, id);
            if (llNav == null) {
                break missingId;
            }

            id = R.id.ll_pay;
            LinearLayout llPay = ViewBindings.findChildViewById(rootView, id);
            if (llPay == null) {
                break missingId;
            }

            id = R.id.ll_strategy;
            LinearLayout llStrategy = ViewBindings.findChildViewById(rootView, id);
            if (llStrategy == null) {
                break missingId;
            }

            id = R.id.tool;
            ToolBar tool = ViewBindings.findChildViewById(rootView, id);
            if (tool == null) {
                break missingId;
            }

            id = R.id.tv_cloud_phone;
            TextView tvCloudPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvCloudPhone == null) {
                break missingId;
            }

            id = R.id.tv_goods;
            TextView tvGoods = ViewBindings.findChildViewById(rootView, id);
            if (tvGoods == null) {
                break missingId;
            }

            id = R.id.tv_me;
            TextView tvMe = ViewBindings.findChildViewById(rootView, id);
            if (tvMe == null) {
                break missingId;
            }

            id = R.id.tv_pay;
            TextView tvPay = ViewBindings.findChildViewById(rootView, id);
            if (tvPay == null) {
                break missingId;
            }

            id = R.id.tv_strategy;
            TextView tvStrategy = ViewBindings.findChildViewById(rootView, id);
            if (tvStrategy == null) {
                break missingId;
            }

            id = R.id.vp_home_pager;
            NoScrollViewPager vpHomePager = ViewBindings.findChildViewById(rootView, id);
            if (vpHomePager == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups returned non-null views; the cast throws
            // ClassCastException if the root passed in is not a LinearLayout.
            return new ActivityMainBinding((LinearLayout) rootView, ivCloudPhone, ivGoods, ivMe,
                    ivPay, ivStrategy, llCloudPhone, llGoods, llMe, llNav, llPay, llStrategy, tool,
                    tvCloudPhone, tvGoods, tvMe, tvPay, tvStrategy, vpHomePager);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message;
        // it runs only on the failure path.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a binding with absent
        // fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
