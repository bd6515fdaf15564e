package com.calderio.home.ui.hotevent

import android.widget.ImageView
import com.calderio.home.R
import com.calderio.home.models.HotEventBean
import unnamed.oj
import unnamed.qk
import unnamed.xp1

class HotEventAdapter(layoutResId: Int, data: List<HotEventBean>?) : oj<HotEventBean, qk>(layoutResId, data) {
    /**
     * Binds one row: closeImage goes to the picture view, with home_bg_empty also passed, and
     * title goes to the name text.
     */
    override fun convert(helper: qk, item: HotEventBean) {
        xp1
                .u(mContext)
                .l(item.closeImage)
                .Y(R.drawable.home_bg_empty)
                .A0(helper.e<ImageView>(R.id.riv_hot_event_pic))
        helper.l(R.id.tv_eventName, item.title)
    }
}
