package com.calderio.componentservice.activities;

import java.util.List;

/**
 * Navigation entry points for other modules. Callers see only this interface, never the
 * implementing class.
 */
public interface ActivitiesService {
    void toCommonActivity(String title, String linkUrl);
    void toCommonActivityNewTask(String title, String linkUrl);
    /**
     * Overload of the two-argument form that also passes a param.
     */
    void toCommonActivity(String title, String linkUrl, String param);
    String toCommonTencentX5Activity();
    void setRebeUrlList(List<String> rebeUrlList);
    void setEnvUrlList(List<String> envUrlList);
}
