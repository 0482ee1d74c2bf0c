// Stands in for the app's own backend server (not reachable from here): device registration, sign-in by SMS code or password, user info and profile changes, the bind check, the bind-mobile, invite, mailing address and devices pages, and a shelf book's upload to the cloud shelf.
package com.velvinor.backend;

import com.google.gson.JsonObject;
import com.velvinor.backend.Call.Answer;
import com.velvinor.backend.Store.Account;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static com.velvinor.backend.Call.escape;
import static com.velvinor.backend.Call.json;

final class Accounts {
    private final Store store;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    Accounts(Store store) {
        this.store = store;
    }

    void register(BackendServer server) {
        server.route(this::registerDevice, "/1.0/mobile/r/user/register");
        server.route(this::sendCode, "/mobile/reader/bs/account/getCaptcha");
        server.route(this::loginByCode, "/mobile/reader/bs/login/by/mobile");
        server.route(this::loginByPassword, "/mobile/reader/bs/user/login");
        server.route(this::passwordPage, "/mobile/reader/bs/account/update/password", "/mobile/reader/bs/account/forget/password");
        server.route(this::bindMobilePage, "/mobile/reader/bs/account/bindMobile");
        server.route(this::checkBind, "/mobile/reader/bs/account/checkBindInfo");
        server.route(this::invitePage, "/mobile/reader/bs/invite");
        server.route(this::addressPage, "/mobile/webview/draw/mail/address");
        server.route(this::devicesPage, "/mobile/reader/bs/account/getBindDevice");
        server.route(this::info, "/mobile/reader/bs/userInfo", "/mobile/reader/v2/bs/getUserInfo");
        server.route(this::update, "/mobile/reader/bs/account/update/nickName", "/mobile/reader/bs/account/update/gender",
                "/mobile/reader/bs/account/update/birthday", "/mobile/reader/bs/accountSetting");
        server.route(this::logo, "/files/logo/");
        server.route(this::uploaded, "/files/upload/");
        server.tag(this::info, "32");
        server.tag(this::uploadLogo, "170", "146"); // 146: the upload screen the web pages open
    }

    /** Tag 8: one user per install id, made at the first request and the same one after. */
    private Answer registerDevice(Call call) {
        String installId = call.get("installId");
        if (installId.isEmpty()) {
            return Answer.status(400, "installId missing");
        }
        Account account = store.accountByInstall(installId);
        if (account == null) {
            account = store.newAccount();
            account.installId = installId;
        }
        keepDevice(account, call);
        return Answer.json(json("tag", 8, "flag", 1, "activeStatus", 1, "senskyUser", json("userId", account.id, "nickName", account.nickName),
                "regChannel", json("smsTo", "", "smsContent", "")));
    }

