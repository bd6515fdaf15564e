/*
 * Derives, from one page URL, its host, the page path relative to that host and an md5 directory
 * name, then builds from them the remote app.zip URL, a virtual offline-page URL and a local file
 * URL for the same page.
 */
package com.calderio.rebellion.http

import android.net.Uri
import com.calderio.rebellion.utils.DownloadUtils
import java.io.File

data class LinkUrlData(val linkUrl: String) {
    var host = DownloadUtils.getUrlHost(Uri.parse(linkUrl))
    var localPage = linkUrl.replace("$host/", "")
    var loadLocalHtml = false
    var md5Dir: String? = DownloadUtils.getMd5DirName(host)


    //线上的app.zip的路径
    val zipUrl: String
        get() = "$host/app.zip"

    //本地的虚拟路径地址
    val virtualPageUrl: String
        get() = "https://offline-pages.example/${md5Dir}${File.separator}$localPage"


    //在本地的文件存储真实路径下的某个网页
    val localPageUrl: String
        get() = "${DownloadUtils.getFileSchemePath()}${md5Dir}${File.separator}$localPage"
}
