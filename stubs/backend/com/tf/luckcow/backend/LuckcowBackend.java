// Stand-in for luckcow's own server: its HTTP API on 127.0.0.1 with in-memory state, replies encrypted as the app decrypts them.
package com.tf.luckcow.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tf.luckcow.utils.CommonUtil;
import com.tf.luckcow.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.*;

public class LuckcowBackend {
    interface Route { Object on(Query q); }

    static final class Reply {
        final int code; final String msg; final Object data;
        Reply(int code, String msg, Object data) { this.code = code; this.msg = msg; this.data = data; }
    }

    static final class Query {
        final Map<String, String> p; final User u;
        Query(Map<String, String> p, User u) { this.p = p; this.u = u; }
        String s(String k) { String v = p.get(k); return v == null ? "" : v; }
        int i(String k) { try { return Integer.parseInt(s(k).trim()); } catch (NumberFormatException e) { return 0; } }
    }

    static Reply no(String msg, Object data) { return new Reply(0, msg, data); }
    static Reply err(String msg) { return new Reply(400, msg, null); }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    // coins and daily limit per video coin type
    static final Map<String, int[]> VIDEO = new HashMap<>();
    static final Map<String, List<String>> AREAS = new LinkedHashMap<>();
    static final int[] SIGN = {10, 20, 30, 40, 50, 60, 100};
    static final int STAMINA = 5, ROUNDS = 10, TASK_VIDEOS = 5, DIGS = 10, FREE_PLAYS = 3, EXTRA_PLAYS = 5, CARD_SETS = 2;
    static final String[] HEROES = {"李白", "貂蝉", "韩信", "孙尚香", "露娜", "后羿", "妲己", "亚瑟"};

    static {
        VIDEO.put("fl_video_coin", new int[]{50, 20});
        VIDEO.put("COLLECT_FREE_VIDEO", new int[]{30, 10});
        VIDEO.put("task_video_coin", new int[]{40, 10});
        VIDEO.put("TASK_SHARE_ACTIVITY", new int[]{20, 3});
        VIDEO.put("task_sign_coin", new int[]{30, 3});
        VIDEO.put("EXIT_APP", new int[]{20, 5});
        for (String c : new String[]{"微信", "QQ"}) {
            List<String> l = new ArrayList<>();
            for (int i = 1; i <= 6; i++) l.add(c + i + "区");
            AREAS.put(c + "区", l);
        }
    }

    static final class Task {
        final int id, type, coins; final String ev, name;
        Task(int id, String ev, int type, String name, int coins) { this.id = id; this.ev = ev; this.type = type; this.name = name; this.coins = coins; }
    }

    static final Task[] TASKS = {
            new Task(1, "watch_video", 2, "观看视频", 200), new Task(2, "share_everyday", 2, "每日分享", 50),
            new Task(3, "task_gl_everyday", 2, "浏览攻略", 30), new Task(4, "collect_card", 2, "参与集卡", 60),
            new Task(5, "question_coin", 2, "答题赚金币", 60), new Task(6, "join_khj", 2, "玩口红机", 60),
            new Task(7, "bind_wechat", 1, "绑定微信", 300), new Task(8, "bind_mobile", 1, "绑定手机", 300),
            new Task(9, "sign_settings", 1, "开启签到提醒", 100), new Task(10, "new_user", 1, "新用户专享", 500),
            new Task(11, "msg_settings", 1, "开启消息通知", 100)};

    // activity tasks: code, requirement, activity reward
    static final Object[][] ACT = {{"TASK_SIGN_ACTIVITY", "每日签到", 1, 5}, {"TASK_VIDEO_ACTIVITY", "观看视频", 3, 5},
            {"TASK_SHARE_ACTIVITY", "每日分享", 1, 5}, {"TASK_QUESTION_ACTIVITY", "答题", 3, 10}, {"TASK_COLLECT_ACTIVITY", "集卡", 2, 10}};
    static final Object[][] CARD_TASKS = {{1, "签到", 1}, {2, "观看创意视频", 3}, {3, "邀请好友", 1}, {4, "每日成功分享", 1}};
    static final String[] GIFTS = {"王者荣耀典藏皮肤", "和平精英载具皮肤", "100元京东卡"};
    static final String[] CDKEY_GAMES = {"王者荣耀", "和平精英", "原神"};
    static final int[] CDKEY_COINS = {500, 800, 1000};

    static final class Article {
        final int id, cat, need, act, origin, type, visit; final String title, des; int changed;
        Article(int id, int cat, String title, int need, int act, int type, int visit, String des) {
            this.id = id; this.cat = cat; this.title = title; this.need = need; this.act = act;
            this.origin = need * 2; this.type = type; this.visit = visit; this.des = des;
        }
    }

    final class User {
        final String id, token, inviter;
        String nick, phone = "", wx = "", channel = "", area = "";
        int coins, act, stamina = STAMINA, signDays, changes = 3, guessId, mainId, power, omni, level;
        long lastSign = -99, guessEnd, cardEnd, day = -1, created = System.currentTimeMillis();
        int[] cards = new int[10];
        Map<String, Integer> d = new HashMap<>();
        Set<String> flags = new HashSet<>();
        List<Integer> round = new ArrayList<>();
        List<Map<String, Object>> coinLog = new ArrayList<>(), actLog = new ArrayList<>();
        List<Integer> collects = new ArrayList<>();

        User(String id, String inviter) {
            this.id = id; this.inviter = inviter;
            this.token = UUID.randomUUID().toString().replace("-", "");
            this.nick = "福牛" + id;
        }

