/*
 * Keeps one shared map from a caller-chosen key to the Disposable of a pending request, so that a
 * new request can cancel the earlier one under the same key before registering itself.
 */
package com.calderio.basicres.http;

import java.util.HashMap;

import io.reactivex.disposables.Disposable;

/**
 * 接口管理池，统一管理接口请求
 */
public class HttpRequestPool {
    /**
     * Volatile so that the double-checked locking in getPool never hands out a half-built
     * instance.
     */
    private static volatile HttpRequestPool pool;
    private HashMap<String, Disposable> requestPool = new HashMap<>();

    public static HttpRequestPool getPool() {
        if (pool == null) {
            synchronized (HttpRequestPool.class) {
                if (pool == null) {
                    pool = new HttpRequestPool();
                }
            }
        }
        return pool;
    }

    private HttpRequestPool() {
    }

    /**
     * Disposes and removes any request stored under this key. An absent key does nothing.
     */
    public void autiShake(String key) {
        if (requestPool.containsKey(key)) {
            Disposable disposable = requestPool.remove(key);
            disposable.dispose();
        }
    }
    /**
     * Drops the entry without disposing it.
     */
    public void out(String key) {
        requestPool.remove(key);
    }

    /**
     * Replaces any earlier entry without disposing it, so autiShake has to run first if that
     * request should be cancelled.
     */
    public void put(String key, Disposable disposable) {
        requestPool.put(key, disposable);
    }
}
