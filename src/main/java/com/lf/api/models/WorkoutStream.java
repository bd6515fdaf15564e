/*
 * Holds one snapshot of live workout values as plain numbers, each read and written through its
 * own getter and setter, with no validation or unit conversion. It is Serializable, so it can be
 * passed as a whole. toWorkoutResult is the only method that does more than store or read: it maps
 * a device mode code to a workout type code and hands both to WorkoutResult.initByStream, which
 * reads the values held here.
 */
package com.lf.api.models;

import com.lf.api.WorkoutResult;

import java.io.Serializable;

/**<BR>
 * <BR>
 * The WorkoutStream class encompasses live workout data received from</BR>
 * the device connection. The data can be converted into a WorkoutResult object.</BR>
 * */
public class WorkoutStream implements Serializable
{
	/**
	 * Every field starts at zero until its setter is called, so a stream that was never filled
	 * reads as all zeros; no setter checks ranges, so negative or out-of-range values are stored
	 * as given.
	 */
	private double _workoutElapseSeconds;

	private double _currentSpeed;

	private double _targetSpeed;

	private double _currentIncline;
	
	private double _targetIncline;

	private double _targetWorkoutSeconds;

	private double _accumulatedCalories;
	private double _targetCalories;
	 
	private double _accumulatedDistance;
	private double _targetDistance;

	private double _accumulatedDistanceClimbed;
	private double _targetDistanceClibmed;

	private double _currentHeartRate;
	private double _targetHeartRate;
	
	private double _currentCadence;

	private double _currentSpeedRPM;

	private double _currentResistance;

	private double _currentLevel;

	/**
	 * Kept apart from _currentSpeed: setCurrentSpeed and setCurrentSpeedKph each write only their
	 * own field, so a caller that reads both must set both.
	 */
	private double _currentSpeedKph;
	
	/**
	 * Raw state code as passed to setWorkoutState; nothing in this class interprets it.
	 */
	private int _workoutState;

	/**
	 * The zone fields and the cadence counter are ints, unlike the double metrics, so their
	 * setters take whole numbers only.
	 */
	private int _elapsedHRZone = 0;

	private int _targetHrZone = 0;

	private int _accumulatedMovents_cadence = 0;
	
	////////////////////////////////////////////////
	// Methods
	////////////////////////////////////////////////

	public double getAccumulatedCalories()
	{
		return _accumulatedCalories;
	}

	public double getAccumulatedDistance()
	{
		return _accumulatedDistance;
	}

	public double getAccumulatedDistanceClimbed()
	{
		return _accumulatedDistanceClimbed;
	}

	public int getAccumulatedMoventsCadence()
	{
		return _accumulatedMovents_cadence;
	}

	public double getCurrentCadence()
	{
		return _currentCadence;
	}

	public double getCurrentHeartRate()
	{
		return _currentHeartRate;
	}

	public double getCurrentIncline()
	{
		return _currentIncline;
	}

	public double getCurrentLevel()
	{
		return _currentLevel;
	}

	public double getCurrentResistance()
	{
		return _currentResistance;
	}

	public double getCurrentSpeed()
	{
		return _currentSpeed;
	}


	public double getCurrentSpeedKph()
	{
		return _currentSpeedKph;
	}
	public double getCurrentSpeedRPM()
	{
		return _currentSpeedRPM;
	}
	
	public double getTargetCalories()
	{
		return _targetCalories;
	}
	
	public double getTargetDistance()
	{
		return _targetDistance;
	}

	public double getTargetDistanceClibmed()
	{
		return _targetDistanceClibmed;
	}
	
	public double getTargetHeartRate()
	{
		return _targetHeartRate;
	}
	
	public double getTargetIncline()
	{
		return _targetIncline;
	}
	
	public double getTargetSpeed()
	{
		return _targetSpeed;
	}
	
	
	public double getTargetWorkoutSeconds()
	{
		return _targetWorkoutSeconds;
	}

	
	public double getWorkoutElapseSeconds()
	{
		return _workoutElapseSeconds;
	}
	public int getWorkoutState()
	{
		return _workoutState;
	}

	public int get_elapsedHRZone()
	{
		return _elapsedHRZone;
	}
	public int get_targetHrZone()
	{
		return _targetHrZone;
	}
	
	public void setAccumulatedCalories(double _accumulatedCalories) 
	{
		this._accumulatedCalories = _accumulatedCalories;
	}

	public void setAccumulatedDistance(double _accumulatedDistance) 
	{
		this._accumulatedDistance = _accumulatedDistance;
	}

	public void setAccumulatedDistanceClimbed(double _accumulatedDistanceClimbed) 
	{
		this._accumulatedDistanceClimbed = _accumulatedDistanceClimbed;
	}

	public void setAccumulatedMoventsCadence(int accumulatedMoventsCadence) {
		this._accumulatedMovents_cadence = accumulatedMoventsCadence;
	}
	
	public void setCurrentCadence(double _currentCadence)
	{
		this._currentCadence = _currentCadence;
	}

	public void setCurrentHeartRate(double _currentHeartRate)
	{
		this._currentHeartRate = _currentHeartRate;
	}
	
	
	public void setCurrentIncline(double _currentIncline)
	{
		this._currentIncline = _currentIncline;
	}

