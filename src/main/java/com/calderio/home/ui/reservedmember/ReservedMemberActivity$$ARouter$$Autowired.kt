/*
 * Fills ReservedMemberActivity's memberList from its launching intent when ARouter injects that
 * activity.
 */
package com.calderio.home.ui.reservedmember

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.calderio.home.models.Member
import com.alibaba.android.arouter.launcher.ARouter

open class `ReservedMemberActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be a ReservedMemberActivity, and the "members" extra is cast to
        // ArrayList<Member> without a check, so an extra of another type fails at the cast.
        val substitute = target as ReservedMemberActivity
        @Suppress("UNCHECKED_CAST")
        substitute.memberList = substitute.intent.getSerializableExtra("members") as ArrayList<Member>
    }
}
