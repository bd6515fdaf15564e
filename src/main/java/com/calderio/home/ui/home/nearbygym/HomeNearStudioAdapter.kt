/*
 * Binds a strip of studio photos, using null items as loading placeholders, and gives the first
 * photo a count of all photos plus a shadow overlay chosen by the business status.
 */
package com.calderio.home.ui.home.nearbygym

import android.view.View
import android.widget.TextView
import com.calderio.basicres.widget.lazview.LazRoundImageView
import com.calderio.home.R
import com.calderio.home.models.StudioPhoto
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bumptech.glide.Glide

class HomeNearStudioAdapter : BaseQuickAdapter<StudioPhoto, BaseViewHolder>(
    R.layout.home_item_home_near_studio, null) {

    private var businessStatus = 1

    public fun initLoadData() {
        val arrayList = arrayListOf<StudioPhoto>()
        arrayList.addAll(arrayOfNulls<StudioPhoto>(5) as Array<StudioPhoto>)
        this.setNewData(arrayList)
    }

    /**
     * The status is stored before setNewData because that call rebinds rows, and convert reads
     * businessStatus when it draws position 0.
     */
    fun setNewData(studioPhotoList: List<StudioPhoto>, businessStatus: Int) {
        this.businessStatus = businessStatus
        setNewData(studioPhotoList)
    }


    override fun convert(helper: BaseViewHolder, item: StudioPhoto?) {
        val lazRoundImageView =
            helper.getView<LazRoundImageView>(R.id.lriv_gymPicture)

        val shadowImageView =
            helper.getView<LazRoundImageView>(R.id.lriv_gymPicture_shadow)

        val tvCount =
            helper.getView<TextView>(R.id.tv_gymPictureCount)
        // Reset first because holders are reused; otherwise a recycled first tile could keep its
        // shadow at another position.
        shadowImageView.visibility = View.GONE
        if (item == null) {
            lazRoundImageView.startLoadAnim()
            tvCount.visibility = View.GONE
        } else {
            // Position 0 shows getData().size, for example "6" for six photos, and shows the
            // shadow only when businessStatus is 3; other positions load with the placeholder
            // drawable and hide the count.
            if (helper.layoutPosition == 0) {
                lazRoundImageView.finishLoadAnim()
                Glide.with(mContext).load(item.url)
                    .into(lazRoundImageView)
                tvCount.visibility = View.VISIBLE
                tvCount.text = getData().size.toString()
                shadowImageView.visibility =
                    if (businessStatus == 3) View.VISIBLE else View.GONE
            } else {
                lazRoundImageView.finishLoadAnim()
                Glide.with(mContext).load(item.url).placeholder(R.drawable.bg_placeholder)
                    .into(lazRoundImageView)
                tvCount.visibility = View.GONE
            }
        }


    }
}