	public void setCurrentLevel(double _currentLevel) {
		this._currentLevel = _currentLevel;
	}


	public void setCurrentResistance(double currentResistance) {
		this._currentResistance = currentResistance;
	}

	public void setCurrentSpeed(double _currentSpeed) {
		this._currentSpeed = _currentSpeed;
	}


	public void setCurrentSpeedKph(double speedKph) {
		this._currentSpeedKph = speedKph;
	}
	
	public void setCurrentSpeedRPM(double _currentSpeedRPM) 
	{
		this._currentSpeedRPM = _currentSpeedRPM;
	}

	public void setTargetCalories(double _targetCalories) 
	{
		this._targetCalories = _targetCalories;
	}

	public void setTargetDistance(double _targetDistance) 
	{
		this._targetDistance = _targetDistance;
	}

	
	public void setTargetDistanceClibmed(double _targetDistanceClibmed)
	{
		this._targetDistanceClibmed = _targetDistanceClibmed;
	}

	public void setTargetHeartRate(double _targetHeartRate) 
	{
		this._targetHeartRate = _targetHeartRate;
	}

	public void setTargetIncline(double target_incline) 
	{
		this._targetIncline = target_incline;	
	}

	public void setTargetSpeed(double _targetSpeed)
	{
		this._targetSpeed = _targetSpeed;
	}

	
	public void setTargetWorkoutSeconds(double target_workout_seconds)
	{
		this._targetWorkoutSeconds =target_workout_seconds;
	}

	
	public void setWorkoutElapseSeconds(double workoutElapseSeconds)
	{
		this._workoutElapseSeconds = workoutElapseSeconds;
	}
	
	public void setWorkoutState(int workout_state) 
	{
		this._workoutState = workout_state;
	}

	public void set_elapsedHRZone(int _elapsedHRZone) 
	{
		this._elapsedHRZone = _elapsedHRZone;
	}
	
	public void set_targetHrZone(int _tergetHrZone) 
	{
		this._targetHrZone = _tergetHrZone;
	}

	/**
	 * Builds a newline-separated text dump of the values, framed by "Stream data[" and a closing
	 * bracket followed by three newlines; it formats the fields and does not change them.
	 */
	@Override
	public String toString()
	{
		return "Stream data[" + "\n" + "workoutElapseSeconds:" + _workoutElapseSeconds + "\n" + "workoutElapseSeconds:"
				+ _workoutElapseSeconds + "\n" + "currentSpeed:" + _currentSpeed + "\n" + "targetSpeed:" + _targetSpeed
				+ "\n" + "currentIncline:" + _currentIncline + "\n" + "targetWorkoutSeconds:" + _targetWorkoutSeconds
				+ "\n" + "accumulatedCalories:" + _accumulatedCalories + "\n" + "targetCalories:" + _targetCalories
				+ "\n" + "accumulatedDistance:" + _accumulatedDistance + "\n" + "targetDistance:" + _targetDistance
				+ "\n" + "accumulatedDistanceClimbed:" + _accumulatedDistanceClimbed + "\n" + "targetDistanceClibmed:"
				+ _targetDistanceClibmed + "\n" + "currentHeartRate:" + _currentHeartRate + "\n" + "targetHeartRate:"
				+ _targetHeartRate + "\n" + "currentSpeedRPM:" + _currentSpeedRPM + "\n" + "currentResistance:"
				+ _currentResistance + "\n" + "currentLevel:" + _currentLevel + "\n" + ":workoutState"
				+ _workoutState + "\n" + "elapseHRzone:" + this._elapsedHRZone + "\n"
				+ " targetHRZone" + this._targetHrZone + "]\n\n\n" ;
	}
	

	/**
	 * This method will convert the WorkoutStream object data members
	 * into a WorkoutResult object.
	 * @param workoutMode int the workout mode reported by the device
	 * @return data_result WorkoutResult
	 */
	public WorkoutResult toWorkoutResult(int workoutMode)
	{
		// Stays 0 for any mode the switch does not list, such as 0 or 6, and modes 3 and 4 set 0
		// explicitly, so toWorkoutResult(6) and toWorkoutResult(3) pass the same type.
		int workoutType = 0;

		// A new result object is built on every call, so converting the same stream twice yields
		// two separate results.
		WorkoutResult data_result = new WorkoutResult();

		// Maps the device mode code to the type code handed to WorkoutResult, e.g. mode 7 gives
		// 272 and mode 144 gives 267; there is no default branch.
		switch(workoutMode)
		{
		case 1:
			workoutType = 269;
			break;

		case 2:
			workoutType = 270;
			break;

		case 3:
			workoutType = 0;
			break;
			
		case 4:
			workoutType = 0;
			break;

		case 5:
			workoutType = 271;
			break;

		case 7: 
			workoutType = 272;
			break;

		case 8: 
			workoutType = 273;
			break;


		case 144:
			workoutType = 267;
			break;
		}

		// Passes this stream itself together with the mapped type; which values end up in the
		// result is decided inside initByStream.
		data_result.initByStream(this, workoutType);

		return data_result;
	}
}
