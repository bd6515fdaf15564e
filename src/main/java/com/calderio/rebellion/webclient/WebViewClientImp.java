package com.calderio.rebellion.webclient;

import com.calderio.rebellion.widget.dsbridge.DWebView;

import org.json.JSONException;

/**
 * What a page asks of its web view client (RebellionWebViewClient): load-error state, the
 * over-load flag for a reloaded offline package, and history handling of the back button.
 */
public interface WebViewClientImp {

    boolean getLoadError();

    void setLoadError(boolean isLoadError);

    void setOverLoadUrl(boolean isOverLoadUrl);

    boolean isLazyHttp(String url);

    void resolutionUrl(String url) throws JSONException;

    /** Goes back in the page's own history; false when the page has nothing to go back to. */
    boolean webViewCanGoBack(DWebView view);
}
