/*
 * Web view carrying a two-way JS bridge with four pieces of state. The namespace map holds objects
 * the page may call through Bridge.call. handlerMap holds native callbacks waiting on page
 * answers, keyed by callID. pendingCalls is a queue of native-to-page calls. The order matters:
 * callHandler queues while pendingCalls is non-null. The page's dsinit swaps the queue for null
 * and flushes it on the main thread, and later calls go straight out. loadUrl of a real page and
 * reload install a fresh queue, so calls wait for the new page to announce itself. callID,
 * handlerMap and pendingCalls are only touched under the view's lock.
 */
package com.calderio.rebellion.widget.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import com.calderio.rebellion.js.BaseRebellionJsApi;
import com.calderio.rebellion.js.BaseRebellionView;
import com.calderio.rebellion.webclient.RebellionWebChromeClient;
import com.calderio.rebellion.webclient.RebellionWebViewClient;
import com.calderio.rebellion.webclient.WebChromeClientImp;
import com.calderio.rebellion.webclient.WebViewClientImp;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * dsbridge-style web view.
 * <p>
 * Page to native: the page calls {@code window._dsbridge.call("namespace.method", argsJson)} where
 * argsJson is {@code {"data": arg}}; the object registered under that namespace with
 * {@link #addJavascriptObject} has its {@code @JavascriptInterface method(arg)} invoked, and the call
 * returns {@code {"code":0,"data":result}} ({@code code} -1 when there is no such method).
 * <p>
 * Native to page: {@link #callHandler} runs {@code window._handleMessageFromNative({method, callbackId,
 * data})} once the page has said it is ready ({@code _dsb.dsinit}); the page answers through
 * {@code _dsb.returnValue({id, data, complete})}, which reaches the {@link OnReturnValue} given.
 */
public class DWebView extends WebView {
    private static final String TAG = "DWebView";
    private static final String BRIDGE_NAME = "_dsbridge";

    /**
     * Objects reachable from the page, keyed by namespace; "" is the namespace of method names
     * without a dot.
     */
    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    /**
     * Callbacks waiting for the page's returnValue, keyed by the callbackId sent with each call.
     */
    private final Map<Integer, OnReturnValue<Object>> handlerMap = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Calls made before the page's dsinit; null once they have been sent. */
    private List<String> pendingCalls = new ArrayList<>();
    /**
     * Next callbackId. It starts at 0 and is incremented under the lock, so concurrent calls get
     * distinct ids.
     */
    private int callID = 0;

