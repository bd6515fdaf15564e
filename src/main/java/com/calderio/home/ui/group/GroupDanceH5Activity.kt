/*
 * Builds the URL and the JSON parameter string for a web page hosted by RebellionActivity, reached
 * by the route in the annotation. The param lambda calls buildParamJson. It starts from a base
 * JSON object, then adds the intent's simple extras, then the IntentExtras parameter map, with
 * later sources overwriting earlier keys.
 */
package com.calderio.home.ui.group

import com.alibaba.android.arouter.facade.annotation.Route
import com.calderio.basicres.statics.BaseUrl
import com.calderio.web.rebellion.ui.RebellionActivity
import unnamed.IntentExtras
import com.google.gson.JsonParser

@Route(path = "/home/groupdance")
class GroupDanceH5Activity : RebellionActivity() {

    override var getUrl: () -> String = { getTeamDetailUrl() }

    /**
     * Runs when RebellionActivity invokes it, so it reads the intent at that moment rather than
     * when the activity is constructed.
     */
    override var param: () -> String = {
        buildParamJson(this)
    }


    companion object {
        //原生拼h5的那个页面的url
        fun getTeamDetailUrl(): String {
            return BaseUrl.MODPATH + "/teamDetail"
        }

        fun buildParamJson(activity: GroupDanceH5Activity): String {
            var paramStr = "{}"
            // The base object comes from the "param" entry of the IntentExtras map if there is
            // one, else from the "param" string extra, else from "{}". It must parse to a JSON
            // object, or asJsonObject throws.
            paramStr =
                if (IntentExtras.extract(activity.intent)?.paramMap()?.containsKey("param") == true) {
                    IntentExtras.extract(activity.intent)?.paramMap()?.get("param").toString()
                } else {
                    activity.intent.getStringExtra("param") ?: paramStr
                }

            val params = JsonParser().parse(paramStr).asJsonObject
            val keySet = activity.intent.extras?.keySet()
            // Only Boolean, Number, Char and String extras are copied; other types are skipped.
            // Example: extras param="{\"a\":1}" and teamId="7", with no IntentExtras, give
            // {"a":1,"param":"{\"a\":1}","teamId":"7"}.
            keySet?.forEach {
                val any = activity.intent.extras?.get(it)
                when (any) {
                    is Boolean -> params.addProperty(it, any)
                    is Number -> params.addProperty(it, any)
                    is Char -> params.addProperty(it, any)
                    is String -> params.addProperty(it, any)
                }
            }
            // Map entries go last, so they overwrite extras with the same key. When there is no
            // map, the object built so far is returned as it stands.
            for ((key, value) in IntentExtras.extract(activity.intent)?.paramMap() ?: return params.toString()) {
                when (value) {
                    is Boolean -> params.addProperty(key, value)
                    is Number -> params.addProperty(key, value)
                    is Char -> params.addProperty(key, value)
                    is String -> params.addProperty(key, value)
                }
            }
            return params.toString()
        }
    }
}
