/*
 * Fetches the open id once authorization has finished. doInBackground blocks on XiaomiLogin's
 * openIdFuture. onPostExecute runs on the UI thread, stores the id and the action tag in the
 * shared loginInfo, then posts a success or failure notification to the main handler.
 */
package com.belderix.iyduser.login;

import android.accounts.OperationCanceledException;
import android.os.AsyncTask;

import com.belderix.iydtools.utils.IydLog;
import com.xiaomi.account.openauth.XMAuthericationException;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class XiaomiOpenIdTask extends AsyncTask<Void, Void, String> {

    final XiaomiLogin login;

    XiaomiOpenIdTask(XiaomiLogin login) {
        this.login = login;
    }

    @Override
    protected String doInBackground(Void... params) {
        String res = null;
        try {
            // Any of the three caught exceptions leaves res null, and onPostExecute reports that
            // as failure.
            res = login.openIdFuture.getResult();
            IydLog.d("xxll333", res);
        } catch (OperationCanceledException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XMAuthericationException e) {
            e.printStackTrace();
        }
        return res;
    }

    @Override
    protected void onPostExecute(String jsonString) {
        if (jsonString != null) {
            try {
                // Expects the id under data.openId; a parse error is printed and then reported as a
                // failure.
                JSONObject object = (new JSONObject(jsonString)).getJSONObject("data");
                IydLog.d("xxll5555", object.toString());
                login.loginInfo.openId = object.getString("openId");
                login.loginInfo.action = "xiaomi.action";
                // Success is reported only here, so the result reaches the callback as soon as the
                // open id is stored, whether or not the profile task has filled nickname and
                // figureUrl yet.
                login.activity.getMainHandler().post(new NotifyOpenIdSuccess(this));
            } catch (JSONException e) {
                e.printStackTrace();
                login.activity.getMainHandler().post(new NotifyOpenIdFailure(this));
            }
        } else {
            login.activity.getMainHandler().post(new NotifyOpenIdFailure(this));
        }
    }
}
