/*
 * Binds the activity_pay_detail layout: a LinearLayout root with a SmartRefreshLayout, a
 * RecyclerView, a LinearLayout ll_not_data, a ToolBar and three TextViews. inflate builds the tree
 * and defers to bind, which resolves the seven children by id in a fixed order. A binding is
 * returned only when every lookup succeeds; the first null ends the search and the error names
 * that id. The binding holds references only, so showing, hiding or filling these views is left to
 * the caller.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityPayDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llNotData;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final ToolBar tool;

    @NonNull
    public final TextView tvNoMore;

    @NonNull
    public final TextView tvTotalIncome;

    @NonNull
    public final TextView tvTotalInvite;

    /**
     * Takes the views in the order bind finds them and assumes none is null, which bind guarantees
     * before calling it.
     */
    private ActivityPayDetailBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llNotData, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull ToolBar tool,
            @NonNull TextView tvNoMore, @NonNull TextView tvTotalIncome,
            @NonNull TextView tvTotalInvite) {
        this.rootView = rootView;
        this.llNotData = llNotData;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tool = tool;
        this.tvNoMore = tvNoMore;
        this.tvTotalIncome = tvTotalIncome;
        this.tvTotalInvite = tvTotalInvite;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPayDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller decides where the root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPayDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returning the layout root rather than parent depends on attachToRoot being false. parent
        // must be non-null if attachToParent is true, since addView is called on it.
        View root = inflater.inflate(R.layout.activity_pay_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPayDetailBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        // Example: if ll_not_data exists but recyclerView does not, the block breaks at the second
        // lookup and the message names recyclerView; smartRefreshLayout and the later views are
        // not searched.
        missingId: {
            id = R.id.ll_not_data;
            LinearLayout llNotData = ViewBindings.findChildViewById(rootView, id);
            if (llNotData == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.smartRefreshLayout;
            // The SmartRefreshLayout is required like any other child; its absence fails the whole
            // bind.
            SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tool;
            ToolBar tool = ViewBindings.findChildViewById(rootView, id);
            if (tool == null) {
                break missingId;
            }

            id = R.id.tv_no_more;
            TextView tvNoMore = ViewBindings.findChildViewById(rootView, id);
            if (tvNoMore == null) {
                break missingId;
            }

            id = R.id.tv_total_income;
            TextView tvTotalIncome = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalIncome == null) {
                break missingId;
            }

            id = R.id.tv_total_invite;
            TextView tvTotalInvite = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalInvite == null) {
                break missingId;
            }

            // Reached only with all seven views non-null; a root that is not a LinearLayout fails
            // the cast with ClassCastException.
            return new ActivityPayDetailBinding((LinearLayout) rootView, llNotData, recyclerView,
                    smartRefreshLayout, tool, tvNoMore, tvTotalIncome, tvTotalInvite);
        }
        // The resource name is resolved only here, on failure, using the root view's own
        // Resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
