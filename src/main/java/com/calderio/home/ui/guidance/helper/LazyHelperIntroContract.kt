/*
 * Holds the empty View, Presenter and ViewModel interfaces for the lazy helper screen.
 */
package com.calderio.home.ui.guidance.helper

import com.calderio.basicres.base.BaseView

class LazyHelperIntroContract {
    interface View : BaseView {
    }

    interface Presenter {
    }

    interface ViewModel {
    }
}
