/*
 * Pairs a BleDevice from the FastBle library with an int connection status and a battery level.
 * Two constructors set the fields. The two-argument one leaves the battery at its default of -1
 * until setBatteryPower or the three-argument constructor supplies a value.
 */
package com.calderio.user.models;

import com.clj.fastble.data.BleDevice;

public class HeartRateBean {

    private BleDevice bleDevice;
    private int connectStatus;
    /**
     * Starts at -1 unless the three-argument constructor or the setter overwrites it. A caller
     * reading it before that gets -1, not 0.
     */
    private int batteryPower=-1;//电池电量
    public HeartRateBean(BleDevice bleDevice, int connectStatus){
        this.bleDevice=bleDevice;
        this.connectStatus=connectStatus;
    }
    public int getBatteryPower() {
        return batteryPower;
    }

    public BleDevice getBleDevice() {
        return bleDevice;
    }

    public int getConnectStatus() {
        return connectStatus;
    }

    public void setBatteryPower(int batteryPower) {
        this.batteryPower = batteryPower;
    }

    public void setBleDevice(BleDevice bleDevice) {
        this.bleDevice = bleDevice;
    }

    public void setConnectStatus(int connectStatus) {
        this.connectStatus = connectStatus;
    }

    @Override
    public String toString() {
        return "HeartRateBean{" +
                "bleDevice=" + bleDevice +
                ", connectStatus=" + connectStatus +
                ", batteryPower=" + batteryPower +
                '}';
    }

    /**
     * Sets all three fields, replacing the -1 battery default with the given value.
     */
    public HeartRateBean(BleDevice bleDevice, int connectStatus, int batteryPower) {
        this.bleDevice = bleDevice;
        this.connectStatus = connectStatus;
        this.batteryPower = batteryPower;
    }
}
