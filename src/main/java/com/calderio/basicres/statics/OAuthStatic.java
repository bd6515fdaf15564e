/*
 * Holds shared session values in static fields: a token, a protocol-agreement flag, mini app
 * identity and a Context.
 */
package com.calderio.basicres.statics;

import android.content.Context;

public class OAuthStatic {

    public static String token;

    public static boolean isAgreeProtocol = false;

    public static final String AUTHOR_TOKEN = "authorToken";

    public static String miniAppId = "MINI_APP_ID_PLACEHOLDER";

    public static String miniAppName = "示例小程序";

    public static Context applicationContext;
}
