/*
 * Asks a server which ad sources are switched on for each ad position and stores the answer on the
 * device. The request handler collects the ids of the shelf books whose AddedFrom is 0 and sends
 * them with a fixed list of 24 position names through the settings manager; the reply goes to an
 * AdListCallback that holds this action. The two package-private methods take the server's array
 * of position objects, each with a "position" name and a "switchInfo" array of name/status
 * entries. savePositionSwitch stores the enabled splash sources as one list string, and
 * getPositionswitch writes per-position boolean keys through Prefs. Both read IydLog's tag prefix,
 * and getPositionswitch also reads its channel names and the member's subscription flag.
 */
package com.belderix.iyd.pellevex.ad;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.ad.AdEvent;
import com.belderix.iydcore.utils.MemberUtils;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.StatisticConfig;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.adutils.AdUtils;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.IydLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps no fields of its own; it works through mIydApp from BaseAction and through static helpers
 * (Prefs, AdUtils, IydLog, MemberUtils), so every result of this class is a side effect in storage
 * or a sent request.
 */
public class AdDataAction extends BaseAction {
    /**
     * Only hands the context to BaseAction, which supplies the mIydApp used below.
     */
    public AdDataAction(Context context) {
        super(context);
    }

    /**
     * Builds and sends the position-switch request for an AdEvent. It runs a database query and
     * starts a request on the calling thread and returns nothing; any answer arrives later through
     * AdListCallback.
     */
    public void onEventBackgroundThread(AdEvent event) {
        // Events that are not requests are ignored, so nothing is queried or sent for them.
        if (event.isRequest()) {
            JSONArray resourceIds = new JSONArray();
            // The cast to IydVenusApp is needed to reach getDataManager. Only books whose
            // AddedFrom property equals the byte 0 are selected; the constant is boxed with
            // Byte.valueOf so the query gets a Byte object to compare with.
            List<Book> bookList = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK)
                    .queryDataByWhere(BookDao.Properties.AddedFrom.eq(Byte.valueOf((byte) 0)));
            // Copies each book id into the JSON array in the order the query returned them. With
            // no matching books the array stays empty and is sent as "[]".
            for (int i = 0; i < bookList.size(); i++) {
                Book book = bookList.get(i);
                resourceIds.put(book.getBookId());
            }
            // The endpoint comes from StatisticConfig; this class does not build or check it.
            String url = StatisticConfig.positionSwitchUrl;
            JSONArray positionlist = new JSONArray();
            // JSONArray.put returns the same array, which is what lets these 22 calls chain. Each
            // name here must match a case label in getPositionswitch exactly, because that switch
            // compares the strings as they are, letter case included.
            positionlist.put("AppshowAd")
                    .put("ShelfBottom")
                    .put("ShelfCover1")
                    .put("ShelfCover2")
                    .put("ShelfCover3")
                    .put("spreadbook1")
                    .put("spreadbook2")
                    .put("spreadbook3")
                    .put("ShelfSidebar")
                    .put("ReaderBottom")
                    .put("SignInEnter")
                    .put("ReaderInterstitial")
                    .put("ShareOrders")
                    .put("JingXuanBanner")
                    .put("GameBanner")
                    .put("ApplicationBanner")
                    .put("ServeiceBuyStringAd")
                    .put("UCRechargeBannerAd")
                    .put("UCRechargeStringAd")
                    .put("QuickRechargeBannerAd")
                    .put("QuickRechargeStringAd")
                    .put("coupon_banner_ad");
            // Two more names are added after the chain, so the request lists 24 positions.
            // getPositionswitch has one case for each of these 24 names, and ShelfSidebar is the
            // only one that writes nothing.
            positionlist.put("ShelfTop");
            positionlist.put("ShelfTopMini");
            // The request sends both arrays as JSON text, for example positionlist as
            // ["AppshowAd","ShelfBottom",...] and resourceIds as [] when no book matched.
            Map<String, String> params = new HashMap<String, String>();
            params.put("positionlist", positionlist.toString());
            params.put("resourceIds", resourceIds.toString());
            // The reply is not handled here. AdListCallback gets this action instance, so the
            // parsing work belongs to whatever that callback does with it.
            mIydApp.getSettingsManager().get(url, AdDataAction.class, "advertisement", params, new AdListCallback(this));
        }
    }

    /**
     * 保存广告开关的
     */
    final void savePositionSwitch(JSONArray positionSwilist) {
        // Builds the list of splash ("AppshowAd") ad sources that the server marks "on" and that
        // appear in a fixed allow-list chosen by the tag prefix, then saves the list's string form
        // under "adlist". Example: with a prefix other than "AiXiaoShuo" and AppshowAd entries
        // zhike/on, baidu/on, tuia/off, only zhike passes, so "[zhike]" is stored. Names are not
        // de-duplicated, so a name listed twice as "on" appears twice in the result.
        List<String> AdList = new ArrayList<>();
        // The try covers the whole loop, but the save comes after the catch. A failure part way
        // through keeps whatever names were already collected and still stores them.
        try {
            for (int i = 0; i < positionSwilist.length(); i++) {
                // optJSONObject gives null for an element that is not an object. The next line
                // then throws, the catch absorbs it, and the positions after that element are not
                // read.
                JSONObject jsonObject = positionSwilist.optJSONObject(i);
                JSONArray switchInfo = jsonObject.optJSONArray("switchInfo");
                // optString returns an empty string when "position" is missing, so such an entry
                // matches no case and is skipped without error.
                switch (jsonObject.optString("position")) {
                    case "AppshowAd":  //开屏
                        // Entries are read in server order and the list keeps that order. An
                        // AppshowAd object without a switchInfo array makes this length call
                        // throw, which ends parsing through the catch.
                        for (int j = 0; j < switchInfo.length(); j++) {
                            JSONObject switchobject = switchInfo.optJSONObject(j);
                            String status = switchobject.optString("status");
                            // The two allow-lists differ in one name only: the "AiXiaoShuo" prefix
                            // accepts chinese_online and the other prefixes accept adview. zhike,
                            // shenmi, inmobi and tuia are accepted under both.
                            if ("AiXiaoShuo".equals(IydLog.getTagPrefix())) {
                                // Only the exact lowercase string "on" counts. A missing status
                                // reads as an empty string, so the entry is skipped.
                                if (status.equals("on")) {
                                    String adName = switchobject.optString("name");
                                    if (adName.equals("zhike") || adName.equals("chinese_online") || adName.equals("shenmi") || adName.equals("inmobi") || adName.equals("tuia")) {
                                        AdList.add(adName);
                                    }
                                }
                            } else {
                                // Same rule as the branch above, with adview in place of
                                // chinese_online.
                                if (status.equals("on")) {
                                    String adName = switchobject.optString("name");
                                    if (adName.equals("zhike") || adName.equals("adview") || adName.equals("shenmi") || adName.equals("inmobi") || adName.equals("tuia")) {
                                        AdList.add(adName);
                                    }
                                }
                            }
                        }
                        // Leaves the switch, not the loop, so a later AppshowAd object in the same
                        // array is scanned too and can add more names.
                        break;
                    // ShelfSidebar and every position without a case here are ignored by this
                    // method. Only AppshowAd feeds the stored list.
                    case "ShelfSidebar": //书架侧边栏
                        break;
                }
            }
        } catch (Exception e) {
            // Errors are only printed. The method does not rethrow, so callers cannot tell that
            // parsing stopped early.
            e.printStackTrace();
        }
        // The stored value is List.toString output such as "[zhike, tuia]", with a comma and space
        // between names, or "[]" when nothing qualified. Any reader of "adlist" has to parse this
        // exact format.
        String adlist = AdList.toString();
        IydLog.i("ADAD", "ADlIST:" + adlist);
        // Runs on every call, so an empty or partial result overwrites the list saved before.
        AdUtils.saveString(mIydApp, "adlist", adlist);
    }

    /**
     * Turns the server's position array into boolean preference keys for each position. For each
     * switchInfo array, the first entry whose name is one of IydLog's channel names and whose
     * status is "on" ends the scan. An "off" entry seen before that point clears the position's
     * keys, and any other entry is skipped. Keys are only ever overwritten, never removed, so a
     * position the server leaves out, or a scan that ends without a write, keeps the value from an
     * earlier call.
     */
    final void getPositionswitch(JSONArray positionSwilist) {
        // Debug log only. The value it prints is the same set used below to decide which names
        // count.
        IydLog.i("Linqy", "IydLog.getAdNames()=" + IydLog.getChannelNames());
        // With no channel names no entry can match, so the method returns before writing anything,
        // and the "off" clearing below does not run either.
        if (IydLog.getChannelNames().size() == 0)
            return;
        // Positions are handled in server order. If a position appears twice, the later object's
        // writes overwrite the earlier ones.
        for (int i = 0; i < positionSwilist.length(); i++) {
            JSONObject jsonObject = positionSwilist.optJSONObject(i);
            // A null element ends the whole method, not just this step. Positions before it are
            // already written, and positions after it keep their old values.
            if (jsonObject == null) {
                return;
            }
            // A missing "position" reads as an empty string and falls through the switch, which
            // has no default case.
            String position = jsonObject.optString("position");
            JSONArray switchInfo = jsonObject.optJSONArray("switchInfo");
            // Four positions (AppshowAd, ShelfBottom, ReaderInterstitial, ReaderBottom) manage
            // seven keys each, one per source; the other positions except ShelfSidebar manage one
            // zhike key. Six positions first check the tag prefix and the subscription flag.
            switch (position) {
                case "AppshowAd":  //开屏
                    // The splash position has no subscription check, so it is set the same way for
                    // every member. Example with channel names [zhike, toutiao]: entries
                    // baidu/off, toutiao/on first clear all seven keys, then leave only
                    // AD_KAIPINGADD_TOUTIAO true, and the scan stops.
                    for (int j = 0; j < switchInfo.length(); j++) {
                        JSONObject switchobject = switchInfo.optJSONObject(j);
                        // Here a non-object entry is skipped and the scan goes on. Most other
                        // cases stop the scan at such an entry instead; coupon_banner_ad also
                        // skips it.
                        if (switchobject == null) {
                            continue;
                        }
                        String status = switchobject.optString("status");
                        String name = switchobject.optString("name");
                        // Both tests must pass: a name "on" that is not among the channel names is
                        // skipped even if it is one of the seven sources below, and it does not
                        // clear anything.
                        if (IydLog.getChannelNames().contains(name) && "on".equals(status)) {
                            // Exactly one of the seven keys ends up true. The break statements in
                            // these branches leave the for loop, because the loop is the nearest
                            // enclosing statement that break applies to, not the switch.
                            if ("zhike".equals(name)) {
                                Prefs.putBoolean(SPKey.AD_KAIPINGADD_ZHIKE, true);
                                Prefs.putBoolean(SPKey.AD_KAIPINGADD_ADVIEW, false);
                                Prefs.putBoolean(SPKey.AD_KAIPINGADD_SHENMI, false);
                                Prefs.putBoolean(SPKey.AD_KAIPINGADD_BAIDU, false);
                                Prefs.putBoolean(SPKey.AD_KAIPINGADD_GOOGLE, false);
                                Prefs.putBoolean(SPKey.AD_KAIPINGADD_ONLINE, false);
                                Prefs.putBoolean(SPKey.AD_KAIPINGADD_TOUTIAO, false);
                                break;
                            } else if ("adview".equals(name)) {
                                Prefs.putBoolean(SPKey.AD_KAIPINGADD_ZHIKE, false);
                                Prefs.putBoolean(SPKey.AD_KAIPINGADD_ADVIEW, true);
                                Prefs.putBoolean(SPKey.AD_KAIPINGADD_SHENMI, false);
                                Prefs.putBoolean(SPKey.AD_KAIPINGADD_BAIDU, false);
                                Prefs.putBoolean(SPKey.AD_KAIPINGADD_GOOGLE, false);
                                Prefs.putBoolean(SPKey.AD_KAIPINGADD_ONLINE, false);
                                Prefs.putBoolean(SPKey.AD_KAIPINGADD_TOUTIAO, false);
                                break;
                            } else if ("shenmi".equals(name)) {
                                Prefs.putBoolean(SPKey.AD_KAIPINGADD_ZHIKE, false);
                                Prefs.putBoolean(SPKey.AD_KAIPINGADD_ADVIEW, false);
                                Prefs.putBoolean(SPKey.AD_KAIPINGADD_SHENMI, true);
                                Prefs.putBoolean(SPKey.AD_KAIPINGADD_BAIDU, false);
                                Prefs.putBoolean(SPKey.AD_KAIPINGADD_GOOGLE, false);
                                Prefs.putBoolean(SPKey.AD_KAIPINGADD_ONLINE, false);
                                Prefs.putBoolean(SPKey.AD_KAIPINGADD_TOUTIAO, false);
                                break;
                            } else if ("baidu".equals(name)) {
                                Prefs.putBoolean(SPKey.AD_KAIPINGADD_ZHIKE, false);
                                Prefs.putBoolean(SPKey.AD_KAIPINGADD_ADVIEW, false);
                                Prefs.putBoolean(SPKey.AD_KAIPINGADD_SHENMI, false);
                                Prefs.putBoolean(SPKey.AD_KAIPINGADD_BAIDU, true);
                                Prefs.putBoolean(SPKey.AD_KAIPINGADD_GOOGLE, false);
                                Prefs.putBoolean(SPKey.AD_KAIPINGADD_ONLINE, false);
                                Prefs.putBoolean(SPKey.AD_KAIPINGADD_TOUTIAO, false);
                                break;
                            } else if ("google".equals(name)) {
                                Prefs.putBoolean(SPKey.AD_KAIPINGADD_ZHIKE, false);
                                Prefs.putBoolean(SPKey.AD_KAIPINGADD_ADVIEW, false);
                                Prefs.putBoolean(SPKey.AD_KAIPINGADD_SHENMI, false);
                                Prefs.putBoolean(SPKey.AD_KAIPINGADD_BAIDU, false);
                                Prefs.putBoolean(SPKey.AD_KAIPINGADD_GOOGLE, true);
                                Prefs.putBoolean(SPKey.AD_KAIPINGADD_ONLINE, false);
                                Prefs.putBoolean(SPKey.AD_KAIPINGADD_TOUTIAO, false);
                                break;
                            } else if ("chinese_online".equals(name)) {
                                Prefs.putBoolean(SPKey.AD_KAIPINGADD_ZHIKE, false);
                                Prefs.putBoolean(SPKey.AD_KAIPINGADD_ADVIEW, false);
                                Prefs.putBoolean(SPKey.AD_KAIPINGADD_SHENMI, false);
                                Prefs.putBoolean(SPKey.AD_KAIPINGADD_BAIDU, false);
                                Prefs.putBoolean(SPKey.AD_KAIPINGADD_GOOGLE, false);
                                Prefs.putBoolean(SPKey.AD_KAIPINGADD_ONLINE, true);
                                Prefs.putBoolean(SPKey.AD_KAIPINGADD_TOUTIAO, false);
                                break;
                            } else if ("toutiao".equals(name)) {
                                Prefs.putBoolean(SPKey.AD_KAIPINGADD_ZHIKE, false);
                                Prefs.putBoolean(SPKey.AD_KAIPINGADD_ADVIEW, false);
                                Prefs.putBoolean(SPKey.AD_KAIPINGADD_SHENMI, false);
                                Prefs.putBoolean(SPKey.AD_KAIPINGADD_BAIDU, false);
                                Prefs.putBoolean(SPKey.AD_KAIPINGADD_GOOGLE, false);
                                Prefs.putBoolean(SPKey.AD_KAIPINGADD_ONLINE, false);
                                // This branch has no break of its own. The break after the if
                                // chain ends the scan the same way.
                                Prefs.putBoolean(SPKey.AD_KAIPINGADD_TOUTIAO, true);
                            }
                            // Any match ends the scan, even for a channel name outside these
                            // seven, such as inmobi. In that case no key is written, and the seven
                            // keys keep whatever they last held, or the clearing done by an
                            // earlier "off" entry.
                            break;
                        } else if ("off".equals(status)) {
                            Prefs.putBoolean(SPKey.AD_KAIPINGADD_ZHIKE, false);
                            Prefs.putBoolean(SPKey.AD_KAIPINGADD_ADVIEW, false);
                            Prefs.putBoolean(SPKey.AD_KAIPINGADD_SHENMI, false);
                            Prefs.putBoolean(SPKey.AD_KAIPINGADD_BAIDU, false);
                            Prefs.putBoolean(SPKey.AD_KAIPINGADD_GOOGLE, false);
                            Prefs.putBoolean(SPKey.AD_KAIPINGADD_ONLINE, false);
                            Prefs.putBoolean(SPKey.AD_KAIPINGADD_TOUTIAO, false);
                        }
                    }
                    // Leaves the switch so the next position object is handled.
                    break;
                // The bottom-of-shelf position uses the same seven-key pattern as the splash
                // position, with SH_BOTTOMADD keys, but only when the check below passes.
                case "ShelfBottom": //书架底部
                    // The scan runs for the "AiXiaoShuo" prefix, or for any other prefix when the
                    // member has no subscription. Because of short-circuit evaluation,
                    // loadMemberInfo is only called for prefixes other than "AiXiaoShuo".
                    if ("AiXiaoShuo".equals(IydLog.getTagPrefix()) || !MemberUtils.loadMemberInfo().subscription) {
                        for (int j = 0; j < switchInfo.length(); j++) {
                            JSONObject switchobject = switchInfo.optJSONObject(j);
                            if (switchobject == null) {
                                // Unlike the splash case, a non-object entry stops the scan, so
                                // entries after it are not read.
                                break;
                            }
                            String status = switchobject.optString("status");
                            String name = switchobject.optString("name");
                            // These two logs show each entry's name and status before it is
                            // tested.
                            IydLog.i("Linqy", "name=" + name);
                            IydLog.i("Linqy", "status=" + status);
                            // Uses the same match, "off" and end-of-scan rules as the splash case,
                            // applied to the SH_BOTTOMADD keys.
                            if (IydLog.getChannelNames().contains(name) && "on".equals(status)) {
                                if ("zhike".equals(name)) {
                                    Prefs.putBoolean(SPKey.SH_BOTTOMADD_ZHIKE, true);
                                    Prefs.putBoolean(SPKey.SH_BOTTOMADD_ADVIEW, false);
                                    Prefs.putBoolean(SPKey.SH_BOTTOMADD_SHENMI, false);
                                    Prefs.putBoolean(SPKey.SH_BOTTOMADD_BAIDU, false);
                                    Prefs.putBoolean(SPKey.SH_BOTTOMADD_GOOGLE, false);
                                    Prefs.putBoolean(SPKey.SH_BOTTOMADD_ONLINE, false);
                                    Prefs.putBoolean(SPKey.SH_BOTTOMADD_TOUTIAO, false);
                                    break;
                                } else if ("adview".equals(name)) {
                                    Prefs.putBoolean(SPKey.SH_BOTTOMADD_ZHIKE, false);
                                    Prefs.putBoolean(SPKey.SH_BOTTOMADD_ADVIEW, true);
                                    Prefs.putBoolean(SPKey.SH_BOTTOMADD_SHENMI, false);
                                    Prefs.putBoolean(SPKey.SH_BOTTOMADD_BAIDU, false);
                                    Prefs.putBoolean(SPKey.SH_BOTTOMADD_GOOGLE, false);
                                    Prefs.putBoolean(SPKey.SH_BOTTOMADD_ONLINE, false);
                                    Prefs.putBoolean(SPKey.SH_BOTTOMADD_TOUTIAO, false);
                                    break;
                                } else if ("shenmi".equals(name)) {
                                    Prefs.putBoolean(SPKey.SH_BOTTOMADD_ZHIKE, false);
                                    Prefs.putBoolean(SPKey.SH_BOTTOMADD_ADVIEW, false);
                                    Prefs.putBoolean(SPKey.SH_BOTTOMADD_SHENMI, true);
                                    Prefs.putBoolean(SPKey.SH_BOTTOMADD_BAIDU, false);
                                    Prefs.putBoolean(SPKey.SH_BOTTOMADD_GOOGLE, false);
                                    Prefs.putBoolean(SPKey.SH_BOTTOMADD_ONLINE, false);
                                    Prefs.putBoolean(SPKey.SH_BOTTOMADD_TOUTIAO, false);
                                    break;
                                } else if ("baidu".equals(name)) {
                                    Prefs.putBoolean(SPKey.SH_BOTTOMADD_ZHIKE, false);
                                    Prefs.putBoolean(SPKey.SH_BOTTOMADD_ADVIEW, false);
                                    Prefs.putBoolean(SPKey.SH_BOTTOMADD_SHENMI, false);
                                    Prefs.putBoolean(SPKey.SH_BOTTOMADD_BAIDU, true);
                                    Prefs.putBoolean(SPKey.SH_BOTTOMADD_GOOGLE, false);
                                    Prefs.putBoolean(SPKey.SH_BOTTOMADD_ONLINE, false);
                                    Prefs.putBoolean(SPKey.SH_BOTTOMADD_TOUTIAO, false);
                                    break;
                                } else if ("google".equals(name)) {
                                    Prefs.putBoolean(SPKey.SH_BOTTOMADD_ZHIKE, false);
                                    Prefs.putBoolean(SPKey.SH_BOTTOMADD_ADVIEW, false);
                                    Prefs.putBoolean(SPKey.SH_BOTTOMADD_SHENMI, false);
                                    Prefs.putBoolean(SPKey.SH_BOTTOMADD_BAIDU, false);
                                    Prefs.putBoolean(SPKey.SH_BOTTOMADD_GOOGLE, true);
                                    Prefs.putBoolean(SPKey.SH_BOTTOMADD_ONLINE, false);
                                    Prefs.putBoolean(SPKey.SH_BOTTOMADD_TOUTIAO, false);
                                    break;
                                } else if ("chinese_online".equals(name)) {
                                    Prefs.putBoolean(SPKey.SH_BOTTOMADD_ZHIKE, false);
                                    Prefs.putBoolean(SPKey.SH_BOTTOMADD_ADVIEW, false);
                                    Prefs.putBoolean(SPKey.SH_BOTTOMADD_SHENMI, false);
                                    Prefs.putBoolean(SPKey.SH_BOTTOMADD_BAIDU, false);
                                    Prefs.putBoolean(SPKey.SH_BOTTOMADD_GOOGLE, false);
                                    Prefs.putBoolean(SPKey.SH_BOTTOMADD_ONLINE, true);
                                    Prefs.putBoolean(SPKey.SH_BOTTOMADD_TOUTIAO, false);
                                    break;
                                } else if ("toutiao".equals(name)) {
                                    Prefs.putBoolean(SPKey.SH_BOTTOMADD_ZHIKE, false);
                                    Prefs.putBoolean(SPKey.SH_BOTTOMADD_ADVIEW, false);
                                    Prefs.putBoolean(SPKey.SH_BOTTOMADD_SHENMI, false);
                                    Prefs.putBoolean(SPKey.SH_BOTTOMADD_BAIDU, false);
                                    Prefs.putBoolean(SPKey.SH_BOTTOMADD_GOOGLE, false);
                                    Prefs.putBoolean(SPKey.SH_BOTTOMADD_ONLINE, false);
                                    Prefs.putBoolean(SPKey.SH_BOTTOMADD_TOUTIAO, true);
                                }
                                break;
                            } else if ("off".equals(status)) {
                                Prefs.putBoolean(SPKey.SH_BOTTOMADD_ZHIKE, false);
                                Prefs.putBoolean(SPKey.SH_BOTTOMADD_ADVIEW, false);
                                Prefs.putBoolean(SPKey.SH_BOTTOMADD_SHENMI, false);
                                Prefs.putBoolean(SPKey.SH_BOTTOMADD_BAIDU, false);
                                Prefs.putBoolean(SPKey.SH_BOTTOMADD_GOOGLE, false);
                                Prefs.putBoolean(SPKey.SH_BOTTOMADD_ONLINE, false);
                                Prefs.putBoolean(SPKey.SH_BOTTOMADD_TOUTIAO, false);
                            }
                        }
                        // This break leaves the switch once the scan is done, so the else branch
                        // is only for the case that fails the check.
                        break;
                    } else {
                        // When the check fails, all seven bottom keys are cleared and the server's
                        // entries are not read at all.
                        Prefs.putBoolean(SPKey.SH_BOTTOMADD_ZHIKE, false);
                        Prefs.putBoolean(SPKey.SH_BOTTOMADD_ADVIEW, false);
                        Prefs.putBoolean(SPKey.SH_BOTTOMADD_SHENMI, false);
                        Prefs.putBoolean(SPKey.SH_BOTTOMADD_BAIDU, false);
                        Prefs.putBoolean(SPKey.SH_BOTTOMADD_GOOGLE, false);
                        Prefs.putBoolean(SPKey.SH_BOTTOMADD_ONLINE, false);
                        Prefs.putBoolean(SPKey.SH_BOTTOMADD_TOUTIAO, false);
                    }
                    break;
                case "ShelfCover1":
                    // Uses the same prefix and subscription check as ShelfBottom, but manages only
                    // SH_COVER_ZHIKE.
                    if ("AiXiaoShuo".equals(IydLog.getTagPrefix()) || !MemberUtils.loadMemberInfo().subscription) {
                        for (int j = 0; j < switchInfo.length(); j++) {
                            JSONObject switchobject = switchInfo.optJSONObject(j);
                            if (switchobject == null) {
                                break;
                            }
                            // the server's status is read for this position
                            String status = switchobject.optString("status");
                            String name = switchobject.optString("name");
                            // The first "on" entry naming a supported channel ends the scan. An
                            // "off" entry before it clears the key.
                            if (IydLog.getChannelNames().contains(name) && "on".equals(status)) {
                                // Only a zhike match writes true. A match on another channel name
                                // still ends the scan without writing, so the key keeps its
                                // previous value.
                                if ("zhike".equals(name)) {
                                    Prefs.putBoolean(SPKey.SH_COVER_ZHIKE, true);
                                }
                                break;
                            } else if ("off".equals(status)) {
                                Prefs.putBoolean(SPKey.SH_COVER_ZHIKE, false);
                            }
                        }
                        break;
                    } else {
                        // Ad-free members outside "AiXiaoShuo" always get this cover slot off.
                        Prefs.putBoolean(SPKey.SH_COVER_ZHIKE, false);
                    }
                    break;
                // Like ShelfCover1, this slot honours the server's status, so an "off" entry
                // before the first match clears the key.
                case "ShelfCover2":
                    // Same check and rules as ShelfCover1, with SH_COVER_ZHIKE2 as the only key.
                    if ("AiXiaoShuo".equals(IydLog.getTagPrefix()) || !MemberUtils.loadMemberInfo().subscription) {
                        for (int j = 0; j < switchInfo.length(); j++) {
                            JSONObject switchobject = switchInfo.optJSONObject(j);
                            if (switchobject == null) {
                                break;
                            }
                            String status = switchobject.optString("status");
                            String name = switchobject.optString("name");
                            if (IydLog.getChannelNames().contains(name) && "on".equals(status)) {
                                if ("zhike".equals(name)) {
                                    Prefs.putBoolean(SPKey.SH_COVER_ZHIKE2, true);
                                }
                                break;
                            } else if ("off".equals(status)) {
                                Prefs.putBoolean(SPKey.SH_COVER_ZHIKE2, false);
                            }
                        }
                        break;
                    } else {
                        // When the check fails, the key is cleared without reading the server's
                        // entries.
                        Prefs.putBoolean(SPKey.SH_COVER_ZHIKE2, false);
                    }
                    break;
                case "ShelfCover3":
                    // Third cover position, with the same check and single-key rules, writing
                    // SH_COVER_ZHIKE3.
                    if ("AiXiaoShuo".equals(IydLog.getTagPrefix()) || !MemberUtils.loadMemberInfo().subscription) {
                        for (int j = 0; j < switchInfo.length(); j++) {
                            JSONObject switchobject = switchInfo.optJSONObject(j);
                            if (switchobject == null) {
                                break;
                            }
                            String status = switchobject.optString("status");
                            String name = switchobject.optString("name");
                            if (IydLog.getChannelNames().contains(name) && "on".equals(status)) {
                                if ("zhike".equals(name)) {
                                    Prefs.putBoolean(SPKey.SH_COVER_ZHIKE3, true);
                                }
                                break;
                            } else if ("off".equals(status)) {
                                Prefs.putBoolean(SPKey.SH_COVER_ZHIKE3, false);
                            }
                        }
                        break;
                    } else {
                        // Cleared when the check fails, as for the other two cover positions.
                        Prefs.putBoolean(SPKey.SH_COVER_ZHIKE3, false);
                    }
                    break;
                // Requested from the server but never acted on. Its switchInfo is not read, so an
                // entry for it changes nothing.
                case "ShelfSidebar":  //书架侧边栏
                    break;
                // The spreadbook positions have no prefix or subscription check, so SH_BOOK_ZHIKE
                // follows the server for every member. Example with channel names [zhike]: entries
                // zhike/off, zhike/on first write false, then true.
                case "spreadbook1":
                    for (int j = 0; j < switchInfo.length(); j++) {
                        JSONObject switchobject = switchInfo.optJSONObject(j);
                        if (switchobject == null) {
                            break;
                        }
                        String status = switchobject.optString("status");
                        String name = switchobject.optString("name");
                        if (IydLog.getChannelNames().contains(name) && "on".equals(status)) {
                            if ("zhike".equals(name)) {
                                Prefs.putBoolean(SPKey.SH_BOOK_ZHIKE, true);
                            }
                            break;
                        } else if ("off".equals(status)) {
                            Prefs.putBoolean(SPKey.SH_BOOK_ZHIKE, false);
                        }
                    }
                    break;
                // Same as spreadbook1, for SH_BOOK_ZHIKE2.
                case "spreadbook2":
                    for (int j = 0; j < switchInfo.length(); j++) {
                        JSONObject switchobject = switchInfo.optJSONObject(j);
                        if (switchobject == null) {
                            break;
                        }
                        String status = switchobject.optString("status");
                        String name = switchobject.optString("name");
                        if (IydLog.getChannelNames().contains(name) && "on".equals(status)) {
                            if ("zhike".equals(name)) {
                                Prefs.putBoolean(SPKey.SH_BOOK_ZHIKE2, true);
                            }
                            break;
                        } else if ("off".equals(status)) {
                            Prefs.putBoolean(SPKey.SH_BOOK_ZHIKE2, false);
                        }
                    }
                    break;
                // Same as spreadbook1, for SH_BOOK_ZHIKE3.
                case "spreadbook3":
                    for (int j = 0; j < switchInfo.length(); j++) {
                        JSONObject switchobject = switchInfo.optJSONObject(j);
                        if (switchobject == null) {
                            break;
                        }
                        String status = switchobject.optString("status");
                        String name = switchobject.optString("name");
                        if (IydLog.getChannelNames().contains(name) && "on".equals(status)) {
                            if ("zhike".equals(name)) {
                                Prefs.putBoolean(SPKey.SH_BOOK_ZHIKE3, true);
                            }
                            break;
                        } else if ("off".equals(status)) {
                            Prefs.putBoolean(SPKey.SH_BOOK_ZHIKE3, false);
                        }
                    }
                    break;
                // The reader interstitial position uses the seven-key pattern with RE_INADD keys,
                // behind the same prefix and subscription check as ShelfBottom.
                case "ReaderInterstitial": //阅读器插屏
                    if ("AiXiaoShuo".equals(IydLog.getTagPrefix()) || !MemberUtils.loadMemberInfo().subscription) {
                        for (int j = 0; j < switchInfo.length(); j++) {
                            JSONObject switchobject = switchInfo.optJSONObject(j);
                            if (switchobject == null) {
                                break;
                            }
                            String status = switchobject.optString("status");
                            String name = switchobject.optString("name");
                            // Same first-match rule as the splash case: the matched source's key
                            // becomes true, the other six false, and a channel name outside the
                            // seven ends the scan without writing.
                            if (IydLog.getChannelNames().contains(name) && "on".equals(status)) {
                                if ("zhike".equals(name)) {
                                    Prefs.putBoolean(SPKey.RE_INADD_ZHIKE, true);
                                    Prefs.putBoolean(SPKey.RE_INADD_ADVIEW, false);
                                    Prefs.putBoolean(SPKey.RE_INADD_SHENMI, false);
                                    Prefs.putBoolean(SPKey.RE_INADD_BAIDU, false);
                                    Prefs.putBoolean(SPKey.RE_INADD_GOOGLE, false);
                                    Prefs.putBoolean(SPKey.RE_INADD_ONLINE, false);
                                    Prefs.putBoolean(SPKey.RE_INADD_TOUTIAO, false);
                                    break;
                                } else if ("adview".equals(name)) {
                                    Prefs.putBoolean(SPKey.RE_INADD_ZHIKE, false);
                                    Prefs.putBoolean(SPKey.RE_INADD_ADVIEW, true);
                                    Prefs.putBoolean(SPKey.RE_INADD_SHENMI, false);
                                    Prefs.putBoolean(SPKey.RE_INADD_BAIDU, false);
                                    Prefs.putBoolean(SPKey.RE_INADD_GOOGLE, false);
                                    Prefs.putBoolean(SPKey.RE_INADD_ONLINE, false);
                                    Prefs.putBoolean(SPKey.RE_INADD_TOUTIAO, false);
                                    break;
                                } else if ("shenmi".equals(name)) {
                                    Prefs.putBoolean(SPKey.RE_INADD_ZHIKE, false);
                                    Prefs.putBoolean(SPKey.RE_INADD_ADVIEW, false);
                                    Prefs.putBoolean(SPKey.RE_INADD_SHENMI, true);
                                    Prefs.putBoolean(SPKey.RE_INADD_BAIDU, false);
                                    Prefs.putBoolean(SPKey.RE_INADD_GOOGLE, false);
                                    Prefs.putBoolean(SPKey.RE_INADD_ONLINE, false);
                                    Prefs.putBoolean(SPKey.RE_INADD_TOUTIAO, false);
                                    break;
                                } else if ("baidu".equals(name)) {
                                    Prefs.putBoolean(SPKey.RE_INADD_ZHIKE, false);
                                    Prefs.putBoolean(SPKey.RE_INADD_ADVIEW, false);
                                    Prefs.putBoolean(SPKey.RE_INADD_SHENMI, false);
                                    Prefs.putBoolean(SPKey.RE_INADD_BAIDU, true);
                                    Prefs.putBoolean(SPKey.RE_INADD_GOOGLE, false);
                                    Prefs.putBoolean(SPKey.RE_INADD_ONLINE, false);
                                    Prefs.putBoolean(SPKey.RE_INADD_TOUTIAO, false);
                                    break;
                                } else if ("google".equals(name)) {
                                    Prefs.putBoolean(SPKey.RE_INADD_ZHIKE, false);
                                    Prefs.putBoolean(SPKey.RE_INADD_ADVIEW, false);
                                    Prefs.putBoolean(SPKey.RE_INADD_SHENMI, false);
                                    Prefs.putBoolean(SPKey.RE_INADD_BAIDU, false);
                                    Prefs.putBoolean(SPKey.RE_INADD_GOOGLE, true);
                                    Prefs.putBoolean(SPKey.RE_INADD_ONLINE, false);
                                    Prefs.putBoolean(SPKey.RE_INADD_TOUTIAO, false);
                                    break;
                                } else if ("chinese_online".equals(name)) {
                                    Prefs.putBoolean(SPKey.RE_INADD_ZHIKE, false);
                                    Prefs.putBoolean(SPKey.RE_INADD_ADVIEW, false);
                                    Prefs.putBoolean(SPKey.RE_INADD_SHENMI, false);
                                    Prefs.putBoolean(SPKey.RE_INADD_BAIDU, false);
                                    Prefs.putBoolean(SPKey.RE_INADD_GOOGLE, false);
                                    Prefs.putBoolean(SPKey.RE_INADD_ONLINE, true);
                                    Prefs.putBoolean(SPKey.RE_INADD_TOUTIAO, false);
                                    break;
                                } else if ("toutiao".equals(name)) {
                                    Prefs.putBoolean(SPKey.RE_INADD_ZHIKE, false);
                                    Prefs.putBoolean(SPKey.RE_INADD_ADVIEW, false);
                                    Prefs.putBoolean(SPKey.RE_INADD_SHENMI, false);
                                    Prefs.putBoolean(SPKey.RE_INADD_BAIDU, false);
                                    Prefs.putBoolean(SPKey.RE_INADD_GOOGLE, false);
                                    Prefs.putBoolean(SPKey.RE_INADD_ONLINE, false);
                                    Prefs.putBoolean(SPKey.RE_INADD_TOUTIAO, true);
                                }
                                break;
                            } else if ("off".equals(status)) {
                                Prefs.putBoolean(SPKey.RE_INADD_ZHIKE, false);
                                Prefs.putBoolean(SPKey.RE_INADD_ADVIEW, false);
                                Prefs.putBoolean(SPKey.RE_INADD_SHENMI, false);
                                Prefs.putBoolean(SPKey.RE_INADD_BAIDU, false);
                                Prefs.putBoolean(SPKey.RE_INADD_GOOGLE, false);
                                Prefs.putBoolean(SPKey.RE_INADD_ONLINE, false);
                                Prefs.putBoolean(SPKey.RE_INADD_TOUTIAO, false);
                            }
                        }
                        break;
                    } else {
                        // When the check fails, all seven interstitial keys are cleared.
                        Prefs.putBoolean(SPKey.RE_INADD_ZHIKE, false);
                        Prefs.putBoolean(SPKey.RE_INADD_ADVIEW, false);
                        Prefs.putBoolean(SPKey.RE_INADD_SHENMI, false);
                        Prefs.putBoolean(SPKey.RE_INADD_BAIDU, false);
                        Prefs.putBoolean(SPKey.RE_INADD_GOOGLE, false);
                        Prefs.putBoolean(SPKey.RE_INADD_ONLINE, false);
                        Prefs.putBoolean(SPKey.RE_INADD_TOUTIAO, false);
                    }
                    break;
                // The reader bottom position uses the same seven-key pattern with RE_BOTTOMADD
                // keys and the same check. It logs which branch was taken for zhike, adview,
                // shenmi and "off".
                case "ReaderBottom":
                    if ("AiXiaoShuo".equals(IydLog.getTagPrefix()) || !MemberUtils.loadMemberInfo().subscription) {
                        for (int j = 0; j < switchInfo.length(); j++) {
                            JSONObject switchobject = switchInfo.optJSONObject(j);
                            if (switchobject == null) {
                                break;
                            }
                            String status = switchobject.optString("status");
                            String name = switchobject.optString("name");
                            // A match writes one true key and six false keys, then ends the scan
                            // as in the other seven-key cases.
                            if (IydLog.getChannelNames().contains(name) && "on".equals(status)) {
                                if ("zhike".equals(name)) {
                                    IydLog.i("Linqy", "zhike");
                                    Prefs.putBoolean(SPKey.RE_BOTTOMADD_ZHIKE, true);
                                    Prefs.putBoolean(SPKey.RE_BOTTOMADD_ADVIEW, false);
                                    Prefs.putBoolean(SPKey.RE_BOTTOMADD_SHENMI, false);
                                    Prefs.putBoolean(SPKey.RE_BOTTOMADD_BAIDU, false);
                                    Prefs.putBoolean(SPKey.RE_BOTTOMADD_GOOGLE, false);
                                    Prefs.putBoolean(SPKey.RE_BOTTOMADD_ONLINE, false);
                                    Prefs.putBoolean(SPKey.RE_BOTTOMADD_TOUTIAO, false);
                                    break;
                                } else if ("adview".equals(name)) {
                                    IydLog.i("Linqy", "adview");
                                    Prefs.putBoolean(SPKey.RE_BOTTOMADD_ZHIKE, false);
                                    Prefs.putBoolean(SPKey.RE_BOTTOMADD_ADVIEW, true);
                                    Prefs.putBoolean(SPKey.RE_BOTTOMADD_SHENMI, false);
                                    Prefs.putBoolean(SPKey.RE_BOTTOMADD_BAIDU, false);
                                    Prefs.putBoolean(SPKey.RE_BOTTOMADD_GOOGLE, false);
                                    Prefs.putBoolean(SPKey.RE_BOTTOMADD_ONLINE, false);
                                    Prefs.putBoolean(SPKey.RE_BOTTOMADD_TOUTIAO, false);
                                    break;
                                } else if ("shenmi".equals(name)) {
                                    IydLog.i("Linqy", "shenmi");
                                    Prefs.putBoolean(SPKey.RE_BOTTOMADD_ZHIKE, false);
                                    Prefs.putBoolean(SPKey.RE_BOTTOMADD_ADVIEW, false);
                                    Prefs.putBoolean(SPKey.RE_BOTTOMADD_SHENMI, true);
                                    Prefs.putBoolean(SPKey.RE_BOTTOMADD_BAIDU, false);
                                    Prefs.putBoolean(SPKey.RE_BOTTOMADD_GOOGLE, false);
                                    Prefs.putBoolean(SPKey.RE_BOTTOMADD_ONLINE, false);
                                    Prefs.putBoolean(SPKey.RE_BOTTOMADD_TOUTIAO, false);
                                    break;
                                } else if ("baidu".equals(name)) {
                                    Prefs.putBoolean(SPKey.RE_BOTTOMADD_ZHIKE, false);
                                    Prefs.putBoolean(SPKey.RE_BOTTOMADD_ADVIEW, false);
                                    Prefs.putBoolean(SPKey.RE_BOTTOMADD_SHENMI, false);
                                    Prefs.putBoolean(SPKey.RE_BOTTOMADD_BAIDU, true);
                                    Prefs.putBoolean(SPKey.RE_BOTTOMADD_GOOGLE, false);
                                    Prefs.putBoolean(SPKey.RE_BOTTOMADD_ONLINE, false);
                                    Prefs.putBoolean(SPKey.RE_BOTTOMADD_TOUTIAO, false);
                                    break;
                                } else if ("google".equals(name)) {
                                    Prefs.putBoolean(SPKey.RE_BOTTOMADD_ZHIKE, false);
                                    Prefs.putBoolean(SPKey.RE_BOTTOMADD_ADVIEW, false);
                                    Prefs.putBoolean(SPKey.RE_BOTTOMADD_SHENMI, false);
                                    Prefs.putBoolean(SPKey.RE_BOTTOMADD_BAIDU, false);
                                    Prefs.putBoolean(SPKey.RE_BOTTOMADD_GOOGLE, true);
                                    Prefs.putBoolean(SPKey.RE_BOTTOMADD_ONLINE, false);
                                    Prefs.putBoolean(SPKey.RE_BOTTOMADD_TOUTIAO, false);
                                    break;
                                } else if ("chinese_online".equals(name)) {
                                    Prefs.putBoolean(SPKey.RE_BOTTOMADD_ZHIKE, false);
                                    Prefs.putBoolean(SPKey.RE_BOTTOMADD_ADVIEW, false);
                                    Prefs.putBoolean(SPKey.RE_BOTTOMADD_SHENMI, false);
                                    Prefs.putBoolean(SPKey.RE_BOTTOMADD_BAIDU, false);
                                    Prefs.putBoolean(SPKey.RE_BOTTOMADD_GOOGLE, false);
                                    Prefs.putBoolean(SPKey.RE_BOTTOMADD_ONLINE, true);
                                    Prefs.putBoolean(SPKey.RE_BOTTOMADD_TOUTIAO, false);
                                    break;
                                } else if ("toutiao".equals(name)) {
                                    Prefs.putBoolean(SPKey.RE_BOTTOMADD_ZHIKE, false);
                                    Prefs.putBoolean(SPKey.RE_BOTTOMADD_ADVIEW, false);
                                    Prefs.putBoolean(SPKey.RE_BOTTOMADD_SHENMI, false);
                                    Prefs.putBoolean(SPKey.RE_BOTTOMADD_BAIDU, false);
                                    Prefs.putBoolean(SPKey.RE_BOTTOMADD_GOOGLE, false);
                                    Prefs.putBoolean(SPKey.RE_BOTTOMADD_ONLINE, false);
                                    Prefs.putBoolean(SPKey.RE_BOTTOMADD_TOUTIAO, true);
                                }
                                break;
                            } else if ("off".equals(status)) {
                                // The log line only marks that the "off" branch was taken. The
                                // clearing that follows works as in the other positions.
                                IydLog.i("Linqy", "开关是off5");
                                Prefs.putBoolean(SPKey.RE_BOTTOMADD_ZHIKE, false);
                                Prefs.putBoolean(SPKey.RE_BOTTOMADD_ADVIEW, false);
                                Prefs.putBoolean(SPKey.RE_BOTTOMADD_SHENMI, false);
                                Prefs.putBoolean(SPKey.RE_BOTTOMADD_BAIDU, false);
                                Prefs.putBoolean(SPKey.RE_BOTTOMADD_GOOGLE, false);
                                Prefs.putBoolean(SPKey.RE_BOTTOMADD_ONLINE, false);
                                Prefs.putBoolean(SPKey.RE_BOTTOMADD_TOUTIAO, false);
                            }
                        }
                        break;
                    } else {
                        // When the check fails, all seven reader bottom keys are cleared.
                        Prefs.putBoolean(SPKey.RE_BOTTOMADD_ZHIKE, false);
                        Prefs.putBoolean(SPKey.RE_BOTTOMADD_ADVIEW, false);
                        Prefs.putBoolean(SPKey.RE_BOTTOMADD_SHENMI, false);
                        Prefs.putBoolean(SPKey.RE_BOTTOMADD_BAIDU, false);
                        Prefs.putBoolean(SPKey.RE_BOTTOMADD_GOOGLE, false);
                        Prefs.putBoolean(SPKey.RE_BOTTOMADD_ONLINE, false);
                        Prefs.putBoolean(SPKey.RE_BOTTOMADD_TOUTIAO, false);
                    }
                    break;
                // The sign-in entry position has no subscription check and only one key,
                // SIGN_ZHIKE, which only a zhike match sets to true.
                case "SignInEnter": //签到入口
                    for (int j = 0; j < switchInfo.length(); j++) {
                        JSONObject switchobject = switchInfo.optJSONObject(j);
                        if (switchobject == null) {
                            break;
                        }
                        String status = switchobject.optString("status");
                        String name = switchobject.optString("name");
                        if (IydLog.getChannelNames().contains(name) && "on".equals(status)) {
                            if ("zhike".equals(name)) {
                                Prefs.putBoolean(SPKey.SIGN_ZHIKE, true);
                            }
                            break;
                        } else if ("off".equals(status)) {
                            Prefs.putBoolean(SPKey.SIGN_ZHIKE, false);
                        }
                    }
                    break;
                // Single-key position with no subscription check, writing SHARE_ORDER_ZHIKE.
                case "ShareOrders": //分享订单
                    for (int j = 0; j < switchInfo.length(); j++) {
                        JSONObject switchobject = switchInfo.optJSONObject(j);
                        if (switchobject == null) {
                            break;
                        }
                        String status = switchobject.optString("status");
                        String name = switchobject.optString("name");
                        if (IydLog.getChannelNames().contains(name) && "on".equals(status)) {
                            if ("zhike".equals(name)) {
                                Prefs.putBoolean(SPKey.SHARE_ORDER_ZHIKE, true);
                            }
                            break;
                        } else if ("off".equals(status)) {
                            Prefs.putBoolean(SPKey.SHARE_ORDER_ZHIKE, false);
                        }
                    }
                    break;
                // Single-key position with no subscription check, writing JINGXUAN_BANNER_ZHIKE.
                case "JingXuanBanner": //精选banner
                    for (int j = 0; j < switchInfo.length(); j++) {
                        JSONObject switchobject = switchInfo.optJSONObject(j);
                        if (switchobject == null) {
                            break;
                        }
                        String status = switchobject.optString("status");
                        String name = switchobject.optString("name");
                        if (IydLog.getChannelNames().contains(name) && "on".equals(status)) {
                            if ("zhike".equals(name)) {
                                Prefs.putBoolean(SPKey.JINGXUAN_BANNER_ZHIKE, true);
                            }
                            break;
                        } else if ("off".equals(status)) {
                            Prefs.putBoolean(SPKey.JINGXUAN_BANNER_ZHIKE, false);
                        }
                    }
                    break;
                // Single-key position with no subscription check, writing GAME_BANNER_ZHIKE.
                case "GameBanner": //游戏页面广告位
                    for (int j = 0; j < switchInfo.length(); j++) {
                        JSONObject switchobject = switchInfo.optJSONObject(j);
                        if (switchobject == null) {
                            break;
                        }
                        String status = switchobject.optString("status");
                        String name = switchobject.optString("name");
                        if (IydLog.getChannelNames().contains(name) && "on".equals(status)) {
                            if ("zhike".equals(name)) {
                                Prefs.putBoolean(SPKey.GAME_BANNER_ZHIKE, true);
                            }
                            break;
                        } else if ("off".equals(status)) {
                            Prefs.putBoolean(SPKey.GAME_BANNER_ZHIKE, false);
                        }
                    }
                    break;
                // Single-key position with no subscription check, writing
                // APPLICATION_BANNER_ZHIKE.
                case "ApplicationBanner":
                    for (int j = 0; j < switchInfo.length(); j++) {
                        JSONObject switchobject = switchInfo.optJSONObject(j);
                        if (switchobject == null) {
                            break;
                        }
                        String status = switchobject.optString("status");
                        String name = switchobject.optString("name");
                        if (IydLog.getChannelNames().contains(name) && "on".equals(status)) {
                            if ("zhike".equals(name)) {
                                Prefs.putBoolean(SPKey.APPLICATION_BANNER_ZHIKE, true);
                            }
                            break;
                        } else if ("off".equals(status)) {
                            Prefs.putBoolean(SPKey.APPLICATION_BANNER_ZHIKE, false);
                        }
                    }
                    break;
                // Here the preference key has the same name as the position string,
                // ServeiceBuyStringAd. The single-key rules apply.
                case "ServeiceBuyStringAd":
                    for (int j = 0; j < switchInfo.length(); j++) {
                        JSONObject switchobject = switchInfo.optJSONObject(j);
                        if (switchobject == null) {
                            break;
                        }
                        String status = switchobject.optString("status");
                        String name = switchobject.optString("name");
                        if (IydLog.getChannelNames().contains(name) && "on".equals(status)) {
                            if ("zhike".equals(name)) {
                                Prefs.putBoolean(SPKey.ServeiceBuyStringAd, true);
                            }
                            break;
                        } else if ("off".equals(status)) {
                            Prefs.putBoolean(SPKey.ServeiceBuyStringAd, false);
                        }
                    }
                    break;
                // Key named the same as the position. A zhike match writes true, an "off" entry
                // seen first writes false.
                case "UCRechargeBannerAd":
                    for (int j = 0; j < switchInfo.length(); j++) {
                        JSONObject switchobject = switchInfo.optJSONObject(j);
                        if (switchobject == null) {
                            break;
                        }
                        String status = switchobject.optString("status");
                        String name = switchobject.optString("name");
                        if (IydLog.getChannelNames().contains(name) && "on".equals(status)) {
                            if ("zhike".equals(name)) {
                                Prefs.putBoolean(SPKey.UCRechargeBannerAd, true);
                            }
                            break;
                        } else if ("off".equals(status)) {
                            Prefs.putBoolean(SPKey.UCRechargeBannerAd, false);
                        }
                    }
                    break;
                // Key named the same as the position, with the single-key rules and no
                // subscription check.
                case "UCRechargeStringAd":
                    for (int j = 0; j < switchInfo.length(); j++) {
                        JSONObject switchobject = switchInfo.optJSONObject(j);
                        if (switchobject == null) {
                            break;
                        }
                        String status = switchobject.optString("status");
                        String name = switchobject.optString("name");
                        if (IydLog.getChannelNames().contains(name) && "on".equals(status)) {
                            if ("zhike".equals(name)) {
                                Prefs.putBoolean(SPKey.UCRechargeStringAd, true);
                            }
                            break;
                        } else if ("off".equals(status)) {
                            Prefs.putBoolean(SPKey.UCRechargeStringAd, false);
                        }
                    }
                    break;
                // Key named the same as the position. A match on a channel name other than zhike
                // ends the scan and leaves the key as it was.
                case "QuickRechargeBannerAd":        //快捷充值广告位
                    for (int j = 0; j < switchInfo.length(); j++) {
                        JSONObject switchobject = switchInfo.optJSONObject(j);
                        if (switchobject == null) {
                            break;
                        }
                        String status = switchobject.optString("status");
                        String name = switchobject.optString("name");
                        if (IydLog.getChannelNames().contains(name) && "on".equals(status)) {
                            if ("zhike".equals(name)) {
                                Prefs.putBoolean(SPKey.QuickRechargeBannerAd, true);
                            }
                            break;
                        } else if ("off".equals(status)) {
                            Prefs.putBoolean(SPKey.QuickRechargeBannerAd, false);
                        }
                    }
                    break;
                // Key named the same as the position, with the single-key rules.
                case "QuickRechargeStringAd":
                    for (int j = 0; j < switchInfo.length(); j++) {
                        JSONObject switchobject = switchInfo.optJSONObject(j);
                        if (switchobject == null) {
                            break;
                        }
                        String status = switchobject.optString("status");
                        String name = switchobject.optString("name");
                        if (IydLog.getChannelNames().contains(name) && "on".equals(status)) {
                            if ("zhike".equals(name)) {
                                Prefs.putBoolean(SPKey.QuickRechargeStringAd, true);
                            }
                            break;
                        } else if ("off".equals(status)) {
                            Prefs.putBoolean(SPKey.QuickRechargeStringAd, false);
                        }
                    }
                    break;
                // The position name and the key name differ here: ShelfTop writes
                // SH_BANNER1_ZHIKE.
                case "ShelfTop": //书架顶部
                    for (int j = 0; j < switchInfo.length(); j++) {
                        JSONObject switchobject = switchInfo.optJSONObject(j);
                        if (switchobject == null) {
                            break;
                        }
                        String status = switchobject.optString("status");
                        String name = switchobject.optString("name");
                        if (IydLog.getChannelNames().contains(name) && "on".equals(status)) {
                            if ("zhike".equals(name)) {
                                Prefs.putBoolean(SPKey.SH_BANNER1_ZHIKE, true);
                            }
                            break;
                        } else if ("off".equals(status)) {
                            Prefs.putBoolean(SPKey.SH_BANNER1_ZHIKE, false);
                        }
                    }
                    break;
                // ShelfTopMini writes SH_BANNER_ZHIKE, the key without the 1, so the two are easy
                // to swap by mistake.
                case "ShelfTopMini": //书架顶部mini
                    for (int j = 0; j < switchInfo.length(); j++) {
                        JSONObject switchobject = switchInfo.optJSONObject(j);
                        if (switchobject == null) {
                            break;
                        }
                        String status = switchobject.optString("status");
                        String name = switchobject.optString("name");
                        if (IydLog.getChannelNames().contains(name) && "on".equals(status)) {
                            if ("zhike".equals(name)) {
                                Prefs.putBoolean(SPKey.SH_BANNER_ZHIKE, true);
                            }
                            break;
                        } else if ("off".equals(status)) {
                            Prefs.putBoolean(SPKey.SH_BANNER_ZHIKE, false);
                        }
                    }
                    break;
                // Single-key position writing COUPON_BANNER_ZHIKE, with no subscription check.
                case "coupon_banner_ad":
                    for (int j = 0; j < switchInfo.length(); j++) {
                        JSONObject switchobject = switchInfo.optJSONObject(j);
                        if (switchobject == null) {
                            // As in the splash case, a non-object entry is skipped and the scan
                            // goes on, where most single-key positions stop instead.
                            continue;
                        }
                        String status = switchobject.optString("status");
                        String name = switchobject.optString("name");
                        if (IydLog.getChannelNames().contains(name) && "on".equals(status)) {
                            if ("zhike".equals(name)) {
                                Prefs.putBoolean(SPKey.COUPON_BANNER_ZHIKE, true);
                            }
                            break;
                        } else if ("off".equals(status)) {
                            Prefs.putBoolean(SPKey.COUPON_BANNER_ZHIKE, false);
                        }
                    }
                    break;
            }
        }
    }
}
