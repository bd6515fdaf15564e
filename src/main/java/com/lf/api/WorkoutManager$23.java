package com.lf.api;

class WorkoutManager$23
  implements Runnable
{
    final WorkoutManager localWorkoutManager;
    final LifefitnessLEScanResult callback;

    public WorkoutManager$23(WorkoutManager workoutManager, LifefitnessLEScanResult callback)
    {
        this.localWorkoutManager = workoutManager;
        this.callback = callback;
    }

    @Override
    public void run()
    {
    localWorkoutManager.ba.stopLeScan(localWorkoutManager.leScanCallbackPRElollipoop);
        callback.onScanEnd();
    }

}
