// Stand-in for the app's backend server (the "gz" service behind api.InsHttpApi): the routes the
// personal screens (personal/) call for their phone list, phone actions, goods, orders, coupons and
// notices, on the same records as the main app's routes.
package com.melsalor.cloudphone.backend;

import com.google.gson.JsonElement;
import com.melsalor.cloudphone.backend.BackendApi.Route;
import com.melsalor.cloudphone.backend.BackendServer.Fail;
import com.melsalor.cloudphone.backend.BackendServer.Msg;
import com.melsalor.cloudphone.backend.BackendServer.Req;
import com.melsalor.cloudphone.backend.BackendState.Banner;
import com.melsalor.cloudphone.backend.BackendState.Coupon;
import com.melsalor.cloudphone.backend.BackendState.GoodsGroup;
import com.melsalor.cloudphone.backend.BackendState.GoodsType;
import com.melsalor.cloudphone.backend.BackendState.Group;
import com.melsalor.cloudphone.backend.BackendState.Notice;
import com.melsalor.cloudphone.backend.BackendState.Order;
import com.melsalor.cloudphone.backend.BackendState.Phone;
import com.melsalor.cloudphone.backend.BackendState.Plan;
import com.melsalor.cloudphone.backend.BackendState.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes of the personal client (http/CommonOkHttpPersonal, token in the "token" header). The
 * personal beans name a phone by its pod id ("vmCode", "padCode", "instanceCode") and its goods
 * level ("VIP" for Volcengine goods, "GVIP" for Baidu goods), which is also the goods class the
 * renewal offers for it.
 */
class PersonalPhoneApi {

    /** The home screen's carousel (getImageList without a groupName) shows the main home's top banners. */
    private static final String HOME_CAROUSEL = "index-top";

    private static BackendState state() {
        return BackendServer.state;
    }

    static Map<String, Route> routes() {
        Map<String, Route> m = new LinkedHashMap<>();
        // home: phones, groups, carousel, notices, new-user gift
        m.put("POST /web/batongGoods/getBuyGoodsList", new Route(true, PersonalPhoneApi::getBuyGoodsList));
        m.put("POST /web/batongGoods/getBuyGoodsGroupList", new Route(true, PersonalPhoneApi::getBuyGoodsGroupList));
        m.put("POST /web/mobile/getImageList", new Route(false, PersonalPhoneApi::getImageList));
        m.put("POST /web/userInfo/getUserNoticeList", new Route(true, PersonalPhoneApi::getUserNoticeList));
        m.put("GET /web/userInfo/queryUserNew", new Route(true, PersonalPhoneApi::queryUserNew));
        m.put("POST /web/userInfo/getFree", new Route(true, PersonalPhoneApi::getFree));
        // phone actions
        m.put("POST /web/mobile/updateInstance", new Route(true, PersonalPhoneApi::updateInstance));
        m.put("POST /web/mobile/getCloudPhoneReboot", new Route(true, PersonalPhoneApi::getCloudPhoneReboot));
        m.put("POST /web/mobile/getCloudPhoneReset", new Route(true, PersonalPhoneApi::getCloudPhoneReset));
        m.put("POST /web/mobile/newPad", new Route(true, PersonalPhoneApi::newPad));
        m.put("POST /web/mobile/getMachine", new Route(true, PersonalPhoneApi::getMachine));
        // goods, orders, coupons
        m.put("POST /web/batongGoods/getGoodsAspectList", new Route(false, PersonalPhoneApi::getGoodsAspectList));
        m.put("POST /web/batongGoods/getGoodsList", new Route(false, PersonalPhoneApi::getGoodsList));
        m.put("GET /web/userInfo/queryActivityUserNew", new Route(true, PersonalPhoneApi::queryActivityUserNew));
        m.put("POST /web/orderInfo/createOrderAndroid", new Route(true, r -> createOrder(r, "zfb")));
        m.put("POST /web/orderInfo/unifiedOrder", new Route(true, r -> createOrder(r, "wx")));
        m.put("POST /web/orderInfo/getPayList", new Route(true, PersonalPhoneApi::getPayList));
        m.put("POST /web/userInfo/queryCouponList", new Route(true, PersonalPhoneApi::queryCouponList));
        m.put("POST /web/userInfo/queryCoupon", new Route(true, PersonalPhoneApi::queryCoupon));
        m.put("POST /web/userInfo/refuseCoupon", new Route(true, PersonalPhoneApi::refuseCoupon));
        return m;
    }

    // ---- helpers ----

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** A phone of the caller's own, by pod id. */
    private static Phone own(Req r, String podId) {
        Phone p = podId == null ? null : state().phones.get(podId);
        if (p == null || p.ownerId != r.user.id) {
            throw new Fail(500, "云手机不存在");
        }
        return p;
    }

