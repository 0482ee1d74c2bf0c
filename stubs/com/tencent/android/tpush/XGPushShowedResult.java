// Stand-in for the Xinge push SDK's XGPushShowedResult (not served by any registry).
package com.tencent.android.tpush;

public class XGPushShowedResult {
}
