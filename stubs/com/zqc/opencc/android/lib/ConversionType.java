// Stand-in for the OpenCC Android library's conversion types (not served by any registry).
package com.zqc.opencc.android.lib;

public enum ConversionType {
    S2T,
    S2TW,
    S2HK,
    T2S
}
