package com.calderio.data.model

/**
 * Alipay's answer map; resultStatus "9000" is paid, "4000" failed, "6001" cancelled,
 * "6002" network error.
 */
class PayResult(rawResult: Map<String, String>) {
    val resultStatus: String? = rawResult["resultStatus"]
}
