package com.nortetec.base;

import android.util.Base64;

import com.nortetec.base.support.ScreenshotLog;

import java.util.List;

/**
 * Base listener where only onPlayError must be implemented; every other callback does nothing by
 * default. Several overloads forward to a shorter form, so overriding the short form is enough for
 * both.
 */
public abstract class SWDataSourceListener implements Player.PlayerEventListener, Player.ScreenEventListener {

    /**
     * Values passed to onStreamingProtocol.
     */
    public static final int STREAMING_PROTOCOL_TCP = 1;
    public static final int STREAMING_PROTOCOL_WEBRTC = 2;
    private static final String TAG = "SWDataSourceListener";

    /**
     * 回调播放过程中各类错误或异常
     *
     * @param player   播放器
     * @param code     错误码
     * @param errorMsg 错误描述
     */
    @Override
    public abstract void onPlayError(Player player, int code, String errorMsg);

    /**
     * 播放信息
     *
     * @param info
     */
    public void onPlayInfo(String info) {
    }

    /**
     * 播放资源显示区域发生改变.
     *
     * @param sarNum 资源分辨率宽度
     * @param sarDen 资源分辨率高度
     */
    @Override
    public void onVideoSizeChanged(Player player, int sarNum, int sarDen) {
        // Drops the player and forwards to the two-argument overload.
        onVideoSizeChanged(sarNum, sarDen);
    }

    /**
     * 获取视频截屏
     *
     * @param date     时间
     * @param bitmap   图片
     * @param bmWidth  长
     * @param bmHeight 高
     */
    public void onGameScreenshots(final String date, final String bitmap,
                                  final int bmWidth, final int bmHeight) {
        // The date is logged on the calling thread. Each call then starts a new thread, so the
        // screenshot work never blocks the caller.
        ScreenshotLog.log(date);
        // 在子线程中处理截图
        new Thread(new GameScreenshotTask(SWDataSourceListener.this, date, bitmap, bmWidth, SWDataSourceListener.this, bmHeight)).start();
    }


    /**
     * 屏幕旋转通知
     */
    public void onScreenRotation(int bouncePixel){}

    /**
     * 屏幕旋转通知
     *
     * @param player   播放器
     * @param rotation 旋转方向
     */
    @Override
    public void onScreenRotation(Player player, int rotation){}


    /**
     * 回调接口
     *
     * @param remainTime 剩余使用时间 单位秒
     */
    public void onControlTime(int remainTime){}

    /**
     * 云端应用事件回调
     *
     * @param type   事件类型
     * @param result 事件结果
     */
    public void onCloudAppEvent(int type, int result) {
    }

    /**
     * 云端应用事件通知
     *
     * @param message 事件消息
     */
    public void onCloudAppNotification(String message) {
    }

    /**
     * 当前控制模式通知
     *
     * @param controlType 云端控制模式
     */
    public void onControlVideo(int controlType, int bouncePixel){ }


    /**
     * 云端应用主动通知
     *
     * @param type    通知内容的类型
     * @param payload 通知内容数据
     */
    public void onCloudNotify(int type, String payload) {
    }

    /**
     * 播放器 连接成功
     *
     */
    public void onConnected(){}

    /**
     * 播放器 基础异常断开 信令异常断开等
     *
     * @param leftTime 不用管
     * @param reason   断开原因
     */
    public void onDisconnected(int leftTime, int reason){}

    /**
     * 播放器 基础异常断开 信令异常断开等
     *
     * @param enRecoverable 不用管
     * @param reason        断开原因
     */
    public void onDisconnected(boolean enRecoverable, int reason) {
    }

    /**
     * 播放器 基础异常断开 信令异常断开等
     *
     * @param enRecoverable 不用管
     * @param reason        断开原因
     * @param description   断开原因描述
     */
    public void onDisconnected(boolean enRecoverable, int reason, String description) {
    }

    /**
     * 信令重连回调
     *
     * @param times
     */
    public void onReconnecting(int times, int lag){
        // The lag value is dropped, and only the retry count reaches the one-argument overload.
        onReconnecting(times);
    }

    /**
     * 信令重连回调
     *
     * @param times
     */
    public void onReconnecting(int times){}

    /**
     * 控制频率查询回复
     *
     * @param remainFreq 剩余有效的控制频率（每次外部触控事件消耗1个控频点数）
     */
    public void onControlQueryAuthReq(int remainFreq) {
    }

    public void onSensorInput(int sensorID, int interSensor, String deviceId) {
        // deviceId is dropped before forwarding.
        onSensorInput( sensorID, interSensor);
    }

    public void onSensorInput(int sensorID, int interSensor) {
    }


