/*
 * Exposes the two TextViews tv_code and tv_status of the layout_activation_code_list_item layout,
 * along with its LinearLayout root. Callers get an instance from inflate or bind, and bind checks
 * that both children exist before the private constructor stores them.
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

public final class LayoutActivationCodeListItemBinding implements ViewBinding {
    /**
     * Private; getRoot returns it typed as LinearLayout rather than View.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCode;

    @NonNull
    public final TextView tvStatus;

    private LayoutActivationCodeListItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvCode, @NonNull TextView tvStatus) {
        this.rootView = rootView;
        this.tvCode = tvCode;
        this.tvStatus = tvStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutActivationCodeListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Yields a root with no parent and no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutActivationCodeListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false here keeps the inflater from attaching; the flag is applied by addView
        // instead, so a null parent with attachToParent true throws.
        View root = inflater.inflate(R.layout.layout_activation_code_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutActivationCodeListItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // tv_code is checked first, so when both views are missing the message names tv_code.
        missingId: {
            id = R.id.tv_code;
            TextView tvCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCode == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            return new LayoutActivationCodeListItemBinding((LinearLayout) rootView, tvCode,
                    tvStatus);
        }
        // Only reached after a break, so id is always the id of a view the layout lacked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
