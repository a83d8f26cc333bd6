/*
 * Two-page onboarding pager shown once, before MainActivity, for users who have not yet completed
 * first use. initView finds the views and initData builds one inflated page per image from
 * getUserGuides. The page-change listener then switches the indicator lines, and the enter button
 * shows only on the last page. Both skip and enter start MainActivity, record first use, and close
 * this screen.
 */
package com.melsalor.cloudphone.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.manager.ActivityOperateManager;
import com.melsalor.cloudphone.ui.adapter.ViewPagerAdapter;
import com.melsalor.cloudphone.utils.ExceptionTool;
import com.melsalor.cloudphone.utils.LogUtils;
import com.hjq.bar.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎页面
 */
public class WelcomeActivity extends AppActivity {

    /**
     * Adapter over viewsCloudPhone; it is created once in updateCloudPhoneListData.
     */
    private ViewPagerAdapter mAdpter;
    private ViewPager vp_content;
    private LayoutInflater mInflater;

    // 页面指示线
    private ImageView iv_line1, iv_line2;

    private TextView tv_goTo;     // 最后一页显示，进入MainActivity
    private TextView tv_skip;     // 跳过引导页，进入MainActivity
    private List<View> viewsCloudPhone;
    private boolean privacy = false;

    @Override
    protected int getLayoutId() {
        // Window flags are applied here, alongside supplying the layout, rather than in initView.
        showFlagFullscreen();
        return R.layout.activity_welcome;
    }

    @Override
    public TitleBar getTitleBar() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        vp_content = (ViewPager) findViewById(R.id.vp_content);
        iv_line1 = (ImageView) findViewById(R.id.iv_line1);
        iv_line2 = (ImageView) findViewById(R.id.iv_line2);
        tv_goTo = (TextView) findViewById(R.id.tv_goTo);
        tv_skip = (TextView) findViewById(R.id.tv_skip);
        mInflater = LayoutInflater.from(this);
    }

    @Override
    protected void iniEvent() {
        // Skip and enter do the same thing. If startActivity throws, the first-use value is never
        // recorded and this screen stays open, so it will appear again.
        tv_skip.setOnClickListener(v -> {
            try {
                ActivityOperateManager.getInstance().startActivity(this, MainActivity.class);
                CloudPhoneApplication.getApplication().setFirstUse(Constants.SP_FIRST_USE);
                finish();
            }catch (Throwable e){
                LogUtils.e("Pai_Throwable_Error: " + ExceptionTool.getExceptionDetail(e));
            }
        });

        tv_goTo.setOnClickListener(v -> {
            try {
                ActivityOperateManager.getInstance().startActivity(this, MainActivity.class);
                CloudPhoneApplication.getApplication().setFirstUse(Constants.SP_FIRST_USE);
                finish();
            }catch (Throwable e){
                LogUtils.e("Pai_Throwable_Error: " + ExceptionTool.getExceptionDetail(e));
            }
        });
    }

    @Override
    protected void initData() {
        // Any error while building the pages is logged nowhere and dropped, so the screen still
        // opens with its buttons working.
        try {
            updateCloudPhoneListData();
        }catch (Throwable e){}
    }

    //Use way and intro
    public static List<Object> getUserGuides() {
        // Holds drawable resource ids as Integer, which updateCloudPhoneListData unboxes. The list
        // order fixes the page order: the channel-specific image is page 0 and introduce3 is page
        // 1.
        List<Object> userGuides = new ArrayList();
        if (CloudPhoneApplication.getUserChannel().equals("douyin")) {
            userGuides.add(R.mipmap.introduce4_douyin);
        } else {
            userGuides.add(R.mipmap.introduce4);
        }
        userGuides.add(R.mipmap.introduce3);
        return userGuides;
    }

    private void updateCloudPhoneListData() {
        viewsCloudPhone = new ArrayList<View>();
        List<Object> mUserGuides = getUserGuides();
        for (Object object : mUserGuides) {
            // 绑定布局
            View v = mInflater.inflate(R.layout.layout_guide_map, null);
            ImageView iv = (ImageView) v.findViewById(R.id.iv_goodsImg);
            iv.setImageDrawable(getDrawable((Integer) object));
            viewsCloudPhone.add(v);
        }

        mAdpter = new ViewPagerAdapter(viewsCloudPhone);
        vp_content.setAdapter(mAdpter);
        vp_content.setCurrentItem(0);
        // A limit of 2 keeps both pages of this two-page guide alive, so no page is rebuilt while
        // swiping.
        vp_content.setOffscreenPageLimit(2);    // 左右各暂存的View
        vp_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                updatePageSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Handles only indexes 0 and 1, matching the two guide pages. Page 1 is the last one, so only
     * there does the enter button appear and the second line take the selected look.
     */
    private void updatePageSelected(int index) {
        if (index == 0) {
            tv_goTo.setVisibility(View.INVISIBLE);
            iv_line1.setImageDrawable(getDrawable(R.drawable.bg_selcet_line));
            iv_line2.setImageDrawable(getDrawable(R.drawable.baseline_brightness_1_24));
        } else if (index == 1) {
            tv_goTo.setVisibility(View.VISIBLE);
            iv_line1.setImageDrawable(getDrawable(R.drawable.baseline_brightness_1_24));
            iv_line2.setImageDrawable(getDrawable(R.drawable.bg_selcet_line));
        }
    }

    private void showFlagFullscreen() {
        Window window = getWindow();
        // With no window there is nothing to configure, so the layout is still returned unchanged.
        if (window == null) {
            return;
        }
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundColor(Color.WHITE);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        // On API 28 and above, content may extend into the display cutout on the short edges and
        // is laid out under the system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);

            View decorView = window.getDecorView();
            // 视图会被绘制到刘海区域
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // Applies the full-size width and height set above; this runs on every API level, not only
        // the cutout branch.
        window.setAttributes(attributes);
    }
}
