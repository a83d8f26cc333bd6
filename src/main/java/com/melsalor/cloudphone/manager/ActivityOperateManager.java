/*
 * Opens the app's screens from a caller's Activity. Each start method builds an explicit Intent
 * for one target activity, stores its arguments as extras under fixed string keys, and launches
 * it. Callers reach the methods through getInstance, which creates one shared instance on first
 * use; the class keeps no other state, so the methods can be called in any order. Only
 * startActivity and startSettingActivity attach a custom enter and exit animation, and the rest
 * use the default transition. Lists are passed by casting them to Serializable, so callers must
 * supply list types that implement it.
 */
package com.melsalor.cloudphone.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.baidu.VideoPlayActivity;
import com.melsalor.cloudphone.bean.Article;
import com.melsalor.cloudphone.bean.ArticleCategory;
import com.melsalor.cloudphone.bean.CloudPhoneGroup;
import com.melsalor.cloudphone.bean.GoodsHome;
import com.melsalor.cloudphone.bean.PayOrderInfo;
import com.melsalor.cloudphone.bean.RenewCloudPhone;
import com.melsalor.cloudphone.ui.activity.agent.AgentActivity;
import com.melsalor.cloudphone.ui.activity.agent.IncomeWithdrawActivity;
import com.melsalor.cloudphone.ui.activity.agent.PayDetailActivity;
import com.melsalor.cloudphone.ui.activity.authtransfer.AuthTransferRecordActivity;
import com.melsalor.cloudphone.ui.activity.cloudphone.BatchFileUpLoadActivity;
import com.melsalor.cloudphone.ui.activity.cloudphone.CloudPhoneGoodsSelectActivity;
import com.melsalor.cloudphone.ui.activity.cloudphone.CloudPhoneRenewActivity;
import com.melsalor.cloudphone.ui.activity.cloudphone.GroupManagementActivity;
import com.melsalor.cloudphone.ui.activity.cloudphone.PhoneActivity;
import com.melsalor.cloudphone.ui.activity.cloudphone.SystemUpdateActivity;
import com.melsalor.cloudphone.ui.activity.common.ArticleDetailsNewActivity;
import com.melsalor.cloudphone.ui.activity.common.ArticleListActivity;
import com.melsalor.cloudphone.ui.activity.common.WebUrlActivity;
import com.melsalor.cloudphone.ui.activity.goods.GoodsClassifyActivity;
import com.melsalor.cloudphone.ui.activity.goods.TopActivity;
import com.melsalor.cloudphone.ui.activity.me.CloudPhonePermissionActivity;
import com.melsalor.cloudphone.ui.activity.me.CouponActivity;
import com.melsalor.cloudphone.ui.activity.order.PayOrderActivity;
import com.melsalor.cloudphone.ui.activity.order.UnpaidOrderActivity;
import com.melsalor.cloudphone.ui.activity.user.CodeLoginUserActivity;
import com.melsalor.cloudphone.ui.activity.user.LoginUserActivity;
import com.melsalor.cloudphone.ui.activity.user.OneClickLoginActivity;

import java.io.Serializable;
import java.util.List;

public class ActivityOperateManager {

    /**
     * Builds an explicit Intent that targets exactly the given class from the given context; every
     * start method except the first two gets its Intent here.
     */
    private static Intent getIntent(Context context, Class<?> cls) {
        return new Intent(context, cls);
    }

    /**
     * Shared instance that getInstance fills on its first call and returns on every later call.
     */
    private static ActivityOperateManager activityOperateManager;

