package com.lf.api.models;

/**
 * What a Wahoo console lets the app control.
 */
public class EquipmentControlFeature {
	public boolean speedControl;
	public boolean inclineControl;
	public boolean resistanceControl;
	public boolean targetPowerControl;
	public boolean targetHeartRateControl;
	public boolean indoorBikeSimulation;

	public EquipmentControlFeature() {
	}
}
