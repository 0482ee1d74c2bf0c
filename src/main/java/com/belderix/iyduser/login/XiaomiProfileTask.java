/*
 * Fetches the profile after authorization and copies the nickname and icon from its data object
 * into the shared loginInfo. Only a null body posts NotifyProfileFailure. A successful parse posts
 * nothing, so success reaches the callback through the open-id task instead.
 */
package com.belderix.iyduser.login;

import android.accounts.OperationCanceledException;
import android.os.AsyncTask;

import com.belderix.iydtools.utils.IydLog;
import com.xiaomi.account.openauth.XMAuthericationException;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class XiaomiProfileTask extends AsyncTask<Void, Void, String> {

    final XiaomiLogin login;

    XiaomiProfileTask(XiaomiLogin login) {
        this.login = login;
    }

    @Override
    protected String doInBackground(Void... params) {
        String res = null;
        try {
            // Caught exceptions leave res null, which onPostExecute treats as failure.
            res = login.profileFuture.getResult();
            IydLog.d("xxll222", res);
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
                // A JSON error here is only printed, so fields not yet read keep their old values
                // and no notification is posted.
                JSONObject object = (new JSONObject(jsonString)).getJSONObject("data");
                IydLog.d("xxll666", object.toString());
                login.loginInfo.nickname = object.getString("miliaoNick");
                login.loginInfo.figureUrl = object.getString("miliaoIcon");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            login.activity.getMainHandler().post(new NotifyProfileFailure(this));
        }
    }
}
