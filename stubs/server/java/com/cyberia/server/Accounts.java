// Stand-in for the game platform's server: the account endpoints (SMS code, register, login by
// password or SMS code, forgotten/changed password, phone binding, profile, avatar, member info).
// Accounts are kept in memory and every call checks what it is given.
package com.cyberia.server;

import com.cyberia.server.StandInServer.H;
import com.cyberia.server.StandInServer.Req;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.cyberia.server.StandInServer.fail;
import static com.cyberia.server.StandInServer.map;
import static com.cyberia.server.StandInServer.ok;

final class Accounts {
    private static final String PHONE = "1\\d{10}";

    private Accounts() {
    }

    /** Null when the request carries a valid token; otherwise the reply to send (204 for an unknown token). */
    static Map<String, Object> needLogin(Req r) {
        if (r.user != null) return null;
        return r.token.isEmpty() ? fail("请先登录") : StandInServer.expired();
    }

    static Map<String, Object> loginInfo(Store.Account u, boolean isNew) {
        return map("id", u.id(), "user_id", u.id(), "token", u.token, "is_new_user", isNew ? 1 : 0,
                "username", u.name(), "isSetPassword", u.password == null ? 0 : 1, "tick", "");
    }

    static Map<String, Object> memberInfo(Store s, Store.Account u) {
        int vouchers = 0;
        for (String id : u.vouchers) if (id != null) vouchers++;
        u.info.put("available_voucher", "" + vouchers);
        return new java.util.LinkedHashMap<>(u.info);
    }

    /** Checks an SMS code sent to a phone; null when it matches. */
    private static Map<String, Object> checkCode(Store s, String mobile, String code) {
        if (code.isEmpty()) return fail("请输入验证码");
        if (!code.equals(s.codes.get(mobile))) return fail("验证码错误或已过期");
        return null;
    }

    private static String mask(String m) {
        return m.length() == 11 ? m.substring(0, 3) + "****" + m.substring(7) : m;
    }

