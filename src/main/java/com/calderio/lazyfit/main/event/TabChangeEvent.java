package com.calderio.lazyfit.main.event;

/**
 * Asks the main screen to switch to the bottom tab index (AppNavigator posts it by class name).
 */
public class TabChangeEvent {
    public int index;

    public TabChangeEvent(int index) {
        this.index = index;
    }
}
