/*
 * Binds one workout-history row: the time, the distance with a fixed prefix and a km suffix, an
 * optional year header, and a date label plus icon that depend on the isToday and isFirstRecord
 * flags.
 */
package com.calderio.user.usercenter.userrunhistory

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.calderio.user.R
import com.calderio.user.models.WorkoutHistoryBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class UserRunHistoryAdapter(layoutResId: Int, data: ArrayList<WorkoutHistoryBean>) : BaseQuickAdapter<WorkoutHistoryBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, bean: WorkoutHistoryBean) {
        holder.setText(R.id.tx_workout_history_time, bean.time)
        holder.setText(R.id.tx_workout_history_distance, "距离" + bean.distance + "km")
        // Rows are recycled, so visibility is set in both branches, and an empty or null year
        // hides the header entirely.
        if (TextUtils.isEmpty(bean.year)) {
            (holder.getView(R.id.tx_workout_history_year) as TextView).visibility = View.GONE
        } else {
            holder.setVisible(R.id.tx_workout_history_year, true)
            holder.setText(R.id.tx_workout_history_year, bean.year )
        }

        // Only a row flagged isFirstRecord gets a date label and the runner icon. Other rows get
        // an empty label and the circle icon, both set explicitly because rows are recycled.
        if (bean.isToday == 1) {
            if (bean.isFirstRecord == 1) {
                holder.setText(R.id.tx_workout_history_date, "今天")
                holder.setImageResource(R.id.img_workout_history_icon, R.mipmap.ic_workout_history_runman1)
            } else {
                holder.setText(R.id.tx_workout_history_date, "")
                holder.setImageResource(R.id.img_workout_history_icon, R.mipmap.ic_workout_history_circle)
            }
        } else {
            if (bean.isFirstRecord == 1) {
                // Takes characters 5 to 9, so a yyyy-MM-dd value shows as MM-dd. The date must be
                // at least 10 characters long, or substring throws.
                holder.setText(R.id.tx_workout_history_date, bean.date?.substring(5, 10))
                holder.setImageResource(R.id.img_workout_history_icon, R.mipmap.ic_workout_history_runman1)
            } else {
                holder.setText(R.id.tx_workout_history_date, "")
                holder.setImageResource(R.id.img_workout_history_icon, R.mipmap.ic_workout_history_circle)
            }
        }
    }
}
