/*
 * Holds fifteen progress totals, one for each measure (calories, distance, duration, weight
 * lifted, workout days) and each period (week, month, year), each a double that starts at 0.0. The
 * JSON constructor hands its object to initByJsonObject. That method copies each key that is
 * present through the matching setter and leaves absent keys at their current value. The getters
 * and setters read and write the fields directly with no checks, and toString lists every field on
 * its own line.
 */
package com.lf.api.models;

import org.json.JSONObject;

public class Progress {

	private double	_caloriesThisMonth;
	private double	_caloriesThisWeek;
	private double	_caloriesThisYear;
	private double	_distanceThisMonth;
	private double	_distanceThisWeek;
	private double	_distanceThisYear;
	private double	_durationThisMonth;
	private double	_durationThisWeek;
	private double	_durationThisYear;
	private double	_weightLiftedThisMonth;
	private double	_weightLiftedThisWeek;
	private double	_weightLiftedThisYear;
	/**
	 * Workout days are kept as doubles like the other totals, so a JSON count of 3 is read by
	 * getDouble and returned as 3.0.
	 */
	private double	_workoutDaysThisMonth;
	private double	_workoutDaysThisWeek;
	private double	_workoutDaysThisYear;

	public Progress() {}
	/**
	 * A null object makes the first json.has call throw inside initByJsonObject's try, which
	 * swallows it, so new Progress(null) yields all zeros.
	 */
	public Progress(JSONObject json) {
		initByJsonObject(json);
	}

	/**
	 * Every getter returns 0.0 for a total the JSON never supplied, and that cannot be told apart
	 * from a real zero.
	 */
	public double getCaloriesThisMonth() {
		return _caloriesThisMonth;
	}

	public double getCaloriesThisWeek() {
		return _caloriesThisWeek;
	}

	public double getCaloriesThisYear() {
		return _caloriesThisYear;
	}

	public double getDistanceThisMonth() {
		return _distanceThisMonth;
	}

	public double getDistanceThisWeek() {
		return _distanceThisWeek;
	}

	public double getDistanceThisYear() {
		return _distanceThisYear;
	}

	public double getDurationThisMonth() {
		return _durationThisMonth;
	}

	public double getDurationThisWeek() {
		return _durationThisWeek;
	}

	public double getDurationThisYear() {
		return _durationThisYear;
	}

	public double getWeightLiftedThisMonth() {
		return _weightLiftedThisMonth;
	}

	public double getWeightLiftedThisWeek() {
		return _weightLiftedThisWeek;
	}

	public double getWeightLiftedThisYear() {
		return _weightLiftedThisYear;
	}

	public double getWorkoutDaysThisMonth() {
		return _workoutDaysThisMonth;
	}

	public double getWorkoutDaysThisWeek() {
		return _workoutDaysThisWeek;
	}

	public double getWorkoutDaysThisYear() {
		return _workoutDaysThisYear;
	}

	/**
	 * Can also be called on an existing instance to merge in newer values: only keys found with
	 * has are written, so an object holding just caloriesThisWeek updates that one field and keeps
	 * the other fourteen.
	 */
	public void initByJsonObject(JSONObject json) {
		double val;
		// A single try covers all fifteen reads, so the first value getDouble cannot convert ends
		// the parse. Keys before it have already been stored, keys after it are skipped, and no
		// exception reaches the caller.
		try {
			// Each has check keeps getDouble from throwing on a missing key, which would otherwise
			// abort all the reads after it.
			if(json.has("caloriesThisMonth")){
				val = json.getDouble("caloriesThisMonth");
				setCaloriesThisMonth(val);
			}
			if(json.has("caloriesThisWeek")){
				val = json.getDouble("caloriesThisWeek");
				setCaloriesThisWeek(val);
			}
			if(json.has("caloriesThisYear")){
				val = json.getDouble("caloriesThisYear");
				setCaloriesThisYear(val);
			}
			if(json.has("distanceThisMonth")){
				val = json.getDouble("distanceThisMonth");
				setDistanceThisMonth(val);
			}
			if(json.has("distanceThisWeek")){
				val = json.getDouble("distanceThisWeek");
				setDistanceThisWeek(val);
			}
			if(json.has("distanceThisYear")){
				val = json.getDouble("distanceThisYear");
				setDistanceThisYear(val);
			}
			if(json.has("durationThisMonth")){
				val = json.getDouble("durationThisMonth");
				setDurationThisMonth(val);
			}
			if(json.has("durationThisWeek")){
				val = json.getDouble("durationThisWeek");
				setDurationThisWeek(val);
			}
			if(json.has("durationThisYear")){
				val = json.getDouble("durationThisYear");
				setDurationThisYear(val);
			}
			// Workout days are read before weight lifted, unlike the field order, so an unreadable
			// workoutDaysThisMonth leaves all three weight-lifted totals unchanged.
			if(json.has("workoutDaysThisMonth")){
				val = json.getDouble("workoutDaysThisMonth");
				setWorkoutDaysThisMonth(val);
			}
			if(json.has("workoutDaysThisWeek")){
				val = json.getDouble("workoutDaysThisWeek");
				setWorkoutDaysThisWeek(val);
			}
			if(json.has("workoutDaysThisYear")){
				val = json.getDouble("workoutDaysThisYear");
				setWorkoutDaysThisYear(val);
			}
			if(json.has("weightLiftedThisMonth")){
				val = json.getDouble("weightLiftedThisMonth");
				setWeightLiftedThisMonth(val);
			}
			if(json.has("weightLiftedThisWeek")){
				val = json.getDouble("weightLiftedThisWeek");
				setWeightLiftedThisWeek(val);
			}
			if(json.has("weightLiftedThisYear")){
				val = json.getDouble("weightLiftedThisYear");
				setWeightLiftedThisYear(val);
			}
		}
		catch(Exception e) {}
	}

