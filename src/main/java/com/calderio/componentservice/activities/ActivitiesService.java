package com.calderio.componentservice.activities;

import java.util.List;

/**
 * Navigation entry points for other modules. Callers see only this interface, never the
 * implementing class.
 */
public interface ActivitiesService {
    void toCommonActivity(String originUrl, String url);
    void toCommonActivityNewTask(String originUrl, String url);
    /**
     * Overload of the two-argument form that also passes a title.
     */
    void toCommonActivity(String originUrl, String url, String title);
    String toCommonTencentX5Activity();
    void setRebeUrlList(List<String> rebeUrlList);
    void setEnvUrlList(List<String> envUrlList);
}
