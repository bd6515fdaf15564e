/*
 * Default presenter that turns its destroy callback into an RxLifecycle signal. onDestroy emits
 * DESTROY on a behavior subject, and the bind methods return transformers that end a stream when
 * that event arrives. isInit stays true until the first onResume, so subclasses can tell the first
 * resume from later ones.
 */
package com.calderio.food.base.old

import io.reactivex.subjects.BehaviorSubject
import com.trello.rxlifecycle2.LifecycleTransformer
import io.reactivex.Observable
import com.trello.rxlifecycle2.RxLifecycle

open class BasePresenterImpl : BasePresenter {
    /**
     * A behavior subject replays its latest event, so a stream bound after destroy still sees
     * DESTROY.
     */
    val behaviorSubject = BehaviorSubject.create<PresenterEvent>()
    var isInit = true

    override fun onCreate() {
    }

    override fun onStart() {

    }

    override fun onResume() {
        isInit = false
    }

    override fun onDestroy() {
        behaviorSubject.onNext(PresenterEvent.DESTROY)
    }

    override fun lifecycle(): Observable<PresenterEvent> {
        // hide() lets callers observe events without being able to emit them.
        return behaviorSubject.hide()
    }

    override fun <T : Any> bindToLifecycle(): LifecycleTransformer<T> {
        return bindUntilEvent(PresenterEvent.DESTROY)
    }

    fun <T : Any> bindUntilEvent(event: PresenterEvent): LifecycleTransformer<T> {
        return RxLifecycle.bindUntilEvent(behaviorSubject, event)
    }


    override fun bindUntilEvent(presenterEvent: Any): LifecycleTransformer<*> {
        // Any argument other than a PresenterEvent throws ClassCastException here.
        return bindUntilEvent<Any>(presenterEvent as PresenterEvent)
    }

}
