package com.lf.api;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;

class WorkoutManager$22
  implements BluetoothAdapter.LeScanCallback
{
    final WorkoutManager localWorkoutManager;
    final Handler mainThreadHandler;

    public WorkoutManager$22(WorkoutManager workoutManager, Handler mainThreadHandler)
    {
        this.localWorkoutManager = workoutManager;
        this.mainThreadHandler = mainThreadHandler;
    }

 @Override
 public void onLeScan( BluetoothDevice device, int rssi, byte[] scanRecord)
  {

        device.getName();
        if(WorkoutManager.isLFBLE(scanRecord)) {
             int type = 1; // LFopen series version, 1 unless the device advertises as Wahoo
            if (localWorkoutManager.isWahoo(scanRecord)) {
                String lowerName = device.getName();
                if (lowerName != null) {
                    lowerName = lowerName.toLowerCase();
                }
                if(lowerName != null && lowerName.contains("lf")) {
                    type = 3;
                }else {
                    type = 2;
                }
            }
            mainThreadHandler.obtainMessage(type, rssi, 0, device).sendToTarget();
        }

    }
}
