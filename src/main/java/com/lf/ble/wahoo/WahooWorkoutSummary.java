/*
 * Decodes a workout-summary packet into totals and averages held in primitive fields, which are
 * read back through getters or as JSON. extractValues takes a 32-bit flag word from the first four
 * bytes, then reads each flagged value in a fixed order after it, moving a cursor forward by each
 * value's width. Fields that are never flagged keep their previous value, which is 0 on a new
 * instance, so a missing metric looks the same as a reported zero.
 */
package com.lf.ble.wahoo;

import com.lf.api.utils.ByteArrayHelper;

import java.io.Serializable;
import java.nio.ByteBuffer;

import com.google.gson.Gson;

public class WahooWorkoutSummary implements Serializable {

    /**
     * FLAG0_LENGTH is both the size of the flag word and the offset of the first value.
     */
    private static final short FLAG0_LENGTH = 4;
    private static final short FLAG0_SIZE = 4;
    /**
     * The INDEX constants are bit positions within the flag word, not byte offsets; their order
     * matches the order in which extractValues reads the values.
     */
    private final static short FLAG0_WK_TIME_INDEX = 0;
    private final static short FLAG0_DISTANCE_INDEX = 1;
    private final static short FLAG0_AVG_SPEED_INDEX = 2;
    private final static short FLAG0_MOVEMENT_COUNT_INDEX = 3;
    private final static short FLAG0_AVG_CADENCE_INDEX = 4;
    private final static short FLAG0_TOTAL_FLOORS_INDEX = 5;
    private final static short FLAG0_AVG_FLOORS_RATE_INDEX = 6;
    private final static short FLAG0_VDISTANCE_INDEX = 7;
    private final static short FLAG0_VDISTANCE_NEGATIVE_INDEX = 8;
    private final static short FLAG0_AVG_POWER_INDEX = 9;
    private final static short FLAG0_AVG_HEART_RATE_INDEX = 10;
    private final static short FLAG0_MAX_HEARTRATE_INDEX = 11;
    private final static short FLAG0_TOTAL_ENERGY_INDEX = 12;
    private final static short FLAG0_AVG_ENERGY_INDEX = 13;
    private final static short FLAG0_AVG_MET_INDEX = 14;

    private double avgCadence;
    private int avgEnergy;
    private int avgFloorRate;
    private int avgHeartRate;
    private int avgMETs;
    private int avgPower;
    private double avgSpeed;
    private int maxHeartRate;
    private int movementCount;
    private double totalDistance;
    private int totalEnergy;
    private int totalFloors;
    private int verticalDistance;
    private int verticalDistanceNegative;
    private short workoutTime;


    private boolean isBitSet(int b, int bit) {
        return (b & (1 << bit)) != 0;
    }

    /**
     * Assembles three bytes with index 0 as the least significant, so {0x10, 0x27, 0x00} gives
     * 10000 and the range is 0 to 16777215. It reads the buffer's whole backing array rather than
     * reading from its position, and returns -1 if that array is not exactly three bytes long.
     */
    private int parseUint24ToInt(ByteBuffer data) {
        if (data.array().length == 3) {
            byte a = data.array()[2];
            byte b = data.array()[1];
            byte c = data.array()[0];
            return (a & 0xff) << 16 | (b & 0xff) << 8 | (c & 0xff);
        }
        return -1;
    }

