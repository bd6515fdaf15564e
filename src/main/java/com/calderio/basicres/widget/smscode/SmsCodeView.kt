/*
 * Implements a four-box SMS code entry panel with a resend button and a 60-second cooldown. init
 * inflates the layout, collects the four CodeEditText boxes into mEditViewList in screen order,
 * and wires click, focus, text and delete listeners that move focus forward or back and restyle
 * the boxes. When every box holds a character, editTextGetFocus joins them and passes the code to
 * onObtainSureListener. The resend button is gated by obtainClickable, which showCountDown clears
 * and the Rx countdown restores; the end timestamp is kept in Hawk so a new instance resumes the
 * remaining seconds. setCodeError enters an error state that the next click, focus change or
 * emptied box resets.
 */
package com.calderio.basicres.widget.smscode

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.calderio.basicres.R
import com.calderio.basicres.utils.ErrorShakeUtils
import com.calderio.basicres.utils.KeyboardUtils
import com.orhanobut.hawk.Hawk

import java.util.concurrent.TimeUnit

import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SmsCodeView : LinearLayout {

    /**
     * All three constructors forward to init, so the view is built the same way from code or from
     * XML; this one passes null attrs.
     */
    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr)
    }

    private lateinit var mBackIcon: ImageView

    private lateinit var mSmsTitle: TextView

    private lateinit var mSmsTipText: TextView

    private lateinit var mSmsPhoneNum: TextView

    private lateinit var mSmsCodeLayout: LinearLayout

    lateinit var et_code_edit01: CodeEditText

    lateinit var et_code_edit02: CodeEditText

    lateinit var et_code_edit03: CodeEditText

    lateinit var et_code_edit04: CodeEditText

    /**
     * Holds boxes 01 to 04 in order; every focus step uses these positions, so init must add them
     * in this order.
     */
    private val mEditViewList: ArrayList<CodeEditText> = ArrayList()

    private lateinit var mSmsObtain: TextView

    /**
     * Current countdown subscription; countDown disposes it before starting another, and
     * smsCodeViewDestroy disposes it.
     */
    private var mDisposable: Disposable? = null

    /**
     * Seconds left when a countdown starts; countDown maps each tick against this value.
     */
    private var count: Long = 0

    /**
     * Set by setCodeError and cleared by initEditBackground; while set, the next click, focus gain
     * or emptied box wipes all four boxes.
     */
    private var isErrorStatus: Boolean = false

    /**
     * Gates the resend callback; setSmsObtainClickable also restyles the button, while
     * setObtainClickable changes only this flag.
     */
    private var obtainClickable: Boolean = false

    var onBackClickListener: (() -> Unit)? = null

    var onObtainClickListener: (() -> Unit)? = null

    /**
     * Receives the joined four-character code once every box is filled.
     */
    var onObtainSureListener: ((code: String) -> Unit)? = null

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        LayoutInflater.from(context).inflate(R.layout.view_sms_code, this)
        mBackIcon = findViewById(R.id.iv_sms_back_icon)
        mSmsTitle = findViewById(R.id.tv_sms_title)
        mSmsTipText = findViewById(R.id.tv_sms_tip_text)
        mSmsPhoneNum = findViewById(R.id.tv_sms_phone_num)
        mSmsCodeLayout = findViewById(R.id.ll_code_edit_layout)
        et_code_edit01 = findViewById(R.id.et_code_edit01)
        et_code_edit02 = findViewById(R.id.et_code_edit02)
        et_code_edit03 = findViewById(R.id.et_code_edit03)
        et_code_edit04 = findViewById(R.id.et_code_edit04)

        mEditViewList.add(et_code_edit01)
        mEditViewList.add(et_code_edit02)
        mEditViewList.add(et_code_edit03)
        mEditViewList.add(et_code_edit04)

        // Only the first box starts with a visible cursor, marking where typing begins.
        et_code_edit02.isCursorVisible = false
        et_code_edit03.isCursorVisible = false
        et_code_edit04.isCursorVisible = false

        mEditViewList.forEachIndexed { index, editText: CodeEditText ->
            editText.setOnClickListener {
                // In error state a tap resets all boxes and refocuses the first instead of
                // selecting the tapped one.
                if (isErrorStatus) {
                    initEditBackground()
                    return@setOnClickListener
                }
                editText.isCursorVisible = true
                it.setBackgroundResource(R.drawable.bg_msg_edit_select)
            }
            editText.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
                if (isErrorStatus && hasFocus) {
                    initEditBackground()
                    if (index == 0) initEditFocusable(index)
                    return@OnFocusChangeListener
                }
                if (hasFocus) {
                    initEditFocusable(index)
                } else {
                    // A box losing focus keeps its selected look while empty and turns normal only
                    // once it holds a character.
                    if (editText.text.toString().length > 0) {
                        editText.isCursorVisible = false
                        v.setBackgroundResource(R.drawable.bg_msg_edit_normal)
                    }
                }
            }

            // The watcher reports the box's whole text, and its length picks the action.
            editText.addTextChangedListener(SmsTextWatcher(index) { editTextIndex, s, textInput ->
                when (s.length) {
                    0 -> {
                        // An emptied box during error state triggers the full reset.
                        if (isErrorStatus) {
                            initEditBackground()
                        }
                    }
                    1 -> {
                        // One character: advance to the next empty box, or submit when all are
                        // filled.
                        editTextGetFocus(editTextIndex)
                    }
                    2 -> {
                        // Two characters means a key was typed into a filled box; textInput is the
                        // newly typed character, so a box holding 3 that receives 7 at the end
                        // keeps only 7. That setText fires the watcher again with length 1, which
                        // advances focus.
                        mEditViewList[editTextIndex].setText(textInput)
                        mEditViewList[editTextIndex].setSelection(1)
                    }
                    else -> {
                        // Three or more characters, as from a paste, are spread across the boxes.
                        setEditTextNumber(s)
                    }
                }
            })

            // Delete key: a box whose trimmed text is one character is cleared in place; an empty
            // box other than the first clears and focuses the previous box; on the first box
            // nothing happens.
            editText.setDelKeyEventListener {
                if (editText.text.toString().trim().length == 1) {
                    editText.setText("")
                    return@setDelKeyEventListener
                }
                if (index == 0) {
                    return@setDelKeyEventListener
                }
                setEditTextBack(index)
            }
        }

        mSmsObtain = findViewById(R.id.tv_sms_obtain)
        // Enabled first; initSmsObtainStatus may disable it again if a stored countdown is still
        // running.
        setSmsObtainClickable(true)

        initViewListern()
        initSmsObtainStatus()
    }

    private fun initSmsObtainStatus() {
        // The end time is in epoch seconds, written by showCountDown; with a stored 1000 and now
        // at 970 the countdown resumes at 30.
        val endTime = Hawk.get<Long>("SmsCodeEndTime", 0L)//倒计时结束时间戳
        if (endTime - System.currentTimeMillis() / 1000 > 0) {
            count = endTime - System.currentTimeMillis() / 1000
            setSmsObtainClickable(false)
            setSmsObtainText(count.toString())
            countDown()
        } else {
            mSmsObtain.text = "获取验证码"
            setSmsObtainClickable(true)
        }
    }

    private fun initViewListern() {
        mBackIcon.setOnClickListener { onBackClickListener?.invoke() }
        // obtain button clicks, throttled to one per second
        RxView.clicks(mSmsObtain)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(object : Observer<Any> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    // Clicks reach the listener only while obtainClickable is set, so presses
                    // during the countdown are dropped.
                    override fun onNext(t: Any) {
                        if (isObtainClickable()) {
                            onObtainClickListener?.invoke()
                        }
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                    }

                })
    }

    private fun countDown() {
        // Any running countdown is disposed first so two timers never write the button text.
        mDisposable?.dispose()
        // emits count, count - 1, ..., 0 once per second on the main thread
        mDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(count + 1)
                .map { count - it }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ setSmsObtainText(it.toString()) }, {}, {
                    // Completion restores the resend label and re-enables the button.
                    setSmsObtainText("0")
                    setSmsObtainClickable(true)
                })
    }

    /**
     * First searches only after index so typing moves forward; if none is empty, scans from the
     * start so an earlier gap is filled before submitting. With boxes 1, empty, 3, 4 and index 3,
     * the second loop focuses box 1.
     */
    private fun editTextGetFocus(index: Int) {
        for (i in index + 1 until mEditViewList.size) {
            var editText = mEditViewList[i]
            if (editText.text.toString().isEmpty()) {
                getEditFocusable(editText)
                return
            }
        }
        val codeTextBuilder = StringBuilder()
        for (i in 0 until mEditViewList.size) {
            var editText = mEditViewList[i]
            if (editText.text.toString().isEmpty()) {
                getEditFocusable(editText)
                return
            }
            codeTextBuilder.append(editText.text.toString())
        }
        // The keyboard is hidden before the listener runs, using the box that just received input.
        KeyboardUtils.hideSoftInput(context, mEditViewList[index])
        onObtainSureListener?.invoke(codeTextBuilder.toString())
    }

    private fun getEditFocusable(editText: CodeEditText) {
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
    }

    /**
     * Callers guarantee index > 0; clearing and focusing the previous box makes delete in an empty
     * box erase the character before it.
     */
    private fun setEditTextBack(index: Int) {
        val lastIndex = index - 1
        mEditViewList[lastIndex].setText("")
        getEditFocusable(mEditViewList[lastIndex])
    }

    private fun setEditTextNumber(s: String) {
        // Keeps only the last four characters: pasting 123456 fills the boxes with 3, 4, 5, 6,
        // while 123 fills boxes 0 to 2 and leaves box 3 unchanged.
        var newText = if (s.length > 4) s.substring(s.length - 4, s.length) else s
        newText.forEachIndexed { i, c ->
            mEditViewList[i].setText(c.toString())
            mEditViewList[i].setSelection(1)
        }
    }

    /**
     * Joins non-empty boxes in order, skipping gaps, so the result can be shorter than four
     * characters.
     */
    private fun getEditTextCode(): StringBuilder {
        val codeTextBuilder = StringBuilder()
        for (i in 0 until mEditViewList.size) {
            if (mEditViewList[i].text.toString().isNotEmpty()) {
                codeTextBuilder.append(mEditViewList[i].text.toString())
            }
        }
        return codeTextBuilder
    }

    fun isObtainClickable(): Boolean {
        return obtainClickable
    }

    fun setObtainClickable(clickable: Boolean) {
        obtainClickable = clickable
    }

    /**
     * All boxes get the error background and the code row shakes; the state lasts until
     * initEditBackground runs.
     */
    fun setCodeError(activity: Activity) {
        isErrorStatus = true
        mEditViewList.forEach {
            it.setBackgroundResource(R.drawable.bg_msg_edit_error)
        }
        ErrorShakeUtils.codeErrorShake(activity, mSmsCodeLayout)
    }

    private fun initEditBackground() {
        // Cleared before the boxes are emptied so the length-0 callbacks fired by setText("") do
        // not re-enter this reset.
        isErrorStatus = false
        mEditViewList.forEachIndexed { index, editText ->
            editText.setText("")
            // Box 0 keeps its current background and cursor; it regains focus after 80 ms.
            if (index == 0) return@forEachIndexed
            editText.isCursorVisible = false
            editText.setBackgroundResource(R.drawable.bg_msg_edit_normal)
        }
        android.os.Handler().postDelayed({ getEditFocusable(mEditViewList[0]) }, 80)
    }

    /**
     * Stops focus from jumping past a gap: if an earlier box is empty, the first such box is
     * focused after 80 ms and true is returned. With box 1 empty and focusableIndex 3, boxes 0 and
     * 2 are restyled normal and box 1 gets focus. Otherwise only the focused box is styled
     * selected. Both callers ignore the result.
     */
    private fun initEditFocusable(focusableIndex: Int): Boolean {
        var unAllFocusIndex = -1//管控所有未填写验证码并且在当前焦点之前的index的处理
        for (i in 0 until focusableIndex) {
            if (mEditViewList[i].text.toString().isEmpty() && unAllFocusIndex == -1) {
                unAllFocusIndex = i
            } else {
                mEditViewList[i].isCursorVisible = false
                mEditViewList[i].setBackgroundResource(R.drawable.bg_msg_edit_normal)
            }
        }
        if (unAllFocusIndex != -1) {
            android.os.Handler().postDelayed({ getEditFocusable(mEditViewList[unAllFocusIndex]) }, 80)
            return true
        }
        mEditViewList.forEachIndexed { index, editText: CodeEditText ->
            if (index == focusableIndex) {
                editText.isCursorVisible = true
                editText.setBackgroundResource(R.drawable.bg_msg_edit_select)
            } else {
                editText.isCursorVisible = false
                editText.setBackgroundResource(R.drawable.bg_msg_edit_normal)
            }
        }
        return false
    }

    /**
     * Resets for a new send: clears all boxes, focuses the first and shows the keyboard after 200
     * ms.
     */
    fun setPhoneNumText(phoneNum: String, tipSpannableString: SpannableString) {
        setSmsTipText(tipSpannableString)
        setSmsPhoneNum(phoneNum, "已发送 4 位验证码至 ")
        mEditViewList.forEach { it.setText("") }
        getEditFocusable(mEditViewList[0])
        android.os.Handler().postDelayed({ KeyboardUtils.showSoftInput(context, mEditViewList[0]) }, 200)
    }

    fun setTitle(title: String) {
        mSmsTitle.text = title
    }

    fun setSmsTipText(smsTipText: SpannableString) {
        mSmsTipText.text = smsTipText
    }

    fun setSmsPhoneNum(phone: String, numTipStart: String) {
        val tipStr = numTipStart
        var phoneStr = phone
        // Numbers of 11 or more characters are split 3, 4, rest, so 12345678901 becomes 123 4567
        // 8901; shorter numbers are shown unchanged, and only the number part is colored.
        if (phoneStr.length >= 11) {
            phoneStr = phoneStr.substring(0, 3) + " " + phoneStr.substring(3, 7) + " " + phoneStr.substring(7, phoneStr.length)
        }
        val phoneNumTipStr = tipStr + phoneStr
        mSmsPhoneNum.text = getTextColor(phoneNumTipStr, phoneStr, "#333333")
    }

    /**
     * Colors the first occurrence of targetText within text.
     */
    private fun getTextColor(text: String, targetText: String, colorStr: String): SpannableStringBuilder {
        val startIndex = text.indexOf(targetText)
        val style = SpannableStringBuilder(text)
        style.setSpan(ForegroundColorSpan(Color.parseColor(colorStr)), startIndex, startIndex + targetText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return style
    }

    /**
     * Sets the flag and restyles the button; the cast requires the layout to give the button a
     * GradientDrawable background.
     */
    private fun setSmsObtainClickable(clickable: Boolean) {
        obtainClickable = clickable
        if (clickable) {
            mSmsObtain.setTextColor(Color.parseColor("#FFFFFFFF"))
            (mSmsObtain.background as GradientDrawable).setColor(Color.parseColor("#FF00C3AA"))
        } else {
            mSmsObtain.setTextColor(Color.parseColor("#FF909090"))
            (mSmsObtain.background as GradientDrawable).setColor(Color.parseColor("#FFF5F5F5"))
        }

    }

    private fun setSmsObtainText(text: String) {
        // A 0 shows the plain resend label; any other value appends the seconds with that part
        // colored, so 42 colors 42s.
        if (text == "0") {
            mSmsObtain.text = "重新获取"
        } else {
            val tipTextStr = "重新获取 $text" + "s"
            mSmsObtain.text = getTextColor(tipTextStr, "$text" + "s", "#00C3AA")
        }

    }

    fun showCountDown() {
        // Starts a 60-second cooldown and stores its end in epoch seconds so initSmsObtainStatus
        // can resume it in a later instance.
        count = 60
        setSmsObtainClickable(false)
        setSmsObtainText(count.toString())
        Hawk.put("SmsCodeEndTime", System.currentTimeMillis() / 1000 + count)//倒计时结束时间戳
        countDown()
    }

    fun smsCodeViewDestroy() {
        // The owner must call this when the view goes away to stop the countdown timer.
        mDisposable?.dispose()
    }

    /**
     * Reports the box index, the full current text and the one character at the change start; null
     * or empty text reports two empty strings.
     */
    class SmsTextWatcher(private val index: Int, private val onEditListener: (index: Int, s: String, textInput: String) -> Unit) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (s.isNullOrEmpty()) {
                onEditListener(index, "", "")
                return
            }
            val textInput = s.subSequence(start, start + 1).toString()
            onEditListener(index, s.toString(), textInput)
        }
    }
}
