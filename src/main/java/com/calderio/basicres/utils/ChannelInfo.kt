/*
 * Pairs a channel id with its type; AppNavigator forwards the id to login.
 */
package com.calderio.basicres.utils

data class ChannelInfo(val channelId:String,val channelType:ChannelType)
