/*
 * Shows a bottom sheet with year, month and day pickers and reports the chosen date through
 * BirthdayBottomSheetImpl when OK is pressed. When the view is created, the stored date is loaded
 * into a Calendar, the label arrays are built, and each picker gets its range, labels and starting
 * value through setValuesForPickerView. The sheet listens to its own pickers, so changing the year
 * or month recomputes how many days the day picker offers and lowers the day if it no longer fits.
 * setDefaultValue has to be called before the view is created, because the date is read only
 * there.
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
import com.calderio.lazyfit.util.DateUtil

import java.text.SimpleDateFormat
import java.util.Calendar

class BirthdayBottomSheet : BottomSheetDialogFragment(), NumberPickerView.OnValueChangeListener {
    private var birthdayBottomSheetImpl: BirthdayBottomSheetImpl? = null

    fun setBirthdayBottomSheetImpl(impl: BirthdayBottomSheetImpl?) {
        birthdayBottomSheetImpl = impl
    }
    private var mDisplayYearsGregorian: Array<String?>? = null
    private var mDisplayMonthsGregorian: Array<String?>? = null
    private var mDisplayDaysGregorian: Array<String?>? = null
    var picker_year: NumberPickerView? = null
    var picker_month: NumberPickerView? = null
    var picker_day: NumberPickerView? = null

    private val YEAR_START = 1901
    /**
     * The newest year offered is one before the current calendar year, so for a current year Y the
     * span is Y - 1901 labels.
     */
    private val YEAR_STOP = Calendar.getInstance().get(Calendar.YEAR) - 1
    private val YEAR_SPAN = YEAR_STOP - YEAR_START + 1

    private val MONTH_START = 1
    private val MONTH_START_GREGORIAN = 1
    private val MONTH_STOP_GREGORIAN = 12
    private val MONTH_SPAN_GREGORIAN = MONTH_STOP_GREGORIAN - MONTH_START_GREGORIAN + 1
    private val DAY_START_GREGORIAN = 1
    private val DAY_STOP_GREGORIAN = 31
    private val DAY_SPAN_GREGORIAN = DAY_STOP_GREGORIAN - DAY_START_GREGORIAN + 1
    private val DAY_START = 1


    /**
     * Default date used when setDefaultValue is never called; it is parsed once when the fragment
     * is constructed, and text that does not match the pattern makes parse throw.
     */
    val str = "2010-5-27"

    val sdf = SimpleDateFormat("yyyy-MM-dd")
    var date = sdf.parse(str)
    private val c = Calendar.getInstance()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater!!.inflate(R.layout.popup_birthday, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bt_cancel = view!!.findViewById<View>(R.id.bt_popup_cancel) as Button
        val bt_ok = view.findViewById<View>(R.id.bt_popup_ok) as Button

        picker_year = view.findViewById(R.id.picker_year)
        picker_month = view.findViewById(R.id.picker_month)
        picker_day = view.findViewById(R.id.picker_day)

        picker_year!!.setOnValueChangedListener(this)
        picker_month!!.setOnValueChangedListener(this)
        picker_day!!.setOnValueChangedListener(this)

        // The calendar must hold the date, and setDisplayData must run, before the init calls,
        // because they read the calendar and use the label arrays with !!.
        c.time = date

        setDisplayData()
        initValuesForY(c)
        initValuesForM(c)
        initValuesForD(c)


        bt_cancel.setOnClickListener {
            dismiss()
        }
        bt_ok.setOnClickListener(OnBirthdaySelectClick())
    }

    private fun setDisplayData() {
        if(mDisplayYearsGregorian == null) {
            mDisplayYearsGregorian = arrayOfNulls(YEAR_SPAN)
            for (i in 0..YEAR_SPAN-1) {
                mDisplayYearsGregorian!![i] = (YEAR_START + i).toString()
            }
        }

        if(mDisplayMonthsGregorian == null) {
            mDisplayMonthsGregorian = arrayOfNulls(MONTH_SPAN_GREGORIAN)
            for (i in 0..MONTH_SPAN_GREGORIAN-1) {
                mDisplayMonthsGregorian!![i] = (MONTH_START_GREGORIAN + i).toString()
            }
        }

        if (mDisplayDaysGregorian == null) {
            mDisplayDaysGregorian = arrayOfNulls(DAY_SPAN_GREGORIAN)
            for (i in 0..DAY_SPAN_GREGORIAN-1) {
                mDisplayDaysGregorian!![i] = (DAY_START_GREGORIAN + i).toString()
            }
        }
    }



    private fun initValuesForY(c: Calendar) {
        val yearSway = c.get(Calendar.YEAR)
        setValuesForPickerView(picker_year!!, yearSway, YEAR_START,
                YEAR_STOP, mDisplayYearsGregorian!!, false)
    }

    private fun initValuesForM(c: Calendar) {
        val monthStart = MONTH_START_GREGORIAN
        val monthStop = MONTH_STOP_GREGORIAN
        // Calendar.MONTH counts from 0, so 1 is added to match the picker's 1 to 12 range.
        val monthSway = c.get(Calendar.MONTH) + 1
        val newDisplayedVales = mDisplayMonthsGregorian!!
        setValuesForPickerView(picker_month!!, monthSway, monthStart,
                monthStop, newDisplayedVales, false)
    }

    private fun initValuesForD(c: Calendar) {
        val dayStart = DAY_START_GREGORIAN
        // The day range ends at the day count DateUtil gives for this year and 1-based month; the
        // 31 day labels pass the length check for any span up to 31.
        val dayStop = DateUtil.getSumOfDayInMonthForGregorianByMonth(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1)
        val daySway = c.get(Calendar.DAY_OF_MONTH)
        setValuesForPickerView(picker_day!!, daySway, dayStart, dayStop,
                mDisplayDaysGregorian, false)
    }

    /**
     * @param pickerView the target picker view.
     * @param newSway the new sway.
     * @param newStart the new start,should be not less than the real minimum value.
     * @param newStop the new stop,should be not bigger than the real maximum value.
     * @param newDisplayedVales the new displayed values, must not be null or empty.
     * @param needRespond not used.
     */
    private fun setValuesForPickerView(pickerView: NumberPickerView, newSway: Int, newStart: Int,
                                       newStop: Int, newDisplayedVales: Array<String?>?,
                                       needRespond: Boolean) {

        require(newDisplayedVales != null) { "newDisplayedVales should not be null." }
        require(newDisplayedVales.size != 0) { "newDisplayedVales's length should not be 0." }
        // Example: a day range of 1 to 30 gives newSpan 30, which the 31-entry day array
        // satisfies; an array shorter than the span throws.
        val newSpan = newStop - newStart + 1
        if (newDisplayedVales.size < newSpan) {
            throw IllegalArgumentException(
                    "newDisplayedVales's length should not be less than newSpan.")
        }
        val oldStart = pickerView.minValue
        val oldStop = pickerView.maxValue
        val oldSpan = oldStop - oldStart + 1
        // ATTENTION: order is important, the displayed values and the maximum value
        // are set in an order that keeps the picker in a legal state.
        pickerView.minValue = newStart
        // Example: moving the day picker from a 28-day to a 31-day month takes the first branch,
        // and the reverse move takes the second. minValue is the real start, so the picker's value
        // is the year, month or day itself rather than an index.
        if (newSpan > oldSpan) {
            pickerView.setDisplayedValues(newDisplayedVales)
            pickerView.maxValue = newStop
        } else {
            pickerView.maxValue = newStop
            pickerView.setDisplayedValues(newDisplayedVales)
        }
        // Set last, once the new range is in place; every caller passes a value already inside
        // newStart..newStop.
        pickerView.value = newSway
    }

    /**
     * Only replaces the stored date, so it changes the pickers only if it is called before
     * onViewCreated reads the date; text that does not parse makes it throw.
     */
    fun setDefaultValue(birthday: String) {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        date = dateFormat.parse(birthday)
    }

    /**
     * Changes to the day picker need no follow-up. For the year picker oldVal and newVal are
     * years, and for the month picker they are months 1 to 12.
     */
    override fun onValueChange(picker: NumberPickerView?, oldVal: Int, newVal: Int) {
        if (picker == null) {
            return
        }
        // when picker year value change, the day range is updated for the new year
        if (picker == picker_year) {
            passiveUpdateMonthAndDay(oldVal, newVal)
        } else if (picker == picker_month) {
            // when picker month value change, the day is clamped to the days of the new month
            val fixYear = this.picker_year!!.value
            // The year has not changed, so the current year is passed as both the old and the new
            // year.
            passiveUpdateDay(fixYear, fixYear, oldVal, newVal)
        }
    }


    /**
     * @param oldYearFix the old year.
     * @param newYearFix the new year.
     */
    private fun passiveUpdateMonthAndDay(oldYearFix: Int, newYearFix: Int) {
        // get original values
        val oldMonthSway = picker_month!!.value
        val oldDaySway = picker_day!!.value
        // get new values
        val newMonthSway = oldMonthSway
        val oldDayStop = DateUtil.getSumOfDayInMonth(oldYearFix, oldMonthSway)
        val newDayStop = DateUtil.getSumOfDayInMonth(newYearFix, newMonthSway)
        // Example: day 29 in a month that DateUtil reports as 28 days long for the new year
        // becomes 28, and a day that still fits is kept.
        val newDaySway = if (oldDaySway > newDayStop) newDayStop else oldDaySway
        // use new values
        setValuesForPickerView(picker_day!!, newDaySway, DAY_START, newDayStop, mDisplayDaysGregorian,
                true)
    }

    /**
     * @param oldYear the old year.
     * @param newYear the new year.
     * @param oldMonth the old month.
     * @param newMonth the new month.
     */
    private fun passiveUpdateDay(oldYear: Int, newYear: Int, oldMonth: Int, newMonth: Int) {
        // get original values
        val oldDaySway = picker_day!!.value
        val oldDayStop = DateUtil.getSumOfDayInMonth(oldYear, oldMonth)
        val newDayStop = DateUtil.getSumOfDayInMonth(newYear, newMonth)
        // Example: moving from month 1 with day 31 to a month of 30 days lowers the day to 30.
        val newDaySway = if (oldDaySway > newDayStop) newDayStop else oldDaySway
        // use new values
        setValuesForPickerView(picker_day!!, newDaySway, DAY_START, newDayStop, mDisplayDaysGregorian,
                true)
    }

    inner class OnBirthdaySelectClick : View.OnClickListener{
        override fun onClick(v: View?) {
            // These are the real year, 1-based month and day, because each picker's minimum is its
            // real start; if no implementation was set, the sheet only dismisses.
            birthdayBottomSheetImpl?.getBirthday(picker_year!!.value,picker_month!!.value,picker_day!!.value)
            dismiss()
        }
    }
    interface BirthdayBottomSheetImpl{
        fun getBirthday(year: Int,month: Int,day:Int)
    }
}
