// Stand-in for the Huawei secure SDK (not served): the random source handed to the SSL context.
package com.huawei.secure.android.common.encrypt.utils;

import java.security.SecureRandom;

public class EncryptUtil {
    public static SecureRandom genSecureRandom() {
        return new SecureRandom();
    }
}
