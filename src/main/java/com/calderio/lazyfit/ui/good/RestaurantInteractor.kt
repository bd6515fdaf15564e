/*
 * Sends the restaurant screen's three network requests: the studio menu, the count of orders being
 * delivered, and cart settlement. Each method builds a Gson JsonObject, logs it, and passes its
 * string to GoodModel. The call runs on the io scheduler, switches to the UI thread and is bound
 * to mInteractorOutput's lifecycle. A response with isSuccess 1 is reported as success, any other
 * value is routed by errorCode, and a thrown error becomes the same fixed message on the matching
 * error callback.
 */
package com.calderio.lazyfit.ui.good

import cn.nekocode.kotgo.component.rx.bindLifecycle
import cn.nekocode.kotgo.component.rx.onUI

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.calderio.data.dto.ItemListBeanX
import com.calderio.data.model.GoodModel
import com.calderio.lazyfit.util.LogUtils

import io.reactivex.schedulers.Schedulers

class RestaurantInteractor(val mInteractorOutput: RestaurantConstracts.InteractorOutput) : RestaurantConstracts.Interactor {

    override fun unregister() {
        TODO("not implemented")
    }

    override fun findStudioGoods(studio_id: Int, uid: Long) {
        // For example, studio_id 3 and uid 42 produce {"studio_id":3,"uid":42}.
        val jsonObject = JsonObject()
        jsonObject.addProperty("studio_id", studio_id)
        jsonObject.addProperty("uid", uid)
        val jsonString = jsonObject.toString()
        LogUtils.e("获取菜谱列表 param : $jsonString")

        // subscribeOn keeps the request off the main thread, and onUI moves the callbacks back
        // onto it. bindLifecycle ties the subscription to mInteractorOutput.
        GoodModel.getFoodMenuList(jsonString)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe({ t ->
                    LogUtils.e("获取菜谱列表 result : $t")
                    // Only the value 1 counts as success; 0 or any other value takes the error
                    // branch.
                    if (t.isSuccess == 1) {
                        mInteractorOutput.onFindStudioGoodsSuccess(t.result)
                    } else {
                        // This one error code is singled out to signal an authorization failure
                        // instead of passing errorMsg on.
                        if (t.errorCode == "30006") {
                            mInteractorOutput.onUserAuthorizationFailure()
                        } else {
                            mInteractorOutput.onFindStudioGoodsError(t.errorMsg)
                        }
                    }
                }, { e ->
                    LogUtils.e("获取菜谱列表 error" + e?.message)
                    // The exception is only logged; the output receives the fixed message, not the
                    // exception's own text.
                    mInteractorOutput.onFindStudioGoodsError("网络异常")
                })
    }

    override fun getOrderDeliveringNum(uid: Long) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("uid", uid)
        val jsonString = jsonObject.toString()
        LogUtils.e("展示配送数量 param : $jsonString")

        GoodModel.getOrderDeliveringNum(jsonString)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe({ t ->
                    LogUtils.e("展示配送数量 result : $t")
                    if (t.isSuccess == 1) {
                        // Only order_pending_count is forwarded from the result object.
                        mInteractorOutput.getOrderDeliveringNumSuccess(t.result.order_pending_count)
                    } else {
                        mInteractorOutput.getOrderDeliveringNumError(t.errorMsg)
                    }
                }, { e ->
                    LogUtils.e("展示配送数量 error" + e?.message)
                    mInteractorOutput.getOrderDeliveringNumError("网络异常")
                })
    }

    override fun getGoodSettle(uid: Long, selectedGoods: List<ItemListBeanX>) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("uid", uid)

        // Each selected good becomes {menu_item_id, quantity}, so two goods give an item_list of
        // two objects, and an empty selection sends an empty array.
        val jsonArray = JsonArray()
        for (item in selectedGoods) {
            val jsonTemp = JsonObject()
            jsonTemp.addProperty("menu_item_id", item.id)
            jsonTemp.addProperty("quantity", item.quantity)
            jsonArray.add(jsonTemp)
        }
        jsonObject.add("item_list", jsonArray)
        val jsonString = jsonObject.toString()

        LogUtils.e("购物车去结算 param : $jsonString")

        GoodModel.getGoodSettle(jsonString)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe({ t ->
                    LogUtils.e("购物车去结算 result : $t")
                    if (t.isSuccess == 1) {
                        mInteractorOutput.onGoodSettleSuccess()
                    } else {
                        if (t.errorCode == "GOODS_STOCK_NOT_ENOUGH") {
                            // result is turned back into JSON text with toString and parsed
                            // through GoodSettleItemListType. The cast holds because Gson builds
                            // an ArrayList when the target type is List.
                            val stockNotEnoughList = Gson().fromJson<List<ItemListBeanX>>(t.result.toString(), GoodSettleItemListType().type) as ArrayList<ItemListBeanX>
                            mInteractorOutput.onGoodStockNotEnough(stockNotEnoughList)
                        } else {
                            mInteractorOutput.onGoodSettleError(t.errorMsg)
                        }
                    }
                }, { e ->
                    LogUtils.e("购物车去结算 error" + e?.message)
                    mInteractorOutput.onGoodSettleError("网络异常")
                })
    }

}
