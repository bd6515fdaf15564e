package com.calderio.food.base.old

import javax.annotation.CheckReturnValue
import javax.annotation.Nonnull
import com.trello.rxlifecycle2.LifecycleTransformer
import io.reactivex.Observable

/**
 * Base contract for presenter.
 */
interface BasePresenter {
    /**
     * Call it when onCreated.
     */
    fun onCreate()

    /**
     * Call it when onStart.
     */
    fun onStart()

    /**
     * Call it when onResume.
     */
    fun onResume()


    /**
     * Call it when onDestroy.
     */
    fun onDestroy()

    /**
     * Get Lifecycle.
     */
    @CheckReturnValue
    @Nonnull
    fun lifecycle(): Observable<PresenterEvent>

    /**
     * @return Observable Life Cycle bound to the `DESTROY` event.
     */
    @CheckReturnValue
    @Nonnull
    fun <T : Any> bindToLifecycle(): LifecycleTransformer<T>

    /**
     * @param presenterEvent Life Event.
     * @return Observable Life Cycle.
     */
    @CheckReturnValue
    @Nonnull
    fun bindUntilEvent(presenterEvent: Any): LifecycleTransformer<*>

}
