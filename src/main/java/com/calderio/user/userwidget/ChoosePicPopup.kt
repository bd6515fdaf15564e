package com.calderio.user.userwidget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import com.calderio.user.databinding.UserPopupChoosePicBinding

/**
 * Bottom sheet with "camera", "gallery" and "cancel"; callers bind camera and gallery through
 * contentView, cancel closes it.
 */
class ChoosePicPopup(context: Context) : PopupWindow(
    UserPopupChoosePicBinding.inflate(LayoutInflater.from(context)).root,
    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
) {
    init {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        UserPopupChoosePicBinding.bind(contentView)!!.tvChooseCancel.setOnClickListener { dismiss() }
    }
}