    /** Makes a six-digit code for the phone; there is no SMS here, so it is printed (and BackendServer.smsCode tells it). */
    private Answer sendCode(Call call) {
        String phone = call.get("mobile");
        if (!phone.matches("\\d{5,15}")) {
            return Answer.status(400, "not a phone number: " + phone);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        store.codes.put(phone, code);
        System.out.println("[backend stand-in] SMS code for " + phone + ": " + code);
        return Answer.json(json("flag", 1, "msg", "code sent to " + phone));
    }

    /** Signs in with the code sent to the phone: the phone's account, else this device's user takes the phone, else a new account. */
    private Answer loginByCode(Call call) {
        String phone = call.get("phone");
        String code = call.get("captcha");
        if (code.isEmpty() || !code.equals(store.codes.get(phone))) {
            return Answer.json(json("flag", 0, "msg", "wrong or expired code"));
        }
        store.codes.remove(phone);
        Account account = store.accountByPhone(phone);
        if (account == null) {
            Account device = store.account(call.user());
            account = device != null && device.phone == null ? device : store.newAccount();
            account.phone = phone;
        }
        keepDevice(account, call);
        return Answer.json(json("flag", 1, "loginUid", account.id, "msg", "signed in"));
    }

    private Answer loginByPassword(Call call) {
        Account account = store.accountByPhone(call.get("loginId"));
        if (account == null || account.password == null || !account.password.equals(call.get("password"))) {
            return Answer.json(json("flag", 0, "msg", "wrong phone number or password"));
        }
        keepDevice(account, call);
        return Answer.json(json("flag", 1, "loginUid", account.id, "msg", "signed in"));
    }

    /** The set-password page: with a new password (and the user, or the phone and its code) it saves it, else shows the form. */
    private Answer passwordPage(Call call) {
        String phone = call.get("phone");
        Account account = !phone.isEmpty() && call.get("captcha").equals(store.codes.get(phone)) ? store.accountByPhone(phone) : store.account(call.user());
        String password = call.get("password");
        if (!password.isEmpty()) {
            if (account == null || password.length() < 6) {
                return Answer.page("Password not saved", "<p>Sign in first, and use at least six characters.</p>");
            }
            account.password = password;
            store.codes.remove(phone);
            return Answer.page("Password saved", "<p>You can now sign in with " + escape(account.phone == null ? account.id : account.phone)
                    + " and this password.</p>");
        }
        return Answer.page("Set password", "<form method=\"post\" action=\"" + escape(call.path) + "\">"
                + "<input type=\"hidden\" name=\"user\" value=\"" + escape(call.user()) + "\">"
                + "<p>Phone <input name=\"phone\"> Code <input name=\"captcha\"></p>"
                + "<p>New password <input type=\"password\" name=\"password\"></p><p><button>Save</button></p></form>");
    }

    /** The invite page (ApiUrls.inviteUrl): the user's invite code and the app's download link that carries it. */
    private Answer invitePage(Call call) {
        Account account = store.account(call.user());
        if (account == null) {
            return Answer.page("Invite friends", "<p>Sign in first.</p>");
        }
        String link = call.link("/download/app/BookApp.apk?invite=" + account.id);
        return Answer.page("Invite friends", "<p>Your invite code: " + escape(account.id) + "</p>"
                + "<p>Friends install the app from <a href=\"" + escape(link) + "\">" + escape(link) + "</a></p>");
    }

    /** Keeps the device the request comes from among the account's devices. */
    private static void keepDevice(Account account, Call call) {
        if (!call.get("installId").isEmpty()) {
            account.devices.put(call.get("installId"), (call.get("brand") + " " + call.get("model")).trim());
        }
    }

    /** The mailing address page (ApiUrls.mailAddressUrl): with an address (action doUpdate) it saves it; the form shows the user's address. */
    private Answer addressPage(Call call) {
        Account account = store.account(call.user());
        if (account == null) {
            return Answer.page("Mailing address", "<p>Sign in first.</p>");
        }
        boolean save = "doUpdate".equals(call.get("action")) && call.params.containsKey("address");
        if (save) {
            account.address = call.get("address").trim();
        }
        return Answer.page("Mailing address", (save ? "<p>Address saved.</p>" : "") + "<form method=\"post\" action=\"" + escape(call.path) + "\">"
                + "<input type=\"hidden\" name=\"user\" value=\"" + escape(account.id) + "\"><input type=\"hidden\" name=\"action\" value=\"doUpdate\">"
                + "<p><textarea name=\"address\" rows=\"4\">" + escape(account.address) + "</textarea></p><p><button>Save</button></p></form>");
    }

    /** The devices page (ApiUrls.bindDeviceUrl): the devices that registered or signed in as the user. */
    private Answer devicesPage(Call call) {
        Account account = store.account(call.user());
        if (account == null) {
            return Answer.page("Devices", "<p>Sign in first.</p>");
        }
        StringBuilder list = new StringBuilder("<ul>");
        for (Map.Entry<String, String> device : account.devices.entrySet()) {
            list.append("<li>").append(escape(device.getValue())).append(" (").append(escape(device.getKey())).append(")</li>");
        }
        return Answer.page("Devices", list.append("</ul>").toString());
    }

    /** The bind-mobile page: with a phone and the code sent to it the user's account takes that phone, else the form for the user's account. */
    private Answer bindMobilePage(Call call) {
        Account account = store.account(call.user());
        if (account == null) {
            return Answer.page("Bind mobile", "<p>Sign in first.</p>");
        }
        String phone = call.get("phone");
        if (!phone.isEmpty()) {
            Account holder = store.accountByPhone(phone);
            if (!call.get("captcha").equals(store.codes.get(phone)) || (holder != null && holder != account)) {
                return Answer.page("Mobile not bound", "<p>" + escape(phone) + (holder != null && holder != account
                        ? " is bound to another account." : ": wrong or expired code.") + "</p>");
            }
            store.codes.remove(phone);
            account.phone = phone;
            return Answer.page("Mobile bound", "<p>" + escape(account.nickName.isEmpty() ? account.id : account.nickName) + " now signs in with " + escape(phone) + ".</p>");
        }
        return Answer.page(account.phone == null ? "Bind mobile" : "Change mobile", "<form method=\"post\" action=\"" + escape(call.path) + "\">"
                + "<input type=\"hidden\" name=\"user\" value=\"" + escape(account.id) + "\">"
                + "<p>Account " + escape(account.nickName.isEmpty() ? account.id : account.nickName) + ", mobile "
                + escape(account.phone == null ? "none" : account.phone) + "</p>"
                + "<p>Phone <input name=\"phone\"> Code <input name=\"captcha\"></p><p><button>Bind</button></p></form>");
    }

    /** The user check after each start and user change: a device's guest passes; an account that signs in with a password passes once it has a mobile, else the app opens the bind page. */
    private Answer checkBind(Call call) {
        Account account = store.account(call.user());
        if (account == null) {
            return Answer.status(404, "no such user: " + call.user());
        }
        return Answer.json(json("flag", 1, "canPass", account.phone != null || account.password == null));
    }

    /** The account as userInfo, the mine tab (v2) and the balance query (tag 32) read it; every balance is zero. */
    private Answer info(Call call) {
        Account account = store.account(call.user());
        if (account == null) {
            return Answer.status(404, "no such user: " + call.user());
        }
        int integral = integral(store, account.id);
        JsonObject info = json("accountID", Long.parseLong(account.id), "loginName", account.phone == null ? account.id : account.phone,
                "nickName", account.nickName, "logoUrl", account.logoUrl, "sign", account.sign, "phone", account.phone == null ? "" : account.phone,
                "gender", account.gender, "birthday", account.birthday, "remainPoint", 0, "remainPointStr", "0阅点 0礼券", "ticketSum", 0,
                "defPoint", "0", "presentPoint", "0");
        return Answer.json(json("flag", 1, "tag", call.get("tag"), "accountInfo", info,
                "grade", json("lv", 1 + integral / 100, "name", "Level " + (1 + integral / 100), "nextLvNeed", 100 - integral % 100, "integral", integral),
                "integral", json("remain_integral", integral, "nextNum", 100 - integral % 100),
                "remainIntegral", String.valueOf(integral), "couponNums", "0", "subText", "", "monthStatus", 0, "shelfLocalFileRank", json("summary", ""),
                "messType", json("cmd", json("key", "")), "regChannel", json("smsTo", "", "smsContent", "")));
    }

    /** The user's points: 10 for each comment the user wrote. */
    static int integral(Store store, String user) {
        int integral = 0;
        for (Store.Comment comment : store.comments) {
            integral += comment.userId.equals(user) ? 10 : 0;
        }
        return integral;
    }

    /** Nickname, gender, birthday and signature changes; a prepaid card (cardRecharge) is never valid here. */
    private Answer update(Call call) {
        Account account = store.account(call.user());
        if (account == null) {
            return Answer.status(404, "no such user: " + call.user());
        }
        String action = call.get("action");
        if ("cardRecharge".equals(action)) {
            return Answer.json(json("flag", 0, "msg", "card " + call.get("cardpass") + " is not valid"));
        } else if ("modifySign".equals(action)) {
            account.sign = call.text("sign");
        } else if (call.path.endsWith("nickName")) {
            if (call.get("nick_name").trim().isEmpty()) {
                return Answer.status(400, "nickname missing");
            }
            account.nickName = call.get("nick_name").trim();
        } else if (call.path.endsWith("gender")) {
            if (!call.get("gender").matches("male|female")) {
                return Answer.status(400, "gender is male or female");
            }
            account.gender = call.get("gender");
        } else if (call.path.endsWith("birthday")) {
            account.birthday = call.get("birthday");
        } else {
            return Answer.status(400, "unknown setting " + action);
        }
        return Answer.json(json("flag", 1, "msg", "saved", "nickName", account.nickName, "gender", account.gender,
                "birthday", account.birthday, "sign", account.sign));
    }

    /** Tags 170 and 146: the uploaded picture becomes the user's avatar; a file of another kind (146) is a shelf book. */
    private Answer uploadLogo(Call call) {
        Account account = store.account(call.user());
        if (account == null || call.file == null || call.file.length == 0) {
            return Answer.status(400, "user and picture needed");
        }
        if ("146".equals(call.get("tag")) && !String.valueOf(call.fileName).toLowerCase().matches(".*\\.(jpe?g|png|gif|webp|bmp)")) {
            return uploadBook(call);
        }
        account.logo = call.file;
        account.logoUrl = call.link("/files/logo/" + account.id + ".jpg?v=" + Store.md5(new String(call.file, java.nio.charset.StandardCharsets.ISO_8859_1)).substring(0, 8));
        return Answer.json(json("flag", 1, "url", account.logoUrl));
    }

    /** A book uploaded from the shelf is kept under a new uuid, the id and link the app rebinds the book to. */
    private Answer uploadBook(Call call) {
        String uuid = UUID.randomUUID().toString().replace("-", "");
        uploads.put(uuid, call.file);
        JsonObject entry = json("uuid", uuid, "url", call.link("/files/upload/" + uuid), "resourceId", "",
                "cDate", System.currentTimeMillis());
        return Answer.json(json("flag", 1, "tempRel", Arrays.asList(json("uuid", uuid)), "data", Arrays.asList(entry)));
    }

    private Answer uploaded(Call call) {
        byte[] file = uploads.get(call.path.replaceAll(".*/", ""));
        return file == null ? Answer.status(404, "no such upload") : Answer.bytes("application/octet-stream", file);
    }

    private Answer logo(Call call) {
        Account account = store.account(call.path.replaceAll(".*/|\\..*", ""));
        return account == null || account.logo == null ? Answer.status(404, "no picture") : Answer.bytes("image/jpeg", account.logo);
    }
}
