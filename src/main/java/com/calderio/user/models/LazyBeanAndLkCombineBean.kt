/*
 * Plain holder pairing a LazyPointBean with a UserLKVipInfoBean; either may be null.
 */
package com.calderio.user.models

class LazyBeanAndLkCombineBean(
    var lazyPointBean: LazyPointBean?,
    var userLKVipInfoBean: UserLKVipInfoBean?
)
