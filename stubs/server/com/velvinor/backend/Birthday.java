// Stands in for the app's own backend server (not reachable from here): the birthday popup and gift (ApiUrls.birthdayPopupUrl, birthdayPointUrl), as BirthdayPopCallback and BirthdayGiftCallback read them.
package com.velvinor.backend;

import com.velvinor.backend.Call.Answer;
import com.velvinor.backend.Store.Account;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import static com.velvinor.backend.Call.json;

/**
 * A user whose stored birthday (yyyy-MM-dd, set through the account's birthday update) falls on
 * today is greeted, with flag 1, until the year's gift is taken; the gift is given once a year.
 */
final class Birthday {
    private final Store store;
    /** The year in which each user last took the birthday gift. */
    private final Map<String, Integer> given = new HashMap<>();

    Birthday(Store store) {
        this.store = store;
    }

    void register(BackendServer server) {
        server.route(this::popup, "/activity/webview/birthday/attend/popup");
        server.route(this::gift, "/activity/webview/birthday/attend/getpoint");
    }

    private Answer popup(Call call) {
        Account account = store.account(call.user());
        String refused = refusal(account);
        if (refused != null) {
            return Answer.json(json("flag", 0, "msg", refused, "giftmsg", ""));
        }
        String name = account.nickName.isEmpty() ? account.id : account.nickName;
        return Answer.json(json("flag", 1, "msg", name + "，生日快乐！", "giftmsg", "您的生日礼物已备好，点击领取"));
    }

    private Answer gift(Call call) {
        Account account = store.account(call.user());
        String refused = refusal(account);
        if (refused != null) {
            return Answer.json(json("flag", 0, "msg", refused));
        }
        given.put(account.id, LocalDate.now().getYear());
        return Answer.json(json("flag", 1, "msg", "生日礼物领取成功"));
    }

    /** Why the user gets no greeting or gift today, or null when it is the user's birthday and the gift is not yet taken. */
    private String refusal(Account account) {
        if (account == null) {
            return "请先登录";
        }
        if (account.birthday.length() < 10 || !account.birthday.substring(5, 10).equals(LocalDate.now().toString().substring(5))) {
            return "今天不是您的生日";
        }
        if (given.containsKey(account.id) && given.get(account.id) == LocalDate.now().getYear()) {
            return "今年的生日礼物已领取";
        }
        return null;
    }
}
