package com.lf.api;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One setting of a strength equipment's LFcode: its label and the seat heights (keys 59 to 77).
 */
public class LFcodeSettings implements Serializable {
	public String label;
	public ArrayList<String> heightConfigMap;
}
