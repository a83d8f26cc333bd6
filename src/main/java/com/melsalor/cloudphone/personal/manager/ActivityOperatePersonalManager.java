/*
 * Starts the personal-area screens from a calling Activity. Each launcher builds an explicit
 * Intent for one target screen, attaches the data that screen reads as extras, and starts it. One
 * shared instance comes from getInstance, which creates it lazily; the class holds no other state,
 * so the launchers can be called in any order. Every launcher declares throws Throwable, so
 * callers must catch or declare Throwable.
 */
package com.melsalor.cloudphone.personal.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.bean.GoodsClassInfo;
import com.melsalor.cloudphone.manager.ActivityOperateManager;
import com.melsalor.cloudphone.personal.bean.ArticleDetails;
import com.melsalor.cloudphone.personal.bean.InfoCloudPhoneInfo;
import com.melsalor.cloudphone.personal.bean.PurchasePackageInfo;
import com.melsalor.cloudphone.personal.ui.activity.ArticleDetailsActivity;
import com.melsalor.cloudphone.personal.ui.activity.BatchFileUpLoadPersonalActivity;
import com.melsalor.cloudphone.personal.ui.activity.CloudPhoneGoodsSelectPersonalActivity;
import com.melsalor.cloudphone.personal.ui.activity.CloudPhoneRenewPersonalActivity;
import com.melsalor.cloudphone.personal.ui.activity.GoodsPayActivity;
import com.melsalor.cloudphone.personal.ui.activity.OneClickNewCloudPhoneActivity;
import com.melsalor.cloudphone.personal.ui.activity.PayOrderPersonalActivity;
import com.melsalor.cloudphone.baidu.VideoPlayActivity;
import com.melsalor.cloudphone.personal.ui.adapter.PayOrderPersonalInfo;

import java.io.Serializable;
import java.util.List;

public class ActivityOperatePersonalManager {

    /**
     * getInstance sets this on its first call and returns it on every later call.
     */
    private static ActivityOperatePersonalManager activityOperateManager;


    /**
     * Because this declares throws Throwable, each launcher that calls it must declare or catch
     * Throwable too.
     */
    private static Intent getIntent(Context context,Class<?> activity) throws Throwable{
        return new Intent(context, activity);
    }


    /**
     * Passes an options Bundle built from the two picture animations, giving a custom enter and
     * fade-in. startActivity below does exactly the same.
     */
    public void startMainActivity(Activity activity, Class<?> activityClass) throws Throwable{
        Intent in = new Intent(activity, activityClass);
        ActivityCompat.startActivity(activity, in, ActivityOptionsCompat
                .makeCustomAnimation(activity, R.anim.picture_anim_enter, R.anim.picture_anim_fade_in)
                .toBundle());
    }
    public void startActivity(Activity activity, Class<?> activityClass) throws Throwable{
        Intent in = new Intent(activity, activityClass);
        ActivityCompat.startActivity(activity, in, ActivityOptionsCompat
                .makeCustomAnimation(activity, R.anim.picture_anim_enter, R.anim.picture_anim_fade_in)
                .toBundle());
    }

    
    // 跳转商品支付页面
    public void startGoodsPayActivity(Activity activity, PurchasePackageInfo packageInfo,  String vmCode) throws Throwable{
        // The whole package goes in under "packageInfo" and the VM code under "vmCode".
        // GoodsPayActivity has to read these same keys, so renaming one here breaks that screen.
        Intent intent = getIntent(activity,GoodsPayActivity.class);
        intent.putExtra("packageInfo", packageInfo);
        intent.putExtra("vmCode", vmCode);
        activity.startActivity(intent);
    }
    // 跳转一键新机页面
    public void startOneClickNewCloudPhoneActivity(Activity activity, InfoCloudPhoneInfo cloudPhoneInfo) throws Throwable{
        Intent intent = getIntent(activity,OneClickNewCloudPhoneActivity.class);
        intent.putExtra("cloudPhoneInfo", cloudPhoneInfo);
        activity.startActivity(intent);
    }
    // 跳转云手机视频播放界面
    public void startVideoPlayActivity(Activity activity, String serverToken, String uuid, String padCode) throws Throwable{
        Intent intent = getIntent(activity,VideoPlayActivity.class);
        intent.putExtra("serverToken", serverToken);
        intent.putExtra("uuid", uuid);
        // The padCode argument is stored under the "vmCode" key, not under "padCode".
        intent.putExtra("vmCode", padCode);
        activity.startActivity(intent);
    }
    // 跳转云手机续费
    public void startCloudPhoneRenewActivity(Activity activity) throws Throwable{
        Intent intent = getIntent(activity,CloudPhoneRenewPersonalActivity.class);
        activity.startActivity(intent);
    }
    // 跳转云手机商品选择
    public void startCloudPhoneGoodsSelectActivity(Activity activity, List<InfoCloudPhoneInfo> infoCloudPhoneInfoList, List<GoodsClassInfo> goodsClassInfoLisDataList) throws Throwable{
        Intent intent = getIntent(activity,CloudPhoneGoodsSelectPersonalActivity.class);
        // The casts pick the Serializable overload of putExtra. A List implementation that is not
        // Serializable throws ClassCastException here, while ArrayList passes, and a null list is
        // stored as null.
        intent.putExtra("cloudPhoneInfoList", (Serializable) infoCloudPhoneInfoList);
        intent.putExtra("goodsClassInfoLisDataList", (Serializable) goodsClassInfoLisDataList);
        activity.startActivity(intent);
    }
    // 跳转批量文件上传
    public void startBatchFileUpLoadActivity(Activity activity, List<InfoCloudPhoneInfo> infoCloudPhoneInfoList) throws Throwable{
        Intent intent = getIntent(activity,BatchFileUpLoadPersonalActivity.class);
        // This uses the same Serializable cast under the key "infoCloudPhoneInfoList", which
        // differs from the "cloudPhoneInfoList" key used by the goods selection launcher.
        intent.putExtra("infoCloudPhoneInfoList", (Serializable) infoCloudPhoneInfoList);
        activity.startActivity(intent);
    }
    // 跳转支付订单页面
    public void startPayOrderActivity(Activity activity, PayOrderPersonalInfo payOrderInfo) throws Throwable{
        Intent intent = getIntent(activity,PayOrderPersonalActivity.class);
        intent.putExtra("payOrderInfo", payOrderInfo);
        activity.startActivity(intent);
    }
    // 跳转文章详情页面
    public void startArticleDetailsActivity(Activity activity, ArticleDetails articleDetails) throws Throwable{
        Intent intent = getIntent(activity,ArticleDetailsActivity.class);
        intent.putExtra("articleDetails", articleDetails);
        activity.startActivity(intent);
    }
    
    /**
     * The second null check inside the synchronized block means two threads that both see null on
     * the outer check still create only one instance. After creation, no lock is taken.
     */
    public static ActivityOperatePersonalManager getInstance() {
        if (activityOperateManager == null) {
            synchronized (ActivityOperateManager.class) {
                if (activityOperateManager == null) {
                    activityOperateManager = new ActivityOperatePersonalManager();
                }
            }
        }
        return activityOperateManager;
    }
}
