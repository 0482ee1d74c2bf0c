package com.belderix.iydpay.paymgr.dialog;

import android.content.Context;

import com.belderix.iydtools.utils.IydLog;

public class ResourceIdResolver {

    String mPackageName = null;

    public ResourceIdResolver(Context context) {
        mPackageName = context.getPackageName();
    }

    public int getStyleId(String sTr) {
        return getResourceId("style", sTr);
    }

    /**
     * Reads the id from the app's generated R class by reflection. Any failure (missing class or
     * field) returns 0, which callers treat as "not found".
     */
    private int getResourceId(String sType, String sTr) {
        try {
            return Class.forName(mPackageName + ".R$" + sType)
                    .getField(sTr).getInt(sTr);
        } catch (Exception e) {

            IydLog.e("missing:R." + sType + "." + sTr);
        }

        return 0;

    }

}
