/*
 * Offers stateless static helpers. byteToHexString turns bytes into lowercase hex, and getChar
 * reads the ro.build.characteristics system property by running getprop and collecting its output
 * through getStringFromInputStream.
 */
package com.calderio.tracker.utils;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class DeviceUtils {


    /**
     * Returns two lowercase hex characters per byte, so the result is twice the array length, and
     * an empty array gives an empty result. For byte 0xAF, the high nibble 10 gives 'a' and the
     * low nibble 15 gives 'f', producing "af".
     */
    public static String byteToHexString(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder();
        for (byte b : bytes) {
            // two hex digits per byte: high nibble first, then low nibble
            int digit = 2;
            do {
                digit--;
                int tmp;
                if (digit >= 1) {
                    tmp = b >>> 4 & 0xF;
                } else {
                    tmp = b & 0xF;
                }
                // Adding 48 maps 0–9 to '0'–'9', and adding 87 maps 10–15 to 'a'–'f', since 10 +
                // 87 is 97, which is 'a'.
                if (tmp >= 0 && tmp <= 9) {
                    tmp += 48;
                } else {
                    tmp += 87;
                }
                stringBuilder.append((char) tmp);
            } while (digit >= 1);
        }
        return stringBuilder.toString();
    }

    /**
     * 获取设备特征信息（可用于判断是否是平板）
     */
    public static String getChar() {
        // Stays unknown when the command throws or prints nothing; otherwise the trimmed output is
        // returned.
        String cha = "unknown";
        try {
            String result;
            String key = "ro.build.characteristics";
            Process process = Runtime.getRuntime().exec("getprop " + key);
            InputStream inputStream = process.getInputStream();
            result = getStringFromInputStream(inputStream);
            if (!TextUtils.isEmpty(result)) {
                cha = result.trim();
            }
        } catch (Exception e) {
        }
        return cha;
    }

    public static String getStringFromInputStream(InputStream inputStream) {
        BufferedReader bufferedReader = null;
        StringBuilder builder = new StringBuilder();
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            // Lines are joined with no separator, and an IOException ends reading, returning
            // whatever was collected so far.
            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {

        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {

            }
        }
        return builder.toString();
    }


}
