/*
 * Sends web links to one of two ARouter routes: links accepted by hasLinkUrl open the rebellion
 * activity route, and all others open the route returned by toCommonTencentX5Activity. The check
 * uses two URL lists, one matched as prefixes and one as substrings. Each setter saves its list in
 * SettingsStore and keeps it in memory. hasLinkUrl reloads a list from SettingsStore whenever the
 * in-memory copy is empty.
 */
package com.calderio.activities;

import android.content.Intent;

import com.calderio.componentservice.activities.ActivitiesService;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.SettingsStore;

public class ActivitiesServiceImpl implements ActivitiesService {
    /**
     * Returns true if linkUrl starts with any env entry or contains any rebe entry. For example,
     * env entry "abc" matches "abcdef" as a prefix, and rebe entry "cde" matches "xcdex" anywhere
     * in it. With both lists empty it returns false. A null linkUrl throws as soon as any entry is
     * compared against it.
     */
    private boolean hasLinkUrl(String linkUrl) {
        //根系环境地址
        if (envUrlList.isEmpty()) {
            // An empty list is treated as not loaded, so while memory and storage are both empty
            // the stored value is read again on every call.
            List<String> envUrlListTmp = (List<String>) SettingsStore.INSTANCE.get(ENV_URL_LIST, ArrayList.class);
            if (envUrlListTmp != null) {
                envUrlList = envUrlListTmp;
            } else {
                envUrlList = new ArrayList<>();
            }
        }
        for (int i = 0; i < envUrlList.size(); i++) {
            if (linkUrl.startsWith(envUrlList.get(i))) {
                return true;
            }
        }

        // The rebe list is loaded only when no env entry matched, so a prefix hit never touches
        // SettingsStore for this list.
        if (rebeUrlList.isEmpty()) {
            List<String> rebeUrlListTmp = (List<String>) SettingsStore.INSTANCE.get(REBE_URL_LIST, ArrayList.class);
            if (rebeUrlListTmp != null) {
                rebeUrlList = rebeUrlListTmp;
            } else {
                rebeUrlList = new ArrayList<>();
            }
        }
        for (int i = 0; i < rebeUrlList.size(); i++) {
            if (linkUrl.contains(rebeUrlList.get(i))) {
                return true;
            }
        }
        return false;
    }

    private List<String> envUrlList = new ArrayList<>();
    private List<String> rebeUrlList = new ArrayList<>();
    private static final String ENV_URL_LIST = "envUrlList";
    private static final String REBE_URL_LIST = "rebeUrlList";

    @Override
    public void setEnvUrlList(List<String> envUrlList) {
        // A null argument empties only the in-memory list and leaves the stored value as it was,
        // so the next hasLinkUrl call reloads the stored list.
        if (envUrlList != null) {
            SettingsStore.INSTANCE.put(ENV_URL_LIST, envUrlList);
            this.envUrlList = envUrlList;
        } else {
            this.envUrlList = new ArrayList<>();
        }

    }

    @Override
    public void setRebeUrlList(List<String> rebeUrlList) {
        // Same rule as setEnvUrlList: a null argument empties memory only, and the stored list is
        // reloaded on the next check.
        if (rebeUrlList != null) {
            SettingsStore.INSTANCE.put(REBE_URL_LIST, rebeUrlList);
            this.rebeUrlList = rebeUrlList;
        } else {
            this.rebeUrlList = new ArrayList<>();
        }

    }

    @Override
    public void toCommonActivity(String title, String linkUrl, String param) {
        // A matched link passes linkUrl and param; the fallback route gets title and linkUrl, so
        // param is dropped there and title is dropped on the matched route.
        if (this.hasLinkUrl(linkUrl)) {
            ARouter.getInstance().build("/rebellion/activity")
                    .withString("linkUrl", linkUrl)
                    .withString("param", param)
                    .navigation();
        } else {
            ARouter.getInstance().build(toCommonTencentX5Activity())
                    .withString("title", title)
                    .withString("linkUrl", linkUrl)
                    .navigation();
        }
    }

    @Override
    public void toCommonActivityNewTask(String title, String linkUrl) {
        // Only the fallback route is opened with NEW_TASK and SINGLE_TOP flags; a matched link is
        // opened without any flags.
        if (this.hasLinkUrl(linkUrl)) {
            ARouter.getInstance().build("/rebellion/activity")
                    .withString("linkUrl", linkUrl)
                    .navigation();
        } else {
            ARouter.getInstance().build(toCommonTencentX5Activity())
                    .withString("title", title)
                    .withString("linkUrl", linkUrl)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigation();
        }
    }

    @Override
    public String toCommonTencentX5Activity() {
        // Fallback route path used by all three navigation methods when hasLinkUrl returns false.
        return "/activities/banner/invite2coupon";
    }

    @Override
    public void toCommonActivity(String title, String linkUrl) {
        if (this.hasLinkUrl(linkUrl)) {
            ARouter.getInstance().build("/rebellion/activity")
                    .withString("linkUrl", linkUrl)
                    .navigation();
        } else {
            ARouter.getInstance().build(toCommonTencentX5Activity())
                    .withString("title", title)
                    .withString("linkUrl", linkUrl)
                    .navigation();
        }
    }
}
