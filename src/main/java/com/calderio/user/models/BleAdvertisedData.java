/*
 * Holds a list of UUIDs and a name, both set once by the constructor, since there are no setters.
 * The list reference is stored as passed and is not copied.
 */
package com.calderio.user.models;

import java.util.List;
import java.util.UUID;

public class BleAdvertisedData {
    private  List<UUID> mUuids;
    private  String mName;
    public BleAdvertisedData(List<UUID> uuids, String name){
        mUuids=uuids;
        mName=name;
    }
    public String getName(){
        return mName;
    }
    public List<UUID> getUuids(){
        return mUuids;
    }

    @Override
    public String toString() {
        return "BleAdvertisedData{" +
                "mUuids=" + mUuids +
                ", mName='" + mName + '\'' +
                '}';
    }
}
