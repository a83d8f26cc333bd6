/*
 * Binds six children of the item_system_update layout, five TextViews and one plain View, to
 * public final fields under a LinearLayout root. The two inflate methods create the view tree and
 * pass it to bind, and bind also works on a view inflated elsewhere. bind finds every child before
 * constructing, so the private constructor only ever receives non-null views, and each field stays
 * fixed for the binding's lifetime.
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

/**
 * 版本更新list单条item
 */
public final class ItemSystemUpdateBinding implements ViewBinding {
    /**
     * Returned by getRoot; kept private so the root is seen only as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCurrentVersion;

    @NonNull
    public final TextView tvReleaseTime;

    @NonNull
    public final TextView tvUpdateVersion;

    @NonNull
    public final TextView tvVersionDesc;

    @NonNull
    public final TextView tvVersionTime;

    /**
     * Declared as a plain View, so the lookup accepts whatever widget carries the view_line id.
     */
    @NonNull
    public final View viewLine;

    private ItemSystemUpdateBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvCurrentVersion, @NonNull TextView tvReleaseTime,
            @NonNull TextView tvUpdateVersion, @NonNull TextView tvVersionDesc,
            @NonNull TextView tvVersionTime, @NonNull View viewLine) {
        this.rootView = rootView;
        this.tvCurrentVersion = tvCurrentVersion;
        this.tvReleaseTime = tvReleaseTime;
        this.tvUpdateVersion = tvUpdateVersion;
        this.tvVersionDesc = tvVersionDesc;
        this.tvVersionTime = tvVersionTime;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSystemUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached root without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSystemUpdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only shapes layout params; attaching is left to the addView call, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_system_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSystemUpdateBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Six lookups run in a fixed order; with the first four present and tv_version_time
        // absent, id equals R.id.tv_version_time at the break and view_line is never searched.
        missingId: {
            id = R.id.tv_current_version;
            TextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentVersion == null) {
                break missingId;
            }

            id = R.id.tv_release_time;
            TextView tvReleaseTime = ViewBindings.findChildViewById(rootView, id);
            if (tvReleaseTime == null) {
                break missingId;
            }

            id = R.id.tv_update_version;
            TextView tvUpdateVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateVersion == null) {
                break missingId;
            }

            id = R.id.tv_version_desc;
            TextView tvVersionDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvVersionDesc == null) {
                break missingId;
            }

            id = R.id.tv_version_time;
            TextView tvVersionTime = ViewBindings.findChildViewById(rootView, id);
            if (tvVersionTime == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // Casting the root here means a layout whose top element is not a LinearLayout fails
            // with ClassCastException, not with the missing-view exception.
            return new ItemSystemUpdateBinding((LinearLayout) rootView, tvCurrentVersion,
                    tvReleaseTime, tvUpdateVersion, tvVersionDesc, tvVersionTime, viewLine);
        }
        // Resolves the last id assigned, which is the first child that could not be found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