    private static List<Phone> padCodes(Req r) {
        List<Phone> list = new ArrayList<>();
        for (JsonElement e : r.array("padCodes")) {
            list.add(own(r, e.getAsString()));
        }
        if (list.isEmpty()) {
            throw new Fail(500, "请选择云手机");
        }
        return list;
    }

    private static String level(GoodsGroup g) {
        return g.comType.equals("baidu") ? "GVIP" : "VIP";
    }

    /** One phone as the personal beans read it (InfoCloudPhoneInfo, CloudPhoneGroupInfo.GoodsDTOListBean). */
    private static Map<String, Object> phoneJson(Phone p, int no) {
        Group g = state().groups.get(p.groupId);
        return map("vmCode", p.podId, "serverToken", "bd-" + p.podId + "-" + Long.toHexString(state().random.nextLong()), "userId", String.valueOf(p.ownerId),
                "nickName", p.name, "goodsType", p.free ? "free" : p.vipCode, "goodsName", p.vipCode,
                "imagePath", BackendServer.img("shot-" + p.podId + "-" + p.imageId) + "?t=" + System.currentTimeMillis() / 5000,
                "saveTime", BackendState.remaining(p), "residueTime", BackendState.time(p.expireAt), "no", no,
                "groupId", p.groupId, "groupName", g == null ? "" : g.name);
    }

    private static boolean paidBefore(User u) {
        for (Order o : state().orders.values()) {
            if (o.userId == u.id && !o.payStatus.equals("0") && !o.payStatus.equals("4")) {
                return true;
            }
        }
        return false;
    }

    // ---- home ----

    private static Object getBuyGoodsList(Req r) {
        List<Object> out = new ArrayList<>();
        for (Phone p : state().ownPhones(r.user.id)) {
            out.add(phoneJson(p, out.size() + 1));
        }
        return out;
    }

    private static Object getBuyGoodsGroupList(Req r) {
        List<Long> only = new ArrayList<>();
        for (JsonElement e : r.array("groupIds")) {
            only.add(e.getAsLong());
        }
        List<Object> out = new ArrayList<>();
        for (Group g : state().groupsOf(r.user.id)) {
            if (!only.isEmpty() && !only.contains(g.id)) {
                continue;
            }
            List<Object> phones = new ArrayList<>();
            for (Phone p : state().ownPhones(r.user.id)) {
                if (p.groupId == g.id) {
                    phones.add(phoneJson(p, phones.size() + 1));
                }
            }
            out.add(map("groupId", g.id, "groupName", g.name, "goodsDTOList", phones));
        }
        return out;
    }

    private static Object getImageList(Req r) {
        String group = r.str("groupName") == null ? HOME_CAROUSEL : r.str("groupName");
        List<Object> out = new ArrayList<>();
        for (Banner b : state().banners) {
            if (b.position.equals(group)) {
                out.add(map("id", out.size() + 1, "groupName", group, "imageTitle", b.title, "imageDesc", b.remark,
                        "imageUrl", BackendServer.img(b.image), "friendUrl", b.linkUrl));
            }
        }
        return out;
    }

    /** The newest notice still on display; an empty object when there is none. */
    private static Object getUserNoticeList(Req r) {
        for (int i = state().notices.size() - 1; i >= 0; i--) {
            Notice n = state().notices.get(i);
            if (n.isDisplay == 0) {
                return map("id", n.id, "title", n.title, "content", n.content, "isDisplay", n.isDisplay);
            }
        }
        return map();
    }

    /** "1" while the user may still claim the free trial (never claimed, no phone yet). */
    private static Object queryUserNew(Req r) {
        return !r.user.freeClaimed && state().ownPhones(r.user.id).isEmpty() ? "1" : "0";
    }

    private static Object getFree(Req r) {
        if (queryUserNew(r).equals("0")) {
            throw new Fail(500, "暂无免费试用资格");
        }
        r.user.freeClaimed = true;
        state().addPhone(r.user, state().goodsTypes.get(11), 2, "免费试用").free = true;
        return new Msg("领取成功");
    }

    // ---- phone actions ----

    private static Object updateInstance(Req r) {
        Phone p = own(r, r.str("instanceCode"));
        String name = r.str("nickName") == null ? "" : r.str("nickName").trim();
        if (name.isEmpty()) {
            throw new Fail(500, "设备名称不能为空");
        }
        p.name = name;
        return new Msg("修改成功");
    }

    /** A restart takes about 30 s, during which the phone reports state 4. */
    private static void restart(Phone p) {
        if (p.online == 2) {
            throw new Fail(500, "云手机已关机");
        }
        if (BackendState.remaining(p) == 0) {
            throw new Fail(500, "云手机已到期，请续费");
        }
        p.online = 4;
        p.restartUntil = System.currentTimeMillis() + 30000;
    }

