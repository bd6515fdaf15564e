/*
 * Holds shared base addresses and a phone constant that the service declarations read by qualified
 * name.
 */
package com.calderio.data.service

interface BaseService {

    companion object {
        const val API_HOST_URL = "https://api.gym.example/lryj/v1/"
        const val API_FACE_URL = "https://pro.gym.example/"
        const val API_PARTY_URL = "https://ps.gym.example"//三方接口地址
        const val SERVICEPHONE = "000-00000000"
    }
}
