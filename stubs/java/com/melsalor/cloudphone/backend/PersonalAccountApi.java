// Stand-in for the app's backend server (the "gz" service behind api.InsHttpApi): the routes the
// personal screens call for activation-code records, groups, file uploads, device transfer,
// invitation rewards and the Find tab, on the same records as BackendApi's routes.
package com.melsalor.cloudphone.backend;

import static com.melsalor.cloudphone.backend.BackendApi.map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melsalor.cloudphone.backend.BackendApi.Route;
import com.melsalor.cloudphone.backend.BackendServer.Fail;
import com.melsalor.cloudphone.backend.BackendServer.Msg;
import com.melsalor.cloudphone.backend.BackendServer.Req;
import com.melsalor.cloudphone.backend.BackendState.ActivationCode;
import com.melsalor.cloudphone.backend.BackendState.Group;
import com.melsalor.cloudphone.backend.BackendState.Phone;
import com.melsalor.cloudphone.backend.BackendState.TransferRecord;
import com.melsalor.cloudphone.backend.BackendState.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Routes of the personal screens, added to BackendApi's table by BackendServer. Their client sends
 * the token in a "token" header; a route that needs the caller refuses without a valid one.
 */
class PersonalAccountApi {

    /** Hours of cloud-phone time a user earns for each friend who signed up with their code. */
    private static final int INVITE_REWARD_HOURS = 24;

    private static BackendState state() {
        return BackendServer.state;
    }

    static Map<String, Route> routes() {
        Map<String, Route> m = new LinkedHashMap<>();
        // activation codes
        m.put("POST /manage/activation/queryActivationList", new Route(true, PersonalAccountApi::queryActivationList));
        m.put("POST /manage/activation/activationWorkingList", new Route(true, PersonalAccountApi::activationWorkingList));
        // phones and groups
        m.put("POST /web/mobile/createMobileGroup", new Route(true, PersonalAccountApi::createMobileGroup));
        m.put("POST /web/mobile/updateMobileGroup", new Route(true, PersonalAccountApi::updateMobileGroup));
        m.put("POST /web/mobile/deleteMobileGroup", new Route(true, PersonalAccountApi::deleteMobileGroup));
        // uploads
        m.put("GET /web/userInfo/getPolicy", new Route(true, PersonalAccountApi::getPolicy));
        m.put("POST /web/mobile/uploadForUrl", new Route(true, PersonalAccountApi::uploadForUrl));
        // device transfer
        m.put("POST /web/mobile/changeMobileByPhone", new Route(true, PersonalAccountApi::changeMobileByPhone));
        m.put("GET /web/mobile/querychangeMobileList", new Route(true, PersonalAccountApi::querychangeMobileList));
        // invitation rewards
        m.put("GET /web/userInfo/getUserRewards", new Route(true, PersonalAccountApi::getUserRewards));
        m.put("GET /web/userInfo/getUserReceiveRecord", new Route(true, PersonalAccountApi::getUserReceiveRecord));
        m.put("POST /web/userInfo/receiveReward", new Route(true, PersonalAccountApi::receiveReward));
        // Find tab
        m.put("GET /web/cmsArticleCategory/getFondTabList", new Route(false, PersonalAccountApi::getFondTabList));
        return m;
    }

    /** Times as these screens parse them: "2024-01-01T08:00:00.000+0800", China time. */
    private static String isoTime(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        format.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        return format.format(new Date(millis));
    }

    // ---- activation codes ----

