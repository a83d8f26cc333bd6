/*
 * Binds the layout_cloud_phone_type_list_item layout, a LinearLayout root with one required
 * tv_goodsType TextView, through inflate or bind, and throws if that child is absent.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;

public final class LayoutCloudPhoneTypeListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The single child field; it is non-null on every binding because bind throws before
     * construction if the lookup fails.
     */
    @NonNull
    public final TextView tvGoodsType;

    private LayoutCloudPhoneTypeListItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvGoodsType) {
        this.rootView = rootView;
        this.tvGoodsType = tvGoodsType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCloudPhoneTypeListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCloudPhoneTypeListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflater returns this layout's root for bind;
        // attaching, if requested, is done by addView with a parent that must be non-null.
        View root = inflater.inflate(R.layout.layout_cloud_phone_type_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCloudPhoneTypeListItemBinding bind(@NonNull View rootView) {
        // Looks up the required child; if it is missing, leaves the block with its id.
        int id;
        missingId: {
            id = R.id.tv_goodsType;
            TextView tvGoodsType = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsType == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view given to bind is not a LinearLayout.
            return new LayoutCloudPhoneTypeListItemBinding((LinearLayout) rootView, tvGoodsType);
        }
        // With only one lookup, a failure here always names tv_goodsType in its package:type/entry
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
