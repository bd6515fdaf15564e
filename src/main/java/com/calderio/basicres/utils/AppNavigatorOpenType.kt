/*
 * Selects which branch AppNavigator.pushCore takes for a navigation.
 */
package com.calderio.basicres.utils

enum class AppNavigatorOpenType {
    html5, app, miniapp
}
