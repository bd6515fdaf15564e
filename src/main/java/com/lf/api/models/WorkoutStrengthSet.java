package com.lf.api.models;

import java.io.Serializable;

/**
 * One set of a strength workout.
 */
public class WorkoutStrengthSet implements Serializable {
	private int reps;
	private double weight;

	public int getReps() {
		return reps;
	}

	public double getWeight() {
		return weight;
	}
}
