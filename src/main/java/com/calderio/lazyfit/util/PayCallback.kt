/*
 * Listener that receives a WeChat SDK response object.
 */
package com.calderio.lazyfit.util

import com.tencent.mm.opensdk.modelbase.BaseResp

interface PayCallback {
    fun onReq(resp: BaseResp)
}
