/*
 * A serializable holder for what a scan reports about a piece of equipment: its online, Bluetooth
 * and production flags, its family, the QR type, and the strength, cardio and workout objects. The
 * constructor sets every value and the getters expose them, with no setters.
 */
package com.lf.api;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, the JVM derives one from the class shape, so changing the
 * fields breaks reading older serialized data.
 */
@SuppressWarnings("serial")
public class CapabilityAndEquipmentInfoResult implements Serializable {
    public enum EQUIPMENT_FAMILY implements Serializable {
        INTEGRITY, DISCOVER, EXPLORE, STRENGTH, TRACK, UNKNOWN;
    }

    public enum QR_TYPE implements Serializable {
        CARDIO_LOGIN, CARDIO_RESULT, STRENGTH_INFO, UNKNOWN;
    };

    private boolean misOnline;
    private boolean mhasBluetooth;
    private boolean misProduction;
    /**
     * The sole constructor always overwrites these initializers, so passing null leaves null
     * rather than UNKNOWN or CARDIO_LOGIN.
     */
    private EQUIPMENT_FAMILY family = EQUIPMENT_FAMILY.UNKNOWN;
    private QR_TYPE qrtype = QR_TYPE.CARDIO_LOGIN;
    private WorkoutResult result;
    private StrengthEquipmentInfo mstrengthEquipmentInfo;
    private CardioEquipmentInfo mcardioEquipmentInfo;

    /**
     * Arguments are stored as given, without null checks or copies, so the equipment-info and
     * result objects stay shared with the caller.
     */
    public CapabilityAndEquipmentInfoResult(boolean bIsOnline, boolean bHasBluetooth, boolean bIsProduction,
                                            EQUIPMENT_FAMILY equip,
                                            QR_TYPE mainQR, StrengthEquipmentInfo strengthEquipmentInfo, CardioEquipmentInfo cardioEquipmentInfo, WorkoutResult result) {
        misOnline = bIsOnline;
        mhasBluetooth = bHasBluetooth;
        misProduction = bIsProduction;
        family = equip;
        qrtype = mainQR;
        mstrengthEquipmentInfo = strengthEquipmentInfo;
        mcardioEquipmentInfo = cardioEquipmentInfo;
        this.result = result;
    }

    public CardioEquipmentInfo getCardioEquipmentInfo() {
        return mcardioEquipmentInfo;
    }

    public EQUIPMENT_FAMILY getEquipmentFamily() {
        return family;
    }

    public QR_TYPE getQRType() {
        return qrtype;
    }

    public WorkoutResult getResult() {
        return result;
    }

    public StrengthEquipmentInfo getStrengthEquipmentInfo() {
        return mstrengthEquipmentInfo;
    }

    public boolean hasBluetooth() {
        return mhasBluetooth;
    }

    public boolean isOnline() {
        return misOnline;
    }

    public boolean isProduction() {
        return misProduction;
    }

}
