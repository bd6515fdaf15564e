/*
 * A LinearLayout that inflates the four-cell layout into itself on creation, so the cells become
 * its own children whether it is declared in XML or built in code.
 */
package com.calderio.user.userwidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.calderio.user.databinding.UserLayoutPasswordFourBinding

/** Four-cell code display (user_layout_password_four). */
class PasswordViewFour @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    init {
        UserLayoutPasswordFourBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
