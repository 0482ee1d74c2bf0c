// Stand-in for the sdk.plugin.core SecurityHelper (not served by any registry): no plugin SDK is present, so init keeps nothing and the back key just closes the screen it came from.
package sdk.plugin.core;

import android.app.Activity;
import android.content.Context;

public class SecurityHelper {

    public static void init(Context context) {
    }

    public static void onBackKey(Context context, Activity activity, int type) {
        activity.finish();
    }
}
