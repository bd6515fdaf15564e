// Stand-in for the NetEase Qiyu customer-service SDK (not served): link clicks in robot answers.
package com.qiyukf.unicorn.api;

import android.content.Context;

public abstract class OnBotEventListener {
    public boolean onUrlClick(Context context, String url) {
        return false;
    }
}
