// Stand-in for the YunOS account SDK's authorization listener (not served by any registry), under
// the name the app's code uses for it: told of a token, an error or a cancel.
package com.yunos.sdk.account;

public interface a_2 {

    void a(AccessToken token);

    void a(AuthError error);

    void onCancel();
}
