/*
 * Reacts to a successful login by resetting state for the new user and posting follow-up events.
 * It announces the user change and starts the push service. When the event asks for it, it wipes
 * the local book, bookmark, classification and sync tables and the user directory. It then resets
 * the shelf, writes the user id to a file, requests membership and profile refreshes, posts a sync
 * when the cloud option allows it, and sets up statistics for the user.
 */
package com.belderix.iyd.pellevex.user;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.velvinor.push.IydPushService;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.event.g.ShelfCancelEvent;
import com.belderix.iydcore.event.g.ShelfStateEvent;
import com.belderix.iydcore.event.d.ResetEvent;
import com.belderix.iydcore.event.sync.EventCode;
import com.belderix.iydcore.event.sync.EventWrapper;
import com.belderix.iydcore.event.user.LoginEvent;
import com.belderix.iydcore.event.user.UserInfoEvent;
import com.belderix.iydcore.event.user.UserInfoRequestEvent;
import com.belderix.iydcore.event.account.UserChangeEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.event.AppStateEvent;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StatisticsHelper;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;
import java.io.IOException;

/**
 * 用户变更后的处理
 */
public class UserChangeAction extends BaseAction {

    public UserChangeAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(LoginEvent event) {
        if (event.isSuccess() && !TextUtils.isEmpty(event.userId)) {

            try {
                // Any error from logging is swallowed so it cannot stop the rest of the login
                // handling.
                IydLog.logWtf(event.userId);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            UserChangeEvent userChangeEvent = new UserChangeEvent(event.userId);
            mEventBus.post(userChangeEvent);

            IydPushService.startPushService(mIydApp);

            // 清除数据
            if (event.clearData) {
                ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK).deleteAllData();
                ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOKMARK).deleteAllData();
                ((IydVenusApp) mIydApp).getDataManager().getData(DataType.CLASSIFICATION).deleteAllData();
                ((IydVenusApp) mIydApp).getDataManager().getData(DataType.SYNC_BOOK).deleteAllData();
                ((IydVenusApp) mIydApp).getDataManager().getData(DataType.SYNC_BOOKMARK).deleteAllData();
                ((IydVenusApp) mIydApp).getDataManager().getData(DataType.SYNC_SORT).deleteAllData();


                // A failed directory delete is only printed, and the reset goes on.
                try {
                    org.zeroturnaround.zip.commons.FileUtils.deleteDirectory(new File(
                            StoragePaths.getUserDir()));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                Prefs.putInt(SPKey.SYNC140_VERSION, 0);
                Prefs.putInt(SPKey.SYNC153_VERSION, 0);
                Prefs.putInt(SPKey.SYNC177_VERSION, 0);
                Prefs.putInt(SPKey.SYNC147_VERSION, 0);
                IydBaseApplication.dataCleared = true;
                Prefs.putInt(SPKey.BUILT_BOOK_VERSION, 0);
                Prefs.putInt(SPKey.ENTRY_BOY_GIRL_CHANNEL, -1);

                mEventBus.post(new ShelfStateEvent());
            }
            // Posted on every login whether or not data was cleared, while ShelfStateEvent above
            // follows only a wipe.
            mEventBus.post(new ShelfCancelEvent());

            ResetEvent resetEvent = new ResetEvent();
            mEventBus.post(resetEvent);

            // Written after the wipe so the directory deletion above cannot remove it.
            FileUtil.writeStringToFile(event.userId, StoragePaths.getUserDir() + "userId");

            Log.d("user_trace", "UserChangeEvent");
            // MemberVerifyAction handles UserInfoRequestEvent and checks membership when the event
            // succeeds and carries a user id.
            mEventBus.post(new UserInfoRequestEvent(event.userId));
            mEventBus.post(new UserInfoEvent());
            // A sync is posted only for option auto with any network, or option wifi on a wifi
            // connection; any other value posts nothing. Example: option wifi on mobile data posts
            // no sync.
            String cloudOption = Prefs.getString(SPKey.CLOUD_OPTION, "auto");
            if (cloudOption.equals("auto")) {
                if (NetworkUtils.isNetworkAvailable(mIydApp)) {
                    mEventBus.post(new EventWrapper(new EventCode()));
                }
            } else if (cloudOption.equals("wifi")) {
                if (NetworkUtils.isWifi(mIydApp)) {
                    mEventBus.post(new EventWrapper(new EventCode()));
                }
            }

            mEventBus.post(new AppStateEvent(event.userId));
            StatisticsHelper.initStatistics(mIydApp, event.userId);
        }
    }

}
