/*
 * Holds the start time of the last chosen slot, so that rebuilt data can mark the matching slot as
 * checked again.
 */
package com.calderio.reserver.weiget.gridtimeselector;

/**
 * GridTimeCache
 *
 */

public class GridTimeCache {
    //"16:00"格式时间
    private String lastStartTime;

    public String getLastStartTime() {
        return lastStartTime;
    }

    public void setLastStartTime(String lastStartTime) {
        this.lastStartTime = lastStartTime;
    }
}
