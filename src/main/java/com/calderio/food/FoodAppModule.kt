/*
 * Registers the food screens with the router. onModuleInit fills a map from route paths to
 * activity classes, and onIntentBuilderRegister wraps each entry in an intent builder that returns
 * that class. Registration only covers entries present when it runs, so it registers nothing if
 * the map has not been filled yet.
 */
package com.calderio.food

import android.app.Activity
import android.content.Context
import com.calderio.food.ui.good.RestaurantActivity
import com.calderio.food.ui.goodorder.GoodOrderActivity
import com.calderio.food.ui.goodorderdetail.GoodOrderDetailActivity
import com.calderio.food.ui.goodremark.GoodRemarkActivity
import com.calderio.food.ui.goodscart.GoodsCartActivity
import com.calderio.food.ui.goodtopay.GoodPayActivity
import unnamed.BaseModule
import unnamed.IntentBuilder
import unnamed.ModuleContext
import unnamed.RouterModule

class FoodAppModule(private val context: Context) : BaseModule(), RouterModule {
    /**
     * Keyed by route path, so putting the same path twice keeps only the last activity class.
     */
    private val builders = HashMap<String, Class<out Activity>>()

    /**
     * The module context pairs the application context with this class's package name.
     */
    override fun getModuleContext() =
            ModuleContext(context, FoodAppModule::class.java.getPackage().name)

    override fun onModuleInit() {
        builders.put("/food/lazy", RestaurantActivity::class.java)
        builders.put("/food/goodOrder", GoodOrderActivity::class.java)
        builders.put("/food/goodOrderDetail", GoodOrderDetailActivity::class.java)
        builders.put("/food/goodRemark", GoodRemarkActivity::class.java)
        builders.put("/food/goodCart", GoodsCartActivity::class.java)
        builders.put("/food/goodPay", GoodPayActivity::class.java)
    }

    override fun onIntentBuilderRegister(moduleContext: ModuleContext) {
        builders.forEach {
            val name = it.key
            val clz = it.value
            registerIntentBuilder(name, object : IntentBuilder {
                // Each anonymous builder captures its own clz from the loop, so every path
                // resolves to the class it was mapped to.
                override fun getActivityClz(): Class<out Activity> = clz

            })
        }
    }

}
