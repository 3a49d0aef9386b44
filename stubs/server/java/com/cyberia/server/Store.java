// Stand-in for the game platform's server: its state. The catalogue is read from the JSON files in
// stubs/server/data/ (games.json, catalogue.json, pages.json, accounts.json); accounts and what
// users write (comments, trades, feedback, received gifts ...) are kept in memory only.
package com.cyberia.server;

import com.cyberia.server.StandInServer.H;
import com.cyberia.server.StandInServer.Req;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import static com.cyberia.server.StandInServer.BASE;
import static com.cyberia.server.StandInServer.map;

@SuppressWarnings("unchecked")
final class Store {
    /** Server start in epoch seconds; data files give times as days/hours relative to it. */
    final long t0 = System.currentTimeMillis() / 1000;
    final Random random = new Random();
    final List<Map<String, Object>> games;
    final Map<String, Object> cat;
    final Map<String, Object> pages;
    final Map<String, String> codes = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final List<Account> accounts = new ArrayList<>();
    /** Lists that users add to; they start from catalogue.json. */
    final List<Map<String, Object>> comments, replies, trades, questions, answers, rebates;
    private int seq = 5000;

    /** One member: MemberInfo fields plus what the member has done. */
    static final class Account {
        final Map<String, Object> info = new LinkedHashMap<>();
        String password;
        String token;
        boolean isNew;
        final Set<String> games = new LinkedHashSet<>();
        final Set<String> collectedTrades = new LinkedHashSet<>();
        final Set<String> reserved = new LinkedHashSet<>();
        final Set<String> likedComments = new LinkedHashSet<>();
        final Set<String> readMessages = new LinkedHashSet<>();
        final Set<String> takenTasks = new LinkedHashSet<>();
        final Map<String, String> gifts = new LinkedHashMap<>();
        final List<String> vouchers = new ArrayList<>();
        final List<String> signs = new ArrayList<>();
        final List<Map<String, Object>> points = new ArrayList<>();
        final List<Map<String, Object>> mall = new ArrayList<>();
        final List<Map<String, Object>> feedbacks = new ArrayList<>();
        final List<Map<String, Object>> alts = new ArrayList<>();
        final List<Map<String, Object>> devices = new ArrayList<>();
        final List<String> recent = new ArrayList<>();
        boolean trialUsed;

        String id() {
            return (String) info.get("member_id");
        }

        String name() {
            return (String) info.get("member_name");
        }

        String mobile() {
            return (String) info.get("mobile");
        }

        int integral() {
            return Integer.parseInt("" + info.get("integral"));
        }

        void addIntegral(int n, String remark, long now) {
            info.put("integral", "" + (integral() + n));
            points.add(0, map("remarks", remark, "num", (n > 0 ? "+" : "") + n, "create_time", date(now, "yyyy-MM-dd HH:mm"), "type", n > 0 ? "1" : "2"));
        }
    }

    Store() {
        games = (List<Map<String, Object>>) Json.parse(read("games.json"));
        cat = (Map<String, Object>) Json.parse(read("catalogue.json"));
        pages = (Map<String, Object>) Json.parse(read("pages.json"));
        comments = list("comments");
        replies = list("replies");
        trades = list("trades");
        questions = list("questions");
        answers = list("answers");
        rebates = new ArrayList<>();
        for (Object o : (List<Object>) Json.parse(read("accounts.json"))) {
            var a = (Map<String, Object>) o;
            Account u = newAccount((String) a.get("member_name"), (String) a.get("password"), (String) a.get("mobile"));
            u.info.put("nick_name", a.get("nick_name"));
            u.info.put("integral", "" + a.get("integral"));
            u.isNew = false;
            if (a.get("points") instanceof List) {
                for (Object p : (List<Object>) a.get("points")) {
                    var m = (Map<String, Object>) p;
                    u.points.add(map("remarks", m.get("remarks"), "num", m.get("num"), "create_time", date(Long.parseLong(at(num(m.get("days")))), "yyyy-MM-dd HH:mm"), "type", "1"));
                }
            }
            if (a.get("collected") instanceof List) u.games.addAll((List<String>) a.get("collected"));
            if (Boolean.TRUE.equals(a.get("alts"))) {
                for (var alt : list("alts")) {
                    alt.put("xh_username", u.name() + "_" + alt.get("id"));
                    alt.put("created", at(-30));
                    u.alts.add(alt);
                    if (!u.recent.contains(alt.get("game_id"))) u.recent.add((String) alt.get("game_id"));
                }
            }
        }
    }

