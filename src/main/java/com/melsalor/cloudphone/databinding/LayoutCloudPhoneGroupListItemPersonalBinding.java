/*
 * Binds the six child views of the layout_cloud_phone_group_list_item_personal layout, and its
 * LinearLayout root, to final fields. inflate builds the tree and passes its root to bind. bind
 * finds each view by id in order and constructs the binding only if all are present. A missing
 * view makes bind throw a NullPointerException with that id's resource name instead of returning.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.personal.ui.wgt.ListViewInScrollView;

public final class LayoutCloudPhoneGroupListItemPersonalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivUpdate;

    @NonNull
    public final ListViewInScrollView lvGroupChild;

    @NonNull
    public final NestedScrollView nsvList;

    @NonNull
    public final TextView tvCloudPhoneSize;

    @NonNull
    public final TextView tvGroupName;

    /**
     * Called only from bind, after all six lookups succeed, so every field is non-null. The two
     * ImageViews and the two TextViews must keep their positions here and in bind's return.
     */
    private LayoutCloudPhoneGroupListItemPersonalBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDelete,
            @NonNull ImageView ivUpdate, @NonNull ListViewInScrollView lvGroupChild,
            @NonNull NestedScrollView nsvList, @NonNull TextView tvCloudPhoneSize, @NonNull TextView tvGroupName) {
        this.rootView = rootView;
        this.ivDelete = ivDelete;
        this.ivUpdate = ivUpdate;
        this.lvGroupChild = lvGroupChild;
        this.nsvList = nsvList;
        this.tvCloudPhoneSize = tvCloudPhoneSize;
        this.tvGroupName = tvGroupName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCloudPhoneGroupListItemPersonalBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a container, leaving the root detached and without parent-supplied
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCloudPhoneGroupListItemPersonalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params, and the root is added afterwards when requested.
        // Passing attachToParent as true with a null parent makes addView throw.
        View root = inflater.inflate(R.layout.layout_cloud_phone_group_list_item_personal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCloudPhoneGroupListItemPersonalBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each failed lookup breaks out with id still holding the id just searched. The order of
        // lookups decides which name the exception reports.
        missingId: {
            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.iv_update;
            ImageView ivUpdate = ViewBindings.findChildViewById(rootView, id);
            if (ivUpdate == null) {
                break missingId;
            }

            id = R.id.lv_group_child;
            ListViewInScrollView lvGroupChild = ViewBindings.findChildViewById(rootView, id);
            if (lvGroupChild == null) {
                break missingId;
            }

            id = R.id.nsv_list;
            NestedScrollView nsvList = ViewBindings.findChildViewById(rootView, id);
            if (nsvList == null) {
                break missingId;
            }

            id = R.id.tv_cloud_phone_size;
            TextView tvCloudPhoneSize = ViewBindings.findChildViewById(rootView, id);
            if (tvCloudPhoneSize == null) {
                break missingId;
            }

            id = R.id.tv_group_name;
            TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupName == null) {
                break missingId;
            }

            // All six views were found. The cast throws ClassCastException if the root passed to
            // bind is not a LinearLayout.
            return new LayoutCloudPhoneGroupListItemPersonalBinding((LinearLayout) rootView, ivDelete, ivUpdate,
                    lvGroupChild, nsvList, tvCloudPhoneSize, tvGroupName);
        }
        // Example: with iv_delete and iv_update found but lv_group_child absent, id is
        // R.id.lv_group_child. The message then ends with its resource name, of the form
        // package:id/lv_group_child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
