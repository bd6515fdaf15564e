package unnamed

import android.app.Activity
import android.content.Context
import com.calderio.basicres.map.MapChooseDialog
import com.calderio.basicres.map.MapUtil

/**
 * Map-app chooser: shows the three-app dialog and opens the chosen app's route to the
 * destination. No start point is passed (latitude 0), so each app starts from where the user is.
 */
object MapLauncher {
    @JvmStatic fun launch(activity: Activity, lat: Double, lng: Double, name: String?) = choose(activity, lat, lng, name)
    @JvmStatic fun showChooser(activity: Activity, lat: Double, lng: Double, name: String?) = choose(activity, lat, lng, name)
    @JvmStatic fun show(activity: Activity, lat: Double, lng: Double, name: String?) = choose(activity, lat, lng, name)
    @JvmStatic fun openMapChooser(activity: Activity, lat: Double, lng: Double, name: String?) = choose(activity, lat, lng, name)
    @JvmStatic fun showMapChooseDialog(activity: Activity, lat: Double, lng: Double, name: String?) = choose(activity, lat, lng, name)

    internal fun choose(context: Context, lat: Double, lng: Double, name: String?) {
        MapChooseDialog.Builder(context).setOnChannelClickListener(object : MapChooseDialog.OnMapClickListener {
            override fun onGaoDeNaviListener() = MapUtil.openGaoDeNavi(context, 0.0, 0.0, "", lat, lng, name)
            override fun onBaiDuNaviListener() = MapUtil.openBaiDuNavi(context, 0.0, 0.0, "", lat, lng, name)
            override fun onTencentMapListener() = MapUtil.openTencentMap(context, 0.0, 0.0, "", lat, lng, name)
        }).create().show()
    }
}
