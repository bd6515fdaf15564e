package com.calderio.rebellion.http

import unnamed.DownloadCall
import unnamed.DownloadResponseBody
import unnamed.Get
import unnamed.m93
import unnamed.Path2
import unnamed.s75

interface DownLoadApi {
    /**
     * The same GET in two return shapes. Both take the complete URL.
     */
    @s75
    @Get
    fun downloadFlies(@Path2 fullUrl: String): m93<DownloadResponseBody>


    @s75
    @Get
    fun downloadFile(@Path2 fullUrl: String): DownloadCall<DownloadResponseBody>
}
