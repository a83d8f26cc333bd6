/*
 * Shows a screen with a ToolBar whose left icon closes it, and a vertical RecyclerView that
 * renders String items with the message_item layout. initView looks up tool and recyclerView into
 * fields. iniEvent and initData dereference those fields, so they depend on initView having run
 * first, or tool and recyclerView would be null. initData styles the status bar and then attaches
 * a CommonAdapter and a LinearLayoutManager to the list.
 */
package com.melsalor.cloudphone.ui.activity.message;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends AppActivity {
    private ToolBar tool;
    private RecyclerView recyclerView;
    private CommonAdapter<String> adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        tool = findViewById(R.id.tool);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void iniEvent() {
        tool.setLeftIvClick(v -> {
            finish();
        });
    }

    @Override
    protected void initData() {
        // Any Throwable from hiding the keyboard is swallowed, so status bar styling and list
        // setup still run.
        try {
            DeviceUtils.hideSoftKeyboard(this, tool);
        } catch (Throwable e) {
        }
        // Alpha 0 makes the status bar fully see-through, and tool is the view offset below it so
        // the toolbar is not drawn underneath.
        StatusBarUtil.setTranslucentForImageView(this, 0, tool);
        // Light mode switches the status bar icons to dark so they stay visible on the light page.
        StatusBarUtil.setLightMode(this);
        List<String> images = new ArrayList<>();

        // Each row inflates message_item, and convert fetches its three TextViews through the
        // ViewHolder for the String bound at that position.
        adapter = new CommonAdapter<String>(this, R.layout.message_item, images) {
            @Override
            protected void convert(ViewHolder viewHolder, String item, int position) {
                TextView tv_title = viewHolder.getView(R.id.tv_title);
                TextView tv_time = viewHolder.getView(R.id.tv_time);
                TextView tv_content = viewHolder.getView(R.id.tv_content);
                viewHolder.getConvertView().setOnClickListener(v -> {
                });
            }

        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public TitleBar getTitleBar() {
        // Returns null; navigation goes through the screen's own ToolBar field instead.
        return null;
    }
}
