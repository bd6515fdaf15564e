// Stand-in for kotgo's Rx lifecycle (cn.nekocode.kotgo, JitPack only, not served): a holder that
// disposes every Observable bound to it when onDestory() is called.
package cn.nekocode.kotgo.component.rx

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class RxLifecycle {
    private val disposables = CompositeDisposable()
    private var destroyed = false

    /**
     * Held under rxLifecycle rather than lifecycle: androidx activities and fragments already own
     * getLifecycle(): Lifecycle.
     */
    interface Impl {
        val rxLifecycle: RxLifecycle
    }

    internal fun add(d: Disposable) {
        if (destroyed) d.dispose() else disposables.add(d)
    }

    internal fun remove(d: Disposable) {
        disposables.delete(d)
    }

    fun onDestory() {
        destroyed = true
        disposables.dispose()
    }
}

/** Ends the stream (disposing the upstream) when the owner's lifecycle is destroyed. */
fun <T> Observable<T>.bindLifecycle(impl: RxLifecycle.Impl): Observable<T> {
    val lifecycle = impl.rxLifecycle
    return Observable.defer {
        var disposable: Disposable? = null
        this.doOnSubscribe { d -> disposable = d; lifecycle.add(d) }
            .doFinally { disposable?.let { lifecycle.remove(it) } }
    }
}

/** Delivers the results on the main thread. */
@JvmName("onUIExt")
fun <T> Observable<T>.onUI(): Observable<T> = observeOn(AndroidSchedulers.mainThread())

fun <T> onUI(obs: Observable<T>): Observable<T> = obs.observeOn(AndroidSchedulers.mainThread())
