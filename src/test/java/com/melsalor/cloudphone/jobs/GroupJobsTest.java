/*
 * Covers group management: creating, renaming and deleting a group, moving a phone between groups,
 * and filtering the home list by group as a user who has been lent a phone. openGroups reaches the
 * group screen through the home menu and waits for the seed group 游戏分组, so its rows exist before
 * any tap. typeGroupName fills whatever dialog is newest, and callers rely on that being the name
 * dialog their click just opened. Changes go to BackendServer, and tests wait for the reloaded
 * list to show them.
 */
package com.melsalor.cloudphone.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.backend.BackendServer;
import com.melsalor.cloudphone.ui.activity.MainActivity;
import com.melsalor.cloudphone.ui.activity.cloudphone.GroupManagementActivity;
import com.melsalor.cloudphone.ui.dialog.DeviceNameDialog;
import com.melsalor.cloudphone.ui.dialog.SelectGroupDialog;

import org.junit.Test;

import java.util.stream.IntStream;

/** Create, rename and delete a group; move phones to another group; the home list by group. */
public class GroupJobsTest extends JobSteps {

    private GroupManagementActivity openGroups() {
        MainActivity main = home();
        main.findViewById(R.id.iv_menu).performClick();
        popup().findViewById(R.id.ll_group_management).performClick();
        GroupManagementActivity groups = next(GroupManagementActivity.class);
        waitFor("the groups", () -> shows(groups, "游戏分组"));
        return groups;
    }

    /**
     * dialog() returns the newest dialog, so the cast throws ClassCastException if something other
     * than the name dialog is on top.
     */
    private DeviceNameDialog typeGroupName(GroupManagementActivity groups, String name) {
        DeviceNameDialog d = (DeviceNameDialog) dialog();
        d.getEditTextDevice().setText(name);
        d.findViewById(R.id.tv_ok).performClick();
        return d;
    }

    @Test
    public void createRenameAndDeleteAGroup() {
        GroupManagementActivity groups = openGroups();
        groups.findViewById(R.id.tv_right).performClick();
        typeGroupName(groups, "挂机");
        waitFor("the new group", () -> shows(groups, "挂机"));

        // The row's edit icon opens the same name dialog, this time to rename.
        row(groups.findViewById(R.id.group_recyclerView), "挂机").findViewById(R.id.iv_update).performClick();
        typeGroupName(groups, "挂机二号");
        waitFor("the renamed group", () -> shows(groups, "挂机二号"));

        row(groups.findViewById(R.id.group_recyclerView), "挂机二号").findViewById(R.id.iv_delete).performClick();
        // Deleting needs a second confirmation, given with the right-hand button.
        dialogView().findViewById(R.id.tv_right_btn).performClick();
        waitFor("the group gone", () -> !shows(groups, "挂机二号"));
        // The seed group must survive the deletion of the other group.
        assertTrue(shows(groups, "游戏分组"));
    }

    @Test
    public void anEmptyGroupNameKeepsTheDialogOpenAndSendsNothing() {
        GroupManagementActivity groups = openGroups();
        groups.findViewById(R.id.tv_right).performClick();
        // A name made only of spaces counts as empty: the dialog stays open and a prompt toast is
        // shown.
        DeviceNameDialog d = typeGroupName(groups, "   ");
        // Running the looper first lets any posted dismiss or request happen before the dialog's
        // state is checked.
        idle();
        assertTrue(d.isShowing());
        assertEquals("请输入分组名称", toast());
    }

    @Test
    public void movePhonesToAnotherGroup() {
        GroupManagementActivity groups = openGroups();
        View list = groups.findViewById(R.id.group_recyclerView);
        // The seed group starts with one phone. Tapping the other phone selects it, and moving it
        // makes the count read 共2台.
        assertTrue(shows(row(list, "游戏分组"), "共1台"));
        tap(list, "标准版-安卓10");
        assertTrue(shows(groups, "已选择1台云手机"));
        groups.findViewById(R.id.tv_change).performClick();
        waitFor("the group picker", () -> showing(SelectGroupDialog.class) != null);
        // The tap searches the picker dialog's window, because group names also appear in the
        // screen behind it.
        tap(showing(SelectGroupDialog.class).getWindow().getDecorView(), "游戏分组");
        waitFor("the phone in its new group", () -> shows(row(groups.findViewById(R.id.group_recyclerView), "游戏分组"), "共2台"));
    }

    @Test
    public void aReloadedGroupListDropsTheSelectionBar() {
        GroupManagementActivity groups = openGroups();
        tap(groups.findViewById(R.id.group_recyclerView), "标准版-安卓10");
        assertTrue(shows(groups, "已选择1台云手机"));
        // Renaming a group reloads the list, and the reload must clear the selection and hide the
        // bar for moving phones.
        row(groups.findViewById(R.id.group_recyclerView), "游戏分组").findViewById(R.id.iv_update).performClick();
        typeGroupName(groups, "游戏二组");
        waitFor("the renamed group", () -> shows(groups, "游戏二组"));
        assertEquals(View.GONE, groups.findViewById(R.id.ll_change).getVisibility());
    }

    @Test
    public void filterMyListByTheGroupOfPhonesLentToMe() {
        String friend = "13900000000";
        // Lends the seed user's first phone to the friend account before the app starts as that
        // friend.
        BackendServer.lend(BackendServer.podIds(USER).get(0), friend, 5);
        pastFirstLaunch();
        CloudPhoneApplication.setUser(friend, BackendServer.loginToken(friend));
        // MainActivity is started directly as the friend rather than through home(), which would
        // sign in the seed user.
        start(MainActivity.class);
        waitFor("the lent phone", () -> shows(phones(), "云手机1"));
        TextView group = phones().findViewById(R.id.tv_group);
        group.performClick();
        showing(SelectGroupDialog.class).dismiss();
        // The picker is opened a second time, so the count below also shows that reopening does
        // not add the lent group's row again.
        group.performClick();
        RecyclerView picker = showing(SelectGroupDialog.class).findViewById(R.id.lv_cloud_phone);
        idle();
        // Counts the picker rows that show the lent group; exactly one must exist.
        assertEquals(1, IntStream.range(0, picker.getChildCount()).filter(i -> shows(picker.getChildAt(i), "被授权分组")).count());

        tap(picker, "默认分组");
        // The friend's own default group has no phones, so the lent phone must disappear from the
        // list.
        waitFor("my own group, empty", () -> !shows(phones(), "云手机1"));
        group.performClick();
        tap(showing(SelectGroupDialog.class).getWindow().getDecorView(), "被授权分组");
        waitFor("the lent phone again", () -> shows(phones(), "云手机1"));
        // The group label on the home list names the group now shown.
        assertEquals("被授权分组", group.getText().toString());
    }
}
