/*
 * Kinds of channel that AppNavigator.setChannelInfo records with an id.
 */
package com.calderio.basicres.utils

enum class ChannelType {
    banner, alert, hotAct
}
