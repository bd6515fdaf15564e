/*
 * Callbacks for a stream-to-file copy, with progress given in percent.
 */
package com.calderio.onlineclassroom.utils

interface OnDownloadListener {

     fun onStart()
     fun onProgress(currentLength:Int)
     fun onFinish(path:String)
     fun onFail(errorInfo:String)

}