    /** The codes the caller redeemed, newest first, ten a page; searchValue narrows to codes containing it. */
    private static Object queryActivationList(Req r) {
        int page = Math.max(1, r.integer("page", 1));
        int limit = Math.max(1, r.integer("limit", 10));
        String search = "activation_code".equals(r.str("searchKey")) ? r.str("searchValue") : null;
        List<Object> all = new ArrayList<>();
        for (ActivationCode a : state().activationCodes.values()) {
            if (a.used && a.usedBy == r.user.id && (search == null || a.code.contains(search.trim()))) {
                String hours = a.hours % 24 == 0 ? a.hours / 24 + "天" : a.hours + "小时";
                all.add(0, map("activationCode", a.code, "example", a.renewal ? "" : a.podId,
                        "level", state().goodsGroups.get(state().goodsTypes.get(a.typeId).groupId).name,
                        "duration", hours, "state", "已激活", "expireTime", isoTime(a.usedAt)));
            }
        }
        int from = Math.min(all.size(), (page - 1) * limit);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    /**
     * Redeems several codes: "activationCodes" each for a new phone, or "xfObj" pairs
     * {activationCode, instanceCode} each renewing that phone. The codes that failed are named.
     */
    private static Object activationWorkingList(Req r) {
        List<String> failed = new ArrayList<>();
        int count = 0;
        for (String code : BackendApi.strings(r.array("activationCodes"))) {
            count++;
            if (BackendApi.redeem(r, code, null, true) != null) {
                failed.add(code);
            }
        }
        for (JsonElement e : r.array("xfObj")) {
            JsonObject o = e.getAsJsonObject();
            String code = o.has("activationCode") ? o.get("activationCode").getAsString() : null;
            String podId = o.has("instanceCode") ? o.get("instanceCode").getAsString() : null;
            count++;
            if (BackendApi.redeem(r, code, podId, false) != null) {
                failed.add(String.valueOf(code));
            }
        }
        if (count == 0) {
            throw new Fail(500, "激活码不能为空");
        }
        if (failed.size() == count) {
            throw new Fail(500, "激活失败");
        }
        return failed.isEmpty() ? "激活成功" : String.join(",", failed) + "未使用成功，如已经激活请勿使用，如未激活请重新使用";
    }

    // ---- phones and groups ----

    private static String newGroupName(Req r, String name) {
        if (name == null || name.trim().isEmpty()) {
            throw new Fail(500, "分组名称不能为空");
        }
        for (Group g : state().groupsOf(r.user.id)) {
            if (g.name.equals(name.trim())) {
                throw new Fail(500, "分组名称已存在");
            }
        }
        return name.trim();
    }

    private static Object createMobileGroup(Req r) {
        state().addGroup(r.user.id, newGroupName(r, r.str("name")));
        return new Msg("创建成功");
    }

    /** Renames a group (name) or moves phones into it (vmList); the default group keeps its name. */
    private static Object updateMobileGroup(Req r) {
        Group g = BackendApi.ownGroup(r, Long.parseLong(r.need("groupId")));
        List<String> vmList = BackendApi.strings(r.array("vmList"));
        if (r.str("name") == null && vmList.isEmpty()) {
            throw new Fail(500, "参数不能为空");
        }
        if (r.str("name") != null) {
            if (g.id == state().defaultGroup(r.user.id).id) {
                throw new Fail(500, "默认分组不可修改");
            }
            g.name = newGroupName(r, r.str("name"));
        }
        for (String podId : vmList) {
            BackendApi.own(r, podId).groupId = g.id;
        }
        return new Msg(vmList.isEmpty() ? "修改成功" : "移动成功");
    }

    /** Deletes a group; its phones go to the default group. */
    private static Object deleteMobileGroup(Req r) {
        BackendApi.removeGroup(r, BackendApi.ownGroup(r, Long.parseLong(r.need("groupId"))));
        return new Msg("删除成功");
    }

    // ---- uploads ----

    /** An upload token the upload host accepts. */
    private static Object getPolicy(Req r) {
        String token = "qiniu-" + r.user.id + "-" + Long.toHexString(state().random.nextLong());
        state().uploadTokens.add(token);
        return map("qiniutoken", token);
    }

    /** Tells one phone (padCode) to fetch an uploaded file; records "podId:fileName:autoInstall". */
    private static Object uploadForUrl(Req r) {
        String fileName = r.need("fileName");
        r.need("downloadPath");
        if (!state().uploads.containsKey("gameaaa/" + fileName)) {
            throw new Fail(500, "文件不存在，请重新上传");
        }
        Phone p = BackendApi.usable(r, r.need("padCode"));
        state().installs.add(p.podId + ":" + fileName + ":" + r.integer("autoInstall", 0));
        return new Msg("文件已发送到云手机");
    }

    // ---- device transfer ----

    /**
     * Gives the chosen phones (vmCodes; all of the caller's when absent) to the account with that
     * phone number, into its default group, once the caller's password is confirmed.
     */
    private static Object changeMobileByPhone(Req r) {
        User to = state().userByPhone(r.need("phone"));
        if (!BackendState.md5(r.need("loginPassword")).equals(r.user.password)) {
            throw new Fail(500, "密码错误");
        }
        if (to == null) {
            throw new Fail(500, "接收方账号不存在");
        }
        if (to.id == r.user.id) {
            throw new Fail(500, "不能转移给自己");
        }
        List<Phone> chosen = new ArrayList<>();
        if (r.str("vmCodes") == null) {
            chosen.addAll(state().ownPhones(r.user.id));
        } else {
            for (String podId : BackendApi.strings(r.array("vmCodes"))) {
                chosen.add(BackendApi.own(r, podId));
            }
        }
        if (chosen.isEmpty()) {
            throw new Fail(500, "请选择要转移的设备");
        }
        for (Phone p : chosen) {
            p.ownerId = to.id;
            p.groupId = state().defaultGroup(to.id).id;
            TransferRecord t = new TransferRecord();
            t.podId = p.podId;
            t.fromUserId = r.user.id;
            t.toUserPhone = to.phone;
            t.seconds = BackendState.remaining(p);
            t.time = System.currentTimeMillis();
            state().transfers.add(t);
        }
        return new Msg("转移成功");
    }

    /** The caller's transfers, newest first. */
    private static Object querychangeMobileList(Req r) {
        List<Object> out = new ArrayList<>();
        for (TransferRecord t : state().transfers) {
            if (t.fromUserId == r.user.id) {
                out.add(0, map("mobileId", t.podId, "toUserPhone", t.toUserPhone, "time", t.seconds,
                        "status", 1, "updateTime", isoTime(t.time)));
            }
        }
        return out;
    }

    // ---- invitation rewards ----

    /** The friends who signed up with the caller's code, with the hours each earned. */
    private static Object getUserRewards(Req r) {
        List<Object> out = new ArrayList<>();
        for (User x : BackendApi.invitees(r.user)) {
            out.add(map("phone", x.phone, "rewards", INVITE_REWARD_HOURS));
        }
        return out;
    }

    private static int rewardHours(User u) {
        return BackendApi.invitees(u).size() * INVITE_REWARD_HOURS;
    }

    private static Object getUserReceiveRecord(Req r) {
        int total = rewardHours(r.user);
        return map("userShareInfo", map("totalTime", total, "useTime", r.user.rewardHoursUsed,
                "saveTime", total - r.user.rewardHoursUsed));
    }

    /** Converts reward hours into rental time; the request names no phone, so the caller's first phone gets them. */
    private static Object receiveReward(Req r) {
        int hours = r.integer("receiveDuration", 0);
        if (hours <= 0) {
            throw new Fail(500, "请输入正确时长");
        }
        if (hours > rewardHours(r.user) - r.user.rewardHoursUsed) {
            throw new Fail(500, "可兑换时长不足");
        }
        List<Phone> phones = state().ownPhones(r.user.id);
        if (phones.isEmpty()) {
            throw new Fail(500, "请先购买云手机");
        }
        Phone p = phones.get(0);
        p.expireAt = Math.max(p.expireAt, System.currentTimeMillis()) + hours * BackendState.HOUR;
        r.user.rewardHoursUsed += hours;
        return new Msg("兑换成功");
    }

    // ---- Find tab ----

    /** One channel whose children are the article categories (the tab titles). */
    private static Object getFondTabList(Req r) {
        List<Object> children = new ArrayList<>();
        for (Map.Entry<Integer, String> e : state().articleCategories.entrySet()) {
            children.add(map("id", e.getKey(), "name", e.getValue()));
        }
        return List.of(map("id", 0, "name", "发现", "children", children));
    }
}
