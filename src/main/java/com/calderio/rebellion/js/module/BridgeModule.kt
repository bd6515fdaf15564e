/*
 * Base class for the JS bridge modules: it holds the view and RebellionJsImp for subclasses and
 * sends log text to the JS consoleLog handler.
 */
package com.calderio.rebellion.js.module

import com.calderio.rebellion.js.BaseRebellionView
import com.calderio.rebellion.js.RebellionJsImp

/**
 * JS桥接功能模块基类
 *
 * 提供公共返回（callHandler）和工具方法
 */
abstract class BridgeModule(
    val view: BaseRebellionView,
    val rebellionImp: RebellionJsImp,
) {

    /**
     * 向JS端输出日志
     */
    internal fun consoleLog(content: String) {
        view.callHandler("consoleLog", content)
    }
}
