/*
 * Captures the generic type List<ItemListBeanX> so Gson can parse a JSON array into that list
 * despite type erasure.
 */
package com.calderio.lazyfit.ui.good

import com.google.gson.reflect.TypeToken
import com.calderio.data.dto.ItemListBeanX

class GoodSettleItemListType : TypeToken<List<ItemListBeanX>>()
