/*
 * Shows a centered, full-width coupon popup with an amount, an expiry text, a close icon and a
 * use-now image button. Callers chain the setters to fill the two texts and attach listeners, then
 * show it. The popup also closes on back press or on a touch outside it.
 */
package com.melsalor.cloudphone.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsalor.cloudphone.R;

public class CouponRedEnvelopeDialog  extends Dialog {

    Context mContext;
    private ImageView iv_close_dialog,iv_now_btn;
    private TextView tv_couponAmount,tv_expiration_time;

    public CouponRedEnvelopeDialog(Context context) {
        super(context, R.style.UpdateDialog2);
        this.mContext = context;
        initView();
    }

    /**
     * The text is shown exactly as given, so any currency sign or formatting has to be in the
     * string already.
     */
    public CouponRedEnvelopeDialog setCouponAmount(String amount) {
        tv_couponAmount.setText(amount);
        return this;

    }


    public CouponRedEnvelopeDialog setExpirationTime(String time) {
        tv_expiration_time.setText(time);
        return this;

    }

    public CouponRedEnvelopeDialog setCloseOnClickListener(View.OnClickListener listener) {
        iv_close_dialog.setOnClickListener(listener);
        return this;
    }


    /**
     * Neither click listener closes the popup by itself; the caller's listener must call dismiss
     * when the popup should go away.
     */
    public CouponRedEnvelopeDialog setNowUsrOnClickListener(View.OnClickListener listener) {
        iv_now_btn.setOnClickListener(listener);
        return this;
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_coupon_red_envelope_dialog, null);
        iv_close_dialog=(ImageView) view.findViewById(R.id.iv_close_dialog);
        iv_now_btn=(ImageView) view.findViewById(R.id.iv_now_btn);
        tv_couponAmount=(TextView) view.findViewById(R.id.tv_couponAmount);
        tv_expiration_time=(TextView) view.findViewById(R.id.tv_expiration_time);

        //设置内容区域
        setContentView(view);
        //设置点击外部区域是否可取消弹窗
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        //设置布局的宽高
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
