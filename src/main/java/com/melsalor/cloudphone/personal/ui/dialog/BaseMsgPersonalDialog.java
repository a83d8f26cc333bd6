/*
 * Builds a centred, wrap-content control panel dialog with many tappable rows and labels: switch,
 * home, back, exit, reboot, volume up and down, shear plate, definition and version labels, and
 * two text buttons. It also has three on/off icons. The constructor inflates the layout and finds
 * every view, after which callers attach one click listener per control through chained setters.
 * The three boolean flags hold on/off state apart from the icons: a setter only changes its flag,
 * and the matching update method must then be called to redraw the icon as open_item or off_item.
 * Both back and outside taps dismiss the dialog.
 */
package com.melsalor.cloudphone.personal.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsalor.cloudphone.R;

public class BaseMsgPersonalDialog extends Dialog {
    /**
     * Kept for inflating the layout and for loading the open and off icons in the update methods.
     */
    Context mContext;
    /**
     * Package-private, like mContext, so classes in the same package can reach these views
     * directly.
     */
    TextView tv_title, tv_msg, tv_left_btn, tv_right_btn;
    private LinearLayout ll_switch;
    private LinearLayout ll_device_home;
    private LinearLayout ll_device_back;
    private LinearLayout ll_device_exit;
    private LinearLayout ll_reboot;
    private ImageView iv_virtual_location;
    private ImageView iv_virtual_key;
    private ImageView iv_floating_menu;
    /**
     * Start values are location and key off, floating menu on. The icons still show whatever the
     * layout has until an update method runs, so a caller should call all three update methods
     * once the flags are set.
     */
    private boolean openVirtualLocation=false;
    private boolean openVirtualKey=false;
    private boolean openFloatingMenu=true;
    private TextView tv_shear_plate;
    private TextView tv_high_definition;
    private TextView tv_professional_version;
    private LinearLayout ll_volume_up;
    private LinearLayout ll_volume_down;

    public BaseMsgPersonalDialog(Context context) {
        super(context, R.style.UpdateDialog2);
        this.mContext = context;
        initView();
    }

    public boolean isOpenVirtualLocation() {
        return openVirtualLocation;
    }

    /**
     * Changes only the flag; call updateOpenVirtualLocation afterwards to make the icon match.
     */
    public void setOpenVirtualLocation(boolean openVirtualLocation) {
        this.openVirtualLocation = openVirtualLocation;
    }

    public boolean isOpenVirtualKey() {
        return openVirtualKey;
    }

    public void setOpenVirtualKey(boolean openVirtualKey) {
        this.openVirtualKey = openVirtualKey;
    }

    public boolean isOpenFloatingMenu() {
        return openFloatingMenu;
    }

    public void setOpenFloatingMenu(boolean openFloatingMenu) {
        this.openFloatingMenu = openFloatingMenu;
    }

    public BaseMsgPersonalDialog setDialogBackground(Drawable background) {
        return this;
    }

    public BaseMsgPersonalDialog setTitleText(String title) {
        tv_title.setText(title);
        return this;
    }


    public BaseMsgPersonalDialog setLeftBtnOnClickListener(View.OnClickListener leftBtnOnClickListener) {
        tv_left_btn.setOnClickListener(leftBtnOnClickListener);
        return this;
    }
    /**
     * Tapping the icon does not toggle the flag. The listener has to flip it through
     * setOpenVirtualLocation and then call updateOpenVirtualLocation to change the icon.
     */
    public BaseMsgPersonalDialog setOpenVirtualLocationOnClickListener(View.OnClickListener leftBtnOnClickListener) {
        iv_virtual_location.setOnClickListener(leftBtnOnClickListener);
        return this;
    }
    /**
     * Picks open_item when the flag is true and off_item when it is false, loading the drawable
     * from mContext on each call.
     */
    public void updateOpenVirtualLocation() {
        if(openVirtualLocation){
            iv_virtual_location.setImageDrawable(mContext.getDrawable(R.mipmap.open_item));
        }else {
            iv_virtual_location.setImageDrawable(mContext.getDrawable(R.mipmap.off_item));
        }
    }
    public BaseMsgPersonalDialog setOpenVirtualKEYOnClickListener(View.OnClickListener leftBtnOnClickListener) {
        iv_virtual_key.setOnClickListener(leftBtnOnClickListener);
        return this;
    }
    /**
     * Same rule as the location icon, driven by openVirtualKey.
     */
    public void updateOpenVirtualKey() {
        if(openVirtualKey){
            iv_virtual_key.setImageDrawable(mContext.getDrawable(R.mipmap.open_item));
        }else {
            iv_virtual_key.setImageDrawable(mContext.getDrawable(R.mipmap.off_item));
        }
    }
    public BaseMsgPersonalDialog setFloatingMenuOnClickListener(View.OnClickListener leftBtnOnClickListener) {
        iv_floating_menu.setOnClickListener(leftBtnOnClickListener);
        return this;
    }
    /**
     * Same rule, driven by openFloatingMenu. That flag starts true, so a first call before any
     * setter shows open_item.
     */
    public void updateOpenFloatingMenu() {
        if(openFloatingMenu){
            iv_floating_menu.setImageDrawable(mContext.getDrawable(R.mipmap.open_item));
        }else {
            iv_floating_menu.setImageDrawable(mContext.getDrawable(R.mipmap.off_item));
        }
    }


