/*
 * A full-width popup whose content is the nickname layout inflated in the superclass call. The
 * click handlers wired in init read the field, and setNickName fills it with the cursor at the
 * end. The callback is optional and is set later through setCallBack.
 */
package com.calderio.user.userwidget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import com.calderio.user.databinding.UserPopupChangeNickBinding

/**
 * Nickname editor: "sure" hands the trimmed, non-empty name to the callback and closes;
 * "cancel" and the close button only close; the clear button empties the field.
 */
class ChangeNickPopup(context: Context) : PopupWindow(
    UserPopupChangeNickBinding.inflate(LayoutInflater.from(context)).root,
    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
) {
    /**
     * Binds the content view already created for the superclass, since the binding inflated in the
     * constructor argument is not kept.
     */
    private val binding = UserPopupChangeNickBinding.bind(contentView)
    private var callBack: ((String) -> Unit)? = null

    init {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.ibCancel.setOnClickListener { binding.etModifyNickname.setText("") }
        binding.tvChangeNiclCancel.setOnClickListener { dismiss() }
        binding.tvChangeNiclSure.setOnClickListener {
            val name = binding.etModifyNickname.text.toString().trim()
            // A blank or whitespace-only name does nothing and leaves the popup open.
            if (name.isNotEmpty()) {
                callBack?.invoke(name)
                dismiss()
            }
        }
    }

    fun setCallBack(callBack: (String) -> Unit) {
        this.callBack = callBack
    }

    fun setNickName(name: String) {
        binding.etModifyNickname.setText(name)
        binding.etModifyNickname.setSelection(name.length)
    }
}
