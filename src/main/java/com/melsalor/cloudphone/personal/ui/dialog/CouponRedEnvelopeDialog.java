/*
 * Shows a centred coupon popup with an amount, an expiry line and two image buttons. The
 * constructor inflates and binds everything through initView, and callers fill in the text and
 * attach listeners with chained setters before showing it. Unlike the settings dialog, it can also
 * be closed by the back key or a tap outside, in addition to whatever the close listener does.
 */
package com.melsalor.cloudphone.personal.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsalor.cloudphone.R;

/**
 * 优惠券红包领取
 */
public class CouponRedEnvelopeDialog extends Dialog {

    private TextView tv_couponAmount = null;
    private TextView tv_expiration_time = null;

    //关闭
    private ImageView iv_close_dialog = null;
    //立即使用
    private ImageView iv_now_btn = null;
    Context mContext;

    public CouponRedEnvelopeDialog(Context mContext) {
        super(mContext,  R.style.UpdateDialog2);
        this.mContext = mContext;
        initView();
    }

    /**
     * Text is shown exactly as given, so any currency sign or formatting must already be in the
     * string.
     */
    public CouponRedEnvelopeDialog setCouponAmount(String couponAmount){
        tv_couponAmount.setText(couponAmount);
        return this;
    }

    public CouponRedEnvelopeDialog setExpirationTime(String expirationTime){
        tv_expiration_time.setText(expirationTime);
        return this;
    }

    /*
     * Description:关闭
     */
    public CouponRedEnvelopeDialog setCloseOnClickListener(View.OnClickListener listener){
        iv_close_dialog.setOnClickListener(listener);
        return this;
    }

    /*
     * Description:立即使用
     */
    public CouponRedEnvelopeDialog setNowUsrOnClickListener(View.OnClickListener listener){
        iv_now_btn.setOnClickListener(listener);
        return this;
    }

    private void initView(){
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_coupon_red_envelope_dialog,null);

        iv_close_dialog = view.findViewById(R.id.iv_close_dialog);
        iv_now_btn = view.findViewById(R.id.iv_now_btn);
        tv_couponAmount = view.findViewById(R.id.tv_couponAmount);
        tv_expiration_time = view.findViewById(R.id.tv_expiration_time);

        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        // Full width (-1, MATCH_PARENT) and wrapped height (-2, WRAP_CONTENT), centred on screen.
        dialogWindow.setLayout(-1, -2);
    }
}
