/*
 * Binds the fragment_fond layout to typed fields. inflate builds the view tree from that layout
 * and hands its root to bind. bind looks up five child views by id and passes them, with the root,
 * to the private constructor. No other path creates an instance, so every public field is set once
 * and is never null. If any id is absent, bind throws rather than returning a partial binding, and
 * the root must be a LinearLayout because bind casts it.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.personal.ui.wgt.ListViewInScrollView;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;

public final class FragmentFondBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EasyIndicator easyIndicator2;

    @NonNull
    public final ImageView ivBanner;

    @NonNull
    public final LinearLayout llNotData;

    @NonNull
    public final ListViewInScrollView lvArticle;

    @NonNull
    public final WebView webview;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so each argument is
     * non-null.
     */
    private FragmentFondBinding(@NonNull LinearLayout rootView, @NonNull EasyIndicator easyIndicator2,
            @NonNull ImageView ivBanner, @NonNull LinearLayout llNotData, @NonNull ListViewInScrollView lvArticle,
            @NonNull WebView webview) {
        this.rootView = rootView;
        this.easyIndicator2 = easyIndicator2;
        this.ivBanner = ivBanner;
        this.llNotData = llNotData;
        this.lvArticle = lvArticle;
        this.webview = webview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFondBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFondBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params for that container
        // without adding the root, which is added below only on request. When attachToParent is
        // true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.fragment_fond, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFondBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each step assigns id before searching, so after a break id still names the view that was
        // not found. The lookups run in field order, and that order decides which id is reported
        // when several are missing.
        missingId: {
            id = R.id.easy_indicator2;
            EasyIndicator easyIndicator2 = ViewBindings.findChildViewById(rootView, id);
            if (easyIndicator2 == null) {
                break missingId;
            }

            id = R.id.iv_banner;
            ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
            if (ivBanner == null) {
                break missingId;
            }

            id = R.id.ll_not_data;
            LinearLayout llNotData = ViewBindings.findChildViewById(rootView, id);
            if (llNotData == null) {
                break missingId;
            }

            id = R.id.lv_article;
            ListViewInScrollView lvArticle = ViewBindings.findChildViewById(rootView, id);
            if (lvArticle == null) {
                break missingId;
            }

            id = R.id.webview;
            WebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed. The cast throws ClassCastException if
            // the bound root is not a LinearLayout.
            return new FragmentFondBinding((LinearLayout) rootView, easyIndicator2, ivBanner, llNotData, lvArticle,
                    webview);
        }
        // Example: with easy_indicator2 present and iv_banner absent, id holds R.id.iv_banner
        // here, so the message ends with that id's full resource name, of the form
        // package:id/iv_banner.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
