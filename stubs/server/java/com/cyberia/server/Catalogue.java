// Stand-in for the game platform's server: every endpoint other than the account ones. Lists and
// details come from the data files (ids link lists to details: a game id in any list opens the same
// game's detail); what users write (comments, collections, received gifts and vouchers, sign-ins,
// trades, rebates, feedback ...) is kept in memory and shows up where the client reads it back.
// Payments are never reported as made.
package com.cyberia.server;

import com.cyberia.server.StandInServer.H;
import com.cyberia.server.StandInServer.Req;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static com.cyberia.server.Accounts.needLogin;
import static com.cyberia.server.StandInServer.fail;
import static com.cyberia.server.StandInServer.fail3;
import static com.cyberia.server.StandInServer.map;
import static com.cyberia.server.StandInServer.ok;
import static com.cyberia.server.StandInServer.ok3;
import static com.cyberia.server.StandInServer.ok4;
import static com.cyberia.server.Store.date;
import static com.cyberia.server.Store.filter;
import static com.cyberia.server.Store.img;
import static com.cyberia.server.Store.num;
import static com.cyberia.server.Store.paged;
import static com.cyberia.server.Store.slice;

@SuppressWarnings("unchecked")
final class Catalogue {
    private final Store s;
    private final StandInServer srv;

    private Catalogue(StandInServer srv) {
        this.srv = srv;
        this.s = srv.store;
    }

    static void register(StandInServer srv) {
        new Catalogue(srv).routes();
    }

    private void on(String path, H h) {
        srv.route(path, h);
    }

    /** Handler that needs a signed-in member. */
    private void user(String path, H h) {
        srv.route(path, r -> {
            var e = needLogin(r);
            return e != null ? e : h.apply(r);
        });
    }

    /** Stores uploaded files; returns the address of the first one, or null when none came. */
    static String saveUpload(Store s, Req r) {
        List<String> urls = uploads(s, r);
        return urls.isEmpty() ? null : urls.get(0);
    }

    private static List<String> uploads(Store s, Req r) {
        List<String> out = new ArrayList<>();
        for (byte[] b : r.files.values()) {
            String path = "upload/" + s.nextId() + ".png";
            s.uploads.put(path, b);
            out.add(StandInServer.BASE + path);
        }
        return out;
    }

    // --- helpers

    private Map<String, Object> gameOf(Req r) {
        for (String k : new String[]{"game_id", "maiyou_gameid", "gameid", "gameId", "id", ""}) {
            var g = s.game(r.s(k));
            if (g != null) return g;
        }
        return null;
    }

    private List<Map<String, Object>> launched() {
        return filter(s.games, g -> !s.upcoming(g));
    }

    private List<Map<String, Object>> views(List<Map<String, Object>> raw, Store.Account u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (var g : raw) out.add(s.gameView(g, u));
        return out;
    }

    private static List<Map<String, Object>> sorted(List<Map<String, Object>> in, String key, boolean desc) {
        List<Map<String, Object>> out = new ArrayList<>(in);
        Comparator<Map<String, Object>> c = Comparator.comparingDouble(m -> num(m.get(key)));
        out.sort(desc ? c.reversed() : c);
        return out;
    }

    private static boolean matches(Map<String, Object> g, String q) {
        if (q.isEmpty()) return true;
        return ("" + g.get("main")).contains(q) || ("" + g.get("branch")).contains(q)
                || ("" + g.get("type")).contains(q) || q.contains("" + g.get("main"));
    }

    private String firstOf(Req r, String... keys) {
        for (String k : keys) if (!r.s(k).isEmpty()) return r.s(k);
        return "";
    }

    /** Games filtered by species, classify and name, sorted by the list type (2 hot, 3 new, 4 downloads). */
    private List<Map<String, Object>> findGames(Req r) {
        var gs = launched();
        int species = r.i("game_species_type", 0);
        if (species == 2) gs = filter(gs, g -> num(g.get("discount")) < 1 && num(g.get("species")) == 1);
        else if (species > 0) gs = filter(gs, g -> num(g.get("species")) == species);
        String cls = firstOf(r, "game_classify_type", "game_classify_id");
        if (!cls.isEmpty() && !"0".equals(cls)) gs = filter(gs, g -> cls.equals(g.get("cls")) || ("" + g.get("type")).contains(cls));
        String q = firstOf(r, "search_info", "word", "search", "game_name", "gamename");
        gs = filter(gs, g -> matches(g, q));
        int type = r.i("type", 2);
        return type == 3 ? sorted(gs, "start", true) : type == 4 ? sorted(gs, "played", true) : sorted(gs, "hot", true);
    }

    /** TopBtFragment's 精选 (game_classify_type -1): a banner of the kind's hottest games and each class with its games. */
    private Object featured(Req r) {
        var gs = launched();
        int species = r.i("game_species_type", 0);
        if (species == 2) gs = filter(gs, g -> num(g.get("discount")) < 1 && num(g.get("species")) == 1);
        else if (species > 0) gs = filter(gs, g -> num(g.get("species")) == species);
        gs = sorted(gs, "hot", true);
        List<Object> banners = new ArrayList<>(), cates = new ArrayList<>();
        for (var g : gs.subList(0, Math.min(3, gs.size()))) banners.add(withKey(s.gameView(g, r.user), "image", img("banner" + g.get("id"))));
        for (var c : s.list("classify", null)) {
            var in = filter(gs, g -> c.get("id").equals(g.get("cls")) || ("" + g.get("type")).contains("" + c.get("id")));
            if (!in.isEmpty()) cates.add(map("game_classify_id", c.get("id"), "game_classify_name", c.get("name"), "game_list", views(in, r.user)));
        }
        var out = paged(r, "game_list", new ArrayList<>());
        out.put("banner_list", banners);
        out.put("game_cate", cates);
        return ok(out);
    }

    private Object page(Req r, String key, List<?> items) {
        return ok(paged(r, key, items));
    }

    private static Map<String, Object> pic(Object url) {
        return map("thumb", url, "source", url);
    }

    private Map<String, Object> withKey(Map<String, Object> m, Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>(m);
        out.putAll(map(kv));
        return out;
    }

    private String userName(String id) {
        for (var a : s.accounts) if (a.id().equals(id)) return "" + a.info.get("nick_name");
        return "玩家" + id;
    }

    private String memberName(String id) {
        for (var a : s.accounts) if (a.id().equals(id)) return a.name();
        return "";
    }

    // --- routes

    private void routes() {
        // Fixed answers from pages.json (config, switches, home layout, banners ...).
        for (String path : s.pages.keySet()) on(path, r -> ok(s.page(path, r.user)));
        on("v3/getUnReadWarn", r -> ok(map("num", r.user == null ? 0 : unread(r.user).size())));
        on("v3/base/kefu/index", r -> {
            var p = (Map<String, Object>) s.page("v3/base/kefu/index", r.user);
            p.put("faq", s.cat.get("faq"));
            return ok(p);
        });
        on("checkDownloadRealAuthRequired", r -> ok(false));
        H accepted = r -> ok("");
        for (String p : new String[]{"v3/spm", "v3/base/GameSearch/record", "v3/base/game/getMyGameList", "v3/likeVideo",
                "v3/base/receiveBalance"}) {
            on(p, accepted);
        }
        on("v3/user/task", r -> {
            if (r.user != null && !r.s("type").isEmpty()) r.user.takenTasks.add("done:" + r.s("type") + ":" + today());
            return ok("");
        });
        on("v3/base/game/searchAdd", r -> r.s("gamename").isEmpty() ? fail("请输入游戏名称") : ok("已加入心愿单，游戏上线后将第一时间通知您"));
        on("v3/base/game/getAndroidProblem", r -> ok(s.list("problems", null)));
        channelRules();
        tracking();
        games();
        gifts();
        vouchers();
        comments();
        questions();
        news();
        messages();
        tasks();
        mall();
        trades();
        rebates();
        recycle();
        cloud();
        feedback();
        payments();
    }

    private static String today() {
        return date(System.currentTimeMillis() / 1000, "yyyy-MM-dd");
    }

    // --- channel rules and tracking

    private void channelRules() {
        on("v4/channel_rule", r -> {
            for (var c : s.list("channel_rules", null)) if (r.s("code").equals(c.get("code"))) return ok3(c);
            return fail3("规则不存在");
        });
        on("v4/channel_rule_batch", r -> {
            Object codes = r.f.get("codes");
            List<Object> want = codes instanceof List ? (List<Object>) codes : Arrays.asList((Object[]) r.s("codes").split(","));
            List<Object> out = new ArrayList<>();
            for (var c : s.list("channel_rules", null)) if (want.contains(c.get("code"))) out.add(c);
            return ok3(out);
        });
        on("v3/base/selectCate/getData", r -> {
            List<Object> out = new ArrayList<>();
            for (var c : s.list("select_cates", null)) {  // the interest tags (the tag screens have eleven)
                out.add(map("id", c.get("id"), "name", c.get("name"), "select", r.user != null && r.user.takenTasks.contains("cate:" + c.get("id"))));
            }
            return ok(out);
        });
        user("v3/base/selectCate/save", r -> {
            if (r.s("cate_ids").isEmpty()) return fail("请至少选择一个类型");
            r.user.takenTasks.removeIf(t -> t.startsWith("cate:"));
            for (String id : r.s("cate_ids").split(",")) r.user.takenTasks.add("cate:" + id.trim());
            return ok("");
        });
    }

    private void tracking() {
        on("v4/tracking/generate/kid", r -> ok4(UUID.randomUUID().toString().replace("-", "")));
        H report = r -> ok4(r.s("kid").isEmpty() ? UUID.randomUUID().toString().replace("-", "") : r.s("kid"));
        on("v4/tracking/common/kid/mapping", report);
        on("v4/tracking/report/search", report);
        on("v4/ReportRecords", r -> ok3(null));
    }

    // --- games