    public interface OnReturnValue<T> {
        void onValue(T retValue);
    }

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // Bridge is the single entry point the page calls. The protocol's own messages (dsinit,
        // returnValue) reach this view through the "_dsb" namespace of that same call path.
        super.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
        addJavascriptObject(new InnerJavascriptObject(), "_dsb");
    }

    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        WebView.setWebContentsDebuggingEnabled(enabled);
    }

    /** Registers obj's @JavascriptInterface methods for the page under namespace (null: none). */
    public void addJavascriptObject(Object obj, String namespace) {
        if (obj != null) {
            // A null namespace is stored as "", the same key call() uses when the method name has
            // no dot.
            javaScriptNamespaceInterfaces.put(namespace == null ? "" : namespace, obj);
        }
    }

    public void removeJavascriptObject(String namespace) {
        javaScriptNamespaceInterfaces.remove(namespace == null ? "" : namespace);
    }

    public WebViewClientImp initWebViewClient(BaseRebellionJsApi jsApi, BaseRebellionView view) {
        RebellionWebViewClient client = new RebellionWebViewClient(jsApi, view);
        setWebViewClient(client);
        // Installing the client is also when the host sets up its download listener.
        view.downloadListener();
        return client;
    }

    public WebChromeClientImp initWebChromeClient(BaseRebellionView view) {
        RebellionWebChromeClient client = new RebellionWebChromeClient(view);
        setWebChromeClient(client);
        return client;
    }

    @Override
    public void loadUrl(String url) {
        // A javascript: URL runs script in the current page, so the page stays initialised and the
        // queue is kept. Any other URL loads a new page.
        if (url != null && !url.startsWith("javascript:")) {
            // a new page has to announce itself again before handlers can be called
            pendingCalls = new ArrayList<>();
        }
        super.loadUrl(url);
    }

    @Override
    public void reload() {
        // Same reset as loadUrl: the reloaded page must call dsinit again before queued calls go
        // out.
        pendingCalls = new ArrayList<>();
        super.reload();
    }

    public void evaluateJavascript(final String script) {
        // WebView script calls belong on the main thread, so calls from other threads are posted
        // to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> DWebView.super.evaluateJavascript(script, null));
        }
    }

    public void callHandler(String method, Object[] args) {
        callHandler(method, args, null);
    }

    public void callHandler(String method, Object[] args, OnReturnValue<Object> handler) {
        // Each argument is wrapped with JSONObject.wrap and the array goes as a string. For
        // example, args (true, "x") give data "[true,\"x\"]".
        JSONArray data = new JSONArray();
        if (args != null) {
            for (Object arg : args) {
                data.put(JSONObject.wrap(arg));
            }
        }
        JSONObject info = new JSONObject();
        // Allocating the id, registering the handler and checking the queue all happen under the
        // lock that dsinit uses to swap the queue, so no call is lost between the two.
        synchronized (this) {
            int id = callID++;
            if (handler != null) {
                handlerMap.put(id, handler);
            }
            try {
                info.put("method", method);
                info.put("callbackId", id);
                info.put("data", data.toString());
            } catch (JSONException e) {
                Log.w(TAG, "callHandler " + method + ": " + e);
                return;
            }
            // Before dsinit the message is queued; after it, the message is dispatched outside the
            // lock.
            if (pendingCalls != null) {
                pendingCalls.add(info.toString());
                return;
            }
        }
        dispatch(info.toString());
    }

    /** Asks the page whether it has registered a handler of that name. */
    public void hasJavascriptMethod(String handlerName, OnReturnValue<Boolean> existCallback) {
        // A null or non-boolean answer counts as false.
        callHandler("_hasJavascriptMethod", new Object[]{handlerName},
                value -> existCallback.onValue(Boolean.TRUE.equals(value)));
    }

    private void dispatch(String info) {
        evaluateJavascript("window._handleMessageFromNative(" + info + ")");
    }

    /** One call of the page on {@code _dsbridge.call}. */
    String call(String methodName, String argStr) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", -1);
            // Splits at the last dot, so namespaces may contain dots: "a.b.save" gives namespace
            // "a.b" and method "save". "save" alone gives namespace "" and method "save".
            int dot = methodName.lastIndexOf('.');
            String namespace = dot < 0 ? "" : methodName.substring(0, dot);
            String name = methodName.substring(dot + 1);
            Object jsb = javaScriptNamespaceInterfaces.get(namespace);
            if (jsb == null) {
                Log.w(TAG, "no Java object registered for namespace \"" + namespace + "\"");
                return ret.toString();
            }
            // The argument is the "data" field. A missing field yields null through opt, and JSON
            // null is turned into Java null just below.
            Object arg = new JSONObject(argStr).opt("data");
            if (arg == JSONObject.NULL) {
                arg = null;
            }
            Method method = findMethod(jsb, name, arg);
            if (method == null) {
                Log.w(TAG, "no @JavascriptInterface method " + methodName + " for that argument");
                return ret.toString();
            }
            // If invoke throws, the catch below logs it and the reply keeps code -1.
            Object result = method.invoke(jsb, arg);
            ret.put("code", 0);
            // A null result is sent as JSON null; other values go through JSONObject.wrap.
            ret.put("data", result == null ? JSONObject.NULL : JSONObject.wrap(result));
        } catch (Exception e) {
            Log.w(TAG, "call " + methodName + " failed: " + e);
        }
        return ret.toString();
    }

    private static Method findMethod(Object jsb, String name, Object arg) {
        for (Method m : jsb.getClass().getMethods()) {
            Class<?>[] types = m.getParameterTypes();
            // A method matches on its name, exactly one parameter and the @JavascriptInterface
            // annotation. It also needs a parameter type that accepts the argument: null matches
            // only non-primitive types, otherwise isInstance must hold. For example, a JSON number
            // arrives as an Integer and matches an Object or Integer parameter but not an int one.
            // The first match in getMethods order is used.
            if (m.getName().equals(name) && types.length == 1
                    && m.isAnnotationPresent(JavascriptInterface.class)
                    && (arg == null ? !types[0].isPrimitive() : types[0].isInstance(arg))) {
                return m;
            }
        }
        return null;
    }

    /** The object the page sees as {@code window._dsbridge}. */
    public class Bridge {
        @Keep
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            // Delegates to the outer view, where the namespace lookup and reflection happen.
            return DWebView.this.call(methodName, argStr);
        }
    }

    /** Namespace "_dsb": the page's side of the protocol. */
    public class InnerJavascriptObject {
        @Keep
        @JavascriptInterface
        public void dsinit(Object ignored) {
            // The page can call this more than once. Only the first run finds a non-null queue,
            // and later runs dispatch nothing. The swap happens under the lock, so callHandler
            // switches to direct dispatch at the same moment; queued calls then go out in their
            // original order.
            mainHandler.post(() -> {
                List<String> calls;
                synchronized (DWebView.this) {
                    calls = pendingCalls;
                    pendingCalls = null;
                }
                if (calls != null) {
                    for (String info : calls) {
                        dispatch(info);
                    }
                }
            });
        }

        @Keep
        @JavascriptInterface
        public void returnValue(Object obj) {
            // The reply is expected to be a JSONObject; any other type throws ClassCastException
            // here.
            final JSONObject reply = (JSONObject) obj;
            final int id = reply.optInt("id", -1);
            final OnReturnValue<Object> handler;
            synchronized (DWebView.this) {
                // complete defaults to true, which removes the callback. A reply with complete
                // false leaves it registered for further values with the same id.
                handler = reply.optBoolean("complete", true) ? handlerMap.remove(id) : handlerMap.get(id);
            }
            if (handler != null) {
                // JSON null or a missing data field reaches the callback as Java null.
                final Object data = reply.isNull("data") ? null : reply.opt("data");
                // Callbacks always run on the main thread, whichever thread delivered the reply.
                mainHandler.post(() -> handler.onValue(data));
            }
        }
    }
}
