/*
 * Shows the activity_coach_comment layout and nothing more, and reads no data from its Intent.
 */
package com.calderio.lazyfit.ui.coachcomment

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

import com.calderio.lazyfit.R

class CoachCommentActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coach_comment)
    }
}
