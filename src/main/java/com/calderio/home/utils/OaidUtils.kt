/*
 * Gathers device identifiers for the tracker service. getOaid starts the MdidSdkHelper SDK, and
 * the SDK's callback stores the OAID, then registers common, page and business info on the
 * tracker. setUa caches the URL-encoded WebView user agent in mUA, which initTrackerDeviceInfo
 * reads. Call setUa before the OAID callback fires, or the ua field is sent empty. Both cached
 * values live in this singleton and are read only when the tracker info is built.
 */
package com.calderio.home.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.provider.Settings
import android.webkit.WebSettings
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IdSupplier
import com.calderio.basicres.utils.LogUtils
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.tracker.TrackerService
import java.net.URLEncoder
import com.blankj.utilcode.util.EncryptUtils

object OaidUtils {
  /**
   * Starts empty and stays empty if the SDK never supplies an IdSupplier, in which case oaid_md5
   * is sent as an empty string.
   */
  private var mOaid = "";
  private var mUA: String? = null;

  /**
   * 接口回调,用于处理OAID查询到之后的操作,主要是初始化统计
   */
  private fun handleOaidResult(activity: Activity, isInit: Boolean, supplier: IdSupplier?) {
    // A null supplier still registers device info, using whatever mOaid already holds.
    if (supplier == null) {
      initTrackerDeviceInfo(activity);
      return;
    }
    mOaid = supplier.oaid;
    // Runs after mOaid is assigned so that oaid_md5 uses the new value.
    initTrackerDeviceInfo(activity);
    LogUtils.log(3, LogUtils.TAG, "OAID=${supplier.oaid}");
  }

  @SuppressLint("HardwareIds")
  private fun initTrackerDeviceInfo(activity: Activity) {
    // All steps share one try, so a missing tracker service (the !! throws) or any other failure
    // skips the remaining steps and only prints the stack trace.
    try {
      val trackService = ServiceFactory.get().trackService!!;
      trackService.initCommonInfo(activity); // 公共属性
      ServiceFactory.get().trackService!!.addCommonInfo("cm_auth_dvc_info_stat");
      ServiceFactory.get().trackService!!
        .addCommonExInfo("device_id", ServiceFactory.get().trackService!!.getDeviceID(activity));
      ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.MY);
      var map = HashMap<String, Any>();
      map.put("platform_type", "android");
      map.put("imei1", "");
      map.put("imei2", "");
      // The OAID is sent only as its MD5 hex digest, or as an empty string when none has been
      // obtained.
      map.put("oaid_md5", if (mOaid.isNotEmpty()) EncryptUtils.encryptMD5ToString(mOaid) else "");
      map.put("model", Build.MODEL);
      map.put("ua", if (mUA.isNullOrEmpty()) "" else mUA!!);
      var android_id = Settings.Secure.getString(
        activity.contentResolver, Settings.Secure.ANDROID_ID
      );
      // When the system returns null or empty, both android_id keys are left out of the map rather
      // than sent empty.
      if (!android_id.isNullOrEmpty()) {
        map.put("android_id", android_id);
        map.put("android_id_md5", EncryptUtils.encryptMD5ToString(android_id));
      }
      ServiceFactory.get().trackService!!.addBusinessInfo(map);
    } catch (e: Exception) {
      e.printStackTrace();
    }
  }

  private fun setUA(uA: String) {
    this.mUA = uA;
  }

  /**
   * 获取OAID
   */
  fun getOaid(activity: Activity) {
    try {
      // The return code is only logged; the OAID itself arrives through this callback, which calls
      // handleOaidResult.
      val _code = MdidSdkHelper.InitSdk(activity, true) { isInit, supplier ->
        handleOaidResult(
          activity, isInit, supplier
        )
      }
      when (_code) {
        1008611 -> {
          LogUtils.log(3, LogUtils.TAG, "获取OAID：不支持的设备厂商")
        }
        1008612 -> {
          LogUtils.log(3, LogUtils.TAG, "获取OAID：不支持的设备")
        }
        1008613 -> {
          LogUtils.log(3, LogUtils.TAG, "获取OAID：加载配置文件出错")
        }
        1008614 -> {
          LogUtils.log(3, LogUtils.TAG, "获取OAID：获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程")
        }
        1008615 -> {
          LogUtils.log(3, LogUtils.TAG, "获取OAID：反射调用出错")
        }
        else -> {
          LogUtils.log(3, LogUtils.TAG, "获取OAID：获取成功")
        }
      }
    } catch (e: Exception) {
      e.printStackTrace();
    }
  }

  /**
   * 设置UA
   */
  fun setUa(activity: Activity) {
    try {
      // If encoding or WebSettings throws, the exception is printed and mUA keeps its previous
      // value.
      setUA(URLEncoder.encode(WebSettings.getDefaultUserAgent(activity), "UTF-8"));
    } catch (e: Exception) {
      println(e);
    }
  }
}