    private static Object getCloudPhoneReboot(Req r) {
        for (Phone p : padCodes(r)) {
            restart(p);
        }
        return new Msg("重启成功");
    }

    /** Back to factory state: its settings are gone, and it restarts. */
    private static Object getCloudPhoneReset(Req r) {
        for (Phone p : padCodes(r)) {
            restart(p);
            p.properties.clear();
        }
        return new Msg("恢复出厂成功");
    }

    /** One-click new device: the phone gets a new device identity and restarts. */
    private static Object newPad(Req r) {
        Phone p = own(r, r.str("padCode"));
        restart(p);
        p.properties.clear();
        p.properties.put("android_id", Long.toHexString(state().random.nextLong()));
        return new Msg("操作成功");
    }

    /** A new machine for a phone (with the user's reason): a new pod with the same time left; its data is gone. */
    private static Object getMachine(Req r) {
        Phone p = own(r, r.str("padCode"));
        if (p.free) {
            throw new Fail(500, "该云手机为免费试用，暂无法一键新机");
        }
        r.need("msg");
        String newPodId = BackendState.podId(p.comType, state().id());
        Map<String, Phone> renamed = new LinkedHashMap<>();
        for (Phone x : state().phones.values()) {
            renamed.put(x == p ? newPodId : x.podId, x);
        }
        state().phones = renamed;
        p.podId = newPodId;
        p.properties.clear();
        p.online = 1;
        return map("code", newPodId);
    }

    // ---- goods, orders, coupons ----

    /** The goods classes (one a goods group, by level) with the durations a phone of that level can buy. */
    private static Object getGoodsAspectList(Req r) {
        List<Object> out = new ArrayList<>();
        for (GoodsGroup g : state().goodsGroups.values()) {
            List<Object> durations = new ArrayList<>();
            for (Plan pl : state().plans.values()) {
                if (pl.typeId == g.types.get(0).id) {
                    durations.add(map("goodsId", pl.goodsId, "durationId", pl.goodsId,
                            "autoPay", pl.goodsType.equals("2") ? 1 : 0, "goodsName", pl.title, "goodsTitle", pl.title,
                            "activity", "新人".equals(pl.tag) ? "2" : "1", "usageDuration", pl.hours * 3600L,
                            "goodsPrice", pl.price, "goodsSalePrice", pl.salePrice));
                }
            }
            List<Object> aspects = new ArrayList<>();
            for (String[] c : g.configs) {
                aspects.add(map("name", c[0], "url", BackendServer.img(c[1])));
            }
            out.add(map("goodsType", level(g), "goodsDesc", g.desc, "goodsImg", BackendServer.img("goods-" + g.id),
                    "usageDurationList", durations, "aspectDTOList", aspects));
        }
        return out;
    }

    /** The packages a user without phones is offered, one a goods group. */
    private static Object getGoodsList(Req r) {
        List<Object> out = new ArrayList<>();
        for (GoodsGroup g : state().goodsGroups.values()) {
            Plan first = state().firstPlanOf(g.types.get(0).id);
            List<Object> aspects = new ArrayList<>();
            for (String[] c : g.configs) {
                aspects.add(map("name", c[0], "url", BackendServer.img(c[1])));
            }
            out.add(map("goodsId", first.goodsId, "durationId", first.goodsId, "goodsName", g.name, "goodsType", level(g),
                    "goodsLevel", level(g), "goodsTitle", g.name, "goodsDesc", g.desc, "goodsBackground", g.color,
                    "goodsPrice", g.showPrice, "goodsSalePrice", first.salePrice, "usageDuration", first.hours,
                    "aspectDTOList", aspects, "suggestDTOList", new ArrayList<>()));
        }
        return out;
    }

    /** "1" while the user has never paid an order (the new-user durations are offered). */
    private static Object queryActivityUserNew(Req r) {
        return paidBefore(r.user) ? "0" : "1";
    }

