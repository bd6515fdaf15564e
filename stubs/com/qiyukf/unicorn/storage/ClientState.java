// Stand-in for the Qiyu SDK (not served): the client's session state, kept for this process.
// No Qiyu sign-in runs in this build, so there is no token until the SDK would have saved one.
package com.qiyukf.unicorn.storage;

public class ClientState {
    private static String token;
    private static boolean tokenReported;

    public static String getToken() {
        return token;
    }

    public static boolean isTokenReported() {
        return tokenReported;
    }

    public static void setTokenReported() {
        tokenReported = true;
    }
}
