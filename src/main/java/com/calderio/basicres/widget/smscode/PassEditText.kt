/*
 * Provides an input field that shows its characters separated by single spaces, with a clear
 * button and a listener reporting whether exactly six characters are entered. The text watcher
 * rewrites the field on every change, switches font weight, size and background by whether text is
 * present, and toggles the clear icon. passWord returns the text with the spaces removed.
 */
package com.calderio.basicres.widget.smscode

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import com.calderio.basicres.R

class PassEditText : RelativeLayout{

    /**
     *@describe 输入变化监听，参数为是否已输满6位
     */
    var onEditChangeListener: ((isFinish:Boolean) -> Unit)? = null

    lateinit var etPaypassremberEdit: EditText
    lateinit var ivInputClear: ImageView

    /**
     * Property initializers run before secondary constructor bodies, so passTextWatcher is already
     * set when init registers it.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr)
    }

    /**
     *@describe 初始化
     */
    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        LayoutInflater.from(context).inflate(R.layout.view_pass_edit, this)
        etPaypassremberEdit = findViewById(R.id.et_paypassrember_edit)
        ivInputClear        = findViewById(R.id.iv_input_clear)
        etPaypassremberEdit.addTextChangedListener(passTextWatcher)
        // 清空输入
        ivInputClear.setOnClickListener { etPaypassremberEdit.setText("") }
    }

    private val passTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            // This is true only when six non-space characters remain. Because setText below
            // re-enters this method, the listener may fire twice for one keystroke.
            onEditChangeListener?.invoke(sequence.toString().replace(" ","").length == 6)
            setEditTextBg(sequence.toString().replace(" ","").length > 0)
            ivInputClear.visibility = if(sequence==null || sequence.length ==0) View.GONE else View.VISIBLE
            if (sequence != null && sequence.isNotEmpty()) {
                etPaypassremberEdit.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                etPaypassremberEdit.textSize = 16f
                val length = sequence.length
                // Already-spaced text of n characters has length 2n-1, so "1 2 3" (3 characters,
                // length 5) returns here, which also ends the recursion caused by setText. Typing
                // "4" onto it gives "1 2 34" (4 characters, length 6), which is rebuilt as "1 2 3
                // 4".
                if ((sequence.toString().replace(" ","").length * 2 - 1) == length) return      //防止出现两个空格
                val stringBuffer = StringBuilder()
                sequence.toString().replace(" ","").forEachIndexed { index, s ->
                    if (index == 0) stringBuffer.append(s) else stringBuffer.append(" ").append(s)
                }
                etPaypassremberEdit.setText(stringBuffer.toString())
                // Places the cursor after the last character so typing continues at the end of the
                // rebuilt text.
                etPaypassremberEdit.setSelection(stringBuffer.length)
            }else{
                etPaypassremberEdit.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                etPaypassremberEdit.textSize = 14f
            }
        }

        override fun afterTextChanged(editable: Editable?) {
        }
    }

    /**
     * The watcher passes whether any non-space text exists, not the focus state.
     */
    internal fun setEditTextBg(isFocus: Boolean) {
        if(isFocus) etPaypassremberEdit.setBackgroundResource(R.drawable.bg_phone_num_edit_select) else etPaypassremberEdit.setBackgroundResource(R.drawable.bg_phone_num_edit)
    }

    fun getEditText(): EditText {
        return etPaypassremberEdit
    }

    /**
     *@describe 获取输入
     */
    val passWord: String get() {
        // Strips the display spaces, so "1 2 3 4 5 6" yields "123456".
        return etPaypassremberEdit.text.toString().trim().replace(" ","")
    }

    /**
     *@describe 设置提示文字
     */
    fun setEditTextHint(hint:String){
        etPaypassremberEdit.hint = hint
    }

}
