// Stand-in for the app's backend server (the "gz" service behind api.InsHttpApi): the route table
// and what each call does to the in-memory records.
package com.melsalor.cloudphone.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melsalor.cloudphone.backend.BackendServer.Fail;
import com.melsalor.cloudphone.backend.BackendServer.Msg;
import com.melsalor.cloudphone.backend.BackendServer.Req;
import com.melsalor.cloudphone.backend.BackendState.ActivationCode;
import com.melsalor.cloudphone.backend.BackendState.Article;
import com.melsalor.cloudphone.backend.BackendState.AuthRecord;
import com.melsalor.cloudphone.backend.BackendState.Banner;
import com.melsalor.cloudphone.backend.BackendState.Coupon;
import com.melsalor.cloudphone.backend.BackendState.GoodsGroup;
import com.melsalor.cloudphone.backend.BackendState.GoodsType;
import com.melsalor.cloudphone.backend.BackendState.Group;
import com.melsalor.cloudphone.backend.BackendState.Order;
import com.melsalor.cloudphone.backend.BackendState.Phone;
import com.melsalor.cloudphone.backend.BackendState.Plan;
import com.melsalor.cloudphone.backend.BackendState.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes: "METHOD path" (path after "/gz"; a trailing "/*" takes one last path segment) → handler.
 * A handler returns the reply's data (maps and lists, serialised with Gson), a {@link Msg} for a
 * reply with only a message, or throws {@link Fail} to refuse.
 */
class BackendApi {

    interface Handler {
        Object handle(Req r);
    }

    static class Route {
        final boolean auth;
        final Handler handler;

        Route(boolean auth, Handler handler) {
            this.auth = auth;
            this.handler = handler;
        }
    }

    private static final String AUTHORISED_GROUP = "被授权分组";

    private static BackendState state() {
        return BackendServer.state;
    }

    static Map<String, Route> routes() {
        Map<String, Route> m = new LinkedHashMap<>();
        // account
        m.put("GET /web/userInfo/sendCode/*", new Route(false, BackendApi::sendCode));
        m.put("POST /web/userInfo/userLogin", new Route(false, BackendApi::userLogin));
        m.put("POST /web/userInfo/userRegister", new Route(false, BackendApi::userRegister));
        m.put("POST /web/userInfo/registerByCode", new Route(false, BackendApi::registerByCode));
        m.put("POST /web/userInfo/userUpdatePwd", new Route(false, BackendApi::userUpdatePwd));
        m.put("POST /web/userInfo/checkYdLogin", new Route(false, r -> {
            throw new Fail(500, "一键登录校验失败，请使用其他方式登录");
        }));
        m.put("POST /web/userInfo/getUserLogin", new Route(true, BackendApi::getUserLogin));
        m.put("POST /web/userInfo/updateUser", new Route(true, BackendApi::updateUser));
        m.put("POST /web/userInfo/uploadUserIcon", new Route(true, BackendApi::uploadUserIcon));
        m.put("POST /web/userInfo/logOffUser", new Route(true, BackendApi::logOffUser));
        m.put("POST /web/userInfo/getVersion", new Route(false, BackendApi::getVersion));
        // phones and groups
        m.put("GET /web/userInfo/getUserGroud/*", new Route(true, BackendApi::getUserGroud));
        m.put("POST /web/userInfo/queryUserGroupById", new Route(true, BackendApi::queryUserGroupById));
        m.put("POST /web/mobile/userAddGroup", new Route(true, BackendApi::userAddGroup));
        m.put("POST /web/mobile/userUpdateGroup", new Route(true, BackendApi::userUpdateGroup));
        m.put("POST /web/mobile/removeGroupById", new Route(true, BackendApi::removeGroupById));
        m.put("POST /web/mobile/getMobileByMove", new Route(true, BackendApi::getMobileByMove));
        m.put("POST /web/mobile/updateMobileName", new Route(true, BackendApi::updateMobileName));
        m.put("POST /web/mobile/batchProductScreenShot", new Route(true, BackendApi::batchProductScreenShot));
        m.put("GET /web/mobile/getAllMobile", new Route(true, BackendApi::getAllMobile));
        m.put("POST /web/app/queryMobileByApp", new Route(true, BackendApi::queryMobileByApp));
        m.put("GET /web/userInfo/queryFreeMobile", new Route(true, BackendApi::queryFreeMobile));
        m.put("GET /web/userInfo/getFreeMobile", new Route(true, BackendApi::getFreeMobile));
        m.put("GET /web/mobile/getPodDetail", new Route(true, BackendApi::getPodDetail));
        m.put("GET /web/mobile/powerOnPod", new Route(true, r -> power(r, 1)));
        m.put("GET /web/mobile/powerOffPod", new Route(true, r -> power(r, 2)));
        m.put("POST /web/app/rebootPod", new Route(true, BackendApi::rebootPod));
        m.put("POST /web/mobile/batchResetPod", new Route(true, BackendApi::batchResetPod));
        m.put("POST /web/mobile/oneKeyChangeMobile", new Route(true, BackendApi::oneKeyChangeMobile));
        m.put("GET /web/mobile/queryChangeNum", new Route(true, BackendApi::queryChangeNum));
        m.put("POST /web/mobile/oneKeyNewMobile", new Route(true, BackendApi::oneKeyNewMobile));
        m.put("POST /web/mobile/addMobileModel", new Route(true, BackendApi::addMobileModel));
        m.put("POST /web/mobile/oneKeyNewMobileHistory", new Route(true, BackendApi::oneKeyNewMobileHistory));
        m.put("POST /web/mobile/deleteOldPodId", new Route(true, BackendApi::deleteOldPodId));
        m.put("POST /web/mobile/executeScript", new Route(true, BackendApi::executeScript));
        m.put("POST /web/mobile/updatePodProperty", new Route(true, BackendApi::updatePodProperty));
        m.put("POST /web/mobile/updateListPodProperty", new Route(true, BackendApi::updatePodProperty));
        m.put("POST /web/mobile/queryPodProperty", new Route(true, BackendApi::queryPodProperty));
        m.put("POST /web/mobile/updatePodBandwidth", new Route(true, BackendApi::updatePodBandwidth));
        m.put("POST /web/mobile/resolution", new Route(true, BackendApi::resolution));
        m.put("GET /system/dict/data/type/*", new Route(false, BackendApi::systemDict));
        m.put("GET /web/mobile/getStableImage", new Route(true, BackendApi::getStableImage));
        m.put("POST /web/mobile/updateMobileImage", new Route(true, BackendApi::updateMobileImage));
        m.put("POST /web/userInfo/getStsToken1", new Route(true, BackendApi::getStsToken));
        m.put("POST /web/userInfo/bindNewCode", new Route(true, BackendApi::bindNewCode));
        m.put("GET /web/mobile/getProductSet", new Route(true, BackendApi::getProductSet));
        m.put("POST /manage/mobileApply/getQiniuToken", new Route(true, BackendApi::getQiniuToken));
        m.put("GET /manage/mobileApply/getQiniuToken", new Route(true, BackendApi::getQiniuToken));
        m.put("POST /web/app/autoInstallApp", new Route(true, BackendApi::autoInstallApp));
        // authorisation
        m.put("POST /web/mobile/empowerMobile", new Route(true, BackendApi::empowerMobile));
        m.put("POST /web/mobile/cancelEmpowerMobile", new Route(true, BackendApi::cancelEmpowerMobile));
        m.put("GET /web/userInfo/queryEmpowerList", new Route(true, BackendApi::queryEmpowerList));
        // goods, orders, coupons, activation codes
        m.put("GET /web/batongGoods/getGoodsGroupMsgList", new Route(false, BackendApi::getGoodsGroupMsgList));
        m.put("GET /web/batongGoods/getGoodsGroupList", new Route(false, BackendApi::getGoodsGroupList));
        m.put("GET /web/batongGoods/getGoodsInfoByChannel", new Route(false, BackendApi::getGoodsGroupList));
        m.put("GET /web/batongGoods/getGoodsSetMealList", new Route(false, BackendApi::getGoodsSetMealList));
        m.put("GET /web/batongGoods/getGoodsListByMobile", new Route(true, BackendApi::getGoodsListByMobile));
        m.put("POST /web/orderInfo/createMobileOrder", new Route(true, r -> createOrder(r, false)));
        m.put("POST /web/orderInfo/createOrderAgreement", new Route(true, r -> createOrder(r, true)));
        m.put("POST /web/orderInfo/payOrderContinue", new Route(true, BackendApi::payOrderContinue));
        m.put("GET /web/orderInfo/confirmOrder", new Route(true, BackendApi::confirmOrder));
        m.put("GET /web/orderInfo/isSignByGoods", new Route(true, BackendApi::isSignByGoods));
        m.put("GET /web/orderInfo/getUserOrderList", new Route(true, BackendApi::getUserOrderList));
        m.put("GET /web/orderInfo/queryOrderDetail", new Route(true, BackendApi::queryOrderDetail));
        m.put("GET /web/orderInfo/cancelOrder", new Route(true, BackendApi::cancelOrder));
        m.put("GET /web/userInfo/queryCouponList", new Route(true, BackendApi::queryCouponList));
        m.put("POST /manage/activation/workingMobilesRed", new Route(true, BackendApi::workingMobilesRed));
        m.put("POST /manage/activation/activationWorking", new Route(true, BackendApi::activationWorking));
        // content
        m.put("GET /web/banner/getBanner", new Route(false, BackendApi::getBanner));
        m.put("GET /web/cmsArticleCategory/getArticleCategory", new Route(false, BackendApi::getArticleCategory));
        m.put("GET /web/cmsArticle/getArticleList", new Route(false, BackendApi::getArticleList));
        m.put("GET /web/cmsArticle/getArticleById", new Route(false, BackendApi::getArticleById));
        // invitations and agents
        m.put("GET /web/userInfo/createInvitationCode", new Route(true, r -> r.user.invitationCode));
        m.put("GET /web/userInfo/queryActivityList", new Route(false, BackendApi::queryActivityList));
        m.put("GET /web/userInfo/queryActivityMsg", new Route(true, BackendApi::queryActivityMsg));
        m.put("POST /web/userInfo/createQuataUser", new Route(true, BackendApi::createQuataUser));
        m.put("POST /web/userInfo/applyAmount", new Route(true, BackendApi::applyAmount));
        m.put("GET /web/quataOrder/list", new Route(true, BackendApi::quataOrderList));
        m.put("GET /web/quataOrder/userList", new Route(true, BackendApi::quataOrderUserList));
        m.put("GET /web/quataOrder/quataPayList", new Route(true, BackendApi::quataPayList));
        return m;
    }