    public BaseMsgPersonalDialog setRightBtnOnClickListener(View.OnClickListener leftBtnOnClickListener) {
        tv_right_btn.setOnClickListener(leftBtnOnClickListener);
        return this;
    }
    /**
     * Each of these listener setters replaces any earlier listener on its one view and returns
     * this for chaining.
     */
    public BaseMsgPersonalDialog setSwitch(View.OnClickListener leftBtnOnClickListener) {
        ll_switch.setOnClickListener(leftBtnOnClickListener);
        return this;
    }
    public BaseMsgPersonalDialog setDeviceHome(View.OnClickListener leftBtnOnClickListener) {
        ll_device_home.setOnClickListener(leftBtnOnClickListener);
        return this;
    }
    public BaseMsgPersonalDialog setHighDefinition(View.OnClickListener leftBtnOnClickListener) {
        tv_high_definition.setOnClickListener(leftBtnOnClickListener);
        return this;
    }
    public BaseMsgPersonalDialog setShearPlate(View.OnClickListener leftBtnOnClickListener) {
        tv_shear_plate.setOnClickListener(leftBtnOnClickListener);
        return this;
    }
    public BaseMsgPersonalDialog setDeviceBack(View.OnClickListener leftBtnOnClickListener) {
        ll_device_back.setOnClickListener(leftBtnOnClickListener);
        return this;
    }
    public BaseMsgPersonalDialog setDeviceExit(View.OnClickListener leftBtnOnClickListener) {
        ll_device_exit.setOnClickListener(leftBtnOnClickListener);
        return this;
    }

    public BaseMsgPersonalDialog setRebootOnClickListener(View.OnClickListener leftBtnOnClickListener){
        ll_reboot.setOnClickListener(leftBtnOnClickListener);
        return this;
    }
    public BaseMsgPersonalDialog setProfessionalVersionOnClickListener(View.OnClickListener leftBtnOnClickListener){
        tv_professional_version.setOnClickListener(leftBtnOnClickListener);
        return this;
    }
    /**
     * Writes the label text; getProfessionalVersionText reads it back from the same view.
     */
    public BaseMsgPersonalDialog setProfessionalVersionText(String text){
        tv_professional_version.setText(text);
        return this;
    }
    /**
     * Reads the current label text and strips leading and trailing whitespace, so a label of " abc
     * " comes back as "abc".
     */
    public String getProfessionalVersionText(){
       return tv_professional_version.getText().toString().trim();
    }

    public BaseMsgPersonalDialog setMsgText(String msg) {
        tv_msg.setText(msg);
        return this;
    }

    /**
     * Sets the text of the same view whose click handler setHighDefinition attaches.
     */
    public BaseMsgPersonalDialog setHighText(String msg) {
        tv_high_definition.setText(msg);
        return this;
    }

    public BaseMsgPersonalDialog setLeftBtnText(String msg) {
        tv_left_btn.setText(msg);
        return this;
    }

    public BaseMsgPersonalDialog setRightBtnText(String msg) {
        tv_right_btn.setText(msg);
        return this;
    }

    /**
     * True shows the button and false uses GONE, so a hidden button leaves no gap.
     */
    public BaseMsgPersonalDialog setVisibilityForRight(boolean f) {
        if (f) {
            tv_right_btn.setVisibility(View.VISIBLE);
        } else {
            tv_right_btn.setVisibility(View.GONE);
        }
        return this;
    }

    public BaseMsgPersonalDialog setVisibilityForLift(boolean f) {
        if (f) {
            tv_left_btn.setVisibility(View.VISIBLE);
        } else {
            tv_left_btn.setVisibility(View.GONE);
        }
        return this;
    }

    public BaseMsgPersonalDialog setVolumeUpOnClickListener(View.OnClickListener leftBtnOnClickListener){
        ll_volume_up.setOnClickListener(leftBtnOnClickListener);
        return this;
    }
    public BaseMsgPersonalDialog setVolumeDownOnClickListener(View.OnClickListener leftBtnOnClickListener){
        ll_volume_down.setOnClickListener(leftBtnOnClickListener);
        return this;
    }


    /**
     * Called from the constructor, so every field is set before any setter can run.
     */
    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_common_msg_personal_dialog, null);
        tv_title = view.findViewById(R.id.tv_title);
        tv_msg = view.findViewById(R.id.tv_msg);
        tv_shear_plate = view.findViewById(R.id.tv_shear_plate);
        tv_left_btn = view.findViewById(R.id.tv_left_btn);
        tv_right_btn = view.findViewById(R.id.tv_right_btn);
        ll_switch = view.findViewById(R.id.ll_switch);
        ll_device_home = view.findViewById(R.id.ll_device_home);
        ll_device_back = view.findViewById(R.id.ll_device_back);
        ll_device_exit = view.findViewById(R.id.ll_device_exit);
        iv_virtual_location = view.findViewById(R.id.iv_virtual_location);
        iv_virtual_key = view.findViewById(R.id.iv_virtual_key);
        iv_floating_menu = view.findViewById(R.id.iv_floating_menu);
        ll_reboot = view.findViewById(R.id.ll_reboot);
        tv_high_definition = view.findViewById(R.id.tv_high_definition);
        tv_professional_version = view.findViewById(R.id.tv_professional_version);
        ll_volume_up=view.findViewById(R.id.ll_volume_up);
        ll_volume_down=view.findViewById(R.id.ll_volume_down);
        setContentView(view);
        setCancelable(true);
        // Both back and an outside tap dismiss this dialog, unlike the update-message dialog.
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.CENTER);
        // The window wraps its content in both directions, so the layout's own sizes set the
        // panel's width and height.
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }


}
