/*
 * Finds resource ids by name through reflection on the generated R class, returning 0 on any
 * failure.
 */
package com.belderix.iydpay.paymgr.dialog;

import android.content.Context;

import com.belderix.iydtools.utils.IydLog;

public class ResourceIdResolver {

    String mPackageName = null;

    public ResourceIdResolver(Context context) {
        mPackageName = context.getPackageName();
    }

    public int getStyleId(String name) {
        return getResourceId("style", name);
    }

    private int getResourceId(String type, String name) {
        try {
            // Reads the static field R$<type>.<name> under the context's package name; getInt
            // ignores its argument for static fields.
            return Class.forName(mPackageName + ".R$" + type)
                    .getField(name).getInt(name);
        } catch (Exception e) {

            IydLog.e("missing:R." + type + "." + name);
        }

        return 0;

    }

}