        int d(String k) { if (day != today()) { day = today(); d.clear(); } return d.getOrDefault(k, 0); }
        int inc(String k, int n) { int v = d(k) + n; d.put(k, v); return v; }
        void coin(int n, String why) { coins += n; coinLog.add(0, m("title", why, "num", n, "createTime", System.currentTimeMillis())); }
        void active(int n, String why) { act += n; actLog.add(0, m("title", why, "num", n, "createTime", System.currentTimeMillis())); }
        boolean signedToday() { return lastSign == today(); }
        String shown() { return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : nick; }
    }

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Map<String, Route> routes = new LinkedHashMap<>();
    final Map<String, User> byToken = new HashMap<>(), byId = new LinkedHashMap<>(), byDevice = new HashMap<>();
    final Map<String, Object[]> keys = new HashMap<>();       // coinsKey -> {user, type, coins, used, doubleCount}
    final Map<String, String[]> sms = new HashMap<>();        // phone -> {code, expiry}
    final Map<String, Integer> searches = new HashMap<>();
    final Map<Integer, Integer> adTurns = new HashMap<>();
    final List<Article> articles = new ArrayList<>();
    final List<String[]> events = new ArrayList<>();          // {kind, text}
    final List<Map<String, Object>> orders = new ArrayList<>();
    final List<Map<String, String>> points = new ArrayList<>();
    final List<String> feedbacks = new ArrayList<>();
    final Random random = new Random();
    HttpServer server;
    String base = "";
    int nextUser = 10000;
    public int latestVersion = 1, forceUpdate = 0;
    /** the stay page's switch (1 on) and daily count; the invite campaign's end (0: no end) */
    public int showAdOutNum = 0, showAdOutTimes = 0;
    public long inviteEndTime = 0;
    /** menu code 2: "url://cdkey" opens the CDKey tab, any other url the strategy tab */
    public String tab2Url = "url://cdkey";

    public LuckcowBackend() {
        int id = 1;
        for (int i = 0; i < HEROES.length; i++)
            articles.add(new Article(id++, 25, HEROES[i] + "限定皮肤", 300 + 100 * i, 0, 0, 0, "王者荣耀皮肤兑换码"));
        for (String t : new String[]{"M416冰霜皮肤", "空投降落伞", "吉普载具皮肤", "头盔装扮"})
            articles.add(new Article(id++, 26, t, 400 + 150 * (id % 4), 0, 0, 0, "和平精英道具"));
        for (String t : new String[]{"原神创世结晶", "月卡兑换码"})
            articles.add(new Article(id++, 27, t, 600, 0, 0, 1, "原神礼包"));
        for (String t : new String[]{"英雄体验卡", "幸运宝箱"})
            articles.add(new Article(id++, 28, t, 0, 20, 0, 0, "活跃值兑换"));
        articles.add(new Article(id, 28, "1元红包", 1000, 10, 1, 0, "红包"));
        routes();
    }

    long today() { return LocalDate.now().toEpochDay(); }

