/*
 * Implements the rebellion service: it fetches app.json from a given base URL and reports its
 * online-only flag and minimum version through two callbacks, builds the two H5 fragments, and
 * gives the route path of the H5 activity.
 */
package com.calderio.web.rebellion.app

import androidx.fragment.app.Fragment
import com.calderio.componentservice.rebellion.RebellionService
import com.calderio.rebellion.http.AppJson
import com.calderio.rebellion.http.H5AppFileLoad
import com.calderio.web.rebellion.ui.DataRebellionFragment
import com.calderio.web.rebellion.ui.PlanRebellionFragment
import org.json.JSONException
import org.json.JSONObject

class RebellionServiceImpl: RebellionService {
    override fun initRebellionStatus(url: String, onlineCallBack: (Boolean?) -> Unit,
                                     minVersionCallBack: (Int?) -> Unit){
        H5AppFileLoad.getAppJson("$url/app.json") { jsonSrc, status ->
            try {
                // With any non-zero status, neither callback is invoked.
                if (status == 0) {
                    val jsonObject = JSONObject(jsonSrc)

                    // Missing keys fall back to defaults: online-only false and
                    // minRebellionVersion 1, while name, md5 and version become null.
                    val act = AppJson(
                            if (jsonObject.has("online-only")) jsonObject.getBoolean("online-only") else false,
                            if (jsonObject.has("minRebellionVersion")) jsonObject.getInt("minRebellionVersion") else 1,
                            if (jsonObject.has("name")) jsonObject.getString("name") else null,
                            if (jsonObject.has("md5")) jsonObject.getString("md5") else null,
                            if (jsonObject.has("version")) jsonObject.getString("version") else null
                    )
                    // The online callback fires before the version callback; a JSONException
                    // during parsing skips both.
                    onlineCallBack(act.online_only)
                    minVersionCallBack(act.minRebellionVersion)
                }
            } catch (e: JSONException) {
            }
        }
    }

    override fun getPlanRebellionFragment(): Fragment {
        return PlanRebellionFragment.newInstance()
    }

    override fun getDataRebellionFragment(): Fragment {
        return DataRebellionFragment.newInstance()
    }

    override fun toRebellionActivity(): String {
        // Same path that RebellionAppModule registers for RebellionActivity.
        return "/rebellion/activity"
    }
}