    /**
     * 控制频率变更通知
     *
     * @param remainFreq 剩余有效的控制频率（每次外部触控事件消耗1个控频点数）
     */
    public void onControlAuthChangeNotify(int remainFreq) {
    }

    /**
     * 超时回调
     *
     * @param timeType    超时类型，暂时只有 1.启动超时
     * @param intervalSSS 超时等待的时间，单位毫秒
     */
    public void onTimeOut(int timeType, long intervalSSS) {
    }


    /**
     * 暂不支持
     *
     * @param nTelCallType 电话状态类型 1呼叫中,2响铃,3接通,4挂机
     */
    public void onTelphoneCall(String nTelCallType) {

    }

    /**
     * 告知用户 用户个数发生变化
     *
     * @param nType 用户数量
     */
    public void onControlUserCount(int nType) {
    }

    /**
     * 软键盘类型
     *
     * @param type 1为弹窗软键盘，2系统弹框键盘
     */
    public void onKeyboardType(int type) {

    }

    /**
     * 点击软键盘上的弹窗键盘
     *
     * @param isShow 0=已被点
     *               1=未选
     */
    public void onRemoteKeyboardActive(int isShow) {

    }

    /**
     * 点击软键盘上的弹窗键盘
     *
     * @param isShow 0=已被点
     *               1=未选
     */
    public void onRemoteEditModeActive(int isShow) {

    }

    /**
     * 请求屏幕共享权限
     */
    public void onRequestPermission(String msg) {

    }

    /**
     * 从远端复制的文本通知
     *
     * @param text 剪切板来自远端的文本内容
     */
    public void onCopyFromRemote(String text) {

    }

    /**
     * 上传至远端剪切板结果
     *
     * @param result 上传结果
     */
    public void onCopyToRemoteRes(int result) {

    }

    /**
     * 映射码流协议通知
     *
     * @param protocol {@link #STREAMING_PROTOCOL_TCP} 或 {@link #STREAMING_PROTOCOL_WEBRTC}
     */
    public void onStreamingProtocol(int protocol) {

    }

    /**
     * 透传消息回调数据, 将Base64文本解码后转给二进制版本
     *
     * @param id         透传消息类型
     * @param itemKey    透传消息的数据key
     * @param itemSize   透传消息-数据length
     * @param dataString Base64编码的数据内容
     */
    @Deprecated
    public void onTransparentMsg(int id, int itemKey, int itemSize, String dataString, String byteData) {
        // Any exception, including malformed Base64 or a null string, is caught, and the byte[]
        // overload is then never called for that message.
        try {
            byte[] data = Base64.decode(dataString, Base64.DEFAULT);
            onTransparentMsg(id, itemKey, itemSize, data, byteData);
        } catch (Exception e) {

        }
    }

    /**
     * 透传消息回调数据
     *
     * @param id      透传消息类型
     * @param itemKey 透传消息的数据key
     * @param data    数据内容
     */
    public void onTransparentMsg(int id, String itemKey, String data) {

    }

    /**
     * 透传消息回调数据
     *
     * @param id,       透传消息类型
     * @param itemKey,  透传消息-数据key
     * @param itemSize, 透传消息-数据length
     * @param data,     透传消息-数据内容
     */
    @Deprecated
    public void onTransparentMsg(int id, int itemKey, int itemSize, byte[] data, String byteData) {
    }

    /**
     * 透传消息发送失败后的回调通知
     */
    public void onTransparentMsgFail(int type, String itemKey, String routProtocol) {
    }

    /**
     * 设置近屏遮罩
     *
     * @param output 遮罩范围 0~1
     */
    public void onOutputBright(float output) {
    }

    /**
     * 视频截屏
     *
     * @param path 本地路径
     * @param data 二进制文件
     */
    public void onGameScreenshots(String path, byte[] data) {

    }

    /**
     * 云手机屏幕录屏后，把录屏视频回传；
     * 该接口按照业务端的录屏规则，把对应规则下的本地视频路径回调
     *
     * @param localUrl 本地录屏要保存的路径
     * @param videoID  下载视频的文件名(含后缀)
     * @param videoLen 录屏的视频长度，单位秒
     */
    public void onGameVideo(String localUrl, String videoID, int videoLen) {

    }

    /**
     * 上报解码器类型 0未知解码器，1硬解，2软解，3混合模式
     *
     * @param decodeType 解码器类型
     */
    public void onDecodeVideoType(int decodeType) {

    }

    /**
     * 导航栏状态通知
     *
     * @param state 状态
     */
    public void onNavBarState(int state) {
    }

    /**
     * 支持的加密方式
     */
    public void onSupportMsgEncryptTypes(List<Integer> list) {

    }
    /**
     * 首帧渲染完成
     *
     */
    @Override
    public void onRenderedFirstFrame(Player player, int sarNum, int sarDen){

    }
}
