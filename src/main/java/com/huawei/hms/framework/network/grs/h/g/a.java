/*
 * Builds the TLS pieces for GRS network calls: a socket factory that trusts the certificates in a
 * BKS trust store bundled in the app assets, and one shared strict hostname verifier. Callers pair
 * a(Context) with a() when setting up a connection. a(Context) returns null instead of throwing,
 * so callers must check for it.
 */
package com.huawei.hms.framework.network.grs.h.g;

import android.content.Context;

import com.huawei.hms.framework.network.grs.GrsApp;
import com.huawei.secure.android.common.encrypt.utils.EncryptUtil;
import com.huawei.secure.android.common.ssl.SecureSSLSocketFactoryNew;
import com.huawei.secure.android.common.ssl.SecureX509TrustManager;
import com.huawei.secure.android.common.ssl.hostname.StrictHostnameVerifier;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import android.util.Log;

public class a {
    /**
     * Created once and returned by every call to a().
     */
    private static final HostnameVerifier a = new StrictHostnameVerifier();

    public static SSLSocketFactory a(Context context) {
        try {
            // Trust store shipped in the assets, under the brand's folder
            InputStream inputStream = context.getAssets().open(GrsApp.getInstance().getBrand("/") + "grs_sp.bks");
            SecureX509TrustManager trustManager = new SecureX509TrustManager(inputStream, "");
            return new SecureSSLSocketFactoryNew(trustManager, EncryptUtil.genSecureRandom());
        } catch (IOException | NoSuchAlgorithmException | KeyManagementException e) {
            // An unreadable asset or a failed TLS setup is logged under the tag SSF and reported
            // as null.
            Log.w("SSF", e);
            return null;
        }
    }

    public static HostnameVerifier a() {
        return a;
    }
}
