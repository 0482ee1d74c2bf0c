/*
 * Re-exports four login-screen view ids from R.id as constants of this class, each equal to its
 * R.id entry.
 */
package com.belderix.iyduser.res;

import com.belderix.iyduser.R;

/**
 * View ids of the login screen that its click listeners add to their tracking keys, taken from the
 * generated resource table.
 */
public final class LoginStrings {
    public static final int login_byQQ_lly = R.id.login_byQQ_lly;
    public static final int login_bywb_lly = R.id.login_bywb_lly;
    public static final int login_bywx_lly = R.id.login_bywx_lly;
    public static final int login_lose_passwd = R.id.login_lose_passwd;
}
