// Stand-in for the UnionPay payment SDK (not served). No UnionPay wallet is on this device: the
// wallet check answers false (the payment stays unpaid) and startPay opens nothing.
package com.unionpay;

import android.app.Activity;
import android.content.Context;

public class UPPayAssistEx {
    public static boolean checkWalletInstalled(Context context) {
        return false;
    }

    public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
        return -1;
    }
}
