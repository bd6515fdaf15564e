package com.lf.api;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

class WorkoutManager$14
        implements BluetoothAdapter.LeScanCallback {
    final WorkoutManager localWorkoutManager;
    final LFDiscoverLoginInfo qrInfo;

    public WorkoutManager$14(WorkoutManager workoutManager, LFDiscoverLoginInfo qrInfo) {
        this.localWorkoutManager = workoutManager;
        this.qrInfo = qrInfo;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        NewLogger.getInstance().log("preLolippop scan:" + device.getName() + " vs " + this.qrInfo.bluetoothClassicMac);
        boolean is_wahoo = localWorkoutManager.isWahoo(scanRecord);

        if ((device.getName() != null) && (device.getName().toLowerCase().contains(this.qrInfo.bluetoothClassicMac.toLowerCase()))) {

            String normalizedName;
            if (is_wahoo) {
                normalizedName = device.getName();
                if (normalizedName != null) {
                    normalizedName = normalizedName.toLowerCase();
                }
                if ((normalizedName == null) || (!normalizedName.contains("lf"))) {
                    localWorkoutManager.LFOPEN_SERIES_VERSION = Integer.valueOf(2);
                } else {
                    localWorkoutManager.LFOPEN_SERIES_VERSION = Integer.valueOf(3);
                }
            } else {
                localWorkoutManager.LFOPEN_SERIES_VERSION = Integer.valueOf(1);
            }


            NewLogger.getInstance().log("match found:" + device.getName() + " mac:" + this.qrInfo.bluetoothClassicMac);
            NewLogger.getInstance().log("match. determining lfopen version:" + localWorkoutManager.LFOPEN_SERIES_VERSION);
            localWorkoutManager.bleScanningTimeout.removeCallbacks(localWorkoutManager.bleScannTimeout);// make sure that the ble discovery time wont try to scan

            if ((localWorkoutManager.LFOPEN_SERIES_VERSION == null) || (localWorkoutManager.LFOPEN_SERIES_VERSION.intValue() == 1)){
                NewLogger.getInstance().log("connecting to lfopen1");
                localWorkoutManager.connectLfopen1Handler.obtainMessage(0, device).sendToTarget();
            }
            else if((localWorkoutManager.LFOPEN_SERIES_VERSION.intValue() == 3)
                    ||
                    (localWorkoutManager.LFOPEN_SERIES_VERSION.intValue() == 2)
                    ){
               localWorkoutManager.bindLfopen2Service(device,true);

            }

            localWorkoutManager.ignoreNextConnection = true;


            localWorkoutManager.cleanupBle();
        }
    }
}
