package com.calderio.user.userwidget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar

/** Slide-to-verify bar: a seek bar that the screen watches until the thumb reaches the end. */
class SlidingVerification @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatSeekBar(context, attrs)
