/*
 * Builds outgoing equipment-control command packets and decodes small replies. Each builder
 * returns a new array whose first byte is the command code; set commands then add their argument
 * as little-endian bytes. The extract methods reverse that encoding for two-byte scaled values and
 * for the feature bitmask. All methods are static and keep no state, so they can be called in any
 * order.
 */
package com.lf.ble.wahoo;

import com.lf.api.models.EquipmentControlFeature;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class WahooProtocol {


    public static final short WAHOO_COMMMAND_UPDATE_USER_INFO = 0x01;


    public static final int WAHOO_EVENT_PACKET = 0xfd;
    /**
     * Shares the value 0x0c with WAHOO_COMMAND_FETCH_SUPPORTED_UPLOAD_ITEM_TYPES.
     */
    public static final short WAHOO_EVENT_UploadProcessingFinished = 0x0c;
    public static final short WAHOO_COMMAND_FETCH_SUPPORTED_UPLOAD_ITEM_TYPES = 0x0c;
    public static final short WAHOO_COMMAND_REQUEST_SUPPORTED_WORKOUT = 0x0b;
    public static final short WAHOO_COMMAND_BEGIN_UPLOAD = 0x1f;
    public static final short WAHOO_COMMAND_SEND_UPLOAD_CHUNK = 0x20;
    public static final short WAHOO_COMMAND_FINISH_UPLOAD = 0x21;
    public static final short WAHOO_COMMAND_GET_UPLOAD_ISSUES = 0x22;
    public static final short WAHOO_WRITE_SENSOR_INPUT = 0x23;

    public static final int WAHOO_RESPONSE_PACKET = 0xfe;

    public static byte[] buildEqReset() {
        return new byte[]{0x0a};
    }

    public static byte[] buildEqStart() {
        return new byte[]{0x0b};
    }

    public static byte[] buildEqPause() {
        return new byte[]{0x0c};
    }

    public static byte[] buildEqResume() {
        return new byte[]{0x0d};
    }

    public static byte[] buildEqFinish() {
        return new byte[]{0x0e};
    }

    /**
     * Scales the speed by 100 with BigDecimal, truncates toward zero, and writes the result as a
     * little-endian short after opcode 0x15: 5.678 gives 567, sent as 0x15, 0x37, 0x02. Speeds
     * above 327.67 no longer fit in a short and wrap.
     */
    public static byte[] buildEqSetSpeed(double speed) {
        //speed*100
        ByteBuffer buffer = ByteBuffer.
                allocate(2).
                order(ByteOrder.LITTLE_ENDIAN).
                putShort((short) BigDecimal.valueOf(speed).movePointRight(2).setScale(0, RoundingMode.DOWN).intValue());
        byte[] speedBytes = buffer.array();
        return new byte[]{0x15, speedBytes[0], speedBytes[1]};
    }

    /**
     * Reads up to two little-endian bytes as a signed short and divides by 100: 0x37, 0x02 gives
     * 5.67. A single byte becomes the low byte with a high byte of 0; more than two bytes throws
     * BufferOverflowException.
     */
    public static double extractDouble_x100(byte[] data) {
        /**
         * the speed should be x100
         */
        ByteBuffer buffer = ByteBuffer.
                allocate(2).
                order(ByteOrder.LITTLE_ENDIAN).
                put(data);
        short value = buffer.getShort(0);
        return (double) value / 100.0;
    }

    /**
     * Decodes the same way as extractDouble_x100, but the cast to int truncates toward zero: 567
     * gives 5 and -567 gives -5.
     */
    public static int extractInt_x100(byte[] data) {
        /**
         * the speed should be x100
         */
        ByteBuffer buffer = ByteBuffer.
                allocate(2).
                order(ByteOrder.LITTLE_ENDIAN).
                put(data);
        short value = buffer.getShort(0);
        return (int) ((double) value / 100.0);
    }

    /**
     * Incline uses the same truncating x100 encoding as speed, under opcode 0x17: 2.5 percent is
     * sent as 250.
     */
    public static byte[] buildEqSetInclinePercent(double percent) {
        ByteBuffer buffer = ByteBuffer.
                allocate(2).
                order(ByteOrder.LITTLE_ENDIAN).
                putShort((short) BigDecimal.valueOf(percent).movePointRight(2).setScale(0, RoundingMode.DOWN).intValue());
        byte[] data = buffer.array();
        return new byte[]{0x17, data[0], data[1]};
    }


    /**
     * Multiplies the whole-number percent by 100 before the short cast, so 40 is sent as 4000;
     * inputs above 327 wrap.
     */
    public static byte[] buildEqSetResistance(int resistancePercent) {
        ByteBuffer buffer = ByteBuffer.
                allocate(2).
                order(ByteOrder.LITTLE_ENDIAN).
                putShort((short) (resistancePercent * 100));
        byte[] data = buffer.array();
        return new byte[]{0x19, data[0], data[1]};
    }

    public static byte[] buildEqGetIncline() {
        return new byte[]{0x18};
    }

    public static byte[] buildEqGetResitance() {
        return new byte[]{0x1a};
    }

    /**
     * Uses opcode 0x19, the same as buildEqSetResistance, but sends the level unscaled, so level
     * 400 and resistance 4 produce the same packet.
     */
    public static byte[] buildEqSetLevel(int level) {
        ByteBuffer buffer = ByteBuffer.
                allocate(2).
                order(ByteOrder.LITTLE_ENDIAN).
                putShort((short) (level));
        byte[] data = buffer.array();
        return new byte[]{0x19, data[0], data[1]};
    }

    /**
     * Sends bpm as one byte; the cast keeps only the low 8 bits, so 256 becomes 0.
     */
    public static byte[] buildEqSetTargetHr(int bpm) {
        return new byte[]{0x1d, (byte) bpm};
    }

    public static byte[] buildEqGetSupportedFeatures() {
        return new byte[]{0x01};
    }

    /**
     * Reads control capabilities from bits 0 to 4 of data[0] and simulation support from bit 2 of
     * data[3]. data needs at least four bytes, or ArrayIndexOutOfBoundsException is thrown.
     */
    public static EquipmentControlFeature extractEquipmentControlFeatureModelByBytes(byte[] data) {
        EquipmentControlFeature result = new EquipmentControlFeature();
        result.speedControl = isBitSet(data[0], 0);
        result.inclineControl = isBitSet(data[0], 1);
        result.resistanceControl = isBitSet(data[0], 2);
        result.targetPowerControl = isBitSet(data[0], 3);
        result.targetHeartRateControl = isBitSet(data[0], 4);
        result.indoorBikeSimulation = isBitSet(data[3], 2);
        return result;
    }


    private static boolean isBitSet(byte b, int bit) {
        return (b & (1 << bit)) != 0;
    }


    public interface WahooPresetWriteEventCallback {


        void onInvalidFormat(String debugInfo);

        void progressEvent(float procession);

        void onEquipmentBusy(String debugInfo);

        void onGeneralException(String debugInfo);

        void onUploadNotPermittedInvalidState(String debugInfo);

        void onUploadCompleted();

        void onSucesss(int index);


    }

}
