package com.calderio.user.utils

import com.calderio.user.R
import unnamed.da4
import unnamed.ow0

class UserGlideUtil {
  companion object{
    /**
     * Both options are built once, when the companion is first used, and shared by every caller.
     */
    val GlideAvatarOption: da4 = da4
        .q0()
        .Y(R.mipmap.user_avatar)
        .i(R.mipmap.user_avatar)
        .i0(true)
        .g(ow0.b)

    val GlideAssessOption: da4 = da4
        .q0()
        .Y(R.mipmap.ic_inbody)
        .i(R.mipmap.ic_inbody)
        .g(ow0.c)
  }
}
