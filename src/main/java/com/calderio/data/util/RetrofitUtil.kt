/*
 * Builds OkHttp interceptors that add the stored user's token to each outgoing request. Both read
 * the "user" entry from Hawk on every call, so a login or logout takes effect on the next request.
 * When no user is stored, the request passes through unchanged. getFaceInterceptors sets the same
 * Authorization header and can also add a "cookies" header.
 */
package com.calderio.data.util

import android.text.TextUtils
import com.google.gson.Gson
import com.calderio.data.dto.UserBean
import com.orhanobut.hawk.Hawk
import okhttp3.Interceptor
import okhttp3.Request

object RetrofitUtil {

    fun getInterceptors(): Interceptor {
        return Interceptor { chain ->
            val original = chain.request()
            val bean = Hawk.get<UserBean>("user")
            val request: Request
            if (bean == null) {
                request = original
            } else {
                // The header carries the token's Gson JSON serialization rather than its plain
                // string form.
                val json = Gson().toJson(bean.token)
                request = original.newBuilder()
                        .header("Authorization", json)
                        .build()
            }
            chain.proceed(request)
        }
    }

    fun getFaceInterceptors(): Interceptor {
        return Interceptor { chain ->
            val original = chain.request()
            val bean = Hawk.get<UserBean>("user")
            val request: Request
            if (bean == null) {
                request = original
            } else {
                val json = Gson().toJson(bean.token)
                val builder = original.newBuilder()
                        .header("Authorization", json)
                // TextUtils.isEmpty is true for null as well as an empty string, so either case
                // skips the cookies header.
                if (!TextUtils.isEmpty(bean.cook))
                    builder.header("cookies", bean.cook)

                request = builder.build()
            }
            chain.proceed(request)
        }
    }
}
