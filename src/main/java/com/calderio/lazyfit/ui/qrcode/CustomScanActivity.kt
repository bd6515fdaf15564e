package com.calderio.lazyfit.ui.qrcode

import com.journeyapps.barcodescanner.CaptureActivity

/**
 * 扫码页面:首页扫一扫通过IntentIntegrator.setCaptureActivity打开,结果回到MainActivity.onActivityResult
 */
class CustomScanActivity : CaptureActivity()
