/*
 * Holds a tab index and an int named visibility in public fields that the constructor fills.
 */
package com.calderio.lazyfit.main.event;

public class TabUnreadTipEvent {
    public int index;
    public int visibility;

    public TabUnreadTipEvent(int index, int visibility) {
        this.index = index;
        this.visibility = visibility;
    }
}
