/*
 * Holds typed references to twenty views of the fragment_home_personal layout plus its
 * LinearLayout root. inflate builds the tree from that layout and passes the root to bind. bind
 * finds each required view in a fixed order and builds the binding through the private
 * constructor. Lookup stops at the first missing id and throws a NullPointerException naming it,
 * so a returned binding always has all twenty fields filled. Nothing here changes after
 * construction, so the fields can be read as long as the caller keeps the binding.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.personal.ui.wgt.Grid_Item_View;
import com.melsalor.cloudphone.personal.ui.wgt.ListViewInScrollView;

public final class FragmentHomePersonalBinding implements ViewBinding {
    /**
     * The layout root. It is private and reached only through getRoot, while every other field is
     * a view found beneath it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flMyRenew;

    @NonNull
    public final Grid_Item_View gvCloudPhone;

    @NonNull
    public final ImageView ivCustomerService;

    @NonNull
    public final ImageView ivMenu;

    @NonNull
    public final AppCompatImageView ivOpenAutoRefresh;

    @NonNull
    public final ImageView ivReplay;

    @NonNull
    public final LinearLayout llAutoRefresh;

    @NonNull
    public final LinearLayout llBtPersonal;

    @NonNull
    public final LinearLayout llBtPublic;

    @NonNull
    public final LinearLayout llCloudPhone;

    @NonNull
    public final LinearLayout llGoodsList;

    @NonNull
    public final LinearLayout llGoodsListTop;

    @NonNull
    public final ListViewInScrollView lvPurchasePackage;

    @NonNull
    public final NestedScrollView nsvData;

    @NonNull
    public final TextView tvAllDeviceNum;

    @NonNull
    public final TextView tvAllGroup;

    @NonNull
    public final TextView tvGoodsListSize;

    @NonNull
    public final TextView tvMyRenew;

    @NonNull
    public final ViewPager vp2IndexAdsImager;

    @NonNull
    public final ViewPager vpContent;

    /**
     * The arguments are positional, and many share a type: six LinearLayouts besides the root,
     * four TextViews, three ImageViews and two ViewPagers. Swapping two arguments of the same type
     * still compiles but binds the wrong view. Adding a view therefore means adding a field, a
     * parameter, a lookup in bind and an argument in its constructor call, all in matching order.
     */
    private FragmentHomePersonalBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flMyRenew,
            @NonNull Grid_Item_View gvCloudPhone, @NonNull ImageView ivCustomerService, @NonNull ImageView ivMenu,
            @NonNull AppCompatImageView ivOpenAutoRefresh, @NonNull ImageView ivReplay,
            @NonNull LinearLayout llAutoRefresh, @NonNull LinearLayout llBtPersonal, @NonNull LinearLayout llBtPublic,
            @NonNull LinearLayout llCloudPhone, @NonNull LinearLayout llGoodsList,
            @NonNull LinearLayout llGoodsListTop, @NonNull ListViewInScrollView lvPurchasePackage,
            @NonNull NestedScrollView nsvData, @NonNull TextView tvAllDeviceNum, @NonNull TextView tvAllGroup,
            @NonNull TextView tvGoodsListSize, @NonNull TextView tvMyRenew, @NonNull ViewPager vp2IndexAdsImager,
            @NonNull ViewPager vpContent) {
        this.rootView = rootView;
        this.flMyRenew = flMyRenew;
        this.gvCloudPhone = gvCloudPhone;
        this.ivCustomerService = ivCustomerService;
        this.ivMenu = ivMenu;
        this.ivOpenAutoRefresh = ivOpenAutoRefresh;
        this.ivReplay = ivReplay;
        this.llAutoRefresh = llAutoRefresh;
        this.llBtPersonal = llBtPersonal;
        this.llBtPublic = llBtPublic;
        this.llCloudPhone = llCloudPhone;
        this.llGoodsList = llGoodsList;
        this.llGoodsListTop = llGoodsListTop;
        this.lvPurchasePackage = lvPurchasePackage;
        this.nsvData = nsvData;
        this.tvAllDeviceNum = tvAllDeviceNum;
        this.tvAllGroup = tvAllGroup;
        this.tvGoodsListSize = tvGoodsListSize;
        this.tvMyRenew = tvMyRenew;
        this.vp2IndexAdsImager = vp2IndexAdsImager;
        this.vpContent = vpContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that bind received, typed as LinearLayout rather than
        // View.
        return rootView;
    }

    @NonNull
    public static FragmentHomePersonalBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent container. The root gets no layout params from a parent
        // and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomePersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches the root itself. The parent is only used for layout params, and
        // the add happens manually below. When attachToParent is true, a null parent makes addView
        // throw.
        View root = inflater.inflate(R.layout.fragment_home_personal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomePersonalBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // ViewBindings.findChildViewById searches the views below the root, not the root itself,
        // and returns null when nothing matches. Every null exits this block with id still set to
        // the id being looked up.
        missingId: {
            // fl_my_renew is checked first. If it is missing, no other view is searched, and its
            // name is reported even when later views are missing too.
            id = R.id.fl_my_renew;
            FrameLayout flMyRenew = ViewBindings.findChildViewById(rootView, id);
            if (flMyRenew == null) {
                break missingId;
            }

            id = R.id.gv_cloud_phone;
            Grid_Item_View gvCloudPhone = ViewBindings.findChildViewById(rootView, id);
            if (gvCloudPhone == null) {
                break missingId;
            }

            id = R.id.iv_customer_service;
            ImageView ivCustomerService = ViewBindings.findChildViewById(rootView, id);
            if (ivCustomerService == null) {
                break missingId;
            }

            id = R.id.iv_menu;
            ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
            if (ivMenu == null) {
                break missingId;
            }

            id = R.id.iv_open_auto_refresh;
            AppCompatImageView ivOpenAutoRefresh = ViewBindings.findChildViewById(rootView, id);
            if (ivOpenAutoRefresh == null) {
                break missingId;
            }

            id = R.id.iv_replay;
            ImageView ivReplay = ViewBindings.findChildViewById(rootView, id);
            if (ivReplay == null) {
                break missingId;
            }

            id = R.id.ll_auto_refresh;
            LinearLayout llAutoRefresh = ViewBindings.findChildViewById(rootView, id);
            if (llAutoRefresh == null) {
                break missingId;
            }

            id = R.id.ll_bt_personal;
            LinearLayout llBtPersonal = ViewBindings.findChildViewById(rootView, id);
            if (llBtPersonal == null) {
                break missingId;
            }

            id = R.id.ll_bt_public;
            LinearLayout llBtPublic = ViewBindings.findChildViewById(rootView, id);
            if (llBtPublic == null) {
                break missingId;
            }

            id = R.id.ll_cloud_phone;
            LinearLayout llCloudPhone = ViewBindings.findChildViewById(rootView, id);
            if (llCloudPhone == null) {
                break missingId;
            }

            id = R.id.ll_goods_list;
            LinearLayout llGoodsList = ViewBindings.findChildViewById(rootView, id);
            if (llGoodsList == null) {
                break missingId;
            }

            id = R.id.ll_goods_list_top;
            LinearLayout llGoodsListTop = ViewBindings.findChildViewById(rootView, id);
            if (llGoodsListTop == null) {
                break missingId;
            }

            id = R.id.lv_purchase_package;
            ListViewInScrollView lvPurchasePackage = ViewBindings.findChildViewById(rootView, id);
            if (lvPurchasePackage == null) {
                break missingId;
            }

            // nsv_data is looked up like any other descendant. The lookups follow field order, not
            // the nesting of views in the layout.
            id = R.id.nsv_data;
            NestedScrollView nsvData = ViewBindings.findChildViewById(rootView, id);
            if (nsvData == null) {
                break missingId;
            }

            id = R.id.tv_all_device_num;
            TextView tvAllDeviceNum = ViewBindings.findChildViewById(rootView, id);
            if (tvAllDeviceNum == null) {
                break missingId;
            }

            id = R.id.tv_all_group;
            TextView tvAllGroup = ViewBindings.findChildViewById(rootView, id);
            if (tvAllGroup == null) {
                break missingId;
            }

            id = R.id.tv_goods_list_size;
            TextView tvGoodsListSize = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsListSize == null) {
                break missingId;
            }

            id = R.id.tv_my_renew;
            TextView tvMyRenew = ViewBindings.findChildViewById(rootView, id);
            if (tvMyRenew == null) {
                break missingId;
            }

            id = R.id.vp2_index_ads_imager;
            ViewPager vp2IndexAdsImager = ViewBindings.findChildViewById(rootView, id);
            if (vp2IndexAdsImager == null) {
                break missingId;
            }

            id = R.id.vp_content;
            ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
            if (vpContent == null) {
                break missingId;
            }

            // Runs only after all twenty lookups succeed. The cast requires the bound root to be a
            // LinearLayout, or a ClassCastException is thrown.
            return new FragmentHomePersonalBinding((LinearLayout) rootView, flMyRenew, gvCloudPhone, ivCustomerService,
                    ivMenu, ivOpenAutoRefresh, ivReplay, llAutoRefresh, llBtPersonal, llBtPublic, llCloudPhone,
                    llGoodsList, llGoodsListTop, lvPurchasePackage, nsvData, tvAllDeviceNum, tvAllGroup,
                    tvGoodsListSize, tvMyRenew, vp2IndexAdsImager, vpContent);
        }
        // Example: if every view through nsv_data is found but tv_all_device_num is not, id holds
        // R.id.tv_all_device_num here. The exception message then ends with that id's resource
        // name, of the form package:id/tv_all_device_num.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
