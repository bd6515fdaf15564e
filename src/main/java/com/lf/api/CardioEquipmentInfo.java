package com.lf.api;

import java.io.Serializable;

/**
 * Information on a cardio equipment, carried by {@link CapabilityAndEquipmentInfoResult}.
 */
public class CardioEquipmentInfo implements Serializable {
}
