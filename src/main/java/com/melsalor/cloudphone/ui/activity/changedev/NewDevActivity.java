/*
 * Guides the user through replacing the cloud phone identified by the static podId: shut it down
 * first, then ask the server for a new device. The current state is read from the pod-detail
 * endpoint once in initData and then every 5 seconds while the screen is resumed. getPodState
 * turns that numeric state into a status text and decides which of the two buttons is enabled.
 * Only a running pod (state 1) can be shut down, and only a powered-off pod (state 2) can be
 * replaced. Each network callback that touches views wraps the update in runOnUiThread, so the
 * views change on the UI thread whatever thread the callback arrives on.
 */
package com.melsalor.cloudphone.ui.activity.changedev;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.call.DevAllInfoCall;
import com.melsalor.cloudphone.call.PowerOffCall;
import com.melsalor.cloudphone.http.NewOkHttp;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.http.mode.DevAllInfo;
import com.melsalor.cloudphone.manager.ActivityOperateManager;
import com.melsalor.cloudphone.ui.activity.MainActivity;
import com.melsalor.cloudphone.utils.DialogUtils;
import com.melsalor.cloudphone.utils.GsonTools;
import com.melsalor.cloudphone.utils.LogUtils;
import com.melsalor.cloudphone.utils.ToastIos;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 描述：新机引导界面
 */
public class NewDevActivity extends AppActivity {


    /**
     * Back control; tapping it only finishes this screen.
     */
    LinearLayout log_back;
    /**
     * tv_temu_zb is the shutdown button and tv_temu_ghxj the new-device button; their enabled
     * state and background are rewritten on every state poll.
     */
    TextView tv_temu_zb,tv_temu_ghxj;
    /**
     * Static, so the value is shared by every instance of this screen; it starts empty, and the
     * shutdown, detail and new-device requests all target whatever it holds when they are sent.
     */
    public static String podId = "";

    TextView tvDevState;

    /**
     * Non-null only between onResume and onPause; the null check in onResume relies on this to
     * avoid scheduling a second polling timer.
     */
    private Timer myTimer;

    int alterIndex = 0;


