/*
 * Decodes one binary workout-data notification into nullable per-metric fields, then maps some of
 * them onto a WorkoutStream. extractValues walks the packet once. It reads one to five flag bytes,
 * then takes each flagged value in a fixed order, moving a cursor forward by that value's width.
 * Fields stay null until a packet flags them, and a later packet that leaves a field out keeps its
 * earlier value, so one instance holds the latest reading of each metric. toLfconnectStream and
 * toString only read that shared state, so they show whatever the latest extractValues calls left
 * behind.
 */
package com.lf.ble.wahoo;

import com.lf.api.WorkoutManager;
import com.lf.api.models.WorkoutStream;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class WahooFormatStream implements Serializable {

    public Integer elapseWorkoutTime;
    public Integer remainingWorkoutTime;

    /**
     * Names ending in _x10 or _x100 hold the raw wire integer; toLfconnectStream divides by 10 or
     * 100 where it maps them.
     */
    public Integer currentHeartRate;
    public Integer level;
    public Integer resistance_x10;
    public Integer currentSpeed_x100;
    public Integer currentCadence_x10;
    public Integer commulativeMovements;
    public Integer commulativeHorizontalDistanceMeters;
    public Integer commulativeVeticalDistance_x10;
    public Integer commulativeNegativeVerticalDistance_x10;
    public Integer commulateEnergy;
    public Integer currentEnergyRate;
    public Integer currentMets_x10;
    public Integer currentPower;
    public Integer currentTorque_x10;
    public Integer currentGear;
    public Integer currentGrade_x10;
    public Integer currentAngle_x100;
    public Integer currentFloorRate_x100;
    public Integer commulativeFloors;

    /**
     * Combines two bytes, b1 low and b2 high, into a signed 16-bit value widened to int: 0x2C,
     * 0x01 gives 300, while 0xFF, 0xFF gives -1 because getShort sign-extends.
     */
    private int getIntValueOf2Bytes(byte b1, byte b2) {
        ByteBuffer b = ByteBuffer.allocate(2);
        b.order(ByteOrder.LITTLE_ENDIAN);
        b.put(b1);
        b.put(b2);
        return b.getShort(0);
    }

    public WahooFormatStream() {
    }

    /**
     * Bit 0 is the least significant bit; bit 7 of a negative byte still tests true because the
     * widening to int keeps it set.
     */
    private boolean isBitSet(byte b, int bit) {
        return (b & (1 << bit)) != 0;
    }

    /**
     * Writes the byte as eight characters with the most significant bit first, so 0x41 becomes
     * 01000001.
     */
    private String toStringRepresentation(byte b) {
        StringBuffer sb = new StringBuffer();
        for (int i = 7; i >= 0; i--) {
            sb.append(isBitSet(b, i) ? "1" : "0");
        }
        return sb.toString();
    }

    /**
     * The first byte says which extra flag bytes follow (bits 0 to 3) and whether elapsed and
     * remaining time are present (bits 6 and 7); bits 4 and 5 are not read. Input shorter than the
     * flags promise throws ArrayIndexOutOfBoundsException, possibly after some fields have already
     * been assigned.
     */
    public void extractValues(byte[] input) {
        int index = 0;
        byte flags0 = input[index];
        boolean m_hasFlags1 = isBitSet(flags0, 0);
        boolean m_hasFlags2 = isBitSet(flags0, 1);
        boolean m_hasFlags3 = isBitSet(flags0, 2);
        boolean m_hasFlags4 = isBitSet(flags0, 3);

        boolean m_hasElapseTime = isBitSet(flags0, 6);
        boolean m_hasRemainingTime = isBitSet(flags0, 7);

        boolean m_hasHeartRate = false;
        boolean m_hasLevel = false;
        boolean m_hasResistaceat = false;
        boolean m_hasSpeed = false;
        boolean m_hasCadence = false;
        boolean m_hasMovements = false;

        boolean m_hasDistance = false;
        boolean m_hasVdistance = false;

        // Each optional flag byte takes the next free slot, so its position depends on which
        // earlier ones exist: with flags0 bits 0 and 2 set, flag byte 1 is at index 1 and flag
        // byte 3 at index 2.
        if (m_hasFlags1) {
            index++;
            byte flags = input[index];
            m_hasHeartRate = isBitSet(flags, 0);
            m_hasLevel = isBitSet(flags, 1);
            m_hasResistaceat = isBitSet(flags, 2);
            m_hasSpeed = isBitSet(flags, 3);
            m_hasCadence = isBitSet(flags, 4);
            m_hasMovements = isBitSet(flags, 5);
            m_hasDistance = isBitSet(flags, 6);
            m_hasVdistance = isBitSet(flags, 7);
            String flags1_bin_st = toStringRepresentation(flags);
        }


        boolean m_hasNegativeVDistcance = false;
        boolean m_hasEnergy = false;
        boolean m_hasEnergyRate = false;
        boolean m_hasMets = false;
        boolean m_hasPower = false;
        boolean m_hasTorque = false;
        boolean m_hasGear = false;
        boolean m_hasGrade = false;

        if (m_hasFlags2) {
            index++;
            byte flags = input[index];
            m_hasNegativeVDistcance = isBitSet(flags, 0);
            m_hasEnergy = isBitSet(flags, 1);
            m_hasEnergyRate = isBitSet(flags, 2);
            m_hasMets = isBitSet(flags, 3);
            m_hasPower = isBitSet(flags, 4);
            m_hasTorque = isBitSet(flags, 5);
            m_hasGear = isBitSet(flags, 6);
            m_hasGrade = isBitSet(flags, 7);
            String flags2_bin_st = toStringRepresentation(flags);
        }


        boolean m_hasAngle = false;
        boolean m_hasFloorRate = false;
        boolean m_hasFloors = false;

        if (m_hasFlags3) {
            index++;
            byte flags = input[index];
            m_hasAngle = isBitSet(flags, 0);
            m_hasFloorRate = isBitSet(flags, 1);
            m_hasFloors = isBitSet(flags, 2);
            String flags3_bin_st = toStringRepresentation(flags);
        }


        // Flag byte 4 sets no field, but it must still be stepped over so that the values start
        // after it.
        if (m_hasFlags4) {
            index++;
            byte flags = input[index];
            String flags4_bin_st = toStringRepresentation(flags);
        }
        // Values begin right after the last flag byte present: for flags0 = 0x41 (flag byte 1 plus
        // elapsed time), the elapsed time sits at indexes 2 and 3.
        int currentIndex = index + 1;
        // From here the read order is fixed and must match the sender's layout. Each block
        // advances currentIndex by exactly the bytes it used, so swapping blocks or changing a
        // width shifts every later field.
        if (m_hasElapseTime) {
            elapseWorkoutTime = getIntValueOf2Bytes(input[currentIndex], input[currentIndex + 1]);
            currentIndex += 2;
        }

        if (m_hasRemainingTime) {
            remainingWorkoutTime = getIntValueOf2Bytes(input[currentIndex], input[currentIndex + 1]);
            currentIndex += 2;
        }

        // Heart rate and level are masked with 0xff, so they read as 0 to 255.
        if (m_hasHeartRate) {
            currentHeartRate = input[currentIndex] & 0xff;
            currentIndex++;
        }

        if (m_hasLevel) {
            level = input[currentIndex] & 0xff;
            currentIndex++;
        }

        if (m_hasResistaceat) {
            resistance_x10 = getIntValueOf2Bytes(input[currentIndex], input[currentIndex + 1]);
            currentIndex += 2;
        }

        if (m_hasSpeed) {
            currentSpeed_x100 = getIntValueOf2Bytes(input[currentIndex], input[currentIndex + 1]);
            currentIndex += 2;
        }

        if (m_hasCadence) {
            currentCadence_x10 = getIntValueOf2Bytes(input[currentIndex], input[currentIndex + 1]);
            currentIndex += 2;
        }

        if (m_hasMovements) {
            commulativeMovements = getIntValueOf2Bytes(input[currentIndex], input[currentIndex + 1]);
            currentIndex += 2;
        }

        // Distance is three little-endian bytes placed in the low end of a zeroed four-byte
        // buffer, so the top byte stays 0 and the result runs from 0 to 16777215: 0x10, 0x27, 0x00
        // gives 10000.
        if (m_hasDistance) {
            ByteBuffer b = ByteBuffer.allocate(4);
            b.order(ByteOrder.LITTLE_ENDIAN);
            b.put(input[currentIndex]);
            b.put(input[currentIndex + 1]);
            b.put(input[currentIndex + 2]);
            commulativeHorizontalDistanceMeters = b.getInt(0);
            currentIndex += 3;
        }

        if (m_hasVdistance) {
            commulativeVeticalDistance_x10 = getIntValueOf2Bytes(input[currentIndex], input[currentIndex + 1]);
            currentIndex += 2;
        }

        if (m_hasNegativeVDistcance) {
            commulativeNegativeVerticalDistance_x10 = getIntValueOf2Bytes(input[currentIndex], input[currentIndex + 1]);
            currentIndex += 2;

        }

        if (m_hasEnergy) {
            commulateEnergy = getIntValueOf2Bytes(input[currentIndex], input[currentIndex + 1]);
            currentIndex += 2;
        }

        if (m_hasEnergyRate) {
            currentEnergyRate = getIntValueOf2Bytes(input[currentIndex], input[currentIndex + 1]);
            currentIndex += 2;
        }

        // METs take a single unsigned byte, unlike the two-byte fields around them.
        if (m_hasMets) {
            currentMets_x10 = input[currentIndex] & 0xff;
            currentIndex += 1;
        }

        if (m_hasPower) {
            currentPower = getIntValueOf2Bytes(input[currentIndex], input[currentIndex + 1]);
            currentIndex += 2;
        }

        if (m_hasTorque) {
            currentTorque_x10 = getIntValueOf2Bytes(input[currentIndex], input[currentIndex + 1]);
            currentIndex += 2;
        }
        // Gear is cast without masking, so it reads as -128 to 127.
        if (m_hasGear) {
            currentGear = (int) input[currentIndex];
            currentIndex += 1;
        }

        if (m_hasGrade) {
            currentGrade_x10 = getIntValueOf2Bytes(input[currentIndex], input[currentIndex + 1]);
            currentIndex += 2;
        }

        if (m_hasAngle) {
            currentAngle_x100 = getIntValueOf2Bytes(input[currentIndex], input[currentIndex + 1]);
            currentIndex += 2;

        }

        if (m_hasFloorRate) {
            currentFloorRate_x100 = getIntValueOf2Bytes(input[currentIndex], input[currentIndex + 1]);
            currentIndex += 2;
        }

        // Floors is the last field in the layout, so the cursor is not advanced after it.
        if (m_hasFloors) {
            commulativeFloors = getIntValueOf2Bytes(input[currentIndex], input[currentIndex + 1]);
        }
    }


    /**
     * Builds a new WorkoutStream and sets only the fields that are non-null. Remaining time,
     * negative vertical distance, energy rate, METs, power, torque, gear, grade, floor rate and
     * floors are not carried over.
     */
    public WorkoutStream toLfconnectStream() {
        WorkoutStream stream = new WorkoutStream();
        if (elapseWorkoutTime != null) {
            stream.setWorkoutElapseSeconds(elapseWorkoutTime);
        }
        if (currentHeartRate != null) {
            stream.setCurrentHeartRate(currentHeartRate);
        }
        if (level != null) {
            stream.setCurrentLevel(level);
        }
        if (resistance_x10 != null) {
            // A raw resistance of 35 becomes 3.5.
            stream.setCurrentResistance(resistance_x10 / 10.0);
        }
        if (currentSpeed_x100 != null) {
            // speed is only taken over for series version 2; otherwise it stays 0
            double speed = currentSpeed_x100;
            // Under series version 2 the raw value is divided by 10 twice, that is by 100: 300
            // becomes 3.0 kph, which is also stored as the plain speed.
            double currentSpeedKph = 0;
            if (WorkoutManager.getInstance().LFOPEN_SERIES_VERSION == 2) currentSpeedKph = speed / 10.0f;
            currentSpeedKph = currentSpeedKph / 10.0f;
            stream.setCurrentSpeedKph(currentSpeedKph);
            stream.setCurrentSpeed(currentSpeedKph);
        }
        if (currentCadence_x10 != null) {
            // Cadence is divided by 10 and written to both cadence and RPM, so 905 gives 90.5 for
            // each.
            stream.setCurrentCadence(currentCadence_x10 / 10.0);
            stream.setCurrentSpeedRPM(currentCadence_x10 / 10.0);
        }
        if (commulativeMovements != null) {
            stream.setAccumulatedMoventsCadence(commulativeMovements);
        }
        if (commulativeHorizontalDistanceMeters != null) {
            // The raw distance is divided by 10, so 10000 is passed on as 1000.0.
            stream.setAccumulatedDistance(commulativeHorizontalDistanceMeters / 10.0);
        }
        if (commulativeVeticalDistance_x10 != null) {
            stream.setAccumulatedDistanceClimbed(commulativeVeticalDistance_x10 / 10.0);
        }
        if (commulateEnergy != null) {
            stream.setAccumulatedCalories(commulateEnergy);
        }
        if (currentAngle_x100 != null) {
            // The angle is divided by 100 and passed on as incline: 250 becomes 2.5.
            stream.setCurrentIncline(currentAngle_x100 / 100.0);
        }

        return stream;
    }

    @Override
    public String toString() {
        // Lists every raw field, including those toLfconnectStream leaves out, and shows null for
        // fields never received.
        StringBuffer ret = new StringBuffer("wahoo stream raw Data\n");
        ret.append("elapseWorkoutTime:" + elapseWorkoutTime + "\n");
        ret.append("remainingWorkoutTime:" + remainingWorkoutTime + "\n");
        ret.append("currentHeartRate:" + currentHeartRate + "\n");
        ret.append("level:" + level + "\n");
        ret.append("resistance_x10:" + resistance_x10 + "\n");
        ret.append("currentSpeed_x100:" + currentSpeed_x100 + "\n");
        ret.append("currentCadence_x10:" + currentCadence_x10 + "\n");
        ret.append("commulativeMovements:" + commulativeMovements + "\n");
        ret.append("commulativeHorizontalDistanceMeters:" + commulativeHorizontalDistanceMeters + "\n");
        ret.append("commulativeVeticalDistance_x10:" + commulativeVeticalDistance_x10 + "\n");
        ret.append("commulativeNegativeVerticalDistance_x10:" + commulativeNegativeVerticalDistance_x10 + "\n");
        ret.append("commulateEnergy:" + commulateEnergy + "\n");
        ret.append("currentEnergyRate:" + currentEnergyRate + "\n");
        ret.append("currentMets_x10:" + currentMets_x10 + "\n");
        ret.append("currentPower:" + currentPower + "\n");
        ret.append("currentTorque_x10:" + currentTorque_x10 + "\n");
        ret.append("currentGear:" + currentGear + "\n");
        ret.append("currentGrade_x10:" + currentGrade_x10 + "\n");
        ret.append("currentAngle_x100:" + currentAngle_x100 + "\n");
        ret.append("currentFloorRate_x100:" + currentFloorRate_x100 + "\n");
        ret.append("commulativeFloors:" + commulativeFloors + "\n");
        return ret.toString();
    }

}
