package com.calderio.user.utils

import com.calderio.reserver.R
import unnamed.ak4
import unnamed.da4
import unnamed.ow0

class ReaerverGlideUtil {
  companion object{
    /**
     * Uses the reserver module's R, not this module's. It is built once and shared.
     */
    val GlideReserverImgOption: da4 = da4.p0(ak4(6))
        .Y(R.mipmap.ic_default_goods)
        .i(R.mipmap.ic_default_goods)
        .g(ow0.e)
        .i0(false)
  }
}