    /**
     * The click listeners and the state handler dereference these fields, so they must be bound
     * before any of them runs.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        log_back = findViewById(R.id.log_back);

        tv_temu_zb = findViewById(R.id.tv_temu_zb);
        tv_temu_ghxj = findViewById(R.id.tv_temu_ghxj);

        tvDevState = findViewById(R.id.tvDevState);

    }

    @Override
    protected void iniEvent() {
        log_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_temu_zb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the static podId, so the pod shut down is the same one whose state is
                // being polled.
                powerOffPod(podId, new PowerOffCall() {
                    @Override
                    public void succeed() {

                        // Greys out the shutdown button right away, so it cannot be tapped again
                        // before the next poll reports state 3 or 2.
                        NewDevActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv_temu_zb.setEnabled(false);
                                tv_temu_zb.setBackground(getResources().getDrawable(R.drawable.bg_tv_gray));
                                tvDevState.setText("云机正在关机");
                                ToastIos.getInstance().show("已请求关机，请等待云机状态更新");
                            }
                        });

                    }

                    @Override
                    public void fail(String msg) {
                        ToastIos.getInstance().show(msg);
                    }
                });
            }
        });

        tv_temu_ghxj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                oneKeyNewMobile();
            }
        });



    }

    /**
     * 云机关机
     */
    public synchronized void powerOffPod(String podId, PowerOffCall writeText) {
        // Millisecond timestamp passed with the request; inside the listener, each callback's own
        // qrsCode parameter shadows this local.
        long qrsCode = new Date().getTime();

        Map<String, Object> map = new HashMap<>();
        // Gson serialises the empty map as {}, so the request carries an empty JSON body.
        String json = new Gson().toJson(map);
        LogUtils.e("关机 powerOffPod " + json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        try {
            // Pod id goes into the URL via InsHttpApi.powerOffPod; the three outcome callbacks
            // below each end in exactly one call on writeText.
            NewOkHttp.getOkHttp(this).request(RequestType.GET, InsHttpApi.powerOffPod(podId), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogUtils.e("powerOnPod =======qrsCode  " + qrsCode + " onStart ");
                }

                @Override
                public void onSuccess(String response, int statusCode, long qrsCode) {
                    LogUtils.e("powerOnPod =======qrsCode  " + qrsCode + " response " + response);
                    // The response body is not parsed; any onSuccess counts as the shutdown being
                    // accepted.
                    writeText.succeed();
                }

                @Override
                public void onFailure(Message msg, int statusCode, long qrsCode) {
                    LogUtils.e("powerOnPod =======qrsCode  " + qrsCode + " onFailure " + msg.obj.toString());
                    // Only the status code is reported, e.g. a 500 gives "异常:【500】".
                    writeText.fail("异常:【" + statusCode + "】");
                }

                @Override
                public void onError(String Error, int statusCode, long qrsCode) {
                    LogUtils.e("powerOnPod =======qrsCode  " + qrsCode + " onError " + Error);
                    writeText.fail("异常:【" + Error + "】");
                }
            }, requestBody, false, qrsCode);
        } catch (Throwable t) {
            // Turns any exception thrown while building or dispatching the request into the same
            // fail path.
            writeText.fail("异常:" + t.getMessage());
        }
    }

    /**
     * 一键新机/换机
     *
     */
    public void oneKeyNewMobile() {
        long qrsCode = new Date().getTime();//时间戳
        Map<String, Object> map = new HashMap<>();
        // With podId "p1" the body becomes {"brand":"OPPO","type":"1","podIdList":["p1"]}, with
        // key order following the HashMap.
        map.put("brand", "OPPO");

        String url = InsHttpApi.oneKeyNewMobile();
        map.put("type", "1");

        List<String> podIdS = new ArrayList<>();
        podIdS.add(podId);
        // A list holding just the current pod, converted with fastjson before Gson serialises the
        // whole map.
        map.put("podIdList", JSON.toJSON(podIdS));

        String json = new Gson().toJson(map);
        LogUtils.e("一键新机/换机 oneKeyNewMobile " + json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        try {
            NewOkHttp.getOkHttp(this).request(RequestType.POST, url, new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogUtils.e("oneKeyNewMobile =======qrsCode  " + qrsCode + " onStart ");
                    // The progress dialog opened here is closed by each of the three terminal
                    // callbacks below.
                    showDialog();
                }

                @Override
                public void onSuccess(String response, int statusCode, long qrsCode) {
                    LogUtils.e("oneKeyNewMobile =======qrsCode  " + qrsCode + " response " + response);
                    hideDialog();

                    // The hint dialog's runnable starts MainActivity and finishes this screen, so
                    // the user goes back to the list only after acknowledging the message.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String content = "申请已提交，切换新机过程中将无法启动云机，新机需要安装应用，全程大约10分钟左右，请耐心等待\n点击确定，回到云机列表";
                            DialogUtils.dialogHint(NewDevActivity.this, "温馨提示", content, false, new Runnable() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ActivityOperateManager.getInstance().startActivity(NewDevActivity.this, MainActivity.class);
                                            finish();
                                        }
                                    });
                                }
                            });
                        }
                    });
                }

                @Override
                public void onFailure(Message msg, int statusCode, long qrsCode) {
                    LogUtils.e("activationWorking =======qrsCode  " + qrsCode + " onFailure " + msg.obj.toString());
                    hideDialog();
                    // Failures get a generic message; the status code appears only in the log.
                    showErrorToast("操作失败");
                }

                @Override
                public void onError(String Error, int statusCode, long qrsCode) {
                    LogUtils.e("activationWorking =======qrsCode  " + qrsCode + " onError " + Error);
                    hideDialog();
                    // Errors prefix the server message with a fixed code so the toast can be told
                    // apart from the failure case.
                    showErrorToast("ERR:【30003】" + Error);
                }
            }, requestBody, false, qrsCode);
        } catch (Throwable t) {

        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The tv_temu_zb check ensures initView has bound the views; the first tick comes 5000 ms
        // after resume and then every 5000 ms, with initData covering the initial read.
        if (tv_temu_zb != null && myTimer == null) {
            myTimer = new Timer();
            myTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the Timer's background thread, so the poll is posted to
                    // the UI thread.
                    NewDevActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getPodState();
                        }
                    });
                }
            }, 5000, 5000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops polling while the screen is not in the foreground; resetting to null lets the next
        // onResume create a fresh timer, because a cancelled Timer cannot be scheduled again.
        if (myTimer != null) {
            myTimer.cancel();
            myTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void initData() {
        // Reads the state immediately so the buttons are correct before the first 5-second timer
        // tick.
        getPodState();
    }


    /**
     * 0  开机中
     * 1 已开机
     * 2 已关机
     * 3 关机中
     * 4 重启中
     */
    public void getPodState() {
        // Only state 1 enables the shutdown button and only state 2 enables the new-device button;
        // states 0, 3 and 4 and any unknown value disable both.
        getPodDetail(new DevAllInfoCall() {
            @Override
            public void stateCall(int state) {
                NewDevActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (state == 0) {
                            tvDevState.setText("云机开机中，请稍后");

                            tv_temu_zb.setEnabled(false);
                            tv_temu_zb.setBackground(getResources().getDrawable(R.drawable.bg_tv_gray));
                            tv_temu_ghxj.setEnabled(false);
                            tv_temu_ghxj.setBackground(getResources().getDrawable(R.drawable.bg_tv_gray));

                        } else if (state == 1) {
                            tvDevState.setText("云机开机完成，请准备");

                            tv_temu_zb.setBackground(getResources().getDrawable(R.drawable.bg_tv_def));
                            tv_temu_zb.setEnabled(true);

                            tv_temu_ghxj.setEnabled(false);
                            tv_temu_ghxj.setBackground(getResources().getDrawable(R.drawable.bg_tv_gray));
                        } else if (state == 2) {
                            tvDevState.setText("云机关机完成，可更换新机");

                            tv_temu_zb.setEnabled(false);
                            tv_temu_zb.setBackground(getResources().getDrawable(R.drawable.bg_tv_gray));

                            tv_temu_ghxj.setEnabled(true);
                            tv_temu_ghxj.setBackground(getResources().getDrawable(R.drawable.bg_tv_def));

                        } else if (state == 3) {
                            tvDevState.setText("云机关机中，请稍后");

                            tv_temu_zb.setEnabled(false);
                            tv_temu_zb.setBackground(getResources().getDrawable(R.drawable.bg_tv_gray));
                            tv_temu_ghxj.setEnabled(false);
                            tv_temu_ghxj.setBackground(getResources().getDrawable(R.drawable.bg_tv_gray));

                        } else if (state == 4) {
                            tvDevState.setText("云机重启中，请稍后");
                            // Unlike the other states, this also shows a toast, which repeats on
                            // every 5-second poll for as long as the pod reports restarting.
                            ToastIos.getInstance().show("云机重启中，请稍后");
                            tv_temu_zb.setEnabled(false);
                            tv_temu_zb.setBackground(getResources().getDrawable(R.drawable.bg_tv_gray));
                            tv_temu_ghxj.setEnabled(false);
                            tv_temu_ghxj.setBackground(getResources().getDrawable(R.drawable.bg_tv_gray));
                        } else {
                            // Any code outside 0–4, for example -1 or 7, lands here.
                            tvDevState.setText("云机状态异常，请稍后");
                            tv_temu_zb.setEnabled(false);
                            tv_temu_zb.setBackground(getResources().getDrawable(R.drawable.bg_tv_gray));
                            tv_temu_ghxj.setEnabled(false);
                            tv_temu_ghxj.setBackground(getResources().getDrawable(R.drawable.bg_tv_gray));
                        }

                    }
                });
            }

            @Override
            public void fail() {
                NewDevActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only enablement changes here; the backgrounds keep whatever the last
                        // successful poll set.
                        tv_temu_zb.setEnabled(false);
                        tv_temu_ghxj.setEnabled(false);
                        ToastIos.getInstance().show("获取云机状态失败");
                    }
                });
            }
        });
    }


    /**
     * 获取云机详情
     */
    public synchronized void getPodDetail(DevAllInfoCall devAllInfoCall) {
        // Same timestamp scheme as the other requests, one per poll.
        long qrsCode = new Date().getTime();//时间戳

        Map<String, Object> map = new HashMap<>();
        String json = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        try {
            NewOkHttp.getOkHttp(this).request(RequestType.GET, InsHttpApi.getPodDetail(podId), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogUtils.e("getPodDetail =======qrsCode  " + qrsCode + " onStart ");
                }

                @Override
                public void onSuccess(String response, int statusCode, long qrsCode) {
                    LogUtils.e("getPodDetail =======qrsCode  " + qrsCode + " response " + response);
                    // The whole response is mapped to DevAllInfo; a null result goes to fail,
                    // otherwise getOnline supplies the state code handled in getPodState.
                    DevAllInfo localPhone = GsonTools.parseJsonWithGson(response, DevAllInfo.class);
                    if (localPhone != null) {
                        devAllInfoCall.stateCall(localPhone.getOnline());
                    } else {
                        devAllInfoCall.fail();
                    }
                }

                @Override
                public void onFailure(Message msg, int statusCode, long qrsCode) {
                    LogUtils.e("getPodDetail =======qrsCode  " + qrsCode + " onFailure " + msg.obj.toString());
                    devAllInfoCall.fail();
                }

                @Override
                public void onError(String Error, int statusCode, long qrsCode) {
                    LogUtils.e("getPodDetail =======qrsCode  " + qrsCode + " onError " + Error);
                    // On error the server message is shown here and fail then shows its own toast,
                    // so one failed poll produces two toasts.
                    showErrorToast(Error);
                    devAllInfoCall.fail();
                }
            }, requestBody, false, qrsCode);
        } catch (Throwable t) {
            // Exceptions raised while issuing the request also end in fail, which disables both
            // buttons.
            devAllInfoCall.fail();
        }

    }


    @Override
    protected int getLayoutId() {
        // Layout must contain every view id looked up in initView.
        return R.layout.activity_newdev;
    }

    @Override
    public TitleBar getTitleBar() {
        // Returns null, so this screen hands no TitleBar to the base activity.
        return null;
    }

}
