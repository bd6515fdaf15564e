/*
 * Scans for Bluetooth LE heart-rate devices, lists the matches, connects to one at a time, reads
 * its battery level, subscribes to its heart-rate characteristic and hands each reading to the
 * presenter for upload. Scan callbacks add HeartRateBean entries to mScanResultList. A row click,
 * or a scan hit matching the last dropped device, sets mCurDev and mCurPosition and calls
 * startConnectDevice, whose GATT callbacks rewrite that entry and push the list through
 * refreshList. An unexpected disconnect starts a three-second reconnect timer. Static fields in
 * HeartRateConstant carry the list, the adapter and the last dropped device name across instances:
 * onDestroy saves them and onCreate restores them.
 */
package com.calderio.user.usercenter.heartrate

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.clj.fastble.data.BleDevice
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.utils.LogUtils
import com.calderio.basicres.widget.dialog.AlertDialog
import com.calderio.user.R
import com.calderio.user.databinding.UserActivityHeartRateBinding
import com.calderio.user.models.Constant
import com.calderio.user.models.HeartRateBean
import com.calderio.user.usercenter.heartrate.broadcastreceiver.BluetoothBroadcastReceiver
import com.calderio.user.usercenter.heartrate.broadcastreceiver.NetworkBroadcastReceiver
import com.youth.banner.indicator.CircleIndicator
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs
import com.chad.library.adapter.base.BaseQuickAdapter
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.exception.BleException
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleReadCallback
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.scan.BleScanRuleConfig
import com.clj.fastble.data.BleScanState
import androidx.core.content.ContextCompat
import androidx.core.app.ActivityCompat
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Registered under the router path, so other screens open it through ARouter rather than by class
 * name.
 */
