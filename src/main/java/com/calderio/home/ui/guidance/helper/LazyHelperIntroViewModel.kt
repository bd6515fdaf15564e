/*
 * Empty ViewModel for the lazy helper screen, implementing the contract's marker interface.
 */
package com.calderio.home.ui.guidance.helper

import androidx.lifecycle.ViewModel

class LazyHelperIntroViewModel : ViewModel(), LazyHelperIntroContract.ViewModel {
}
