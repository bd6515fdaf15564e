/*
 * Mutable tree of nullable fields: a detail link, a count, and separate lists of linkUrl and
 * featureUrl pairs under app and mini.
 */
package com.calderio.user.models

class LazyPointBean {

    var detailUrl: String? = null
    var activityUrlList: ActivityUrlListBean? = null
    /**
     * Starts at 0 but is typed nullable, so readers must still handle null.
     */
    var lazyBeans: Int? = 0

    class ActivityUrlListBean {

        var app: List<AppBean>? = null
        var mini: List<MiniBean>? = null

        class MiniBean {

            var linkUrl: String? = null
            var featureUrl: String? = null
        }

        class AppBean {

            var linkUrl: String? = null
            var featureUrl: String? = null
        }
    }

}
