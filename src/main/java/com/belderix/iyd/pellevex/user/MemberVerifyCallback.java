/*
 * Passes the subscription-check result back to MemberVerifyAction: a failed request falls back to
 * the local membership check, and a successful body goes to parseMemberInfo.
 */
package com.belderix.iyd.pellevex.user;

import com.belderix.iydtools.net.RequestCallback;

import okhttp3.Headers;

/**
 * 会员信息验证
 */
class MemberVerifyCallback extends RequestCallback {
    final MemberVerifyAction memberVerifyAction;

    MemberVerifyCallback(MemberVerifyAction memberVerifyAction) {
        this.memberVerifyAction = memberVerifyAction;
    }

    @Override
    public void onFailure(int statusCode, String strMsg, Throwable errMsg) {
        memberVerifyAction.checkMemberLocal();
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String s) {
        memberVerifyAction.parseMemberInfo(s);
    }
}
