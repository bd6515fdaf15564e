/*
 * Displays a list of members, each shown as an avatar and a name, on the screen reached through
 * the /home/reservedMember route. onCreate first has ARouter inject memberList from the "members"
 * extra, and then initView attaches ReservedMemberAdapter to the RecyclerView. The adapter starts
 * with six null placeholders that show loading animations, and setNewData then replaces them with
 * memberList.
 */
package com.calderio.home.ui.reservedmember

import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.widget.lazview.LazRoundImageView
import com.calderio.basicres.widget.lazview.LazText
import com.calderio.home.R
import com.calderio.home.databinding.HomeActivityReservedMemberBinding
import com.calderio.home.models.Member
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide

@Route(path = "/home/reservedMember")
class ReservedMemberActivity : BaseActivity<HomeActivityReservedMemberBinding>() {
    @Autowired(name = "members")
    lateinit var memberList: ArrayList<Member>
    /**
     * Created together with the activity so that initView can fill it; each member uses the
     * home_item_reserved_member row layout.
     */
    private val mAdapter = ReservedMemberAdapter(R.layout.home_item_reserved_member)

    override val hasExtraTrackData = false

    override val trackPageName = "reserved_member_activity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before initView, because memberList is lateinit and reading it
        // earlier throws.
        ARouter.getInstance().inject(this)
        addBackAction(binding.ibNavBackReservedMember)
        initView()
    }


    private fun initView() {
        // 初始化Adapter
        mAdapter.initLoadData()
        binding.rvReservedMember.adapter = mAdapter
        binding.rvReservedMember.layoutManager = LinearLayoutManager(this)

        mAdapter.setNewData(memberList)
    }

    inner class ReservedMemberAdapter(layoutResId: Int) :
        BaseQuickAdapter<Member, BaseViewHolder>(layoutResId) {
        /**
         * A null item is a placeholder from initLoadData and only starts the loading animations; a
         * real member stops them and binds its data.
         */
        override fun convert(helper: BaseViewHolder, item: Member?) {
            helper.itemView.setBackgroundColor(Color.TRANSPARENT)
            val imageView = helper.getView<LazRoundImageView>(R.id.riv_reserved_member)
            val textView = helper.getView<LazText>(R.id.tv_reserved_member)

            if (item == null) {
                imageView.startLoadAnim()
                textView.startLoadAnim()
            } else {
                // Stops both animations, then loads definedPhoto with the default avatar used as
                // the placeholder, on error and when the photo is null, and shows petName.
                imageView.finishLoadAnim()
                textView.finishLoadAnim()

                // 加载数据
                Glide.with(mContext).load(item.definedPhoto).error(R.drawable.home_user_default_avatar).placeholder(R.drawable.home_user_default_avatar).fallback(R.drawable.home_user_default_avatar).into(imageView)
                helper.setText(R.id.tv_reserved_member,item.petName)
            }
        }

        /**
         * The six nulls become six placeholder rows until real data arrives through setNewData.
         */
        fun initLoadData() {
            val data = ArrayList<Member?>()
            // Six empty placeholders show the loading animation
            data.addAll(arrayOfNulls<Member>(6))
            setNewData(data)
        }
    }

}
