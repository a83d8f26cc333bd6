/*
 * Creates the loading dialog: the Builder holds the cancelable flag, and create() returns a
 * BaseDialog showing the wait layout.
 */
package com.melsalor.cloudphone.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import com.melsalor.cloudphone.base.BaseDialog;
import com.melsalor.cloudphone.databinding.WaitDialogBinding;

/**
 * 等待加载对话框
 */
public final class WaitDialog {

    public static final class Builder {

        private final Context mContext;
        /**
         * By default the dialog can be dismissed.
         */
        private boolean mCancelable = true;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public BaseDialog create() {
            BaseDialog dialog = new BaseDialog(mContext);
            // The layout is inflated without a parent and then set as the dialog's whole content.
            WaitDialogBinding binding = WaitDialogBinding.inflate(LayoutInflater.from(mContext));
            dialog.setContentView(binding.getRoot());
            dialog.setCancelable(mCancelable);
            // One flag controls both back-key cancelling and dismissal by touching outside.
            dialog.setCanceledOnTouchOutside(mCancelable);
            return dialog;
        }
    }
}