    // ---- helpers ----

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static Map<String, Object> page(List<?> all, Req r) {
        int pageNum = Math.max(1, r.integer("pageNum", 1));
        int pageSize = Math.max(1, r.integer("pageSize", 20));
        int from = Math.min(all.size(), (pageNum - 1) * pageSize);
        return map("total", all.size(), "rows", new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize))));
    }

    private static void checkPhoneNumber(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Fail(500, "请输入正确的手机号码");
        }
    }

    private static void checkSmsCode(String phone, String code) {
        String sent = state().smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) {
            throw new Fail(500, "验证码错误");
        }
        state().smsCodes.remove(phone);
    }

    /** A phone of the caller's own. */
    static Phone own(Req r, String podId) {
        Phone p = state().phones.get(podId);
        if (p == null || p.ownerId != r.user.id) {
            throw new Fail(500, "云机不存在");
        }
        return p;
    }

    /** A phone the caller owns or has been lent. */
    static Phone usable(Req r, String podId) {
        Phone p = state().phones.get(podId);
        if (p == null || (p.ownerId != r.user.id && !(p.authUserId == r.user.id && BackendState.authRemaining(p) > 0))) {
            throw new Fail(500, "云机不存在");
        }
        return p;
    }

    static List<String> strings(JsonArray a) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : a) {
            if (e.isJsonPrimitive()) {
                list.add(e.getAsString());
            } else if (e.isJsonObject()) {
                JsonObject o = e.getAsJsonObject();
                for (String k : new String[]{"mobile", "activationCode", "podId", "code"}) {
                    if (o.has(k) && o.get(k).isJsonPrimitive()) {
                        list.add(o.get(k).getAsString());
                        break;
                    }
                }
            }
        }
        return list;
    }

    static String screenshot(Phone p) {
        return BackendServer.img("shot-" + p.podId + "-" + p.imageId) + "?t=" + System.currentTimeMillis() / 5000;
    }

    /** One phone as the list shows it (CloudPhoneGroup.BatongMobileListBean). */
    private static Map<String, Object> phoneJson(Phone p, User viewer, int no) {
        boolean lentToViewer = p.ownerId != viewer.id;
        return map("id", p.id, "no", no, "podId", p.podId, "productId", p.productId, "name", p.name,
                "comType", p.comType, "goodsId", p.goodsId, "goodsTypeName", p.goodsTypeName,
                "vipCode", p.vipCode, "userId", String.valueOf(p.ownerId),
                "remainingTime", lentToViewer ? 0 : BackendState.remaining(p),
                "sqTime", BackendState.authRemaining(p), "online", p.online,
                "renewApp", "N", "renewMobile", "N", "screenShotUrl", screenshot(p), "select", false);
    }

    // ---- account ----

    private static Object sendCode(Req r) {
        checkPhoneNumber(r.tail);
        String code = String.format("%06d", state().random.nextInt(1000000));
        state().smsCodes.put(r.tail, code);
        return new Msg("验证码已发送");
    }

    private static Object userLogin(Req r) {
        User u = state().userByPhone(r.need("userPhone"));
        if (u == null || !u.password.equalsIgnoreCase(r.need("userPassword"))) {
            throw new Fail(500, "账号或密码错误");
        }
        return map("token", state().newToken(u), "userPhone", u.phone);
    }

    private static Object userRegister(Req r) {
        String phone = r.need("userPhone");
        checkPhoneNumber(phone);
        if (state().userByPhone(phone) != null) {
            throw new Fail(500, "该手机号已注册");
        }
        checkSmsCode(phone, r.need("registerCode"));
        String invitation = r.str("invitationCode");
        User u = state().addUser(phone, r.need("userPassword"), invitation == null || invitation.isEmpty() ? null : invitation);
        return map("token", state().newToken(u), "userPhone", u.phone);
    }

    private static Object registerByCode(Req r) {
        String phone = r.need("userPhone");
        checkPhoneNumber(phone);
        checkSmsCode(phone, r.need("code"));
        User u = state().userByPhone(phone);
        if (u == null) {
            u = state().addUser(phone, "", null);
        }
        return map("token", state().newToken(u), "userPhone", u.phone);
    }

    private static Object userUpdatePwd(Req r) {
        String phone = r.need("userPhone");
        User u = state().userByPhone(phone);
        if (u == null) {
            throw new Fail(500, "该手机号未注册");
        }
        checkSmsCode(phone, r.need("registerCode"));
        u.password = r.need("userPassword");
        state().tokens.values().removeIf(id -> id == u.id);
        return map("token", state().newToken(u), "userPhone", u.phone);
    }

    private static Object getUserLogin(Req r) {
        User u = r.user;
        return map("id", u.id, "userPhone", u.phone, "nickName", u.nickName, "userIcon", u.userIcon,
                "invitationCode", u.invitationCode, "createTime", u.createTime);
    }

    private static Object updateUser(Req r) {
        String icon = r.str("userIcon");
        String nick = r.str("nickName");
        if (icon != null && !icon.isEmpty()) {
            r.user.userIcon = icon;
        }
        if (nick != null && !nick.trim().isEmpty()) {
            r.user.nickName = nick.trim();
        }
        return new Msg("修改成功");
    }

    private static Object uploadUserIcon(Req r) {
        BackendServer.Part file = BackendServer.multipart(r.contentType, r.raw).get("file");
        if (file == null || file.data.length == 0) {
            throw new Fail(500, "请选择上传的图片");
        }
        String key = "icon/" + r.user.id + "/" + (file.fileName == null ? "icon.jpg" : file.fileName);
        BackendServer.store(key, file);
        return BackendServer.host + "/files/" + key;
    }

    private static Object logOffUser(Req r) {
        User u = r.user;
        state().users.remove(u.id);
        state().tokens.values().removeIf(id -> id == u.id);
        state().phones.values().removeIf(p -> p.ownerId == u.id);
        state().groups.values().removeIf(g -> g.userId == u.id);
        return new Msg("账号已注销");
    }

    /** Compares dotted version names part by part: 1.10.0 is newer than 1.9.2. */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? number(x[i]) : 0, i < y.length ? number(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int number(String part) {
        String digits = part.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private static Object getVersion(Req r) {
        boolean newer = r.appVersion != null && compareVersions(state().newVersion, r.appVersion) > 0;
        return map("newVersion", state().newVersion, "newVersionInfo", state().newVersionInfo,
                "newVersionSize", state().newVersionSize, "hasUpdate", newer ? 1 : 0, "isForceUpdate", state().isForceUpdate,
                "updateUrl", BackendServer.host + "/files/app-release.apk");
    }

    // ---- phones and groups ----

    private static Object getUserGroud(Req r) {
        Long only = r.tail == null || r.tail.equals("null") || r.tail.isEmpty() ? null : Long.parseLong(r.tail);
        List<Object> out = new ArrayList<>();
        int no = 0;
        for (Group g : state().groupsOf(r.user.id)) {
            if (only != null && only != g.id) {
                continue;
            }
            List<Object> list = new ArrayList<>();
            for (Phone p : state().ownPhones(r.user.id)) {
                if (p.groupId == g.id) {
                    list.add(phoneJson(p, r.user, ++no));
                }
            }
            out.add(map("id", g.id, "name", g.name, "expand", true, "batongMobileList", list));
        }
        List<Phone> lent = state().lentTo(r.user.id);
        if (!lent.isEmpty() && (only == null || only == 0)) {
            List<Object> list = new ArrayList<>();
            for (Phone p : lent) {
                list.add(phoneJson(p, r.user, ++no));
            }
            out.add(map("id", 0, "name", AUTHORISED_GROUP, "expand", true, "batongMobileList", list));
        }
        return out;
    }

    private static Object queryUserGroupById(Req r) {
        List<Object> out = new ArrayList<>();
        for (Group g : state().groupsOf(r.user.id)) {
            out.add(map("id", g.id, "name", g.name));
        }
        return out;
    }

    private static Object userAddGroup(Req r) {
        String name = r.str("name") == null ? "" : r.str("name").trim();
        if (name.isEmpty()) {
            throw new Fail(500, "分组名称不能为空");
        }
        for (Group g : state().groupsOf(r.user.id)) {
            if (g.name.equals(name)) {
                throw new Fail(500, "分组名称已存在");
            }
        }
        Group g = state().addGroup(r.user.id, name);
        return map("id", g.id, "name", g.name);
    }

    static Group ownGroup(Req r, long id) {
        Group g = state().groups.get(id);
        if (g == null || g.userId != r.user.id) {
            throw new Fail(500, "分组不存在");
        }
        return g;
    }

    private static Object userUpdateGroup(Req r) {
        Group g = ownGroup(r, Long.parseLong(r.need("id")));
        if (g.name.equals("默认分组")) {
            throw new Fail(500, "默认分组不可修改");
        }
        g.name = r.need("name");
        return new Msg("修改成功");
    }

    private static Object removeGroupById(Req r) {
        List<String> ids = strings(r.array("ids"));
        if (ids.isEmpty()) {
            throw new Fail(500, "请选择分组");
        }
        for (String id : ids) {
            removeGroup(r, ownGroup(r, (long) Double.parseDouble(id)));
        }
        return new Msg("删除成功");
    }

    /** Removes one of the caller's groups; its phones go to the default group, which stays. */
    static void removeGroup(Req r, Group g) {
        long def = state().defaultGroup(r.user.id).id;
        if (g.id == def) {
            throw new Fail(500, "默认分组不可删除");
        }
        for (Phone p : state().ownPhones(r.user.id)) {
            if (p.groupId == g.id) {
                p.groupId = def;
            }
        }
        state().groups.remove(g.id);
    }

    private static Object getMobileByMove(Req r) {
        Group g = ownGroup(r, (long) Double.parseDouble(r.need("groudId")));
        List<String> podIds = strings(r.array("podIds"));
        if (podIds.isEmpty()) {
            throw new Fail(500, "请选择云机");
        }
        for (String podId : podIds) {
            own(r, podId).groupId = g.id;
        }
        return new Msg("移动成功");
    }

    private static Object updateMobileName(Req r) {
        if (r.body == null || !r.body.isJsonArray() || r.body.getAsJsonArray().size() == 0) {
            throw new Fail(500, "参数不能为空");
        }
        for (JsonElement e : r.body.getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            long id = o.get("id").getAsLong();
            String name = o.has("name") ? o.get("name").getAsString().trim() : "";
            if (name.isEmpty()) {
                throw new Fail(500, "名称不能为空");
            }
            Phone found = null;
            for (Phone p : state().ownPhones(r.user.id)) {
                if (p.id == id) {
                    found = p;
                }
            }
            if (found == null) {
                throw new Fail(500, "云机不存在");
            }
            found.name = name;
        }
        return new Msg("修改成功");
    }

    private static Object batchProductScreenShot(Req r) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : r.array("mobileProductDtoList")) {
            for (String podId : strings(e.getAsJsonObject().getAsJsonArray("podIdList"))) {
                Phone p = state().phones.get(podId);
                if (p != null && p.online == 1) {
                    out.add(map(podId, screenshot(usable(r, podId))));
                }
            }
        }
        return out;
    }

    private static Object getAllMobile(Req r) {
        List<Object> out = new ArrayList<>();
        for (Phone p : state().ownPhones(r.user.id)) {
            GoodsType t = state().typeOfProduct(p.productId);
            GoodsGroup g = state().goodsGroups.get(t.groupId);
            out.add(map("podId", p.podId, "productId", p.productId, "name", p.name, "time", BackendState.remaining(p),
                    "goodsTypeName", p.goodsTypeName, "androidName", t.name, "imagePath", BackendServer.img("type-" + t.id),
                    "backageImage", BackendServer.img("bg-" + g.id), "select", false));
        }
        return out;
    }

    private static Object queryMobileByApp(Req r) {
        String productId = r.need("productId");
        List<Object> out = new ArrayList<>();
        int no = 0;
        for (Phone p : state().ownPhones(r.user.id)) {
            if (p.productId.equals(productId) && BackendState.remaining(p) > 0) {
                out.add(phoneJson(p, r.user, ++no));
            }
        }
        return out;
    }

    private static Object queryFreeMobile(Req r) {
        if (r.user.freeClaimed || !state().ownPhones(r.user.id).isEmpty()) {
            throw new Fail(500, "暂无免费试用资格");
        }
        return new Msg("可领取免费试用云机");
    }

    private static Object getFreeMobile(Req r) {
        queryFreeMobile(r);
        r.user.freeClaimed = true;
        Phone p = state().addPhone(r.user, state().goodsTypes.get(11), 2, "免费试用");
        return map("podId", p.podId);
    }

    private static Object getPodDetail(Req r) {
        Phone p = usable(r, r.need("podId"));
        if (p.online == 4 && System.currentTimeMillis() >= p.restartUntil) {
            p.online = 1;
        }
        // DevAllInfo is read with Gson (field "Online") and with fastjson (property "online").
        return map("podId", p.podId, "Online", p.online, "online", p.online, "imageId", p.imageId);
    }

    private static Object power(Req r, int online) {
        Phone p = usable(r, r.need("podId"));
        p.online = online;
        return new Msg(online == 1 ? "开机成功" : "关机成功");
    }

    private static List<Phone> podList(Req r) {
        List<String> ids = strings(r.array("podIdList"));
        if (ids.isEmpty()) {
            throw new Fail(500, "请选择云机");
        }
        List<Phone> list = new ArrayList<>();
        for (String id : ids) {
            list.add(usable(r, id));
        }
        return list;
    }

    private static Object rebootPod(Req r) {
        for (Phone p : podList(r)) {
            if (p.online == 2) {
                throw new Fail(500, "云机已关机，无法重启");
            }
            if (p.online != 1) {
                throw new Fail(500, "云机状态变更中，请稍后重试");
            }
            if (BackendState.remaining(p) == 0 && BackendState.authRemaining(p) == 0) {
                throw new Fail(500, "云机已到期，请续费");
            }
        }
        // A restart takes about 30 s, during which the phone reports state 4.
        for (Phone p : podList(r)) {
            p.online = 4;
            p.restartUntil = System.currentTimeMillis() + 30000;
        }
        return new Msg("重启成功");
    }

    private static Object batchResetPod(Req r) {
        for (Phone p : podList(r)) {
            if (p.online == 2) {
                throw new Fail(500, "云机已关机，无法恢复出厂设置");
            }
            p.properties.clear();
            p.online = 1;
        }
        return new Msg("恢复出厂设置成功");
    }

    private static String today() {
        return BackendState.day(System.currentTimeMillis());
    }

    private static Object oneKeyChangeMobile(Req r) {
        Phone p = own(r, r.need("podId"));
        User u = r.user;
        if (!today().equals(u.changeDay)) {
            u.changeDay = today();
            u.changeNum = 0;
        }
        if (u.changeNum >= 3) {
            throw new Fail(500, "今日换机次数已用完，每日限3次");
        }
        u.changeNum++;
        // A changed device is a new pod with the same time left; its data is gone, the old pod kept.
        p.history.put(p.podId, new LinkedHashMap<>(p.properties));
        String newPodId = BackendState.podId(p.comType, state().id());
        Map<String, Phone> renamed = new LinkedHashMap<>();
        for (Phone x : state().phones.values()) {
            renamed.put(x == p ? newPodId : x.podId, x);
        }
        state().phones = renamed;
        p.podId = newPodId;
        p.properties.clear();
        p.online = 1;
        return new Msg("换机成功");
    }

    private static Object queryChangeNum(Req r) {
        return today().equals(r.user.changeDay) ? String.valueOf(r.user.changeNum) : "0";
    }

    private static Object oneKeyNewMobile(Req r) {
        for (Phone p : podList(r)) {
            // the earlier device is kept on a pod of its own
            p.history.put(BackendState.podId(p.comType, state().id()), new LinkedHashMap<>(p.properties));
            p.properties.clear();
            p.properties.put("brand", r.str("brand") == null ? "" : r.str("brand"));
            p.online = 1;
        }
        return new Msg("申请已提交");
    }

    /** A device's model: the brand it was given, else the goods type it was bought as. */
    private static String modelName(Phone p, Map<String, String> properties) {
        String brand = properties.get("brand");
        return brand == null || brand.isEmpty() ? p.goodsTypeName : brand;
    }

    private static Object oneKeyNewMobileHistory(Req r) {
        Phone p = usable(r, r.need("podId"));
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, Map<String, String>> e : p.history.entrySet()) {
            out.add(0, map("podId", p.podId, "oldPodId", e.getKey(), "modelName", modelName(p, e.getValue())));
        }
        return out;
    }

    /** Switches the phone back to an earlier device; the device it leaves is kept in that one's place. */
    private static Object addMobileModel(Req r) {
        Phone p = usable(r, r.need("podId"));
        String oldPodId = r.need("oldPodId");
        Map<String, String> earlier = p.history.get(oldPodId);
        if (earlier == null) {
            throw new Fail(500, "机型不存在");
        }
        p.history.put(oldPodId, p.properties);
        p.properties = earlier;
        return new Msg("换机成功");
    }

    private static Object deleteOldPodId(Req r) {
        Phone p = usable(r, r.need("podId"));
        if (p.history.remove(r.need("oldPodId")) == null) {
            throw new Fail(500, "机型不存在");
        }
        return new Msg("删除成功");
    }

    private static Object executeScript(Req r) {
        List<String> ids = strings(r.array("padCodes"));
        for (String id : ids) {
            usable(r, id);
        }
        state().scripts.add(ids + " " + r.str("scriptContent"));
        return new Msg("执行成功");
    }

    private static Object updatePodProperty(Req r) {
        List<JsonObject> items = new ArrayList<>();
        if (r.body != null && r.body.isJsonArray()) {
            for (JsonElement e : r.body.getAsJsonArray()) {
                items.add(e.getAsJsonObject());
            }
        } else if (r.body != null && r.body.isJsonObject()) {
            items.add(r.body.getAsJsonObject());
        }
        if (items.isEmpty()) {
            throw new Fail(500, "参数不能为空");
        }
        for (JsonObject o : items) {
            Phone p = usable(r, o.get("podId").getAsString());
            if (o.has("settingsName")) {
                p.properties.put(o.get("settingsName").getAsString(), o.get("settingsValue").getAsString());
            }
            if (o.has("systemPropertyName")) {
                p.properties.put(o.get("systemPropertyName").getAsString(), o.get("systemPropertyValue").getAsString());
            }
        }
        return new Msg("修改成功");
    }

    private static Object queryPodProperty(Req r) {
        Phone p = usable(r, r.need("podId"));
        String name = r.need("settingsName");
        String value = p.properties.getOrDefault(name, name.equals("gps_inject_info") ? "116.397128,39.916527,0,0,0,0" : "");
        return map("podId", p.podId, "SettingGlobalList", map(name, value));
    }

    private static Object updatePodBandwidth(Req r) {
        Phone p = usable(r, r.need("podName"));
        String layout = r.need("displayLayoutId");
        p.resolution = layout.endsWith("720p") ? "720x1280" : "1080x1920";
        return new Msg("修改成功");
    }

    private static Object resolution(Req r) {
        for (String id : strings(r.array("instanceCodes"))) {
            usable(r, id).resolution = r.need("width") + "x" + r.need("height");
        }
        return new Msg("修改成功");
    }

    private static Object systemDict(Req r) {
        if (!"resolution_type".equals(r.tail)) {
            return new ArrayList<>();
        }
        return List.of(map("dictLabel", "超清", "dictValue", "1080,1920", "dictType", "resolution_type"),
                map("dictLabel", "高清", "dictValue", "720,1280", "dictType", "resolution_type"));
    }

    private static Object getStableImage(Req r) {
        Phone p = usable(r, r.need("podId"));
        String base = state().typeOfProduct(p.productId).imageId;
        long now = System.currentTimeMillis() / 1000;
        List<Object> out = new ArrayList<>();
        out.add(map("imageId", base + "-2", "imageAnnotation", "新版本：优化性能，修复已知问题", "stable", 2,
                "createAt", now - 86400, "selfImage", p.imageId.equals(base + "-2") ? "Y" : "N"));
        out.add(map("imageId", base + "-1", "imageAnnotation", "初始版本", "stable", 2,
                "createAt", now - 30 * 86400, "selfImage", p.imageId.equals(base + "-1") ? "Y" : "N"));
        return out;
    }

    private static Object updateMobileImage(Req r) {
        String imageId = r.need("imageId");
        for (Phone p : podList(r)) {
            if (!imageId.startsWith(state().typeOfProduct(p.productId).imageId + "-")) {
                throw new Fail(500, "镜像不可用");
            }
            p.imageId = imageId;
        }
        return new Msg("升级成功");
    }

    private static Object getStsToken(Req r) {
        Phone p = usable(r, r.need("podId"));
        if (BackendState.remaining(p) == 0 && BackendState.authRemaining(p) == 0) {
            throw new Fail(500, "云机已到期，请续费");
        }
        return map("ak", "AKSTANDIN" + p.id, "sk", "sk-" + Long.toHexString(state().random.nextLong()),
                "token", "sts-" + Long.toHexString(state().random.nextLong()), "accountId", "2100" + r.user.id);
    }

    private static Object bindNewCode(Req r) {
        Phone p = usable(r, r.need("padCode"));
        if (BackendState.remaining(p) == 0 && BackendState.authRemaining(p) == 0) {
            throw new Fail(500, "云机已到期，请续费");
        }
        return "bd-" + p.podId + "-" + Long.toHexString(state().random.nextLong());
    }

    private static Object getProductSet(Req r) {
        GoodsType t = state().typeOfProduct(r.need("productId"));
        if (t == null) {
            return map("total", 0, "rows", new ArrayList<>());
        }
        return map("total", 1, "rows", List.of(map("productId", t.productId, "weigh", String.valueOf(t.width),
                "high", String.valueOf(t.height))));
    }

    private static Object getQiniuToken(Req r) {
        // The token is a made-up string, not a Qiniu upload token. A Qiniu token is the access
        // key, a signature and the encoded put policy joined by colons, so Qiniu's upload service
        // would refuse this one. It is remembered in uploadTokens instead.
        String token = "qiniu-" + r.user.id + "-" + Long.toHexString(state().random.nextLong());
        state().uploadTokens.add(token);
        return map("qiniutoken", token);
    }

    /** Tells the chosen phones ({productId: [podId...]}) to fetch an uploaded file; records "podId:fileName:autoInstall". */
    private static Object autoInstallApp(Req r) {
        String fileName = r.need("fileName");
        r.need("downloadPath");
        if (!state().uploads.containsKey("gameaaa/" + fileName)) {
            throw new Fail(500, "文件不存在，请重新上传");
        }
        JsonElement dto = r.body.getAsJsonObject().get("mobileProductDtoList");
        if (dto == null || !dto.isJsonObject() || dto.getAsJsonObject().size() == 0) {
            throw new Fail(500, "请选择云机");
        }
        List<String> podIds = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : dto.getAsJsonObject().entrySet()) {
            for (String podId : strings(e.getValue().getAsJsonArray())) {
                podIds.add(usable(r, podId).podId);
            }
        }
        for (String podId : podIds) {
            state().installs.add(podId + ":" + fileName + ":" + r.integer("autoInstall", 0));
        }
        return new Msg("操作成功");
    }

    // ---- authorisation ----

    private static Object empowerMobile(Req r) {
        int hours = r.integer("hourTime", 0);
        if (hours <= 0) {
            throw new Fail(500, "请选择授权时长");
        }
        String toPhone = r.need("toUserPhone");
        User to = state().userByPhone(toPhone);
        if (to == null) {
            throw new Fail(500, "被授权用户不存在");
        }
        if (to.id == r.user.id) {
            throw new Fail(500, "不能授权给自己");
        }
        List<String> ids = strings(r.array("mobileList"));
        if (ids.isEmpty()) {
            throw new Fail(500, "请选择设备");
        }
        List<Phone> list = new ArrayList<>();
        for (String id : ids) {
            Phone p = own(r, id);
            if (BackendState.authRemaining(p) > 0) {
                throw new Fail(500, "云机" + p.name + "已授权");
            }
            if (hours * 3600L > BackendState.remaining(p)) {
                throw new Fail(500, "授权时长不能超过云机剩余时长");
            }
            list.add(p);
        }
        for (Phone p : list) {
            p.authUserId = to.id;
            p.authExpireAt = System.currentTimeMillis() + hours * BackendState.HOUR;
            AuthRecord a = new AuthRecord();
            a.type = "2";
            a.podId = p.podId;
            a.fromUserId = r.user.id;
            a.toUserPhone = to.phone;
            a.hours = hours;
            a.createTime = BackendState.time(System.currentTimeMillis());
            state().authRecords.add(a);
        }
        return new Msg("授权成功");
    }

    private static Object cancelEmpowerMobile(Req r) {
        List<String> ids = strings(r.array("mobileList"));
        if (ids.isEmpty()) {
            throw new Fail(500, "请选择设备");
        }
        for (String id : ids) {
            Phone p = usable(r, id);
            if (BackendState.authRemaining(p) == 0) {
                throw new Fail(500, "云机未授权");
            }
            AuthRecord a = new AuthRecord();
            a.type = "3";
            a.podId = p.podId;
            a.fromUserId = p.ownerId;
            a.toUserPhone = state().users.get(p.authUserId).phone;
            a.cancelUserPhone = r.user.phone;
            a.createTime = BackendState.time(System.currentTimeMillis());
            state().authRecords.add(a);
            p.authUserId = 0;
            p.authExpireAt = 0;
        }
        return new Msg("取消授权成功");
    }

    private static Object queryEmpowerList(Req r) {
        List<Object> out = new ArrayList<>();
        for (AuthRecord a : state().authRecords) {
            if (a.fromUserId == r.user.id || a.toUserPhone.equals(r.user.phone)) {
                out.add(map("type", a.type, "mobileId", a.podId, "toUserPhone", a.toUserPhone,
                        "cancelUserPhone", a.cancelUserPhone, "time", a.hours, "createTime", a.createTime));
            }
        }
        Collections.reverse(out);
        return out;
    }

    // ---- goods ----

    private static List<Object> configs(GoodsGroup g) {
        List<Object> list = new ArrayList<>();
        for (String[] c : g.configs) {
            list.add(map("name", c[0], "imgUrl", BackendServer.img(c[1])));
        }
        return list;
    }

    private static List<Object> apps(GoodsGroup g) {
        List<Object> list = new ArrayList<>();
        for (String[] a : g.apps) {
            list.add(map("id", Integer.parseInt(a[0]), "applyName", a[1], "applySize", a[2], "applyTag", a[3],
                    "fileUid", a[4], "productId", a[5], "imgPath", BackendServer.img("app-" + a[0]),
                    "groupDesc", g.desc, "groupImageFoot", BackendServer.img("foot-" + g.id)));
        }
        return list;
    }

    private static Object getGoodsGroupMsgList(Req r) {
        List<Object> out = new ArrayList<>();
        for (GoodsGroup g : state().goodsGroups.values()) {
            out.add(map("id", g.id, "goodsGroupName", g.name, "showPrice", g.showPrice, "groupDesc", g.desc,
                    "showMsg", "支持定制版本", "groupImageFoot", BackendServer.img("foot-" + g.id),
                    "goodsConfigList", configs(g), "goodsApplyList", apps(g)));
        }
        return out;
    }

    private static Object getGoodsGroupList(Req r) {
        List<Object> out = new ArrayList<>();
        for (GoodsGroup g : state().goodsGroups.values()) {
            List<Object> types = new ArrayList<>();
            for (GoodsType t : g.types) {
                types.add(map("id", t.id, "typeName", t.name, "productId", t.productId,
                        "typeImg", BackendServer.img("type-" + t.id), "select", false));
            }
            out.add(map("id", g.id, "goodsGroupName", g.name, "color", g.color,
                    "backageImage", BackendServer.img("bg-" + g.id), "imagePath", BackendServer.img("group-" + g.id),
                    "groupImageFoot", BackendServer.img("foot-" + g.id), "typeVos", types, "select", false));
        }
        return out;
    }

    private static Map<String, Object> planJson(Plan p) {
        return map("goodsId", p.goodsId, "title", p.title, "goodsPrice", p.price, "goodsSalePrice", p.salePrice,
                "goodsTag", p.tag, "goodsType", p.goodsType, "selected", false);
    }

    private static Object getGoodsSetMealList(Req r) {
        GoodsType t = state().goodsTypes.get(r.integer("goodsTypeId", -1));
        if (t == null) {
            throw new Fail(500, "商品不存在");
        }
        GoodsGroup g = state().goodsGroups.get(t.groupId);
        List<Object> durations = new ArrayList<>();
        for (Plan p : state().plans.values()) {
            if (p.typeId == t.id) {
                durations.add(planJson(p));
            }
        }
        List<Object> apps = new ArrayList<>();
        for (String[] a : g.apps) {
            apps.add(map("applyName", a[1], "imgPath", BackendServer.img("app-" + a[0])));
        }
        return map("usageDurationList", durations, "goodsConfigList", configs(g), "goodsAppplyList", apps);
    }

    private static Object getGoodsListByMobile(Req r) {
        Phone p = own(r, r.need("mobile"));
        GoodsType t = state().typeOfProduct(p.productId);
        GoodsGroup g = state().goodsGroups.get(t.groupId);
        List<Object> out = new ArrayList<>();
        for (Plan pl : state().plans.values()) {
            if (pl.typeId == t.id && pl.goodsType.equals("1")) {
                out.add(map("id", pl.goodsId, "title", pl.title, "goodsPrice", pl.price,
                        "goodsPriceDay", Math.round(pl.price / Math.max(1, pl.hours / 24) * 100) / 100.0,
                        "groupName", g.name, "typeName", t.name, "backageImage", BackendServer.img("bg-" + g.id),
                        "imagePath", BackendServer.img("type-" + t.id), "selected", false));
            }
        }
        return out;
    }

    // ---- orders and payment (never confirmed here: only a test hook marks an order paid) ----

    private static Object createOrder(Req r, boolean agreement) {
        Plan plan = state().plans.get(r.integer("goodsId", -1));
        if (plan == null) {
            throw new Fail(500, "商品不存在");
        }
        String method = r.need("method");
        if (!method.equals("wx") && !method.equals("zfb")) {
            throw new Fail(500, "不支持的支付方式");
        }
        if (agreement && !method.equals("zfb")) {
            throw new Fail(500, "自动续费仅支持支付宝");
        }
        Order o = new Order();
        o.orderId = 880000 + state().id();
        o.userId = r.user.id;
        o.goodsId = plan.goodsId;
        o.method = method;
        o.agreement = agreement;
        o.createdAt = System.currentTimeMillis();
        o.orderType = "renew".equals(r.str("orderType")) ? "renew" : "mobile";
        if (o.orderType.equals("renew")) {
            Phone p = own(r, r.need("podId"));
            if (state().typeOfProduct(p.productId).id != plan.typeId) {
                throw new Fail(500, "该套餐不适用于此云机");
            }
            o.podId = p.podId;
        }
        o.amount = plan.price;
        String couponCode = r.str("couponCode");
        if (couponCode != null && !couponCode.isEmpty()) {
            Coupon c = state().coupons.get(couponCode);
            if (c == null || c.userId != r.user.id) {
                throw new Fail(500, "优惠券不存在");
            }
            if (!c.usedState.equals("0")) {
                throw new Fail(500, c.usedState.equals("2") ? "优惠券已过期" : "优惠券已使用");
            }
            c.usedState = "3";
            o.couponCode = c.code;
            o.amount = Math.max(0.01, Math.round((plan.price - c.amount) * 100) / 100.0);
        }
        state().orders.put(o.orderId, o);
        return payParams(o, method);
    }

    /** What the app needs to start paying: WeChat's request fields, or Alipay's order string. */
    private static Map<String, Object> payParams(Order o, String method) {
        Map<String, Object> m = map("orderId", String.valueOf(o.orderId));
        if (method.equals("wx")) {
            String nonce = Long.toHexString(state().random.nextLong());
            // These WeChat Pay fields are placeholders or made up here. The appid and partnerid
            // are fixed values, and sign is the MD5 of only the order id and the nonce. WeChat
            // Pay's APP payment signs the sorted request fields with the merchant key, so WeChat
            // would not accept a payment request built from these fields.
            m.putAll(map("appid", "wx0000000000000000", "partnerid", "1900000000", "prepay_id", "wx" + o.orderId,
                    "noncestr", nonce, "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "package", "Sign=WXPay", "sign", BackendState.md5(o.orderId + nonce).toUpperCase()));
        } else if (o.agreement) {
            // The auto-renew branch never signs an agreement with Alipay. It always answers isSign
            // N, and its form is a made-up address rather than one from Alipay's agreement-signing
            // service.
            m.put("isSign", "N");
            m.put("form", "https://openapi.alipay.example/agreement/sign?orderId=" + o.orderId);
        } else {
            m.put("form", alipayOrder(o));
        }
        return m;
    }

    private static String alipayOrder(Order o) {
        // The order string carries a placeholder app_id and a sign_type but no sign field.
        // Alipay's app payment requires a string signed for a registered app, so Alipay would
        // refuse this one; the string only repeats the order number and amount.
        return "app_id=2021000000000000&biz_content={\"out_trade_no\":\"" + o.orderId + "\",\"total_amount\":\""
                + o.amount + "\"}&method=alipay.trade.app.pay&sign_type=RSA2";
    }

    private static Order ownOrder(Req r, String orderId) {
        Order o = state().order(orderId);
        if (o == null || o.userId != r.user.id) {
            throw new Fail(500, "订单不存在");
        }
        return o;
    }

    private static Object payOrderContinue(Req r) {
        Order o = ownOrder(r, r.need("orderId"));
        if (!o.payStatus.equals("0")) {
            throw new Fail(500, o.payStatus.equals("4") ? "订单已取消" : "订单已支付");
        }
        String method = r.str("method") == null ? "wx" : r.str("method");
        Map<String, Object> m = payParams(o, "wx");
        if (method.equals("zfb")) {
            m.putAll(payParams(o, "zfb"));
        }
        return m;
    }

    private static Object confirmOrder(Req r) {
        String orderId = r.str("orderId");
        Order o = null;
        if (orderId == null || orderId.isEmpty()) {
            // the app sends the id in a GET body that may not arrive: take the caller's newest order
            for (Order x : state().orders.values()) {
                if (x.userId == r.user.id) {
                    o = x;
                }
            }
            if (o == null) {
                throw new Fail(500, "订单不存在");
            }
        } else {
            o = ownOrder(r, orderId);
        }
        return map("orderId", String.valueOf(o.orderId), "payStatus", o.payStatus);
    }

    private static Object isSignByGoods(Req r) {
        int goodsId = r.integer("goodsId", -1);
        Order last = null;
        for (Order o : state().orders.values()) {
            if (o.userId == r.user.id && o.agreement && o.goodsId == goodsId) {
                last = o;
            }
        }
        if (last == null || !last.signed) {
            return map("isSign", "N", "form", "");
        }
        return map("isSign", "Y", "orderId", String.valueOf(last.orderId), "form", alipayOrder(last));
    }

    private static Map<String, Object> orderJson(Order o) {
        Plan plan = state().plans.get(o.goodsId);
        GoodsType t = state().goodsTypes.get(plan.typeId);
        GoodsGroup g = state().goodsGroups.get(t.groupId);
        return map("orderId", String.valueOf(o.orderId), "payStatus", o.payStatus, "orderType", o.orderType,
                "orderAmount", o.amount, "orderNum", 1, "createTime", BackendState.time(o.createdAt),
                "time", BackendState.time(o.createdAt + 15 * 60 * 1000L), "title", plan.title,
                "typeName", g.name + "-" + t.name, "podId", o.podId, "couponCode", o.couponCode,
                "goodsInfoVo", map("id", plan.goodsId, "typeName", g.name + "-" + t.name, "title", plan.title,
                        "goodsPrice", plan.price, "typeTitle", g.name, "goodsType", plan.goodsType));
    }

    private static Object getUserOrderList(Req r) {
        List<Object> all = new ArrayList<>();
        for (Order o : state().orders.values()) {
            if (o.userId == r.user.id) {
                all.add(0, orderJson(o));
            }
        }
        return page(all, r);
    }

    private static Object queryOrderDetail(Req r) {
        return orderJson(ownOrder(r, r.need("orderId")));
    }

    private static Object cancelOrder(Req r) {
        Order o = ownOrder(r, r.need("orderId"));
        if (o.payStatus.equals("4")) {
            // already cancelled (e.g. lapsed while the app counted down): cancelling again is no error
            return new Msg("订单已取消");
        }
        if (!o.payStatus.equals("0")) {
            throw new Fail(500, "订单已支付，不能取消");
        }
        state().cancel(o);
        return new Msg("订单已取消");
    }

    private static Object queryCouponList(Req r) {
        List<Object> out = new ArrayList<>();
        for (Coupon c : state().coupons.values()) {
            if (c.userId == r.user.id) {
                out.add(map("couponCode", c.code, "couponName", c.name, "couponAmount", c.amount,
                        "expirationTime", BackendState.time(c.expireAt), "usedState", c.usedState));
            }
        }
        return out;
    }

    // ---- activation codes ----

    /** Redeems one code: a new phone (self 1) or more time for an own phone (self 0); null when it worked. */
    static String redeem(Req r, String code, String podId, boolean self) {
        ActivationCode a = code == null ? null : state().activationCodes.get(code.trim());
        if (code == null || code.trim().isEmpty()) {
            return "激活码不能为空";
        }
        if (a == null) {
            return "激活码不存在";
        }
        if (a.used) {
            return "激活码已被使用";
        }
        Phone p;
        if (self) {
            p = state().addPhone(r.user, state().goodsTypes.get(a.typeId), a.hours, "云手机" + (state().ownPhones(r.user.id).size() + 1));
        } else {
            p = podId == null ? null : state().phones.get(podId);
            if (p == null || p.ownerId != r.user.id) {
                return "云机不存在";
            }
            if (state().typeOfProduct(p.productId).id != a.typeId) {
                return "激活码与云机类型不符";
            }
            p.expireAt = Math.max(p.expireAt, System.currentTimeMillis()) + a.hours * BackendState.HOUR;
        }
        a.used = true;
        a.usedBy = r.user.id;
        a.usedAt = System.currentTimeMillis();
        a.podId = p.podId;
        a.renewal = !self;
        return null;
    }

    private static Object workingMobilesRed(Req r) {
        boolean self = r.integer("self", 1) == 1;
        int ok = 0;
        int bad = 0;
        List<Object> vo = new ArrayList<>();
        JsonArray items = r.array("activationCode");
        if (items.size() == 0) {
            throw new Fail(500, "激活码不能为空");
        }
        List<String> seen = new ArrayList<>();
        for (JsonElement e : items) {
            List<String> one = strings(wrap(e));
            String code = one.isEmpty() ? null : one.get(0);
            if (code != null && seen.contains(code.trim())) {
                continue; // a code repeated in one batch counts once
            }
            seen.add(code == null ? null : code.trim());
            String podId = e.isJsonObject() && e.getAsJsonObject().has("instanceCode")
                    ? e.getAsJsonObject().get("instanceCode").getAsString() : null;
            String error = redeem(r, code, podId, self);
            if (error == null) {
                ok++;
            } else {
                bad++;
            }
            vo.add(map("activationCode", code == null ? "" : code, "msg", error == null ? "激活成功" : error));
        }
        return map("totalSuccess", ok, "totalFalse", bad, "voList", vo);
    }

    private static JsonArray wrap(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private static Object activationWorking(Req r) {
        String code = r.need("activationCode");
        String podId = r.str("instanceCode");
        String error = redeem(r, code, podId, podId == null || podId.isEmpty());
        if (error != null) {
            throw new Fail(500, error);
        }
        return "激活成功";
    }

    // ---- content ----

    private static Object getBanner(Req r) {
        String position = r.need("placeGroud");
        List<Object> out = new ArrayList<>();
        for (Banner b : state().banners) {
            if (b.position.equals(position)) {
                out.add(map("imgTitle", b.title, "imgUrl", BackendServer.img(b.image), "linkUrl", b.linkUrl,
                        "placeGroud", b.position, "remark", b.remark));
            }
        }
        return out;
    }

    private static Object getArticleCategory(Req r) {
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Integer, String> e : state().articleCategories.entrySet()) {
            out.add(map("id", e.getKey(), "name", e.getValue(), "remark", e.getValue() + "，一看就会",
                    "imagesUrl", BackendServer.img("category-" + e.getKey())));
        }
        return out;
    }

    private static Map<String, Object> articleJson(Article a) {
        return map("id", a.id, "categoryId", a.categoryId, "title", a.title, "keywords", a.keywords,
                "content", a.content, "hit", a.hit, "hotFlag", a.hot ? "Y" : "N",
                "coverImage", BackendServer.img("article-" + a.id), "createTime", a.createTime,
                "image", BackendServer.img("article-" + a.id), "text", a.content);
    }

    private static Object getArticleList(Req r) {
        String category = r.str("categoryId");
        String hot = r.str("hotFlag");
        List<Object> out = new ArrayList<>();
        for (Article a : state().articles.values()) {
            boolean match = category != null ? String.valueOf(a.categoryId).equals(category)
                    : hot == null || (hot.equals("Y") == a.hot);
            if (match && a.categoryId != 0) {
                out.add(articleJson(a));
            }
        }
        return out;
    }

    private static Object getArticleById(Req r) {
        Article a = state().articles.get(r.integer("id", -1));
        if (a == null) {
            throw new Fail(500, "文章不存在");
        }
        a.hit++;
        return articleJson(a);
    }

    // ---- invitations and agents ----

    /** The invite activity; its activationDuration is in seconds, as the invite screen reads it. */
    private static Object queryActivityList(Req r) {
        return map("id", 1, "actitityName", "邀请好友得时长", "actitityType", "invite",
                "activityDesc", "每邀请1位好友注册，获得24小时云机时长", "activationDuration", 86400,
                "onePerson", 24, "twoPerson", 48, "threePerson", 72, "fourPerson", 96, "actitityNum", 4,
                "actitityPrice", 0, "activityRate", 10, "showStatus", 1,
                "actitityStartTime", "2024-01-01 00:00:00", "actitityEndTime", "2099-12-31 23:59:59",
                "createTime", "2024-01-01 00:00:00", "updateTime", "2024-01-01 00:00:00");
    }

    static List<User> invitees(User u) {
        List<User> list = new ArrayList<>();
        for (User x : state().users.values()) {
            if (u.invitationCode.equals(x.invitedBy)) {
                list.add(x);
            }
        }
        return list;
    }

    private static Object queryActivityMsg(Req r) {
        List<Object> out = new ArrayList<>();
        for (User x : invitees(r.user)) {
            out.add(map("shareUserPhone", x.phone, "hour", 24, "createTime", x.createTime,
                    "invatitionCode", r.user.invitationCode));
        }
        return out;
    }

    private static Object agentJson(User u) {
        return map("id", u.id, "userId", u.id, "userPhone", u.contactPhone.isEmpty() ? u.phone : u.contactPhone,
                "name", u.name, "idCard", u.idCard, "aliPayAccount", u.aliPayAccount, "isActing", u.isActing, "actingState", u.isActing,
                "actingLevelId", 1, "totalCash", u.totalCash, "cashBack", u.cashBack, "todayAmount", u.todayAmount,
                "todayOrderNum", u.todayOrderNum, "todayUserNum", invitees(u).stream()
                        .filter(x -> x.createTime.startsWith(BackendState.time(System.currentTimeMillis()).substring(0, 10))).count(),
                "totalUserNum", invitees(u).size());
    }

    private static Object createQuataUser(Req r) {
        User u = r.user;
        if ("1".equals(r.str("doActing"))) {
            u.isActing = "1";
        }
        if (r.str("name") != null) {
            u.name = r.str("name");
        }
        if (r.str("idCard") != null) {
            u.idCard = r.str("idCard");
        }
        if (r.str("aliPayAccount") != null) {
            u.aliPayAccount = r.str("aliPayAccount");
        }
        if (r.str("userPhone") != null) {
            u.contactPhone = r.str("userPhone");
        }
        return agentJson(u);
    }

    private static Object applyAmount(Req r) {
        User u = r.user;
        if (!u.isActing.equals("1")) {
            throw new Fail(500, "请先成为代理");
        }
        if (u.aliPayAccount.isEmpty()) {
            throw new Fail(500, "请先填写支付宝账号");
        }
        if (u.cashBack < 20) {
            throw new Fail(500, "可提现金额满20元才能提现");
        }
        state().withdrawals.add(new String[]{String.valueOf(u.id), u.aliPayAccount, String.valueOf(u.cashBack),
                BackendState.time(System.currentTimeMillis()), "0"});
        u.cashBack = 0;
        return new Msg("提现申请已提交");
    }

    private static Object quataOrderList(Req r) {
        List<Object> all = new ArrayList<>();
        for (String[] c : state().commissions) {
            if (c[0].equals(String.valueOf(r.user.id))) {
                all.add(map("cash", Double.parseDouble(c[1]), "createTime", c[2], "quataUserPhone", c[3]));
            }
        }
        return page(all, r);
    }

    private static Object quataOrderUserList(Req r) {
        List<Object> all = new ArrayList<>();
        for (User x : invitees(r.user)) {
            all.add(map("userPhone", x.phone, "createTime", x.createTime));
        }
        return page(all, r);
    }

    private static Object quataPayList(Req r) {
        List<Object> all = new ArrayList<>();
        for (String[] w : state().withdrawals) {
            if (w[0].equals(String.valueOf(r.user.id))) {
                all.add(0, map("payAccount", w[1], "payAmount", Double.parseDouble(w[2]), "createTime", w[3],
                        "payState", Integer.parseInt(w[4])));
            }
        }
        return page(all, r);
    }
}
