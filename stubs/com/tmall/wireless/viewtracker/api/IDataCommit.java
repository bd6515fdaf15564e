// Stand-in for Alibaba android_viewtracker (not served): the sink that receives a tracked view's click.
package com.tmall.wireless.viewtracker.api;

import java.util.HashMap;

public interface IDataCommit {
    void commitClickEvent(HashMap<String, Object> commonInfo, String viewName, HashMap<String, Object> viewData);
}
