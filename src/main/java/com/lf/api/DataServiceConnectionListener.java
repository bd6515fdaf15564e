package com.lf.api;

/**
 * Told the outcome of {@link LfconnectDataService#initialize}.
 */
public interface DataServiceConnectionListener {

	void onSuccess();

	/**
	 * @param errorCode 0: invalid license, 1: WorkoutManager is not declared as a service
	 */
	void onError(int errorCode, String message);
}
