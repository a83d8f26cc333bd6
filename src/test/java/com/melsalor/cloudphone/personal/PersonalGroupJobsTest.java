/*
 * Manages phone groups from the group screen reached through the home menu popup: one test
 * creates, renames and deletes a group through the name dialog and a confirm dialog, and the other
 * selects a phone in the default group and moves it to 游戏分组 through the group picker, checking the
 * group's phone count.
 */
package com.melsalor.cloudphone.personal;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.personal.ui.activity.GroupManagementPersonalActivity;
import com.melsalor.cloudphone.personal.ui.dialog.SelectGroupPersonalDialog;
import com.melsalor.cloudphone.personal.ui.fragment.HomePersonalFragment;
import com.melsalor.cloudphone.ui.dialog.CommonMsgDialog2;
import com.melsalor.cloudphone.ui.dialog.DeviceNameDialog;

import org.junit.Test;

/** Create, rename and delete a group; move phones to another group. */
public class PersonalGroupJobsTest extends PersonalTestCase {

    /**
     * Opens the group screen from the home menu popup and waits until 游戏分组 is listed before
     * returning it.
     */
    private GroupManagementPersonalActivity openGroups() {
        MainPersonalActivity main = personalMain();
        fragment(main, HomePersonalFragment.class).findViewById(R.id.iv_menu).performClick();
        popup().findViewById(R.id.ll_group_management).performClick();
        GroupManagementPersonalActivity groups = next(GroupManagementPersonalActivity.class);
        waitFor("the groups", () -> shows(groups, "游戏分组"));
        return groups;
    }

    /**
     * Creating and renaming share DeviceNameDialog: the name goes into its edit text and tv_ok
     * submits it.
     */
    private static void typeGroupName(String name) {
        DeviceNameDialog d = (DeviceNameDialog) waitForDialog("the name", DeviceNameDialog.class::isInstance);
        d.getEditTextDevice().setText(name);
        d.findViewById(R.id.tv_ok).performClick();
    }

    @Test
    public void createRenameAndDeleteAGroup() {
        GroupManagementPersonalActivity groups = openGroups();
        tap(groups.findViewById(R.id.tool), "新建分组");
        typeGroupName("挂机");
        waitFor("the new group", () -> shows(groups, "挂机"));

        // The edit and delete icons sit inside the group's own row, found by its current name.
        row(groups.findViewById(R.id.lv_group), "挂机").findViewById(R.id.iv_update).performClick();
        typeGroupName("挂机二号");
        waitFor("the renamed group", () -> shows(groups, "挂机二号"));

        row(groups.findViewById(R.id.lv_group), "挂机二号").findViewById(R.id.iv_delete).performClick();
        // Deletion goes through a confirm dialog; its right button confirms.
        waitForDialog("the question", CommonMsgDialog2.class::isInstance).findViewById(R.id.tv_right_btn).performClick();
        waitFor("the group gone", () -> !shows(groups, "挂机"));
        assertTrue(shows(groups, "游戏分组"));
    }

    @Test
    public void movePhonesToAnotherGroup() {
        GroupManagementPersonalActivity groups = openGroups();
        View list = groups.findViewById(R.id.lv_group);
        // 游戏分组 starts with one phone; tapping 默认分组 shows the default group's phones, and moving
        // 云手机1 out of it should make the count 共2台.
        assertTrue(shows(row(list, "游戏分组"), "共1台"));
        tap(list, "默认分组");
        row(groups.findViewById(R.id.lv_group), "云手机1").findViewById(R.id.iv_selected).performClick();
        assertTrue(shows(groups, "已选择1台云手机"));

        // tv_change opens the group picker for the selected phones, and picking 游戏分组 moves them
        // there.
        groups.findViewById(R.id.tv_change).performClick();
        SelectGroupPersonalDialog picker = (SelectGroupPersonalDialog) waitForDialog("the group picker", SelectGroupPersonalDialog.class::isInstance);
        tapItem(picker.findViewById(R.id.lv_cloud_phone), "游戏分组");
        waitFor("the phone in its new group", () -> shows(row(groups.findViewById(R.id.lv_group), "游戏分组"), "共2台"));
    }
}