    private void games() {
        on("v3/base/game/getGameList", r -> "-1".equals(r.s("game_classify_type")) ? featured(r) : page(r, "game_list", views(findGames(r), r.user)));
        on("v3/base/index/getRecommendGameList", r -> page(r, "game_list", views(sorted(launched(), "hot", true), r.user)));
        on("v3/base/search/index", r -> ok(map("search_keyword", s.cat.get("search_keywords"),
                "game_list", views(sorted(launched(), "hot", true).subList(0, 6), r.user))));
        on("v4/search/list", r -> ok3(paged(r, "list", views(findGames(r), r.user))));
        on("v4/search/suggestion", r -> {
            String q = r.s("word");
            return ok3(paged(r, "list", q.isEmpty() ? new ArrayList<>() : views(filter(launched(), g -> matches(g, q)), r.user)));
        });
        on("v4/search/recommend", r -> {
            List<Object> cats = new ArrayList<>();
            for (var c : s.list("classify", null)) cats.add(map("title", c.get("name")));
            return ok3(map("gameCategories", cats, "recommendGames", views(sorted(launched(), "hot", true).subList(0, 4), r.user)));
        });
        on("v3/base/GameSearch/index", r -> {
            var list = views(findGames(r), r.user);
            var p = paged(r, "list", list);
            int[] pg = r.paging();
            return ok(map("total", list.size(), "current_page", pg == null ? 1 : pg[0], "page_size", pg == null ? list.size() : pg[1], "list", p.get("list")));
        });
        H all = r -> page(r, "game_list", views(filter(launched(), g -> matches(g, r.s("search"))), r.user));
        on("v3/base/game/getAllGameList", all);
        on("v3/base/game/getAllGameListV2", all);
        on("v3/base/game/getCommingSoonGameList", r -> page(r, "game_list", views(sorted(filter(s.games, s::upcoming), "start", false), r.user)));
        on("v3/base/game/oneWeekGameTop", r -> page(r, "list", views(sorted(filter(launched(), g -> num(g.get("start")) >= -60), "hot", true), r.user)));
        on("v3/newGames", r -> ok(newGames(r)));
        // the reserve tab groups game_list by day itself
        on("v3/reserveGames", r -> page(r, "game_list", views(sorted(filter(s.games, s::upcoming), "start", false), r.user)));
        user("v3/reservedGames", r -> page(r, "game_list", views(gamesOf(r.user.reserved), r.user)));
        H reserve = r -> {
            var g = gameOf(r);
            if (g == null) return fail("游戏不存在");
            if (!s.upcoming(g)) return fail("该游戏已上线，可直接下载");
            r.user.reserved.add((String) g.get("id"));
            return ok("预约成功，上线后将第一时间通知您");
        };
        user("v3/reserveGame", reserve);
        user("v3/cancelReserveGame", r -> {
            var g = gameOf(r);
            if (g == null || !r.user.reserved.remove(g.get("id"))) return fail("您还没有预约该游戏");
            return ok("已取消预约");
        });
        on("v3/base/game/getKaiFuList", this::kaifu);
        on("v3/base/game/getClassifyList", r -> {
            List<Object> out = new ArrayList<>();
            for (var c : s.list("classify", null)) {
                List<Object> sub = Collections.singletonList(Collections.singletonList(map("game_classify_id", c.get("id"), "game_classify_name", "全部" + c.get("name"))));
                out.add(map("game_classify_id", c.get("id"), "game_classify_name", c.get("name"), "sub_classify_list", sub));
            }
            return ok(map("game_classify_list", out));
        });
        on("v3/base/appcategorize/getAppCategorize", r -> {
            List<Object> out = new ArrayList<>();
            for (var c : s.list("categories", null)) out.add(map("id", c.get("id"), "title", c.get("title"), "pagetype", c.get("pagetype"), "selected", false));
            return ok(out);
        });
        on("v3/base/appcategorize/getAppCategorizeData", this::categorizeData);
        on("v3/base/appspecial/getSpecialList", r -> {
            for (var sp : s.list("specials", null)) {
                if (sp.get("id").equals(firstOf(r, "id", "activeId"))) {
                    return ok(map("list", map("title", sp.get("title"), "describe", sp.get("describe"), "url_img", img("special" + sp.get("id")),
                            "details", views(gamesOf((List<String>) sp.get("games")), r.user))));
                }
            }
            return fail("专题不存在或已下线");
        });
        on("v3/base/game/getProjectGames", r -> {
            List<Object> out = new ArrayList<>();
            int n = 0;
            for (var sp : s.list("specials", null)) {
                out.add(map("project_title", sp.get("title"), "project_desc", sp.get("describe"), "project_label", "专题",
                        "project_icon", img("special" + sp.get("id")), "project_banner", img("special" + sp.get("id")), "project_type", sp.get("id"),
                        "project_location", ++n, "trade_location", 0, "game_list", views(gamesOf((List<String>) sp.get("games")), r.user)));
            }
            return ok(map("project_list", out));
        });
        on("v3/base/newindex/GameLike", r -> {
            var g = gameOf(r);
            var like = filter(sorted(launched(), "hot", true), x -> g == null || x != g);
            if (g != null) like.sort(Comparator.comparing(x -> g.get("cls").equals(x.get("cls")) ? 0 : 1));
            return ok(map("list", views(like.subList(0, Math.min(4, like.size())), r.user)));
        });
        on("v3/base/game/getGameDetail", this::detail);
        on("v3/base/game/getGameDownloadUrl", r -> {
            var g = gameOf(r);
            if (g == null) return fail("游戏不存在");
            if (s.upcoming(g)) return fail("游戏尚未上线，敬请期待");
            if (r.user != null) recent(r.user, (String) g.get("id"));
            boolean h5 = num(g.get("species")) == 3;
            return ok(map("new_sdk_version", "", "url", h5 ? "" : StandInServer.BASE + "apk/" + g.get("id") + ".apk",
                    "h5_link", h5 ? StandInServer.BASE + "h5/" + g.get("id") : ""));
        });
        user("v3/downloadedGames", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (var v : views(gamesOf(r.user.recent), r.user)) {
                list.add(withKey(v, "downloadedTime", s.at(-1), "cloudPlayedTime", "0", "cloud_support_type", "0", "cloud_disabled", 0));
            }
            return page(r, "game_list", list);
        });
        user("v3/base/game/getRecentlyGameList", r -> page(r, "game_list", views(gamesOf(r.user.recent), r.user)));
        on("v3/base/game/allGameVideoList", r -> {
            var g = gameOf(r);
            var gs = g == null ? sorted(launched(), "hot", true) : Collections.singletonList(g);
            List<Object> out = new ArrayList<>();  // a video list: each game with its video
            for (var v : views(gs, r.user)) out.add(withKey(v, "video_url", StandInServer.BASE + "video/" + v.get("game_id") + ".mp4"));
            return page(r, "game_list", out);
        });
        user("v3/base/game/getSelfGameList", r -> page(r, "game_list", views(gamesOf(altGames(r.user)), r.user)));
        user("v3/base/game/getSelfXhUserNameList", r -> {
            var g = gameOf(r);
            List<Object> out = new ArrayList<>();
            for (var a : r.user.alts) {
                if (g != null && g.get("id").equals(a.get("game_id")) && !a.containsKey("recycled") && !a.containsKey("trade")) {
                    out.add(map("xh_username", a.get("xh_username"), "xh_alias", a.get("alias"), "recycle_type", 0));
                }
            }
            return page(r, "xh_list", out);
        });
        user("v3/base/search/seacherRoleInfo", r -> {
            var g = gameOf(r);
            List<Object> out = new ArrayList<>();
            if (g != null && altGames(r.user).contains(g.get("id"))) {
                List<Object> zones = (List<Object>) s.cat.get("zones");
                for (int i = 0; i < zones.size(); i++) {
                    out.add(map("zonename", zones.get(i), "roinfo", Collections.singletonList(map("rolename", ((List<Object>) s.cat.get("roles")).get(i)))));
                }
            }
            return ok(out);
        });
        user("v3/collectedGames", r -> page(r, "game_list", views(gamesOf(r.user.games), r.user)));
        user("v3/collectGame", r -> {
            var g = gameOf(r);
            if (g == null) return fail("游戏不存在");
            r.user.games.add((String) g.get("id"));
            return ok("收藏成功");
        });
        user("v3/cancelCollectGame", r -> {
            var g = gameOf(r);
            if (g == null || !r.user.games.remove(g.get("id"))) return fail("您还没有收藏该游戏");
            return ok("已取消收藏");
        });
    }

    private List<Map<String, Object>> gamesOf(java.util.Collection<String> ids) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : ids) {
            var g = s.game(id);
            if (g != null) out.add(g);
        }
        return out;
    }

    private Set<String> altGames(Store.Account u) {
        Set<String> ids = new LinkedHashSet<>();
        for (var a : u.alts) if (!a.containsKey("recycled")) ids.add((String) a.get("game_id"));
        return ids;
    }

    private void recent(Store.Account u, String id) {
        u.recent.remove(id);
        u.recent.add(0, id);
    }

    /** New games grouped by their first day (GameInfoList and NewGameStarterBean share the shape). */
    private Map<String, Object> newGames(Req r) {
        var gs = sorted(filter(launched(), g -> num(g.get("start")) >= -60), "start", true);
        Map<String, List<Object>> groups = new LinkedHashMap<>();
        List<Object> todayList = new ArrayList<>();
        List<Object> week = new ArrayList<>();
        String today = today();
        for (var g : gs) {
            var v = s.gameView(g, r.user);
            long start = Long.parseLong((String) v.get("starting_time"));
            v.put("start_time", date(start, "HH:mm"));
            String day = date(start, "yyyy-MM-dd");
            groups.computeIfAbsent(day, k -> new ArrayList<>()).add(v);
            if (day.equals(today)) todayList.add(v);
            if (num(g.get("start")) >= -7) week.add(v);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (var e : groups.entrySet()) {
            boolean isToday = e.getKey().equals(today);
            String day = e.getKey().substring(5, 7) + "月" + e.getKey().substring(8) + "日";
            list.add(map("isToday", isToday ? 1 : 0, "time", isToday ? "今日首发" : day, "group", e.getKey(), "list", e.getValue()));
        }
        var out = paged(r, "list", list);
        out.put("today_new_games", todayList);
        out.put("week_new_games", week);
        return out;
    }

    private Object kaifu(Req r) {
        int type = r.i("kf_type", 10);
        long now = s.now();
        String today = today();
        String q = firstOf(r, "search_info");
        String cls = r.s("game_classify_id");
        String day = r.s("kaifu_date");
        int species = r.i("game_species_type", 0);
        List<Map<String, Object>> items = new ArrayList<>();
        for (var g : s.games) {
            if (!matches(g, q) || (species > 0 && species != 2 && num(g.get("species")) != species)) continue;
            if (!cls.isEmpty() && !"0".equals(cls) && !cls.equals(g.get("cls"))) continue;
            var v = s.gameView(g, r.user);
            for (var k : s.kaifu(g)) {
                long t = Long.parseLong((String) k.get("kaifu_start_date"));
                String d = date(t, "yyyy-MM-dd");
                boolean keep = type == 10 ? d.equals(today) : type == 20 ? t > now && !d.equals(today) : t <= now && !d.equals(today);
                if (keep && (day.isEmpty() || day.equals(d))) {
                    Map<String, Object> item = new LinkedHashMap<>(v);
                    item.putAll(k);
                    items.add(item);
                }
            }
        }
        items = sorted(items, "kaifu_start_date", type == 30);
        Set<String> dates = new LinkedHashSet<>();
        for (var i : items) dates.add(date(Long.parseLong((String) i.get("kaifu_start_date")), "yyyy-MM-dd"));
        var out = paged(r, "kaifu_list", items);
        out.put("kaifu_date_list", new ArrayList<>(dates));
        return ok(out);
    }

    /** ClassifyActivity: pagetype 1 (banner + topics), 2 (ranking), 3 (one class, banner + games). */
    private Object categorizeData(Req r) {
        Map<String, Object> cat = null;
        for (var c : s.list("categories", null)) if (c.get("id").equals(r.s("categorize_id"))) cat = c;
        if (cat == null) return fail("分类不存在");
        String tab = r.s("categorize_type");
        var gs = launched();
        if ("3".equals(cat.get("pagetype"))) {
            String cls = (String) cat.get("cls");
            gs = filter(gs, g -> cls.equals(g.get("cls")));
        }
        String word = r.s("word");
        gs = filter(gs, g -> matches(g, word));
        gs = "new".equals(tab) ? sorted(gs, "start", true) : "hot".equals(tab) ? sorted(gs, "played", true) : sorted(gs, "hot", true);
        var empty = map("banner", new ArrayList<>(), "special", new ArrayList<>(), "game", new ArrayList<>());
        Map<String, Object> one = new LinkedHashMap<>(empty), two = new LinkedHashMap<>(empty), three = new LinkedHashMap<>(empty);
        List<Object> banner = new ArrayList<>();
        if (!gs.isEmpty()) banner.add(withKey(s.gameView(gs.get(0), r.user), "img", img("banner" + gs.get(0).get("id"))));
        String type = (String) cat.get("pagetype");
        if ("1".equals(type)) {
            one.put("banner", banner);
            List<Object> specials = new ArrayList<>();
            for (var sp : s.list("specials", null)) {
                specials.add(map("id", sp.get("id"), "title", sp.get("title"), "list", views(gamesOf((List<String>) sp.get("games")), r.user)));
            }
            one.put("special", slice(r, specials));
        } else if ("2".equals(type)) {
            two.put("game", slice(r, views(gs, r.user)));
        } else {
            three.put("banner", banner);
            three.put("game", slice(r, views(gs, r.user)));
        }
        return ok(map("one", one, "two", two, "three", three));
    }

    private Object detail(Req r) {
        var g = gameOf(r);
        if (g == null) return fail("游戏不存在或已下架");
        String id = (String) g.get("id");
        Store.Account u = r.user;
        if (u != null && !s.upcoming(g)) recent(u, id);
        var info = s.gameView(g, u);
        List<Object> giftList = new ArrayList<>();
        for (var gi : s.list("gifts", u)) if (id.equals(gi.get("game_id"))) giftList.add(giftView(gi, u));
        List<Object> acts = new ArrayList<>();
        for (var n : s.list("news", u)) {
            if (id.equals(n.get("game_id"))) {
                acts.add(map("title", n.get("title"), "dateline", s.at(-num(n.get("ago"))), "newid", n.get("id"), "hint", "活动", "content", n.get("content"), "status", 2));
            }
        }
        Map<String, Object> free = null;  // the game's free-648 gift (game_control_info), claimed through v3/base/game/receive
        for (var gi : s.list("gifts", u)) if (id.equals(gi.get("game_id")) && num(gi.get("free648")) > 0) free = gi;
        String freeCode = free == null || u == null ? null : u.gifts.get(free.get("id"));
        var kf = s.kaifu(g);
        Map<String, Object> next = null;
        for (var k : kf) if (next == null && Long.parseLong((String) k.get("starttime")) > s.now()) next = k;
        info.putAll(map("is_game_sgin", 0, "received_voucher", "0", "gameplay_trailer_show", 0, "gameplay_trailer_url", "",
                "new_sdk_version", "", "game_introduce_main", g.get("desc"), "is_support_flb", num(g.get("discount")) < 1 ? 1 : 0,
                "game_control_info", map("server_info", next == null ? null : map("kaifuname", next.get("kaifuname"), "starttime", next.get("starttime")),
                        "is_have", free == null ? "0" : freeCode == null ? "1" : "2", "gift_id", free == null ? "" : free.get("id"),
                        "giftCode", freeCode == null ? "" : freeCode, "double_ended", g.get("double") != null ? "1" : "0", "company_name", "赛博利亚网络科技有限公司",
                        "filings_number", "ISBN 978-7-0000-" + id, "version", map("android", g.get("ver"))),
                "specialized", g.get("pop"), "cloud_game", "0", "allow_rebate", num(g.get("discount")) < 1 ? 1 : 0,
                "game_activity", acts, "kaifu_info", kf, "gift_bag_list", giftList, "trad_num", "" + s.countFor(s.trades, id),
                "game_activity_total", "" + acts.size(), "cloud_is_double", "0", "is_support_android", "0", "is_support_ios", "0",
                "first_open_time", info.get("starting_time"), "h5_link", num(g.get("species")) == 3 ? StandInServer.BASE + "h5/" + id : "",
                "cloud_hanging_up", g.get("cloud") != null ? map("num", "1", "list", Arrays.asList(map("tagname", "云挂机", "title", "云挂机")))
                        : map("num", "0", "list", new ArrayList<>()), "video_display_order", "1",
                "video_url", g.get("video") != null ? StandInServer.BASE + "video/" + id + ".mp4" : "", "game_sign", "",
                "question_count", "" + s.countFor(s.questions, id), "answer_count", "0", "game_customernum", "400-800-1234",
                "is_collected", u != null && u.games.contains(id) ? "1" : "0", "voucher", "", "valid_voucher", "",
                "game_group", "", "game_group_key", "", "game_feature_list", Arrays.asList(map("title", "游戏特色", "content", g.get("desc")),
                        map("title", "福利说明", "content", "充值" + (num(g.get("discount")) < 1 ? "享" + Math.round(num(g.get("discount")) * 100) / 10.0 + "折" : "可申请返利")))));
        List<Object> recommend = new ArrayList<>();
        for (var o : sorted(filter(launched(), x -> x != g && g.get("cls").equals(x.get("cls"))), "hot", true)) {
            recommend.add(map("game_id", o.get("id"), "game_name", o.get("main"), "game_image", pic(img("icon" + o.get("id")))));
        }
        List<Object> vouchers = new ArrayList<>();
        int amount = 0;
        for (var v : s.list("vouchers", u)) {
            if (id.equals(v.get("game_id"))) {
                vouchers.add(voucherView(v, u));
                amount += (int) num(v.get("amount"));
            }
        }
        return ok(map("game_info", info, "recommend_info", recommend, "game_comment_num", info.get("game_comment_num"),
                "game_trade_num", info.get("game_trade_num"), "voucherslist", vouchers, "voucher_info", map("amount", "" + amount, "num", vouchers.size()),
                "comment_topic_id", id, "game_sign_gift", null));
    }

    // --- gifts

    private Map<String, Object> giftView(Map<String, Object> gi, Store.Account u) {
        var g = s.game((String) gi.get("game_id"));
        String icon = img("icon" + gi.get("game_id"));
        String end = s.at(num(gi.get("days")));
        int left = (int) num(gi.get("left")) - takenCount((String) gi.get("id"));
        boolean vip = num(gi.get("vip")) > 0;
        return map("gift_id", gi.get("id"), "gift_name", gi.get("name"), "gift_desc", gi.get("content"), "gift_introduce", gi.get("content"),
                "gift_dealine", end, "gift_num", "" + gi.get("total"), "gift_surplus_num", "" + left,
                "new_image", pic(icon), "game_id", gi.get("game_id"), "game_name", g.get("main"), "game_desc", g.get("desc"),
                "packid", gi.get("id"), "packname", gi.get("name"), "packcontent", gi.get("content"), "packcount", "" + gi.get("total"),
                "surplus_num", "" + left, "starttime", s.at(-10), "endtime", end, "member_level_limit", vip ? "1" : "",
                "unicode", "", "is_vip", vip ? 1 : 0, "isFistShow", false, "gift_type", 1,
                "gift_code", u == null || !u.gifts.containsKey(gi.get("id")) ? "" : u.gifts.get(gi.get("id")));
    }

    private int takenCount(String giftId) {
        int n = 0;
        for (var a : s.accounts) if (a.gifts.containsKey(giftId)) n++;
        return n;
    }

    private Map<String, Object> giftById(String id) {
        for (var gi : s.list("gifts", null)) if (gi.get("id").equals(id)) return gi;
        return null;
    }

    private void gifts() {
        on("v3/base/gift/getGiftList", r -> {
            List<Object> out = new ArrayList<>();
            String q = r.s("search_info");
            for (var gi : s.list("gifts", r.user)) {
                if (matches(s.game((String) gi.get("game_id")), q) || ("" + gi.get("name")).contains(q)) out.add(giftView(gi, r.user));
            }
            return page(r, "gift_list", out);
        });
        on("v3/base/gift/getGiftDetail", r -> {
            var gi = giftById(r.s("gift_id"));
            return gi == null ? fail("礼包不存在") : ok(map("gift_info", giftView(gi, r.user)));
        });
        H receive = r -> {
            var gi = giftById(firstOf(r, "gift_id", "packid", "id"));
            if (gi == null) return fail("礼包不存在");
            if (r.user.gifts.containsKey(gi.get("id"))) return fail("您已领取过该礼包，可在“我的礼包”中查看");
            if (num(gi.get("vip")) > 0 && num(r.user.info.get("vip_level")) < 1) return fail("该礼包仅限VIP1及以上会员领取");
            if ((int) num(gi.get("left")) - takenCount((String) gi.get("id")) <= 0) return fail("礼包已领完");
            String code = s.code(12);
            r.user.gifts.put((String) gi.get("id"), code);
            return ok(code);
        };
        user("v3/base/game/getReceiveGift", receive);
        user("v3/base/game/receive", receive);
        user("v3/base/gift/getMyGiftList", r -> {
            List<Object> out = new ArrayList<>();
            for (var e : r.user.gifts.entrySet()) {
                var gi = giftById(e.getKey());
                var g = s.game((String) gi.get("game_id"));
                if (!matches(g, r.s("search_info"))) continue;
                String icon = img("icon" + g.get("id"));
                out.add(0, map("gift_id", gi.get("id"), "gift_name", gi.get("name"), "gift_name_main", g.get("main"), "gift_desc", gi.get("content"),
                        "gift_code", e.getValue(), "gift_image", pic(icon), "game_id", g.get("id")));
            }
            return page(r, "gift_list", out);
        });
        on("v3/getGifts", r -> {
            List<Object> out = new ArrayList<>();
            for (var g : s.games) {
                int n = 0;
                for (var gi : s.list("gifts", null)) if (g.get("id").equals(gi.get("game_id"))) n++;
                if (n > 0 && matches(g, r.s("name"))) {
                    out.add(map("game_id", g.get("id"), "game_img", img("icon" + g.get("id")), "game_name_main", g.get("main"),
                            "game_name_branch", g.get("branch"), "packs_count", "" + n));
                }
            }
            return page(r, "list", out);
        });
    }

    // --- vouchers

    private Map<String, Object> voucherView(Map<String, Object> v, Store.Account u) {
        var g = s.game((String) v.get("game_id"));
        int taken = 0;
        for (var a : s.accounts) if (a.vouchers.contains(v.get("id"))) taken++;
        return map("id", v.get("id"), "name", v.get("name"), "amount", v.get("amount"), "meet_amount", v.get("meet"),
                "start_time", s.at(-1), "end_time", s.at(num(v.get("days"))), "use_type", "", "use_target", g.get("main"), "origin_type", "1",
                "game_id", g.get("id"), "game_name", g.get("main"), "game_name_main", g.get("main"), "game_types", g.get("type"),
                "total", "" + v.get("total"), "received_total", "" + taken, "surplus_total", "" + ((int) num(v.get("total")) - taken),
                "is_received", u != null && u.vouchers.contains(v.get("id")) ? "1" : "0", "except_games", new ArrayList<>());
    }

    private void vouchers() {
        on("v3/vouchers", r -> {
            List<Object> out = new ArrayList<>();
            for (var v : s.list("vouchers", r.user)) {
                if (r.s("game_id").isEmpty() || r.s("game_id").equals(v.get("game_id"))) out.add(voucherView(v, r.user));
            }
            return page(r, "list", out);
        });
        user("v3/receiveVoucher", r -> {
            Map<String, Object> v = null;
            for (var x : s.list("vouchers", null)) if (x.get("id").equals(r.s("id"))) v = x;
            if (v == null) return fail("代金券不存在");
            if (r.user.vouchers.contains(v.get("id"))) return fail("您已领取过该代金券");
            if ("0".equals(voucherView(v, r.user).get("surplus_total"))) return fail("代金券已领完");
            r.user.vouchers.add((String) v.get("id"));
            r.user.takenTasks.add("done:voucher:" + today());
            return ok("领取成功");
        });
        user("v3/receivedVouchers", r -> {
            List<Object> out = new ArrayList<>();
            if (!"1".equals(r.s("is_used"))) {
                boolean expired = "1".equals(r.s("is_expired"));
                for (var v : s.list("vouchers", r.user)) {
                    var view = voucherView(v, r.user);
                    boolean past = Long.parseLong((String) view.get("end_time")) < s.now();
                    if (r.user.vouchers.contains(v.get("id")) && past == expired) out.add(view);
                }
                for (var m : r.user.mall) {
                    if ("coupon".equals(m.get("kind")) && !expired) out.add(m.get("voucher"));
                }
            }
            return page(r, "list", out);
        });
        H voucherGames = r -> {
            List<Object> out = new ArrayList<>();
            String q = firstOf(r, "game_name", "name");
            for (var g : launched()) {
                int sum = 0;
                for (var v : s.list("vouchers", null)) if (g.get("id").equals(v.get("game_id"))) sum += (int) num(v.get("amount"));
                boolean late = r.path.endsWith("getLatePlayGames");
                if (sum > 0 && matches(g, q) && (!late || (r.user != null && r.user.recent.contains(g.get("id"))))) {
                    out.add(map("game_id", g.get("id"), "game_name", g.get("main"), "game_name_main", g.get("main"),
                            "count_amount", "" + sum, "total_amount", "" + sum, "game_info", s.gameView(g, r.user)));
                }
            }
            var p = paged(r, "list", out);
            p.put("title", r.path.endsWith("getLatePlayGames") ? "最近在玩" : "领券中心");
            return ok(p);
        };
        on("v3/base/voucher/list", voucherGames);
        on("v3/base/voucher/getLatePlayGames", voucherGames);
        H noCoupon = r -> {
            List<Object> out = new ArrayList<>();
            String q = firstOf(r, "search", "game_name");
            for (var g : launched()) {
                if (num(g.get("discount")) <= 0.1 && matches(g, q)) {
                    out.add(map("gameIcon", img("icon" + g.get("id")), "icon_url", img("icon" + g.get("id")), "gameNameMain", g.get("main"),
                            "game_name_main", g.get("main"), "gameNameBranch", g.get("branch"), "game_name_branch", g.get("branch"),
                            "rechargeDiscount", g.get("discount"), "discount", g.get("discount")));
                }
            }
            var p = paged(r, "list", out);
            p.put("data", p.get("list"));
            return ok(p);
        };
        on("v3/movable/welfare/cannotUsePlatformCouponGameList", noCoupon);
        on("v3/api/game/unusableFlb", noCoupon);
    }

    // --- comments

    private Map<String, Object> commentView(Map<String, Object> c, Store.Account u, boolean withReplies) {
        var g = s.game((String) c.get("game_id"));
        String id = (String) c.get("id");
        var rs = filter(s.replies, x -> id.equals(x.get("comment_id")));
        int likes = (int) num(c.get("likes"));
        List<Object> pics = new ArrayList<>();
        if (c.get("pics") instanceof List) pics.addAll((List<Object>) c.get("pics"));
        else for (int i = 0; i < num(c.get("pics")); i++) pics.add(img("pic" + id + "_" + i));
        List<Object> replyList = new ArrayList<>();
        if (withReplies) for (var x : rs.subList(0, Math.min(2, rs.size()))) replyList.add(replyView(x, u));
        String icon = img("icon" + g.get("id"));
        return map("id", id, "comment_id", id, "content", c.get("content"), "time", s.at(-num(c.get("ago"))), "status", "1",
                "user_id", c.get("user_id"), "user_icon", img("avatar" + c.get("user_id")), "user_nickname", c.get("user"), "user_level", c.get("level"),
                "user_comment_count", "" + filter(s.comments, x -> c.get("user_id").equals(x.get("user_id"))).size(),
                "reply_user_id", "", "reply_nickname", "", "device_name", c.get("device"), "like_count", "" + likes,
                "reply_count", "" + rs.size(), "me_like", u != null && u.likedComments.contains(id) ? 1 : 0,
                "reward_intergral_amount", "0", "pic_list", pics, "replyList", replyList,
                "game_info", map("game_id", g.get("id"), "game_name", g.get("main"), "game_image", pic(icon), "game_classify_name", s.tags(g)));
    }

    private Map<String, Object> replyView(Map<String, Object> x, Store.Account u) {
        return map("id", x.get("id"), "comment_id", x.get("comment_id"), "content", x.get("content"), "time", s.at(-num(x.get("ago"))),
                "user_id", x.get("user_id"), "user_logo", img("avatar" + x.get("user_id")), "user_nickname", x.get("user"), "user_level", x.get("level"),
                "reply_user_id", x.containsKey("reply_user_id") ? x.get("reply_user_id") : "", "reply_nickname", x.containsKey("reply_nickname") ? x.get("reply_nickname") : "",
                "device_name", "Android", "like_count", "0", "me_like", 0);
    }

    private Map<String, Object> comment(String id) {
        for (var c : s.comments) if (c.get("id").equals(id)) return c;
        return null;
    }

    /** A new comment/reply/question record by the member; "ago" in days, so it is 0 for now. */
    private Map<String, Object> authored(Store.Account u, Object... kv) {
        var m = map("id", s.nextId(), "user_id", u.id(), "user", u.info.get("nick_name"), "level", u.info.get("vip_level"),
                "ago", (s.t0 - s.now()) / 86400.0);
        m.putAll(map(kv));
        return m;
    }

    private void comments() {
        H list = r -> {
            String topic = firstOf(r, "topic_id", "game_id");
            var cs = sorted(filter(s.comments, c -> topic.equals(c.get("game_id"))), r.path.endsWith("getNewCommentList") ? "ago" : "likes",
                    !r.path.endsWith("getNewCommentList"));
            List<Object> out = new ArrayList<>();
            for (var c : cs) out.add(commentView(c, r.user, true));
            return page(r, "comment_list", out);
        };
        on("v3/base/comment/getCommentList", list);
        on("v3/base/comment/getNewCommentList", list);
        on("v3/base/comment/getMyComment", r -> {
            String uid = !firstOf(r, "user_id", "member_id").isEmpty() ? firstOf(r, "user_id", "member_id") : r.user != null ? r.user.id() : "";
            if (uid.isEmpty()) return needLogin(r);
            List<Object> out = new ArrayList<>();
            for (var c : sorted(filter(s.comments, c -> uid.equals(c.get("user_id"))), "ago", false)) out.add(commentView(c, r.user, true));
            return page(r, "comment_list", out);
        });
        on("v3/base/comment/getMyCommentInfo", r -> {
            String uid = !r.s("user_id").isEmpty() ? r.s("user_id") : r.user != null ? r.user.id() : "";
            if (uid.isEmpty()) return needLogin(r);
            int likes = 0;
            for (var c : s.comments) if (uid.equals(c.get("user_id"))) likes += (int) num(c.get("likes"));
            return ok(map("nick_name", userName(uid), "user_logo", img("avatar" + uid), "user_level", "1", "like_count", "" + likes, "reward_intergral_amount", "0"));
        });
        on("v3/base/comment/getCommentDetail", r -> {
            var c = comment(firstOf(r, "comment_id", "id", ""));
            if (c == null) return fail("评论不存在或已删除");
            var v = commentView(c, r.user, false);
            List<Object> all = new ArrayList<>();
            for (var x : filter(s.replies, x -> c.get("id").equals(x.get("comment_id")))) all.add(replyView(x, r.user));
            v.put("replyList", all);
            return ok(v);
        });
        on("v3/base/comment/getCommentListForComment", r -> {
            List<Object> out = new ArrayList<>();
            for (var x : filter(s.replies, x -> r.s("comment_id").equals(x.get("comment_id")))) out.add(replyView(x, r.user));
            return page(r, "comment_list", out);
        });
        user("v3/base/comment/add", r -> {
            String topic = firstOf(r, "topic_id", "game_id");
            if (s.game(topic) == null) return fail("游戏不存在");
            if (r.s("content").isEmpty()) return fail("请输入点评内容");
            var c = authored(r.user, "game_id", topic, "content", r.s("content"), "likes", 0, "device", "Android", "pics", uploads(s, r));
            s.comments.add(c);
            return ok(map("comment_id", c.get("id")));
        });
        user("v3/base/comment/commentForComment", r -> {
            var c = comment(r.s("comment_id"));
            if (c == null) return fail("评论不存在或已删除");
            if (r.s("content").isEmpty()) return fail("请输入回复内容");
            var x = authored(r.user, "comment_id", c.get("id"), "content", r.s("content"));
            for (var to : s.replies) {
                if (to.get("id").equals(r.s("reply_id"))) {
                    x.put("reply_user_id", to.get("user_id"));
                    x.put("reply_nickname", to.get("user"));
                }
            }
            s.replies.add(x);
            return ok(map("comment_id", c.get("id"), "id", x.get("id")));
        });
        user("v3/base/comment/likeComment", r -> {
            var c = comment(r.s("comment_id"));
            if (c == null) return fail("评论不存在或已删除");
            boolean liked = r.user.likedComments.remove(c.get("id"));
            if (!liked) r.user.likedComments.add((String) c.get("id"));
            c.put("likes", (int) num(c.get("likes")) + (liked ? -1 : 1));
            return ok(liked ? "已取消点赞" : "点赞成功");
        });
    }

    // --- questions and answers

    private Map<String, Object> answerView(Map<String, Object> a) {
        return map("id", a.get("id"), "user_id", a.get("user_id"), "user_icon", img("avatar" + a.get("user_id")), "user_nickname", a.get("user"),
                "user_level", a.get("level"), "question", "", "content", a.get("content"), "time", s.at(-num(a.get("ago"))), "is_official", "0",
                "played", true, "question_id", a.get("question_id"));
    }

    private Map<String, Object> questionView(Map<String, Object> q) {
        List<Object> as = new ArrayList<>();
        for (var a : filter(s.answers, a -> q.get("id").equals(a.get("question_id")))) as.add(answerView(a));
        var g = s.game((String) q.get("game_id"));
        String icon = img("icon" + q.get("game_id"));
        return map("id", q.get("id"), "question_id", q.get("id"), "user_id", q.get("user_id"), "user_icon", img("avatar" + q.get("user_id")),
                "user_nickname", q.get("user"), "user_level", q.get("level"), "question", q.get("question"), "content", q.get("question"),
                "time", s.at(-num(q.get("ago"))), "is_official", "0", "played", true, "game_name", g.get("main"),
                "game_image", pic(icon), "answers", map("count", "" + as.size(), "list", as.subList(0, Math.min(2, as.size()))));
    }

    private void questions() {
        on("v3/base/qa/getQuestions", r -> {
            List<Object> out = new ArrayList<>();
            for (var q : sorted(filter(s.questions, q -> r.s("game_id").equals(q.get("game_id"))), "ago", false)) out.add(questionView(q));
            return page(r, "list", out);
        });
        on("v3/base/qa/getAnswers", r -> {
            List<Object> out = new ArrayList<>();
            for (var a : filter(s.answers, a -> r.s("question_id").equals(a.get("question_id")))) out.add(answerView(a));
            return page(r, "list", out);
        });
        user("v3/base/qa/submitQuestion", r -> {
            if (s.game(r.s("game_id")) == null) return fail("游戏不存在");
            if (r.s("question").length() < 5) return fail("问题至少需要5个字");
            s.questions.add(authored(r.user, "game_id", r.s("game_id"), "question", r.s("question")));
            return ok(map("list", new ArrayList<>()));
        });
        user("v3/base/qa/submitAnswer", r -> {
            boolean found = false;
            for (var q : s.questions) found |= q.get("id").equals(r.s("question_id"));
            if (!found) return fail("问题不存在");
            if (r.s("content").isEmpty()) return fail("请输入回答内容");
            s.answers.add(authored(r.user, "question_id", r.s("question_id"), "content", r.s("content")));
            return ok(map("list", new ArrayList<>()));
        });
        user("v3/base/qa/getMyQuestions", r -> {
            List<Object> out = new ArrayList<>();
            String uid = !r.s("member_id").isEmpty() ? r.s("member_id") : r.user.id();  // the member whose page it is
            for (var q : filter(s.questions, q -> uid.equals(q.get("user_id")))) out.add(0, questionView(q));
            return page(r, "list", out);
        });
        user("v3/base/qa/getMyAnswers", r -> {
            List<Object> out = new ArrayList<>();
            String uid = !r.s("member_id").isEmpty() ? r.s("member_id") : r.user.id();
            for (var a : filter(s.answers, a -> uid.equals(a.get("user_id")))) {
                for (var q : s.questions) {
                    if (q.get("id").equals(a.get("question_id"))) {
                        var v = questionView(q);
                        v.putAll(map("id", a.get("id"), "content", a.get("content"), "time", s.at(-num(a.get("ago")))));
                        out.add(0, v);
                    }
                }
            }
            return page(r, "list", out);
        });
    }

    // --- news and articles

    private static final String[] NEWS_TYPES = {"", "攻略", "活动", "返利", "公告"};

    private Map<String, Object> newsView(Map<String, Object> n) {
        String start = s.at(-num(n.get("ago")));
        String end = num(n.get("end")) > 0 ? s.at(num(n.get("end"))) : "0";
        String pic = img("news" + n.get("id"));
        return map("news_id", n.get("id"), "news_title", n.get("title"), "new_content", n.get("content"), "news_date", start,
                "start_time", start, "end_time", end, "type", (int) num(n.get("type")), "status", 1, "act_title", NEWS_TYPES[(int) num(n.get("type"))],
                "act_type", n.get("type"), "new_image", pic(pic), "game_id", n.get("game_id"));
    }

    private void news() {
        on("v3/base/news/getTopNewsList", r -> {
            List<Object> out = new ArrayList<>();
            for (var n : s.list("news", null)) out.add(newsView(n));
            return ok(map("top_news_list", out.subList(0, Math.min(4, out.size()))));
        });
        on("v3/base/news/getNewsList", r -> {
            List<Object> out = new ArrayList<>();
            for (var n : s.list("news", null)) {
                if (r.s("news_type").isEmpty() || "0".equals(r.s("news_type")) || r.s("news_type").equals(n.get("type"))) out.add(newsView(n));
            }
            return page(r, "top_news_list", out);
        });
        on("v3/base/news/getNewsDetail", r -> {
            for (var n : s.list("news", null)) {
                if (n.get("id").equals(r.s("news_id"))) {
                    var v = newsView(n);
                    var g = s.game((String) n.get("game_id"));
                    Map<String, Object> gi = null;
                    if (g != null) {
                        var gv = s.gameView(g, r.user);
                        gi = map("game_id", g.get("id"), "name", g.get("main"), "downloadcount", g.get("down"), "size", g.get("size"),
                                "image", gv.get("game_image"), "download_url", gv.get("gama_url"));
                    }
                    return ok(map("news_info", map("title", n.get("title"), "title_main", NEWS_TYPES[(int) num(n.get("type"))], "content", n.get("content"),
                            "creat_date", v.get("news_date"), "payment", "", "deadline", num(n.get("end")) > 0 ? v.get("end_time") : "1"), "game_info", gi));
                }
            }
            return fail("资讯不存在");
        });
        H articles = r -> {
            List<Object> out = new ArrayList<>();
            for (var n : s.list("news", null)) {
                boolean game = r.s("game_id").isEmpty() || r.s("game_id").equals(n.get("game_id"));
                String t = firstOf(r, "group", "type");  // a title row without its group's id sends "null"
                if (game && (t.isEmpty() || "0".equals(t) || "null".equals(t) || t.equals(n.get("type")))) out.add(newsView(n));
            }
            return page(r, "list", out);
        };
        on("v3/articles", articles);
        on("v3/general", articles);
        on("v3/articleGroups", r -> {
            List<Object> groups = new ArrayList<>();
            for (int t = 1; t < NEWS_TYPES.length; t++) {
                List<Object> arts = new ArrayList<>();
                for (var n : s.list("news", null)) {
                    if (("" + t).equals(n.get("type")) && (r.s("game_id").isEmpty() || r.s("game_id").equals(n.get("game_id")))) {
                        arts.add(map("news_id", n.get("id"), "news_title", n.get("title"), "rebate", t == 3));
                    }
                }
                if (!arts.isEmpty()) groups.add(map("id", "" + t, "name", NEWS_TYPES[t], "rebate", t == 3, "articles", arts));
            }
            return ok(map("groups", groups));
        });
    }

    // --- messages

    private List<Map<String, Object>> unread(Store.Account u) {
        return filter(s.list("messages", null), m -> !u.readMessages.contains(m.get("id")));
    }

    private void messages() {
        user("v3/user/message/getMessageList", r -> {
            List<Object> out = new ArrayList<>();
            for (var m : s.list("messages", null)) {
                String tag = r.user.readMessages.contains(m.get("id")) ? "1" : "0";
                if (r.s("read_tag").isEmpty() || r.s("read_tag").equals(tag)) {
                    out.add(map("message_id", m.get("id"), "message_type", m.get("type"), "title", m.get("title"), "content", m.get("content"),
                            "message_time", s.at(-num(m.get("ago"))), "message_params", "", "link_route", "", "link_value", "", "read_tag", tag));
                }
            }
            return page(r, "message_list", out);
        });
        user("v3/user/message/operateMessage", r -> {
            for (var m : s.list("messages", null)) {
                if (m.get("id").equals(r.s("message_id"))) {
                    r.user.readMessages.add((String) m.get("id"));
                    return ok(map());
                }
            }
            return fail("消息不存在");
        });
        on("v3/user/platform_notice/getNoticeList", r -> {
            List<Object> out = new ArrayList<>();
            for (var n : s.list("notices", null)) {
                out.add(map("notice_id", n.get("id"), "title", n.get("title"), "desc", n.get("desc"), "cover_img", img("notice" + n.get("id")),
                        "notice_time", date(Long.parseLong(s.at(-num(n.get("ago")))), "yyyy-MM-dd HH:mm"), "read_tag", r.user != null && r.user.readMessages.contains(n.get("id")) ? "1" : "0"));
            }
            return page(r, "notice_list", out);
        });
        on("v3/user/platform_notice/getNoticeInfo", r -> {
            for (var n : s.list("notices", null)) {
                if (n.get("id").equals(r.s("notice_id"))) {
                    if (r.user != null) r.user.readMessages.add((String) n.get("id"));
                    return ok(map("notice_info", map("title", n.get("title"), "content", n.get("content"), "notice_time", s.at(-num(n.get("ago"))))));
                }
            }
            return fail("公告不存在");
        });
    }

    // --- sign-in, tasks, points

    private boolean taskDone(Store.Account u, String name) {
        String t = today();
        switch (name) {
            case "nickname": return !u.info.get("nick_name").equals(u.name());
            case "mobile": return !u.mobile().isEmpty();
            case "authentication": return !("" + u.info.get("real_name")).isEmpty();
            case "avatar": return u.info.get("icon_link").toString().contains("/upload/");
            case "sign": return u.signs.contains(t);
            default: return u.takenTasks.contains("done:" + name + ":" + t) || (!"day".equals(kindOf(name)) && u.takenTasks.stream().anyMatch(x -> x.startsWith("done:" + name + ":")));
        }
    }

    private String kindOf(String name) {
        var tasks = (Map<String, Object>) s.cat.get("tasks");
        for (String kind : tasks.keySet()) for (Object o : (List<Object>) tasks.get(kind)) if (name.equals(((Map<String, Object>) o).get("name"))) return kind;
        return null;
    }

    private String takenKey(String name) {
        return "taken:" + name + ("day".equals(kindOf(name)) ? ":" + today() : "");
    }

    private int keepDays(Store.Account u) {
        int n = 0;
        long day = s.now();
        while (u.signs.contains(date(day, "yyyy-MM-dd"))) {
            n++;
            day -= 86400;
        }
        return n;
    }

    private List<String> monthSigns(Store.Account u) {
        String month = date(s.now(), "yyyy-MM");
        return filter(u.signs, d -> d.startsWith(month));
    }

    private Map<String, Object> taskBean(Store.Account u, String kind) {
        List<Object> list = (List<Object>) ((Map<String, Object>) s.cat.get("tasks")).get(kind);
        int done = 0;
        for (Object o : list) if (taskDone(u, (String) ((Map<String, Object>) o).get("name"))) done++;
        return map("completed", done == list.size() ? 1 : 0, "success_num", "" + done, "total", "" + list.size());
    }

    private void tasks() {
        user("v3/user/task/sign", r -> {
            String t = today();
            if (r.user.signs.contains(t)) return fail("今日已签到，明天再来吧");
            r.user.signs.add(t);
            int keep = keepDays(r.user);
            int got = Math.min(5 + (keep - 1), 10);
            r.user.addIntegral(got, "每日签到", s.now());
            return ok(map("money_sign_day", "7", "month_max_keep_day", "" + keep, "month_keep_day", monthSigns(r.user).size(),
                    "today_sign_get_integral", got, "sign_date_list", monthSigns(r.user)));
        });
        user("v3/user/task/getData", r -> {
            Store.Account u = r.user;
            int keep = keepDays(u);
            return ok(map("month_keep_day", monthSigns(u).size(), "month_max_keep_day", "" + keep,
                    "sign_info", map("today_issign", u.signs.contains(today()) ? 1 : 0, "sign_date_list", monthSigns(u)),
                    "user_info", map("integral", u.info.get("integral"), "month_keep_day", monthSigns(u).size(), "today_sign_get_integral", Math.min(5 + keep, 10)),
                    "task_info", map("novice", taskBean(u, "novice"), "day", taskBean(u, "day"), "achievement", achievement(u).get("cumulativeSignIn"),
                            "active", map("completed", 0, "success_num", "0", "total", "100"))));
        });
        user("v3/user/task/getTaskDataByName", r -> {
            String kind = r.s("type");
            if ("achievement".equals(kind)) return ok(map("task_info", achievement(r.user)));
            Object list = ((Map<String, Object>) s.cat.get("tasks")).get(kind);
            if (list == null) return fail("任务类型不存在");
            List<Object> out = new ArrayList<>();
            for (Object o : (List<Object>) list) {
                Map<String, Object> t = new LinkedHashMap<>((Map<String, Object>) o);
                t.put("completed", taskDone(r.user, (String) t.get("name")) ? 1 : 0);
                t.put("taked", r.user.takenTasks.contains(takenKey((String) t.get("name"))) ? 1 : 0);
                out.add(t);
            }
            return ok(map("task_info", out));
        });
        user("v3/user/Task/takeIntegral", r -> {
            String name = r.s("name");
            var ach = achievement(r.user);
            // the app claims "CumulativeSignIn", "Recharge100" ... with a capital letter
            for (String k : ach.keySet()) if (k.equalsIgnoreCase(name)) name = k;
            if (ach.containsKey(name)) {
                var t = (Map<String, Object>) ach.get(name);
                if (num(t.get("completed")) != 1) return fail("任务尚未完成");
                if (num(t.get("taked")) == 1) return fail("奖励已领取");
                r.user.takenTasks.add("taken:" + name);
                r.user.addIntegral(100, "成就任务奖励", s.now());
                return ok("领取成功");
            }
            String kind = kindOf(name);
            if (kind == null) return fail("任务不存在");
            if (!taskDone(r.user, name)) return fail("任务尚未完成");
            if (!r.user.takenTasks.add(takenKey(name))) return fail("奖励已领取");
            for (Object o : (List<Object>) ((Map<String, Object>) s.cat.get("tasks")).get(kind)) {
                var t = (Map<String, Object>) o;
                if (name.equals(t.get("name"))) r.user.addIntegral((int) num(t.get("amount")), t.get("desc") + "奖励", s.now());
            }
            return ok("领取成功");
        });
        user("v3/user/task/exchange", r -> fail(r.s("code").isEmpty() ? "请输入兑换码" : "兑换码无效或已被使用"));
        user("v3/user/pay/getGoldCoinsList", r -> page(r, "gold_list", r.user.points));
        user("v3/user/integralShop/integralDetailed", r -> {
            String t = r.s("type");
            return page(r, "userDetailedList", t.isEmpty() || "0".equals(t) ? r.user.points : filter(r.user.points, p -> t.equals(p.get("type"))));
        });
    }

    private Map<String, Object> achievement(Store.Account u) {
        int signs = u.signs.size();
        int goods = filter(s.comments, c -> u.id().equals(c.get("user_id"))).size();
        Map<String, Object> out = new LinkedHashMap<>();
        Object[][] defs = {{"cumulativeSignIn", signs, 7}, {"goodCommentNew", goods, 1}, {"recharge100", 0, 100}, {"recharge1000", 0, 1000}};
        for (Object[] d : defs) {
            int have = (Integer) d[1], need = (Integer) d[2];
            out.put((String) d[0], map("completed", have >= need ? 1 : 0, "taked", u.takenTasks.contains("taken:" + d[0]) ? 1 : 0,
                    "success_num", "" + Math.min(have, need), "total", "" + need));
        }
        return out;
    }

    // --- points mall

    private int converted(Store.Account u, String kind, Object id) {
        int n = 0;
        for (var m : u.mall) if (kind.equals(m.get("kind")) && id.equals(m.get("g_id"))) n++;
        return n;
    }

    private Map<String, Object> mallItem(String key, String id) {
        for (var m : s.list(key, null)) if (id.equals(m.get("g_id")) || id.equals(m.get("v_id"))) return m;
        return null;
    }

    /** Takes the points for an exchange; null when the member has enough. */
    private Map<String, Object> pay(Store.Account u, Object price, String what) {
        int p = (int) num(price);
        if (u.integral() < p) return fail("积分不足，还差" + (p - u.integral()) + "积分");
        u.addIntegral(-p, "兑换" + what, s.now());
        return null;
    }

    private void mall() {
        on("v3/user/integralShop/couponList", r -> {
            List<Object> out = new ArrayList<>();
            for (var m : s.list("mall_coupons", null)) {
                int left = (int) num(m.get("limit")) - (r.user == null ? 0 : converted(r.user, "coupon", m.get("v_id")));
                out.add(withKey(m, "surplus_converted_num", left));
            }
            return page(r, "voucherList", out);
        });
        H ptb = r -> page(r, "ptbList", s.list("mall_ptb", null));
        on("v3/user/integralShop/platformCurrencyList", ptb);
        on("v3/user/integralShop/platformFlbCurrencyList", ptb);
        on("v3/user/integralShop/giftList", r -> {
            List<Object> out = new ArrayList<>();
            for (var m : s.list("mall_gifts", null)) {
                var g = s.game((String) m.get("game_id"));
                int got = 0;
                for (var a : s.accounts) got += converted(a, "gift", m.get("g_id"));
                out.add(withKey(m, "surplus_num", (int) num(m.get("surplus_num")) - got, "create_time", s.at(-5), "closing_date", s.at(num(m.get("days"))),
                        "game_name", g.get("main"), "game_name_main", g.get("main"), "game_name_branch", g.get("branch"), "game_img", img("icon" + g.get("id")),
                        "is_receive", r.user != null && converted(r.user, "gift", m.get("g_id")) > 0 ? 1 : 0));
            }
            return page(r, "giftList", out);
        });
        user("v3/user/integralShop/myGiftList", r -> {
            List<Object> out = new ArrayList<>();
            for (var m : r.user.mall) if ("gift".equals(m.get("kind"))) out.add(0, m);
            return page(r, "userGiftList", out);
        });
        user("v3/user/integralShop/exchangeGift", r -> {
            var m = mallItem("mall_gifts", r.s("g_id"));
            if (m == null) return fail("商品不存在");
            if (converted(r.user, "gift", m.get("g_id")) > 0) return fail("每个账号限兑换一次");
            var e = pay(r.user, m.get("goods_price"), (String) m.get("goods_name"));
            if (e != null) return e;
            var g = s.game((String) m.get("game_id"));
            r.user.mall.add(map("kind", "gift", "g_id", m.get("g_id"), "goods_name", m.get("goods_name"), "game_id", g.get("id"), "game_name", g.get("main"),
                    "game_img", img("icon" + g.get("id")), "cdk", s.code(12), "create_time", "" + s.now()));
            return ok(map("msg", "兑换成功，可在“我的兑换”中查看礼包码"));
        });
        user("v3/user/integralShop/exchangeCoupon", r -> {
            var m = mallItem("mall_coupons", r.s("g_id"));
            if (m == null) return fail("商品不存在");
            int left = (int) num(m.get("limit")) - converted(r.user, "coupon", m.get("v_id"));
            if (left <= 0) return fail("已达兑换上限");
            var e = pay(r.user, m.get("goods_price"), m.get("voucher_amount") + "元代金券");
            if (e != null) return e;
            var voucher = map("name", "平台通用券", "amount", m.get("voucher_amount"), "meet_amount", m.get("voucher_meet_amount"),
                    "use_type", "", "use_target", "全部游戏", "origin_type", "2", "game_id", "", "game_name", "全部游戏", "game_name_main", "全部游戏",
                    "start_time", "" + s.now(), "end_time", "" + (s.now() + 86400L * (long) num(m.get("valid_day"))), "except_games", new ArrayList<>());
            r.user.mall.add(map("kind", "coupon", "g_id", m.get("v_id"), "voucher", voucher));
            return ok(map("msg", "兑换成功，代金券已放入“我的代金券”", "surplus_converted_num", left - 1));
        });
        H coins = r -> {
            var m = mallItem("mall_ptb", r.s("g_id"));
            if (m == null) return fail("商品不存在");
            var e = pay(r.user, m.get("goods_price"), m.get("flb_num") + (r.path.endsWith("Flb") ? "返利币" : "平台币"));
            if (e != null) return e;
            String key = r.path.endsWith("Flb") ? "flb" : "platform_coins";
            r.user.info.put(key, "" + ((int) num(r.user.info.get(key)) + (int) num(m.get("flb_num"))));
            return ok(map("msg", "兑换成功"));
        };
        user("v3/user/integralShop/exchangePtb", coins);
        user("v3/user/integralShop/exchangeFlb", coins);
    }

    // --- account trading

    private Map<String, Object> trade(String id) {
        for (var t : s.trades) if (t.get("id").equals(id)) return t;
        return null;
    }

    private Map<String, Object> tradeView(Map<String, Object> t) {
        var g = s.game((String) t.get("game_id"));
        String time = s.at(-num(t.get("ago")));
        List<Object> pics = new ArrayList<>();
        if (t.get("pics") instanceof List) pics.addAll((List<Object>) t.get("pics"));
        else for (int i = 0; i < 3; i++) pics.add(img("trade" + t.get("id") + "_" + i));
        return map("trade_id", t.get("id"), "title", t.get("title"), "trade_price", t.get("price"), "sell_price", t.get("price"),
                "total_amount", t.get("recharge"), "game_id", g.get("id"), "maiyou_gameid", g.get("my"), "game_name", g.get("main"), "game_name_main", g.get("main"),
                "game_name_branch", g.get("branch"), "game_icon", img("icon" + g.get("id")), "account_icon", img("icon" + g.get("id")),
                "server_name", t.get("server"), "game_species_type", "" + g.get("species"), "game_device_type", "1",
                "sell_time", time, "trade_time", time, "trade_type", (int) num(t.get("status")), "pic_list", pics, "content", t.get("content"));
    }

    private void trades() {
        on("v3/user/trade/getTradeList", r -> {
            List<Map<String, Object>> ts;
            int apply = r.i("apply_type", 0);
            if (apply == 2 || apply == 3) {
                var e = needLogin(r);
                if (e != null) return e;
                String me = r.user.id();
                if (apply == 3) {
                    ts = filter(s.trades, t -> r.user.collectedTrades.contains(t.get("id")));
                } else {
                    int rec = r.i("record_type", 0);
                    ts = filter(s.trades, t -> {
                        boolean mine = me.equals(t.get("seller")), bought = me.equals(t.get("buyer"));
                        int st = (int) num(t.get("status"));
                        return rec == 1 ? bought : rec == 2 ? mine && st == 3 : rec == 3 ? mine && st != 1 && st != 3 : rec == 4 ? mine && st == 1 : mine || bought;
                    });
                }
            } else {
                if (r.user != null) r.user.takenTasks.add("done:trade:" + today());
                String q = r.s("game_name");
                String[] range = (r.s("trade_price_range") + "-").split("-", -1);  // "50-200"; a side left out is open
                double lo = range[0].isEmpty() ? 0 : num(range[0]), hi = range[1].isEmpty() ? Double.MAX_VALUE : num(range[1]);
                // the hall's type chips send their kind as type (1 官方严选, 2 超级捡漏, 3 开局号, 4 自由交易), the kind a
                // submitted trade gives as trade_type
                String kind = r.s("type");
                ts = filter(s.trades, t -> num(t.get("status")) == 3 && (r.s("game_id").isEmpty() || r.s("game_id").equals(t.get("game_id")))
                        && matches(s.game((String) t.get("game_id")), q) && (!"1".equals(r.s("trade_featured")) || num(t.get("featured")) == 1)
                        && num(t.get("price")) >= lo && num(t.get("price")) <= hi && (kind.isEmpty() || kind.equals("" + t.get("kind"))));
            }
            String sort = r.s("sort_type");
            ts = "2".equals(sort) || "asc".equals(sort) ? sorted(ts, "price", false) : "3".equals(sort) || "desc".equals(sort) ? sorted(ts, "price", true) : sorted(ts, "ago", false);
            List<Object> out = new ArrayList<>();
            for (var t : ts) {
                var v = tradeView(t);
                // the member's records and collection, and the traded list (TradedListActivity, whose requests carry
                // trade_type), show the times as they come
                if (apply == 2 || apply == 3 || !r.s("trade_type").isEmpty()) {
                    v.put("sell_time", date(Long.parseLong((String) v.get("sell_time")), "yyyy-MM-dd HH:mm"));
                    v.put("trade_time", v.get("sell_time"));
                }
                out.add(v);
            }
            return page(r, "account_list", out);
        });
        on("v3/user/trade/getTradeDetail", r -> {
            var t = trade(r.s("trade_id"));
            if (t == null) return fail("商品不存在或已下架");
            var v = tradeView(t);
            var g = s.game((String) t.get("game_id"));
            var gv = s.gameView(g, r.user);
            List<Object> shots = new ArrayList<>();
            for (Object p : (List<Object>) v.get("pic_list")) shots.add(pic(p));
            List<Object> related = new ArrayList<>();
            for (var o : s.trades) {
                if (o != t && o.get("game_id").equals(t.get("game_id")) && num(o.get("status")) == 3) related.add(tradeView(o));
            }
            String seller = (String) t.get("seller");
            v.putAll(map("seller_username", memberName(seller), "buyer_username", t.containsKey("buyer") ? memberName((String) t.get("buyer")) : "",
                    "trade_detail_url", "", "second_level_pwd", r.user != null && r.user.id().equals(seller) ? "" + t.getOrDefault("pwd", "") : "",
                    "xh_username", "", "xh_alias", t.getOrDefault("alias", "小号1"), "xh_create_time", s.at(-90), "xh_recharge_money", t.get("recharge"),
                    "check_status", "" + t.get("status"), "reject_content", "", "is_collected", r.user != null && r.user.collectedTrades.contains(t.get("id")) ? "1" : "0",
                    "is_change", 0, "is_same_auth", false, "related_trades", related, "game_screenshots", shots,
                    "game_info", withKey(gv, "id", g.get("id"), "downurl", ((Map<String, Object>) gv.get("gama_url")).get("android_url"), "appdownurl", "",
                            "games_attribute", "", "versioncode", g.get("ver"))));
            return ok(v);
        });
        user("v3/collectTrade", r -> {
            var t = trade(firstOf(r, "id", "trade_id"));
            if (t == null) return fail("商品不存在或已下架");
            r.user.collectedTrades.add((String) t.get("id"));
            return ok("收藏成功");
        });
        user("v3/cancelCollectTrade", r -> {
            if (!r.user.collectedTrades.remove(firstOf(r, "id", "trade_id"))) return fail("您还没有收藏该商品");
            return ok("已取消收藏");
        });
        user("v3/user/trade/opetateTrade", r -> {
            var t = trade(r.s("trade_id"));
            if (t == null || !r.user.id().equals(t.get("seller"))) return fail("商品不存在");
            if (num(t.get("status")) == 1) return fail("已成交的商品不能修改");
            int status = r.i("status", -1);
            t.put("status", status);
            if (status == -1) {
                for (var a : r.user.alts) if (a.get("xh_username").equals(t.get("xh_username"))) a.remove("trade");
            }
            return ok(map());
        });
        user("v3/user/trade/submitTradeDetail", r -> {
            Map<String, Object> alt = null;
            for (var a : r.user.alts) if (a.get("xh_username").equals(r.s("xh_username")) && !a.containsKey("recycled")) alt = a;
            if (alt == null) return fail("请选择要出售的小号");
            if (alt.containsKey("trade")) return fail("该小号已在出售中");
            int price = r.i("sell_price", 0);
            if (r.s("title").isEmpty()) return fail("请填写标题");
            if (r.s("server_name").isEmpty()) return fail("请填写区服");
            List<Object> pics = new ArrayList<>();
            for (String p : r.s("game_uploadedshots").split(",")) if (!p.trim().isEmpty()) pics.add(p.trim());
            String id = s.nextId();
            alt.put("trade", id);
            s.trades.add(map("id", id, "game_id", alt.get("game_id"), "title", r.s("title"), "price", "" + price, "recharge", alt.get("recharged"),
                    "server", r.s("server_name"), "content", r.s("content"), "ago", 0, "featured", 0, "kind", r.i("trade_type", 4), "seller", r.user.id(),
                    "status", 0, "pics", pics, "xh_username", alt.get("xh_username"), "alias", alt.get("alias"), "pwd", r.s("second_level_pwd")));
            return ok(map("trade_id", id));
        });
        on("v3/user/trade/HotTradeGameList", r -> {
            List<Object> out = new ArrayList<>();
            int n = 0;
            for (var g : sorted(s.games, "hot", true)) {
                if (s.countFor(filter(s.trades, t -> num(t.get("status")) == 3), (String) g.get("id")) > 0) {
                    out.add(map("game_id", g.get("id"), "sort", "" + (++n), "game_name", g.get("main"), "logo", img("icon" + g.get("id")),
                            "game_name_main", g.get("main"), "game_name_branch", g.get("branch")));
                }
            }
            return ok(out);
        });
        user("v3/user/trade/uploadImagePublicOss", r -> {
            String url = saveUpload(s, r);
            return url == null ? fail("请选择图片") : ok(map("imageUrl", url));
        });
    }

    // --- rebates

    /** True when the member has applied for the alt's recharge (the list gives the alt's id as the role id). */
    private boolean applied(Store.Account u, Map<String, Object> alt) {
        for (var rb : s.rebates) {
            if (u.id().equals(rb.get("member_id")) && alt.get("game_id").equals(rb.get("game_id")) && alt.get("id").equals(rb.get("role_id"))) return true;
        }
        return false;
    }

    private void rebates() {
        user("v3/user/rebate/getCanRebateList", r -> {
            List<Object> out = new ArrayList<>();
            for (var a : r.user.alts) {
                var g = s.game((String) a.get("game_id"));
                if (num(a.get("recharged")) > 0 && num(g.get("discount")) < 1 && !applied(r.user, a)) {
                    out.add(map("game_id", g.get("id"), "game_icon", img("icon" + g.get("id")), "game_name", g.get("main"), "server_id", "1",
                            "server_name", ((List<Object>) s.cat.get("zones")).get(0), "last_recharge_time", s.at(-1), "can_rebate_amount", a.get("recharged"),
                            "role_id", a.get("id"), "role_name", ((List<Object>) s.cat.get("roles")).get(0), "rebate_id", "", "remark", ""));
                }
            }
            return page(r, "can_rebate_list", out);
        });
        user("v3/user/rebate/getRebateList", r -> {
            List<Object> out = new ArrayList<>();
            for (var rb : s.rebates) {
                if (r.user.id().equals(rb.get("member_id"))) {
                    out.add(0, map("rebate_id", rb.get("rebate_id"), "game_name", rb.get("game_name"), "game_img", img("icon" + rb.get("game_id")),
                            "recharge_amount", rb.get("recharge_amount"), "status", rb.get("status"), "add_time", rb.get("add_time"), "handle_time", "", "handle_remark", ""));
                }
            }
            return page(r, "rebate_list", out);
        });
        user("v3/user/rebate/getRebateDetail", r -> {
            for (var rb : s.rebates) if (rb.get("rebate_id").equals(r.s("rebate_id")) && r.user.id().equals(rb.get("member_id"))) return ok(rb);
            return fail("返利申请不存在");
        });
        H submit = r -> {
            var g = gameOf(r);
            if (g == null) return fail("请选择游戏");
            if (r.s("server_name").isEmpty() || r.s("role_name").isEmpty()) return fail("请填写区服和角色名");
            if (r.i("recharge_amount", 0) <= 0) return fail("请填写充值金额");
            Map<String, Object> rb = null;
            if (r.path.endsWith("modifyRebate")) {
                for (var x : s.rebates) if (x.get("rebate_id").equals(r.s("rebate_id")) && r.user.id().equals(x.get("member_id"))) rb = x;
                if (rb == null) return fail("返利申请不存在");
            } else {
                rb = map("rebate_id", s.nextId(), "member_id", r.user.id(), "add_time", "" + s.now());
                s.rebates.add(rb);
            }
            rb.putAll(map("game_id", g.get("id"), "game_name", g.get("main"), "game_account", r.s("game_account"), "server_id", r.s("server_id"),
                    "server_name", r.s("server_name"), "role_id", r.s("role_id"), "role_name", r.s("role_name"), "recharge_amount", r.s("recharge_amount"),
                    "recharge_time", r.s("recharge_time"), "remark", r.s("remark"), "status", "0", "is_expired", "0", "handle_time", "", "handle_remark", "",
                    "codes", new ArrayList<>()));
            return ok(map("rebate", rb.get("rebate_id")));
        };
        user("v3/user/rebate/submit", submit);
        user("v3/user/rebate/modifyRebate", submit);
    }

    // --- alt-account recycling

    private int coinsOf(Map<String, Object> alt) {
        return (int) Math.round(num(alt.get("recharged")) * 0.05 * 10);
    }

    private Map<String, Object> gameBean(Map<String, Object> g) {
        String icon = img("icon" + g.get("id"));
        return map("name_main", g.get("main"), "name_branch", g.get("branch"), "img", pic(icon));
    }

    private void recycle() {
        user("v3/recyclableAltGames", r -> {
            List<Object> out = new ArrayList<>();
            for (String id : altGames(r.user)) {
                var g = s.game(id);
                int coins = 0, recharged = 0;
                for (var a : r.user.alts) {
                    if (id.equals(a.get("game_id")) && !a.containsKey("recycled")) {
                        coins += coinsOf(a);
                        recharged += (int) num(a.get("recharged"));
                    }
                }
                var item = gameBean(g);
                item.putAll(map("id", id, "name", g.get("main"), "recyclable", coins > 0 ? "1" : "0", "recyclableCoin", "" + coins, "rechargedAmount", "" + recharged));
                out.add(item);
            }
            return page(r, "list", out);
        });
        user("v3/recyclableAlts", r -> {
            List<Object> out = new ArrayList<>();
            for (var a : r.user.alts) {
                if (a.get("game_id").equals(firstOf(r, "gameId", "game_id")) && !a.containsKey("recycled")) {
                    out.add(map("id", a.get("id"), "alias", a.get("alias"), "name", a.get("alias"), "rechargedAmount", a.get("recharged"),
                            "recyclableCoin", "" + coinsOf(a), "recycledCoin", "" + coinsOf(a), "recyclable", coinsOf(a) > 0 && !a.containsKey("trade") ? "1" : "0",
                            "game", gameBean(s.game((String) a.get("game_id")))));
                }
            }
            return page(r, "list", out);
        });
        user("v3/recycledAlts", r -> {
            List<Object> out = new ArrayList<>();
            for (var a : r.user.alts) {
                long at = a.containsKey("recycled") ? Long.parseLong((String) a.get("recycled")) : 0;
                boolean open = at + 3 * 86400 > s.now();  // redeemable for three days
                // the tabs: isRedeem true (redeemable), false (expired), isRedeemed (redeemed: redemption is the
                // alt-redemption web page, so the stand-in holds none)
                boolean tab = !"true".equals(r.s("isRedeemed")) && (r.s("isRedeem").isEmpty() || r.s("isRedeem").equals("" + open));
                if (at > 0 && tab) {
                    out.add(map("id", a.get("id"), "alias", a.get("alias"), "recycledCoin", "" + coinsOf(a), "redeemdAmount", "" + coinsOf(a),
                            "redeemEndTime", "" + (at + 3 * 86400), "redeemedTime", "0", "game", gameBean(s.game((String) a.get("game_id"))),
                            "alt", map("alias", a.get("alias"))));
                }
            }
            return page(r, "list", out);
        });
        user("v3/recycleAlt", r -> {
            List<Map<String, Object>> chosen = new ArrayList<>();
            for (String id : r.s("ids").split(",")) {
                Map<String, Object> alt = null;
                for (var a : r.user.alts) if (a.get("id").equals(id.trim()) && !a.containsKey("recycled")) alt = a;
                if (alt == null) return fail("小号不存在或已回收");
                if (coinsOf(alt) <= 0 || alt.containsKey("trade")) return fail("小号“" + alt.get("alias") + "”暂不满足回收条件");
                chosen.add(alt);
            }
            if (chosen.isEmpty()) return fail("请选择要回收的小号");
            int coins = 0;
            for (var a : chosen) {
                a.put("recycled", "" + s.now());
                coins += coinsOf(a);
            }
            r.user.info.put("platform_coins", "" + ((int) num(r.user.info.get("platform_coins")) + coins));
            return ok("回收成功，获得" + coins + "平台币");
        });
    }

    // --- cloud hang-up devices

    private Map<String, Object> device(Store.Account u, String id) {
        for (var d : u.devices) if (d.get("id").equals(id)) return d;
        return null;
    }

    private void cloud() {
        user("v3/base/CloudHangingUp/checkCloudHangingUpNew", r -> ok(map("usable_num", r.user.devices.size(),
                "is_new", r.user.trialUsed ? "0" : "1", "free_hour", "6", "is_success", "1")));
        user("v3/base/CloudHangingUp/freeTrialCloudHangingUpNew", r -> {
            if (r.user.trialUsed) return fail("您已领取过新人免费体验");
            r.user.trialUsed = true;
            r.user.devices.add(map("id", s.nextId(), "equipment_name", "云设备1", "status", "1", "record_id", "",
                    "expiration_time", "" + (s.now() + 6 * 3600), "screenshot", map("image", "", "error_code", "0"), "game_info", null));
            return ok(map("usable_num", r.user.devices.size(), "is_new", "0", "free_hour", "6", "is_success", "1"));
        });
        user("v3/base/CloudHangingUp/checkCloudHangingUpUsable", r -> ok(map("usable_num", r.user.devices.size(), "is_new", r.user.trialUsed ? "0" : "1",
                "free_hour", "6", "is_success", "1")));
        user("v3/base/CloudHangingUp/getCloudHangingUp", r -> ok(map("list", r.user.devices,
                "userCloudHangingUpInfo", r.user.devices.isEmpty() ? null : r.user.devices.get(0))));
        user("v3/base/CloudHangingUp/getCloudHangingUpUsableInfo", r -> {
            var d = device(r.user, r.s("equipment_id"));
            return d == null ? fail("设备不存在") : ok(d);
        });
        user("v3/base/CloudHangingUp/startCloudHangingUp", r -> {
            var d = device(r.user, r.s("equipment_id"));
            var g = s.game(r.s("maiyou_gameid"));
            if (d == null) return fail("设备不存在");
            if (g == null) return fail("请选择游戏");
            if ("2".equals(d.get("status"))) return fail("设备正在挂机中");
            d.putAll(map("status", "2", "record_id", s.nextId(), "screenshot", map("image", img("cloud" + g.get("id")), "error_code", "0"),
                    "game_info", map("id", g.get("id"), "logo", img("icon" + g.get("id")), "maiyou_gameid", g.get("my"), "name", g.get("main"), "ys_id", g.get("id"))));
            return ok(map("is_success", "1", "usable_num", r.user.devices.size()));
        });
        user("v3/base/CloudHangingUp/stopCloudHangingUp", r -> {
            var d = device(r.user, r.s("equipment_id"));
            if (d == null) return fail("设备不存在");
            d.putAll(map("status", "1", "record_id", "", "game_info", null, "screenshot", map("image", "", "error_code", "0")));
            return ok(map("is_success", "1", "usable_num", r.user.devices.size()));
        });
        user("v3/base/CloudHangingUp/editCloudHangingUpName", r -> {
            var d = device(r.user, r.s("equipment_id"));
            if (d == null) return fail("设备不存在");
            if (r.s("equipment_name").isEmpty() || r.s("equipment_name").length() > 10) return fail("设备名称为1-10个字");
            d.put("equipment_name", r.s("equipment_name"));
            return ok(map("is_success", "1"));
        });
        user("v3/base/CloudHangingUp/cloudHangingUpReport", r -> r.s("problem").isEmpty() && r.s("information").isEmpty()
                ? fail("请描述遇到的问题") : ok(map("is_success", "1")));
        on("v3/base/CloudHangingUp/getCloudHangingUpGames", r -> {
            String q = r.s("game_name");
            return page(r, "list", views(filter(sorted(launched(), "hot", true), g -> num(g.get("species")) != 3 && matches(g, q)), r.user));
        });
    }

    // --- feedback

    private void feedback() {
        user("v3/base/feedback", r -> {
            if (r.s("content").isEmpty()) return fail("请填写反馈内容");
            List<String> imgs = uploads(s, r);
            var g = gameOf(r);
            r.user.feedbacks.add(0, map("id", s.nextId(), "type", r.s("type"), "selected_type", r.s("selected_type"), "content", r.s("content"),
                    "time_text", date(s.now(), "yyyy-MM-dd HH:mm"), "reply_content", "您好，已收到您的反馈，客服会在1个工作日内处理，感谢您的支持！",
                    "reply_time", "" + s.now(), "imgs", imgs, "device_name", "Android", "game_name", g == null ? "" : g.get("main"),
                    "qq", r.s("qq"), "contact", r.s("contact"), "user_name", r.s("user_name").isEmpty() ? r.user.name() : r.s("user_name"),
                    "user_connect", r.s("user_connect"), "read", false));
            return ok(map("list", new ArrayList<>()));
        });
        user("v3/base/feedback/list", r -> page(r, "list", r.user.feedbacks));
        user("v3/base/feedback/detail", r -> {
            for (var f : r.user.feedbacks) if (f.get("id").equals(r.s("id"))) return ok(f);
            return fail("反馈不存在");
        });
        user("v3/base/feedback/hasNewReply", r -> {
            boolean any = false;
            for (var f : r.user.feedbacks) any |= !Boolean.TRUE.equals(f.get("read"));
            return ok(map("has_new_reply", any));
        });
        user("v3/base/feedback/markFeedbackRead", r -> {
            for (var f : r.user.feedbacks) f.put("read", true);
            return ok("");
        });
    }

    // --- payments: never made

    private void payments() {
        // A recharge order: answers what starts the payment side (the Alipay order string, the WeChat
        // pay address); the stand-in has no pay channel behind them, so the order stays unpaid.
        user("v3/user/pay/order", r -> {
            int amount = r.i("amount", 0);
            if (amount <= 0) return fail("请输入充值金额");
            String no = "" + s.nextId();
            if ("alipay".equals(r.s("pay_type"))) {
                return ok(map("payData", map("zfbPayUrl", "out_trade_no=\"" + no + "\"&subject=\"平台币充值\"&total_fee=\"" + amount + "\"")));
            }
            if ("wxpay".equals(r.s("pay_type"))) {
                return ok(map("payData", map("wxPayUrl", "weixin://wap/pay?prepayid%3D" + no + "&package=" + amount + "&noncestr=" + no)));
            }
            return fail("支付方式不可用");
        });
        user("v3/user/pay/getRechargeList", r -> page(r, "pay_list", new ArrayList<>()));
        user("v3/user/pay/getOrderList", r -> page(r, "order_list", new ArrayList<>()));
        // Trade purchase status (pay_server + home/trade/pay, plain JSON without envelope): never paid.
        on("home/trade/pay", r -> map("status", 0, "info", "订单未支付"));
    }
}
