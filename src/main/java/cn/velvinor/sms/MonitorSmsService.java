package cn.velvinor.sms;

import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

import com.belderix.iydcore.event.web.SmsCodeEvent;
import com.belderix.iydtools.app.IydBaseService;
import com.belderix.iydtools.utils.IydLog;

import org.json.JSONObject;

/**
 * Watches the SMS inbox while a pop-up web page waits for a verification code: started by
 * StartMonitorSmsServiceAction, stopped when the pop-up page closes (StopMonitorSmsServiceAction).
 * Every message that arrives in the meantime goes to the web page as an SmsCodeEvent with the
 * sender and the text; the page's script picks the code out of it.
 */
public class MonitorSmsService extends IydBaseService {

    private static final Uri SMS_URI = Uri.parse("content://sms/");
    private static final Uri SMS_INBOX_URI = Uri.parse("content://sms/inbox");

    private ContentObserver smsObserver;
    /** Only messages received after the service started are passed on. */
    private long startTime;
    private long lastSmsId = -1;

    @Override
    public void onCreate() {
        super.onCreate();
        startTime = System.currentTimeMillis();
        smsObserver = new SmsObserver(this);
        try {
            getContentResolver().registerContentObserver(SMS_URI, true, smsObserver);
        } catch (Exception e) {
            // Without permission to read messages there is nothing to watch.
            IydLog.e("MonitorSmsService", "register observer failed: " + e);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        if (smsObserver != null) {
            getContentResolver().unregisterContentObserver(smsObserver);
            smsObserver = null;
        }
        super.onDestroy();
    }

    /**
     * Reads the newest inbox message and posts it once, if it came after the service started.
     */
    final synchronized void checkNewSms() {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(SMS_INBOX_URI,
                    new String[]{"_id", "address", "body", "date"}, "date >= ?",
                    new String[]{String.valueOf(startTime)}, "date desc");
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            long id = cursor.getLong(0);
            String number = cursor.getString(1);
            String msg = cursor.getString(2);
            if (id == lastSmsId || TextUtils.isEmpty(msg)) {
                return;
            }
            lastSmsId = id;
            JSONObject content = new JSONObject();
            content.put("number", number == null ? "" : number);
            content.put("msg", msg);
            mEvent.post(new SmsCodeEvent(content.toString()));
        } catch (Exception e) {
            IydLog.e("MonitorSmsService", "read sms failed: " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static class SmsObserver extends ContentObserver {

        final MonitorSmsService service;

        SmsObserver(MonitorSmsService service) {
            super(service.mHandler);
            this.service = service;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            service.checkNewSms();
        }
    }
}
