/*
 * Supplies the route path of the restaurant screen, the key FoodAppModule maps to
 * RestaurantActivity.
 */
package com.calderio.food

import com.calderio.componentservice.food.FoodService

class FoodServiceImpl : FoodService {
    override fun toLazyFood(): String {
       return "/food/lazy"
    }
}
