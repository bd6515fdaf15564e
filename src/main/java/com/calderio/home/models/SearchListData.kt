package com.calderio.home.models

class SearchListData {

    /**
     * total : 包含的数量
     * list : 教练或者课程列表
     */

    var list: List<SearchListItemBean>? = null
    /**
     * Until assigned, total is zero and list is null, so check list first.
     */
    var total: Int = 0
}
