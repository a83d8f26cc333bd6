/*
 * Builds and shows the app's modal dialogs through static methods: each inflates a layout into an
 * AlertDialog with a transparent window background, wires its buttons, and stores the shown dialog
 * in a static field that the listeners later use to dismiss it. Results go back to the caller
 * through the callback interface passed in. Two dialogs run timed pod sequences in which a
 * java.util.Timer ticks once per second and each tick is posted to the UI thread. On each tick a
 * countdown counter and boolean step flags decide when to power the pod off, apply a change, and
 * power it on. The step flags isTurnOff and isTurnOn are shared by dialogNewDev and
 * dialogPodModify, and each of those methods resets them when it is called.
 */
package com.melsalor.cloudphone.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.adapters.BaseListAdapter;
import com.melsalor.cloudphone.adapters.port.IBaseListAdapter;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.call.DialogDefNewDevCall;
import com.melsalor.cloudphone.call.DialogFblCall;
import com.melsalor.cloudphone.call.DialogPLAddCall;
import com.melsalor.cloudphone.call.DialogPodModifyCall;
import com.melsalor.cloudphone.call.PowerOffCall;
import com.melsalor.cloudphone.call.PowerOnCall;
import com.melsalor.cloudphone.call.ResetDevCall;
import com.melsalor.cloudphone.call.UpdatePodDisplayCall;
import com.melsalor.cloudphone.http.mode.ActivationInfo;
import com.melsalor.cloudphone.ui.activity.MainActivity;
import com.melsalor.cloudphone.ui.activity.order.PayOrderActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DialogUtils {
    /**
     * Selected row of the resolution list in dialogFbl. It is static and never reset, so the last
     * choice is preselected the next time the dialog opens; it starts at 0, the first entry.
     */
    public static int index;
    /**
     * Ticker for the dialogNewDev sequence; any running instance is cancelled and replaced when
     * the confirm button is pressed.
     */
    public static Timer myNewDevTimer;
    /**
     * Seconds left in the dialogNewDev sequence; set to 180 on every call and decremented once per
     * tick.
     */
    public static int newDevDownCountTime = 180;
    /**
     * Ticker for dialogSignPayHint. It is cancelled before a new one is created and also cancelled
     * once the status query has been triggered.
     */
    public static Timer signPayTimer;
    public static AlertDialog dialogSignPayHint;
    public static AlertDialog dialogHint;
    public static AlertDialog dialogNewDev;
    /**
     * Step flags for dialogNewDev, all reset at the start of that method. isTurnOff and isTurnOn
     * are also used by dialogPodModify, so opening one of these dialogs clears the other's
     * progress.
     */
    public static boolean isReset = false;
    public static boolean isTurnOff = false;
    public static boolean isNewDev = false;
    public static boolean isTurnOn = false;
    public static AlertDialog dialogDefNewDev;
    public static AlertDialog dialogPLAdd;
    public static AlertDialog dialogPLAddResult;
    /**
     * Backing list for the result adapter; it is rebuilt on every dialogPLAddResult call, and
     * getView reads rows from it directly.
     */
    public static ArrayList<Object> dalogPLAddResultList;
    public static BaseListAdapter dialogPLAddResultAdapter;
    public static Timer myModifyTimer;
    /**
     * Seconds left in the dialogPodModify sequence; set to 60 on every call.
     */
    public static int podModifyDownCountTime = 60;
    public static boolean isPodMdoify = false;
    public static AlertDialog dialogPodModify;
    public static BaseListAdapter dialogFblAdapter;
    public static AlertDialog dialogFbl;
    /**
     * Becomes true once isSignByGoods has been requested, so later ticks cannot request it a
     * second time.
     */
    public static boolean isHttpSignPay;
    /**
     * Countdown shown in the sign-status dialog; set to 30 on each dialogSignPayHint call.
     */
    private static int signPayTime = 30;

    /**
     * 分辨率
     */
    public static void dialogFbl(final Activity activity, final DialogFblCall call) {
        // The layout is inflated with the application context, while the row drawables below are
        // loaded from the activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.UpdateDialog2);
        View contentView = LayoutInflater.from(CloudPhoneApplication.getInstance().getApplicationContext()).inflate(R.layout.dialog_fbl, null);
        ListView lv_fbl = (ListView) contentView.findViewById(R.id.lv_fbl);
        LinearLayout ll_back = (LinearLayout) contentView.findViewById(R.id.ll_back);
        LinearLayout ll_ok = (LinearLayout) contentView.findViewById(R.id.ll_ok);

        // Fixed options. The OK button reports arrayList.get(index), so index must stay below the
        // size of this list, which is 2.
        final List<String> arrayList = new ArrayList<String>();
        arrayList.add("1080x1920");
        arrayList.add("720x1280");

        // Rows are recycled: a new row comes from dialogFblAdapter.getCurrentView(), and its views
        // are cached in a HelpView stored as the row's tag so that a reused row skips
        // findViewById.
        dialogFblAdapter = new BaseListAdapter(activity, R.layout.dialog_fbl_item, arrayList, new IBaseListAdapter() {
            Drawable selectImg = activity.getDrawable(R.drawable.ic_baseline_lens_24);
            Drawable noSelectImg = activity.getDrawable(R.drawable.ic_baseline_panorama_fish_eye_24);

            class HelpView {
                TextView tv_fbl;
                ImageView iv_selected;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                HelpView help = null;
                if (convertView == null) {
                    convertView = dialogFblAdapter.getCurrentView();
                    help = new HelpView();
                    help.tv_fbl = (TextView) convertView.findViewById(R.id.tv_fbl);
                    help.iv_selected = (ImageView) convertView.findViewById(R.id.iv_selected);
                    convertView.setTag(help);
                } else {
                    help = (HelpView) convertView.getTag();
                }

                final String itemData = (String) dialogFblAdapter.getItem(position);
                help.tv_fbl.setText(itemData);
                // Only the row equal to the shared index gets the filled icon. For example, after
                // the second row is tapped, index is 1 and only "720x1280" shows as selected.
                if (position == index) {
                    help.iv_selected.setImageDrawable(selectImg);
                } else {
                    help.iv_selected.setImageDrawable(noSelectImg);
                }
                return convertView;
            }
        });
        lv_fbl.setAdapter(dialogFblAdapter);
        lv_fbl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The list is redrawn only when the tap changes the selection; tapping the
                // selected row does nothing.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (index != position) {
                            index = position;
                            dialogFblAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogFbl.dismiss();
            }
        });
        ll_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen string goes to the callback before the dialog closes. For example,
                // with index 0 the callback receives "1080x1920". Back closes the dialog without
                // reporting anything.
                call.alertFbl(arrayList.get(index));
                dialogFbl.dismiss();
            }
        });
        builder.setView(contentView);
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        alertDialog.show();
        // The back and OK listeners read this field when clicked, so it must hold the dialog that
        // was just shown.
        dialogFbl = alertDialog;
    }


    /**
     * Shows a dialog with no buttons that counts down from 30 seconds while the renewal signing
     * status is awaited. This method never dismisses it; once the count reaches 5 it asks the
     * activity to query the status, once, and stops ticking.
     */
    public static void dialogSignPayHint(final PayOrderActivity activity) {
        // A previous dialog that is still showing is dismissed; one that is no longer showing is
        // only dropped. Either way, the field is overwritten below.
        if (dialogSignPayHint != null && dialogSignPayHint.isShowing()) {
            dialogSignPayHint.dismiss();
        } else if (dialogSignPayHint != null) {
            dialogSignPayHint = null;
        }
        // The per-call state is reset so that a second opening starts again at 30 and can trigger
        // the query again.
        isHttpSignPay = false;
        signPayTime = 30;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_newdev, null);
        final TextView tv_left_btn = (TextView) contentView.findViewById(R.id.tv_left_btn);
        final TextView tv_right_btn = (TextView) contentView.findViewById(R.id.tv_right_btn);
        TextView tv_title = (TextView) contentView.findViewById(R.id.tv_title);
        final TextView tv_hint = (TextView) contentView.findViewById(R.id.tv_hint);
        tv_title.setText("温馨提示");
        tv_hint.setText("正在查询您的续费签约状态，请稍等..." + "\n" + signPayTime + "s");

        tv_left_btn.setVisibility(View.GONE);
        tv_right_btn.setVisibility(View.GONE);
        builder.setView(contentView);
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        alertDialog.show();
        dialogSignPayHint = alertDialog;
        // The old ticker is cancelled first; otherwise two tickers would both decrement the shared
        // signPayTime.
        if (signPayTimer != null) {
            signPayTimer.cancel();
            signPayTimer = null;
        }
        signPayTimer = new Timer();
        // The first tick runs with no delay and then once per second. After n ticks the counter is
        // 30 - n, so it reaches 5 on the 25th tick, about 24 seconds after the dialog opens.
        signPayTimer.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        signPayTime--;
                        tv_hint.setText("正在查询您的续费签约状态，请稍等..." + "\n" + signPayTime + "s");
                        // The query runs on the first tick at or below 5, and the isHttpSignPay
                        // guard keeps any later tick that was already posted from running it
                        // again.
                        if (!isHttpSignPay && signPayTime <= 5) {
                            isHttpSignPay = true;
                            activity.isSignByGoods();
                            signPayTimer.cancel();
                            signPayTimer = null;
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * Generic message dialog with a single OK button. title and hint are concatenated onto an
     * empty string, so a null argument is shown as the text "null". isTouchOut decides whether
     * touching outside cancels the dialog. The callback runs only after OK dismisses the dialog;
     * an outside-touch cancel never runs it.
     */
    public static void dialogHint(Context activity, String title, String hint, boolean isTouchOut, Runnable callback) {
        // Only one hint dialog is kept: a visible one is dismissed before the new one replaces it
        // in the field.
        if (dialogHint != null && dialogHint.isShowing()) {
            dialogHint.dismiss();
        } else if (dialogHint != null) {
            dialogHint = null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_hint, null);
        TextView tv_title = (TextView) contentView.findViewById(R.id.tv_title);
        TextView tv_hint = (TextView) contentView.findViewById(R.id.tv_hint);
        TextView tv_ok = (TextView) contentView.findViewById(R.id.tv_ok);
        tv_title.setText("" + title);
        tv_hint.setText("" + hint);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses through the static field, which by then refers to the most recently
                // shown hint dialog.
                dialogHint.dismiss();
                if (callback != null) {
                    callback.run();
                }
            }
        });
        builder.setView(contentView);
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(isTouchOut);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        alertDialog.show();
        dialogHint = alertDialog;
    }


    /**
     * Shows a confirmation dialog; left only closes it. Right hides the buttons, shows a
     * countdown, and starts a 180-second script that requests power-off, then the one-key
     * new-device call, then power-on, and finally dismisses the dialog and reports completion
     * through call.fix().
     */
    public static void dialogNewDev(final Context activity, final String podId, final ResetDevCall call) {
        // All four step flags start false for each new dialog.
        isReset = false;
        isTurnOff = false;
        isNewDev = false;
        isTurnOn = false;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_newpod_temu, null);
        final LinearLayout ll_bottom = (LinearLayout) contentView.findViewById(R.id.ll_bottom);
        final TextView tv_msg = (TextView) contentView.findViewById(R.id.tv_msg);
        final TextView tv_msg2 = (TextView) contentView.findViewById(R.id.tv_msg2);
        final TextView tv_left_btn = (TextView) contentView.findViewById(R.id.tv_left_btn);
        final TextView tv_right_btn = (TextView) contentView.findViewById(R.id.tv_right_btn);
        final TextView tv_tiem = (TextView) contentView.findViewById(R.id.tv_tiem);
        // The countdown is reset but stays hidden until the user confirms.
        newDevDownCountTime = 180;
        tv_msg.setVisibility(View.VISIBLE);
        tv_msg2.setVisibility(View.GONE);
        tv_tiem.setText(newDevDownCountTime + "s");
        ll_bottom.setVisibility(View.VISIBLE);
        tv_tiem.setVisibility(View.GONE);
        tv_left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogNewDev.dismiss();
            }
        });
        tv_right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_bottom.setVisibility(View.GONE);
                tv_tiem.setVisibility(View.VISIBLE);
                tv_msg.setVisibility(View.GONE);
                tv_msg2.setVisibility(View.VISIBLE);
                // Any ticker left from an earlier confirm is stopped so that only one ticker
                // drives the shared counter and flags.
                if (myNewDevTimer != null) {
                    myNewDevTimer.cancel();
                    myNewDevTimer = null;
                }
                myNewDevTimer = new Timer();
                // The first tick comes after 1 second and later ticks follow at 1-second
                // intervals, so the counter reaches 0 on the 180th tick.
                myNewDevTimer.scheduleAtFixedRate(new TimerTask() {
                    public void run() {
                        // The timer thread only posts; the counter and the flags are changed and
                        // the views are updated on the UI thread through tv_tiem's queue.
                        tv_tiem.post(new Runnable() {
                            @Override
                            public void run() {
                                newDevDownCountTime--;
                                if (newDevDownCountTime > 0) {
                                    tv_tiem.setText(newDevDownCountTime + "s");
                                    // isReset is set on the first tick with time left and is the
                                    // gate for the power-off step.
                                    if (!isReset) {
                                        isReset = true;
                                    }

                                    // On the first tick the counter is 179, which is inside the
                                    // 151 to 180 window and isReset is already true, so power-off
                                    // is requested about 1 second after confirming. isTurnOff
                                    // marks the request as sent, not as successful, and it is set
                                    // even when no fragment is available.
                                    if (newDevDownCountTime > 150 && newDevDownCountTime <= 180 && isReset && !isTurnOff) {
                                        isTurnOff = true;
                                        if (MainActivity.cloudPhoneFragment != null) {
                                            MainActivity.cloudPhoneFragment.powerOffPod(podId, new PowerOffCall() {
                                                @Override
                                                public void succeed() {
                                                }

                                                @Override
                                                public void fail(String reason) {
                                                    // On failure the ticker stops, the failure text
                                                    // replaces the countdown, and the dialog closes 2
                                                    // seconds later. The null check skips all of this
                                                    // once the timer field has been cleared.
                                                    if (myNewDevTimer != null) {
                                                        myNewDevTimer.cancel();
                                                        tv_tiem.setText("关机失败");
                                                        tv_tiem.postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                dialogNewDev.dismiss();
                                                            }
                                                        }, 2000);
                                                    }
                                                }
                                            });
                                        }
                                    }
                                    // The counter first enters the 121 to 150 window at 150, on
                                    // the 30th tick, about 30 seconds after confirming, and the
                                    // one-key new-device call is made once there. It requires only
                                    // that power-off was requested.
                                    if (newDevDownCountTime > 120 && newDevDownCountTime <= 150 && isReset && isTurnOff && !isNewDev) {
                                        isNewDev = true;
                                        call.oneKeyNewDev();
                                    }
                                    // Power-on is requested once when the count is 120 or less, and
                                    // only after the new-device call has been sent.
                                    if (newDevDownCountTime <= 120 && isTurnOff && isNewDev && !isTurnOn) {
                                        // With 1-second ticks this step falls on the 60th tick,
                                        // when the counter is 120. Its failure path mirrors the
                                        // power-off one.
                                        isTurnOn = true;
                                        if (MainActivity.cloudPhoneFragment != null) {
                                            MainActivity.cloudPhoneFragment.powerOnPod(podId, new PowerOnCall() {
                                                @Override
                                                public void succeed() {
                                                }

                                                @Override
                                                public void fail() {
                                                    if (myNewDevTimer != null) {
                                                        myNewDevTimer.cancel();
                                                        tv_tiem.setText("开机失败");
                                                        tv_tiem.postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                dialogNewDev.dismiss();
                                                            }
                                                        }, 2000);
                                                    }
                                                }
                                            });
                                        }
                                    }
                                } else {
                                    // When the counter reaches 0, the ticker stops and the dialog
                                    // closes. call.fix() and the completion toast follow only if
                                    // all three steps were reached, which tells that they were
                                    // requested, not that they succeeded.
                                    myNewDevTimer.cancel();
                                    tv_tiem.setVisibility(View.GONE);
                                    dialogNewDev.dismiss();
                                    if (isTurnOff && isTurnOn && isNewDev) {
                                        ToastIos.getInstance().show("修改已完成");
                                        call.fix();
                                    }
                                }
                            }
                        });
                    }
                }, 1000, 1000);
            }
        });
        builder.setView(contentView);
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        alertDialog.show();
        dialogNewDev = alertDialog;
    }

    /**
     * Confirmation before a one-key new device or a machine change; isChangeMachine selects the
     * title, which then has modelName on a second line, and the warning text. Right closes the
     * dialog and then calls call.fix(); left only closes it.
     */
    public static void dialogDefNewDev(Context activity, DialogDefNewDevCall call, String modelName, boolean isChangeMachine) {
        // A visible earlier instance is dismissed so only one of these confirmations is tracked.
        if (dialogDefNewDev != null && dialogDefNewDev.isShowing()) {
            dialogDefNewDev.dismiss();
        } else if (dialogDefNewDev != null) {
            dialogDefNewDev = null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_newdev, null);
        final TextView tv_left_btn = (TextView) contentView.findViewById(R.id.tv_left_btn);
        final TextView tv_right_btn = (TextView) contentView.findViewById(R.id.tv_right_btn);
        TextView tv_title = (TextView) contentView.findViewById(R.id.tv_title);
        TextView tv_hint = (TextView) contentView.findViewById(R.id.tv_hint);
        if (isChangeMachine) {
            tv_title.setText("一键换机\n" + modelName);
            tv_hint.setText("您选择了一键换机，将更换本机为选定的机型配置，数据将会切换，" + "提交申请后，大约2~3分钟后才换机完成，是否确定操作？");
        } else {
            tv_title.setText("一键新机");
            tv_hint.setText("您选择了一键新机，将重置本机为新的机型配置，本机当前数据可能会全部丢失，是否确定操作？");
        }

        tv_left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDefNewDev.dismiss();
            }
        });

        tv_right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDefNewDev.dismiss();
                call.fix();
            }
        });
        builder.setView(contentView);
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        alertDialog.show();
        dialogDefNewDev = alertDialog;
    }

    /**
     * Shows the outcome of a batch activation: success and failure totals, plus a per-code list
     * only when data has a non-empty voList. Otherwise the list area llData is hidden.
     */
    public static void dialogPLAddResult(Context activity, ActivationInfo.DataDTO data) {
        if (dialogPLAddResult != null && dialogPLAddResult.isShowing()) {
            dialogPLAddResult.dismiss();
        } else if (dialogPLAddResult != null) {
            dialogPLAddResult = null;
        }
        // The old adapter is dropped; a new one is built below only when there are rows to show.
        if (dialogPLAddResultAdapter != null) {
            dialogPLAddResultAdapter = null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_pladd_reslut, null);
        TextView tv_succeedCount = (TextView) contentView.findViewById(R.id.tv_succeedCount);
        TextView tv_failCount = (TextView) contentView.findViewById(R.id.tv_failCount);
        ListView lvPL = (ListView) contentView.findViewById(R.id.lvPL);
        LinearLayout llData = (LinearLayout) contentView.findViewById(R.id.llData);
        final TextView tv_ok = (TextView) contentView.findViewById(R.id.tv_ok);

        // With null data the count views keep whatever text the layout defines.
        if (data != null) {
            tv_succeedCount.setText("" + data.getTotalSuccess());
            tv_failCount.setText("" + data.getTotalFalse());
        }
        if (data != null && data.getVoList() != null && data.getVoList().size() > 0) {
            // A fresh list is made on each call, so rows from an earlier result never mix with the
            // new ones.
            dalogPLAddResultList = new ArrayList<>();
            dalogPLAddResultList.addAll(data.getVoList());
            dialogPLAddResultAdapter = new BaseListAdapter(activity, R.layout.item_activation, dalogPLAddResultList, new IBaseListAdapter() {
                class HelpView {
                    TextView tv_item_code;
                    TextView tv_item_result;
                }

                String nullStr = "";

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    HelpView help = null;
                    if (convertView == null) {
                        convertView = dialogPLAddResultAdapter.getCurrentView();
                        help = new HelpView();
                        help.tv_item_code = (TextView) convertView.findViewById(R.id.tv_item_code);
                        help.tv_item_result = (TextView) convertView.findViewById(R.id.tv_item_result);
                        convertView.setTag(help);
                    } else {
                        help = (HelpView) convertView.getTag();
                    }
                    // Rows are read from the static list that backs the adapter, cast to the
                    // activation item type.
                    final ActivationInfo.DataDTO.VoListDTO itemData = (ActivationInfo.DataDTO.VoListDTO) dalogPLAddResultList.get(position);
                    // Concatenating onto nullStr turns each value into a String, so a null code or
                    // message shows as "null".
                    help.tv_item_code.setText(nullStr + itemData.getActivationCode());
                    help.tv_item_result.setText(nullStr + itemData.getMsg());
                    return convertView;
                }
            });
            llData.setVisibility(View.VISIBLE);
            lvPL.setAdapter(dialogPLAddResultAdapter);
        } else {
            llData.setVisibility(View.GONE);
        }
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPLAddResult.dismiss();
            }
        });
        builder.setView(contentView);
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        alertDialog.show();
        dialogPLAddResult = alertDialog;
    }

    /**
     * Shows a text box for activation codes, one per line. Right validates the lines and hands
     * them to call.checkOk(); left only closes the dialog.
     */
    public static void dialogPLAdd(Context activity, final DialogPLAddCall call) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_pladd, null);
        final TextView tv_left_btn = (TextView) contentView.findViewById(R.id.tv_left_btn);
        final TextView tv_right_btn = (TextView) contentView.findViewById(R.id.tv_right_btn);
        final EditText tv_pl = (EditText) contentView.findViewById(R.id.tv_pl);
        tv_left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPLAdd.dismiss();
            }
        });
        tv_right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation is posted to the button's message queue, so it runs on the UI thread
                // after the click has been handled.
                tv_right_btn.post(new Runnable() {
                    @Override
                    public void run() {
                        // String.split drops trailing empty strings but keeps blank lines in the
                        // middle. Empty input becomes a single empty line, so it fails the length
                        // check.
                        final String[] data = tv_pl.getText().toString().split("\n");
                        boolean ok = true;
                        for (int i = 0; i < data.length; i++) {
                            // Every line must have at least 19 characters, spaces included, since
                            // nothing is trimmed. A single line with 18 characters rejects the
                            // whole batch.
                            if (data[i].length() < 19) {
                                ok = false;
                                break;
                            }
                        }
                        // Only when every line passes is the dialog closed and the whole array
                        // passed on; otherwise a toast is shown and the dialog stays open for
                        // editing.
                        if (ok) {
                            dialogPLAdd.dismiss();
                            call.checkOk(data);
                        } else {
                            ToastIos.getInstance().show("请输入有效激活码");
                        }
                    }
                });
            }
        });
        builder.setView(contentView);
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        alertDialog.show();
        dialogPLAdd = alertDialog;
    }

    /**
     * Confirmation followed by a 60-second script. Power-off is requested as soon as the user
     * confirms, and isTurnOff becomes true only when it succeeds. The ticker then sends the
     * display update with dictStr once, sends power-on once, and at zero dismisses the dialog. The
     * call argument is never used.
     */
    public static void dialogPodModify(Context activity, final String podId, final String dictStr, DialogPodModifyCall call) {
        // These flags are shared with dialogNewDev and reset here; isReset and isNewDev are left
        // as they are.
        isTurnOff = false;
        isPodMdoify = false;
        isTurnOn = false;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_podmodify, null);
        final LinearLayout ll_bottom = (LinearLayout) contentView.findViewById(R.id.ll_bottom);
        final TextView tv_msg = (TextView) contentView.findViewById(R.id.tv_msg);
        final TextView tv_msg2 = (TextView) contentView.findViewById(R.id.tv_msg2);
        final TextView tv_left_btn = (TextView) contentView.findViewById(R.id.tv_left_btn);
        final TextView tv_right_btn = (TextView) contentView.findViewById(R.id.tv_right_btn);
        final TextView tv_tiem = (TextView) contentView.findViewById(R.id.tv_tiem);
        podModifyDownCountTime = 60;
        tv_msg.setVisibility(View.VISIBLE);
        tv_msg2.setVisibility(View.GONE);
        tv_tiem.setText(podModifyDownCountTime + "s");
        ll_bottom.setVisibility(View.VISIBLE);
        tv_tiem.setVisibility(View.GONE);
        tv_left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPodModify.dismiss();
            }
        });
        tv_right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_bottom.setVisibility(View.GONE);
                tv_tiem.setVisibility(View.VISIBLE);
                tv_msg.setVisibility(View.GONE);
                tv_msg2.setVisibility(View.VISIBLE);
                // Unlike dialogNewDev, power-off is requested before the ticker starts. Without a
                // fragment, isTurnOff stays false, so none of the later steps run and the
                // countdown simply runs down to 0.
                if (MainActivity.cloudPhoneFragment != null) {
                    MainActivity.cloudPhoneFragment.powerOffPod(podId, new PowerOffCall() {
                        @Override
                        public void succeed() {
                            // The success flag is set on the UI thread, where the ticker reads it.
                            tv_right_btn.post(new Runnable() {
                                @Override
                                public void run() {
                                    isTurnOff = true;
                                }
                            });
                        }

                        @Override
                        public void fail(String reason) {
                            // This handler uses whatever timer the field holds when the failure
                            // arrives; the new ticker is created just after the request is sent.
                            if (myModifyTimer != null) {
                                myModifyTimer.cancel();
                                tv_tiem.setText("关机失败");
                                tv_tiem.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialogPodModify.dismiss();
                                    }
                                }, 2000);
                            }
                        }
                    });
                }
                // Any ticker from an earlier confirm is replaced, so only one ticker decrements
                // podModifyDownCountTime.
                if (myModifyTimer != null) {
                    myModifyTimer.cancel();
                    myModifyTimer = null;
                }
                myModifyTimer = new Timer();
                myModifyTimer.scheduleAtFixedRate(new TimerTask() {
                    public void run() {
                        tv_tiem.post(new Runnable() {
                            @Override
                            public void run() {
                                podModifyDownCountTime--;
                                if (podModifyDownCountTime > 0) {
                                    tv_tiem.setText(podModifyDownCountTime + "s");
                                    // The window covers counts 30 down to 16. The count reaches 30
                                    // on the 30th tick, and the update is sent once, on the first
                                    // tick in the window after power-off has succeeded. If
                                    // power-off succeeds only after the count drops below 16,
                                    // neither the update nor power-on is ever sent.
                                    if (podModifyDownCountTime > 15 && podModifyDownCountTime <= 30 && isTurnOff && !isPodMdoify) {
                                        isPodMdoify = true;
                                        MainActivity.cloudPhoneFragment.updatePodDisplay(podId, dictStr, new UpdatePodDisplayCall() {
                                            @Override
                                            public void succeed() {
                                            }

                                            @Override
                                            public void fail() {
                                                if (myModifyTimer != null) {
                                                    myModifyTimer.cancel();
                                                    // A failed update stops the ticker and shows its own
                                                    // message for 3 seconds instead of 2 before closing.
                                                    tv_tiem.setText("分辨率修改失败");
                                                    tv_tiem.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            dialogPodModify.dismiss();
                                                        }
                                                    }, 3000);
                                                }
                                            }
                                        });
                                    }
                                    // Power-on is sent once, on the first tick at or below 15
                                    // after the update was sent. The count reaches 15 on the 45th
                                    // tick.
                                    if (podModifyDownCountTime <= 15 && isTurnOff && isPodMdoify && !isTurnOn) {
                                        isTurnOn = true;
                                        MainActivity.cloudPhoneFragment.powerOnPod(podId, new PowerOnCall() {
                                            @Override
                                            public void succeed() {
                                            }

                                            @Override
                                            public void fail() {
                                                if (myModifyTimer != null) {
                                                    myModifyTimer.cancel();
                                                    tv_tiem.setText("开机失败");
                                                    tv_tiem.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            dialogPodModify.dismiss();
                                                        }
                                                    }, 2000);
                                                }
                                            }
                                        });
                                    }
                                } else {
                                    // At zero the dialog always closes; the completion toast
                                    // depends on isTurnOff and isTurnOn, and nothing is reported
                                    // back to the caller.
                                    myModifyTimer.cancel();
                                    tv_tiem.setVisibility(View.GONE);
                                    dialogPodModify.dismiss();
                                    if (isTurnOff && isTurnOn && isTurnOn) {
                                        ToastIos.getInstance().show("修改已完成");
                                    }
                                }
                            }
                        });
                    }
                }, 1000, 1000);
            }
        });
        builder.setView(contentView);
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        alertDialog.show();
        dialogPodModify = alertDialog;
    }
}
