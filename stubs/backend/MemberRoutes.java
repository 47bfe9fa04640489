/*
 * Stand-in backend, part of BackendServer: the member account calls of BackendApi (register, verify, login,
 * passwords, phone, profile, card, invite codes, Facebook, activation/binding of card members), push tokens and
 * push history, and the term reading of TermService.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static stubs.backend.BackendServer.*;

final class MemberRoutes {

    private MemberRoutes() {
    }

    static void register(BackendServer s) {
        s.on("member/register_check", c -> check(s, c, sub(c.body, "member_check"), null));
        s.on("member/verify_activated_info", c -> check(s, c, sub(c.body, "member_check"), s.member(c)));
        s.on("member/register", c -> {
            JsonObject info = sub(c.body, "member_info");
            Member m = register(s, c, info, str(info, "password"));
            return obj("member_access_token", s.login(m), "mobile", m.mobile());
        });
        s.on("member/fb_register", c -> {
            JsonObject info = sub(c.body, "member_info");
            String fb = str(c.body, "fb_token");
            if (fb.isEmpty()) throw new Fault(BAD_REQUEST, "Facebook sign-in is missing.");
            for (Member o : s.members) if (fb.equals(o.fbToken)) throw new Fault(BAD_REQUEST, "This Facebook account is already linked to a member.");
            Member m = register(s, c, info, str(info, "password"));
            m.fbToken = fb;
            m.info.addProperty("is_accept_fb_connect", true);
            return obj("member_access_token", s.login(m));
        });
        s.on("member/send_verify", c -> {
            Member m = s.member(c);
            String purpose = m.codeFor != null ? m.codeFor : m.pendingMobile != null ? "phone" : !m.verified ? "register" : "check";
            c.rm = s.sendCode(m, purpose, "phone".equals(purpose) ? m.pendingMobile : m.mobile());
            return new JsonObject();
        });
        s.on("member/verify", c -> {
            Member m = s.member(c);
            String purpose = m.codeFor == null ? "" : m.codeFor;
            s.checkCode(m, str(c.body, "code"));
            if ("phone".equals(purpose)) {
                if (s.byMobile(m.pendingMobile) != null) throw new Fault(MOBILE_TAKEN, "This mobile number is already registered.");
                m.info.addProperty("mobile", m.pendingMobile);
                m.pendingMobile = null;
                m.verified = true;
                c.rm = "Your mobile number was changed.";
            } else if ("reset".equals(purpose)) {
                m.resetAllowed = true;
                c.rm = "Verified. Please set a new password.";
            } else {
                m.verified = true;
                c.rm = "Your mobile number is verified.";
            }
            return new JsonObject();
        });
        s.on("member/login", c -> {
            Member m = s.byMobile(any(c.body, "mobile", "account", "cellphone", "phone", "id"));
            if (m == null) throw new Fault(UNKNOWN_MEMBER, "This mobile number is not registered.");
            if (!m.activated) throw new Fault(UNKNOWN_MEMBER, "Please activate your card membership first.");
            if (!m.password.equals(any(c.body, "password", "pwd"))) throw new Fault(WRONG_PASSWORD, "The password is wrong.");
            return loggedIn(s, c, m);
        });
        s.on("member/fb_login", c -> {
            String fb = str(c.body, "fb_token");
            for (Member m : s.members) if (!fb.isEmpty() && fb.equals(m.fbToken)) return loggedIn(s, c, m);
            c.rc = FB_NOT_REGISTERED;
            c.rm = "This Facebook account is not a member yet.";
            return JsonNull.INSTANCE;
        });
        s.on("member/fb_binding", c -> {
            Member m = s.member(c);
            String fb = str(c.body, "fb_token");
            if (fb.isEmpty()) throw new Fault(BAD_REQUEST, "Facebook sign-in is missing.");
            for (Member o : s.members) if (o != m && fb.equals(o.fbToken)) throw new Fault(BAD_REQUEST, "This Facebook account is linked to another member.");
            m.fbToken = fb;
            m.info.addProperty("is_accept_fb_connect", true);
            c.rm = "Facebook linked.";
            return new JsonObject();
        });
        s.on("member/fb_unbinding", c -> {
            Member m = s.member(c);
            if (m.fbToken == null) throw new Fault(BAD_REQUEST, "No Facebook account is linked.");
            m.fbToken = null;
            m.info.addProperty("is_accept_fb_connect", false);
            c.rm = "Facebook unlinked.";
            return new JsonObject();
        });
        s.on("member/forget_password", c -> {
            Member m = s.byMobile(str(c.body, "mobile"));
            if (m == null) throw new Fault(UNKNOWN_MEMBER, "This mobile number is not registered.");
            String given = digits(str(c.body, "birthday"));
            if (given.isEmpty()) given = digits(str(c.body, "birth_year") + pad(str(c.body, "birth_month")));
            String have = digits(str(m.info, "birth_year") + pad(str(m.info, "birth_month")));
            if (given.length() < 6 || !given.substring(0, 6).equals(have)) throw new Fault(UNKNOWN_MEMBER, "The mobile number and birthday do not match.");
            // the SMS carries a temporary password (also the code that verify takes for a reset)
            s.sendCode(m, "reset", m.mobile());
            m.password = m.code;
            m.resetAllowed = true;   // ChangePasswordActivity then sets the new password without the old one
            c.rm = "A temporary password was sent to " + m.mobile() + " by SMS.";
            return obj("member_access_token", s.login(m));
        });
        s.on("member/update_password", c -> {
            Member m = s.member(c);
            String old = str(c.body, "old_password"), pwd = str(c.body, "new_password");
            if (old.isEmpty() ? !m.resetAllowed : !old.equals(m.password)) throw new Fault(WRONG_PASSWORD, "The current password is wrong.");
            if (pwd.length() < 6) throw new Fault(BAD_REQUEST, "The new password needs at least 6 characters.");
            m.password = pwd;
            m.resetAllowed = false;
            c.rm = "Your password was changed.";
            return new JsonObject();
        });
        s.on("member/update_cellphone", c -> {
            Member m = s.member(c);
            String mobile = str(c.body, "mobile");
            if (!m.password.equals(str(c.body, "password"))) throw new Fault(WRONG_PASSWORD, "The password is wrong.");
            if (!mobile.matches("[0-9]{8,15}")) throw new Fault(BAD_REQUEST, "The mobile number is not valid.");
            if (s.byMobile(mobile) != null) throw new Fault(MOBILE_TAKEN, "This mobile number is already registered.");
            m.pendingMobile = mobile;
            c.rm = s.sendCode(m, "phone", mobile);
            return new JsonObject();
        });
        s.on("member/info", c -> {
            Member m = s.member(c);
            String pwd = str(c.body, "password");
            if (!pwd.isEmpty() && !pwd.equals(m.password)) throw new Fault(WRONG_PASSWORD, "The password is wrong.");
            return obj("invoice_info", str(m.info, "invoice_info"), "member_id", m.id, "member_info", info(m),
                    "member_invite_code", m.inviteCode, "photo", photo(s, m), "is_show_input_invite", m.invitedWith == null);
        });
        s.on("member/insensitive_info", c -> {
            Member m = s.member(c);
            JsonObject info = info(m);
            String mobile = m.mobile();
            if (mobile.length() > 6) info.addProperty("mobile", mobile.substring(0, 4) + "***" + mobile.substring(mobile.length() - 3));
            return obj("member_info", info, "photo", photo(s, m));
        });
        s.on("member/update", c -> {
            Member m = s.member(c);
            merge(m, sub(c.body, "member_info"));
            c.rm = "Your profile was saved.";
            return new JsonObject();
        });
        s.on("member/update_photo", c -> {
            Member m = s.member(c);
            if (str(c.body, "image").isEmpty()) throw new Fault(BAD_REQUEST, "No photo was sent.");
            m.photo = str(c.body, "image");
            return obj("photo", photo(s, m));
        });
        s.on("member/card", c -> {
            Member m = s.member(c);
            JsonObject card = obj("card_kind", "member", "card_number", m.cardNumber, "card_name", "Member card",
                    "card_member_name", str(m.info, "name"), "card_member_level", level(s, m).get("name").getAsString(),
                    "invoice_info", str(m.info, "invoice_info"), "card_start_date", today(), "card_end_date", today().substring(0, 4) + "/12/31",
                    "card_status", m.activated ? "1" : "0", "card_note", m.points + " points", "card_url", "", "card_trade_name", "");
            JsonArray cards = new JsonArray();
            cards.add(card);
            return obj("cards", cards, "current_time", now());
        });
        s.on("member/bonus", c -> {
            Member m = s.member(c);
            JsonObject cur = level(s, m), next = null;
            for (JsonElement e : s.seed.getAsJsonArray("levels")) {
                JsonObject l = e.getAsJsonObject();
                if (next == null && num(l, "min") > m.earned) next = l;
            }
            String yearEnd = today().substring(0, 4) + "/12/31";
            String nextYearEnd = (Integer.parseInt(today().substring(0, 4)) + 1) + "/12/31";
            JsonObject sum = obj("current_level", num(cur, "level"), "current_level_name", str(cur, "name"), "total_points", String.valueOf(m.points),
                    "next_level_name", next == null ? "" : str(next, "name"), "level_need_points", String.valueOf(next == null ? 0 : num(next, "min") - m.earned),
                    "level_now_points", String.valueOf(m.earned), "this_year_points", String.valueOf(m.points), "next_year_points", "0",
                    "third_year_points", "0", "level_end_date", yearEnd, "this_year_bonus_end_date", yearEnd,
                    "next_year_bonus_end_date", nextYearEnd);
            return obj("bonus_summary_info", sum);
        });
        s.on("member/invitecode", c -> {
            Member m = s.member(c);
            String code = str(c.body, "invite_code");
            if (m.invitedWith != null) throw new Fault(BAD_REQUEST, "You have already entered an invite code.");
            Member owner = null;
            for (Member o : s.members) if (o.inviteCode.equalsIgnoreCase(code)) owner = o;
            if (owner == null) throw new Fault(NOT_FOUND, "This invite code does not exist.");
            if (owner == m) throw new Fault(BAD_REQUEST, "You can't use your own invite code.");
            m.invitedWith = code;
            int pts = num(s.settings(), "invite_points");
            s.addPoints(m, pts, 1, "Invite code", "", "");
            s.addPoints(owner, pts, 1, "Friend invited", "", "");
            c.rm = "You and your friend got " + pts + " points.";
            return new JsonObject();
        });
        s.on("member/recommendstore", c -> {
            Member m = s.member(c);
            JsonObject store = s.find("stores", str(c.body, "store_id"));
            String brand = str(c.body, "brand_id");
            if (!brand.isEmpty() && !brand.equals(str(store, "brand_id"))) throw new Fault(BAD_REQUEST, "This store is not of that brand.");
            m.info.addProperty("referral_brand_id", str(store, "brand_id"));
            m.info.addProperty("referral_store_id", str(store, "id"));
            return new JsonObject();
        });
        s.on("member/membervoid", c -> {
            Member m = s.member(c);
            s.members.remove(m);
            s.logoutAll(m);
            c.rm = "Your membership was cancelled.";
            return new JsonObject();
        });
        // card members made before the app: activation and binding
        s.on("member/check_activation_qualification", c -> {
            Member m = s.byMobile(str(c.body, "mobile"));
            if (m == null) throw new Fault(UNKNOWN_MEMBER, "This mobile number is not a card member.");
            if (m.activated) throw new Fault(BAD_REQUEST, "This account is already active, please log in.");
            c.rm = s.sendCode(m, "activate", m.mobile());
            return obj("member_access_token", s.login(m));
        });
        s.on("member/authenticate_before_activation", c -> {
            Member m = s.member(c);
            s.checkCode(m, str(c.body, "verification_code"));
            setPassword(m, str(c.body, "password"));
            m.verified = true;
            return obj("mobile", m.mobile(), "member_access_token", token(c.body));
        });
        s.on("member/activate", c -> {
            Member m = s.member(c);
            activate(m, sub(c.body, "member_info"));
            return obj("member_access_token", token(c.body), "member_info", info(m), "error_type", new JsonArray());
        });
        s.on("member/verify_legacy_info", c -> {
            JsonObject b = sub(c.body, "bound_info");
            Member m = s.byId(str(b, "card_number"));
            if (m == null || !m.mobile().equals(str(b, "mobile")) || !birthday(m).equals(digits(str(b, "birthday"))))
                throw new Fault(UNKNOWN_MEMBER, "The card number, mobile number and birthday do not match.");
            if (m.activated) throw new Fault(BAD_REQUEST, "This account is already active, please log in.");
            c.rm = s.sendCode(m, "activate", m.mobile());
            return obj("token", s.login(m), "member_info", info(m));
        });
        s.on("member/activate_legacy_account", c -> {
            Member m = s.member(c);
            activate(m, sub(c.body, "member_info"));
            return obj("member_access_token", token(c.body));
        });
        s.on("member/bind", c -> {
            JsonObject b = sub(c.body, "bind_info");
            Member m = s.byId(any(b, "account", "mobile"));
            String birth = digits(str(b, "birth_year") + pad(str(b, "birth_month")) + pad(str(b, "birth_day")));
            if (m == null || !birthday(m).equals(birth)) throw new Fault(UNKNOWN_MEMBER, "No card member matches these data.");
            if (m.activated) throw new Fault(BAD_REQUEST, "This account is already active, please log in.");
            setPassword(m, str(b, "password"));
            m.activated = true;
            m.info.addProperty("is_activated", true);
            if (!m.verified) { // rc 5: BaseApiClient opens the phone verify page (type 2) with this code
                c.rc = BIND_NOT_VERIFIED;
                c.rm = "Your card is bound. " + s.sendCode(m, "bind", m.mobile());
            }
            return obj("member_access_token", s.login(m));
        });
        s.on("member/bind_taishin_identity", c -> {
            Member m = s.member(c);
            String id = str(c.body, "taishin_identity");
            if (!id.matches("[0-9]{6}")) throw new Fault(BAD_REQUEST, "The identity number is not valid."); // MemberBindTaisuinActivity: 6 digits
            if (!digits(str(c.body, "birthday")).isEmpty() && !digits(str(c.body, "birthday")).startsWith(birthday(m)))
                throw new Fault(BAD_REQUEST, "The birthday does not match your profile.");
            m.pendingIdentity = id.toUpperCase();
            c.rm = s.sendCode(m, "taishin", m.mobile());
            return new JsonObject();
        });
        s.on("member/verify_taishin_identity", c -> {
            Member m = s.member(c);
            if (!"taishin".equals(m.codeFor) || m.pendingIdentity == null) throw new Fault(WRONG_CODE, "Please ask for a code first.");
            s.checkCode(m, str(c.body, "code"));
            m.taishinIdentity = m.pendingIdentity;
            c.rm = "Your card is linked.";
            return new JsonObject();
        });
        s.on("member_service/history", c -> {
            Member m = s.member(c);
            JsonObject service = s.find("member_services", str(c.body, "service_id"));
            Map<String, JsonArray> years = new TreeMap<>(Collections.reverseOrder());
            for (JsonObject used : m.couponHistory) {
                if (!str(service, "id").equals(str(used, "_service"))) continue;
                JsonArray items = new JsonArray();
                items.add(obj("title", str(used, "title"), "message", str(used, "coupon_states_time")));
                years.computeIfAbsent(str(used, "obtain_datetime").substring(0, 4), k -> new JsonArray())
                        .add(obj("id", str(used, "id"), "state", str(used, "coupon_states_name"), "state_highlighted", false, "items", items));
            }
            for (JsonObject open : m.myCoupons) {
                if (!str(service, "id").equals(str(open, "_service"))) continue;
                JsonArray items = new JsonArray();
                items.add(obj("title", str(open, "title"), "message", str(open, "redeem_end_date")));
                years.computeIfAbsent(str(open, "obtain_datetime").substring(0, 4), k -> new JsonArray())
                        .add(obj("id", str(open, "id"), "state", str(open, "coupon_states_name"), "state_highlighted", true, "items", items));
            }
            JsonArray history = new JsonArray();
            for (Map.Entry<String, JsonArray> y : years.entrySet()) history.add(obj("group_title", y.getKey(), "records", y.getValue()));
            return obj("service_tel", service.get("service_tel"), "history", history);
        });
        // push tokens and push history
        s.on("push/add_member_token", c -> {
            Member m = s.guest(c);
            if (str(c.body, "push_token").isEmpty()) throw new Fault(BAD_REQUEST, "No push token.");
            if (m != null) m.pushToken = str(c.body, "push_token");
            return new JsonObject();
        });
        s.on("push/unbind_member_token", c -> {
            // sent during a forced logout too, so an expired token must not answer a logout again
            Member m = s.sessions.get(token(c.body));
            if (m != null) m.pushToken = null;
            return new JsonObject();
        });
        s.on("push/push_history", c -> {
            Member m = s.guest(c);
            List<JsonObject> all = new ArrayList<>(s.publicPushes);
            if (m != null) all.addAll(m.pushes);
            all.sort((a, b) -> str(b, "push_datetime").compareTo(str(a, "push_datetime")));
            int unread = 0;
            for (JsonObject p : all) if (!p.get("isRead").getAsBoolean()) unread++;
            JsonArray items = s.page(c, all);
            if (m != null) for (JsonObject p : m.pushes) p.addProperty("isRead", true);
            return obj("push_history_info", items, "not_read_count", String.valueOf(unread));
        });
        s.on("push/public_push_history", c -> {
            // the public pushes only: a guest may read them too
            List<JsonObject> all = new ArrayList<>(s.publicPushes);
            all.sort((a, b) -> str(b, "push_datetime").compareTo(str(a, "push_datetime")));
            int unread = 0;
            for (JsonObject p : all) if (!p.get("isRead").getAsBoolean()) unread++;
            return obj("push_history_info", s.page(c, all), "not_read_count", String.valueOf(unread));
        });
        s.onSigned("term/read_term", c -> {
            Member m = s.guest(c);
            if (m != null) m.terms.add(obj("term", any(c.body, "term_id", "term_type", "type", "id"), "read_datetime", now()));
            return new JsonObject();
        });
    }

    /** register_check / verify_activated_info: which fields are wrong (error_type, as RegisterActivity marks them). */
    private static JsonElement check(BackendServer s, Call c, JsonObject f, Member self) {
        List<Integer> errors = new ArrayList<>();
        List<String> msgs = new ArrayList<>();
        String mobile = str(f, "mobile");
        Member owner = s.byMobile(mobile);
        if (str(f, "name").isEmpty()) add(errors, msgs, 1, "Please enter your name.");
        if (!mobile.matches("[0-9]{8,15}")) add(errors, msgs, 2, "Please enter a valid mobile number.");
        else if (owner != null && owner != self && owner.verified) add(errors, msgs, 2, "This mobile number is already registered.");
        if (f.has("password") && str(f, "password").length() < 6) add(errors, msgs, 3, "The password needs at least 6 characters.");
        if (f.has("birth_year") && str(f, "birth_year").isEmpty()) add(errors, msgs, 4, "Please enter your birthday.");
        if (f.has("is_accept_privacy") && !bool(f, "is_accept_privacy")) add(errors, msgs, 5, "Please accept the privacy terms.");
        if (!str(f, "email").isEmpty() && !str(f, "email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) add(errors, msgs, 6, "Please enter a valid e-mail.");
        JsonArray types = new JsonArray();
        for (int e : errors) types.add(e);
        if (!errors.isEmpty()) {
            c.rc = CHECK_FAILED;
            c.rm = String.join("\n", msgs);
        }
        return obj("error_type", types, "bind_type", 0);
    }

    private static void add(List<Integer> errors, List<String> msgs, int type, String msg) {
        errors.add(type);
        msgs.add(msg);
    }

    private static Member register(BackendServer s, Call c, JsonObject info, String password) {
        if (info.size() == 0) throw new Fault(BAD_REQUEST, "The member data are missing.");
        check(s, c, info, null);
        Member old = s.byMobile(str(info, "mobile"));
        if (c.rc != OK) throw new Fault(old != null && old.verified ? MOBILE_TAKEN : BAD_REQUEST, c.rm);
        if (old != null) { // an unverified registration of the same phone is replaced
            s.members.remove(old);
            s.logoutAll(old);
        }
        Member m = s.newMember(info.deepCopy(), password);
        c.rm = "Registered. " + s.sendCode(m, "register", m.mobile());
        return m;
    }

    /** A login answer: the token, with rc -50601 (and a fresh code) while the phone is unverified. */
    private static JsonElement loggedIn(BackendServer s, Call c, Member m) {
        if (!m.verified) {
            c.rc = LOGIN_NOT_VERIFIED;
            c.rm = "Please verify your mobile number. " + s.sendCode(m, "register", m.mobile());
        }
        return obj("member_access_token", s.login(m));
    }

    private static void activate(Member m, JsonObject info) {
        if (info.size() > 0) {
            if (!str(info, "password").isEmpty()) setPassword(m, str(info, "password"));
            merge(m, info);
        }
        if (m.password.isEmpty()) throw new Fault(BAD_REQUEST, "Please set a password first.");
        m.activated = true;
        m.info.addProperty("is_activated", true);
    }

    private static void setPassword(Member m, String pwd) {
        if (pwd.length() < 6) throw new Fault(BAD_REQUEST, "The password needs at least 6 characters.");
        m.password = pwd;
    }

    /** Profile changes: every field sent, except the mobile (its own verified call) and the password. */
    private static void merge(Member m, JsonObject info) {
        if (info.size() == 0) throw new Fault(BAD_REQUEST, "The member data are missing.");
        for (Map.Entry<String, JsonElement> e : info.entrySet()) {
            if (e.getValue().isJsonNull() || e.getKey().equals("mobile") || e.getKey().equals("password")) continue;
            m.info.add(e.getKey(), e.getValue().deepCopy());
        }
        String y = str(m.info, "birth_year");
        if (!y.isEmpty()) m.info.addProperty("birthday", y + "/" + pad(str(m.info, "birth_month")) + "/" + pad(str(m.info, "birth_day")));
    }

    static JsonObject info(Member m) {
        JsonObject i = m.info.deepCopy();
        i.addProperty("is_activated", m.activated);
        if (m.taishinIdentity != null) i.addProperty("identity", m.taishinIdentity);
        return i;
    }

    private static JsonElement photo(BackendServer s, Member m) {
        // no photo yet: an empty url (the app reads photo.url always, "" meaning the default picture)
        return obj("url", m.photo == null ? "" : s.url() + "photo/" + m.id + "-" + m.photo.length() + ".jpg", "width", 0, "height", 0);
    }

    static JsonObject level(BackendServer s, Member m) {
        JsonObject cur = null;
        for (JsonElement e : s.seed.getAsJsonArray("levels")) if (num(e.getAsJsonObject(), "min") <= m.earned) cur = e.getAsJsonObject();
        return cur;
    }

    private static String birthday(Member m) {
        return digits(str(m.info, "birth_year") + pad(str(m.info, "birth_month")) + pad(str(m.info, "birth_day")));
    }

    private static String pad(String two) {
        return two.length() == 1 ? "0" + two : two;
    }
}
