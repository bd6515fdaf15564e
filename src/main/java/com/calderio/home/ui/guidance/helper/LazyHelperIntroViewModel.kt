package com.calderio.home.ui.guidance.helper

import unnamed.ViewModel

class LazyHelperIntroViewModel : ViewModel(), LazyHelperIntroContract.ViewModel {
}
