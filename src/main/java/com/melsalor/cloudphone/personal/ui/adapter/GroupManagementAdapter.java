/*
 * Binds the cloud-phone group list. Each row shows the group name, a device count and an expand
 * arrow, and nests a GroupManagementChildAdapter list of that group's devices. Taps on edit,
 * delete, the row itself and a child's selection icon are forwarded to four caller-set listeners.
 * Each listener receives the group's position, and a move also carries the child's position.
 * Expansion is only read from each CloudPhoneGroupInfo here, so opening or closing a group means
 * changing isExpand on the item and binding the rows again.
 */
package com.melsalor.cloudphone.personal.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.personal.bean.CloudPhoneGroupInfo;
import com.melsalor.cloudphone.personal.ui.wgt.ListViewInScrollView;
import com.melsalor.cloudphone.ui.adapter.MyBaseAdapter;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.melsalor.cloudphone.utils.ViewHolder;

import java.util.List;

/**
 * funtion: 分组管理
 */
public class GroupManagementAdapter extends MyBaseAdapter<CloudPhoneGroupInfo> {
    /**
     * The Activity is kept so that every bind can build the nested child adapter with it.
     */
    private Activity context;

    public GroupManagementAdapter(Activity mContext, List<CloudPhoneGroupInfo> mList, int layoutId) {
        super(mContext, mList, layoutId);
        this.context = mContext;
    }

    public OnClickUpdateListener getOnClickUpdateListener() {
        return onClickUpdateListener;
    }

    /**
     * This listener and the other three are invoked in convert's click handlers without null
     * checks. All four must be set before the user can tap a row.
     */
    public void setOnClickUpdateListener(OnClickUpdateListener onClickUpdateListener) {
        this.onClickUpdateListener = onClickUpdateListener;
    }

    public OnClickDeleteListener getOnClickDeleteListener() {
        return onClickDeleteListener;
    }

    public void setOnClickDeleteListener(OnClickDeleteListener onClickDeleteListener) {
        this.onClickDeleteListener = onClickDeleteListener;
    }

    public OnClickItemListener getOnClickItemListener() {
        return onClickItemListener;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public OnClickMoveListener getOnClickMoveListener() {
        return onClickMoveListener;
    }

    public void setOnClickMoveListener(OnClickMoveListener onClickMoveListener) {
        this.onClickMoveListener = onClickMoveListener;
    }

    /**
     * Binding runs top to bottom: action-icon visibility, name, arrow and nested-list visibility,
     * count, click wiring, and then a new child adapter for this group's devices.
     */
    @Override
    public void convert(ViewHolder holder, CloudPhoneGroupInfo item) throws Throwable {
        TextView tv_group_name = holder.getView(R.id.tv_group_name);
        TextView tv_cloud_phone_size = holder.getView(R.id.tv_cloud_phone_size);
        ImageView iv_update = holder.getView(R.id.iv_update);
        ImageView iv_delete = holder.getView(R.id.iv_delete);
        ListViewInScrollView lv_group_child = holder.getView(R.id.lv_group_child);
        NestedScrollView nsv_list = holder.getView(R.id.nsv_list);

        // Only the group whose name is exactly 默认分组 hides its edit and delete icons. Every other
        // group shows both icons again, which resets rows that are reused.
        if (item.getGroupName().equals("默认分组")){
            iv_update.setVisibility(View.GONE);
            iv_delete.setVisibility(View.GONE);
        }else {
            iv_update.setVisibility(View.VISIBLE);
            iv_delete.setVisibility(View.VISIBLE);
        }

        tv_group_name.setText(item.getGroupName());

        // With devices present, the arrow and the nested list both follow isExpand. With no
        // devices, the arrow still follows the flag but the list stays GONE. An expanded empty
        // group therefore shows an up arrow with nothing beneath it.
        if (ValueUtils.isListNotEmpty(item.getGoodsDTOList())){
            if (item.isExpand()){
                tv_group_name.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getDrawable(R.mipmap.icon_up), null);
                nsv_list.setVisibility(View.VISIBLE);
            }else {
                tv_group_name.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getDrawable(R.mipmap.icon_down), null);
                nsv_list.setVisibility(View.GONE);
            }
        }else {
            if (item.isExpand()){
                tv_group_name.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getDrawable(R.mipmap.icon_up), null);
            }else {
                tv_group_name.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getDrawable(R.mipmap.icon_down), null);
            }
            nsv_list.setVisibility(View.GONE);
        }

        // The count comes from the device list's size. For example, three devices produce "共3台".
        tv_cloud_phone_size.setText("共"+item.getGoodsDTOList().size()+"台");

        // The position is read from the holder when the click happens, not captured at bind time.
        iv_update.setOnClickListener(view -> {
            onClickUpdateListener.onClickListener(holder.getmPosition());
        });

        iv_delete.setOnClickListener(view -> {
            onClickDeleteListener.onClickListener(holder.getmPosition());
        });

        // A new child adapter is created on every bind over the item's own device list. Child
        // selection flags therefore live in the GoodsDTOListBean objects and survive rebinds,
        // while nothing is kept in the child adapter.
        GroupManagementChildAdapter groupManagementAdapter = new GroupManagementChildAdapter(context, item.getGoodsDTOList(), R.layout.layout_cloud_phone_group_child_list_item);
        lv_group_child.setAdapter(groupManagementAdapter);

        // The group position comes from this row's holder and the child position comes from the
        // nested adapter. Together they identify which device in which group was tapped.
        groupManagementAdapter.setOnClickMoveListener((position)->{
            onClickMoveListener.onClickListener(holder.getmPosition(), position);
        });

        holder.getmConvertView().setOnClickListener(v -> {
            onClickItemListener.onClickItemListener(holder.getmPosition());
        });
    }

    /**
     * Receives the group position when its edit icon is tapped.
     */
    public interface OnClickUpdateListener{
        /**
         * 点击更新事件
         */
        void onClickListener(int position);
    }

    /**
     * Receives the group position when its delete icon is tapped.
     */
    public interface OnClickDeleteListener{
        /**
         * 点击删除事件
         */
        void onClickListener(int position);
    }

    /**
     * Receives the group position when the row itself is tapped.
     */
    public interface OnClickItemListener{
        /**
         * 点击条目事件
         */
        void onClickItemListener(int position);
    }

    /**
     * Receives both positions when a device's selection icon is tapped inside a group.
     */
    public interface OnClickMoveListener{
        /**
         * 点击移动事件
         */
        void onClickListener(int groupPosition, int childPosition);
    }

    /**
     * All four listener fields start null and are filled only through their setters.
     */
    private OnClickUpdateListener onClickUpdateListener;
    private OnClickDeleteListener onClickDeleteListener;
    private OnClickItemListener onClickItemListener;
    private OnClickMoveListener onClickMoveListener;

}