@Route(path = "/user/heartRate")
class HeartRateNewActivity : BaseActivity<UserActivityHeartRateBinding>(),
    HeartRateContract.View {
    /**
     * The presenter is told about each connect and disconnect, and it receives every decoded
     * heart-rate value together with its device.
     */
    private val mPresenter: HeartRateContract.Presenter =
        bindPresenter(HeartRatePresenter(this)) as HeartRateContract.Presenter

    /**
     * May be an adapter carried over from a destroyed instance (see initSaveInstanceData), so it
     * is only created in initScanResultRv when still null.
     */
    private var mAdapter: ScanResultAdapter? = null


    /**
     * Posts the delayed start of heart-rate notifications after a connection succeeds.
     */
    private val handler = Handler()

    /**
     * Backing list for the adapter; every status, battery and order change is made here and then
     * pushed with refreshList.
     */
    private lateinit var mScanResultList: MutableList<HeartRateBean>


    /**
     * Device of the connection in progress or in place; the GATT callbacks copy its bleDevice back
     * into the entry at mCurPosition.
     */
    private var mCurDev: HeartRateBean? = null
    /**
     * Previously clicked device; clicking a different row disconnects it first.
     */
    private var mLastDev: HeartRateBean? = null

    /**
     * Index in mScanResultList of mCurDev, or -1 before any connection; the callbacks index the
     * list with it directly.
     */
    private var mCurPosition = -1
    private var mLastPosition = -1

    /**
     * True means the next disconnect is an unexpected drop that should start reconnecting; set to
     * false only just before a user-driven switch, and reset to true after every onDisConnected.
     */
    private var mIsAutoDisconnect = true


    /**
     * Non-null while the reconnect loop is scheduled; cancelReconnectTimer nulls it and clears
     * mIsStartReconnect together.
     */
    private var mTimer: Timer? = null

    /**
     * True while reconnect attempts are running; it suppresses the connect-fail dialog on each
     * failed retry and stops a second timer from starting.
     */
    private var mIsStartReconnect = false

    private var connectFailDialog: AlertDialog? = null

    private var toSettingBtDialog: AlertDialog? = null

    private var networkErrDialog: AlertDialog? = null

    // Names of devices already in the list when a scan starts, so they are not added twice
    private var cacheScanResultName: MutableList<String> = ArrayList()

    /**
     * Only rows whose status is DISCONNECT react; rows that are connecting or connected ignore
     * clicks. With Bluetooth off, the settings dialog is shown instead.
     */
    private val itemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
        if (BleManager.getInstance().isBlueEnable) {
            val heartRateBean = adapter.data[position] as HeartRateBean
            if (heartRateBean.connectStatus == DISCONNECT) {
                mCurPosition = position
                mCurDev = heartRateBean
                // The row is marked CONNECTING and its battery reset to -1 (unknown) before the
                // connection starts, so the list shows progress at once.
                mScanResultList[mCurPosition].connectStatus = CONNECTING
                mScanResultList[mCurPosition].bleDevice = heartRateBean.bleDevice
                mScanResultList[mCurPosition].batteryPower = -1
                // Switching to another device: drop the previous connection first
                if (mLastDev != null && mLastPosition != mCurPosition) {
                    disconnectDev(mLastDev!!.bleDevice)
                    mScanResultList[mLastPosition].connectStatus = DISCONNECT
                    mScanResultList[mLastPosition].bleDevice = mLastDev!!.bleDevice
                    mScanResultList[mLastPosition].batteryPower = -1
                    // Keeps the disconnect callback caused by this deliberate switch from starting
                    // the reconnect loop for the old device.
                    mIsAutoDisconnect = false
                }
                refreshList()
                // A running reconnect loop for another device is stopped so its retries do not
                // compete with the new connection.
                if (mIsStartReconnect) {
                    cancelReconnectTimer()
                }
                startConnectDevice(mScanResultList[mCurPosition].bleDevice)
                // After the click, the last and current device are the same, so the next click on
                // another row can disconnect this one.
                mLastPosition = position
                mLastDev = heartRateBean
            }
        } else {
            showToSettingBtDialog()
        }
    }

    /**
     * Page name reported by the base activity's tracking.
     */
    override val trackPageName: String get() {
        return "activity_heart_rate"
    }

    override val hasExtraTrackData: Boolean get() {
        return false
    }

    /**
     * Order matters: the list must exist before initSaveInstanceData fills it, and
     * initSaveInstanceData runs before initView, so a restored adapter is already set when
     * initScanResultRv checks for null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        BleManager.getInstance().initialize(application)
        registerBluetoothBroadcastReceiver()
        registerNetworkReceive()
        mScanResultList = mutableListOf<HeartRateBean>()
        initSaveInstanceData()
        initView()
        initBt()
        HeartRateConstant.hasDestroy = false
    }


    override fun onDestroy() {
        unregisterBluetoothBroadcastReceiver()
        unregisterNetworkBroadcastReceiver()
        cancelReconnectTimer()
        // Saves the list and adapter into HeartRateConstant so the next instance can restore them
        // in initSaveInstanceData. hasDestroy = true also suppresses the Bluetooth and network
        // dialogs and makes later disconnect callbacks keep the saved list in step.
        HeartRateConstant.lastHeartRateList!!.clear()
        HeartRateConstant.lastHeartRateList!!.addAll(mScanResultList)
        HeartRateConstant.hasDestroy = true
        HeartRateConstant.lastAdapter = mAdapter
        LogUtils.d(
            TAG,
            "onDestroy---->${mScanResultList.hashCode()}"
        )
        LogUtils.d(TAG, "onDestroy--->adapter-->${mAdapter.hashCode()}")
        super.onDestroy()
    }

    /**
     * Restores only when a previous instance was destroyed and left a non-empty list; otherwise it
     * starts fresh through checkBluetooth, which scans or asks for Bluetooth.
     */
    private fun initSaveInstanceData() {
        val cacheScanResultList = HeartRateConstant.lastHeartRateList
        val hasDestroy = HeartRateConstant.hasDestroy
        if (hasDestroy && cacheScanResultList != null && cacheScanResultList.size > 0) {
            // With Bluetooth off, the restored adapter is kept but shown empty, and no scan starts
            // until the user acts.
            if (!BleManager.getInstance().isBlueEnable) {
                mScanResultList.clear()
                mAdapter = HeartRateConstant.lastAdapter
                refreshList()
                AlertDialog.Builder(this)
                    .setContent("蓝牙服务未开启哦，请你进入【设置】-【蓝牙】-中打开蓝牙")
                    .setConfirmButton("去设置") {
                        it.dismiss()
                        startActivityForResult(
                            Intent(Settings.ACTION_BLUETOOTH_SETTINGS),
                            REQUEST_BT_SOURCE
                        )
                    }.setCancelButton("忽略") {
                        it.dismiss()
                    }
                    .show("no_enabled_bluetooth")
                return
            }
            // Only the first entry is checked, because onConnectSuccess always moves the connected
            // device to index 0; current and last positions are then set to 0 so clicks and
            // disconnects act on that entry.
            if (cacheScanResultList[0].connectStatus == CONNECTED) {
                mScanResultList.clear()
                mScanResultList.addAll(cacheScanResultList)
                mAdapter = HeartRateConstant.lastAdapter
                refreshList()

                //缓存最后一次成功连接的位置
                mCurPosition = 0
                //缓存最后一次成功连接的设备
                mCurDev = mScanResultList[0]
                mLastPosition = 0
                mLastDev = mScanResultList[0]
                mIsAutoDisconnect = true
                LogUtils.d(TAG, "initSaveInstanceData--->${mScanResultList.hashCode()}")
            } else {
                mScanResultList.clear()
                mScanResultList.addAll(cacheScanResultList)
                mAdapter = HeartRateConstant.lastAdapter
                refreshList()
                LogUtils.d(TAG, "initSaveInstanceData 2 --->${mScanResultList.hashCode()}")
            }
        } else {
            checkBluetooth()
        }
    }

    /**
     * Sets a 5000 ms connect timeout for every later connect call; scan settings are applied
     * separately in startScanning.
     */
    private fun initBt() {
        BleManager.getInstance().initialize(application)
        BleManager.getInstance().enableLog(true).setConnectOverTime(5000)
    }

    private fun initView() {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = ContextCompat.getColor(this, R.color.white_colorPrimaryDark_v23)
        binding.ibNavBackHeart.setOnClickListener {
            finish()
        }
        binding.includeHeartrateScanTimeout.tvScanAgain.setOnClickListener {
            if (BleManager.getInstance().isBlueEnable) {
                startScanAnim()
                hideTimeoutHint()
                startScanning()
            } else {
                showToSettingBtDialog()
            }
        }
        binding.ivScanningDev.setOnClickListener {
            if (BleManager.getInstance().isBlueEnable) {
                startScanAnim()
                // Existing results stay visible during a rescan; the list is hidden only when it
                // is empty.
                if (mScanResultList.size == 0) {
                    hideScanResult()
                } else {
                    showScanResult()
                }
                hideTimeoutHint()
                startScanning()
            } else {
                showToSettingBtDialog()
            }
        }
        initBannerData()
        initScanResultRv()
    }

    private fun initBannerData() {
        val bannerList = mutableListOf<Drawable?>()
        bannerList.add(ContextCompat.getDrawable(this, R.drawable.user_bt_banner1))
        bannerList.add(ContextCompat.getDrawable(this, R.drawable.user_bt_banner2))
        bannerList.add(ContextCompat.getDrawable(this, R.drawable.user_bt_banner3))
        binding.banner.isAutoLoop(true)
        binding.banner.setIndicator(CircleIndicator(this))
        binding.banner.setAdapter(ImageAdapter(bannerList, this))
        binding.banner.start()
    }

    /**
     * Reuses a restored adapter when present, so it keeps the rows saved by the previous instance.
     */
    private fun initScanResultRv() {
        if (mAdapter == null) {
            mAdapter = ScanResultAdapter(R.layout.item_heartrate_scan_result, arrayListOf())
        }
        binding.rvScanResult.adapter = mAdapter
        binding.rvScanResult.layoutManager = LinearLayoutManager(this)
        mAdapter!!.setOnItemClickListener(itemClickListener)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 505 is the request code used by startScanning; scanning is retried only when both
        // Bluetooth permissions came back granted.
        if (requestCode == 505) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.BLUETOOTH_SCAN
                ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                startScanning()
            }
        }
    }

    /**
     * Below Android 12 (API 31) no runtime check is made; from Android 12 both the scan and
     * connect permissions must be granted, or they are requested and onRequestPermissionsResult
     * retries.
     */
    private fun startScanning() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.BLUETOOTH_SCAN
            ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.BLUETOOTH_CONNECT
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val scanRuleConfig = BleScanRuleConfig.Builder()
                .setAutoConnect(false)      // 连接时的 autoConnect 参数
                .setScanTimeOut(10000)              // 扫描超时时间
                .build()
            BleManager.getInstance().initScanRule(scanRuleConfig)
            // A scan already running is cancelled and the method calls itself, so the new run uses
            // the rule just set; the second call normally goes to the else branch.
            if (BleManager.getInstance().scanSate == BleScanState.STATE_SCANNING) {
                BleManager.getInstance().cancelScan()
                startScanning()
            } else {
                BleManager.getInstance()
                    .scan(object :
                        BleScanCallback() {
                        // Names of rows already listed are cached when the scan begins, so
                        // onScanning skips devices found by earlier scans.
                        @SuppressLint("MissingPermission")
                        override fun onScanStarted(success: Boolean) {
                            if (success) {
                                startScanAnim()
                            }
                            cacheScanResultName.clear()
                            val scanSize = mScanResultList.size
                            if (scanSize > 0) {
                                for (item in mScanResultList) {
                                    cacheScanResultName.add(item.bleDevice.device.name)
                                }
                            }
                        }

                        // Keeps only named devices whose names contain one of the two listed
                        // substrings and that are not cached.
                        @SuppressLint("MissingPermission")
                        override fun onScanning(device: BleDevice) {
                            val devName = device.device.name
                            LogUtils.d(TAG, "onScanning--->${devName} ${device.getName()}")
                            if (devName.isNullOrEmpty()) {         //去除没有名字的设备
                                return
                            }
                            if (devName.contains("TAKE") || devName.contains("Rhythm")
                            ) {       //去除不需要显示的设备名字

                                if (!cacheScanResultName.contains(device.device.name)) {                    //去除之前扫描缓存回来的设备信息
                                    // Battery -1 means not yet read.
                                    val heartRateBean = HeartRateBean(device, DISCONNECT, -1)
                                    // A match with the device that last dropped unexpectedly is
                                    // put first and connected at once, making mCurPosition 0 to
                                    // match its new index.
                                    if (device.device.name == HeartRateConstant.cacheLastDisconnectDev) {      //首项为需要自动连接的设备
                                        mScanResultList.add(0, heartRateBean)
                                        startConnectDevice(device)
                                        mCurDev = HeartRateBean(device, DISCONNECT, -1)
                                        mCurPosition = 0
                                    } else {
                                        mScanResultList.add(
                                            heartRateBean
                                        )
                                    }
                                    refreshList()
                                }
                            }
                        }

                        // At the end of the scan (10 s timeout), the list shows if anything was
                        // found; otherwise the timeout hint with its scan-again button appears.
                        override fun onScanFinished(scanResultList: List<BleDevice>?) {
                            stopScanAnim()
                            if (mScanResultList.size > 0) {
                                hideTimeoutHint()
                                showScanResult()
                            } else {
                                hideScanResult()
                                showTimeoutHint()
                            }
                        }
                    })
            }
        } else {
            // Opens the base activity's permission popup while the system dialog is requested.
            showPermissionPopup(5)
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                ), 505
            )
        }
    }


    /**
     * Each call registers a new callback, so the reconnect timer's repeated calls each get their
     * own callback; all of them write to the entry at mCurPosition.
     */
    private fun startConnectDevice(bleDevice: BleDevice) {
        BleManager.getInstance().connect(bleDevice, object : BleGattCallback() {
            override fun onStartConnect() {

            }

            @SuppressLint("MissingPermission")
            override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
                LogUtils.d(
                    TAG,
                    "onConnectFail--->${bleDevice.device.name.toString()}"
                )
                // During reconnect retries, failures stay silent, and the dialog shows only for a
                // first attempt.
                if (!mIsStartReconnect) {
                    showConnectFailDialog()
                }
                // The entry goes back to DISCONNECT with battery -1, so the row is clickable
                // again.
                if (mScanResultList.size > 0 && mCurDev != null) {
                    mScanResultList[mCurPosition].connectStatus = DISCONNECT
                    mScanResultList[mCurPosition].batteryPower = -1
                    mScanResultList[mCurPosition].bleDevice = mCurDev!!.bleDevice
                    refreshList()
                }
            }

            // Callback for a successful connection; it runs the rest of the setup only when
            // Bluetooth is still enabled.
            @SuppressLint("MissingPermission")
            override fun onConnectSuccess(
                bleDevice: BleDevice,
                gatt: BluetoothGatt,
                status: Int
            ) {
                if (BleManager.getInstance().isBlueEnable) {
                    LogUtils.d(
                        TAG,
                        "onConnectSuccess--->${bleDevice.device.name.toString()}"
                    )
                    mPresenter.sendConnectBtMsg()
                    mScanResultList[mCurPosition].connectStatus = CONNECTED
                    mScanResultList[mCurPosition].bleDevice = mCurDev!!.bleDevice
                    mScanResultList[mCurPosition].batteryPower = -1


                    //保证所有列表第一位的永远是连接的设备
                    if (mCurPosition != 0) {
                        // Moves the connected entry to the front, for example from index 2: adding
                        // it at 0 pushes the old copy to index 3, and removeAt(3) drops that copy,
                        // so the list keeps its size.
                        mScanResultList.add(0, mScanResultList[mCurPosition])
                        mScanResultList.removeAt(mCurPosition + 1)
                        mCurPosition = 0
                        mLastPosition = 0
                    }
                    refreshList()

                    // Stops the retry loop, then reads the battery once. Heart-rate notifications
                    // start one second later, and only if Bluetooth is still on.
                    cancelReconnectTimer()
                    readData(bleDevice)
                    handler.postDelayed(Runnable {
                        if (BleManager.getInstance().isBlueEnable) {
                            setNotifyHeart(bleDevice)
                        }
                    }, 1000)
                    showToast("连接成功")
                }
                LogUtils.d(TAG, "onConnectSuccess status--->$status")
            }

            // Also called after deliberate disconnects such as a row switch; mIsAutoDisconnect
            // tells the two cases apart.
            @SuppressLint("MissingPermission")
            override fun onDisConnected(
                isActiveDisConnected: Boolean,
                device: BleDevice,
                gatt: BluetoothGatt,
                status: Int
            ) {
                mPresenter.sendDisConnectBtMsg()
                LogUtils.d(
                    TAG,
                    "onDisConnected status--->${device.device.name.toString()} $status"
                )

                val hashCode = mScanResultList.hashCode()
                LogUtils.d(
                    TAG,
                    "onDisConnected status--->${mScanResultList.toString()}  $hashCode"
                )
                // Unexpected drop: the entry is reset, the device name is saved so the next scan
                // puts it first and connects it, a reconnect loop starts unless one is running,
                // and the connect-fail dialog appears.
                if (mIsAutoDisconnect && mCurDev != null) {
                    LogUtils.d(
                        TAG,
                        "onDisConnected--->${mCurDev!!.bleDevice.device.name.toString()}"
                    )
                    mScanResultList[mCurPosition].connectStatus = DISCONNECT
                    mScanResultList[mCurPosition].batteryPower = -1
                    mScanResultList[mCurPosition].bleDevice = mCurDev!!.bleDevice
                    refreshList()
                    HeartRateConstant.cacheLastDisconnectDev = mCurDev!!.bleDevice.device.name
                    if (!mIsStartReconnect) {
                        cancelReconnectTimer()
                        reconnectTimer(mCurDev!!.bleDevice)
                    }
                    if (BleManager.getInstance().isBlueEnable) {
                        BleManager.getInstance().cancelScan()
                        BleManager.getInstance()
                            .stopNotify(
                                mCurDev!!.bleDevice,
                                Constant.HEART_RATE_SERVICES,
                                Constant.HEART_RATE_MEASUREMENT
                            )
                    }
                    // Clearing the last device means a later click does not try to disconnect the
                    // dropped one.
                    mLastDev = null
                    mLastPosition = -1
                    showConnectFailDialog()
                }
                // The flag is reset here whichever case ran, so only the single disconnect after a
                // row switch is ignored.
                mIsAutoDisconnect = true
                // When this instance is already destroyed, the saved list is overwritten so a
                // reopened screen shows the disconnected state.
                if (HeartRateConstant.hasDestroy) {
                    HeartRateConstant.lastHeartRateList!!.clear()
                    HeartRateConstant.lastHeartRateList!!.addAll(mScanResultList)
                }
            }

        })
    }


    /**
     * Does nothing when no timer exists, so it can be called before any reconnect starts.
     */
    private fun cancelReconnectTimer() {
        if (mTimer != null) {
            mTimer!!.cancel()
            mTimer = null
            mIsStartReconnect = false
        }
    }

    /**
     * Schedules startConnectDevice immediately and then every 3000 ms on the timer's own thread,
     * until cancelReconnectTimer or a successful connection stops it.
     */
    private fun reconnectTimer(bleDevice: BleDevice) {
        if (BleManager.getInstance().isBlueEnable && !isDestroyed) {
            mTimer = Timer()
            mTimer!!.schedule(object : TimerTask() {
                override fun run() {
                    mIsStartReconnect = true
                    startConnectDevice(bleDevice)
                    LogUtils.d(
                        TAG,
                        "reconnectTimer---->"
                    )
                }
            }, 0, 3000)
        }
        // Stays false when Bluetooth is off or the activity is destroyed; then no timer is created
        // and mTimer is null.
        mIsStartReconnect = mTimer != null
    }

    /**
     * Subscribes to the heart-rate characteristic; success and failure are only logged, and
     * readings arrive through onCharacteristicChanged.
     */
    private fun setNotifyHeart(bleDevice: BleDevice) {
        BleManager.getInstance()
            .startNotify(
                bleDevice,
                Constant.HEART_RATE_SERVICES,
                Constant.HEART_RATE_MEASUREMENT,
                object : BleNotifyCallback() {
                    override fun onNotifySuccess() {
                        LogUtils.d(TAG, "setNotifyHeart onNotifySuccess")
                    }

                    override fun onNotifyFailure(exception: BleException?) {
                        LogUtils.d(
                            TAG,
                            "setNotifyHeart onNotifyFailure--->$exception"
                        )
                    }

                    @SuppressLint("MissingPermission")
                    override fun onCharacteristicChanged(data: ByteArray?) {
                        // Payloads shorter than two bytes carry no reading and are dropped.
                        if (data == null || data.size < 2) {
                            return
                        }
                        // The second byte is read as unsigned, so byte -76 (0xB4) becomes 180
                        // rather than a negative value.
                        val hr = data[1].toInt() and 0xFF
                        mPresenter.startUploadHr(hr, bleDevice)
                        LogUtils.d(
                            TAG,
                            "setNotifyHeart--->${bleDevice.device.name}  $hr"
                        )
                    }
                })
    }

    /**
     * One-time battery read made right after a connection; on success it rewrites the current
     * entry with the value and CONNECTED.
     */
    private fun readData(bleDevice: BleDevice) {
        BleManager.getInstance()
            .read(
                bleDevice,
                Constant.BATTERY_SERVICES,
                Constant.BATTERY_LEVEL_MEASUREMENT,
                object : BleReadCallback() {
                    override fun onReadSuccess(data: ByteArray?) {
                        if (data == null) return
                        // Only the first byte of the payload is used as the battery value.
                        val batteryPower = data[0]
                        mScanResultList[mCurPosition].bleDevice = mCurDev!!.bleDevice
                        mScanResultList[mCurPosition].connectStatus = CONNECTED
                        mScanResultList[mCurPosition].batteryPower = batteryPower.toInt()
                        refreshList()
                    }

                    override fun onReadFailure(exception: BleException?) {
                        LogUtils.d(
                            TAG,
                            "readData onReadFailure --->$exception"
                        )
                    }
                })
    }

    /**
     * Skipped when the static destroyed flag is set; the confirm button opens the system Bluetooth
     * settings with REQUEST_BT_SOURCE.
     */
    private fun showToSettingBtDialog() {
        if (!HeartRateConstant.hasDestroy) {
            toSettingBtDialog = AlertDialog.Builder(this)
            toSettingBtDialog!!.setContent("蓝牙服务未开启哦，请你进入【设置】-【蓝牙】-中打开蓝牙")
                .setConfirmButton("去设置") {
                    it.dismiss()
                    startActivityForResult(Intent(Settings.ACTION_BLUETOOTH_SETTINGS),
                        REQUEST_BT_SOURCE)
                }.setCancelButton("忽略") {
                    it.dismiss()
                }
            toSettingBtDialog!!.show("no_enabled_bluetooth")
        }
    }

    /**
     * The dialog object is built once and reused; the confirm button restarts reconnecting only
     * after an unexpected drop with no loop already running.
     */
    fun showConnectFailDialog() {
        // This instance's own state: a reopened screen clears hasDestroy while the band's
        // callbacks still call the destroyed one.
        if (!isDestroyed) {
            if (connectFailDialog == null) {
                connectFailDialog = AlertDialog.Builder(this)
            }
            connectFailDialog!!.setTitle("连接不成功")
                .setContent("请确认心率带设备已打开并且在通信范围内")
                .setConfirmButton("好的") {
                    it.dismiss()
                    if (mIsAutoDisconnect && !mIsStartReconnect) {
                        cancelReconnectTimer()
                        reconnectTimer(mCurDev!!.bleDevice)
                    }
                }

            // Checks whether the dialog is already on screen, so repeated failures do not stack
            // copies of it.
            if (!connectFailDialog!!.isAdded) {
                connectFailDialog!!.showSpecial("heart_rate_dev_connect_fail")
            }
        }
    }

    /**
     * Entry point when nothing was restored: scan if Bluetooth is on, otherwise prompt to enable
     * it.
     */
    private fun checkBluetooth() {
        if (BleManager.getInstance().isBlueEnable) {
            startScanning()
        } else {
            showToSettingBtDialog()
        }
    }

    /**
     * Shows the animated scanning view in place of the scan button; stopScanAnim reverses this.
     */
    private fun startScanAnim() {
        binding.giv.visibility = View.VISIBLE
        binding.ivScanningDev.visibility = View.GONE
    }

    private fun stopScanAnim() {
        binding.giv.visibility = View.GONE
        binding.ivScanningDev.visibility = View.VISIBLE
    }

    /**
     * Hides both the animation and the scan button, so the timeout panel's scan-again button is
     * the only way to rescan.
     */
    private fun showTimeoutHint() {
        binding.giv.visibility = View.GONE
        binding.ivScanningDev.visibility = View.GONE
        binding.includeHeartrateScanTimeout.llScanTimeout.visibility = View.VISIBLE
    }

    private fun hideScanResult() {
        binding.rvScanResult.visibility = View.GONE
    }

    private fun hideTimeoutHint() {
        binding.includeHeartrateScanTimeout.llScanTimeout.visibility = View.GONE
    }

    private fun showScanResult() {
        binding.rvScanResult.visibility = View.VISIBLE
    }

    /**
     * Sends the whole list to the adapter and redraws it; it needs mAdapter to be non-null, so it
     * must not run before the adapter is set or restored.
     */
    private fun refreshList() {
        val adapter = mAdapter!!
        adapter.replaceData(mScanResultList)
        adapter.notifyDataSetChanged()
        LogUtils.d(TAG, "refreshList--->adapter-->${mAdapter.hashCode()}")
    }

    /**
     * Notifications are stopped before the link is dropped.
     */
    private fun disconnectDev(bleDevice: BleDevice) {
        BleManager.getInstance().stopNotify(bleDevice, Constant.HEART_RATE_SERVICES, Constant.HEART_RATE_MEASUREMENT)
        BleManager.getInstance().disconnect(bleDevice)
    }


    /**
     * Like the Bluetooth dialog, it is suppressed while the static destroyed flag is set, and the
     * dialog object is reused.
     */
    private fun showNetworkErrDialog() {
        if (!HeartRateConstant.hasDestroy) {
            if (networkErrDialog == null) {
                networkErrDialog = AlertDialog.Builder(this)
            }
            networkErrDialog!!.setTitle("网络异常")
                .setContent("请检查网络设置，网络异常将\n导致心率数据无法同步哦")
                .setConfirmButton("我知道了") {
                    it.dismiss()
                }
            networkErrDialog!!.show("network_error")
        }
    }


    /**
     * 注册广播
     */
    private var mBluetoothBroadcastReceiver = BluetoothBroadcastReceiver()
    /**
     * Registered in onCreate and unregistered in onDestroy; the receiver and listener are property
     * initializers, so both exist before onCreate runs.
     */
    private fun registerBluetoothBroadcastReceiver() {
        mBluetoothBroadcastReceiver.setOnBluetoothStateChangeListener(onBluetoothStateChangeListener)   //注册蓝牙监听
        val filter = IntentFilter()
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        filter.addAction("android.bluetooth.BluetoothAdapter.STATE_OFF")
        filter.addAction("android.bluetooth.BluetoothAdapter.STATE_ON")
        registerReceiver(mBluetoothBroadcastReceiver, filter)
    }

    private val onBluetoothStateChangeListener: BluetoothBroadcastReceiver.OnBluetoothStateChangeListener =
        object : BluetoothBroadcastReceiver.OnBluetoothStateChangeListener {
            // Bluetooth turning on restarts the scan and clears the list, so rows from before the
            // adapter went off are dropped.
            override fun bluetoothOn() {
                LogUtils.d(TAG, "bluetoothOn")
                hideTimeoutHint()
                startScanning()
                mScanResultList.clear()
                refreshList()
            }

            // Bluetooth turning off stops reconnect attempts and resets the flag, so the next
            // disconnect counts as unexpected.
            override fun bluetoothOff() {
                LogUtils.d(TAG, "bluetoothOff")
                cancelReconnectTimer()
                showToSettingBtDialog()
                mIsAutoDisconnect = true

                LogUtils.d(
                    TAG,
                    "bluetoothOff-->${mScanResultList} " +
                            " ${if (mScanResultList.size > 0) mScanResultList[0].bleDevice.getName() else "名字为空"}"
                )
            }

            override fun bluetoothConnected() {
                LogUtils.d(TAG, "bluetoothConnected")
            }

            override fun bluetoothDisconnected() {
                LogUtils.d(TAG, "bluetoothDisconnected")
            }
        }

    private var mNetworkReceiver = NetworkBroadcastReceiver()
    /**
     * Watches Wi-Fi and connectivity changes; only the unavailable case acts, by showing the
     * network error dialog.
     */
    private fun registerNetworkReceive() {
        mNetworkReceiver.setOnNetworkStateChangeListener(onNetworkStateChangeListener)
        val filter = IntentFilter()
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(mNetworkReceiver, filter)
    }

    private val onNetworkStateChangeListener: NetworkBroadcastReceiver.OnNetworkStateChangeListener =
        object : NetworkBroadcastReceiver.OnNetworkStateChangeListener {
            override fun networkAvailable() {
                LogUtils.d(TAG, "networkAvailable")
            }

            override fun networkUnAvailable() {
                LogUtils.d(TAG, "networkUnAvailable")
                showNetworkErrDialog()
            }
        }

    /**
     * Paired with registration in onCreate, and called from onDestroy.
     */
    private fun unregisterBluetoothBroadcastReceiver() {
        unregisterReceiver(mBluetoothBroadcastReceiver)
    }


    private fun unregisterNetworkBroadcastReceiver() {
        unregisterReceiver(mNetworkReceiver)
    }

    /**
     * DISCONNECT, CONNECTING and CONNECTED are the values of HeartRateBean.connectStatus shown by
     * the list; REQUEST_BT_SOURCE is the request code for the Bluetooth settings screen.
     */
    companion object {
        const val DISCONNECT = 0
        const val CONNECTING = 1
        const val CONNECTED = 2

        const val REQUEST_ENABLE_BT = 256
        const val REQUEST_BT_SOURCE = 257

        private const val TAG = "HeartRateDev"
    }
}
