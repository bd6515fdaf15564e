/*
 * Closes the lazy-coin screen by finishing the activity it was built with.
 */
package com.calderio.lazyfit.ui.lazycoin

import android.app.Activity

class LazyCoinRouter(val mView: Activity) : LazyCoinContracts.Router {

    override fun back() {

        mView.finish()
    }

    override fun unregister() {
        TODO("not implemented")
    }
}
