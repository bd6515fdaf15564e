/*
 * Builds a dropdown filter popup with three parts: a left column of filter types, a wrapping grid
 * of condition chips for the chosen type, and a strip of chips for the conditions picked so far.
 * Callers pass the types to setConditionTypeList, then the per-type condition lists to
 * setConditionsList (list i belongs to type i), and open the popup with showAsDropDown. Picks go
 * first into a pending list, with one flag per type, and the chip click logic keeps each type to
 * one pick. The OK button moves them into the committed list, hands that list to the listener and
 * closes; any other close drops the pending picks, and the next showAsDropDown rebuilds them from
 * the committed list.
 */
package com.calderio.lazyfit.ui.reservationcourse

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.google.android.flexbox.FlexboxLayout
import com.calderio.lazyfit.R
import com.calderio.lazyfit.util.DensityUtil
import com.calderio.lazyfit.util.LogUtils
import com.calderio.lazyfit.widget.CommonPopupWindow

/**
 * 预约弹窗组件
 * 1、左边为筛选类型，右边为该类型对应的筛选条件
 * 2、显示筛选条件的组件
 */
class ReservationFiltratePopupWindow(val mContext : Context) {
    /**
     * Created once in init and reused for every show. The fields below split picks into a pending
     * list plus per-type flags, valid while the popup is open, and a committed list that only the
     * OK button fills.
     */
    private var mPopupWndow: CommonPopupWindow? = null
    /** FlexBoxLayout : 流式布局 筛选条件的展示 */
    private var flexBoxLayout_condition: FlexboxLayout? = null
    /** 左边的筛选类型的容器 */
    private var linearLayout_condition_type: LinearLayout? = null
    /** 显示已选条件 */
    private var linearLayout_selected_condition : LinearLayout? = null
    /** 确认按钮 */
    private var bt_ok : Button? = null
    /** 存放筛选类型的数据源 */
    private var mTypeDataList : ArrayList<String>? = null
    /** 存放筛选条件的数据源 */
    private var mConditionsDataList : ArrayList<List<String>>? = null
    /** 缓存用户已选的筛选条件 */
    private var mCacheSelectedConditions : MutableList<Condition>? = mutableListOf()
    /** 记录当前最后一次选中的筛选类型 */
    private var mLastTypePos = 0
    /** 记录当前最后一次选中的筛选条件 */
    private var mLastConditionPos = -1
    /** 记录最后一次选中的筛选类型的位置 */
    private var mLastSelectedPos = 0
    /** 跟筛选类型数量一致的位数组 */
    private var mCacheIsSelectedArray : Array<Boolean>? = null
    /** 存放所有已选过的筛选条件的容器 */
    private var mSelectedConditions : MutableList<Condition>? = mutableListOf()
    /** 最多可选筛选条件数量，默认为1个 */
    private var maxSelectedCount = 1
    /** 确认按钮的事件监听器 */
    private var onConfirmActionListener: ReservationFiltratePopupWindow.OnConfirmActionListener? = null

    /**
     * 确定按钮的监听事件
     */
    interface OnConfirmActionListener {
        /**
         * Receives the same mSelectedConditions instance that the next OK clears and refills, so a
         * caller that keeps the reference sees it change.
         */
        fun onGetSelectConditions(conditionsList: List<Condition>)
    }

    init{
        mPopupWndow = CommonPopupWindow.Builder(mContext)
                .setView(R.layout.popup_reservation_spinner_filtrate)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true)
                .setBackGroundLevel(1f)
                .setChildViewAction(object : CommonPopupWindow.ViewInterface{
                    // The views bound here are dereferenced with !! right after create() returns,
                    // so the code below depends on this callback having run during create().
                    override fun getChildView(view: View, layoutResId: Int) {
                        flexBoxLayout_condition = view.findViewById(R.id.flexBoxLayout_condition)
                        linearLayout_condition_type = view.findViewById(R.id.linearLayout_condition_type)
                        linearLayout_selected_condition = view.findViewById(R.id.linearLayout_reservation_spinner_selected_condition)
                        bt_ok = view.findViewById(R.id.bt_reservation_spinner_filtrate_ok)
                    }
                })
                .create()

        // PopupWindows的dismiss事件的监听
        mPopupWndow!!.setOnDismissListener(object : PopupWindow.OnDismissListener{
            override fun onDismiss() {
                // Runs on every close, including after OK and outside touches. The null check
                // skips the clearing before setConditionTypeList has run and after dismiss(),
                // which nulls the array first. Committed picks are kept, so a close without OK
                // discards only the pending ones.
                if (mCacheIsSelectedArray != null) {
                    // 清空所有缓存
                    for (index in 0 until mCacheIsSelectedArray!!.size){
                        mCacheIsSelectedArray!![index] = false
                    }
                    mCacheSelectedConditions!!.clear()
                    // 清空筛选条件展示区域的视图
                    linearLayout_selected_condition!!.removeAllViews()
                }
            }

        })

