/*
 * Runs a screen with two header tabs over a ViewPager, one for authorization and one for transfer,
 * with a toolbar whose right-hand text opens the matching record screen. initView binds the views,
 * iniEvent attaches the tab and toolbar click handlers, and initData styles the status bar, fills
 * the pager and puts the header into its first-tab state. Both iniEvent and initData use the
 * fields set in initView, so initView must run before either of them.
 */
package com.melsalor.cloudphone.ui.activity.authtransfer;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.app.AppFragment;
import com.melsalor.cloudphone.base.FragmentPagerAdapter;
import com.melsalor.cloudphone.manager.ActivityOperateManager;
import com.melsalor.cloudphone.ui.fragment.authtransfer.AuthFragment;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.ExceptionTool;
import com.melsalor.cloudphone.utils.LogUtils;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;

public class AuthTransferActivity extends AppActivity {
    private ToolBar toolBar;
    private LinearLayout ll_auth, ll_transfer;

    private TextView tv_auth, tv_transfer;
    private View view_auth, view_transfer;
    private ViewPager mViewPager;

    private FragmentPagerAdapter<AppFragment<?>> mPagerAdapter;//管理fragment的适配器


    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_transfer;
    }

    @Override
    public TitleBar getTitleBar() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolBar = findViewById(R.id.tool);
        ll_auth = findViewById(R.id.ll_auth);
        tv_auth = findViewById(R.id.tv_auth);
        view_auth = findViewById(R.id.view_auth);
        ll_transfer = findViewById(R.id.ll_transfer);
        tv_transfer = findViewById(R.id.tv_transfer);
        view_transfer = findViewById(R.id.view_transfer);
        mViewPager = findViewById(R.id.view_pager);
    }

    @Override
    protected void iniEvent() {

        toolBar.setLeftIvClick(v -> finish());

        // The right-hand text only reacts while page 0 is current, where it opens the record
        // screen with type "auth". On any other page the click does nothing.
        toolBar.setRightTxtClick(view -> {
            if (mViewPager.getCurrentItem() == 0) {
                ActivityOperateManager.getInstance().startAuthTransferRecordActivity(this, "auth");
            }

        });
        // A tab click moves the pager, changes the right-hand label, and swaps text colour and
        // underline visibility so only the chosen tab is highlighted. The transfer handler below
        // does the mirror image for index 1.
        ll_auth.setOnClickListener(v -> {
            mViewPager.setCurrentItem(0);
            toolBar.setRightTxt("授权记录");
            tv_auth.setTextColor(Color.parseColor("#ff0176fe"));
            view_auth.setVisibility(View.VISIBLE);
            tv_transfer.setTextColor(Color.parseColor("#B5B8C1"));
            view_transfer.setVisibility(View.INVISIBLE);
        });

        ll_transfer.setOnClickListener(v -> {
            mViewPager.setCurrentItem(1);
            toolBar.setRightTxt("转移记录");
            tv_auth.setTextColor(Color.parseColor("#B5B8C1"));
            view_auth.setVisibility(View.INVISIBLE);
            tv_transfer.setTextColor(Color.parseColor("#ff0176fe"));
            view_transfer.setVisibility(View.VISIBLE);
        });

    }

    @Override
    protected void initData() {
        // Any throwable from hiding the keyboard is logged with its details, and setup carries on.
        try {
            DeviceUtils.hideSoftKeyboard(this, toolBar);
        } catch (Throwable ret) {
            LogUtils.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(ret));
        }

        // Makes the status bar fully translucent (alpha 0) and uses toolBar as the view offset
        // below it. The bar then switches to light mode.
        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        StatusBarUtil.setLightMode(this);


        mPagerAdapter = new FragmentPagerAdapter<>(this);
        // Only AuthFragment is added, so the adapter holds one page, at index 0.
        mPagerAdapter.addFragment(AuthFragment.newInstance());

        mViewPager.setAdapter(mPagerAdapter);
        // Repeats the auth-tab click's visual changes, so the header matches page 0 before the
        // user taps anything.
        mViewPager.setCurrentItem(0);
        toolBar.setRightTxt("授权记录");
        tv_auth.setTextColor(Color.parseColor("#ff0176fe"));
        view_auth.setVisibility(View.VISIBLE);
        tv_transfer.setTextColor(Color.parseColor("#B5B8C1"));
        view_transfer.setVisibility(View.INVISIBLE);
    }

}
