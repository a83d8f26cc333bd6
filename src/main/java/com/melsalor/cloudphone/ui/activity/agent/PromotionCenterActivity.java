/*
 * Shows a promotion page: it fetches the banners for the "extend"/"common" pair, shows the first
 * banner's image as a poster, then requests the user's invitation code. It puts that code into the
 * first banner's link in place of the literal text "valueCode". The finished link is shown as text
 * and encoded into a QR code with the app icon drawn in its center. The two requests are chained,
 * so the code is only requested after a non-empty banner list arrives. If the banner list is empty
 * or its request fails, the page shows no link and no QR code.
 */
package com.melsalor.cloudphone.ui.activity.agent;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.bean.Banner;
import com.melsalor.cloudphone.http.NewOkHttp;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.AppTool;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.GlideUtils;
import com.melsalor.cloudphone.utils.LogUtils;
import com.melsalor.cloudphone.utils.ToastIos;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;

import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Description:   分销中心
 */
public class PromotionCenterActivity extends AppActivity {


    private ToolBar toolBar;
    /**
     * Holds the finished invitation link once showInvite has run; the copy button reads its text
     * back from here rather than keeping a separate field.
     */
    private TextView tv_invite_link;
    private TextView tv_copy_link;
    private ImageView iv_poster;
    /**
     * Receives the QR bitmap with the logo already composed onto it.
     */
    private ImageView iv_qrcode;

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolBar=findViewById(R.id.tool);
        tv_invite_link=findViewById(R.id.tv_invite_link);
        tv_copy_link=findViewById(R.id.tv_copy_link);
        iv_poster=findViewById(R.id.iv_poster);
        iv_qrcode=findViewById(R.id.iv_qrcode);
    }

    @Override
    protected void iniEvent() {
        // The left toolbar icon is the only exit this screen wires up itself; it just closes the
        // activity.
        toolBar.setLeftIvClick(v -> {
            finish();
        });


        // Copies the trimmed link text and echoes it in a toast; any Throwable from the clipboard
        // call is turned into a failure toast instead of propagating.
        tv_copy_link.setOnClickListener(v->{
            try {
                AppTool.copy(getApplication(),tv_invite_link.getText().toString().trim());
                ToastIos.getInstance().show("复制链接: "+tv_invite_link.getText().toString().trim());
            }catch (Throwable t){
                ToastIos.getInstance().show("复制失败 ");
            }
        });

    }

    @Override
    protected void initData() {
        // Keyboard-hiding errors are swallowed so they cannot stop the status bar setup and banner
        // request below.
        try {
            DeviceUtils.hideSoftKeyboard(this, toolBar);
        }catch (Throwable t){}
        // Makes the status bar translucent with the toolbar offset beneath it, and switches to
        // dark status bar icons for a light background.
        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        StatusBarUtil.setLightMode(this);

        // Starts the chain: banner list, then invitation code, then link text and QR code.
        getBanner("extend","common");
    }

    /**
     * 请求banner图
     */
    private void getBanner(String name,String group){
        // The current time in milliseconds serves as the request identifier that is handed back to
        // every callback as qrsCode.
        long qrsCode = new Date().getTime();
        HashMap<String, String> params = new HashMap<>();
        // The parameter map is empty, so the JSON body is just "{}".
        String json = new Gson().toJson(params);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        try {
            NewOkHttp.getOkHttp(getActivity()).request(RequestType.GET, InsHttpApi.getBanner(name,group), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogUtils.e( "getArticleCategoryList =======qrsCode  "+qrsCode+" onStart ");
                }

                @Override
                public void onSuccess(String response, int requestCode, long qrsCode) {
                    LogUtils.e( "getBanner =======qrsCode  "+qrsCode+" response "+response);
                    hideDialog();
                    // The response body must be a JSON array of Banner objects; fastjson maps each
                    // element onto Banner.
                    List<Banner> beans = JSON.parseArray(response,Banner.class);
                    // Only the first banner is used; for an empty or null list nothing is shown
                    // and no invitation code is requested.
                    if(ValueUtils.isListNotEmpty(beans)){
                       // Image loading touches a view, so it is posted through runOnUiThread,
                       // which runs it at once if already on the main thread.
                       runOnUiThread(()-> GlideUtils.showImage(getActivity(),iv_poster,beans.get(0).getImgUrl()));
                        // Passes the banner's link template on; the code request is started from
                        // this callback rather than from initData.
                        createInvitationCode(beans.get(0).getLinkUrl());
                    }
                }

                @Override
                public void onFailure(Message msg, int requestCode, long qrsCode) {
                    // Failures are only logged, so the poster and QR code simply stay empty.
                    LogUtils.e( "getBanner =======qrsCode  "+qrsCode+" onFailure "+msg.obj.toString());
                }

                @Override
                public void onError(String msg, int requestCode, long qrsCode) {
                    LogUtils.e( "getBanner =======qrsCode  "+qrsCode+" onError "+msg);
                }
            }, body, false, qrsCode);
        }catch (Throwable t){
            LogUtils.e( "getBanner request failed "+t);
            // Covers exceptions thrown while building or sending the request, not server-side
            // errors, which arrive through onFailure or onError.
            ToastIos.getInstance().show("获取海报失败");
        }
    }



    /**
     * 分享链接获取用户邀请码
     * 用户邀请码
     */
    private void createInvitationCode(String url){
        long qrsCode = new Date().getTime();
        HashMap<String, String> params = new HashMap<>();
        String json = new Gson().toJson(params);

        LogUtils.e( "分享链接时生成用户邀请码 createInvitationCode "+json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        try {
            NewOkHttp.getOkHttp(this).request(RequestType.GET, InsHttpApi.createInvitationCode(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogUtils.e( "createInvitationCode =======qrsCode  "+qrsCode+" onStart ");
                    // The loading dialog opens when the request starts and is hidden again in each
                    // of the three outcome callbacks.
                    showDialog();
                }

                @Override
                public void onSuccess(String response, int requestCode, long qrsCode) {
                    LogUtils.e( "createInvitationCode =======qrsCode  "+qrsCode+" response "+response);
                    hideDialog();
                   // showInvite sets text and an image bitmap, so it is run on the main thread.
                   runOnUiThread(()->{
                       // The raw response body is used verbatim as the invitation code, with no
                       // parsing or trimming.
                       showInvite(response,url);
                   });


                }

                @Override
                public void onFailure(Message msg, int requestCode, long qrsCode) {
                    LogUtils.e( "createInvitationCode =======qrsCode  "+qrsCode+" onFailure "+msg.obj.toString());
                    hideDialog();
                }

                @Override
                public void onError(String msg, int requestCode, long qrsCode) {
                    LogUtils.e( "createInvitationCode =======qrsCode  "+qrsCode+" onError "+msg);
                    hideDialog();
                }
            }, body, false, qrsCode);
        }catch (Throwable t){
            LogUtils.e( "createInvitationCode request failed "+t);
            hideDialog();
            // The toast is posted to the main thread because this catch may run off it.
            runOnUiThread(()-> ToastIos.getInstance().show("获取邀请码失败"));
        }
    }



    /**
     * Builds the shareable link and its QR code. For example, template "reg?code=valueCode" with
     * code "AB12" gives "reg?code=AB12". String.replace substitutes every occurrence of
     * "valueCode", not only the first.
     */
    private void showInvite( String invitationCode,String url){
        String link=url.replace("valueCode",invitationCode);
        tv_invite_link.setText(link);
        // 生成二维码
        Bitmap qrCodeImage = generateQRCode(link, 390, 390);

        // 添加Logo到二维码图片
        Bitmap merchantCodeImage=CloudPhoneApplication.getUserChannel().equals("jianshe")?
                BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_jianshe) :
                BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        // The logo is decoded at its native pixel size, is not scaled, and is chosen by user
        // channel: the "jianshe" channel gets its own launcher icon, all others the default one.
        Bitmap qrCodeWithLogo = addLogoToQRCode(qrCodeImage, merchantCodeImage);
        iv_qrcode.setImageBitmap(qrCodeWithLogo);
    }


    /**
     * 生成二维码
     */
    private Bitmap generateQRCode(String content, int width, int height) {
        MultiFormatWriter writer = new MultiFormatWriter();
        try {
            // The margin of 1 keeps a one-module quiet zone. Level H lets a reader recover roughly
            // 30% damaged codewords, which is what lets the centered logo cover modules and still
            // scan.
            Map<EncodeHintType, Object> hintMap = new EnumMap<>(EncodeHintType.class);
            hintMap.put(EncodeHintType.MARGIN, 1); // 设置边距为1
            hintMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H); // 设置纠错级别为H

            // ZXing scales the module grid up to fill the requested 390x390 area and pads any
            // leftover with white, so the matrix is normally exactly that size.
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height, hintMap);
            int imageWidth = bitMatrix.getWidth();
            int imageHeight = bitMatrix.getHeight();
            Bitmap bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
            // Copies the matrix pixel by pixel: set bits become black and clear bits white. For
            // 390x390 this is 152,100 setPixel calls on the main thread.
            for (int x = 0; x < imageWidth; x++) {
                for (int y = 0; y < imageHeight; y++) {
                    bitmap.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            // On an encoding failure the caller receives null instead of a bitmap.
            return null;
        }
    }


    /**
     * 添加LOGO
     */
    private Bitmap addLogoToQRCode(Bitmap qrCodeImage, Bitmap merchantCodeImage) {
        int qrCodeWidth = qrCodeImage.getWidth();
        int qrCodeHeight = qrCodeImage.getHeight();
        int merchantCodeWidth = merchantCodeImage.getWidth();
        int merchantCodeHeight = merchantCodeImage.getHeight();

        // Centers the logo. For example, a 390px code and a 144px icon give x = (390-144)/2 = 123.
        // A logo wider than the code yields a negative offset and is clipped at the edges.
        int x = (qrCodeWidth - merchantCodeWidth) / 2;
        int y = (qrCodeHeight - merchantCodeHeight) / 2;

        // Draws onto a fresh bitmap of the same size and pixel config, leaving the QR bitmap that
        // was passed in untouched.
        Bitmap qrCodeWithLogo = Bitmap.createBitmap(qrCodeWidth, qrCodeHeight, qrCodeImage.getConfig());
        Canvas canvas = new Canvas(qrCodeWithLogo);
        // The order matters: the code goes down first and the logo is drawn over it, hiding the
        // modules beneath it.
        canvas.drawBitmap(qrCodeImage, 0, 0, null);
        canvas.drawBitmap(merchantCodeImage, x, y, null);

        return qrCodeWithLogo;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_promotion_center;
    }

    @Override
    public TitleBar getTitleBar() {
        // No TitleBar is supplied; the custom ToolBar found in initView handles navigation
        // instead.
        return null;
    }



}
