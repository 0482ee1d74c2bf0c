/*
 * Handles broadcasts whose data is a package URI by checking the package name against the entries
 * stored in the packageNamesAndappId preferences and reporting an install through JFQTask for each
 * match. The preferences hold a count under length, with indexed keys packageName_i and appId_i
 * for each entry.
 */
package com.belderix.iydcore.jfq;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.belderix.iydtools.app.IydBaseApplication;

public class JFQReceiver extends BroadcastReceiver {

    public JFQReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("download","广播接受包是否安装" +context+" " +intent.getDataString());
        String data = intent.getDataString();
        if (!TextUtils.isEmpty(data)) {
            // Strips the package: scheme prefix, e.g. package:com.example.app yields
            // com.example.app.
            int length = "package:".length();
            String packageName = data.substring(length);
            Log.i("download","packageName是否有数据 " +packageName);
            SharedPreferences sp = context.getSharedPreferences("packageNamesAndappId", Context.MODE_PRIVATE);
            // A missing or zero count means no apps are tracked, so nothing is reported.
            if (sp.getInt("length", -1) != -1 && sp.getInt("length",-1) > 0) {
                Log.i("download","sp是否有数据 " +sp.getInt("length",-1));
                for (int i = 0; i < sp.getInt("length",-1); i++) {
                    Log.i("download","sp是否有数据 " +sp.getInt("length",-1));
                    Log.i("download","bao是否有数据0: " +sp.getString("packageName_" + i, null));
                    if(packageName.equals(sp.getString("packageName_"+i, null))){
                        JFQData jfqData = new JFQData();
                        jfqData.appId = sp.getString("appId_" + i, null);
                        jfqData.packageName = sp.getString("packageName_" + i, null);
                        Log.i("download","data是否有数据 " +jfqData.appId +" " +jfqData.packageName);
                        // The application context must be an IydBaseApplication or the cast
                        // throws; reportInstall still confirms the package is installed before
                        // sending.
                        new JFQTask(jfqData,context).reportInstall((IydBaseApplication)context.getApplicationContext(),context.getClass());
                    }
                }
            }
        }
    }
}
