package com.calderio.lazyfit.ui.usermsg

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.calderio.data.dto.ChangeCourseBean
import com.calderio.data.dto.RemindInfoBean
import com.calderio.data.dto.UserMsgBean
import com.calderio.lazyfit.R

class UserMsgAdapter(layoutResId:Int,data:List<UserMsgBean>):BaseQuickAdapter<UserMsgBean,BaseViewHolder>(layoutResId,data){
    var mOnInformationItem: OnInformationItem?=null
    override fun convert(helper: BaseViewHolder?, item: UserMsgBean?) {
        val time = item!!.createTime.split(" ")
        val timeResidue = time[0].split("-")
        helper!!.setText(R.id.tx_usermsg_time,timeResidue[1]+"月"+timeResidue[2]+"日"+" "+time[1])
        when(item.inforType){
            1-> {
                helper.setText(R.id.tx_usermsg_type, "订单消息")
            }
            2->{
                helper.setText(R.id.tx_usermsg_type,"调课消息")
                val changeCourseMsg = Gson().fromJson(item.inforContent,ChangeCourseBean::class.java)
                helper.setText(R.id.tx_usermsg_content,changeCourseMsg.content)
            }
            3->{
                helper.setText(R.id.tx_usermsg_type,"请假消息")
            }
            4->{
                helper.setText(R.id.tx_usermsg_type,"确认上课消息")
            }
            5->{
                helper.setText(R.id.tx_usermsg_type,"上课提醒消息")
                val remindInfo = Gson().fromJson(item.inforContent,RemindInfoBean::class.java)
                helper.setText(R.id.tx_usermsg_content,remindInfo.content)

                helper.setVisible(R.id.tx_usermsg_detail,true)
                helper.setText(R.id.tx_usermsg_detail,"约课规则")
                helper.addOnClickListener(R.id.tx_usermsg_detail)
            }
            6->{
                helper.setText(R.id.tx_usermsg_type,"系统消息")
                helper.setText(R.id.tx_usermsg_content,item.inforContent)
            }
        }
        if(item.inforStatus==1) {
            helper.setVisible(R.id.img_usermsg_unchecked,true)
            mOnInformationItem!!.onInfomationItemChecked(item.id,2)
        }else{
            helper.setVisible(R.id.img_usermsg_unchecked,false)
        }
    }

    fun setOnInformationItem(onInformationItem: OnInformationItem?){
        mOnInformationItem = onInformationItem
    }

    fun replaceData(data:List<UserMsgBean>){
        setNewData(data)
    }



    interface OnInformationItem{
        // 状态标志：1 为未读 ，其它为已读
        fun onInfomationItemChecked(id:Int,inforStatus:Int)
    }
}
