/*
 * Binds the four named children of the item_friend_share layout, one ImageView and three
 * TextViews, to typed final fields under a LinearLayout root. Both inflate overloads end in bind,
 * which can also be called on a view inflated elsewhere. bind finds every child before the private
 * constructor runs, so a returned binding never holds a null view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;

/**
 * 分享
 */
public final class ItemFriendShareBinding implements ViewBinding {
    /**
     * Kept private and handed out only by getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAdd;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvUser;

    private ItemFriendShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAdd,
            @NonNull TextView tvStatus, @NonNull TextView tvTime, @NonNull TextView tvUser) {
        this.rootView = rootView;
        this.ivAdd = ivAdd;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
        this.tvUser = tvUser;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFriendShareBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the root gets no layout params from a container and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFriendShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach; the addView call below does that, so
        // attachToParent true with a null parent throws there.
        View root = inflater.inflate(R.layout.item_friend_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFriendShareBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Lookups run in field order; if iv_add and tv_status exist but tv_time does not, id holds
        // R.id.tv_time at the break, tv_user is never searched, and the message names tv_time.
        missingId: {
            id = R.id.iv_add;
            ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivAdd == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_user;
            TextView tvUser = ViewBindings.findChildViewById(rootView, id);
            if (tvUser == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root fails here
            // with ClassCastException.
            return new ItemFriendShareBinding((LinearLayout) rootView, ivAdd, tvStatus, tvTime,
                    tvUser);
        }
        // Turns the numeric id into its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
