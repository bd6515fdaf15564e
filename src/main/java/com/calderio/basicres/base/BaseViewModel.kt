package com.calderio.basicres.base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Base of the screens' ViewModels: coroutines started here run on the main thread and end with it.
 */
open class BaseViewModel : ViewModel() {
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Runs tryBlock; a failure goes to catchBlock (a cancellation only when
     * handleCancellationExceptionManually), and finallyBlock runs last in every case.
     */
    fun launchOnUITryCatch(
        tryBlock: suspend CoroutineScope.() -> Unit,
        catchBlock: suspend CoroutineScope.(Throwable) -> Unit,
        finallyBlock: suspend CoroutineScope.() -> Unit,
        handleCancellationExceptionManually: Boolean
    ) {
        uiScope.launch {
            try {
                tryBlock()
            } catch (e: Throwable) {
                if (e !is CancellationException || handleCancellationExceptionManually) catchBlock(e) else throw e
            } finally {
                finallyBlock()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        uiScope.cancel()
    }
}
