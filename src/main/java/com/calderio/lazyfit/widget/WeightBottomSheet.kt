/*
 * Lets the user pick a whole-number weight from 40 to 150 in a bottom sheet, starting at a default
 * of 70 unless setDefaultValue ran earlier. When the view is created, the 111 labels are built and
 * the picker's range and start value are set. OK reports the picker's current value through
 * WeightBottomSheetImpl and then dismisses. Cancel only dismisses.
 */
package com.calderio.lazyfit.widget

import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import cn.carbswang.android.numberpickerview.library.NumberPickerView

import com.calderio.lazyfit.R

/**
 * 类描述：体重选择器
 */

class WeightBottomSheet : BottomSheetDialogFragment() {
    //接口
    interface WeightBottomSheetImpl {
        /**
         * Receives the value the picker holds when OK is tapped, which lies between WEIGHT_START
         * and WEIGHT_END.
         */
        fun getWeight(weight: Int)
    }

    //实例化接口
    private var weightBottomSheetImpl: WeightBottomSheetImpl? = null

    fun setWeightBottomSheetImpl(impl: WeightBottomSheetImpl?) {
        weightBottomSheetImpl = impl
    }
    val WEIGHT_START = 40       //开始范围
    val WEIGHT_END = 150        //结束范围
    /**
     * Both ends are counted: 150 - 40 + 1 = 111 entries, one for each whole value.
     */
    val WEIGHT_SPAN = WEIGHT_END-WEIGHT_START+1
    /**
     * The label array is allocated on the first view build and reused if the view is built again.
     */
    private var mDisplayHeightGregorian: Array<String?>? = null   //显示的数据
    private var picker_weight: NumberPickerView? = null       //pickerView
    /**
     * initValues reads this value only when the view is created, so a later change does not move
     * the picker.
     */
    private var def_number = 70                               //默认值

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater!!.inflate(R.layout.popup_weight, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var bt_cancel = view!!.findViewById<Button>(R.id.bt_popup_cancel)
        var bt_ok = view.findViewById<Button>(R.id.bt_popup_ok)
        picker_weight = view.findViewById<NumberPickerView>(R.id.picker_weight)
        // The labels must be filled before initValues hands them to the picker.
        setDisplayData()
        initValues()
        bt_cancel.setOnClickListener { this.dismiss() }
        bt_ok.setOnClickListener(OnSelectWeightClick()) //选择确认
    }

    /**
     * 显示的数据
     */
    private fun setDisplayData() {
        if (mDisplayHeightGregorian == null) {
            mDisplayHeightGregorian = arrayOfNulls<String>(WEIGHT_SPAN)
        }
        //数据填充
        for (i in 0..WEIGHT_SPAN - 1) {
            // Index i holds the text of WEIGHT_START + i. For example, index 30 holds "70".
            mDisplayHeightGregorian!![i] = (WEIGHT_START + i).toString()
        }
    }

    /**
     * 初始化取值
     */
    private fun initValues() {
        // The range set below spans WEIGHT_SPAN values, the same count as the labels, so value v
        // shows the label at index v - 40.
        picker_weight!!.setDisplayedValues(mDisplayHeightGregorian)   //显示的数据
        picker_weight!!.setMinValue(WEIGHT_START)                     //开始范围
        picker_weight!!.setMaxValue(WEIGHT_END)                       //结束范围
        // With the default of 70, the picker opens on the label at index 30.
        picker_weight!!.setValue(def_number)                          //默认值
    }

    /**
     * 提供体重默认值
     */
    fun setDefaultValue(defaultWeight: Int) {
        // Takes effect only if called before the sheet's view is created.
        def_number = defaultWeight
    }

    /**
     * 选择完成按钮点击事件
     */
    inner class OnSelectWeightClick : View.OnClickListener {
        override fun onClick(v: View?) {
            // With no callback registered, OK just closes the sheet without reporting a value.
            if (weightBottomSheetImpl != null) {
                weightBottomSheetImpl!!.getWeight(picker_weight!!.getValue())
            }
            dismiss()
        }
    }
}
