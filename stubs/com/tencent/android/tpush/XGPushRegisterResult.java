// Stand-in for the Xinge push SDK's XGPushRegisterResult (not served by any registry).
package com.tencent.android.tpush;

public class XGPushRegisterResult {
}