    // ---------- public accessors for tests and the start command ----------
    public synchronized String start() throws java.io.IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return base;
    }

    public void stop() { if (server != null) server.stop(0); }
    public String baseUrl() { return base; }
    public synchronized int coins(String userId) { return byId.get(userId).coins; }
    public synchronized int activity(String userId) { return byId.get(userId).act; }
    public synchronized int stamina(String userId) { return byId.get(userId).stamina; }
    public synchronized void setCoins(String userId, int coins) { byId.get(userId).coins = coins; }
    public synchronized void setActivity(String userId, int act) { byId.get(userId).act = act; }
    public synchronized String phone(String userId) { return byId.get(userId).phone; }
    public synchronized String smsCode(String phone) { String[] c = sms.get(phone); return c == null ? null : c[0]; }
    public synchronized List<Map<String, String>> points() { return new ArrayList<>(points); }
    public synchronized List<Map<String, Object>> orders() { return new ArrayList<>(orders); }
    public synchronized List<String> feedbacks() { return new ArrayList<>(feedbacks); }
    public synchronized String userIdOf(String deviceId) { User u = byDevice.get(deviceId); return u == null ? null : u.id; }

    /** Article new device opening the inviter's share link: registers its user as invited by inviterId. */
    public synchronized String invite(String inviterId, String deviceId) { return login(deviceId, inviterId).id; }

    // ---------- HTTP ----------
    synchronized void handle(HttpExchange ex) throws java.io.IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        in.transferTo(buf);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("urlencoded")) parse(buf.toString(StandardCharsets.UTF_8), p);
        byte[] out;
        if (path.equals("app/luckcow.apk")) {
            out = new byte[64 * 1024];
        } else if (path.equals("static/playArea.json")) {
            out = gson.toJson(m("channels", AREAS.keySet(), "servers", AREAS)).getBytes(StandardCharsets.UTF_8);
        } else {
            Route h = routes.get(path);
            User u = user(ex);
            Object r;
            if (h == null) r = new Reply(404, "接口不存在", null);
            else if (u == null && !OPEN.contains(path)) r = new Reply(401, "请先登录", null);
            else {
                try { r = h.on(new Query(p, u)); } catch (RuntimeException e) { e.printStackTrace(); r = new Reply(500, "服务器错误", null); }
            }
            Reply rr = r instanceof Reply ? (Reply) r : new Reply(200, "success", r);
            Map<String, Object> body = m("code", rr.code, "message", rr.msg, "data",
                    Utils.CBCEncrypt(gson.toJson(rr.data), CommonUtil.Companion.getAECKEY()));
            out = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    static void parse(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int e = kv.indexOf('=');
            if (e > 0) p.put(URLDecoder.decode(kv.substring(0, e), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(e + 1), StandardCharsets.UTF_8));
        }
    }

    User user(HttpExchange ex) {
        String t = ex.getRequestHeaders().getFirst("token");
        return t == null ? null : byToken.get(t);
    }

    User login(String device, String inviter) {
        User u = byDevice.get(device);
        if (u != null) return u;
        u = new User(String.valueOf(++nextUser), byId.containsKey(inviter) ? inviter : null);
        byDevice.put(device, u); byId.put(u.id, u); byToken.put(u.token, u);
        if (u.inviter != null) event("invite", "用户" + byId.get(u.inviter).shown() + "邀请了好友" + u.nick);
        return u;
    }

    void event(String kind, String text) { events.add(0, new String[]{kind, text}); if (events.size() > 200) events.remove(200); }

    List<String> msgs(String kind, String html, String fallback) {
        List<String> r = new ArrayList<>();
        for (String[] e : events) if (kind == null || e[0].equals(kind)) r.add(html == null ? e[1] : String.format(html, e[1]));
        if (r.size() > 20) r = r.subList(0, 20);
        if (r.isEmpty()) r.add(fallback);
        return new ArrayList<>(r);
    }

    String img(String name) { return base + "img/" + name + ".png"; }

    static <X> List<X> page(List<X> all, int page, int first) {
        int from = (page - first) * 10;
        return from < 0 || from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + 10)));
    }

    // ---------- entities ----------
    Map<String, Object> user(User u) {
        return m("id", u.id, "totalCoins", u.coins, "totalActivite", u.act, "avatar", img("avatar" + (Integer.parseInt(u.id) % 4)),
                "nickname", u.nick, "phone", u.phone, "useHeader", img("header"));
    }

    Map<String, Object> article(Article a, User u) {
        List<Object> users = new ArrayList<>();
        for (Map<String, Object> o : orders) if (o.get("articleId").equals(a.id) && users.size() < 3) users.add(user(byId.get((String) o.get("userId"))));
        return m("id", a.id, "title", a.title, "arcImg", img("article" + a.id), "arcType", a.cat, "arcDes", a.des,
                "hasChange", a.changed, "hasChangeIcons", String.valueOf(a.changed * a.need), "needIcons", price(a, u), "needActivity", a.act,
                "originCoin", a.origin, "isCollect", u != null && u.collects.contains(a.id) ? 1 : 0, "isSelect", false, "users", users, "visitType", a.visit,
                "contentUrl", a.visit == 1 ? base + "page/article?id=" + a.id : "", "contentImgUrl", img("article" + a.id),
                "coinsPrize", a.need > 0, "type", a.type);
    }

    boolean limited(User u, Article a) { return u != null && u.guessId == a.id && System.currentTimeMillis() < u.guessEnd; }
    int price(Article a, User u) { return limited(u, a) ? a.need / 2 : a.need; }
    Article art(int id) { for (Article a : articles) if (a.id == id) return a; return null; }

    Map<String, Object> appConfig() {
        List<Object> menus = new ArrayList<>(), signs = new ArrayList<>(), ads = new ArrayList<>();
        for (int c = 1; c <= 4; c++) menus.add(m("menuCode", c, "status", 1, "menuUrl", c == 2 ? tab2Url : ""));
        for (int c : SIGN) signs.add(m("coins", c));
        for (int code : adCodes().keySet())
            ads.add(m("adCode", code, "csjMergeCode", "9" + code, "csjCode", "8" + code, "ylhCode", "7" + code,
                    "ylhMergeCode", "6" + code, "bdCode", "5" + code, "ksCode", "[" + (4000000000L + code) + "]"));
        int[] video = VIDEO.get("fl_video_coin");
        return m("menuEntityList", menus, "needUpdateVersion", latestVersion, "updateDesc", "版本" + latestVersion + "：修复已知问题",
                "forceUpdate", forceUpdate, "appDownUrl", base + "app/luckcow.apk", "showChayeAfterVideo", 3, "isShowCyAfterVideo", 0,
                "qq", "800080008", "qqGroup", "600060006", "shareTitle", "拯救小福牛，免费领皮肤", "shareDesc", "答题签到赚金币，金币兑换游戏皮肤",
                "shareUrl", base + "share?uid=", "avatarUrl", img("avatar0"),
                "questionRule", "每轮" + 3 + "题，每天最多" + ROUNDS + "轮，每轮消耗1点体力，体力上限" + STAMINA + "点。看视频每次得" + video[0] + "金币",
                "inviteConfigVO", m("endTime", inviteEndTime), "showAdOutNum", showAdOutNum, "showAdOutTimes", showAdOutTimes, "inviteUserDesc", "邀请3位好友激活即可领取奖励", "inviteUserNumForGift", 3,
                "signConfig", signs, "adCodes", ads);
    }

    // ad code -> ad type (1 splash, 2 reward, 3 native, 4 interstitial, 6 interstitial video, 8 full-screen video)
    static Map<Integer, Integer> adCodes() {
        Map<Integer, Integer> r = new TreeMap<>();
        for (int c = 10005; c <= 10020; c++) r.put(c, 3);
        r.put(10000, 1); r.put(10001, 2); r.put(10002, 4); r.put(10003, 6); r.put(10004, 8); r.put(10019, 4);
        return r;
    }

    // ---------- sign-in ----------
    List<Object> sevenDays(User u) {
        if (u.lastSign < today() - 1 || (u.signDays >= 7 && !u.signedToday())) u.signDays = 0;
        List<Object> r = new ArrayList<>();
        for (int i = 0; i < u.signDays; i++) r.add(m("status", 1, "day", i + 1, "coins", SIGN[i]));
        return r;
    }

    Object signIn(User u) {
        if (u.signedToday()) return no("今天已经签到过了", 0);
        sevenDays(u);
        int coins = SIGN[u.signDays];
        u.signDays++; u.lastSign = today();
        u.coin(coins, "签到第" + u.signDays + "天");
        event("sign", "用户" + u.shown() + "签到获得" + coins + "金币");
        return coins;
    }

    // ---------- coins ----------
    String key(User u, String type, int coins, int dbl) {
        String k = UUID.randomUUID().toString();
        keys.put(k, new Object[]{u, type, coins, false, dbl});
        return k;
    }

    Object redeem(User u, String k, String type, String why, int times) {
        Object[] e = keys.get(k);
        if (e == null || e[0] != u || (type != null && !e[1].equals(type)) || (Boolean) e[3]) return no("金币已领取", 0);
        e[3] = true;
        int coins = (Integer) e[2] * times;
        u.coin(coins, why);
        return coins;
    }

    Map<String, Object> videoToast(User u, String type) {
        int[] c = VIDEO.get(type);
        int n = u.d("video:" + type);
        return m("info", "每天可观看" + c[1] + "次视频，每次可得" + c[0] + "金币，今日已观看" + n + "次", "currentTimes", n,
                "isShow", n == 0, "times", n, "total", c[1], "status", n >= c[1] ? 3 : n > 0 ? 2 : 0);
    }

    Map<String, Object> taskVideos(User u) {
        int n = Math.min(u.d("video:task_video_coin"), TASK_VIDEOS);
        int st = u.d("claim:1") > 0 ? 3 : n >= TASK_VIDEOS ? 1 : n > 0 ? 2 : 0;
        return m("info", "今日观看视频" + n + "/" + TASK_VIDEOS, "currentTimes", n, "isShow", false, "times", n, "total", TASK_VIDEOS, "status", st);
    }

    // ---------- tasks ----------
    Task task(int id) { for (Task t : TASKS) if (t.id == id) return t; return null; }

    boolean taskDone(User u, Task t) {
        switch (t.ev) {
            case "watch_video": return u.d("video:task_video_coin") >= TASK_VIDEOS;
            case "collect_card": return u.d("cards") > 0;
            case "question_coin": return u.d("rounds") > 0;
            case "join_khj": return u.d("plays") > 0;
            case "bind_wechat": return !u.wx.isEmpty();
            case "bind_mobile": return !u.phone.isEmpty();
            default: return t.type == 2 ? u.d("do:" + t.id) > 0 : u.flags.contains("do:" + t.id);
        }
    }

    boolean claimed(User u, Task t) { return t.type == 2 ? u.d("claim:" + t.id) > 0 : u.flags.contains("claim:" + t.id); }
    int taskStatus(User u, Task t) { return claimed(u, t) ? 3 : taskDone(u, t) ? 2 : 1; }

    Object claim(User u, Task t) {
        if (t == null || claimed(u, t)) return no("奖励已领取", 0);
        if (!taskDone(u, t)) return no("任务还未完成", 0);
        if (t.type == 2) u.inc("claim:" + t.id, 1); else u.flags.add("claim:" + t.id);
        u.coin(t.coins, t.name);
        return t.coins;
    }

    int actProgress(User u, int i) {
        switch (i) {
            case 0: return u.signedToday() ? 1 : 0;
            case 1: int n = 0; for (String t : VIDEO.keySet()) if (!t.equals("TASK_SHARE_ACTIVITY")) n += u.d("video:" + t); return n;
            case 2: return u.d("video:TASK_SHARE_ACTIVITY");
            case 3: return u.d("questions");
            default: return u.d("cards");
        }
    }

    // ---------- cards ----------
    List<Object> cardList(boolean omniLast, int omni) {
        List<Object> r = new ArrayList<>();
        for (int i = 1; i <= 9; i++) r.add(m("id", i, "cardId", i, "cardNum", CARD_SETS, "gatherCardLogo", img("card" + i)));
        r.add(m("id", 99, "cardId", 99, "cardNum", omniLast ? omni : 0, "gatherCardLogo", img("card99")));
        return r;
    }

    boolean cardsComplete(User u) { for (int i = 1; i <= 9; i++) if (u.cards[i] < CARD_SETS) return false; return true; }

    Map<String, Object> gatherInfo(User u) {
        List<Object> gifts = new ArrayList<>(), tasks = new ArrayList<>(), mine = new ArrayList<>(), userTasks = new ArrayList<>();
        for (int i = 0; i < GIFTS.length; i++) gifts.add(m("id", i + 1, "prizeName", GIFTS[i]));
        for (Object[] t : CARD_TASKS) {
            tasks.add(m("taskId", t[0], "taskName", t[1], "taskNum", t[2], "status", 0));
            int done = u.d("ctask:" + t[0]);
            if (done > 0 || u.d("cclaim:" + t[0]) > 0)
                userTasks.add(m("taskId", t[0], "taskName", t[1], "taskNum", done, "status", u.d("cclaim:" + t[0]) > 0 ? 2 : 1));
        }
        boolean on = u.mainId != 0;
        if (on) {
            for (int i = 1; i <= 9; i++) if (u.cards[i] > 0) mine.add(m("id", i, "cardId", i, "cardNum", u.cards[i], "gatherCardLogo", img("card" + i)));
            if (u.omni > 0) mine.add(m("id", 99, "cardId", 99, "cardNum", u.omni, "gatherCardLogo", img("card99")));
        }
        return m("mainId", u.mainId, "giftName", on ? GIFTS[u.cards[0] - 1] : "", "giftImg", on ? img("gift" + u.cards[0]) : "",
                "powerfulCardNum", u.omni, "power", u.power, "totalCardNum", CARD_SETS,
                "attendMsg", "", "endTime", on ? u.cardEnd : 0L, "giftInfo", gifts, "taskInfo", tasks, "cardInfo", cardList(false, 0),
                "collectCardList", mine, "userTaskInfos", userTasks);
    }

    Object gainCard(User u, int card) {
        if (card == 99) u.omni++; else u.cards[card]++;
        u.inc("cards", 1);
        event("card", "用户" + u.shown() + "获得了" + (card == 99 ? "万能卡" : card + "号卡片"));
        return card;
    }

    boolean badCampaign(User u, Query q) { return u.mainId == 0 || q.i("mainId") != u.mainId; }

    // ---------- questions ----------
    static Map<String, Object> question(int id, int status) {
        int a = id * 7 % 20 + 1, b = id * 13 % 15 + 1, right = a + b, pos = id % 3;
        String[] opt = {"A", "B", "C"};
        int[] vals = new int[3];
        for (int i = 0; i < 3; i++) vals[i] = right + (i - pos) * (id % 2 == 0 ? 1 : 2);
        List<Object> answers = new ArrayList<>();
        for (int i = 0; i < 3; i++) answers.add(m("content", String.valueOf(vals[i]), "option", opt[i], "isRithtFlag", 0));
        return m("id", id, "status", status, "question", a + " + " + b + " = ?", "answerA", String.valueOf(vals[0]),
                "answerB", String.valueOf(vals[1]), "answerC", String.valueOf(vals[2]), "rightAnswer", opt[pos], "answers", answers);
    }

    static String rightAnswer(int id) { return (String) question(id, 0).get("rightAnswer"); }

    // ---------- routes ----------
    static final String LOGIN = "user/login", CONFIG = "app/config";
    static final Set<String> OPEN = new HashSet<>(Arrays.asList(LOGIN, CONFIG, "ad/plot", "ad/point"));

    void on(String path, Route h) { routes.put(path, h); }

    void routes() {
        on(CONFIG, q -> appConfig());
        on(LOGIN, q -> {
            String device = q.s("deviceId").isEmpty() ? q.s("oaid") : q.s("deviceId");
            if (device.isEmpty()) return err("缺少设备号");
            User u = login(device, null);
            return m("token", u.token, "id", u.id, "user", user(u));
        });
        on("user/info", q -> user(q.u));
        on("sign/sevenDays", q -> sevenDays(q.u));
        on("sign/status", q -> !q.u.signedToday() ? 0 : q.u.d("signDouble") > 0 ? 2 : 1);
        on("sign/in", q -> signIn(q.u));
        on("sign/double", q -> {
            User u = q.u;
            if (!u.signedToday()) return no("今天还没有签到", 0);
            if (u.inc("signDouble", 1) > 1) return no("今天已经领取过双倍奖励了", 0);
            int coins = SIGN[u.signDays - 1];
            u.coin(coins, "签到翻倍");
            return coins;
        });
        on("coin/get", q -> {
            int[] c = VIDEO.get(q.s("type"));
            if (c == null) return err("未知类型");
            if (q.u.d("video:" + q.s("type")) >= c[1]) return no("今日视频次数已用完，明天再来吧", m("coins", 0, "coinsKey", ""));
            q.u.inc("video:" + q.s("type"), 1);
            return m("coins", c[0], "coinsKey", key(q.u, q.s("type"), c[0], 2));
        });
        on("coin/up", q -> redeem(q.u, q.s("coinsKey"), q.s("type"), "看视频奖励", 1));
        on("video/watchTimes", q -> {
            if (!VIDEO.containsKey(q.s("type"))) return err("未知类型");
            Map<String, Object> t = videoToast(q.u, q.s("type"));
            return (Integer) t.get("status") == 3 ? no("今日视频次数已用完，去免费拿看看吧", t) : t;
        });
        on("video/userTimes", q -> taskVideos(q.u));
        on("task/videoCoins", q -> claim(q.u, task(1)));
        on("banner/list", q -> {
            List<Object> r = new ArrayList<>();
            String[] urls = q.i("type") == 2 ? new String[]{"khj", "answer", "card"} : q.u.signedToday()
                    ? new String[]{"answer", "card", "khj"} : new String[]{"sign", "answer", "card"};
            for (String s : urls) r.add(m("bannerUrl", img("banner_" + s), "type", 0, "openUrl", "app://youwa::" + s));
            r.add(m("bannerUrl", img("banner_rule"), "type", 1, "openUrl", base + "page/rule"));
            return r;
        });
        on("task/list", q -> {
            List<Object> r = new ArrayList<>();
            for (Task t : TASKS)
                if (t.type == 2 || !claimed(q.u, t)) r.add(m("taskId", (long) t.id, "eventType", t.ev, "status", taskStatus(q.u, t), "type", t.type, "taskName", t.name, "coins", t.coins));
            return r;
        });
        on("task/do", q -> {
            Task t = task(q.i("taskId"));
            if (t == null) return err("任务不存在");
            switch (t.ev) {
                case "watch_video": return q.u.d("video:task_video_coin");
                case "collect_card": case "question_coin": case "join_khj": case "bind_wechat": case "bind_mobile":
                    return taskDone(q.u, t) ? t.id : no("任务还未完成", 0);
                default:
                    if (t.type == 2) q.u.inc("do:" + t.id, 1); else q.u.flags.add("do:" + t.id);
                    return t.id;
            }
        });
        on("task/prize", q -> claim(q.u, task(q.i("taskId"))));
        on("user/bindWx", q -> {
            if (q.s("wxUid").isEmpty()) return err("微信授权失败");
            for (User o : byId.values()) if (o != q.u && o.wx.equals(q.s("wxUid"))) return no("该微信已绑定其他账号", 0);
            q.u.wx = q.s("wxUid");
            return "绑定成功";
        });
        on("user/sms", q -> {
            if (!q.s("phone").matches("1\\d{10}")) return err("手机号格式不对");
            String code = String.format("%06d", random.nextInt(1000000));
            sms.put(q.s("phone"), new String[]{code, String.valueOf(System.currentTimeMillis() + 5 * 60_000)});
            return "验证码已发送";
        });
        on("user/bindMobile", q -> {
            String[] c = sms.get(q.s("phone"));
            if (c == null || !c[0].equals(q.s("code")) || Long.parseLong(c[1]) < System.currentTimeMillis()) return no("验证码错误", "");
            for (User o : byId.values()) if (o != q.u && o.phone.equals(q.s("phone"))) return no("该手机号已绑定其他账号", "");
            sms.remove(q.s("phone"));
            q.u.phone = q.s("phone");
            return "绑定成功";
        });
        on("mine/active", q -> page(q.u.actLog, q.i("page"), 1));
        on("mine/coin", q -> page(q.u.coinLog, q.i("page"), 1));
        on("category/list", q -> {
            List<Object> r = new ArrayList<>();
            if (q.i("parentId") == 24) {
                String[] names = {"王者荣耀", "和平精英", "原神", "活跃专区"};
                for (int i = 0; i < names.length; i++) r.add(m("id", 25 + i, "name", names[i], "icon", img("category" + (25 + i))));
            }
            return r;
        });
        on("article/list", q -> {
            List<Object> r = new ArrayList<>();
            for (Article a : articles) if (a.cat == q.i("categoryId")) r.add(article(a, q.u));
            return page(r, q.i("page"), 1);
        });
        on("article/search", q -> {
            String k = q.s("keyword").trim();
            if (k.isEmpty()) return err("请输入要搜索的内容");
            if (q.i("page") == 0) searches.merge(k, 1, Integer::sum);
            List<Object> r = new ArrayList<>();
            for (Article a : articles) if (a.title.contains(k) || a.des.contains(k)) r.add(article(a, q.u));
            return page(r, q.i("page"), 0);
        });
        on("article/collects", q -> {
            List<Object> r = new ArrayList<>();
            for (int id : q.u.collects) r.add(article(art(id), q.u));
            return r;
        });
        on("article/collect", q -> {
            Article a = art(q.i("articleId"));
            if (a == null) return err("商品不存在");
            q.u.collects.remove(Integer.valueOf(a.id));
            if (q.i("type") == 1) q.u.collects.add(0, a.id);
            return q.i("type");
        });
        on("user/feedback", q -> {
            if (q.s("content").trim().isEmpty()) return err("请输入反馈内容");
            feedbacks.add(q.s("content"));
            return "感谢您的反馈";
        });
        on("article/hotWords", q -> {
            List<String> r = new ArrayList<>();
            searches.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).limit(6).forEach(e -> r.add(e.getKey()));
            articles.stream().sorted((a, b) -> b.changed - a.changed).forEach(a -> { if (r.size() < 6 && !r.contains(a.title)) r.add(a.title); });
            return r;
        });
        on("article/convert", q -> buy(q.u, art(q.i("articleId")), ""));
        on("article/convertGift", q -> {
            Article a = art(q.i("articleId"));
            if (a == null) return err("商品不存在");
            for (Map<String, Object> o : orders)
                if (o.get("userId").equals(q.u.id) && o.get("articleId").equals(a.id) && "".equals(o.get("account"))) {
                    o.put("account", q.s("account"));
                    return o.get("orderId");
                }
            return buy(q.u, a, q.s("account"));
        });
        on("guess/selected", q -> skin(q.u));
        on("guess/choose", q -> skin(q.u));
        on("guess/save", q -> {
            Article a = art(q.i("articleId"));
            if (a == null || a.cat != 25) return err("皮肤不存在");
            if (q.u.changes <= 0) return no("更换次数已用完", "");
            q.u.changes--; q.u.guessId = a.id; q.u.guessEnd = System.currentTimeMillis() + 3 * 86_400_000L;
            return q.u.channel.isEmpty() ? "wzry" : "";
        });
        on("guess/area", q -> {
            if (!AREAS.getOrDefault(q.s("channel"), List.of()).contains(q.s("area"))) return err("请选择区服");
            q.u.channel = q.s("channel"); q.u.area = q.s("area");
            return "绑定成功";
        });
        on("cdkey/list", q -> {
            List<Object> r = new ArrayList<>();
            for (int i = 0; i < CDKEY_GAMES.length; i++) {
                String t = CDKEY_GAMES[i] + "CDKey";
                r.add(m("name", CDKEY_GAMES[i], "icon", img("cdkey" + i), "needCoins", CDKEY_COINS[i],
                        "hasChanged", orders.stream().filter(o -> t.equals(o.get("title"))).count()));
            }
            return m("list", r);
        });
        on("cdkey/convert", q -> {
            int i = Arrays.asList(CDKEY_GAMES).indexOf(q.s("name"));
            if (i < 0) return err("游戏不存在");
            if (q.u.coins < CDKEY_COINS[i]) return err("王者币不足，看视频赚金币吧");
            String key = UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase();
            q.u.coin(-CDKEY_COINS[i], "兑换" + CDKEY_GAMES[i] + "CDKey");
            orders.add(m("orderId", "K" + (orders.size() + 1), "userId", q.u.id, "articleId", 0, "title", CDKEY_GAMES[i] + "CDKey",
                    "account", key, "coins", CDKEY_COINS[i], "time", System.currentTimeMillis()));
            return m("url", base + "cdkey/login?game=" + i, "cdKey", key);
        });
        on("active/rollMsgs", q -> msgs("order", null, "已有" + byId.size() + "位用户参与免费兑换"));
        on("active/tasks", q -> {
            List<Object> r = new ArrayList<>();
            for (int i = 0; i < ACT.length; i++) {
                if (q.u.d("act:" + i) > 0) continue;
                int need = (Integer) ACT[i][2], cur = Math.min(actProgress(q.u, i), need), st = cur >= need ? 1 : 0;
                r.add(m("taskName", ACT[i][1], "currentNum", cur, "totalNum", need, "taskToast", "+" + ACT[i][3] + "活跃值",
                        "taskLogo", img("water"), "taskHandle", st, "status", st, "taskCode", ACT[i][0], "num", need, "index", i));
            }
            return r;
        });
        on("active/doTask", q -> {
            int i = q.i("index");
            if (i < 0 || i >= ACT.length) return err("任务不存在");
            if (q.u.d("act:" + i) > 0) return no("今天已经领取过了", 0);
            if (actProgress(q.u, i) < (Integer) ACT[i][2]) return no("任务还未完成", 0);
            q.u.inc("act:" + i, 1);
            q.u.active((Integer) ACT[i][3], (String) ACT[i][1]);
            return q.u.act;
        });
        on("active/convert", q -> {
            int n = q.u.act - q.u.act % 10;
            if (n < 10) return no("活跃度不足10，无法兑换", m("coin", 0));
            q.u.active(-n, "兑换金币");
            q.u.coin(n * 10, "活跃度兑换");
            return m("coin", n * 10);
        });
        on("card/main", q -> gatherInfo(q.u));
        on("card/msgs", q -> msgs("card", "<font color='#FFBC3C'>%s</font>", "已有" + byId.size() + "位用户参与集卡"));
        on("card/choseGift", q -> {
            int g = q.i("giftId");
            if (g < 1 || g > GIFTS.length) return err("奖品不存在");
            if (q.u.mainId != 0) return no("已有进行中的集卡活动", m("cardId", 0, "cardNum", 0));
            q.u.cards = new int[10]; q.u.cards[0] = g; q.u.omni = 0; q.u.power = 0;
            q.u.mainId = 1000 + random.nextInt(9000); q.u.cardEnd = System.currentTimeMillis() + 7 * 86_400_000L;
            int card = 1 + random.nextInt(9);
            gainCard(q.u, card);
            return m("id", card, "cardId", card, "cardNum", 1);
        });
        on("card/dig", q -> {
            if (badCampaign(q.u, q)) return no("活动还没开始哦", 0);
            if (q.u.d("digs") >= DIGS) return no("今日挖矿次数已用完，明天再来吧", 0);
            q.u.inc("digs", 1);
            int least = 1;
            for (int i = 1; i <= 9; i++) if (q.u.cards[i] < q.u.cards[least]) least = i;
            return gainCard(q.u, random.nextInt(4) == 0 ? least : 1 + random.nextInt(9));
        });
        on("card/power", q -> {
            if (badCampaign(q.u, q)) return no("活动还没开始哦", 0);
            if (q.u.power >= 10000) return no("电量已满，快去使用万能卡吧", q.u.power);
            q.u.power = Math.min(10000, q.u.power + 2500);
            if (q.u.power >= 10000) gainCard(q.u, 99);
            return q.u.power;
        });
        on("card/change", q -> {
            int c = q.i("cardId");
            if (badCampaign(q.u, q)) return no("活动还没开始哦", "");
            if (q.u.omni <= 0) return no("还没有万能卡哦，快去充电吧", "");
            if (c < 1 || c > 9) return no("卡片不存在", "");
            q.u.omni--;
            if (q.u.power >= 10000) q.u.power = 0;
            q.u.cards[c]++;
            return String.valueOf(c);
        });
        on("card/recordTask", q -> {
            int id = q.i("taskId");
            if (badCampaign(q.u, q) || id < 1 || id > CARD_TASKS.length) return no("任务不存在", 0);
            if (id == 1 && !q.u.signedToday()) return no("今天还没有签到", 0);
            int need = (Integer) CARD_TASKS[id - 1][2];
            return q.u.d("ctask:" + id) >= need ? need : q.u.inc("ctask:" + id, 1);
        });
        on("card/finishedTaskCard", q -> {
            int id = q.i("taskId");
            if (badCampaign(q.u, q) || id < 1 || id > CARD_TASKS.length) return no("任务不存在", 0);
            if (q.u.d("cclaim:" + id) > 0) return no("今天任务已完成", 0);
            if (q.u.d("ctask:" + id) < (Integer) CARD_TASKS[id - 1][2]) return no("任务还未完成", 0);
            q.u.inc("cclaim:" + id, 1);
            return gainCard(q.u, random.nextInt(5) == 0 ? 99 : 1 + random.nextInt(9));
        });
        on("card/convertGift", q -> {
            if (badCampaign(q.u, q)) return no("活动还没开始哦", "");
            if (!cardsComplete(q.u)) return no("还没收集全哦~", "");
            if (q.s("qq").isEmpty() || q.s("address").isEmpty()) return err("请填写联系方式");
            orders.add(m("orderId", "C" + (orders.size() + 1), "userId", q.u.id, "articleId", -q.u.cards[0], "title", GIFTS[q.u.cards[0] - 1],
                    "account", q.s("qq") + " " + q.s("address"), "coins", 0, "time", System.currentTimeMillis()));
            event("card", "用户" + q.u.shown() + "集齐卡片兑换了" + GIFTS[q.u.cards[0] - 1]);
            q.u.mainId = 0;
            return "提交成功";
        });
        on("card/over", q -> {
            if (badCampaign(q.u, q)) return no("活动还没开始哦", 0);
            q.u.mainId = 0; q.u.omni = 0; q.u.power = 0; q.u.cards = new int[10];
            return 0;
        });
        on("question/all", q -> {
            List<Object> list = new ArrayList<>();
            for (int i = 1; i <= 9; i++) list.add(question(i, i <= q.u.level ? 2 : 0));
            return m("cardNum", q.u.level, "list", list);
        });
        on("question/start", q -> q.i("questionId") == 1 + q.u.level);
        on("question/result", q -> {
            int id = q.i("questionId");
            if (id != 1 + q.u.level) return no("请您按顺序作答", m("coins", 0, "coinsKey", ""));
            if (!rightAnswer(id).equalsIgnoreCase(q.s("answer"))) return no("回答错误", m("coins", 0, "coinsKey", ""));
            q.u.level++;
            q.u.inc("questions", 1);
            q.u.coin(10, "闯关答题");
            return m("coins", 10, "coinsKey", key(q.u, "level", 10, 1));
        });
        on("question/prize", q -> {
            int lv = q.i("questionId");
            if (lv > q.u.level || lv % 3 != 0 || !q.u.flags.add("chest:" + lv)) return -1;
            q.u.coin(50, "闯关宝箱");
            return 50;
        });
        on("question/power/get", q -> q.u.stamina);
        on("question/power/set", q -> {
            int t = q.i("type");
            if (t < 1 || t > 3) return err("类型错误");
            q.u.stamina = t == 3 ? STAMINA : Math.min(STAMINA, q.u.stamina + 1);
            return q.u.stamina;
        });
        on("question/list", q -> {
            if (q.u.d("rounds") >= ROUNDS) return no("今日答题次数已达上限，明天再来吧", new ArrayList<>());
            if (q.u.stamina <= 0) return no("体力不足，看视频恢复体力吧", new ArrayList<>());
            q.u.stamina--; q.u.inc("rounds", 1);
            q.u.round = new ArrayList<>();
            q.u.flags.remove("roundPrize");
            List<Object> r = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                int id = 1000 + random.nextInt(9000);
                q.u.round.add(id);
                r.add(question(id, 0));
            }
            return r;
        });
        on("question/prise", q -> {
            if (q.u.round.isEmpty() || !q.u.flags.add("roundPrize")) return no("本轮奖励已领取", m("coins", 0, "coinsKey", "", "doubleCount", 0));
            int right = 0;
            for (String part : q.s("questionParam").split(",")) {
                String[] kv = part.split(":");
                if (kv.length == 2 && kv[1].trim().equals("1") && q.u.round.remove(Integer.valueOf(kv[0].trim()))) right++;
            }
            q.u.round.clear();
            q.u.inc("questions", 3);
            int coins = right * (q.i("answerType") == 2 ? 30 : 20);
            event("question", "用户" + q.u.shown() + "答对" + right + "题");
            return m("coins", coins, "coinsKey", key(q.u, "question", coins, 2), "doubleCount", 2);
        });
        on("question/savePrize", q -> redeem(q.u, q.s("coinsKey"), "question", "答题奖励", 1));
        on("question/savePrizeDouble", q -> {
            Object[] e = keys.get(q.s("coinsKey"));
            if (e == null || e[0] != q.u || !(Boolean) e[3] || !q.u.flags.add("double:" + q.s("coinsKey"))) return no("奖励已翻倍", 0);
            int coins = (Integer) e[2] * ((Integer) e[4] - 1);
            q.u.coin(coins, "答题奖励翻倍");
            return (Integer) e[2] * (Integer) e[4];
        });
        on("lipstick/times", q -> {
            User u = q.u;
            int left = FREE_PLAYS + u.d("extraPlays") - u.d("plays");
            switch (q.i("type")) {
                case 2:
                    if (u.d("extraPlays") >= EXTRA_PLAYS) return no("今日增加次数已达上限", left);
                    u.inc("extraPlays", 1);
                    return left + 1;
                case 3:
                    if (left <= 0) return no("今日次数已用完", 0);
                    u.inc("plays", 1);
                    event("lipstick", "用户" + u.shown() + "参与了口红挑战");
                    return left - 1;
                default: return left;
            }
        });
        on("lipstick/info", q -> {
            List<Object> gifts = new ArrayList<>(), levels = new ArrayList<>();
            String[] names = {"迪奥口红", "香奈儿口红", "YSL口红", "阿玛尼口红"};
            for (int i = 0; i < names.length; i++) gifts.add(m("id", i + 1, "name", names[i], "icon", img("lipstick" + (i + 1))));
            for (int i = 1; i <= 3; i++) levels.add(m("level", i, "num", 4 + 2 * i, "time", 30 - 5 * i));
            return m("msgList", msgs("lipstick", null, "已有" + byId.size() + "位用户参与口红挑战"), "listGift", gifts, "listLevel", levels);
        });
        on("invite/msgs", q -> msgs("invite", null, "邀请好友一起拯救小福牛"));
        on("invite/users", q -> {
            List<Object> r = new ArrayList<>();
            for (User o : byId.values())
                if (q.u.id.equals(o.inviter) && (o.lastSign >= 0) == (q.i("type") == 1))
                    r.add(m("nickname", o.nick, "avatar", img("avatar" + (Integer.parseInt(o.id) % 4)), "createTime", o.created, "status", o.lastSign >= 0 ? 1 : 0));
            return m("list", page(r, q.i("page"), 1), "hasChanged", false);
        });
        on("invite/total", q -> {
            int all = 0, active = 0;
            for (User o : byId.values()) if (q.u.id.equals(o.inviter)) { all++; if (o.lastSign >= 0) active++; }
            return m("noActiveNum", all - active, "hasActiveNum", active, "totalInvitedNum", all);
        });
        on("ad/plot", q -> {
            int code = q.i("adCode");
            Integer type = adCodes().get(code);
            if (type == null) return err("广告位不存在");
            int turn = adTurns.merge(code, 1, Integer::sum) - 1;
            int[] plats = {1, 2, 3};
            StringBuilder plot = new StringBuilder();
            for (int i = 0; i < plats.length; i++) plot.append(i == 0 ? "" : ",").append(plats[(turn + i) % plats.length]);
            return m("adCode", code, "adPlotGeneral", plot.toString(), "cycleLimit", 3, "adType", type);
        });
        on("ad/point", q -> {
            Map<String, String> p = new TreeMap<>(q.p);
            p.put("userId", q.u == null ? "" : q.u.id);
            points.add(p);
            return points.size();
        });
    }

    Object buy(User u, Article a, String account) {
        if (a == null) return err("商品不存在");
        int need = price(a, u);
        if (u.coins < need) return no("金币不足，看视频赚金币吧", "");
        if (u.act < a.act) return no("您还需要一点活跃度哦，去提升吧~", "");
        if (need > 0) u.coin(-need, "兑换" + a.title);
        if (a.act > 0) u.active(-a.act, "兑换" + a.title);
        a.changed++;
        String id = "O" + (orders.size() + 1);
        orders.add(m("orderId", id, "userId", u.id, "articleId", a.id, "title", a.title, "account", account, "coins", need, "time", System.currentTimeMillis()));
        event("order", "用户" + u.shown() + "兑换了" + a.title);
        return id;
    }

    Map<String, Object> skin(User u) {
        List<Object> cands = new ArrayList<>();
        for (Article a : articles) if (a.cat == 25 && cands.size() < 4) cands.add(article(a, u));
        Article chosen = art(u.guessId);
        boolean live = chosen != null && limited(u, chosen);
        return m("changeLimit", u.changes, "videoLimit", 1, "showVideo", u.changes > 0, "articles", cands,
                "isShowWzrySelectionHoverBtn", live, "isShowGuessSelectionHoverBtn", !live && u.changes > 0,
                "endTime", live ? u.guessEnd : 0L, "article", live ? article(chosen, u) : null,
                "channelCont", u.channel, "areaCont", u.area, "currentNeedIcons", live ? price(chosen, u) : 0, "beforeNeedIcons", live ? chosen.need : 0);
    }
}
