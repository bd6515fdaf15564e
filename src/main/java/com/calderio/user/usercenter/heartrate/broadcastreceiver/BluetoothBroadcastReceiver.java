/*
 * Turns system Bluetooth broadcasts into calls on one optional listener. Adapter power changes map
 * to bluetoothOn or bluetoothOff, and ACL link events map to bluetoothConnected or
 * bluetoothDisconnected. Which of these arrive depends on the IntentFilter the receiver is
 * registered with.
 */
package com.calderio.user.usercenter.heartrate.broadcastreceiver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 蓝牙广播
 */

public class BluetoothBroadcastReceiver extends BroadcastReceiver {
    /**
     * May be null; each dispatch checks it, so events that arrive before a listener is set are
     * dropped.
     */
    public OnBluetoothStateChangeListener onBluetoothStateChangeListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED))
        {
            // If the extra is missing, the default 0 matches neither STATE_OFF nor STATE_ON, so no
            // callback fires. The intermediate TURNING_ON and TURNING_OFF states are ignored in
            // the same way.
            int state_now = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
            if (state_now == BluetoothAdapter.STATE_OFF)
            {
                //关闭蓝牙
                if(onBluetoothStateChangeListener!=null){
                    onBluetoothStateChangeListener.bluetoothOff();
                }
            }
            else if (state_now == BluetoothAdapter.STATE_ON)
            {
                //打开蓝牙
                if(onBluetoothStateChangeListener!=null){
                    onBluetoothStateChangeListener.bluetoothOn();
                }
            }
        }else if(action.equals(BluetoothDevice.ACTION_ACL_CONNECTED)){
            //设备连接
            if(onBluetoothStateChangeListener!=null){
                // An ACL event fires for a link to any remote device, since this code does not
                // filter by device.
                onBluetoothStateChangeListener.bluetoothConnected();
            }
        }else if(action.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)){
            //设备断开连接
            if(onBluetoothStateChangeListener!=null){
                onBluetoothStateChangeListener.bluetoothDisconnected();
            }
        }
    }


    /**
     * 设置蓝牙状态改变监听器接口
     * @param onBluetoothStateChangeListener onBluetoothStateChangeListener
     */
    public void setOnBluetoothStateChangeListener(OnBluetoothStateChangeListener onBluetoothStateChangeListener) {
        // Replaces any earlier listener; passing null silences all four callbacks.
        this.onBluetoothStateChangeListener = onBluetoothStateChangeListener;
    }

    /**
     * 蓝牙状态改变监听器接口
     */
    public interface OnBluetoothStateChangeListener{
        //打开蓝牙
        void bluetoothOn();
        //关闭蓝牙
        void bluetoothOff();
        //已连接蓝牙
        void bluetoothConnected();
        //已断开蓝牙
        void bluetoothDisconnected();
    }
}
