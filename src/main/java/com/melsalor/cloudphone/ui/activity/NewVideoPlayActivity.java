/*
 * Full-screen host for FragmentShowCloudPhone. onCreate sets the window to full screen before
 * setContentView, reads the "uuid" and "serverToken" extras, then places the fragment into the
 * R.id.onef container. A missing extra leaves its field null, and null is passed on to the
 * fragment.
 */
package com.melsalor.cloudphone.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.ui.fragment.FragmentShowCloudPhone;

public class NewVideoPlayActivity extends FragmentActivity {

    private String mUuid;
    private String serverToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFlagFullscreen();
        setContentView(R.layout.activity_new_video_play);
        try{
            Intent intent = getIntent();
            mUuid = intent.getStringExtra("uuid");
            serverToken = intent.getStringExtra("serverToken");
        }catch (Throwable e){}

        switchContent();
    }


    /**
     * Replaces anything in R.id.onef with a new fragment. commitAllowingStateLoss avoids an
     * exception when state is already saved, but that change can be lost on restore.
     */
    public void switchContent() {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.onef, FragmentShowCloudPhone.getInstance(null, mUuid, serverToken))
                .commitAllowingStateLoss();
    }

    private void showFlagFullscreen() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        //去除状态栏
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //去除黑边.兼容刘海屏手机
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundColor(Color.WHITE);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        // On API 28 and above, content may extend into the short-edge cutout area, and the layout
        // flags place it behind the system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams cutoutAttributes = window.getAttributes();
            cutoutAttributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(cutoutAttributes);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // Applies the match-parent width and height set above.
        window.setAttributes(attributes);
    }

}