    /**
     * The code here sets no byte order on the buffers, so the flag word and each multi-byte value
     * are read in whatever order ByteArrayHelper.extractValueFromBytes returns. The single-byte
     * reads below throw ArrayIndexOutOfBoundsException if the input ends early.
     */
    public void extractValues(byte[] input) {
        final int flags = ByteArrayHelper.extractValueFromBytes(input, 0, FLAG0_LENGTH).getInt();

        boolean m_hasWorkoutTime = isBitSet(flags, FLAG0_WK_TIME_INDEX);
        boolean m_hasTotalDistance = isBitSet(flags, FLAG0_DISTANCE_INDEX);
        boolean m_hasAvgSpeed = isBitSet(flags, FLAG0_AVG_SPEED_INDEX);
        boolean m_hasMovementCount = isBitSet(flags, FLAG0_MOVEMENT_COUNT_INDEX);
        boolean m_hasAvgCadence = isBitSet(flags, FLAG0_AVG_CADENCE_INDEX);

        boolean m_hasTotalFloors = isBitSet(flags, FLAG0_TOTAL_FLOORS_INDEX);
        boolean m_hasFloorRate = isBitSet(flags, FLAG0_AVG_FLOORS_RATE_INDEX);
        boolean m_hasVerticalDistance = isBitSet(flags, FLAG0_VDISTANCE_INDEX);
        boolean m_hasVerticalNegDistance = isBitSet(flags, FLAG0_VDISTANCE_NEGATIVE_INDEX);
        boolean m_hasAvgPower = isBitSet(flags, FLAG0_AVG_POWER_INDEX);

        boolean m_hasAvgHeartRate = isBitSet(flags, FLAG0_AVG_HEART_RATE_INDEX);
        boolean m_hasMaxHeartRate = isBitSet(flags, FLAG0_MAX_HEARTRATE_INDEX);
        boolean m_hasTotalEnergy = isBitSet(flags, FLAG0_TOTAL_ENERGY_INDEX);
        boolean m_hasAvgEnergy = isBitSet(flags, FLAG0_AVG_ENERGY_INDEX);
        boolean m_hasAvgMets = isBitSet(flags, FLAG0_AVG_MET_INDEX);

        // Values start right after the four flag bytes, and each present field moves the cursor by
        // its width, so a wrong width or order shifts every later field.
        int currentIndex = FLAG0_LENGTH;


        // getShort returns a signed value, so a raw 40000 comes out as -25536; the same holds for
        // every two-byte field below.
        if (m_hasWorkoutTime) {
            // Workout Time uint16
            workoutTime = ByteArrayHelper.extractValueFromBytes(input, currentIndex, 2).getShort();
            currentIndex += 2;
        }

        // The distance goes through parseUint24ToInt and is stored as a double, so it keeps the
        // full unsigned 24-bit range.
        if (m_hasTotalDistance) {
            // Total Distance uint24
            totalDistance = parseUint24ToInt(ByteArrayHelper.extractValueFromBytes(input, currentIndex, 3));
            currentIndex += 3;
        }
        // Average speed and, below, average cadence go into double fields but come from a short,
        // so they are whole numbers with no scaling applied.
        if (m_hasAvgSpeed) {
            // average speed uint16
            avgSpeed = ByteArrayHelper.extractValueFromBytes(input, currentIndex, 2).getShort();
            currentIndex += 2;
        }
        if (m_hasMovementCount) {
            //movement count uint16
            movementCount = ByteArrayHelper.extractValueFromBytes(input, currentIndex, 2).getShort();

            currentIndex += 2;
        }
        if (m_hasAvgCadence) {
            // average cadence uint16
            avgCadence = ByteArrayHelper.extractValueFromBytes(input, currentIndex, 2).getShort();
            currentIndex += 2;
        }
        if (m_hasTotalFloors) {
            //total floors uint16
            totalFloors = ByteArrayHelper.extractValueFromBytes(input, currentIndex, 2).getShort();
            currentIndex += 2;
        }
        if (m_hasFloorRate) {
            //avg floor rate uint16
            avgFloorRate = ByteArrayHelper.extractValueFromBytes(input, currentIndex, 2).getShort();
            currentIndex += 2;
        }
        if (m_hasVerticalDistance) {
            //vertical distance uint16
            verticalDistance = ByteArrayHelper.extractValueFromBytes(input, currentIndex, 2).getShort();
            currentIndex += 2;
        }
        if (m_hasVerticalNegDistance) {
            //vertical distance negative uint16
            verticalDistanceNegative = ByteArrayHelper.extractValueFromBytes(input, currentIndex, 2).getShort();
            currentIndex += 2;
        }
        if (m_hasAvgPower) {
            //average power uint16
            avgPower = ByteArrayHelper.extractValueFromBytes(input, currentIndex, 2).getShort();
            currentIndex += 2;

        }

        // Each heart rate is one byte masked to 0 to 255.
        if (m_hasAvgHeartRate) {
            avgHeartRate = input[currentIndex] & 0xff;
            currentIndex += 1;

        }
        if (m_hasMaxHeartRate) {
            maxHeartRate = input[currentIndex] & 0xff;
            currentIndex += 1;
        }
        if (m_hasTotalEnergy) {
            totalEnergy = ByteArrayHelper.extractValueFromBytes(input, currentIndex, 2).getShort();
            currentIndex += 2;
        }
        if (m_hasAvgEnergy) {
            avgEnergy = ByteArrayHelper.extractValueFromBytes(input, currentIndex, 2).getShort();
            currentIndex += 2;
        }
        // METs take one byte without masking, so raw values of 0x80 and above come out as -128 to
        // -1.
        if (m_hasAvgMets) {
            avgMETs = input[currentIndex];
            currentIndex += 1;
        }
    }

    public double getAvgCadence() {
        return avgCadence;
    }

    public int getAvgEnergy() {
        return avgEnergy;
    }

    public int getAvgFloorRate() {
        return avgFloorRate;
    }

    public int getAvgHeartRate() {
        return avgHeartRate;
    }

    public int getAvgMETs() {
        return avgMETs;
    }

    public int getAvgPower() {
        return avgPower;
    }

    public double getAvgSpeed() {
        return avgSpeed;
    }

    public int getMaxHeartRate() {
        return maxHeartRate;
    }

    public int getMovementCount() {
        return movementCount;
    }

    public double getTotalDistance() {
        return totalDistance;
    }

    public int getTotalEnergy() {
        return totalEnergy;
    }

    public int getTotalFloors() {
        return totalFloors;
    }

    public int getVerticalDistance() {
        return verticalDistance;
    }

    public int getVerticalDistanceNegative() {
        return verticalDistanceNegative;
    }

    public short getWorkoutTime() {
        return workoutTime;
    }

    /**
     * Gson writes the private fields by name, so the JSON keys follow the field names, and
     * renaming a field changes the output.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
