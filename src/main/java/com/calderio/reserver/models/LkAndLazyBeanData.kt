/*
 * Bundles an LKVipPayInfoBean with a LazyBeansPay; either may be null.
 */
package com.calderio.reserver.models

data class LkAndLazyBeanData(
    var lkInfo: LKVipPayInfoBean? = null,
    var lazyBean: LazyBeansPay? = null
)
