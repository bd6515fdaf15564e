/*
 * Keeps one shared Qiniu UploadManager built from a fixed configuration. uploadManager stays null
 * until init runs, so init must be called before any upload uses it.
 */
package com.calderio.user.http

import android.app.Application
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.common.FixedZone

object QiniuObjectService {
    var uploadManager: UploadManager? = null

    fun init(application: Application) {
        // 256 * 1024 gives 262144-byte chunks, and files above 524288 bytes are uploaded in
        // chunks.
        val configuration = Configuration.Builder()
            .chunkSize(256 * 1 * 1024)        // 分片上传时，每片的大小
            .putThreshhold(512 * 1 * 1024)     // 启用分片上传阀值
            .retryMax(10)                      // 重试次数
            .responseTimeout(60)                       // 超时时间
            .zone(FixedZone.zone0)              // 选择区域
            .build();


        uploadManager = UploadManager(configuration);


    }
}