    private List<Map<String, Object>> list(String key) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : (List<Object>) cat.get(key)) out.add(new LinkedHashMap<>((Map<String, Object>) o));
        return out;
    }

    /** Data files: -Dstandin.data=DIR, else stubs/server/data under the working directory or a parent. */
    private static String read(String name) {
        try {
            String dir = System.getProperty("standin.data");
            if (dir != null) return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
            for (File d = new File("").getAbsoluteFile(); d != null; d = d.getParentFile()) {
                File f = new File(d, "stubs/server/data/" + name);
                if (f.isFile()) return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            }
            InputStream in = Store.class.getResourceAsStream("/stubs/server/data/" + name);
            if (in != null) {
                try (InputStream s = in) {
                    byte[] b = new byte[1 << 20];
                    int n, len = 0;
                    while ((n = s.read(b, len, b.length - len)) > 0) len += n;
                    return new String(b, 0, len, StandardCharsets.UTF_8);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("stand-in data " + name, e);
        }
        throw new IllegalStateException("stand-in data file not found: stubs/server/data/" + name);
    }

    String nextId() {
        return "" + (++seq);
    }

    long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Epoch seconds, as text, of a time given in days relative to the server start. */
    String at(double days) {
        return "" + (t0 + (long) (days * 86400));
    }

    static String date(long epochSeconds, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(epochSeconds * 1000));
    }

    static String img(String name) {
        return BASE + "img/" + name + ".png";
    }

    // --- accounts

    Account newAccount(String name, String password, String mobile) {
        Account u = new Account();
        String id = "" + (10001 + accounts.size());
        u.password = password;
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.isNew = true;
        u.info.putAll(map("member_id", id, "member_name", name, "nick_name", name, "mobile", mobile == null ? "" : mobile,
                "real_name", "", "identity_card", "", "qq", "", "icon_link", img("avatar" + id), "verify_avatar", "",
                "avatar_status", "1", "status", "0", "vip_level", "1", "growth_grade", 1, "is_super_member", 0,
                "platform_coins", "0", "integral", "0", "flb", "0", "available_voucher", "0", "unread_packs", 0, "ip", "127.0.0.1"));
        accounts.add(u);
        return u;
    }

    Account byToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (Account a : accounts) if (token.equals(a.token)) return a;
        return null;
    }

    Account byName(String name) {
        for (Account a : accounts) if (name.equals(a.name())) return a;
        return null;
    }

    List<Account> byMobile(String mobile) {
        List<Account> out = new ArrayList<>();
        if (mobile != null && !mobile.isEmpty()) for (Account a : accounts) if (mobile.equals(a.mobile())) out.add(a);
        return out;
    }

    // --- games

    Map<String, Object> game(String id) {
        if (id == null || id.isEmpty()) return null;
        for (var g : games) if (id.equals(g.get("id")) || id.equals(g.get("my"))) return g;
        return null;
    }

    /** True for games not yet open (their start lies after the server start): reservation games. */
    boolean upcoming(Map<String, Object> g) {
        return num(g.get("start")) > 0;
    }

    static double num(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        try {
            return o == null ? 0 : Double.parseDouble("" + o);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    int countFor(List<Map<String, Object>> items, String gameId) {
        int n = 0;
        for (var m : items) if (gameId.equals(m.get("game_id"))) n++;
        return n;
    }

    /**
     * A game item carrying the keys of every game list bean the client parses (GameInfo.GameListBean,
     * HomeListItemBean, GameInfoBean, the v4 search DTOs, ...); Gson ignores the keys a bean lacks.
     */
    Map<String, Object> gameView(Map<String, Object> g, Account u) {
        String id = (String) g.get("id");
        String my = (String) g.get("my");
        String main = (String) g.get("main");
        String branch = (String) g.get("branch");
        String icon = img("icon" + id);
        String banner = img("banner" + id);
        boolean soon = upcoming(g);
        String start = at(num(g.get("start")));
        int species = (int) num(g.get("species"));
        String apk = soon ? "" : species == 3 ? BASE + "h5/" + id : BASE + "apk/" + id + ".apk";  // an H5 game's address is its page
        return map("game_id", id, "maiyou_gameid", my, "gameId", id, "gameid", id, "game_name", main, "ys_id", id,
                "game_name_main", main, "game_name_branch", branch, "gamename", main, "name", main, "mainName", main,
                "secondName", branch, "second_name", branch, "alias", branch, "benefits", branch,
                "game_classify_type", g.get("type"), "game_type", g.get("type"), "game_desc", g.get("desc"),
                "introduction", g.get("intro"), "game_introduce", g.get("intro"), "discount", g.get("discount"),
                "game_species_type", species, "screen_orientation", g.get("orient"), "label", ((List<Object>) g.get("tags")).get(0),
                "use_type", "", "version", g.get("ver"), "versionCode", g.get("ver"), "version_code", g.get("ver"),
                "size", g.get("size"), "game_download_num", g.get("down"), "played_count", g.get("played"),
                "is_trial_game", g.get("trial"), "isTrialGame", g.get("trial"), "isPremiumGame", g.get("premium"),
                "isFreeVersion", g.get("free"), "isSpecialServerGame", g.get("special"), "isHot", num(g.get("hot")) > 80 ? 1 : 0,
                "game_tags", map("is_premium_game", g.get("premium"), "is_special_server_game", g.get("special"), "is_free_version", g.get("free")),
                "game_image", map("thumb", icon, "source", icon), "icon", icon, "logo", icon, "game_icon", icon, "game_img", icon,
                "icon_url", icon, "thumb", icon, "banner_url", banner, "video_img_url", banner, "video_url", "",
                "game_ur_list", Arrays.asList(img("shot" + id + "a"), img("shot" + id + "b"), img("shot" + id + "c")),
                "gama_url", map("android_url", apk, "ios_url", false), "game_url", map("android_url", apk, "ios_url", ""),
                "gama_size", map("android_size", g.get("size"), "ios_size", ""), "game_size", map("android_size", g.get("size"), "ios_size", ""),
                "package_name", "com.cyberia.g" + id, "status", soon ? "0" : "1", "game_status", soon ? "0" : "1",
                "is_comming_soon", "0", "allow_download", soon ? 0 : 1, "starting_time", start, "start_time", start,
                "reserved_time", Long.parseLong(start), "reserved_type", 1, "reserved_total", (int) num(g.get("reserves")),
                "is_reserved", u != null && u.reserved.contains(id) ? 1 : 0, "is_reserve", u != null && u.reserved.contains(id) ? 1 : 0,
                "comment_topic_id", id, "game_comment_num", "" + countFor(comments, id),
                "game_trade_num", "" + countFor(trades, id), "kaifu_list", kaifu(g),
                "game_classify_name", tags(g), "game_qqnumber", map("game_qunnum", "", "game_qunnum_key", "", "game_customernum", ""),
                "has_voucher", countFor(list("vouchers"), id) > 0, "is_give_first_recharge", num(g.get("discount")) < 0.5,
                "down_type", 0, "cp_game_id", "", "cp_channel_id", "", "vip_ios_url", "", "game_attribute", "", "game_tag_text", "",
                "videoLikeNum", 0, "videoShareNum", 0, "videoIsLiked", false, "searchTag", g.get("type"), "is_support_search", 1, "appinfo_id", id, "device_type", "android");
    }

    List<Map<String, Object>> tags(Map<String, Object> g) {
        List<Map<String, Object>> out = new ArrayList<>();
        int n = 0;
        for (Object t : (List<Object>) g.get("tags")) out.add(map("id", "" + (++n), "tagname", t, "title", t));
        return out;
    }

    /** Server openings of a game: the hour offsets in games.json become KaifuListBean items. */
    List<Map<String, Object>> kaifu(Map<String, Object> g) {
        List<Map<String, Object>> out = new ArrayList<>();
        int n = 0;
        for (Object h : (List<Object>) g.get("servers")) {
            n++;
            String t = at(num(h) / 24.0);
            out.add(map("kaifu_id", g.get("id") + "0" + n, "kaifu_name", "双线" + n + "服", "kaifu_start_date", t,
                    "kaifuid", g.get("id") + "0" + n, "kaifuname", "双线" + n + "服", "starttime", t));
        }
        return out;
    }

    List<Map<String, Object>> gameViews(Account u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (var g : games) out.add(gameView(g, u));
        return out;
    }

    // --- templates

    /**
     * Expands a pages.json template: "$game:ID" (a game item), {"$game": ID, ...} (a game item with
     * the other keys added), "$games" / "$games:ID,ID" in a list (game items), "$img:NAME" (an
     * image address), "$t:DAYS" (epoch seconds relative to the server start), "$date:DAYS".
     */
    Object expand(Object t, Account u) {
        if (t instanceof String) {
            String s = (String) t;
            if (s.startsWith("$game:")) return gameView(game(s.substring(6)), u);
            if (s.startsWith("$img:")) return img(s.substring(5));
            if (s.startsWith("$t:")) return at(Double.parseDouble(s.substring(3)));
            if (s.startsWith("$date:")) return date(Long.parseLong(at(Double.parseDouble(s.substring(6)))), "yyyy-MM-dd");
            return s;
        }
        if (t instanceof Map) {
            var m = (Map<String, Object>) t;
            Map<String, Object> out = new LinkedHashMap<>();
            if (m.containsKey("$game")) out.putAll(gameView(game("" + m.get("$game")), u));
            for (var e : m.entrySet()) {
                if (!e.getKey().equals("$game")) out.put(e.getKey(), expand(e.getValue(), u));
            }
            return out;
        }
        if (t instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<Object>) t) {
                if (o instanceof String && ((String) o).startsWith("$games")) {
                    String s = (String) o;
                    if (s.equals("$games")) out.addAll(gameViews(u));
                    else for (String id : s.substring(7).split(",")) out.add(gameView(game(id), u));
                } else {
                    out.add(expand(o, u));
                }
            }
            return out;
        }
        return t;
    }

    /** The expanded pages.json entry of a path, or null. */
    Object page(String path, Account u) {
        return pages.containsKey(path) ? expand(pages.get(path), u) : null;
    }

    /** catalogue.json list (a copy of each item, times expanded). */
    List<Map<String, Object>> list(String key, Account u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : (List<Object>) cat.get(key)) out.add((Map<String, Object>) expand(o, u));
        return out;
    }

    static <T> List<T> filter(List<T> in, java.util.function.Predicate<T> p) {
        List<T> out = new ArrayList<>();
        for (T t : in) if (p.test(t)) out.add(t);
        return out;
    }

    /** The page the request asks for ({@code key}: items, paginated: more/total); all items without paging. */
    static Map<String, Object> paged(Req r, String key, List<?> items) {
        int[] p = r.paging();
        List<?> slice = items;
        boolean more = false;
        if (p != null) {
            int from = Math.min(items.size(), (p[0] - 1) * p[1]);
            int to = Math.min(items.size(), from + p[1]);
            slice = new ArrayList<>(items.subList(from, to));
            more = to < items.size();
        }
        return map(key, slice, "paginated", map("more", more ? 1 : 0, "total", "" + items.size(),
                "count", slice.size(), "page", p == null ? 1 : p[0]));
    }

    static List<?> slice(Req r, List<?> items) {
        return (List<?>) paged(r, "l", items).get("l");
    }

    /** A random gift code. */
    String code(int len) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < len; i++) b.append(chars.charAt(random.nextInt(chars.length())));
        return b.toString();
    }
}
