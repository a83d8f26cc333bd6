/*
 * Binds the activity_one_click_login layout, whose only required child is a ToolBar with id tool
 * under a LinearLayout root. inflate builds the layout and passes the root to bind. bind returns a
 * binding when the ToolBar is found and otherwise throws a NullPointerException naming that id.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.ui.wgt.ToolBar;

public final class ActivityOneClickLoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ToolBar tool;

    private ActivityOneClickLoginBinding(@NonNull LinearLayout rootView, @NonNull ToolBar tool) {
        this.rootView = rootView;
        this.tool = tool;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOneClickLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOneClickLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout root; parent, when given, only
        // supplies its layout params, and must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.activity_one_click_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOneClickLoginBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        // Even with a single lookup, the labeled block routes a miss to the shared throw below,
        // where id can only be R.id.tool.
        missingId: {
            id = R.id.tool;
            ToolBar tool = ViewBindings.findChildViewById(rootView, id);
            if (tool == null) {
                break missingId;
            }

            return new ActivityOneClickLoginBinding((LinearLayout) rootView, tool);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
