/*
 * Shows a detail screen with a ToolBar whose left icon finishes the activity, and styles the
 * status bar the same way as the message list screen. iniEvent and initData both dereference tool,
 * so they rely on initView having looked it up first.
 */
package com.melsalor.cloudphone.ui.activity.message;

import android.os.Bundle;
import android.widget.TextView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;

public class MessageDetailActivity extends AppActivity {
    private ToolBar tool;
    private TextView tv_content;

    @Override
    protected void initView(Bundle savedInstanceState) {
        tool = findViewById(R.id.tool);
        tv_content = findViewById(R.id.tv_content);
    }

    @Override
    protected void iniEvent() {
        tool.setLeftIvClick(v -> {
            finish();
        });
    }

    @Override
    protected void initData() {
        // Any Throwable from hiding the keyboard is swallowed so that status bar styling still
        // runs.
        try {
            DeviceUtils.hideSoftKeyboard(this, tool);
        } catch (Throwable e) {
        }
        // Alpha 0 gives a fully see-through status bar, with tool offset below it.
        StatusBarUtil.setTranslucentForImageView(this, 0, tool);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    public TitleBar getTitleBar() {
        return null;
    }
}
