/*
 * Binds the activity_newdev layout: a LinearLayout log_back and three TextViews, tvDevState,
 * tv_temu_ghxj and tv_temu_zb, under a LinearLayout root. inflate creates the hierarchy and
 * delegates to bind. bind resolves the four children in order and builds the binding only when all
 * of them exist; otherwise it throws with the first missing id's resource name.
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

public final class ActivityNewdevBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout logBack;

    @NonNull
    public final TextView tvDevState;

    @NonNull
    public final TextView tvTemuGhxj;

    @NonNull
    public final TextView tvTemuZb;

    /**
     * Stores the views that bind found; there is no validation here, so callers must go through
     * bind or inflate.
     */
    private ActivityNewdevBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout logBack,
            @NonNull TextView tvDevState, @NonNull TextView tvTemuGhxj, @NonNull TextView tvTemuZb) {
        this.rootView = rootView;
        this.logBack = logBack;
        this.tvDevState = tvDevState;
        this.tvTemuGhxj = tvTemuGhxj;
        this.tvTemuZb = tvTemuZb;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewdevBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no parent-derived layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewdevBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout root; addView below needs parent
        // to be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_newdev, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewdevBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        // Example: if tv_temu_ghxj is absent, the block breaks with id set to R.id.tv_temu_ghxj,
        // and tv_temu_zb is never looked up.
        missingId: {
            id = R.id.log_back;
            LinearLayout logBack = ViewBindings.findChildViewById(rootView, id);
            if (logBack == null) {
                break missingId;
            }

            id = R.id.tvDevState;
            TextView tvDevState = ViewBindings.findChildViewById(rootView, id);
            if (tvDevState == null) {
                break missingId;
            }

            id = R.id.tv_temu_ghxj;
            TextView tvTemuGhxj = ViewBindings.findChildViewById(rootView, id);
            if (tvTemuGhxj == null) {
                break missingId;
            }

            id = R.id.tv_temu_zb;
            TextView tvTemuZb = ViewBindings.findChildViewById(rootView, id);
            if (tvTemuZb == null) {
                break missingId;
            }

            // The cast assumes the root is a LinearLayout; otherwise ClassCastException is thrown
            // instead of the missing-view error.
            return new ActivityNewdevBinding((LinearLayout) rootView, logBack, tvDevState,
                    tvTemuGhxj, tvTemuZb);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
