/*
 * Demo screen that starts the BcpOemSdk flow from an auth code, merchant id and client id. All
 * wiring happens in initView; initData and iniEvent are empty. The privacy radio button starts
 * checked, must be checked to start, and reports later changes to BcpOemSdk.agreePrivacy. A
 * progress bar is visible while bcpOemStart runs and is hidden in both the success and error
 * callbacks.
 */
package com.melsalor.cloudphone.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Toast;

import com.baidu.bcpoem.core.BcpOemSdk;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.app.AppActivity;
import com.hjq.bar.TitleBar;

public class OemDemoActivity extends AppActivity {

    private static final String TAG = "OemDemoActivity";

    ProgressBar bar;

    EditText etCode;
    EditText etMerchantId;
    EditText etClientId;
    RadioButton agreePrivacy;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_oem_demo_activity;
    }

    @Override
    public TitleBar getTitleBar() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        bar = findViewById(R.id.pb);

        etCode = findViewById(R.id.et_code);
        etMerchantId = findViewById(R.id.merchant_id);
        etClientId = findViewById(R.id.client_id);
        agreePrivacy = findViewById(R.id.btn_agree_privacy);
        Log.d(TAG, "version:" + BcpOemSdk.getInstance().getVersion());

        // Set before the change listener is attached below, so this initial check is not sent to
        // agreePrivacy.
        agreePrivacy.setChecked(true);

        findViewById(R.id.btn_auth).setOnClickListener(view -> {
            if ( ! agreePrivacy.isChecked()) {
                Toast.makeText(OemDemoActivity.this, "先同意隐私协议", Toast.LENGTH_SHORT).show();
                return;
            }
            String authCode = etCode.getText().toString().trim();
            String merchantId = etMerchantId.getText().toString().trim();
            String clientId = etClientId.getText().toString().trim();
            // Only the auth code is required; empty merchant and client ids are passed on
            // unchanged.
            if (TextUtils.isEmpty(authCode)) {
                Toast.makeText(OemDemoActivity.this, "授权code不能为空", Toast.LENGTH_SHORT).show();
                return;
            }

            bar.setVisibility(View.VISIBLE);
            // The device argument is Build.DEVICE; the result arrives asynchronously through
            // BcpOemCallback.
            BcpOemSdk.getInstance().bcpOemStart(this, clientId, merchantId, authCode, Build.DEVICE, "oemtest21434325", new BcpOemSdk.BcpOemCallback() {
                @Override
                public void onSuccess() {
                    bar.setVisibility(View.GONE);
                    Toast.makeText(OemDemoActivity.this, "启动成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(int errorCode, String message) {
                    bar.setVisibility(View.GONE);
                    Toast.makeText(OemDemoActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            });
        });

        // Each later check or uncheck is forwarded to the SDK's privacy consent.
        agreePrivacy.setOnCheckedChangeListener((buttonView, isChecked) -> BcpOemSdk.getInstance().agreePrivacy(isChecked));

        findViewById(R.id.btn_out).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void iniEvent() {

    }
}
