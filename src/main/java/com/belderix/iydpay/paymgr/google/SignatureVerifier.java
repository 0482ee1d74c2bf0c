/*
 * A stateless static check: it decodes the Base64 key into an RSA public key, feeds the UTF-8
 * bytes of the signed data to a SHA1withRSA verifier and compares the result with the decoded
 * signature.
 */
package com.belderix.iydpay.paymgr.google;

import android.text.TextUtils;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks that a purchase record was signed by Google Play: the signature is an SHA1withRSA
 * signature of the purchase JSON, made with the key whose public half (Base64, X.509) the app
 * holds.
 */
public class SignatureVerifier {

    /**
     * False for empty input, a key or signature that does not decode, or a signature that does
     * not match; only a matching signature counts.
     */
    public static boolean verify(String base64PublicKey, String signedData, String signature) {
        // A null or empty value in any of the three stops here, before Base64 or key parsing can
        // throw.
        if (TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
            GooglePayUtils.printLog("SignatureVerifier missing data");
            return false;
        }
        try {
            byte[] keyBytes = Base64.decode(base64PublicKey, Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(key);
            // Verification runs over these exact bytes, so the text must reach here unchanged.
            sig.update(signedData.getBytes("UTF-8"));
            return sig.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            GooglePayUtils.printLog("SignatureVerifier failed " + e);
            return false;
        }
    }
}
