package com.calderio.qiyukf.util;

import android.content.Context;

import com.qiyukf.unicorn.api.event.UnicornEventBase;

/**
 * Handler of the chat SDK's permission-request event (type 5), for the chat opened from context.
 */
public class RequestPermissionEvent implements UnicornEventBase {
    private final Context context;

    public RequestPermissionEvent(Context context) {
        this.context = context;
    }
}
