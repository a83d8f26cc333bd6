/*
 * Wraps the item_goods_customization layout, exposing its single TextView tv_custom_name and its
 * LinearLayout root. inflate builds the view tree and hands it to bind, which checks for the one
 * required child and casts the root before constructing the binding.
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

public final class ItemGoodsCustomizationBinding implements ViewBinding {
    /**
     * Private, so callers reach the root only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCustomName;

    private ItemGoodsCustomizationBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvCustomName) {
        this.rootView = rootView;
        this.tvCustomName = tvCustomName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGoodsCustomizationBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the inflated root gets no layout params from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGoodsCustomizationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater; the addView call below does the attaching.
        View root = inflater.inflate(R.layout.item_goods_customization, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGoodsCustomizationBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // With a single required view, the block either returns or breaks with id equal to
        // R.id.tv_custom_name.
        missingId: {
            id = R.id.tv_custom_name;
            TextView tvCustomName = ViewBindings.findChildViewById(rootView, id);
            if (tvCustomName == null) {
                break missingId;
            }

            return new ItemGoodsCustomizationBinding((LinearLayout) rootView, tvCustomName);
        }
        // Reached only through the break, so id always names a view the layout lacked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
