/*
 * Callbacks for the player's previous, next, pause and resume buttons.
 */
package com.calderio.onlineclassroom.widget.player;

public interface OnVideoControlLisenter {
    void onLast();
    void onNext();
    void onPause();
    void onResume();
}
