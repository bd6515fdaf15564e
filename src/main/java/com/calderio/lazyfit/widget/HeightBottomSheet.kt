/*
 * Shows a bottom sheet with one picker for heights from 100 to 250, reports the chosen value
 * through HeightBottomSheetImpl when OK is pressed, and then dismisses. setDefaultValue changes
 * only the stored starting value, so it must be called before the view is created for the picker
 * to start there.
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

class HeightBottomSheet : BottomSheetDialogFragment() {
    private var heightBottomSheetImpl: HeightBottomSheetImpl? = null

    fun setHeightBottomSheetImpl(impl: HeightBottomSheetImpl?) {
        heightBottomSheetImpl = impl
    }
    private var mDisplayHeightGregorian: Array<String?>? = null
    private var picker_height: NumberPickerView? = null

    val HEIGHT_START = 100
    val HEIGHT_END = 250
    /**
     * Gives 151 values, one label for each whole number from 100 to 250.
     */
    val HEIGHT_SPAN = HEIGHT_END-HEIGHT_START+1

    private var def_number: Int = 175

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater!!.inflate(R.layout.popup_height, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bt_cancel = view!!.findViewById<Button>(R.id.bt_popup_cancel)
        val bt_ok = view.findViewById<Button>(R.id.bt_popup_ok)
        picker_height = view.findViewById<NumberPickerView>(R.id.picker_height)

        setDisplayData()
        initValues()

        bt_cancel.setOnClickListener {
            dismiss()
        }
        bt_ok.setOnClickListener(OnSelectHeightClick())
    }


    private fun setDisplayData() {
        if(mDisplayHeightGregorian == null) {
            mDisplayHeightGregorian = arrayOfNulls(HEIGHT_SPAN)
        }
        // Labels are rewritten each time the view is created, even when the array already exists;
        // index i holds the text of HEIGHT_START + i.
        for (i in 0..HEIGHT_SPAN-1) {
            mDisplayHeightGregorian!![i] = (HEIGHT_START + i).toString()
        }
    }


    private fun initValues() {
        // Because minValue is the real start, the picker's value is the height itself; def_number
        // is not range-checked here.
        picker_height!!.setDisplayedValues(mDisplayHeightGregorian)
        picker_height!!.minValue = HEIGHT_START
        picker_height!!.maxValue = HEIGHT_END
        picker_height!!.value = def_number
    }



    fun setDefaultValue(defaultHeight: Int){
        def_number = defaultHeight
    }

    inner class OnSelectHeightClick : View.OnClickListener{
        override fun onClick(v: View?) {
            // Nothing is reported if no implementation was set, and the sheet is dismissed in
            // either case.
            heightBottomSheetImpl?.getHeight(picker_height!!.value)
            dismiss()
        }
    }
    interface HeightBottomSheetImpl{
        fun getHeight(height: Int)
    }
}