        // 确定按钮的监听事件
        bt_ok!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(it: View?) {
                // 清空所有已选过的筛选条件
                mSelectedConditions!!.clear()
                if (!mCacheSelectedConditions!!.isEmpty()){
                    // The range is fixed when the loop starts, so each pass takes the current
                    // head. With two pending picks A and B it runs twice, moves A and then B in
                    // order, and leaves the pending list empty.
                    for (index in 0 until mCacheSelectedConditions!!.size){
                        mSelectedConditions!!.add(mCacheSelectedConditions!!.removeAt(0))
                    }

                }
                Log.e("tester", "目的品类性别筛选：$mSelectedConditions")
                // With no listener set, OK still commits the picks and closes the popup.
                if (null != onConfirmActionListener){
                    onConfirmActionListener!!.onGetSelectConditions(mSelectedConditions!!)
                }
                // Closing fires the dismiss listener, which resets the per-type flags and removes
                // the selected chips; by this point the pending list is already empty.
                mPopupWndow!!.dismiss()
            }
        })
    }

    /**
     * 为筛选类型创建筛选 组件
     */
    fun setConditionTypeList(typeList : ArrayList<String>){
        // Must run before any condition chip is clicked, since the chip click handlers index this
        // flag array by type position.
        this.mTypeDataList = typeList
        // 初始化 数量跟typeList一样的  存放各个筛选类型是否已选的标记位 数组
        mCacheIsSelectedArray = Array(typeList.size, {false})

        // 组件的高度
        val height : Int = DensityUtil.dip2px(mContext, 40f)

        // One row per type, each 40dp high. Row i is child i of the column, which the click
        // handler relies on when it looks up the previous row by mLastTypePos.
        for (index in 0 .. typeList.size - 1){
            // 动态创建 筛选类型组件
            var tv = TextView(mContext)
            tv.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, // 组件的宽
                    height  // 组件的高
            )
            tv.gravity = Gravity.CENTER
            // 第一个组件需设置为选中的状态
            if (index == 0){
                // Row 0 starts highlighted to match mLastTypePos, which starts at 0.
                tv.setTextColor(Color.parseColor("#3C3C3C"))
                tv.setBackgroundColor(Color.parseColor("#ffffff"))
            }
            else {
                tv.setTextColor(Color.parseColor("#8B8B8B"))
            }

            tv.setText(typeList[index])
            // 设置点击事件
            tv.setOnClickListener(object : View.OnClickListener{
                override fun onClick(it: View?) {

                    // Clicking the current type does nothing. Otherwise the previous row is
                    // restyled and the chips are rebuilt before mLastTypePos changes; chip clicks
                    // read mLastTypePos only later, when it already equals this index.
                    if (mLastTypePos != index){
                        var lastTypeView : TextView = linearLayout_condition_type!!.getChildAt(mLastTypePos) as TextView
                        // 重置上一次选中组件
                        lastTypeView.setBackgroundColor(Color.TRANSPARENT)
                        lastTypeView.setTextColor(Color.parseColor("#8B8B8B"))
                        tv.setTextColor(Color.parseColor("#3C3C3C"))
                        tv.setBackgroundColor(Color.parseColor("#ffffff"))
                        // 展示新的条件列表的视图
                        showConditionsForNewType(index)
                        // 记录最新的选择位置
                        mLastTypePos = index
                    }
                }
            })
            linearLayout_condition_type!!.addView(tv)
        }

    }

    /**
     * 为对应筛选条件列表的筛选类型的筛选做了初始化
     */
    fun setConditionsList(conditionsList : ArrayList<List<String>>){
        LogUtils.e("setConditionsList: $conditionsList")
        // Must come before any type row is clicked, because switching types reads this list by
        // type position.
        this.mConditionsDataList = conditionsList
        // 默认展示第一个筛选类型的筛选页面
        showConditionsForNewType(0)
    }

    /**
     * 展示typePos筛选类型对应的新的筛选页面
     */
    private fun showConditionsForNewType(typePos : Int){
        // 清空筛选条件要显示的视图容器
        flexBoxLayout_condition!!.removeAllViews()
        // Rebuilds every chip for the type, so their selected look comes only from the pending
        // list and not from earlier chip views.
        var conditionList : List<String> = mConditionsDataList!!.get(typePos)
        // 需在之前判断是否之前选过
        for (index in 0 .. conditionList.size - 1){
            // 添加到筛选条件的流式布局
            var view : View = LayoutInflater.from(mContext).inflate(R.layout.item_reservation_spinner_filtrate, flexBoxLayout_condition, false)
            var tv : TextView = view as TextView
            tv.setText(conditionList.get(index))
            tv.setTextColor(Color.parseColor("#3C3C3C"))
            tv.setBackgroundResource(R.drawable.bg_reservation_spinner_filtrate_item)
            // Tag 1 marks a chip as selected and 0 as not selected; the click handler and
            // setConditionCheck follow the same convention.
            tv.tag = 0
            // 通过mCacheSelectedConditions判断是否要显示选中
            if (!mCacheSelectedConditions!!.isEmpty()){
                // A pending pick with this type and position marks the chip as selected and
                // becomes mLastConditionPos. If no pick matches, mLastConditionPos keeps its old
                // value.
                for (position in 0 .. mCacheSelectedConditions!!.size - 1){
                    if (mCacheSelectedConditions!!.get(position).typePos == typePos
                            && mCacheSelectedConditions!!.get(position).conditionPos == index){
                        tv.setTextColor(Color.parseColor("#02C588"))
                        tv.setBackgroundResource(R.drawable.bg_reservation_spinner_filtrate_item_check)
                        tv.tag = 1
                        this.mLastConditionPos = index
                    }
                }
            }
            tv.setOnClickListener(object : View.OnClickListener{
                override fun onClick(it: View?) {
                    // A chip is picked directly only if its type has no pending pick and the chip
                    // is not already marked. For example, with chip 1 picked, clicking chip 3
                    // takes the else branch: chip 1 is cleared and its pending pick removed, then
                    // chip 3 is picked, so the type still holds one pick.
                    if (!mCacheIsSelectedArray!![typePos] && tv.tag != 1){
                        tv.setTextColor(Color.parseColor("#02C588"))
                        tv.setBackgroundResource(R.drawable.bg_reservation_spinner_filtrate_item_check)
                        tv.tag = 1
                        this@ReservationFiltratePopupWindow.mLastConditionPos = index
                        // 展示已经选中的条件视图
                        showSelectedCondition(this@ReservationFiltratePopupWindow.mLastTypePos, this@ReservationFiltratePopupWindow.mLastConditionPos, conditionList.get(index))
                    }
                    // 最大可选数量为1是，不能选择多个，所以选中上一个之后，上一个的必须把它的背景重置过
                    else {
                        // 重置上一个筛选条件的样式
                        var lastCondition : TextView = flexBoxLayout_condition!!.getChildAt(mLastConditionPos) as TextView
                        lastCondition.setTextColor(Color.parseColor("#3C3C3C"))
                        lastCondition.setBackgroundResource(R.drawable.bg_reservation_spinner_filtrate_item)
                        lastCondition.tag = 0

                        // 同时要在其已选条件中 删除select entity
                        removeLastDuplicateCondition(this@ReservationFiltratePopupWindow.mLastTypePos, this@ReservationFiltratePopupWindow.mLastConditionPos, conditionList.get(this@ReservationFiltratePopupWindow.mLastConditionPos))
                        // 设置新的筛选条件的样式
                        tv.setTextColor(Color.parseColor("#02C588"))
                        tv.setBackgroundResource(R.drawable.bg_reservation_spinner_filtrate_item_check)
                        tv.tag = 1
                        this@ReservationFiltratePopupWindow.mLastConditionPos = index
                        // 展示新的已选中的条件视图
                        showSelectedCondition(this@ReservationFiltratePopupWindow.mLastTypePos, this@ReservationFiltratePopupWindow.mLastConditionPos, conditionList.get(this@ReservationFiltratePopupWindow.mLastConditionPos))


                    }
                }
            })

            // Chip i is child i of the flexbox, which getChildAt(mLastConditionPos) and the delete
            // button both depend on.
            flexBoxLayout_condition!!.addView(tv)
        }
    }

    /**
     * 移除上一个选中的筛选条件
     */
    private fun removeLastDuplicateCondition(typePos: Int, index: Int, title: String){
        val oldCondition = Condition(typePos, index, title)
        // List remove drops the first element equal to this newly built Condition, so the match
        // depends on Condition's equals and not on identity.
        mCacheSelectedConditions!!.remove(oldCondition)
        // Clearing the flag lets the type take a new pick.
        mCacheIsSelectedArray!![typePos] = false
        // 移除上一个筛选类型选中条件的展示
        for (index in 0 .. linearLayout_selected_condition!!.childCount - 1){
            var view : View = linearLayout_selected_condition!!.getChildAt(index)
            var tv : TextView = view.findViewById(R.id.tv_reservation_filtrate_condition)
            // The chip is found by its displayed title and its filter type, and only the first match is removed.
            if (tv.text == title && view.tag == typePos){
                linearLayout_selected_condition!!.removeView(view)
                break
            }
        }
    }

    /**
     * 展示已选的条件
     */
    private fun showSelectedCondition(typePos: Int, index: Int, title: String){
        val selectEntity : Condition = Condition(typePos, index, title)
        // Every pick passes through here, including picks replayed from the committed list in
        // showAsDropDown. Each one joins the pending list and sets its type's flag.
        mCacheSelectedConditions!!.add(selectEntity)
        mCacheIsSelectedArray!![typePos] = true
        // 添加到已选条件的容器
        var view : View = LayoutInflater.from(mContext).inflate(R.layout.item_reservation_spinner_filtrate_selected, linearLayout_selected_condition, false)
        var imgBt_del : ImageButton = view.findViewById(R.id.imgBt_reservation_filtrate_del)
        var tv : TextView = view.findViewById(R.id.tv_reservation_filtrate_condition)
        tv.text = title
        // Storing the type position in the tag lets removeLastDuplicateCondition tell apart chips
        // of different types that share a title.
        view.tag = typePos
        imgBt_del.setOnClickListener(object : View.OnClickListener{
            override fun onClick(it: View?) {
                // 如果已选条件属于点击的类型 则点击它的删除按钮 需要把选中标记重置
                if (this@ReservationFiltratePopupWindow.mLastTypePos == selectEntity.typePos){
                    setConditionCheck(flexBoxLayout_condition!!.getChildAt(selectEntity.conditionPos) as TextView, false)
                }
                // The flag is cleared whatever type is on screen, so the type can take a new pick.
                mCacheIsSelectedArray!![typePos] = false
                mCacheSelectedConditions!!.remove(selectEntity)
                linearLayout_selected_condition!!.removeView(view)
            }
        })
        linearLayout_selected_condition!!.addView(view)

    }

    /**
     * 设置筛选条件需要显示的选中标记
     * @check 选中或者不选中的标志
     */
    private fun setConditionCheck(view: TextView, check : Boolean){
        // Applies the same colors, background and tag as the chip click handler, so both paths
        // agree on what counts as selected.
        if (check){
            view.setTextColor(Color.parseColor("#02C588"))
            view.setBackgroundResource(R.drawable.bg_reservation_spinner_filtrate_item_check)
            view.tag = 1
        }
        else {
            view.setTextColor(Color.parseColor("#3C3C3C"))
            view.setBackgroundResource(R.drawable.bg_reservation_spinner_filtrate_item)
            view.tag = 0
        }
    }


    /**
     * Shows the popup, replays the committed picks into the pending list and the selected strip,
     * and only then rebuilds the grid so that matching chips show as selected. For example, a
     * committed pick at type 1, position 2 sets the flag for type 1; if type 1 was last shown,
     * chip 2 is drawn selected and becomes mLastConditionPos.
     */
    fun showAsDropDown(view : View, xoff : Int, yoff : Int){
        mPopupWndow!!.showAsDropDown(view, xoff, yoff)
        if (!mSelectedConditions!!.isEmpty()){
            // 重新把已选的条件展示出来
            for (index in 0 .. mSelectedConditions!!.size - 1){
                showSelectedCondition(mSelectedConditions!!.get(index).typePos, mSelectedConditions!!.get(index).conditionPos, mSelectedConditions!!.get(index).title)
            }
        }
        // Skipped when no condition lists have been set, so showing the popup before
        // setConditionsList leaves the grid untouched.
        if (null != mConditionsDataList && !mConditionsDataList!!.isEmpty()){
            showConditionsForNewType(mLastTypePos)
        }
    }

    /**
     * Unlike OK or an outside touch, this also nulls the data and both selection lists before
     * closing. The dismiss listener's null check then skips its clearing.
     */
    fun dismiss(){
        mCacheIsSelectedArray = null
        mCacheSelectedConditions = null
        mSelectedConditions = null
        mTypeDataList = null
        mConditionsDataList = null
        mPopupWndow!!.dismiss()
    }

    fun setMaxSelectedCount(max : Int){
        this.maxSelectedCount = max
    }

    fun getOnConfirmActionListener(): OnConfirmActionListener? {
        return onConfirmActionListener
    }

    fun setOnConfirmActionListener(onConfirmActionListener: OnConfirmActionListener?) {
        this.onConfirmActionListener = onConfirmActionListener
    }
}
