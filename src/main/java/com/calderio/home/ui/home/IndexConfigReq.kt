/*
 * Loads the IndexConfigBean list for the given parentId through the shared WebService, with no
 * filtering here.
 */
package com.calderio.home.ui.home

import com.calderio.basicres.http.HttpResult
import com.calderio.home.http.WebService
import com.calderio.home.models.IndexConfigBean

suspend fun indexConfigReq(parentId: Int): HttpResult<List<IndexConfigBean>> {
    return WebService.instance.getIndexConfigKt(parentId)
}