    /**
     * An unpaid order of one goods entry: a new phone (orderType "order") or more time for the phone
     * instanceCode ("renew", "selfRenew"). Alipay gets its order string, WeChat its request fields.
     */
    private static Object createOrder(Req r, String method) {
        JsonElement detail = r.array("detailDTOList").size() == 0 ? null : r.array("detailDTOList").get(0);
        Plan plan = detail == null || !detail.getAsJsonObject().has("goodsId") ? null
                : state().plans.get(detail.getAsJsonObject().get("goodsId").getAsInt());
        if (plan == null) {
            throw new Fail(500, "商品不存在");
        }
        Order o = new Order();
        o.orderId = System.currentTimeMillis() * 10 + state().orders.size() % 10;
        o.userId = r.user.id;
        o.goodsId = plan.goodsId;
        o.method = method;
        o.createdAt = System.currentTimeMillis();
        o.orderType = "order".equals(r.str("orderType")) ? "mobile" : "renew";
        if (o.orderType.equals("renew")) {
            Phone p = own(r, r.str("instanceCode"));
            if (state().typeOfProduct(p.productId).groupId != state().goodsTypes.get(plan.typeId).groupId) {
                throw new Fail(500, "该套餐不适用于此云手机");
            }
            o.podId = p.podId;
        }
        o.amount = plan.price;
        String couponCode = r.str("couponCode");
        if (couponCode != null && !couponCode.isEmpty()) {
            Coupon c = state().coupons.get(couponCode);
            if (c == null || c.userId != r.user.id || !c.usedState.equals("0")) {
                throw new Fail(500, "优惠券不可用");
            }
            c.usedState = "3";
            c.bound = true;
            o.couponCode = c.code;
            o.amount = Math.max(0.01, Math.round((plan.price - c.amount) * 100) / 100.0);
        }
        state().orders.put(o.orderId, o);
        if (method.equals("wx")) {
            String nonce = Long.toHexString(state().random.nextLong());
            return map("appid", "wx0000000000000000", "partnerid", "1900000000", "prepay_id", "wx" + o.orderId,
                    "noncestr", nonce, "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "package", "Sign=WXPay", "sign", BackendState.md5(o.orderId + nonce).toUpperCase());
        }
        return "app_id=2021000000000000&biz_content={\"out_trade_no\":\"" + o.orderId + "\",\"total_amount\":\""
                + o.amount + "\"}&method=alipay.trade.app.pay&sign_type=RSA2";
    }

    /** The user's orders, newest first, as purchase records (CloudPhonePayLog). */
    private static Object getPayList(Req r) {
        List<Object> out = new ArrayList<>();
        for (Order o : state().orders.values()) {
            if (o.userId != r.user.id) {
                continue;
            }
            Plan plan = state().plans.get(o.goodsId);
            GoodsType t = state().goodsTypes.get(plan.typeId);
            String status = o.payStatus.equals("0") ? "待支付" : o.payStatus.equals("4") ? "已取消" : "已支付";
            out.add(0, map("orderId", String.valueOf(o.orderId), "payTime", BackendState.time(o.createdAt),
                    "goodsId", plan.goodsId, "goodsName", state().goodsGroups.get(t.groupId).name + "-" + t.name + " " + plan.title,
                    "goodsPrice", plan.price, "goodsSalePrice", plan.salePrice, "paymentAmount", o.amount,
                    "paymentStatus", status, "paymentId", o.method, "activityActivationCode", ""));
        }
        return out;
    }

    /** A coupon in the personal screens' words: unbound (offered), bound (usable), used, lose (expired). */
    private static Map<String, Object> couponJson(Coupon c) {
        String state = !c.bound ? "unbound" : c.usedState.equals("1") ? "used" : c.usedState.equals("2") ? "lose" : "bound";
        return map("couponCode", c.code, "couponName", c.name, "couponAmount", c.amount, "usedState", state,
                "userId", String.valueOf(c.userId), "expirationTime", BackendState.time(c.expireAt),
                "expirationTimeStr", BackendState.day(c.expireAt));
    }

    private static Object queryCouponList(Req r) {
        List<Object> out = new ArrayList<>();
        for (Coupon c : state().coupons.values()) {
            if (c.userId == r.user.id) {
                out.add(couponJson(c));
            }
        }
        return out;
    }

    /** The coupons usable for an order now; an offered one is taken (bound) by asking for it. */
    private static Object queryCoupon(Req r) {
        List<Object> out = new ArrayList<>();
        for (Coupon c : state().coupons.values()) {
            if (c.userId == r.user.id && c.usedState.equals("0")) {
                c.bound = true;
                out.add(couponJson(c));
            }
        }
        return out;
    }

    /** Gives back the coupon an unpaid order holds (the order keeps its full price). */
    private static Object refuseCoupon(Req r) {
        String code = r.str("couponCode");
        Coupon c = code == null ? null : state().coupons.get(code);
        if (c == null || c.userId != r.user.id || !c.usedState.equals("3")) {
            return new Msg("无占用的优惠券");
        }
        for (Order o : state().orders.values()) {
            if (code.equals(o.couponCode) && o.payStatus.equals("0")) {
                o.couponCode = null;
                o.amount = state().plans.get(o.goodsId).price;
            }
        }
        c.usedState = "0";
        return new Msg("优惠券已释放");
    }
}