	/**
	 * Setters store the value as given; negative, NaN or infinite totals are accepted.
	 */
	public void setCaloriesThisMonth(double caloriesThisMonth) {
		this._caloriesThisMonth = caloriesThisMonth;
	}

	public void setCaloriesThisWeek(double caloriesThisWeek) {
		this._caloriesThisWeek = caloriesThisWeek;
	}

	public void setCaloriesThisYear(double caloriesThisYear) {
		this._caloriesThisYear = caloriesThisYear;
	}

	public void setDistanceThisMonth(double distanceThisMonth) {
		this._distanceThisMonth = distanceThisMonth;
	}

	public void setDistanceThisWeek(double distanceThisWeek) {
		this._distanceThisWeek = distanceThisWeek;
	}

	public void setDistanceThisYear(double distanceThisYear) {
		this._distanceThisYear = distanceThisYear;
	}

	public void setDurationThisMonth(double durationThisMonth) {
		this._durationThisMonth = durationThisMonth;
	}

	public void setDurationThisWeek(double durationThisWeek) {
		this._durationThisWeek = durationThisWeek;
	}

	public void setDurationThisYear(double durationThisYear) {
		this._durationThisYear = durationThisYear;
	}

	public void setWeightLiftedThisMonth(double weightLiftedThisMonth) {
		this._weightLiftedThisMonth = weightLiftedThisMonth;
	}

	public void setWeightLiftedThisWeek(double weightLiftedThisWeek) {
		this._weightLiftedThisWeek = weightLiftedThisWeek;
	}

	public void setWeightLiftedThisYear(double weightLiftedThisYear) {
		this._weightLiftedThisYear = weightLiftedThisYear;
	}

	public void setWorkoutDaysThisMonth(double workoutDaysThisMonth) {
		this._workoutDaysThisMonth = workoutDaysThisMonth;
	}

	public void setWorkoutDaysThisWeek(double workoutDaysThisWeek) {
		this._workoutDaysThisWeek = workoutDaysThisWeek;
	}

	public void setWorkoutDaysThisYear(double workoutDaysThisYear) {
		this._workoutDaysThisYear = workoutDaysThisYear;
	}


	@Override
	public String toString() {

		// Prints in the same order initByJsonObject reads, with the underscored field names as
		// labels; the last entry is closed by ] instead of a newline, so an unset instance ends
		// with _weightLiftedThisYear:0.0].
		return "progress data[\n" +
				"_caloriesThisMonth:" + _caloriesThisMonth + "\n" +
				"_caloriesThisWeek:" + _caloriesThisWeek + "\n" +
				"_caloriesThisYear:" + _caloriesThisYear + "\n" +
				"_distanceThisMonth:" + _distanceThisMonth + "\n" +
				"_distanceThisWeek:" + _distanceThisWeek + "\n" +
				"_distanceThisYear:" + _distanceThisYear + "\n" +
				"_durationThisMonth:" + _durationThisMonth + "\n" +
				"_durationThisWeek:" + _durationThisWeek + "\n" +
				"_durationThisYear:" + _durationThisYear + "\n" +
				"_workoutDaysThisMonth:" + _workoutDaysThisMonth + "\n" +
				"_workoutDaysThisWeek:" + _workoutDaysThisWeek + "\n" +
				"_workoutDaysThisYear:" + _workoutDaysThisYear + "\n" +
				"_weightLiftedThisMonth:" + _weightLiftedThisMonth + "\n" +
				"_weightLiftedThisWeek:" + _weightLiftedThisWeek + "\n" +
				"_weightLiftedThisYear:" + _weightLiftedThisYear + "]";
	}

}
