package com.calderio.basicres.http

import com.google.gson.JsonParseException
import retrofit2.HttpException
import java.io.IOException

/**
 * Turns any failure of a request into a ResponeThrowable: a server answer that is not OK keeps its
 * own status and message; HTTP and network failures get ERROR codes.
 */
class RetrofitException {

    object ERROR {
        const val UNKNOWN = -1000
        const val NETWORD_ERROR = -1002
        const val HTTP_ERROR = -1003
    }

    class ResponeThrowable(throwable: Throwable, val code: Int, override val message: String?) :
        Exception(message, throwable)

    companion object {
        @JvmField
        val ERROR: RetrofitException.ERROR = RetrofitException.ERROR

        @JvmStatic
        fun retrofitException(e: Throwable): ResponeThrowable = when (e) {
            is ServerException -> ResponeThrowable(e, e.code, e.message)
            is HttpException -> ResponeThrowable(e, ERROR.HTTP_ERROR, "网络错误(${e.code()})")
            is IOException -> ResponeThrowable(e, ERROR.NETWORD_ERROR, "网络连接失败，请检查网络")
            is JsonParseException -> ResponeThrowable(e, ERROR.UNKNOWN, "数据解析错误")
            else -> ResponeThrowable(e, ERROR.UNKNOWN, e.message)
        }
    }
}
