package com.lf.api;

import com.lf.api.models.WorkoutStream;

/**
 * Observer of a console session (LFopen2 / Wahoo). Override what you need; observers are kept in
 * a sorted set, ordered by identity.
 */
public abstract class EquipmentObserver implements Comparable<EquipmentObserver> {

	public void onAck(byte command, int status) {
	}

	public void onDisconnected() {
	}

	public void onEquipmentIdle() {
	}

	public void onError(Exception error) {
	}

	public void onStreamReceived(WorkoutStream stream) {
	}

	public void onUserUpdateFromConsole() {
	}

	public void onWahooCSafeIDRetrieved(int id) {
	}

	public void onWahooEquipmentType(int equipmentCode) {
	}

	public void onWorkoutPaused() {
	}

	public void onWorkoutPresetSent(int id) {
	}

	public void onWorkoutResultReceived(WorkoutResult result) {
	}

	public void onWorkoutResultStartTransfer(float progress) {
	}

	@Override
	public int compareTo(EquipmentObserver other) {
		return Integer.compare(System.identityHashCode(this), System.identityHashCode(other));
	}
}
