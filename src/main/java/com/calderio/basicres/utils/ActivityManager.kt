/*
 * Keeps a stack of live activities, with the bottom at index 0 and the current activity on top.
 * Callers grow it through pushActivity and shrink it through the pop and finish methods. The pop
 * methods only drop entries, while the finish methods call Activity.finish(); some finish variants
 * also remove the entry and others leave it in the stack. The stack is created on the first
 * pushActivity call, so every method that dereferences it with !! needs at least one push before
 * it runs.
 */
package com.calderio.basicres.utils

import android.app.Activity
import android.app.LauncherActivity
import com.calderio.basicres.base.NavigationActivity
import java.util.Objects
import java.util.Stack

class ActivityManager private constructor() {

    companion object{
        val instance: ActivityManager = ActivityManager()
            /**
             * Named so that this getter does not clash with getInstance() on the JVM.
             */
            @JvmName("instance") get

        fun getInstance(): ActivityManager = instance
        var activityStack: Stack<Activity>? = null

    }




    /** 关闭指定activity  */
    fun finishActivity(cls: Class<*>) {
        // Entries of the given class are finished but stay in the stack.
        for (i in 0 until activityStack!!.size) {
            if (activityStack!![i].javaClass == cls) {
                activityStack!![i].finish()
                Objects.toString(activityStack!![i])
            }
        }
    }

    val navigationActivity: NavigationActivity?
        get() {
            // Scans from the bottom, so the oldest NavigationActivity is returned; returns null
            // when nothing was ever pushed.
            val stack = activityStack ?: return null
            for (i in 0 until stack.size) {
                val activity = stack[i]
                if (activity is NavigationActivity) {
                    return activity
                }
            }
            return null
        }

    /** 结束所有activity  */
    fun finishAllActivity() {
        if (activityStack != null) {
            while (!activityStack!!.empty()) {
                // finishActivity(Activity?) removes the top on each pass, so the loop ends once
                // the stack is empty.
                finishActivity(currentActivity())
            }
        }
    }

    // 结束除mainactivity 以外的所有activity
    fun finishAllEndActivity() {
        while (activityStack!!.size > 1) {
            // Index 0, the bottom entry, is never finished here; with [A, B, C] this finishes B,
            // then C, leaving [A].
            finishActivity(activityStack!![1])
        }
    }

    fun currentActivity(): Activity? {
        var activity: Activity? = null
        if (!activityStack!!.empty()) {
            // Returns null on an empty stack instead of throwing.
            activity = activityStack!!.lastElement()
        }
        return activity
    }

    fun finishTopActivity() {
        // Throws EmptyStackException when nothing is on the stack.
        activityStack!!.pop().finish()
    }

    /** 删除指定activity（不finish）  */
    fun popActivity(activity: Activity?) {
        if (null != activity) {
            activityStack!!.remove(activity)
        }
    }

    /** 结束指定activity  */
    fun finishActivity(activity: Activity?) {
        if (null != activity) {
            activity.finish()
            activityStack!!.remove(activity)
        }
    }

    fun finishLaunchActivity() {
        for (i in activityStack!!.indices) {
            // This is an exact class match against the platform LauncherActivity, so subclasses do
            // not match, and matched entries stay in the stack.
            if (activityStack!![i].javaClass === LauncherActivity::class.java) {
                activityStack!![i].finish()
                Objects.toString(activityStack!![i])
            }
        }
    }

    /** 将当前Activity推入栈中  */
    fun pushActivity(activity: Activity) {
        if (activityStack == null) {
            activityStack = Stack()
        }
        activityStack!!.add(activity)
    }

    /**
     * 关闭除了指定activity以外的全部activity 如果cls不存在于栈中，则栈全部清空
     */
    fun finishAllActivityExceptOne(cls: Class<out Activity?>) {
        // A match is set aside without being finished and put back once the others are finished.
        val kept = Stack<Activity>()
        while (!activityStack!!.empty()) {
            val activity = currentActivity()
            if (activity!!.javaClass == cls) {
                popActivity(activity)
                // Inserting at 0 while walking down from the top keeps the original order: matches
                // X1 at the bottom and X2 higher up are met as X2 then X1 and end as [X1, X2].
                kept.add(0, activity)
                continue
            }
            finishActivity(activity)
        }
        // The stack is empty at this point, so only the matched activities come back.
        activityStack!!.addAll(kept)
    }

    /**
     * 从栈顶依次移除（不finish）activity，直到栈顶为指定activity或栈为空
     */
    fun popAllActivityExceptOne(cls:  Class<out Activity?>) {
        while (true) {
            // The loop also stops once the stack is empty.
            val activity = currentActivity() ?: break
            if (activity.javaClass == cls) {
                break
            }
            popActivity(activity)
        }
    }

    fun finishAllCurrentActivity() {
        for (i in activityStack!!.indices) {
            // Entries stay in the stack after being finished.
            activityStack!![i].finish()
        }
    }

}
