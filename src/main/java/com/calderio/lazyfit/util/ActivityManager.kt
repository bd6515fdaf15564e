/*
 * Keeps one stack of open activities, stored in the companion object and used through the single
 * instance, so that groups of screens can be dropped or finished together. pushActivity creates
 * the stack on first use, and every other method dereferences it with !!, so a push must come
 * first. The last element is the top of the stack. pop methods only remove entries, while end and
 * finish methods call finish(); the bulk methods loop on currentActivity until the stack empties
 * or the given class is reached.
 */
package com.calderio.lazyfit.util

import android.app.Activity
import android.util.Log
import com.calderio.lazyfit.ui.launcher.LauncherActivity
import java.util.Stack

class ActivityManager private constructor() {
    /**
     * 从stack中移除activity,但不finish
     * @param activity
     */
    fun popActivity(activity: Activity?) {
        if (activity != null) {
            activityStack!!.remove(activity)
        }
    }

    /**
     * 结束指定的activity
     * @param activity
     */
    fun endActivity(activity: Activity?) {
        if (activity != null) {
            activity.finish()
            activityStack!!.remove(activity)
        }
    }

    /**
     * 结束栈顶activity
     */
    fun endTopActivity() {
        // Stack.pop throws EmptyStackException when the stack is empty; the activity leaves the
        // stack before finish() is called.
        val activity = activityStack!!.pop()!!
        activity.finish()
    }

    /**
     * 获取当前activity
     * @return
     */
    fun currentActivity(): Activity? {
        var activity: Activity? = null
        if (!activityStack!!.empty()) {
            // lastElement is the most recently pushed activity, which is the top of the stack.
            activity = activityStack!!.lastElement()
        }
        return activity
    }

    /**
     * 将打开的activity加入栈中
     * @param activity
     */
    fun pushActivity(activity: Activity) {
        // The stack is created lazily here; other methods that run before any push throw
        // NullPointerException.
        if (activityStack == null) {
            activityStack = Stack()
        }
        activityStack!!.add(activity)
    }

    /**
     * 从栈中移除该页面之上的所有页面,但不finish
     * @param classs
     */
    fun popAllActivityExceptOne(classs: Class<out Activity?>) {
        while (true) {
            val activity = currentActivity()
            // Stops at the nearest instance of classs counted from the top, so only the activities
            // above it are dropped; if no entry matches, the stack ends up empty.
            if (activity == null || activity.javaClass == classs) {
                break
            }
            popActivity(activity)
        }
    }

    /**
     * 结束非该页面的所有其他页面
     * @param classs
     */
    fun finishAllActivityExceptOne(classs: Class<out Activity?>) {
        // The matching class is set aside without finish and put back once the others are
        // finished.
        val kept = Stack<Activity?>()
        while (true) {
            if (!activityStack!!.empty()) {
                val activity = currentActivity()
                if (activity!!.javaClass == classs) {
                    popActivity(activity)
                    // Inserting at index 0 keeps the original order: for stack [A1, B, A2] and
                    // class A, A2 is kept, B is finished, then A1 goes in front, giving [A1, A2].
                    kept.add(0, activity)
                } else {
                    endActivity(activity)
                }
            } else {
                break
            }
        }
        activityStack!!.addAll(kept)
    }

    /**
     * 结束启动页
     */
    fun finishLaunchActivity() {
        // LauncherActivity entries are finished and logged but stay in the stack.
        for (i in 0 until activityStack!!.size) {
            if (activityStack!![i]!!.javaClass == LauncherActivity::class.java) {
                activityStack!![i]!!.finish()
                Log.e("tracetag", "结束页面：" + activityStack!![i].toString())
            }
        }
    }

    /**
     * 结束当前存在的页面
     */
    fun finishAllCurrentActivity() {
        // Every entry is finished, but none is removed, so the stack still holds them afterwards.
        for (activity in activityStack!!) {
            activity!!.finish()
        }
    }

    /**
     * 结束所有页面
     */
    fun finishAllActivity() {
        while (true) {
            if (!activityStack!!.empty()) {
                val activity = currentActivity()
                // endActivity removes the top each pass, which is what lets the loop reach the
                // empty case.
                endActivity(activity)
            } else {
                break
            }
        }
    }

    companion object {
        private var activityStack: Stack<Activity?>? = null
        val instance = ActivityManager()
    }
}
