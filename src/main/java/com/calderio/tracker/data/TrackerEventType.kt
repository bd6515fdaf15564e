/*
 * Declares the event-name strings that the EventType annotation accepts as values.
 */
package com.calderio.tracker.data

const val APP_TRACK = "track"
const val APP_START = "AppStart"// app启动时
const val APP_END = "AppEnd"// app退出出发
const val VIEW_SCREEN = "AppViewScreen"//打开页面
const val CLICK = "AppClick" //点击事件
