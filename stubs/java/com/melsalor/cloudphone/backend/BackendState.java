// Stand-in for the app's backend server (the "gz" service behind api.InsHttpApi): its records, in memory.
package com.melsalor.cloudphone.backend;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Everything the stand-in server knows: users, phones, groups, goods, orders, coupons, activation
 * codes, articles, banners and the version record. Plain fields, seeded by {@link #seed()}; no
 * persistence. All access goes through the server's single lock.
 */
class BackendState {

    static final long HOUR = 3600L * 1000L;
    static final long DAY = 24L * HOUR;

    static class User {
        long id;
        String phone;
        String password; // MD5 hex, as the app sends it
        String nickName = "";
        String userIcon = "";
        String invitationCode;
        String invitedBy;
        String createTime;
        boolean freeClaimed;
        String changeDay = "";
        int changeNum;
        // agent centre
        String isActing = "0";
        String name = "";
        String idCard = "";
        String aliPayAccount = "";
        String contactPhone = ""; // as submitted with the agent details; the login phone until then
        double totalCash;
        double cashBack;
        double todayAmount;
        int todayOrderNum;
        // invitation reward hours already converted
        int rewardHoursUsed;
    }

    static class Phone {
        long id;
        String podId;
        String productId;
        String name;
        String comType; // "zijie" (Volcengine) or "baidu"
        String goodsId;
        String goodsTypeName;
        String vipCode;
        long ownerId;
        long groupId;
        long expireAt;
        int online = 1; // 0 starting, 1 on, 2 off, 3 stopping, 4 restarting
        long restartUntil;
        String imageId;
        String resolution = "";
        long authUserId;
        long authExpireAt;
        Map<String, String> properties = new LinkedHashMap<>();
        // earlier devices after a new device or a device change: the pod each is kept on → its properties
        Map<String, Map<String, String>> history = new LinkedHashMap<>();
        boolean free; // the free trial a new user claims (personal getFree)
    }

    static class Group {
        long id;
        long userId;
        String name;
    }

    static class GoodsGroup {
        int id;
        String name;
        String comType;
        String desc;
        String color;
        double showPrice;
        List<String[]> configs = new ArrayList<>(); // name, image
        List<String[]> apps = new ArrayList<>();    // id, name, size in bytes, tag, fileUid, productId
        List<GoodsType> types = new ArrayList<>();
    }

    static class GoodsType {
        int id;
        int groupId;
        String name;
        String productId;
        String imageId;
        int width; // the product's display setting (getProductSet)
        int height;
    }

    static class Plan {
        int goodsId;
        int typeId;
        String title;
        double price;
        double salePrice;
        String tag;
        String goodsType; // "1" one-off, "2" Alipay auto-renew
        long hours;
    }

    static class Order {
        long orderId;
        long userId;
        int goodsId;
        String orderType; // "mobile" new phone, "renew"
        String podId;
        String method;
        String couponCode;
        double amount;
        String payStatus = "0"; // 0 unpaid, 1 paid not assigned, 2 done, 3 renewing, 4 cancelled
        long createdAt;
        boolean agreement;
        boolean signed;
    }

    static class Coupon {
        String code;
        long userId;
        String name;
        double amount;
        long expireAt;
        String usedState = "0"; // 0 unused, 1 used, 2 expired, 3 held by an unpaid order
        boolean bound = true; // false: offered to the user (the personal red envelope), not yet taken
    }

    /** A system notice the personal screens show once (getUserNoticeList). */
    static class Notice {
        int id;
        String title;
        String content;
        int isDisplay; // 0 shown to users, 1 withdrawn
    }

    static class ActivationCode {
        String code;
        int typeId;
        long hours;
        boolean used;
        // who redeemed it, when, on which phone, and whether it renewed that phone
        long usedBy;
        long usedAt;
        String podId;
        boolean renewal;
    }

    static class Article {
        int id;
        int categoryId;
        String title;
        String keywords;
        String content;
        boolean hot;
        int hit;
        String createTime;
    }

    static class Banner {
        String position;
        String title;
        String image;
        String linkUrl;
        String remark = "";
    }

    static class AuthRecord {
        String type; // "2" granted, "3" cancelled
        String podId;
        long fromUserId;
        String toUserPhone;
        String cancelUserPhone = "";
        int hours;
        String createTime;
    }

    static class TransferRecord {
        String podId;
        long fromUserId;
        String toUserPhone;
        long seconds; // rental time the phone took along
        long time;
    }

    static class Upload {
        String key;
        long size;
        String contentType;
        byte[] bytes;
    }

    long nextId = 1000;
    Map<Long, User> users = new LinkedHashMap<>();
    Map<String, Long> tokens = new HashMap<>();
    Map<String, String> smsCodes = new HashMap<>();
    Map<String, Phone> phones = new LinkedHashMap<>();
    Map<Long, Group> groups = new LinkedHashMap<>();
    Map<Integer, GoodsGroup> goodsGroups = new LinkedHashMap<>();
    Map<Integer, GoodsType> goodsTypes = new LinkedHashMap<>();
    Map<Integer, Plan> plans = new LinkedHashMap<>();
    Map<Long, Order> orders = new LinkedHashMap<>();
    Map<String, Coupon> coupons = new LinkedHashMap<>();
    Map<String, ActivationCode> activationCodes = new LinkedHashMap<>();
    Map<Integer, String> articleCategories = new LinkedHashMap<>();
    Map<Integer, Article> articles = new LinkedHashMap<>();
    List<Banner> banners = new ArrayList<>();
    List<Notice> notices = new ArrayList<>();
    List<AuthRecord> authRecords = new ArrayList<>();
    List<TransferRecord> transfers = new ArrayList<>();
    List<String[]> withdrawals = new ArrayList<>(); // userId, account, amount, time, state
    List<String[]> commissions = new ArrayList<>(); // userId, cash, time, fromPhone
    List<String> scripts = new ArrayList<>();
    List<String> installs = new ArrayList<>();
    Map<String, Upload> uploads = new LinkedHashMap<>();
    Set<String> uploadTokens = new HashSet<>();
    String newVersion = "1.0.0";
    String newVersionInfo = "修复已知问题";
    int newVersionSize = 52428800;
    int isForceUpdate = 0;
    Random random = new Random();

    long id() {
        return ++nextId;
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The backend keeps China time (GMT+8), as the app reads its times (DateTool.parseServerTime). */
    static String time(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(java.util.TimeZone.getTimeZone("GMT+8:00"));
        return format.format(new Date(millis));
    }

    static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    User addUser(String phone, String passwordMd5, String invitedBy) {
        User u = new User();
        u.id = id();
        u.phone = phone;
        u.password = passwordMd5;
        u.invitedBy = invitedBy;
        u.invitationCode = Long.toString(u.id * 7919L, 36).toUpperCase();
        u.createTime = time(System.currentTimeMillis());
        users.put(u.id, u);
        addGroup(u.id, "默认分组");
        return u;
    }

    String newToken(User u) {
        String token = "tk" + Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
        tokens.put(token, u.id);
        return token;
    }

    Group addGroup(long userId, String name) {
        Group g = new Group();
        g.id = id();
        g.userId = userId;
        g.name = name;
        groups.put(g.id, g);
        return g;
    }

    Group defaultGroup(long userId) {
        for (Group g : groups.values()) {
            if (g.userId == userId && g.name.equals("默认分组")) {
                return g;
            }
        }
        return addGroup(userId, "默认分组");
    }

    List<Group> groupsOf(long userId) {
        List<Group> list = new ArrayList<>();
        for (Group g : groups.values()) {
            if (g.userId == userId) {
                list.add(g);
            }
        }
        return list;
    }

    /** A new phone of the given goods type for the user, in the default group, running. */
    Phone addPhone(User u, GoodsType type, long hours, String name) {
        GoodsGroup gg = goodsGroups.get(type.groupId);
        Phone p = new Phone();
        p.id = id();
        p.podId = podId(gg.comType, p.id);
        p.productId = type.productId;
        p.name = name;
        p.comType = gg.comType;
        p.goodsTypeName = gg.name + "-" + type.name;
        p.vipCode = gg.comType.equals("baidu") ? "GVIP" : "VIP";
        p.goodsId = String.valueOf(firstPlanOf(type.id).goodsId);
        p.ownerId = u.id;
        p.groupId = defaultGroup(u.id).id;
        p.expireAt = System.currentTimeMillis() + hours * HOUR;
        p.imageId = type.imageId + "-1";
        phones.put(p.podId, p);
        return p;
    }

    /** Volcengine pods have long numeric ids, Baidu pads a "BD" code. */
    static String podId(String comType, long n) {
        return comType.equals("baidu") ? "BD" + (20240000 + n) : String.valueOf(7300000000000000L + n);
    }

    Plan firstPlanOf(int typeId) {
        for (Plan pl : plans.values()) {
            if (pl.typeId == typeId) {
                return pl;
            }
        }
        return null;
    }

    GoodsType typeOfProduct(String productId) {
        for (GoodsType t : goodsTypes.values()) {
            if (t.productId.equals(productId)) {
                return t;
            }
        }
        return null;
    }

    /** Remaining rental time of a phone, in seconds. */
    static long remaining(Phone p) {
        return Math.max(0, p.expireAt - System.currentTimeMillis()) / 1000;
    }

    /** Remaining authorised time of a lent phone, in seconds; 0 when it is not lent. */
    static long authRemaining(Phone p) {
        if (p.authUserId == 0) {
            return 0;
        }
        return Math.max(0, p.authExpireAt - System.currentTimeMillis()) / 1000;
    }

    Order order(String orderId) {
        try {
            return orderId == null ? null : orders.get(Long.parseLong(orderId.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** An unpaid order older than 15 minutes is cancelled, and its coupon is free again. */
    void expireOrders() {
        long now = System.currentTimeMillis();
        for (Order o : orders.values()) {
            if (o.payStatus.equals("0") && now > o.createdAt + 15 * 60 * 1000L) {
                cancel(o);
            }
        }
        for (Coupon c : coupons.values()) {
            if (c.usedState.equals("0") && now > c.expireAt) {
                c.usedState = "2";
            }
        }
    }

    void cancel(Order o) {
        o.payStatus = "4";
        Coupon c = o.couponCode == null ? null : coupons.get(o.couponCode);
        if (c != null && c.usedState.equals("3")) {
            c.usedState = System.currentTimeMillis() > c.expireAt ? "2" : "0";
        }
    }

    /** What a confirmed payment does: a new phone, or more time on the renewed one. */
    void pay(Order o) {
        Plan plan = plans.get(o.goodsId);
        User u = users.get(o.userId);
        if (o.orderType.equals("renew")) {
            Phone p = phones.get(o.podId);
            if (p != null) {
                p.expireAt = Math.max(p.expireAt, System.currentTimeMillis()) + plan.hours * HOUR;
            }
        } else {
            addPhone(u, goodsTypes.get(plan.typeId), plan.hours, "云手机" + (ownPhones(u.id).size() + 1));
        }
        o.payStatus = "2";
        Coupon c = o.couponCode == null ? null : coupons.get(o.couponCode);
        if (c != null) {
            c.usedState = "1";
        }
    }

    List<Phone> ownPhones(long userId) {
        List<Phone> list = new ArrayList<>();
        for (Phone p : phones.values()) {
            if (p.ownerId == userId) {
                list.add(p);
            }
        }
        return list;
    }

    List<Phone> lentTo(long userId) {
        List<Phone> list = new ArrayList<>();
        for (Phone p : phones.values()) {
            if (p.authUserId == userId && authRemaining(p) > 0) {
                list.add(p);
            }
        }
        return list;
    }

    private GoodsGroup goodsGroup(int id, String name, String comType, String desc, String color, double showPrice) {
        GoodsGroup g = new GoodsGroup();
        g.id = id;
        g.name = name;
        g.comType = comType;
        g.desc = desc;
        g.color = color;
        g.showPrice = showPrice;
        g.configs.add(new String[]{"8核CPU", "config-cpu"});
        g.configs.add(new String[]{"4G内存", "config-ram"});
        g.configs.add(new String[]{"64G存储", "config-rom"});
        goodsGroups.put(id, g);
        return g;
    }

    private void goodsType(GoodsGroup g, int id, String name, String productId, String imageId, int width, int height) {
        GoodsType t = new GoodsType();
        t.id = id;
        t.groupId = g.id;
        t.name = name;
        t.productId = productId;
        t.imageId = imageId;
        t.width = width;
        t.height = height;
        g.types.add(t);
        goodsTypes.put(id, t);
    }

    private void plan(int goodsId, int typeId, String title, double price, double salePrice, String tag, String goodsType, long hours) {
        Plan p = new Plan();
        p.goodsId = goodsId;
        p.typeId = typeId;
        p.title = title;
        p.price = price;
        p.salePrice = salePrice;
        p.tag = tag;
        p.goodsType = goodsType;
        p.hours = hours;
        plans.put(goodsId, p);
    }

    private Coupon coupon(User u, String code, String name, double amount, long expireAt, String state) {
        Coupon c = new Coupon();
        c.code = code;
        c.userId = u.id;
        c.name = name;
        c.amount = amount;
        c.expireAt = expireAt;
        c.usedState = state;
        coupons.put(code, c);
        return c;
    }

    private void activationCode(String code, int typeId, long hours, boolean used) {
        ActivationCode a = new ActivationCode();
        a.code = code;
        a.typeId = typeId;
        a.hours = hours;
        a.used = used;
        activationCodes.put(code, a);
    }

    private void article(int id, int categoryId, String title, boolean hot, String content) {
        Article a = new Article();
        a.id = id;
        a.categoryId = categoryId;
        a.title = title;
        a.keywords = title;
        a.hot = hot;
        a.hit = 100 + id;
        a.content = content;
        a.createTime = time(System.currentTimeMillis() - id * HOUR);
        articles.put(id, a);
    }

    private Banner banner(String position, String title, String image, String linkUrl) {
        Banner b = new Banner();
        b.position = position;
        b.title = title;
        b.image = image;
        b.linkUrl = linkUrl;
        banners.add(b);
        return b;
    }

    /** The plain records each screen starts with. */
    void seed() {
        long now = System.currentTimeMillis();

        GoodsGroup standard = goodsGroup(1, "标准版", "zijie", "畅玩手游，挂机不掉线", "#3C95FF", 1.2);
        goodsType(standard, 11, "安卓10", "P100", "img-a10", 720, 1280);
        goodsType(standard, 12, "安卓12", "P101", "img-a12", 1080, 1920);
        standard.apps.add(new String[]{"1", "王者荣耀", "2040109466", "热门", "app-1001", "P100"});
        standard.apps.add(new String[]{"2", "原神", "3435973837", "推荐", "app-1002", "P100"});
        GoodsGroup baidu = goodsGroup(2, "专业版", "baidu", "多开挂机，性能更强", "#F5A623", 2.5);
        goodsType(baidu, 21, "安卓11", "P200", "img-b11", 1080, 1920);
        plan(101, 11, "1天", 2.0, 3.0, "新人", "1", 24);
        plan(102, 11, "7天", 12.9, 21.0, "热卖", "1", 7 * 24);
        plan(103, 11, "30天", 39.9, 90.0, "自动续费", "2", 30 * 24);
        plan(111, 12, "1天", 2.5, 3.5, "", "1", 24);
        plan(112, 12, "7天", 15.9, 24.5, "热卖", "1", 7 * 24);
        plan(201, 21, "1天", 3.0, 5.0, "", "1", 24);
        plan(202, 21, "30天", 59.9, 150.0, "超值", "1", 30 * 24);

        User u = addUser("13800000000", md5("123456"), null);
        u.nickName = "云机用户";
        u.isActing = "1";
        u.name = "张三";
        u.aliPayAccount = "13800000000";
        u.totalCash = 125.5;
        u.cashBack = 25.5;
        u.todayAmount = 5.0;
        u.todayOrderNum = 1;
        u.freeClaimed = true;
        User other = addUser("13900000000", md5("123456"), u.invitationCode);
        other.nickName = "好友";

        nextId = 2000;
        addPhone(u, goodsTypes.get(11), 3 * 24 + 5, "云手机1");
        Phone p2 = addPhone(u, goodsTypes.get(21), 12, "云手机2");
        nextId = 3000;
        Group games = addGroup(u.id, "游戏分组");
        p2.groupId = games.id;

        coupon(u, "CPN0001", "新人立减券", 5.0, now + 30 * DAY, "0");
        coupon(u, "CPN0002", "续费立减券", 3.0, now + 30 * DAY, "1");
        coupon(u, "CPN0003", "限时立减券", 2.0, now - DAY, "2");
        coupon(other, "CPN0004", "新人红包", 8.0, now + 7 * DAY, "0").bound = false;

        // 19 characters: batch redeeming takes no shorter code
        activationCode("ACTN-2024-0101-0001", 11, 24, false);
        activationCode("ACTN-2024-0101-0002", 21, 72, false);
        activationCode("ACTN-2024-0101-0003", 11, 7 * 24, false);
        activationCode("ACTU-2024-0101-0001", 11, 24, true);

        commissions.add(new String[]{String.valueOf(u.id), "5.0", time(now - HOUR), other.phone});
        commissions.add(new String[]{String.valueOf(u.id), "120.5", time(now - 3 * DAY), other.phone});

        articleCategories.put(1, "新手教程");
        articleCategories.put(2, "游戏攻略");
        article(13, 0, "代理规则", false, "<p>成为代理后，邀请的用户每笔订单可获得返佣，满20元可提现。</p>");
        article(20, 0, "邀请活动规则", false, "<p>每邀请一位好友注册，即可获得云机时长奖励。</p>");
        article(101, 1, "如何使用云手机", true, "<p>在云机列表点击云机即可进入操作。</p>");
        article(102, 2, "云手机挂机攻略", true, "<p>开启自动刷新，随时查看挂机状态。</p>");
        article(103, 1, "文件上传说明", false, "<p>在菜单中选择上传文件，APK会自动安装。</p>");

        Notice notice = new Notice();
        notice.id = 1;
        notice.title = "系统公告";
        notice.content = "今晚0点至2点系统维护，期间云手机可正常使用。";
        notices.add(notice);

        banner("index-top", "邀请有礼", "banner-index-1", "FriendShareActivity");
        banner("index-top", "标准版云机", "banner-index-2", "1");
        banner("goods-top", "新品上架", "banner-goods-1", "2");
        banner("discover-top", "新手指南", "banner-discover-1", "https://www.cloudphone.example/guide").remark = "玩转云手机";
        banner("mine-publicAccount", "关注公众号", "banner-mine-public", "FriendShareActivity");
        banner("mine-agency", "代理中心", "banner-mine-agency", "");
        banner("mine-service", "在线客服", "banner-mine-service", "");
        banner("inviteAnEvent", "邀请好友", "banner-invite", "https://www.invite.example/h5/?invitationCode=valueCode");
        banner("extend", "推广海报", "banner-extend", "https://www.invite.example/h5/?invitationCode=valueCode");
    }
}
