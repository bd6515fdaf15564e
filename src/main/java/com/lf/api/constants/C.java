/*
 * Central constants for the API (user-agent prefix, OAuth key names, API path suffixes,
 * placeholder consumer credentials and host names), plus helpers that build URLs and the
 * user-agent header value. getCompleteUserAgent caches its result in a static field. fixedHostUrl
 * joins the scheme prefix with a host, and getBASERURL defers to the given ENVIRONMENT.
 */
package com.lf.api.constants;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lf.api.ENVIRONMENT;

public class C {

    /**
     * Null until the first getCompleteUserAgent call; after that it is returned as is and later
     * Context arguments are ignored.
     */
    private static String completeUserAGent;
    public static final String USER_AGENT_PREFIX = "SampleApp Android";
    public static final String KEY_OAUTH_TOKEN = "OAUTH_TOKEN";
    public static final String KEY_OAUTH_SIGNATURE = "OAUTH_SIGNATURE";
    public static final String KEY_OAUTH_TOKEN_SECRET = "OAUTH_TOKEN_SECRET";
    public static final String DM_SUFFIX = "/web/api/";
    public static final String DM_SUFFIX_DEVSERVICE = "/web/api_developer/";
    public static final String CONSUMER_KEY = "YOUR_CONSUMER_KEY";
    public static final String CONSUMER_SECRET = "YOUR_CONSUMER_SECRET";
    public static final String DM_PROD = "services.sampleapp.example";
    public static final String DM_QA = "vtqa.sampleapp.example";
    public static final String DM_QA1 = "qa1.sampleapp.example";
    public static final String DM_PORT = "https://";

    public static final String runescape = "-YOUR_BUCKET_KEY.runscope.net";
    public static String DOMAIN = "https://vtqa.sampleapp.example";

    public static String getCompleteUserAgent(Context context) {

        if (completeUserAGent == null) {
            try {
                String packageName = context.getPackageName();
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                String versionName = packageInfo.versionName;
                completeUserAGent = USER_AGENT_PREFIX + " " + versionName;
            } catch (PackageManager.NameNotFoundException e) {
                // The bare prefix is cached on a failed lookup too, so the lookup is never retried
                // on later calls.
                completeUserAGent = USER_AGENT_PREFIX;
                e.printStackTrace();
            }
        }
        return completeUserAGent;
    }

    /**
     * The URL of one of the fixed hosts above. The system property "lf.api.baseUrl" (a loopback
     * server in tests) stands in for all of them.
     */
    public static String fixedHostUrl(String host) {
        return System.getProperty("lf.api.baseUrl", DM_PORT + host);
    }

    public static String getBASERURL(ENVIRONMENT environment){
       return environment.getUrl();
    }

}