    static void register(StandInServer srv) {
        Store s = srv.store;

        H sendCode = r -> {
            String mobile = r.s("mobile");
            if ("1".equals(r.s("is_bind"))) {
                var e = needLogin(r);
                if (e != null) return e;
                mobile = r.user.mobile();
                if (mobile.isEmpty()) return fail("请先绑定手机号");
            }
            if (!mobile.matches(PHONE)) return fail("手机号格式有误");
            String type = r.s("type");
            List<Store.Account> owners = s.byMobile(mobile);
            if ("01".equals(type) && !owners.isEmpty()) return fail("该手机号已注册，请直接登录");
            // the user's own phone may get a code (re-binding first verifies the old phone)
            if ("02".equals(type) && owners.stream().anyMatch(a -> a != r.user)) return fail("该手机号已绑定其他账号");
            if ("03".equals(type) && owners.isEmpty()) return fail("该手机号未注册");
            String code = String.format("%06d", s.random.nextInt(1000000));
            s.codes.put(mobile, code);
            System.out.println("[stand-in server] SMS code for " + mobile + ": " + code);
            // to the bound phone (is_bind 1) the client reads the number back from a 5-char prefix + Base64
            if ("1".equals(r.s("is_bind"))) {
                return ok(map("verify_code", "", "mobile", String.format("%05d", s.random.nextInt(100000))
                        + java.util.Base64.getEncoder().encodeToString(mobile.getBytes(java.nio.charset.StandardCharsets.UTF_8))));
            }
            return ok(map("verify_code", "", "mobile", mask(mobile)));
        };
        srv.route("v3/user/user/sendCode", sendCode);
        srv.route("v3/base/tool/getVerifyCode", sendCode);

        srv.route("v3/base/tool/checkPhoneCode", r -> {
            String mobile = r.s("mobile");
            if (mobile.isEmpty() && r.user != null) mobile = r.user.mobile();
            var e = checkCode(s, mobile, r.s("code"));
            return e != null ? e : ok("");
        });

        H registerUser = r -> {
            String name = r.s("username");
            String pwd = r.s("password");
            if (name.isEmpty()) return fail("请输入用户名或手机号");
            if (pwd.length() < 6 || pwd.length() > 16) return fail("密码长度为6-16位");
            String mobile = "";
            if (name.matches(PHONE)) {
                var e = checkCode(s, name, r.s("code"));
                if (e != null) return e;
                if (!s.byMobile(name).isEmpty()) return fail("该手机号已注册，请直接登录");
                mobile = name;
                s.codes.remove(name);
            } else if (!name.matches("[A-Za-z][A-Za-z0-9_]{3,15}")) {
                return fail("用户名需为4-16位字母、数字或下划线，且以字母开头");
            }
            if (s.byName(name) != null) return fail("该用户名已被注册");
            Store.Account u = s.newAccount(name, pwd, mobile);
            u.isNew = false;
            return ok(loginInfo(u, true));
        };
        srv.route("v3/user/user/register", registerUser);
        srv.route("v3/user/user/register_grpc", registerUser);

        H login = r -> {
            String name = r.s("username");
            String pwd = r.s("password");
            if (name.isEmpty() || pwd.isEmpty()) return fail("请输入账号和密码");
            Store.Account u = "2".equals(r.s("logintype")) ? null : s.byName(name);
            if (u == null) {
                List<Store.Account> byPhone = s.byMobile(name);
                u = byPhone.isEmpty() ? null : byPhone.get(0);
            }
            if (u == null) return fail("账号不存在");
            if (!pwd.equals(u.password)) return fail("密码错误");
            boolean isNew = u.isNew;
            u.isNew = false;
            return ok(loginInfo(u, isNew));
        };
        srv.route("v3/user/user/login", login);
        srv.route("v3/user/user/loginGrpc", login);

        H codeLogin = r -> {
            String mobile = r.s("mobile");
            if (!mobile.matches(PHONE)) return fail("手机号格式有误");
            var e = checkCode(s, mobile, r.s("code"));
            if (e != null) return e;
            s.codes.remove(mobile);
            List<Store.Account> list = s.byMobile(mobile);
            List<Object> users = new ArrayList<>();
            if (list.isEmpty()) {
                Store.Account u = s.newAccount(mobile, null, mobile);
                u.isNew = false;
                users.add(loginInfo(u, true));
            } else {
                for (var u : list) users.add(loginInfo(u, false));
            }
            return ok(map("users", users));
        };
        srv.route("v3/verificaCodeLogin", codeLogin);
        srv.route("v3/user/user/verificaCodeLoginGrpc", codeLogin);

        // One-click sign-in needs the carrier's token check, which the stand-in cannot make.
        H cellular = r -> fail("本机号码一键登录暂不可用，请使用验证码登录");
        srv.route("v3/cellularLogin", cellular);
        srv.route("v3/cellularLoginGrpc", cellular);
        srv.route("v3/home/aliyunLoginGrpc", cellular);
        srv.route("v3/finalCellularLogin", cellular);

        srv.route("v3/user/user/forgetPwd", r -> {
            String mobile = r.s("mobile");
            String pwd = r.s("newpassword");
            if (!mobile.matches(PHONE)) return fail("手机号格式有误");
            List<Store.Account> list = s.byMobile(mobile);
            if (list.isEmpty()) return fail("该手机号未注册");
            var e = checkCode(s, mobile, r.s("code"));
            if (e != null) return e;
            if (pwd.length() < 6 || pwd.length() > 16) return fail("密码长度为6-16位");
            s.codes.remove(mobile);
            for (var u : list) u.password = pwd;
            return ok(loginInfo(list.get(0), false));
        });

        srv.route("v3/user/user/modifyPwd", r -> {
            var e = needLogin(r);
            if (e != null) return e;
            String pwd = r.s("newpassword");
            if (r.user.password != null && !r.user.password.equals(r.s("password"))) return fail("原密码错误");
            if (pwd.length() < 6 || pwd.length() > 16) return fail("新密码长度为6-16位");
            r.user.password = pwd;
            return ok(loginInfo(r.user, false));
        });

        srv.route("v3/user/user/bindPhone", r -> {
            var e = needLogin(r);
            if (e != null) return e;
            String mobile = r.s("mobile");
            if (!mobile.matches(PHONE)) return fail("手机号格式有误");
            for (var a : s.byMobile(mobile)) if (a != r.user) return fail("该手机号已绑定其他账号");
            e = checkCode(s, mobile, r.s("code"));
            if (e != null) return e;
            s.codes.remove(mobile);
            r.user.info.put("mobile", mobile);
            return ok(loginInfo(r.user, false));
        });

        srv.route("v3/user/user/editMemberInfo", r -> {
            var e = needLogin(r);
            if (e != null) return e;
            String realName = r.s("real_name");
            String card = r.s("identity_card");
            if (!realName.isEmpty() && !realName.matches("[\\u4e00-\\u9fa5·]{2,15}")) return fail("请输入正确的真实姓名");
            if (!card.isEmpty() && !card.matches("\\d{17}[\\dXx]")) return fail("身份证号码格式有误");
            if (!r.s("qq").isEmpty() && !r.s("qq").matches("\\d{5,12}")) return fail("QQ号格式有误");
            if (r.s("nick_name").length() > 16) return fail("昵称不能超过16个字");
            for (String k : new String[]{"real_name", "identity_card", "nick_name", "qq"}) {
                if (!r.s(k).isEmpty()) r.user.info.put(k, r.s(k));
            }
            // "status" is the real-name state the account screens read: 1 once name and card are given
            if (!"".equals(r.user.info.get("real_name")) && !"".equals(r.user.info.get("identity_card"))) r.user.info.put("status", "1");
            return ok(memberInfo(s, r.user));
        });

        srv.route("v3/user/user/uploadAvatar", r -> {
            var e = needLogin(r);
            if (e != null) return e;
            String url = Catalogue.saveUpload(s, r);
            if (url == null) return fail("请选择图片");
            r.user.info.put("icon_link", url);
            return ok(map("file", url));
        });

        H member = r -> {
            var e = needLogin(r);
            return e != null ? e : ok(memberInfo(s, r.user));
        };
        srv.route("v3/user/user/getMemberInfo", member);
    }
}