    /***
     * 打开Activity
     */
    public void startActivity(Activity activity, Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        // makeCustomAnimation takes the enter animation for the new screen and the exit animation
        // for the current one; the Bundle is passed as launch options, so the transition applies
        // to this launch only.
        ActivityCompat.startActivity(activity, intent, ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.picture_anim_enter, R.anim.picture_anim_fade_in).toBundle());
    }

    public void startSettingActivity(Activity activity, Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        // Launches exactly as startActivity does, with the same animation pair and no extras.
        ActivityCompat.startActivity(activity, intent, ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.picture_anim_enter, R.anim.picture_anim_fade_in).toBundle());
    }

    /***
     * 跳转到云机续费页面
     */
    public void startCloudPhoneRenewActivity(Activity activity) {
        // No extras are added, so the renew screen receives only the launch itself.
        activity.startActivity(getIntent(activity, CloudPhoneRenewActivity.class));
    }

    /***
     * 跳转到云机续费商品选择页面
     */
    public void startCloudPhoneGoodsSelectActivity(Activity activity, List<RenewCloudPhone> cloudPhoneList) {
        Intent intent = getIntent(activity, CloudPhoneGoodsSelectActivity.class);
        // The cast succeeds only if the runtime list class implements Serializable, as ArrayList
        // does; otherwise a ClassCastException is thrown here before any screen opens.
        intent.putExtra("cloudPhoneInfoList", (Serializable) cloudPhoneList);
        activity.startActivity(intent);
    }

    /***
     * 打开批量文件上传
     *
     * @param activity
     */
    public void startBatchFileUpLoadActivity(Activity activity, List<CloudPhoneGroup.BatongMobileListBean> batongMobileListBeans) {
        Intent intent = getIntent(activity, BatchFileUpLoadActivity.class);
        // Same cast rule as the goods selection list, but the key here is infoCloudPhoneInfoList,
        // not cloudPhoneInfoList.
        intent.putExtra("infoCloudPhoneInfoList", (Serializable) batongMobileListBeans);
        activity.startActivity(intent);
    }

    /***
     * 打开订单支付页面
     *
     * @param activity
     */
    public void startPayOrderActivity(Activity activity, PayOrderInfo payOrderInfo) {
        Intent intent = getIntent(activity, PayOrderActivity.class);
        // The putExtra overload is chosen from the declared type of PayOrderInfo, so that class
        // decides how the order is stored in the extras.
        intent.putExtra("payOrderInfo", payOrderInfo);
        activity.startActivity(intent);
    }

    /***
     * 打开H5页面
     */
    public void startWebUrlActivity(Activity activity, String url, String title) {
        Intent intent = getIntent(activity, WebUrlActivity.class);
        // Both values are stored as plain strings; a null url or title is stored as null under its
        // key.
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    /***
     * 打开单个文章详情页面
     */
    public void startArticleDetailsActivity(Activity activity, Article article) {
        Intent intent = getIntent(activity, ArticleDetailsNewActivity.class);
        // The whole Article object goes into the extras rather than an identifier.
        intent.putExtra("articleDetails", article);
        activity.startActivity(intent);
    }

    /***
     * 打开单个文章列表页面
     */
    public void startArticleActivity(Activity activity, ArticleCategory articleCategory) {
        Intent intent = getIntent(activity, ArticleListActivity.class);
        intent.putExtra("articleCategory", articleCategory);
        activity.startActivity(intent);
    }

    /***
     *  打开用户登录
     *  isBlack ture 表示销毁 ，false 不销毁
     */
    public void startLoginUserActivity(Activity activity, boolean isBlack) throws Throwable {
        // Declares Throwable although nothing here throws a checked exception, so every caller
        // must catch or rethrow Throwable; isBlack is only forwarded, and the login screen decides
        // what it does.
        Intent intent = getIntent(activity, LoginUserActivity.class);
        intent.putExtra("isBlack", isBlack);
        activity.startActivity(intent);
    }

    /***
     *  打开验证码登录
     *  isBlack ture 表示销毁 ，false 不销毁
     */
    public void startCodeLoginUserActivity(Activity activity, boolean isBlack) throws Throwable {
        // Same contract as startLoginUserActivity, including the Throwable declaration, but for
        // the code login screen.
        Intent intent = getIntent(activity, CodeLoginUserActivity.class);
        intent.putExtra("isBlack", isBlack);
        activity.startActivity(intent);
    }

    /***
     *  打开商品分类
     */
    public void startGoodsClassifyActivity(Activity activity, int id, String productId) {
        Intent intent = getIntent(activity, GoodsClassifyActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("productId", productId);
        activity.startActivity(intent);
    }

    /***
     *  打开VePhone
     */
    public void startVePhoneActivity(Activity activity, String podId, String productId, String appId, String roundId, String userId) {
        // appId is the third parameter but is put last; this is harmless because extras are looked
        // up by key, not by position.
        Intent intent = getIntent(activity, PhoneActivity.class);
        intent.putExtra("podId", podId);
        intent.putExtra("productId", productId);
        intent.putExtra("roundId", roundId);
        intent.putExtra("userId", userId);
        intent.putExtra("appId", appId);
        activity.startActivity(intent);
    }

    /***
     *  打开视频播放
     */
    public void startVideoPlayActivity(Activity activity, String serverToken, String uuid, String vmCode) throws Throwable {
        // Declares Throwable like the login methods, so callers need a catch; the three strings
        // are forwarded unchanged.
        Intent intent = getIntent(activity, VideoPlayActivity.class);
        intent.putExtra("serverToken", serverToken);
        intent.putExtra("uuid", uuid);
        intent.putExtra("vmCode", vmCode);
        activity.startActivity(intent);
    }

    /***
     *  打开商品活动详情
     */
    public void startTopActivity(Activity activity, List<GoodsHome.GoodsApplyListBean> goodsApplyListBeans, String groupImageFoot, String groupDesc, int id) {
        Intent intent = getIntent(activity, TopActivity.class);
        // The goods list follows the Serializable cast rule, and the int id is stored under
        // goodsTypeId, not id.
        intent.putExtra("goodsApplyList", (Serializable) goodsApplyListBeans);
        intent.putExtra("groupImageFoot", groupImageFoot);
        intent.putExtra("groupDesc", groupDesc);
        intent.putExtra("goodsTypeId", id);
        activity.startActivity(intent);
    }

    /***
     *  未支付的订单
     */
    public void startUnpaidOrderActivity(Activity activity, String orderId) {
        Intent intent = getIntent(activity, UnpaidOrderActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    /***
     *  代理中心
     */
    public void startAgentCenterActivity(Activity activity, String json) {
        Intent intent = getIntent(activity, AgentActivity.class);
        // The json string is forwarded as is; it is neither parsed nor checked here.
        intent.putExtra("json", json);
        activity.startActivity(intent);
    }


    /***
     *  交易明细
     */
    public void startPayDetailActivity(Activity activity, String totalCash) {
        Intent intent = getIntent(activity, PayDetailActivity.class);
        // totalCash stays a String, so the caller's formatting reaches the screen unchanged.
        intent.putExtra("totalCash", totalCash);
        activity.startActivity(intent);
    }


    /***
     *  收益到账
     */
    public void startIncomeWithdrawActivity(Activity activity, String totalCash, String totalWithdrawCash) {
        Intent intent = getIntent(activity, IncomeWithdrawActivity.class);
        intent.putExtra("totalCash", totalCash);
        // totalWithdrawCash is stored under the key cashBack, so the receiving screen must read
        // cashBack to get it.
        intent.putExtra("cashBack", totalWithdrawCash);
        activity.startActivity(intent);
    }

    /***
     *  分组管理
     */
    public void startGroupManagementActivity(Activity activity, String podId) {
        Intent intent = getIntent(activity, GroupManagementActivity.class);
        // The podId argument is stored under the key type, not podId;
        // startAuthTransferRecordActivity does the same.
        intent.putExtra("type", podId);
        activity.startActivity(intent);
    }

    /***
     *  授权交接记录的
     */
    public void startAuthTransferRecordActivity(Activity activity, String podId) {
        Intent intent = getIntent(activity, AuthTransferRecordActivity.class);
        intent.putExtra("type", podId);
        activity.startActivity(intent);
    }

    /***
     *  优惠券
     */
    public void startCouponActivity(Activity activity, String type, String productId) {
        Intent intent = getIntent(activity, CouponActivity.class);
        intent.putExtra("type", type);
        // productId is stored under goodsId, while type keeps its own name.
        intent.putExtra("goodsId", productId);
        activity.startActivity(intent);
    }


    /***
     *  一键登录
     */
    public void startOneClickLoginUserActivity(Activity activity) {
        Intent intent = getIntent(activity, OneClickLoginActivity.class);
        activity.startActivity(intent);
    }

    /***
     *  系统更新
     */
    public void startSystemUpdateActivity(Activity activity, String podId) {
        Intent intent = getIntent(activity, SystemUpdateActivity.class);
        // Unlike the group management screen, this screen gets the pod id under podId.
        intent.putExtra("podId", podId);
        activity.startActivity(intent);
    }

    /***
     *  云手机权限管理(10 相机，11 麦克风)
     */
    public void startCloudPhonePermissionActivity(Activity activity, int permissionType) {
        Intent intent = getIntent(activity, CloudPhonePermissionActivity.class);
        // permissionType is forwarded as an int with no range check, so any value reaches the
        // screen, not only the two listed above.
        intent.putExtra("permissionType", permissionType);
        activity.startActivity(intent);
    }


    /**
     * The outer null check skips the lock once the instance exists, and the inner check inside the
     * lock stops two threads that both saw null from each creating one.
     */
    public static ActivityOperateManager getInstance() {
        if (activityOperateManager == null) {
            synchronized (ActivityOperateManager.class) {
                if (activityOperateManager == null) {
                    activityOperateManager = new ActivityOperateManager();
                }
            }
        }
        return activityOperateManager;
    }
}
