package com.lf.api;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;

import com.lf.api.exceptions.EquipmentBusyRetryLater;
import com.lf.api.exceptions.FailedToReadException;
import com.lf.api.exceptions.FailedToWriteException;
import com.lf.api.exceptions.GeneralException;
import com.lf.api.exceptions.InvalidFormat;
import com.lf.api.exceptions.UploadNotPermittedInvalidState;
import com.lf.api.models.EquipmentControlFeature;
import com.lf.api.models.EquipmentState;
import com.lf.api.models.WorkoutStream;
import com.lf.api.utils.ByteArrayHelper;
import com.lf.ble.wahoo.WahooFormatStream;
import com.lf.ble.wahoo.WahooProtocol;
import com.lf.ble.wahoo.WahooWorkoutSummary;
import com.lf.ble.wahoo.command.BaseCommandPacket;
import com.lf.ble.wahoo.command.BeginUploadCommandPacket;
import com.lf.ble.wahoo.command.FinishUploadCommandPacket;
import com.lf.ble.wahoo.command.SensorInputCommandPacket;
import com.lf.ble.wahoo.command.UploadChuckCommandPacket;
import com.lf.ble.wahoo.event.SupportedTypesEventPacket;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Holds one static GATT handle and one static MTU, so a single equipment connection is served at a
 * time. Each cached characteristic field below is filled by onServicesDiscovered and stays null
 * when the equipment lacks it. Methods that wait on a latch throw when called on the main thread,
 * where a wait of up to several seconds would stall uiHandler's deliveries.
 */
public class LFopen2Service extends Service {

    /**
     * Service and characteristics of the non-Wahoo family, looked up by these UUIDs during
     * discovery. The workout details, command ACK and notify-state characteristics drive the
     * details read loop, the ACK switch and the state handling in gattCallback.
     */
    public static final UUID uuidServiceNonWahooLfopen2 = UUID.fromString("fb694b90-f49e-4597-8306-171bba78f846");
    public static final UUID uuidCharacteristicNonWahooReadWorkoutSummary = UUID.fromString("5da552a6-9cb2-11e5-8994-feff819cdc9f");
    public static final UUID uuidCharacteristicNonWahooReadNotifyState = UUID.fromString("5da551de-9cb2-11e5-8994-feff819cdc9f");
    public static final UUID uuidCharacteristicNonWahooReadWorkoutDetails = UUID.fromString("5da55bc0-9cb2-11e5-8994-feff819cdc9f");
    public static final UUID uuidCharacteristicNonWahooWriteCommand = UUID.fromString("5da558dc-9cb2-11e5-8994-feff819cdc9f");
    public static final UUID uuidCharacteristicNonWahooWriteCommandACK = UUID.fromString("5da55aa8-9cb2-11e5-8994-feff819cdc9f");
    /**
     * These two UUIDs equal the history summary and history detail UUIDs further down. The
     * result-write fields and the history fields therefore resolve to the same characteristic
     * objects and share one latchHashMap entry each.
     */
    public static final UUID uuidCharacteristicNonWahooWriteResultSummary = UUID.fromString("5da56bcf-9cb2-11e5-8994-feff819cdc9f");
    public static final UUID uuidCharacteristicNonWahooWriteResultDetail = UUID.fromString("5da56bcd-9cb2-11e5-8994-feff819cdc9f");
    /**
     * Standard Bluetooth Device Information service with its Model Number String and Serial Number
     * String characteristics. getLfopen2EquipmentModel parses the model text as an integer, and
     * the serial getters return the serial bytes as a String.
     */
    public static final UUID uuidDeviceInformation = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    public static final UUID uuidDeviceINformationModelId = UUID.fromString("00002a24-0000-1000-8000-00805f9b34fb");
    public static final UUID uuidDeviceInformationSerial = UUID.fromString("00002a25-0000-1000-8000-00805f9b34fb");
    //WahooService
    public static final UUID uuidServiceWahooLfopen2 = UUID.fromString("a026ee07-0a7d-4ab3-97fa-f1500f9feb8b");
    /**
     * Wahoo-family characteristics. Measurement, state, type, program name and state name arrive
     * as notifications; control carries opcode commands answered by 0xFE notifications; the user
     * data point carries upload packets, 0xFE ACKs and 0xFD events.
     */
    public static final UUID uuidCharacteristicWahooEquipmentType = UUID.fromString("a026e01f-0a7d-4ab3-97fa-f1500f9feb8b");
    public static final UUID uuidCharacteristicWahooEqiupmentStateName = UUID.fromString("a026e020-0a7d-4ab3-97fa-f1500f9feb8b");
    public static final UUID uuidCharacteristicWahooEquipmentState = UUID.fromString("a026e01e-0a7d-4ab3-97fa-f1500f9feb8b");
    public static final UUID uuidCharacteristicWahooEquipmentMeasurement = UUID.fromString("a026e01d-0a7d-4ab3-97fa-f1500f9feb8b");
    public static final UUID uuidCharacteristicWahooEquipmentProgramName = UUID.fromString("a026e01b-0a7d-4ab3-97fa-f1500f9feb8b");
    public static final UUID uuidCharacteristicWahooEquipmentContorl = UUID.fromString("a026e028-0a7d-4ab3-97fa-f1500f9feb8b");
    /**
     * UUID.fromString reads hex digits in either case, so this uppercase form equals the lowercase
     * UUID the stack reports.
     */
    public static final UUID uuidCharacteristicWahooUserDataPoint = UUID.fromString("A026E024-0A7D-4AB3-97FA-F1500F9FEB8B");
    public static final UUID uuidCharacteristicWahooEquipmentMeasurementSummary = UUID.fromString("a026e033-0a7d-4ab3-97fa-f1500f9feb8b");
    public static final UUID uuidCharacteristicWahooSensorMeasurementInput = UUID.fromString("a026e016-0a7d-4ab3-97fa-f1500f9feb8b");
    /**
     * Resolved from the non-Wahoo service during discovery;
     * lfopen2WritecharacteristicExerciserWriteOauth writes to it and ACK code 11 releases its
     * latch.
     */
    private static final UUID uuidCharacteristicOauth = UUID.fromString("5da54cf2-9cb2-11e5-8994-feff819cdc9f");
    /**
     * Exerciser service holding the per-user settings. Whether discovery finds it decides isWahoo.
     */
    public static final UUID uuidServiceLfopen2Exerciser = UUID.fromString("5da54946-9cb2-11e5-8994-feff819cdc9f");
    public static final UUID uuidCharacteristicExerciserWriteDisplayName = UUID.fromString("5da55f08-9cb2-11e5-8994-feff819cdc9f");
    public static final UUID uuidCharacteristicExerciserWriteAge = UUID.fromString("5da55fda-9cb2-11e5-8994-feff819cdc9f");
    public static final UUID uuidCharacteristicExerciserWriteGender = UUID.fromString("5da56098-9cb2-11e5-8994-feff819cdc9f");
    public static final UUID uuidCharacteristicExerciserWriteLanguage = UUID.fromString("5da565a2-9cb2-11e5-8994-feff819cdc9f");
    public static final UUID uuidCharacteristicExerciserWriteUnit = UUID.fromString("5da565a2-9cb2-11e5-8994-feff819cdc9f");
    public static final UUID uuidCharacteristicExerciserWriteWeight = UUID.fromString("5da56160-9cb2-11e5-8994-feff819cdc9f");
    /**
     * Preset, GPS replay and history characteristics take packets larger than one write, so their
     * writers send through chunkAndWriteToCharWithResponse.
     */
    public static final UUID uuidCharacteristicEquipmentPresetWriteStart = UUID.fromString("5da569e4-9cb2-11e5-8994-feff819cdc9f");
    public static final UUID uuidCharacteristicEquipmentPresetWriteAdd = UUID.fromString("5da56ab6-9cb2-11e5-8994-feff819cdc9f");
    public static final UUID uuidCharacteristicEquipmentGPSREPLAYADD = UUID.fromString("5da56bce-9cb2-11e5-8994-feff819cdc9f");
    public static final UUID uuidCharacteristicEquipmentHistorySummary = UUID.fromString("5da56bcf-9cb2-11e5-8994-feff819cdc9f");
    public static final UUID uuidCharacteristicEquipmentHistoryDetail = UUID.fromString("5da56bcd-9cb2-11e5-8994-feff819cdc9f");
    /**
     * Equipment limit and console-control characteristics, each carrying a single small value.
     * Command ACK codes 12 to 16 also release the latches of the console-control writes.
     */
    public static final UUID uuidCharacteristicEquipmentReadMaxIncline = UUID.fromString("ce78ef5c-9cb6-11e5-8994-feff819cdc9f");
    public static final UUID uuidCharacteristicEquipmentReadMaxTime = UUID.fromString("ce78eca0-9cb6-11e5-8994-feff819cdc9f");
    public static final UUID uuidCharacteristicEquipmentReadConsoleUnit = UUID.fromString("ce78e85e-9cb6-11e5-8994-feff819cdc9f");
    public static final UUID uuidCharacteristicEquipmentWriteToConsoleLevel = UUID.fromString("ce78f4e8-9cb6-11e5-8994-feff819cdc9f");
    public static final UUID uuidCharacteristicEquipmentWriteToConsoleIncline = UUID.fromString("ce78f164-9cb6-11e5-8994-feff819cdc9f");
    public static final UUID uuidCharacteristicEquipmentWriteToConsoleWatts = UUID.fromString("ce78f330-9cb6-11e5-8994-feff819cdc9f");
    public static final UUID uuidCharacteristicEquipmentWriteToConsoleTHR = UUID.fromString("ce78fb00-9cb6-11e5-8994-feff819cdc9f");
    public static final UUID uuidCharacteristicEquipmentWriteToConsoleMessage = UUID.fromString("ce78fd94-9cb6-11e5-8994-feff819cdc9f");
    /**
     * Bookmark characteristic, resolved during discovery; ACK code 10 releases a latch registered
     * under it.
     */
    public static final UUID uuidsCharacteristicWriteBookmark = UUID.fromString("5da55120-9cb2-11e5-8994-feff819cdc9f");
    /**
     * Gates the per-packet stream log in processMeasurementStream; false by default.
     */
    private static boolean lfopen2Logs = false;
    /**
     * Message codes for uiHandler's msg.what. gattCallback posts them with the raw notification
     * bytes, a decoded stream or an id as msg.obj, so observers run on the main thread.
     */
    public static final int WAHOO_NOTIFY_EQUIPMENT_TYPE = 0;
    public static final int WAHOO_NOTIFY_EQUIPMENT_STATE = 1;
    public static final int WAHOO_NOTIFY_STREAM = 2;
    public static final int WAHOO_NOTIFY_PROGRAM_NAME = 3;
    public static final int WAHOO_NOTIFY_STATE_NAME = 4;
    public static final int NOTIFY_PRESET_SELECTED = 5;
    public static final int NOTIFY_OBSERVER_DISCONNECT = 6;
    public static final int NOTIFY_EXERCISER_CHANGE = 7;
    public static final int WAHOO_NOTIFY_CSAFE_ID = 8;
    /**
     * Usable bytes per write. 20 is the default ATT MTU of 23 minus the 3-byte ATT header, and
     * onMtuChanged replaces it with the negotiated MTU minus 3. It is static, so the value
     * outlives a service instance until the next negotiation.
     */
    public static int MTU = 20;
    /**
     * The GATT handle shared by every method and both handlers. startConnectingToBle sets it, and
     * volatile makes worker threads that wait on latches see the latest handle.
     */
    public static volatile BluetoothGatt gatt;
    //wahoo device information
    public BluetoothGattCharacteristic deviceSerial;
    /**
     * Built with the no-argument constructor, so it binds to the looper of the thread that
     * constructs the service, the main thread. A message closes the handle and falls back to
     * disconnect plus close if close throws, then runs disconnect and close again. Each call sits
     * in its own try, so a null or already closed handle only produces a swallowed exception.
     */
    private Handler closeGattHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                gatt.close();
            } catch (Exception r) {
                try {
                    gatt.disconnect();
                    gatt.close();
                } catch (Exception er) {

                }
            }
            try {
                gatt.disconnect();
                gatt.close();
            } catch (Exception e) {
            }
        }
    };
    /**
     * Set during service discovery: true whenever the exerciser service is absent, whether or not
     * the Wahoo service is present.
     */
    public boolean isWahoo = false;
    /**
     * onConnectionStateChange and cleanUpAndStop post what 1 here so disconnect and close run on
     * the main thread. The null check covers a message handled before startConnectingToBle set the
     * handle.
     */
    Handler gattHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (gatt != null) {
                try {
                    gatt.disconnect();
                    gatt.close();
                } catch (Exception e) {

                }

            }
        }
    };
    /**
     * Returned by every onBind; its methods forward to this service instance.
     */
    public LfBinder thisBinder = new LfBinder();
    /**
     * Listener passed to startConnectingToBle. It receives onConnected after discovery, onError
     * for a nonzero disconnect status, and onDisconnected when the link drops or the state-15
     * summary task ends.
     */
    private Lfopen2BleConnectionState bleConnectionState;
    /**
     * Equipment to connect to, taken from the bind intent. startConnectingToBle dereferences it,
     * so a bind carrying the extra must come first.
     */
    private BluetoothDevice device;
    //service
    private BluetoothGattService serviceLfopen2Exerciser;
    private BluetoothGattService serviceNonWahooLfopen2;
    private BluetoothGattService serviceWahooLfopen2;
    private BluetoothGattCharacteristic characteristicNonWahooWriteResultSummary;
    private BluetoothGattCharacteristic characteristicNonWahooWriteResultDetails;
    private BluetoothGattCharacteristic characteristicNonWahooWriteCommandAck;
    private BluetoothGattCharacteristic characteristicNonWahooWriteCommand;
    private BluetoothGattCharacteristic characteristicNonWahooReadWorkoutDetails;
    private BluetoothGattCharacteristic characteristicNonWahooReadNotifyState;
    private BluetoothGattCharacteristic characteristicNonWahooReadWorkoutSummary;
    public BluetoothGattCharacteristic characteristicEquipmentReadMaxIncline;
    public BluetoothGattCharacteristic characteristicEquipmentReadMaxTime;
    public BluetoothGattCharacteristic characteristicEquipmentReadConsoleUnit;
    private BluetoothGattCharacteristic characteristicExerciserWriteReadGender;
    private BluetoothGattCharacteristic characteristicExerciserWriteLanguage;
    private BluetoothGattCharacteristic characteristicExerciserWriteDisplaySettings;
    private BluetoothGattCharacteristic characteristicExerciserWriteDisplayName;
    private BluetoothGattCharacteristic characteristicExerciserWriteReadAge;
    private BluetoothGattCharacteristic characteristicExerciserWriteReadWeight;
    private BluetoothGattCharacteristic characteristicExerciserWriteUnit;
    public BluetoothGattCharacteristic characteristicEquipmentWriteToConsoleMessage;
    public BluetoothGattCharacteristic characteristicEquipmentWriteToConsoleLevel;
    public BluetoothGattCharacteristic characteristicEquipmentWriteToConsoleIncline;
    public BluetoothGattCharacteristic characteristicEquipmentWriteToConsoleWatts;
    public BluetoothGattCharacteristic characteristicEquipmentWriteToConsoleTHR;
    public BluetoothGattCharacteristic characteristicPresetStart;
    public BluetoothGattCharacteristic characteristicPresetAdd;
    public BluetoothGattCharacteristic characteristicGPSReplayAdd;
    public BluetoothGattCharacteristic characteristicHistoryDetail;
    public BluetoothGattCharacteristic characteristicHistorySummary;
    private BluetoothGattCharacteristic characteristicWriteBookmark;
    private BluetoothGattCharacteristic characteristicWriteOauth;
    public BluetoothGattService deviceInformationService;
    private BluetoothGattCharacteristic deviceModel;
    //wahoo bluteooth
    private BluetoothGattCharacteristic characteristicWahooEquipmentProgramName;
    /**
     * Wahoo-family characteristics, filled from the Wahoo service during discovery.
     * writeWahooSensorData and writeWahooUserDataCommand look their characteristics up again on
     * each call and overwrite the matching fields.
     */
    private BluetoothGattCharacteristic characteristicWahooEquipmentMeasurement;
    private BluetoothGattCharacteristic characteristicWahooEquipmentType;
    private BluetoothGattCharacteristic characteristicWahooEquipmentStateName;
    private BluetoothGattCharacteristic characteristicWahooEquipmentState;
    private BluetoothGattCharacteristic characteristicWahooSensorMeasurementInput;
    private BluetoothGattCharacteristic characteristicWahooUserDataPoint;
    private BluetoothGattCharacteristic characteristicWahooEquipmentMeasurementSummary;
    private BluetoothGattCharacteristic characteristicWahooEquipmentControl;
    /**
     * Most recent upload chunk sent by writePresetToWahoo. The chunk-response handler resends it
     * when a failed sequence number has no stored packet.
     */
    private UploadChuckCommandPacket lastChunk;
    /**
     * Last decoded measurement stream, stored by uiHandler on the main thread.
     */
    private WahooFormatStream lastWahooStream;
    /**
     * Id from the latest supported-types event or equipment type read. It is posted to observers
     * and copied into each Wahoo WorkoutResult, and starts at 0.
     */
    private int lastWahooEquipmentId;
    /**
     * Positive heart rates taken from every processed measurement stream. They are averaged into
     * the Wahoo workout result and cleared once a measurement summary read completes.
     */
    private List<Integer> heartRateRecords = new ArrayList<>();
    /**
     * Receives every GATT event on the stack's callback thread. Its handlers release a waiting
     * caller's latch, post notifications to uiHandler, or drive the connect sequence: connect, MTU
     * exchange, service discovery, notification setup.
     */
    private BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        // First half of a measurement split across two notifications. It is never cleared, so it
        // pairs with each later packet that lacks bit 4 until a newer first half replaces it.
        byte[] lastmeasureMentBytes;

        // True only for the workout details characteristic.
        private boolean isMultiRead(UUID uuid) {
            return uuid.equals(uuidCharacteristicNonWahooReadWorkoutDetails);
        }

        // Routes each notification by UUID, or by object identity for the control and user data
        // point characteristics. Simple values are posted to uiHandler for the main thread, while
        // ACKs release waiting latches here on the callback thread.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            writeLog("(CharacteristicChange) " + "UUID:" + characteristic.getUuid().toString() + ", value:" + ByteArrayHelper.arrayToReadableString(characteristic.getValue()));
            if (characteristic.getUuid().equals(uuidCharacteristicWahooEquipmentMeasurement)) {
                byte[] value = characteristic.getValue();
                if (value == null || value.length == 0) {
                    return;
                }
                writeLog("measurement:" + ByteArrayHelper.arrayToReadableString(value.length, value));
                //first bit stream
                byte format = value[0];
                // Bit 4 marks a packet that holds a first part and bit 5 one that completes it.
                // Example: format 0x30 has both bits and is decoded alone, 0x10 is held back, and
                // a following 0x20 or 0x00 is decoded together with the held 0x10 packet.
                boolean firstBitStream = isBitSet(format, 4);
                boolean secondBitStream = isBitSet(format, 5);
                if (firstBitStream && secondBitStream) { //both bit streams
                    processMeasurementStream(value, null); // just process single stream
                }
                // if first bit is 1 and second is 0
                else if (firstBitStream) {
                    lastmeasureMentBytes = value;  // keep the first part until the second part is notified
                } else if (lastmeasureMentBytes != null) {
                    processMeasurementStream(lastmeasureMentBytes, value); // second part received, process both
                }

            } else if (characteristic.getUuid().equals(uuidCharacteristicWahooEquipmentState)) {
                // State, type, program name and state name bytes go to the main thread unparsed;
                // uiHandler reads the first byte where it needs one.
                uiHandler.obtainMessage(WAHOO_NOTIFY_EQUIPMENT_STATE, characteristic.getValue()).sendToTarget();
            } else if (characteristic.getUuid().equals(uuidCharacteristicWahooEquipmentType)) {
                uiHandler.obtainMessage(WAHOO_NOTIFY_EQUIPMENT_TYPE, characteristic.getValue()).sendToTarget();
            } else if (characteristic.getUuid().equals(uuidCharacteristicWahooEquipmentProgramName)) {
                uiHandler.obtainMessage(WAHOO_NOTIFY_PROGRAM_NAME, characteristic.getValue()).sendToTarget();
            } else if (characteristic.getUuid().equals(uuidCharacteristicWahooEqiupmentStateName)) {
                uiHandler.obtainMessage(WAHOO_NOTIFY_STATE_NAME, characteristic.getValue()).sendToTarget();
            } else if (characteristic.getUuid().equals(uuidCharacteristicWahooEquipmentMeasurementSummary)) {
                // Summary notifications are only logged. The Wahoo summary becomes a result only
                // through the read handled in onCharacteristicRead.
                writeLog("---summary:" + characteristic.getValue().toString());
            } else if (characteristic.getUuid().equals(uuidCharacteristicNonWahooWriteCommandACK)) {
                // Command ACK layout is [command code, status, optional extra]; values shorter
                // than two bytes are dropped.
                byte[] value = characteristic.getValue();
                if (value == null || value.length < 2) {
                    return;
                }
                // Observers hear every ACK on this callback thread, before the latch matching
                // below.
                notifyObserversAck(value[0], value[1]);
                byte first = value[0];
                byte second = value[1];
                // Codes 1 to 6 and 8 to 16 name the characteristic whose write is waiting; the
                // status byte goes into that characteristic's latch and releases it.
                // onCharacteristicWrite releases the same latch, so whichever event comes first
                // wakes the writer. A later countDown does nothing to the count but still
                // overwrites status. Example: ACK [2, 0] stores status 0 in the age latch, and
                // lfopen2WriteAge returns true.
                switch (first) {
                    case 1:
                        latchHashMap.get(characteristicExerciserWriteDisplayName).status = second;
                        latchHashMap.get(characteristicExerciserWriteDisplayName).countDown();
                        break;
                    case 2:
                        latchHashMap.get(characteristicExerciserWriteReadAge).status = second;
                        latchHashMap.get(characteristicExerciserWriteReadAge).countDown();
                        break;
                    case 3:
                        latchHashMap.get(characteristicExerciserWriteReadGender).status = second;
                        latchHashMap.get(characteristicExerciserWriteReadGender).countDown();
                        break;
                    case 4:
                        latchHashMap.get(characteristicExerciserWriteReadWeight).status = second;
                        latchHashMap.get(characteristicExerciserWriteReadWeight).countDown();
                        break;
                    case 5:
                        latchHashMap.get(characteristicExerciserWriteLanguage).status = second;
                        latchHashMap.get(characteristicExerciserWriteLanguage).countDown();
                        break;
                    case 6:
                        latchHashMap.get(characteristicExerciserWriteUnit).status = second;
                        latchHashMap.get(characteristicExerciserWriteUnit).countDown();
                        break;
                    case 8:
                        latchHashMap.get(characteristicPresetStart).status = second;
                        latchHashMap.get(characteristicPresetStart).countDown();
                        break;
                    case 9:
                        latchHashMap.get(characteristicPresetAdd).status = second;
                        latchHashMap.get(characteristicPresetAdd).countDown();
                        break;
                    case 10: //bookmark
                        latchHashMap.get(characteristicWriteBookmark).status = second;
                        latchHashMap.get(characteristicWriteBookmark).countDown();
                        break;
                    case 11: //oauth
                        latchHashMap.get(characteristicWriteOauth).status = second;
                        latchHashMap.get(characteristicWriteOauth).countDown();
                        break;
                    case 12:
                        latchHashMap.get(characteristicEquipmentWriteToConsoleLevel).status = second;
                        latchHashMap.get(characteristicEquipmentWriteToConsoleLevel).countDown();
                        break;
                    case 13:
                        latchHashMap.get(characteristicEquipmentWriteToConsoleIncline).status = second;
                        latchHashMap.get(characteristicEquipmentWriteToConsoleIncline).countDown();
                        break;
                    case 14:
                        latchHashMap.get(characteristicEquipmentWriteToConsoleWatts).status = second;
                        latchHashMap.get(characteristicEquipmentWriteToConsoleWatts).countDown();
                        break;
                    case 15:
                        latchHashMap.get(characteristicEquipmentWriteToConsoleMessage).status = second;
                        latchHashMap.get(characteristicEquipmentWriteToConsoleMessage).countDown();
                        break;
                    case 16:
                        latchHashMap.get(characteristicEquipmentWriteToConsoleTHR).status = second;
                        latchHashMap.get(characteristicEquipmentWriteToConsoleTHR).countDown();
                        break;
                    case 17:
                        // Code 17 carries the selected preset id in byte 2, sign-extended from a
                        // byte, and is forwarded only when that byte is present.
                        if (value.length > 2) {
                            byte PresetId = value[2];
                            uiHandler.obtainMessage(NOTIFY_PRESET_SELECTED, Integer.valueOf((int) PresetId)).sendToTarget();
                        }
                        break;
                    case 18://exerciser
                        // Code 18 carries no payload; observers are told that the console changed
                        // the exerciser.
                        uiHandler.obtainMessage(NOTIFY_EXERCISER_CHANGE).sendToTarget();
                        break;
                }
            } else if (characteristic.getUuid().equals(uuidCharacteristicNonWahooReadNotifyState)) {
                // EquipmentState parses the notify-state value. A type 2 notification with the
                // summary flag set starts a blocking summary read here on the callback thread; any
                // failure is printed and dropped.
                byte[] value = characteristic.getValue();
                EquipmentState equipmentState = new EquipmentState();
                equipmentState.initFromNotify(value);
                if (equipmentState.notifyType == 2 && equipmentState.summaryReady) {
                    try {
                        String lfopen2GetWorkoutSummary = lfopen2GetWorkoutSummary();
                        WorkoutResult workoutResult = new WorkoutResult();
                        workoutResult.setEquipmentResultFromQR(new JSONObject(lfopen2GetWorkoutSummary));
                        notifyObserversEquipmentResultSummary(workoutResult);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (characteristic == characteristicWahooEquipmentControl) {
                byte[] value = characteristic.getValue();
                if (value == null || value.length < 3) {
                    return;
                }
                int UnsignIsResponse = value[0] & 0xFF;
                if (UnsignIsResponse == 0xFE) {
                    int requestCode = value[1] & 0xFF;
                    CustomLatch customLatch = wahooWriteEquipmentCommandMap.get(requestCode);
                    if (customLatch != null) {
                        customLatch.status = value[2];
                        customLatch.value = characteristic.getValue();
                        customLatch.countDown();
                    } else {
                        writeLog("latch not present");
                    }
                }
            } else if (characteristic == characteristicWahooUserDataPoint) {
                byte[] value = characteristic.getValue();
                if (value == null || value.length < 2) {
                    return;
                }
                writeLog("wahooUpload" + ByteArrayHelper.arrayToReadableString(value) + " firstByte " + value[0] + " secondByte " + value[1]);
                // Byte 0 selects the packet kind; byte 1 is the event code or the acknowledged
                // opcode.
                switch (value[0]) {
                    case (byte) 0xFD:  //Data reponse for get things.
                        // Event 0x0B reports a user data command's result code in byte 2.
                        // throwError turns it into true, false or an exception, and each outcome
                        // goes to the current wahooEventCallback. Any failure also sets
                        // writingPresethasError, which writePresetToWahoo checks after its begin
                        // step and at its end.
                        if (value[1] == 0x0B && value.length > 2) { //wahoo user info response
                            byte wahooEventError = value[2];
                            try {
                                boolean wahooWriteSuccess = throwError(wahooEventError);
                                if (wahooWriteSuccess) {
                                    if (wahooEventCallback != null) {
                                        wahooEventCallback.onSucesss(wahooEventError);
                                    }
                                } else {
                                    writingPresethasError = true;
                                    if (wahooEventCallback != null) {
                                        wahooEventCallback.onGeneralException("unknown error code");
                                    }
                                }
                            } catch (EquipmentBusyRetryLater equipmentBusyRetryLater) {
                                equipmentBusyRetryLater.printStackTrace();
                                writingPresethasError = true;
                                if (wahooEventCallback != null) {
                                    wahooEventCallback.onEquipmentBusy(equipmentBusyRetryLater.getMessage());
                                }
                            } catch (InvalidFormat invalidFormat) {
                                invalidFormat.printStackTrace();
                                writingPresethasError = true;
                                if (wahooEventCallback != null) {
                                    wahooEventCallback.onInvalidFormat(invalidFormat.getMessage());
                                }
                            } catch (UploadNotPermittedInvalidState uploadNotPermittedInvalidState) {
                                uploadNotPermittedInvalidState.printStackTrace();
                                writingPresethasError = true;
                                if (wahooEventCallback != null) {
                                    wahooEventCallback.onUploadNotPermittedInvalidState(uploadNotPermittedInvalidState.getMessage());
                                }
                            } catch (GeneralException generalException) {
                                generalException.printStackTrace();
                                writingPresethasError = true;
                                if (wahooEventCallback != null) {
                                    wahooEventCallback.onGeneralException(generalException.getMessage());
                                }
                            }
                        } else if (value[1] == 0x0C) { //upload complete event
                            // Event 0x0C releases the wait of up to 60 s that writePresetToWahoo
                            // starts after its finish ACK; the latch is stored under key 12, the
                            // event code in decimal. The callback also gets a success report.
                            if (wahooPresetEventLatchMap.containsKey((short) 12)) {
                                wahooPresetEventLatchMap.get((short) 12).countDown();
                            }
                            if (wahooEventCallback != null) {
                                wahooEventCallback.onSucesss(0);
                            }
                        } else if (value[1] == 0x0E) { // supportedTypes
                            // Event 0x0E is parsed by SupportedTypesEventPacket. A valid id
                            // replaces lastWahooEquipmentId, is posted to observers, and releases
                            // any latch stored under 12, the code that discovery and
                            // getWahooDeviceID write to ask for the id.
                            SupportedTypesEventPacket supportedTypesEventPacket = new SupportedTypesEventPacket();
                            SupportedTypesEventPacket pakcetObj = (SupportedTypesEventPacket) supportedTypesEventPacket.fromBytes(value);
                            if (pakcetObj.hasValidCSafeId()) {
                                lastWahooEquipmentId = pakcetObj.getcSafeId();
                                writeLog("wahooEquipmentId " + lastWahooEquipmentId);
                                uiHandler.obtainMessage(WAHOO_NOTIFY_CSAFE_ID, lastWahooEquipmentId).sendToTarget();
                                //release a waiting latch, if any
                                CustomLatch customLatch = wahooWriteUserCommandMap.get((short) 12);
                                if (customLatch != null) {
                                    customLatch.value = new byte[]{1};
                                    customLatch.status = 1;
                                    customLatch.countDown();
                                }
                            }
                        }
                        break;
                    case (byte) 0xFE: //ACK of user data command
                        if (value.length < 3) {
                            break;
                        }
                        // A latch registered under the acknowledged opcode takes priority and
                        // breaks out before the chunk handling. writePresetToWahoo registers 31
                        // (0x1F, begin upload) and 33 (0x21, finish upload). Opcodes up to 0x7F
                        // keep their value when widened to short.
                        CustomLatch commandLatch = wahooWriteUserCommandMap.get((short) value[1]);
                        if (commandLatch != null) {
                            commandLatch.status = value[2];
                            commandLatch.value = value;
                            commandLatch.countDown();
                            break;
                        }
                        try {
                            // An upload-chunk response carries the sequence number in byte 3 and
                            // the chunk result in byte 4. A nonzero byte 4 resends the packet with
                            // that sequence number, or lastChunk if that packet is not known.
                            // Otherwise the latch for that sequence number is released.
                            if (value[1] == 0x20) { //upload chunk response
                                short sequenceNumberResponse = (short) value[3];
                                CustomLatch sequenceLatch = wahooPresetUploadChunkMap.get(sequenceNumberResponse);
                                if (value.length >= 5 && value[4] != 0) {
                                    UploadChuckCommandPacket failedChunk = wahooPresetUploadChunkPacketMap.get(sequenceNumberResponse);
                                    // retryUpload writes again on this callback thread and can
                                    // throw FailedToWriteException; the catch below swallows it.
                                    retryUpload(failedChunk != null ? failedChunk : lastChunk);
                                } else if (sequenceLatch != null) {
                                    sequenceLatch.status = value[2];
                                    sequenceLatch.countDown();
                                }
                            }
                            // Reached only when no latch is registered under 0x21, since a
                            // registered latch takes the branch above. A zero byte 4 then reports
                            // the finished upload to the callback.
                            if (value[1] == 0x21) { //upload finish response
                                if (value.length >= 5 && value[4] == 0) { // upload complete
                                    wahooEventCallback.onUploadCompleted();
                                }
                            }
                        } catch (Exception e) {

                        }
                        break;
                }
            }
        }

        // Releases the latch registered for the characteristic that was read. Status is stored on
        // every read but the value only on GATT_SUCCESS, so a failed read leaves value null and
        // the getters turn that into null or an exception.
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            writeLog("onRead:" + characteristic.getUuid().toString() + " status:1, value:" + ByteArrayHelper.arrayToReadableString(characteristic.getValue()));
            CustomLatch customLatch = latchHashMap.get(characteristic); //unblock latch
            if (customLatch != null) {
                customLatch.status = status;
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    customLatch.value = characteristic.getValue();
                }
                customLatch.countDown();
            }
            //wahooworkout summary
            if (characteristic.getUuid().equals(uuidCharacteristicWahooEquipmentMeasurementSummary) && status == BluetoothGatt.GATT_SUCCESS) {
                // Every successful Wahoo summary read lands here, whether getWahooWorkoutSummary
                // or state 0x80 in notifyObserversEquipmentState started it. Observers receive the
                // result on the callback thread, with the averaged heart rate and the last known
                // equipment id.
                WahooWorkoutSummary workoutSummary = new WahooWorkoutSummary();
                workoutSummary.extractValues(characteristic.getValue());
                WorkoutResult workoutResult = new WorkoutResult();
                workoutResult.initFromWahooWorkoutSummary(workoutSummary, lastWahooEquipmentId);
                workoutResult.setAverageHeartRate(heartRateAverage());
                // Clearing after the average is taken makes the next summary average only the
                // samples that arrive after this one.
                heartRateRecords.clear();
                for (EquipmentObserver eachObs : observers) {
                    eachObs.onWorkoutResultReceived(workoutResult);
                }
            }
        }

        // Completes every write that has a latch under its characteristic by storing the GATT
        // status for the caller's check. Writes with no registered latch, such as the Wahoo
        // control and user data writes, only reach the log call.
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            writeLog("write to Char uuid:" + characteristic.getUuid() + ", status:" + status);
            if (latchHashMap.containsKey(characteristic)) {
                latchHashMap.get(characteristic).status = status;
                latchHashMap.get(characteristic).countDown(); //latch countdown
                writeLog("write with  latch");
            } else {
                writeLog("write no latch");
            }
        }

        // On connect it asks for a 400-byte MTU. Discovery starts only from onMtuChanged, so
        // connection setup goes no further until that reply arrives. On disconnect, a nonzero
        // status is first reported as an error to the listener and the observers; then the handle
        // is closed on the main thread, the listener hears onDisconnected, and the service stops.
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(LFopen2Service.gatt, status, newState);
            writeLog("ble connectionState:" + newState);
            if (newState == BluetoothGatt.STATE_CONNECTED) {
                LFopen2Service.gatt.requestMtu(400);
                writeLog("requesting for 512 mtu");
            } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                writeLog("closing due to connection disconnection. either from console");
                if (status != 0) {
                    Exception e1 = new Exception("Bluetooth ERROR status:" + status);
                    if (bleConnectionState != null) {
                        bleConnectionState.onError(e1);
                    }
                    notifyObserversError(e1);
                }
                // cleanUpAndStop below posts the same close message again before calling stopSelf.
                gattHandler.obtainMessage(1).sendToTarget();
                if (bleConnectionState != null) {
                    bleConnectionState.onDisconnected();
                }
                cleanUpAndStop();
            }
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorRead(gatt, descriptor, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
        }

        // Stores the granted MTU minus the 3-byte ATT header as the usable write size, then starts
        // service discovery. Example: a granted 400 gives 397, and a peripheral that caps at 185
        // gives 182.
        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            MTU = mtu - 3;
            writeLog("MTU changed:" + MTU);
            gatt.discoverServices();
            writeLog("Discovering Services");
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            super.onReadRemoteRssi(gatt, rssi, status);
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            super.onReliableWriteCompleted(gatt, status);
        }

        // Caches each known service and characteristic, enables notifications, writes the Wahoo
        // descriptors on a background thread, and then tells the listener it is connected.
        // getService returns null for an absent service, so each family is set up only when the
        // equipment exposes it.
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(LFopen2Service.gatt, status);
            int h = 0;
            // Walks the whole service tree only to log UUIDs; the counters number the entries.
            for (BluetoothGattService eachService : LFopen2Service.gatt.getServices()) {
                writeLog("service: " + h + ".UUID:" + eachService.getUuid().toString());
                h++;
                int j = 0;
                for (BluetoothGattCharacteristic eachChar : eachService.getCharacteristics()) {
                    if (uuidCharacteristicWahooEquipmentMeasurementSummary.equals(eachChar.getUuid())) {
                        writeLog("---summary first value: ");
                    }
                    writeLog("---char: " + j + ".UUID:" + eachChar.getUuid().toString());
                    j++;
                }
            }

            //wahoo infromation
            deviceInformationService = LFopen2Service.gatt.getService(uuidDeviceInformation);
            // Without the Device Information service, deviceSerial and deviceModel stay null, and
            // the serial and model getters report that as not compatible.
            if (deviceInformationService != null) {
                deviceSerial = deviceInformationService.getCharacteristic(uuidDeviceInformationSerial);
                deviceModel = deviceInformationService.getCharacteristic(uuidDeviceINformationModelId);
                writeLog("device information is serial" + deviceSerial + " model" + deviceModel);
            } else {
                writeLog("device information is null");
            }

            //wahoo Parse
            serviceWahooLfopen2 = LFopen2Service.gatt.getService(uuidServiceWahooLfopen2);
            if (serviceWahooLfopen2 != null) {
                characteristicWahooEquipmentMeasurement = serviceWahooLfopen2.getCharacteristic(uuidCharacteristicWahooEquipmentMeasurement);
                characteristicWahooEquipmentProgramName = serviceWahooLfopen2.getCharacteristic(uuidCharacteristicWahooEquipmentProgramName);
                characteristicWahooEquipmentState = serviceWahooLfopen2.getCharacteristic(uuidCharacteristicWahooEquipmentState);
                characteristicWahooEquipmentType = serviceWahooLfopen2.getCharacteristic(uuidCharacteristicWahooEquipmentType);
                characteristicWahooEquipmentStateName = serviceWahooLfopen2.getCharacteristic(uuidCharacteristicWahooEqiupmentStateName);
                characteristicWahooEquipmentControl = serviceWahooLfopen2.getCharacteristic(uuidCharacteristicWahooEquipmentContorl);
                characteristicWahooUserDataPoint = serviceWahooLfopen2.getCharacteristic(uuidCharacteristicWahooUserDataPoint);
                characteristicWahooEquipmentMeasurementSummary = serviceWahooLfopen2.getCharacteristic(uuidCharacteristicWahooEquipmentMeasurementSummary);
                // setCharacteristicNotification only turns on delivery inside the Android stack.
                // The equipment starts sending once a notification descriptor is written, which
                // the thread below does for some of these characteristics.
                writeLog("setNotification characteristicWahooEquipmentMeasurement:" + LFopen2Service.gatt.setCharacteristicNotification(characteristicWahooEquipmentMeasurement, true));
                writeLog("setNotification characteristicWahooEquipmentProgramName:" + LFopen2Service.gatt.setCharacteristicNotification(characteristicWahooEquipmentProgramName, true));
                writeLog("setNotification characteristicWahooEquipmentState:" + LFopen2Service.gatt.setCharacteristicNotification(characteristicWahooEquipmentState, true));
                writeLog("setNotification characteristicWahooEquipmentType:" + LFopen2Service.gatt.setCharacteristicNotification(characteristicWahooEquipmentType, true));
                writeLog("setNotification characteristicWahooEquipmentStateName:" + LFopen2Service.gatt.setCharacteristicNotification(characteristicWahooEquipmentStateName, true));
                writeLog("setNotification characteristicWahooEquipmentMeasurementSummary:" + LFopen2Service.gatt.setCharacteristicNotification(characteristicWahooEquipmentMeasurementSummary, true));
                // Control and user data point are enabled only when found.
                if (characteristicWahooEquipmentControl != null) {
                    writeLog("setNotification characteristicWahooEquipmentControl:" + LFopen2Service.gatt.setCharacteristicNotification(characteristicWahooEquipmentControl, true));
                }

                if (characteristicWahooUserDataPoint != null) {
                    writeLog("setNotification characteristicWahooUserDataPoint:" + LFopen2Service.gatt.setCharacteristicNotification(characteristicWahooUserDataPoint, true));
                    //get Wahoo Equipment
                    byte[] getEquipmentId = new byte[1];
                    // Writes code 12 to ask for the equipment id. The answer comes back as event
                    // 0x0E on the user data point. A write failure is printed and discovery
                    // continues.
                    getEquipmentId[0] = 12;
                    try {
                        writeWahooUserDataCommand(getEquipmentId);
                    } catch (FailedToWriteException e) {
                        e.printStackTrace();
                    }
                }

                // Descriptor writes run on their own thread with pauses, 1 s first and 200 ms
                // between writes. The Android GATT client accepts one outstanding operation at a
                // time, and writeDescriptor returns false while another is pending. Only
                // measurement, user data point, state and control get a descriptor write here, and
                // the first descriptor of each is used as the one that enables notifications.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        BluetoothGattDescriptor characteristicWahooequipmentMeasurementDescriptor = characteristicWahooEquipmentMeasurement.getDescriptors().get(0);
                        if (characteristicWahooequipmentMeasurementDescriptor != null) {
                            characteristicWahooequipmentMeasurementDescriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            writeLog("characteristicWahooequipmentMeasurementDescriptor" + LFopen2Service.gatt.writeDescriptor(characteristicWahooequipmentMeasurementDescriptor));
                        }

                        if (characteristicWahooUserDataPoint != null) {
                            try {
                                Thread.sleep(200);
                                BluetoothGattDescriptor characteristicWahooUserDataPointDescriptor = characteristicWahooUserDataPoint.getDescriptors().get(0); //wahooUserData
                                if (characteristicWahooUserDataPointDescriptor != null) {
                                    characteristicWahooUserDataPointDescriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                                    writeLog("characteristicWahooUserDataPointDescriptor" + LFopen2Service.gatt.writeDescriptor(characteristicWahooUserDataPointDescriptor));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        BluetoothGattDescriptor characteristicWahooequipmentStateDescriptor = characteristicWahooEquipmentState.getDescriptors().get(0);
                        if (characteristicWahooequipmentStateDescriptor != null) {
                            try {
                                Thread.sleep(200);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            characteristicWahooequipmentStateDescriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            writeLog("characteristicWahooequipmentStateDescriptor" + LFopen2Service.gatt.writeDescriptor(characteristicWahooequipmentStateDescriptor));
                        }

                        if (characteristicWahooEquipmentControl != null) {
                            try {
                                BluetoothGattDescriptor characteristicWahooEquipmentControlDescriptor = characteristicWahooEquipmentControl.getDescriptors().get(0);
                                if (characteristicWahooEquipmentControlDescriptor != null) {
                                    Thread.sleep(200);
                                    characteristicWahooEquipmentControlDescriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                                    writeLog("characteristicWahooEquipmentControlDescriptor" + LFopen2Service.gatt.writeDescriptor(characteristicWahooEquipmentControlDescriptor));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }.start();
            }


            //noWahoo Service
            serviceNonWahooLfopen2 = LFopen2Service.gatt.getService(uuidServiceNonWahooLfopen2);
            // Non-Wahoo service: caches its characteristics and enables local delivery for the
            // command ACK and notify-state characteristics, which feed the ACK switch and the
            // state handling in onCharacteristicChanged.
            if (serviceNonWahooLfopen2 != null) {
                try {
                    // Failures while resolving the result characteristics are ignored, leaving
                    // those fields null for the writers' compatibility checks.
                    characteristicNonWahooWriteResultSummary = serviceNonWahooLfopen2.getCharacteristic(uuidCharacteristicNonWahooWriteResultSummary);
                    characteristicNonWahooWriteResultDetails = serviceNonWahooLfopen2.getCharacteristic(uuidCharacteristicNonWahooWriteResultDetail);
                } catch (Exception e) {

                }
                characteristicNonWahooReadNotifyState = serviceNonWahooLfopen2.getCharacteristic(uuidCharacteristicNonWahooReadNotifyState);
                characteristicNonWahooReadWorkoutDetails = serviceNonWahooLfopen2.getCharacteristic(uuidCharacteristicNonWahooReadWorkoutDetails);
                characteristicNonWahooReadWorkoutSummary = serviceNonWahooLfopen2.getCharacteristic(uuidCharacteristicNonWahooReadWorkoutSummary);
                characteristicNonWahooWriteCommand = serviceNonWahooLfopen2.getCharacteristic(uuidCharacteristicNonWahooWriteCommand);
                characteristicNonWahooWriteCommandAck = serviceNonWahooLfopen2.getCharacteristic(uuidCharacteristicNonWahooWriteCommandACK);
                LFopen2Service.gatt.setCharacteristicNotification(characteristicNonWahooWriteCommandAck, true);
                LFopen2Service.gatt.setCharacteristicNotification(characteristicNonWahooReadNotifyState, true);
            }

            //exerciser non wahoo service
            serviceLfopen2Exerciser = LFopen2Service.gatt.getService(uuidServiceLfopen2Exerciser);
            // True whenever the exerciser service is missing, even when the Wahoo service is
            // missing as well.
            isWahoo = (serviceLfopen2Exerciser == null);
            if (serviceLfopen2Exerciser != null) {
                characteristicExerciserWriteDisplayName = serviceLfopen2Exerciser.getCharacteristic(uuidCharacteristicExerciserWriteDisplayName);
                characteristicExerciserWriteReadAge = serviceLfopen2Exerciser.getCharacteristic(uuidCharacteristicExerciserWriteAge);
                characteristicExerciserWriteReadGender = serviceLfopen2Exerciser.getCharacteristic(uuidCharacteristicExerciserWriteGender);
                characteristicExerciserWriteLanguage = serviceLfopen2Exerciser.getCharacteristic(uuidCharacteristicExerciserWriteLanguage);
                characteristicExerciserWriteUnit = serviceLfopen2Exerciser.getCharacteristic(uuidCharacteristicExerciserWriteUnit);
                characteristicExerciserWriteReadWeight = serviceLfopen2Exerciser.getCharacteristic(uuidCharacteristicExerciserWriteWeight);
            }

            if (serviceNonWahooLfopen2 != null) {
                // Second pass over the non-Wahoo service for the preset, limit, console, bookmark,
                // oauth, GPS replay and history characteristics. The history fields get the same
                // objects as the result-write fields because their UUIDs are equal.
                characteristicPresetStart = serviceNonWahooLfopen2.getCharacteristic(uuidCharacteristicEquipmentPresetWriteStart);
                characteristicPresetAdd = serviceNonWahooLfopen2.getCharacteristic(uuidCharacteristicEquipmentPresetWriteAdd);
                characteristicEquipmentReadMaxIncline = serviceNonWahooLfopen2.getCharacteristic(uuidCharacteristicEquipmentReadMaxIncline);
                characteristicEquipmentReadMaxTime = serviceNonWahooLfopen2.getCharacteristic(uuidCharacteristicEquipmentReadMaxTime);
                characteristicEquipmentReadConsoleUnit = serviceNonWahooLfopen2.getCharacteristic(uuidCharacteristicEquipmentReadConsoleUnit);
                characteristicEquipmentWriteToConsoleLevel = serviceNonWahooLfopen2.getCharacteristic(uuidCharacteristicEquipmentWriteToConsoleLevel);
                characteristicEquipmentWriteToConsoleIncline = serviceNonWahooLfopen2.getCharacteristic(uuidCharacteristicEquipmentWriteToConsoleIncline);
                characteristicEquipmentWriteToConsoleWatts = serviceNonWahooLfopen2.getCharacteristic(uuidCharacteristicEquipmentWriteToConsoleWatts);
                characteristicEquipmentWriteToConsoleTHR = serviceNonWahooLfopen2.getCharacteristic(uuidCharacteristicEquipmentWriteToConsoleTHR);
                characteristicEquipmentWriteToConsoleMessage = serviceNonWahooLfopen2.getCharacteristic(uuidCharacteristicEquipmentWriteToConsoleMessage);
                characteristicWriteBookmark = serviceNonWahooLfopen2.getCharacteristic(uuidsCharacteristicWriteBookmark);
                characteristicWriteOauth = serviceNonWahooLfopen2.getCharacteristic(uuidCharacteristicOauth);
                characteristicGPSReplayAdd = serviceNonWahooLfopen2.getCharacteristic(uuidCharacteristicEquipmentGPSREPLAYADD);
                characteristicHistoryDetail = serviceNonWahooLfopen2.getCharacteristic(uuidCharacteristicEquipmentHistoryDetail);
                characteristicHistorySummary = serviceNonWahooLfopen2.getCharacteristic(uuidCharacteristicEquipmentHistorySummary);
                System.out.print("");
            }

            // onConnected runs on a new thread after 100 ms, off the callback thread. When the
            // Wahoo service is present, this comes before the descriptor thread's first write at 1
            // s, so the listener can be told it is connected before equipment notifications start.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (bleConnectionState != null) {
                        bleConnectionState.onConnected();
                    }
                }
            }.start();
        }
    };
    /**
     * Observer set handed over by startConnectingToBle and shared with its caller. As a
     * ConcurrentSkipListSet it can change while a notify loop iterates, and its elements must be
     * comparable unless the set carries a comparator.
     */
    private ConcurrentSkipListSet<EquipmentObserver> observers;

    /**
     * Constructed on the main thread with the no-argument constructor, so messages posted from the
     * callback thread are handled on the main looper. No branch runs until observers is set.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (observers == null) {
                writeLog("wahooobserver null");
                return;
            }
            switch (msg.what) {
                // The equipment type is the first byte of the notification, sign-extended into an
                // int for observers.
                case WAHOO_NOTIFY_EQUIPMENT_TYPE:
                    if (msg.obj == null) {
                        return;
                    }
                    byte[] wahooNotify = (byte[]) msg.obj;
                    if (wahooNotify == null || wahooNotify.length == 0) {
                        writeLog("wahooNotify is null");
                    } else {
                        notifyObserversEquipmentType(wahooNotify[0]);
                    }
                    break;
                // The state byte goes to notifyObserversEquipmentState, which may also start a
                // summary read or a summary transfer task.
                case WAHOO_NOTIFY_EQUIPMENT_STATE:
                    byte[] wahooNotifyState = (byte[]) msg.obj;
                    writeLog("wahoo state hex:" + ByteArrayHelper.arrayToReadableString(wahooNotifyState));
                    if (wahooNotifyState == null || wahooNotifyState.length == 0) {
                        writeLog("wahoo state  is null");
                    } else {
                        notifyObserversEquipmentState(wahooNotifyState[0]);
                    }
                    break;
                // Stream messages carry the WahooFormatStream built by processMeasurementStream.
                // It is kept as lastWahooStream and converted to the shared WorkoutStream model
                // for observers.
                case WAHOO_NOTIFY_STREAM:
                    lastWahooStream = (WahooFormatStream) msg.obj;
                    if (lastWahooStream == null) {
                        writeLog("wahooNotify is null");
                        break;
                    }
                    if (observers != null && (lastWahooStream != null)) {
                        notifyObserversEquipmentStream(lastWahooStream.toLfconnectStream());
                    }
                    break;
                // Program and state names are only null-checked; no observer callback is made for
                // them.
                case WAHOO_NOTIFY_PROGRAM_NAME:
                    byte[] wahooProgramName = (byte[]) msg.obj;
                    if (wahooProgramName == null) {
                        writeLog("wahooNotify is null");
                        return;
                    }
                    break;
                case WAHOO_NOTIFY_STATE_NAME: {
                    byte[] StateName = (byte[]) msg.obj;
                    if (StateName == null) {
                        writeLog("wahooNotify stateName is null");
                        return;
                    }
                }
                break;
                case WAHOO_NOTIFY_CSAFE_ID:
                    // Sends the field rather than msg.obj; both hold the same id unless a newer
                    // event changed the field before this message ran.
                    notifyCsafeIDRetrieved(lastWahooEquipmentId);
                    break;
                case NOTIFY_PRESET_SELECTED:
                    // msg.obj is the Integer preset id posted for ACK code 17.
                    notifyObserversPresetSelectedId(((Integer) msg.obj));
                    break;
                case NOTIFY_OBSERVER_DISCONNECT:
                    notifyObserversDisconnected();
                    break;
                case NOTIFY_EXERCISER_CHANGE:
                    notifyObserversExerciserChange();
                    break;

            }
        }
    };

    /**
     * Wahoo control latches keyed by unsigned opcode, command[0] & 0xFF, so 0xFE stays 254. A new
     * command with the same opcode replaces the entry.
     */
    private HashMap<Integer, CustomLatch> wahooWriteEquipmentCommandMap = new HashMap<>();
    /**
     * Chunk latches keyed by sequence number, released when a chunk response reports a zero
     * result.
     */
    private HashMap<Short, CustomLatch> wahooPresetUploadChunkMap = new HashMap<>();
    /**
     * Upload-chunk packets, keyed by chunk sequence number, so a failed chunk can be resent.
     */
    private ConcurrentHashMap<Short, UploadChuckCommandPacket> wahooPresetUploadChunkPacketMap = new ConcurrentHashMap<>();
    /**
     * User command latches keyed by the acknowledged opcode: 31 begin upload, 33 finish upload, 12
     * equipment id event. Entries stay in the map after release until the next put under the same
     * key replaces them.
     */
    private HashMap<Short, CustomLatch> wahooWriteUserCommandMap = new HashMap<>();
    /**
     * Event latches keyed by event code; 12 waits for the 0x0C upload-complete event.
     */
    private HashMap<Short, CustomLatch> wahooPresetEventLatchMap = new HashMap<>();
    /**
     * Read and write latches keyed by characteristic object, wrapped for synchronized access
     * because the caller's thread puts entries while the callback thread reads them. Each
     * characteristic holds one latch, so a new operation on it replaces the previous caller's
     * entry. The synchronized public methods run one at a time on this service.
     */
    private Map<BluetoothGattCharacteristic, CustomLatch> latchHashMap = Collections.synchronizedMap(new HashMap<BluetoothGattCharacteristic, CustomLatch>());
    /**
     * Callback for the Wahoo upload or sensor write in progress. writePresetToWahoo and
     * writeSensorInputData set it and the callback thread reads it, hence volatile.
     */
    private volatile WahooProtocol.WahooPresetWriteEventCallback wahooEventCallback;
    /**
     * Set on the callback thread when a 0x0B event carries an error. writePresetToWahoo clears it
     * at the start and checks it after the begin step and again at the end.
     */
    private volatile boolean writingPresethasError = false;
    /**
     * Reset to 3 for each chunk written, and decremented by every retryUpload.
     */
    private int attemptTime = 3;

    /**
     * CountDownLatch with count 1 plus slots for the result. The releasing callback writes value
     * and status before countDown, so a waiter whose await returns true sees them. A waiter that
     * timed out may still see the defaults, null and 0.
     */
    public static class CustomLatch extends CountDownLatch {
        public volatile byte[] value;
        public int status;

        public CustomLatch() {
            super(1);
        }

        /**
         * Delegates unchanged. With a count of 1, the first call releases every waiter and later
         * calls have no effect.
         */
        @Override
        public void countDown() {
            super.countDown();
        }
    }

    /**
     * Thrown by accumulateAndBuildBytes when a packet's checksum fails. The private constructor
     * limits creation to this class, and the workout details loop answers it by reading the same
     * sequence again.
     */
    public static class InvalidChunk extends Throwable {
        private InvalidChunk() {
        }
    }

    /**
     * Thrown when the last packet arrives but an earlier index is missing from the map; the
     * workout details loop turns it into FailedToReadException.
     */
    public static class MalformedPackets extends Exception {
        public MalformedPackets(String message) {
            super(message);
        }
    }

    /**
     * Posts the disconnect-and-close message to the main thread and asks the service to stop.
     * stopSelf ends a bound service only after every client has unbound.
     */
    private void cleanUpAndStop() {
        gattHandler.obtainMessage(1).sendToTarget();
        stopSelf();
    }

    /**
     * Integer mean of heartRateRecords, or 0 for an empty list. The cast applies before the
     * division, so the division is integer: [120, 130, 141] gives 391 / 3 = 130.
     */
    private int heartRateAverage() {
        int average = 0;
        Integer totalHeartRate = 0;
        if (!heartRateRecords.isEmpty()) {
            for (Integer hr : heartRateRecords) {
                totalHeartRate += hr;
            }
            average = (int) totalHeartRate.doubleValue() / heartRateRecords.size();
        }
        return average;
    }

    /**
     * True when the given bit of b is set. Bit 4 of 0x30 tests 0x30 & 0x10 = 0x10 and returns
     * true.
     */
    private boolean isBitSet(byte b, int bit) {
        return (b & (1 << bit)) != 0;
    }

    /**
     * Each notify helper loops over the observer set on whatever thread calls it, and does nothing
     * while observers is null.
     */
    private void notifyCsafeIDRetrieved(int lastWahooEquipmentId) {
        if (observers != null) {
            for (EquipmentObserver eachObs : observers) {
                eachObs.onWahooCSafeIDRetrieved(lastWahooEquipmentId);
            }
        }
    }

    /**
     * Called straight from the callback thread for every command ACK, not through uiHandler.
     */
    private void notifyObserversAck(byte command, int status) {
        if (observers != null) {
            for (EquipmentObserver eachObs : observers) {
                eachObs.onAck(command, status);
            }
        }
    }

    private void notifyObserversDisconnected() {
        if (observers != null) {
            for (EquipmentObserver eachObs : observers) {
                eachObs.onDisconnected();
            }
        }
    }

    /**
     * Used by the non-Wahoo notify-state path, so observers get this result on the callback
     * thread.
     */
    private void notifyObserversEquipmentResultSummary(final WorkoutResult workoutResult) {
        if (observers != null) {
            for (EquipmentObserver eachObs : observers) {
                eachObs.onWorkoutResultReceived(workoutResult);
            }
        }
    }

    /**
     * Maps a Wahoo state byte to observer events: 1 idle, 2 paused, and 33 preset uploaded with id
     * -1. State 15 fetches the non-Wahoo summary in an AsyncTask, and 0x80 starts a read of the
     * Wahoo measurement summary, whose result onCharacteristicRead delivers. Other values are
     * ignored.
     */
    private void notifyObserversEquipmentState(byte state) {
        if (observers != null) {
            switch (state) {
                case 1: { //Pre workoutPhase
                    for (EquipmentObserver eachObs : observers) {
                        eachObs.onEquipmentIdle();
                    }
                }
                break;
                case 2://pause workoutPhase
                    for (EquipmentObserver eachObs : observers) {
                        eachObs.onWorkoutPaused();
                    }
                    break;
                case 15:
                    // State 15 runs the summary read off the main thread and reports progress 0.2
                    // and then 1. It then ends the session whether or not a summary was read.
                    AsyncTask<String, Float, String> summaryAync = new AsyncTask<String, Float, String>() {
                        @Override
                        protected String doInBackground(String... params) {
                            publishProgress(0.2f);
                            // Only series version 3 reads the summary. Other versions go straight
                            // to progress 1 and a null result, which still disconnects.
                            if (WorkoutManager.getInstance().LFOPEN_SERIES_VERSION.intValue() != 3) {
                               publishProgress(1f);
                               return null;
                            }
                            // Up to three attempts; a FailedToReadException moves on to the next
                            // one, and null comes back after the third failure. A summary whose
                            // checksum fails twice returns null without an exception, and that
                            // null ends the attempts at once.
                            try {
                                String lfopen2GetWorkoutSummary = lfopen2GetWorkoutSummary();
                                publishProgress(1f);
                                return lfopen2GetWorkoutSummary;
                            } catch (FailedToReadException e) {
                                e.printStackTrace();
                            }
                            try { // 2nd attempt try read again
                                String lfopen2GetWorkoutSummary = lfopen2GetWorkoutSummary();
                                publishProgress(1f);
                                return lfopen2GetWorkoutSummary;
                            } catch (FailedToReadException e) {

                            }
                            try { // 3rd attempt try read again
                                String lfopen2GetWorkoutSummary = lfopen2GetWorkoutSummary();
                                publishProgress(1f);
                                return lfopen2GetWorkoutSummary;
                            } catch (FailedToReadException e) {
                                e.printStackTrace();
                            }
                            return null;
                        }

                        // Runs on the main thread. A non-null summary is parsed as JSON into a
                        // WorkoutResult for every non-null observer, and parse errors are printed.
                        // In every case the listener then gets onDisconnected and the service
                        // closes the handle and stops.
                        @Override
                        protected void onPostExecute(String s) {
                            super.onPostExecute(s);
                            if (s != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    WorkoutResult workoutResult = new WorkoutResult();
                                    workoutResult.setEquipmentResultFromQR(jsonObject);
                                    if (observers != null) {
                                        for (EquipmentObserver each : observers) {
                                            if (each != null) {
                                                each.onWorkoutResultReceived(workoutResult);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    writeLog("error passingResults" + e.getMessage());
                                }
                            }
                            if (bleConnectionState != null) {
                                bleConnectionState.onDisconnected();
                            } else {
                                writeLog("bleConnectionState is null");
                            }
                            cleanUpAndStop();
                        }

                        // Forwards each progress fraction, 0.2 and then 1.0, to observers on the
                        // main thread as onWorkoutResultStartTransfer.
                        @Override
                        protected void onProgressUpdate(Float... values) {
                            super.onProgressUpdate(values);
                            if (observers != null) {
                                for (EquipmentObserver each : observers) {
                                    each.onWorkoutResultStartTransfer(values[0]);
                                }
                            }
                        }
                    };
                    summaryAync.execute();
                    break;
                case 33://preset being uploaded
                    for (EquipmentObserver eachObs : observers) {
                        eachObs.onWorkoutPresetSent(-1);
                    }
                    break;
                // (byte) 0x80 is -128, the only form a byte switch can match. The logged value is
                // the one cached before this read; the fresh value arrives in
                // onCharacteristicRead, which builds the Wahoo workout result. The read is started
                // here on the main thread without waiting.
                case (byte) 0x80:
                    writeLog("--summary final value: " + ByteArrayHelper.arrayToReadableString(characteristicWahooEquipmentMeasurementSummary.getValue()));
                    gatt.readCharacteristic(characteristicWahooEquipmentMeasurementSummary);
            }
        }
    }

    private void notifyObserversEquipmentStream(WorkoutStream workoutStream) {
        if (observers != null) {
            for (EquipmentObserver eachObs : observers) {
                eachObs.onStreamReceived(workoutStream);
            }
        }
    }

    /**
     * Observers get the type byte sign-extended.
     */
    private void notifyObserversEquipmentType(int equipmentcode) {
        if (observers != null) {
            for (EquipmentObserver eachObs : observers) {
                eachObs.onWahooEquipmentType(equipmentcode);
            }
        }
    }

    private void notifyObserversError(Exception error) {
        if (observers != null) {
            for (EquipmentObserver eachObs : observers) {
                eachObs.onError(error);
            }
        }
    }

    private void notifyObserversExerciserChange() {
        if (observers != null) {
            for (EquipmentObserver eachObs : observers) {
                eachObs.onUserUpdateFromConsole();
            }
        }
    }

    private void notifyObserversPresetSelectedId(int id) {
        if (observers != null) {
            for (EquipmentObserver eachObs : observers) {
                eachObs.onWorkoutPresetSent(id);
            }
        }
    }

    /**
     * Decodes one or two notification payloads into one WahooFormatStream. The first argument, the
     * held first part or the lone packet, is extracted first; the second is the completing part or
     * null. The result is posted to uiHandler, and a positive heart rate is added to
     * heartRateRecords on this callback thread.
     */
    private void processMeasurementStream(byte[] secondByteStream, byte[] firstByteStream) {
        WahooFormatStream wahooFormatStream = new WahooFormatStream();
        wahooFormatStream.extractValues(secondByteStream);
        if (firstByteStream != null) {
            wahooFormatStream.extractValues(firstByteStream);
        }
        uiHandler.obtainMessage(WAHOO_NOTIFY_STREAM, wahooFormatStream).sendToTarget();
        if (lfopen2Logs) {
            writeLog("stream:" + wahooFormatStream.toString());
        }
        if (wahooFormatStream.currentHeartRate > 0) {
            heartRateRecords.add(wahooFormatStream.currentHeartRate);
        }
    }

    /**
     * Resends a chunk whose upload-chunk response reported an error.
     */
    private void retryUpload(UploadChuckCommandPacket chunk) throws FailedToWriteException {
        writeLog("wahooUpload retry upload chunk");
        // The equipment answers the resent chunk through the same chunk-response handler, so a
        // chunk whose responses keep reporting an error is sent again after each one.
        writeWahooUserDataCommand(chunk.toBytes());
        --attemptTime;
    }

    /**
     * Turns a Wahoo result code into true, false or an exception. 0x00 and 0x52 mean success, 0x01
     * busy, 0x1e and 0x1f a format error, and 0x20 an invalid state; the listed codes from 0x32 to
     * 0x5c raise GeneralException with the code in decimal, so 0x3d reports 61. Codes not listed
     * return false. A byte argument is sign-extended, so values from 0x80 up arrive negative and
     * match no case.
     */
    private boolean throwError(int errorCode) throws EquipmentBusyRetryLater, InvalidFormat, UploadNotPermittedInvalidState, GeneralException {
        switch (errorCode) {
            case 00:
                return true;
            case 0x01:
                throw new EquipmentBusyRetryLater();
            case 0x1e: // unsupported upload item
                throw new InvalidFormat("Unsupported Upload Item");
            case 0x1f:
                throw new InvalidFormat("Unsupported upload item format");
            case 0x20:
                throw new UploadNotPermittedInvalidState();
            case 0x32:
                throw new GeneralException("No upload in progress - errorCode:" + errorCode);
            case 0x33:
                throw new GeneralException("No upload in progress - errorCode:" + errorCode);
            case 0x34:
                throw new GeneralException("No upload in progress - errorCode:" + errorCode);
            case 0x3c:
                throw new GeneralException("Upload failure - errorCode:" + errorCode);
            case 0x3d:
                throw new GeneralException("Upload failure - errorCode:" + errorCode);
            case 0x3e:
                throw new GeneralException("Upload failure - errorCode:" + errorCode);
            case 0x3f:
                throw new GeneralException("Upload failure - errorCode:" + errorCode);
            case 0x46:
                throw new GeneralException("User has cancelled on equipment");
            case 0x50:
                throw new GeneralException("data passed corrupted size and CRC dont match");
            case 0x51:
                throw new GeneralException("data passed corrupted size and CRC dont match");
            case 0x52:
                return true;
            case 0x5a:
                throw new GeneralException("Upload Successful but uploaded item has problem:" + errorCode);
            case 0x5b:
                throw new GeneralException("Upload Successful but uploaded item has problem:" + errorCode);
            case 0x5c:
                throw new GeneralException("Upload Successful but uploaded item has problem:" + errorCode);
        }
        GeneralException generalException = new GeneralException("unknown error");
        return false;
    }

    /**
     * Reads the result byte of a [0xFE, opcode, result, ...] response. 0x01 is success, and 0x02,
     * 0x03 and 0x04 throw with their meaning; any other value, or a null response, returns false.
     * The response needs at least three bytes, which the control and user data handlers check
     * before storing it.
     */
    private boolean wrapErrorResponse(byte[] response) throws FailedToWriteException {
        if (response == null) {
            return false;
        }
        if (response[2] == 0x02) {
            throw new FailedToWriteException("Operation code not supported");
        }
        if (response[2] == 0x03) {
            throw new FailedToWriteException("Invalid parameter");
        }
        if (response[2] == 0x04) {
            throw new FailedToWriteException("Operation failed");
        }
        if (response[2] == 0x01) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Makes the same result-byte checks as wrapErrorResponse. For a 0x01 result it then reads the
     * upload error code at an offset that depends on the opcode: byte 5 for begin (0x1f) and
     * finish (0x21), byte 4 for chunk (0x20), byte 3 for 0x22. That code goes to throwError. Other
     * opcodes and other result bytes return true.
     */
    private boolean wrapErrorResponsePresetWrite(byte[] response) throws FailedToWriteException, EquipmentBusyRetryLater, InvalidFormat, UploadNotPermittedInvalidState, GeneralException {
        if (response[2] == 0x02) {
            throw new FailedToWriteException("Operation code not supported");
        }

        if (response[2] == 0x03) {
            throw new FailedToWriteException("Invalid parameter");
        }

        if (response[2] == 0x04) {
            throw new FailedToWriteException("Operation failed");
        }

        if (response[2] == 0x01) {
            byte errorCode = 0;
            switch (response[1]) {
                case 0x1f: //Upload begin
                case 0x21: //Upload finish
                    errorCode = response[5];
                    break;
                case 0x20: //Upload chunk
                    errorCode = response[4];
                    break;
                case 0x22:
                    errorCode = response[3];
                    break;
                default:
                    return true;
            }
            return throwError(errorCode);
        }
        return true;
    }

    /**
     * The body is empty, so log calls in this class produce no output, though each still builds
     * its message string.
     */
    private void writeLog(String message) {
    }

    /**
     * Sends one Wahoo control command and waits up to 1 s for its 0xFE response, then returns the
     * whole response notification. The latch is keyed by the first command byte, and the control
     * handler matches that against the response's opcode byte. An interrupt is printed and the
     * current value, possibly null, is returned; wrapErrorResponse reports null as false.
     */
    private byte[] writeWahooEquipmentControlCommand(final byte[] command) throws FailedToWriteException {
        if (characteristicWahooEquipmentControl == null) {
            throw new FailedToWriteException("characteristic not found");
        }
        //add latche
        final CustomLatch customLatch = new CustomLatch();
        int commandCode = command[0] & 0xFF;
        wahooWriteEquipmentCommandMap.put(commandCode, customLatch);
        characteristicWahooEquipmentControl.setValue(command);
        // Write without response: no onCharacteristicWrite latch is involved, and the control
        // notification is the only acknowledgement.
        characteristicWahooEquipmentControl.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        boolean writeSuccess = gatt.writeCharacteristic(characteristicWahooEquipmentControl);
        if (!writeSuccess) {
            throw new FailedToWriteException("failed to write to characteristic");
        } else {//wait for the console response, 1 sec timeout
            try {
                if (!customLatch.await(1000, TimeUnit.MILLISECONDS)) {
                    throw new FailedToWriteException("timedount");
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return customLatch.value;
    }

    /**
     * Looks the sensor input characteristic up again and writes the bytes without response.
     * Returns true once the stack queues the write, and throws when the service or characteristic
     * is missing or the stack refuses the write.
     */
    private boolean writeWahooSensorData(byte[] data) throws FailedToWriteException {
        BluetoothGattService service = gatt.getService(uuidServiceWahooLfopen2);
        if (service != null) {
            characteristicWahooSensorMeasurementInput = service.getCharacteristic(uuidCharacteristicWahooSensorMeasurementInput);
        }
        if (service != null && characteristicWahooSensorMeasurementInput != null) {
            characteristicWahooSensorMeasurementInput.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            boolean writeSuccess = writeCharacteristic(gatt, characteristicWahooSensorMeasurementInput, data, false);
            if (!writeSuccess) {
                throw new FailedToWriteException("failed to write to characteristic. low level problem or server config problem");
            } else {
                return true;
            }
        } else {
            throw new FailedToWriteException("characteristic not found. either not connected to console or command not suppported");
        }
    }

    /**
     * Same pattern for the user data point. Upload packets, the equipment id request and the user
     * info all go out here without waiting; replies come back as 0xFD or 0xFE notifications on the
     * same characteristic.
     */
    private boolean writeWahooUserDataCommand(byte[] data) throws FailedToWriteException {
        BluetoothGattService service = gatt.getService(uuidServiceWahooLfopen2);
        if (service != null) {
            characteristicWahooUserDataPoint = service.getCharacteristic(uuidCharacteristicWahooUserDataPoint);
        }
        if (service != null && characteristicWahooUserDataPoint != null) {
            characteristicWahooUserDataPoint.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            boolean writeSuccess = writeCharacteristic(gatt, characteristicWahooUserDataPoint, data, false);
            if (!writeSuccess) {
                throw new FailedToWriteException("failed to write to characteristic. low level problem or server config problem");
            } else {
                return true;
            }
        } else {
            throw new FailedToWriteException("characteristic not found. either not connected to console or command not suppported");
        }
    }


    /**
     * Collects one packet of a multi-packet transfer laid out as [index, total, checksum,
     * data...]. The checksum is the sum of the data bytes wrapped to 8 bits, and a mismatch throws
     * InvalidChunk. The packet with index total - 1 joins indexes 0 to total - 1 and returns the
     * whole payload; earlier packets return null. Example: [0, 2, 3, 1, 2] stores {1, 2} and
     * returns null, then [1, 2, 4, 4] stores {4} and returns {1, 2, 4}.
     */
    public static byte[] accumulateAndBuildBytes(HashMap<Integer, byte[]> hashMap, byte[] data) throws InvalidChunk, MalformedPackets {
        byte index = data[0];
        // A new first packet drops anything left over from an earlier transfer.
        if (index == 0) {
            hashMap.clear();
        }
        byte total = data[1];
        byte checksum = data[2];
        byte dataCrc = 0;
        for (int q = 3; q < data.length; q++) {
            // Byte addition wraps: data bytes 0xC8 and 0x64 sum to 0x2C.
            dataCrc += data[q];
        }
        if (dataCrc != checksum) {
            throw new InvalidChunk();
        }
        byte[] mDataChunk = new byte[(data.length) - 3];
        for (int q = 3, k = 0; q < data.length; q++, k++) {
            mDataChunk[k] = data[q];
        }
        hashMap.put((int) index, mDataChunk);
        // The last index ends the transfer whatever arrived before it; a gap left by a lost
        // earlier packet shows up here as MalformedPackets.
        if (index == total - 1) {
            ArrayList<Byte> bytes = new ArrayList<>();
            for (int q = 0; q < total; q++) {
                byte[] mHolder = hashMap.get(q);
                if (mHolder != null) {
                    for (int progressHeader = 0; progressHeader < mHolder.length; progressHeader++) {
                        bytes.add(mHolder[progressHeader]);
                    }
                } else {
                    bytes.clear();
                    throw new MalformedPackets("invalid order or incomplete");
                }
            }
            byte[] mBytes = new byte[bytes.size()];
            int p = 0;
            for (Byte each : bytes) {
                mBytes[p] = each;
                p++;
            }
            return mBytes;
        } else {
            return null;
        }
    }

    /**
     * Bitwise CRC over data with polynomial 0x8005 and initial value 0, taking bits most
     * significant first. Each step shifts left, XORs in the polynomial when bit 15 was set before
     * the shift, and XORs it in again when the data bit is set. The int is returned without
     * masking, so bits above 15 remain in the result.
     */
    public int calculate_crc(byte[] data) {
        int crc = 0x0000;          // Initial value
        int polynomial = 0x8005;
        for (int byte_val = 0; byte_val < data.length; byte_val++) {
            for (int bit_counter = 0x80; bit_counter != 0; bit_counter >>= 1) {
                if ((crc & 0x8000) != 0) {         // If leftmost (most significant) bit is set
                    crc = (crc << 1) ^ polynomial;
                } else {
                    crc = (crc << 1);
                }
                if ((data[byte_val] & bit_counter) != 0) {   // Corresponding bit of byte is set
                    crc = crc ^ polynomial;
                }
            }
        }
        return (crc);
    }

    /**
     * Splits input with ByteArrayHelper.splitDataByMTU at the current MTU and writes the pieces in
     * order, each with response. Each piece gets a fresh latch that replaces the characteristic's
     * entry, and the caller waits with no timeout until onCharacteristicWrite or a matching
     * command ACK releases it; a non-success status throws. Progress is i / n after each piece and
     * then 1: four pieces report 0, 0.25, 0.5, 0.75 and then 1.
     */
    public boolean chunkAndWriteToCharWithResponse(BluetoothGattCharacteristic characteristic, byte[] input, WahooProtocol.WahooPresetWriteEventCallback wahooPresetWriteEventCallback) throws FailedToWriteException {
        byte[][] chunks = ByteArrayHelper.splitDataByMTU(input, MTU);
        writeLog("start Writing Chunk:" + characteristic.getUuid() + "\n");
        for (int i = 0; i < chunks.length; i++) {
            writeLog(ByteArrayHelper.arrayToReadableString(chunks[i]) + " -end");
        }

        writeLog("Chunk count:" + chunks.length);
        for (int i = 0; i < chunks.length; i++) {
            CustomLatch customLatch = new CustomLatch();
            latchHashMap.put(characteristic, customLatch);
            int chunkLength = chunks[i].length;
            writeLog("chunk [" + (i) + "] dataLen:" + chunks[i].length + ", data:" + ByteArrayHelper.arrayToReadableString(chunks[i]) + "\n\n");
            boolean responseSuccess = writeCharacteristic(gatt, characteristic, chunks[i], true);
            writeLog("clientWriteResult:" + responseSuccess + "\n");
            if (!responseSuccess) {
                throw new FailedToWriteException("failed to write chunk");
            }
            try {
                //latch hold operation
                customLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (customLatch.status == BluetoothGatt.GATT_SUCCESS) {

            } else {
                throw new FailedToWriteException("failed to write chunk");
            }
            //if wrapper preset return progress
            if (wahooPresetWriteEventCallback != null) {
                wahooPresetWriteEventCallback.progressEvent(((float) i) / ((float) chunks.length));//
            }
            // Pauses chunkLength / 20 ms after each piece, truncated to whole milliseconds: a
            // 397-byte piece waits 19 ms and a 20-byte piece waits 1 ms.
            double BL_ERR_usbMtu = 20.0;
            double BL_MTUcorrectionVariable = 1;
            long sleepTime = (long) ((chunkLength / BL_ERR_usbMtu) * BL_MTUcorrectionVariable); // time cost
            try {
                writeLog("sleepTime:" + sleepTime);
                Thread.sleep(sleepTime);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        //report over all progress
        if (wahooPresetWriteEventCallback != null) {
            wahooPresetWriteEventCallback.progressEvent(1);//
        }
        return true;
    }

    /**
     * CRC-16 with polynomial 0x1021, initial value 0xFFFF, bits most significant first and no
     * final XOR, the parameter set known as CRC-16/CCITT-FALSE. For each bit the polynomial is
     * XORed in when the data bit differs from bit 15. The result is masked to 16 bits and returned
     * as a signed short, so 0xFFFF comes back as -1. writePresetToWahoo sends it in the finish
     * packet.
     */
    public short crc16_compute(byte[] bytes) {
        int crc = 0xFFFF;
        int polynomial = 0x1021;
        for (byte b : bytes) {
            for (int i = 0; i < 8; i++) {
                boolean bit = ((b >> (7 - i) & 1) == 1);
                boolean c15 = ((crc >> 15 & 1) == 1);
                crc <<= 1;
                if (c15 ^ bit) crc ^= polynomial;
            }
        }
        crc &= 0xffff;
        return (short) crc;
    }

    /**
     * Reads the Device Information serial and returns its bytes as a String in the platform
     * default charset. It waits 1 s, and a timeout is raised as InterruptedException so the catch
     * maps both timeout and interrupt to FailedToReadException. A failed read leaves the value
     * null, which also throws.
     */
    public synchronized String getBodySerial() throws FailedToReadException {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new FailedToReadException("Cannot call on UI Thread");
        }
        if (deviceSerial == null) {
            throw new FailedToReadException("method not compatible with equipment");
        }
        if (gatt == null) {
            throw new FailedToReadException("disconnected from ble. cannot execute");
        }
        CustomLatch customLatch = new CustomLatch();
        latchHashMap.put(deviceSerial, customLatch);
        boolean readSuccess = gatt.readCharacteristic(deviceSerial);
        if (!readSuccess) {
            throw new FailedToReadException("Ble Failed to read characteristic. Contact developer");
        } else {
            try {
                if (!customLatch.await(1, TimeUnit.SECONDS)) {
                    throw new InterruptedException();
                } else {
                    byte[] value = customLatch.value;
                    if (value == null) {
                        throw new FailedToReadException("bodyserial empty");
                    } else {
                        return new String(value);
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                throw new FailedToReadException("BLE TIMED OUT. Contact developer");
            }
        }
    }

    /**
     * Same serial read as getBodySerial, but it waits 2 s and throws the timeout directly.
     */
    public synchronized String getEquipmentBodySerial() throws FailedToReadException {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new FailedToReadException("Cannot call on UI Thread");
        }
        if (deviceSerial == null) {
            throw new FailedToReadException("method not compatible with equipment");
        }
        if (gatt == null) {
            throw new FailedToReadException("Not connected to equipment");
        }
        CustomLatch customLatch = new CustomLatch();
        latchHashMap.put(deviceSerial, customLatch);
        boolean readSuccess = gatt.readCharacteristic(deviceSerial);
        if (!readSuccess) {
            throw new FailedToReadException("Ble Failed to read characteristic. Contact developer");
        } else {
            try {
                if (!customLatch.await(2, TimeUnit.SECONDS)) {
                    throw new FailedToReadException("BLE TIMED OUT. Contact developer");
                } else {
                    byte[] value = customLatch.value;
                    return new String(value);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                throw new FailedToReadException("BLE TIMED OUT. Contact developer");
            }
        }
    }

    /**
     * Sends the Wahoo get-supported-features command. On a 0x01 result it decodes bytes 3 to 6 of
     * the response into an EquipmentControlFeature, so the response must then hold at least 7
     * bytes; any other result that does not throw returns null.
     */
    public EquipmentControlFeature getEquipmentFeature() throws FailedToWriteException {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new FailedToWriteException("cannot execute on ui thread");
        }
        byte[] bytes = WahooProtocol.buildEqGetSupportedFeatures();
        byte[] response = writeWahooEquipmentControlCommand(bytes);
        EquipmentControlFeature supportedFeatures = null;
        boolean success = wrapErrorResponse(response);
        if (success) {
            byte[] responseFeatures = new byte[4];
            System.arraycopy(response, 3, responseFeatures, 0, 4); //get
            supportedFeatures = WahooProtocol.extractEquipmentControlFeatureModelByBytes(responseFeatures);
        }
        return supportedFeatures;
    }

    public int getLastWahooEquipmentId() {
        return lastWahooEquipmentId;
    }

    /**
     * Reads the non-Wahoo notify-state characteristic directly, waiting 2 s, and parses it with
     * initFromRead rather than the notification parser.
     */
    public synchronized EquipmentState getLfopen2CurrentState() throws FailedToReadException {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new FailedToReadException("Cannot call on UI Thread");
        }
        if (gatt == null) {
            throw new FailedToReadException("Not connected to equipment");
        }
        CustomLatch customLatch = new CustomLatch();
        latchHashMap.put(characteristicNonWahooReadNotifyState, customLatch);
        boolean readSuccess = gatt.readCharacteristic(characteristicNonWahooReadNotifyState);
        if (!readSuccess) {
            throw new FailedToReadException("Ble Failed to read characteristic. Contact developer");
        } else {
            try {
                if (!customLatch.await(2, TimeUnit.SECONDS)) {
                    throw new FailedToReadException("Ble Timed out...  Contact developer");
                } else {
                    EquipmentState equipmentState = new EquipmentState();
                    equipmentState.initFromRead(customLatch.value);
                    return equipmentState;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                throw new FailedToReadException("BLE TIMED OUT. Contact developer");
            }
        }
    }

    /**
     * Parses the Model Number String as a decimal integer. Non-numeric text throws
     * NumberFormatException, which is unchecked and passes through unwrapped.
     */
    public synchronized Integer getLfopen2EquipmentModel() throws FailedToReadException {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new FailedToReadException("Cannot call on UI Thread");
        }
        if (deviceModel == null) {
            throw new FailedToReadException("method not compatible with equipment");
        }
        if (gatt == null) {
            throw new FailedToReadException("Not connected to equipment");
        }
        CustomLatch customLatch = new CustomLatch();
        latchHashMap.put(deviceModel, customLatch);
        boolean readSuccess = gatt.readCharacteristic(deviceModel);
        if (!readSuccess) {
            throw new FailedToReadException("Ble Failed to read characteristic. Contact developer");
        } else {
            try {
                if (!customLatch.await(2, TimeUnit.SECONDS)) {
                    throw new FailedToReadException("BLE TIMED OUT. Contact developer");
                } else {
                    byte[] value = customLatch.value;
                    String s = new String(value);
                    return Integer.parseInt(s);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                throw new FailedToReadException("BLE TIMED OUT. Contact developer");
            }
        }
    }

    /**
     * Get-incline command. On success, bytes 3 and 4 of the response go to
     * WahooProtocol.extractDouble_x100. Returns null when the result byte is neither 0x01 nor one
     * of the throwing codes.
     */
    public Double getWahooControlIncline() throws FailedToWriteException {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new FailedToWriteException("cannot execute on ui thread");
        }
        byte[] bytes = WahooProtocol.buildEqGetIncline();
        byte[] response = writeWahooEquipmentControlCommand(bytes);
        Double currentIncline = null;
        boolean success = wrapErrorResponse(response);
        if (success) {
            byte[] responesValue = new byte[2];
            System.arraycopy(response, 3, responesValue, 0, 2);
            currentIncline = WahooProtocol.extractDouble_x100(responesValue);
        }
        return currentIncline;
    }

    /**
     * Get-resistance command, decoded like getWahooControlIncline but through
     * WahooProtocol.extractInt_x100.
     */
    public Integer getWahooControlResistance() throws FailedToWriteException {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new FailedToWriteException("cannot execute on ui thread");
        }
        byte[] bytes = WahooProtocol.buildEqGetResitance();
        byte[] response = writeWahooEquipmentControlCommand(bytes);
        Integer resistance = null;
        boolean success = wrapErrorResponse(response);
        if (success) {
            byte[] copy = new byte[2];
            System.arraycopy(response, 3, copy, 0, 2);
            resistance = WahooProtocol.extractInt_x100(copy);
        }
        return resistance;
    }

    /**
     * Asks for the equipment id with code 12 and sleeps 500 ms instead of waiting on a latch, then
     * returns whatever lastWahooEquipmentId holds. That is the new id if the 0x0E event arrived in
     * time, otherwise the previous value, 0 before any event. Unlike the other getters it does not
     * reject the main thread.
     */
    public synchronized int getWahooDeviceID() throws FailedToReadException, FailedToWriteException {
        byte[] command = new byte[1];
        command[0] = 12;
        writeWahooUserDataCommand(command);
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return lastWahooEquipmentId;
    }

    /**
     * Reads the equipment type with a wait of up to 6 s. The field gets the unsigned value and the
     * caller gets the signed byte: 0x82 stores 130 and returns -126. The 0x0E event writes the
     * same field.
     */
    public synchronized int getWahooEquipmentType() throws FailedToReadException {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new FailedToReadException("Cannot call this on UI Thread");
        }
        if (gatt == null) {
            throw new FailedToReadException("Not connected to equipment");
        }

        CustomLatch customLatch = new CustomLatch();
        latchHashMap.put(characteristicWahooEquipmentType, customLatch);
        try {
            boolean readingSuccess = gatt.readCharacteristic(characteristicWahooEquipmentType);
            if (!readingSuccess) {
                throw new FailedToReadException("Ble Failed to read characteristic. Contact developer");
            }
            if (!customLatch.await(6, TimeUnit.SECONDS)) {
                throw new FailedToReadException("Ble Timed out...  Contact developer");
            }
            byte byteType = customLatch.value[0];
            lastWahooEquipmentId = byteType & 0xFF;
            return byteType;
        } catch (InterruptedException e) {
            e.printStackTrace();
            throw new FailedToReadException("Ble Timed out...  Contact developer");
        }
    }

    /**
     * Reads the measurement characteristic once and decodes that single payload, without the
     * two-part pairing that the notification path uses.
     */
    public synchronized WahooFormatStream getWahooLastStream() throws FailedToReadException {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new FailedToReadException("Cannot call this on UI Thread");
        }
        if (gatt == null) {
            throw new FailedToReadException("Not connected to equipment");
        }
        CustomLatch customLatch = new CustomLatch();
        latchHashMap.put(characteristicWahooEquipmentMeasurement, customLatch);
        boolean readingSuccess = gatt.readCharacteristic(characteristicWahooEquipmentMeasurement);
        if (!readingSuccess) {
            throw new FailedToReadException("Ble Failed to read characteristic. Contact developer");
        }
        try {
            if (!customLatch.await(1, TimeUnit.SECONDS)) {
                throw new FailedToReadException("Ble Timed out...  Contact developer");
            }
            WahooFormatStream wahooFormatStream = new WahooFormatStream();
            wahooFormatStream.extractValues(customLatch.value);
            return wahooFormatStream;
        } catch (InterruptedException e) {
            throw new FailedToReadException("Ble Timed out...  Contact developer");
        }
    }

    /**
     * Waits up to 300 s for the program name; a failed read leaves the value null and returns
     * null.
     */
    public synchronized String getWahooProgramName() throws FailedToReadException {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new FailedToReadException("Cannot call this on UI Thread");
        }
        if (gatt == null) {
            throw new FailedToReadException("Not connected to equipment");
        }

        CustomLatch customLatch = new CustomLatch();
        latchHashMap.put(characteristicWahooEquipmentProgramName, customLatch);
        boolean readingSuccess = gatt.readCharacteristic(characteristicWahooEquipmentProgramName);
        if (!readingSuccess) {
            throw new FailedToReadException("Ble Failed to read characteristic. Contact developer");
        }
        try {
            if (!customLatch.await(300, TimeUnit.SECONDS)) {
                throw new FailedToReadException("Ble Timed out...  Contact developer");
            } else {
                byte[] value = customLatch.value;
                if (value == null) {
                    return null;
                }
                return new String(value);
            }
        } catch (InterruptedException e) {
            throw new FailedToReadException("Ble Timed out...  Contact developer");
        }
    }

    /**
     * Returns the first byte of the state characteristic, sign-extended.
     */
    public synchronized int getWahooState() throws FailedToReadException {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new FailedToReadException("Cannot call this on UI Thread");
        }
        if (gatt == null) {
            throw new FailedToReadException("Not connected to equipment");
        }
        CustomLatch customLatch = new CustomLatch();
        latchHashMap.put(characteristicWahooEquipmentState, customLatch);
        boolean readingSuccess = gatt.readCharacteristic(characteristicWahooEquipmentState);
        if (!readingSuccess) {
            throw new FailedToReadException("Ble Failed to read characteristic. Contact developer");
        }
        try {
            if (!customLatch.await(1, TimeUnit.SECONDS)) {
                throw new FailedToReadException("Ble Timed out...  Contact developer");
            }
            return customLatch.value[0];
        } catch (InterruptedException e) {
            throw new FailedToReadException("Ble Timed out...  Contact developer");
        }
    }

    /**
     * Reads the state name with a 1 s wait; a failed read returns null.
     */
    public synchronized String getWahooStateName() throws FailedToReadException {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new FailedToReadException("Cannot call this on UI Thread");
        }
        if (gatt == null) {
            throw new FailedToReadException("Not connected to equipment");
        }
        CustomLatch customLatch = new CustomLatch();
        latchHashMap.put(characteristicWahooEquipmentStateName, customLatch);
        boolean readingSuccess = gatt.readCharacteristic(characteristicWahooEquipmentStateName);
        if (!readingSuccess) {
            throw new FailedToReadException("Ble Failed to read characteristic. Contact developer");
        }
        try {
            if (!customLatch.await(1, TimeUnit.SECONDS)) {
                throw new FailedToReadException("Ble Timed out...  Contact developer");
            } else {
                byte[] stateNameBytes = customLatch.value;
                if (stateNameBytes == null) {
                    return null;
                }
                return new String(stateNameBytes);
            }
        } catch (InterruptedException e) {
            throw new FailedToReadException("Ble Timed out...  Contact developer");
        }
    }

    /**
     * Returns the raw summary bytes as a String. The same read also passes through the summary
     * branch of onCharacteristicRead, so observers receive a WorkoutResult and heartRateRecords is
     * cleared as a side effect.
     */
    public synchronized String getWahooWorkoutSummary() throws FailedToReadException {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new FailedToReadException("Cannot call this on UI Thread");
        }
        if (gatt == null) {
            throw new FailedToReadException("Not connected to equipment");
        }
        CustomLatch customLatch = new CustomLatch();
        latchHashMap.put(characteristicWahooEquipmentMeasurementSummary, customLatch);
        boolean readingSuccess = gatt.readCharacteristic(characteristicWahooEquipmentMeasurementSummary);
        if (!readingSuccess) {
            throw new FailedToReadException("Ble Failed to read characteristic. Contact developer");
        }
        try {
            if (!customLatch.await(1, TimeUnit.SECONDS)) {
                throw new FailedToReadException("Ble Timed out...  Contact developer");
            } else {
                byte[] stateNameBytes = customLatch.value;
                if (stateNameBytes == null) {
                    return null;
                }
                return new String(stateNameBytes);
            }
        } catch (InterruptedException e) {
            throw new FailedToReadException("Ble Timed out...  Contact developer");
        }
    }

    /**
     * The await result is not checked. A timeout or a failed read leaves the value null and ends
     * in FailedToReadException, while a read answered in time returns its first byte.
     */
    public synchronized int lfopen2GetConsoleUnit() throws FailedToReadException {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new FailedToReadException("Cannot call this on UI Thread");
        }
        if (gatt == null) {
            throw new FailedToReadException("Not connected to equipment");
        }
        CustomLatch customLatch = new CustomLatch();
        latchHashMap.put(characteristicEquipmentReadConsoleUnit, customLatch);
        boolean readingSuccess = gatt.readCharacteristic(characteristicEquipmentReadConsoleUnit);
        if (!readingSuccess) {
            throw new FailedToReadException("Ble Failed to read characteristic. Contact developer");
        }
        try {
            customLatch.await(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new FailedToReadException("Ble Timed out...  Contact developer");
        }
        if (customLatch.value == null) {
            throw new FailedToReadException("Failed to read ble");
        }
        return customLatch.value[0];
    }

    /**
     * Same age read as lfopen2ReadAge, but without the compatibility check and with a 2 s wait;
     * the binder exposes it as lfopen2GetAge.
     */
    public Integer lfopen2GetExerciserAge() throws FailedToReadException {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new FailedToReadException("Cannot call this on UI Thread");
        }
        if (gatt == null) {
            throw new FailedToReadException("Not connected to equipment");
        }
        CustomLatch customLatch = new CustomLatch();
        latchHashMap.put(characteristicExerciserWriteReadAge, customLatch);
        boolean readSuccess;
        try {
            readSuccess = gatt.readCharacteristic(characteristicExerciserWriteReadAge);
            if (!readSuccess) {
                throw new FailedToReadException("Ble Failed to read characteristic. Contact developer");
            } else if (!customLatch.await(2, TimeUnit.SECONDS)) {
                throw new FailedToReadException("Ble Timed out...  Contact developer");
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            throw new FailedToReadException("Ble Timed out...  Contact developer");
        }
        byte[] value = customLatch.value;
        return (int) value[0];
    }

    /**
     * Decodes the weight as a little-endian signed 16-bit value divided by 5000. Bytes 10 27 give
     * 0x2710 = 10000, so 2.0. A one-byte value fills only the low byte, and more than two bytes
     * overflow the buffer and throw BufferOverflowException.
     */
    public Double lfopen2GetExerciserWeightKG() throws FailedToReadException {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new FailedToReadException("Cannot call this on UI Thread");
        }
        if (gatt == null) {
            throw new FailedToReadException("Not connected to equipment");
        }
        CustomLatch customLatch = new CustomLatch();
        latchHashMap.put(characteristicExerciserWriteReadWeight, customLatch);
        boolean readSuccess;
        try {
            readSuccess = gatt.readCharacteristic(characteristicExerciserWriteReadWeight);
            if (!readSuccess) {
                throw new FailedToReadException("Ble Failed to read characteristic. Contact developer");
            } else if (!customLatch.await(2, TimeUnit.SECONDS)) {
                throw new FailedToReadException("Ble Timed out...  Contact developer");
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            throw new FailedToReadException("Ble Timed out...  Contact developer");
        }
        byte[] value = customLatch.value;
        ByteBuffer buffer = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(value);
        int weight_x500 = buffer.getShort(0);
        return weight_x500 / 5000.0d;
    }

    /**
     * Returns the first byte of the gender characteristic after a read that waits up to 2 s.
     */
    public Integer lfopen2GetGender() throws FailedToReadException {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new FailedToReadException("Cannot call this on UI Thread");
        }
        if (gatt == null) {
            throw new FailedToReadException("Not connected to equipment");
        }
        CustomLatch customLatch = new CustomLatch();
        latchHashMap.put(characteristicExerciserWriteReadGender, customLatch);
        boolean readSuccess;
        try {
            readSuccess = gatt.readCharacteristic(characteristicExerciserWriteReadGender);
            if (!readSuccess) {
                throw new FailedToReadException("Ble Failed to read characteristic. Contact developer");
            } else if (!customLatch.await(2, TimeUnit.SECONDS)) {
                throw new FailedToReadException("Ble Timed out...  Contact developer");
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            throw new FailedToReadException("Ble Timed out...  Contact developer");
        }
        byte[] value = customLatch.value;
        return (int) value[0];
    }

    /**
     * The first byte is in tenths: 0x78 = 120 gives 12.0. The await result is ignored, so a
     * timeout or failed read surfaces as the null-value exception.
     */
    public synchronized double lfopen2GetMaxIncline() throws FailedToReadException {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new FailedToReadException("Cannot call this on UI Thread");
        }
        if (gatt == null) {
            throw new FailedToReadException("Not connected to equipment");
        }
        CustomLatch customLatch = new CustomLatch();
        latchHashMap.put(characteristicEquipmentReadMaxIncline, customLatch);
        boolean readingSuccess = gatt.readCharacteristic(characteristicEquipmentReadMaxIncline);
        if (!readingSuccess) {
            throw new FailedToReadException("Ble Failed to read characteristic. Contact developer");
        }
        try {
            customLatch.await(1, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new FailedToReadException("Ble Timed out...  Contact developer");
        }
        if (customLatch.value == null) {
            throw new FailedToReadException("Failed to read ble");
        }
        return customLatch.value[0] / 10.0d;
    }

    /**
     * Returns the first byte, signed. A timeout surfaces as the null-value exception.
     */
    public synchronized int lfopen2GetMaxTime() throws FailedToReadException {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new FailedToReadException("Cannot call this on UI Thread");
        }
        if (gatt == null) {
            throw new FailedToReadException("Not connected to equipment");
        }
        CustomLatch customLatch = new CustomLatch();
        latchHashMap.put(characteristicEquipmentReadMaxTime, customLatch);
        boolean readingSuccess = gatt.readCharacteristic(characteristicEquipmentReadMaxTime);
        if (!readingSuccess) {
            throw new FailedToReadException("Ble Failed to read characteristic. Contact developer");
        }
        try {
            customLatch.await(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new FailedToReadException("Ble Timed out...  Contact developer");
        }
        if (customLatch.value == null) {
            throw new FailedToReadException("Failed to read ble");
        }
        return customLatch.value[0];
    }

    /**
     * Pulls the workout details one packet at a time: it writes the sequence number without
     * response, waits for that write's callback, then reads the same characteristic and feeds the
     * value to accumulateAndBuildBytes. A finished transfer is returned as a String, an unfinished
     * one moves to the next sequence, and a checksum failure asks for the same sequence again.
     * Example: a three-packet transfer writes 0, 1 and 2 and returns after the third read.
     */
    public synchronized String lfopen2GetWorkoutDetails() throws FailedToReadException {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new FailedToReadException("Cannot call this on UI Thread");
        }
        HashMap<Integer, byte[]> mChunkBytes = new HashMap<>();
        if (gatt == null) {
            throw new FailedToReadException("Not connected to equipment");
        }
        long timeStartTook = System.currentTimeMillis();
        int sequence = 0;
        List<byte[]> dataList = new ArrayList<>();
        int invalidChuckRetries = 0;
        while (true) {
            CustomLatch countDownLatchPart1 = new CustomLatch();
            latchHashMap.put(characteristicNonWahooReadWorkoutDetails, countDownLatchPart1);
            // The sequence is cast to a byte, so 256 wraps back to 0.
            boolean writingSuccess = writeCharacteristic(gatt, characteristicNonWahooReadWorkoutDetails, new byte[]{(byte) sequence}, false);
            if (!writingSuccess) {
                throw new FailedToReadException("Ble Failed to write characteristic. Contact developer");
            }
            try {
                // wait for the sequence write
                countDownLatchPart1.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Both latches share the characteristic's map entry. The read latch is put only after
            // the write latch was released, so the write callback cannot release it.
            CustomLatch customLatch = new CustomLatch();
            latchHashMap.put(characteristicNonWahooReadWorkoutDetails, customLatch);
            boolean readSuccess = gatt.readCharacteristic(characteristicNonWahooReadWorkoutDetails);
            if (!readSuccess) {
                throw new FailedToReadException("Ble Failed to read characteristic. Contact developer");
            } else {
                // Waits with no timeout; the 15 s budget below is checked only after each round.
                try {
                    customLatch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                byte[] suppliedBytes = customLatch.value;
                try {
                    byte[] accumulatedBytesResult = accumulateAndBuildBytes(mChunkBytes, suppliedBytes);
                    if (accumulatedBytesResult != null) {
                        return new String(accumulatedBytesResult);
                    } else {//null continue getting data
                        sequence++;
                    }
                } catch (InvalidChunk invalidChunk) {
                    invalidChunk.printStackTrace();
                    // The retry counter covers the whole transfer, not one sequence, so the fourth
                    // checksum failure overall gives up.
                    invalidChuckRetries++;
                    if (invalidChuckRetries > 3) { // over 3chuck retry return;
                        throw new FailedToReadException("too much retries. giving up");
                    }
                } catch (MalformedPackets malformedPackets) {
                    malformedPackets.printStackTrace();
                    throw new FailedToReadException("Invalid packes" + malformedPackets.getMessage());
                }
            }
            // Elapsed time is measured from the first request, and more than 15000 ms ends the
            // read with an exception.
            double nowtimeTook = (System.currentTimeMillis() - timeStartTook);
            if (nowtimeTook > 15000) {
                throw new FailedToReadException("Took longer than 10 sec to read. stopping");
            }
        }
    }

    /**
     * Reads the summary characteristic, whose byte 0 is a checksum over the rest. A matching
     * checksum returns bytes 1 onward as a String. A mismatch triggers one more read, and a second
     * mismatch returns null instead of throwing. Each read waits up to 2 s.
     */
    public synchronized String lfopen2GetWorkoutSummary() throws FailedToReadException {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new FailedToReadException("Cannot call this on UI Thread");
        }
        if (gatt == null) {
            throw new FailedToReadException("Not connected to equipment");
        }
        CustomLatch customLatch = new CustomLatch();
        latchHashMap.put(characteristicNonWahooReadWorkoutSummary, customLatch);
        boolean readingSuccess = gatt.readCharacteristic(characteristicNonWahooReadWorkoutSummary);
        if (!readingSuccess) {
            throw new FailedToReadException("Ble Failed to read characteristic. Contact developer");
        }
        try {
            if (!customLatch.await(2, TimeUnit.SECONDS)) {
                throw new FailedToReadException("Ble Timed out...  Contact developer");
            } else {
                byte[] value = customLatch.value;
                byte[] payload = new byte[value.length - 1];
                //fill with padding array
                System.arraycopy(value, 1, payload, 0, payload.length);
                //checkCRC
                byte correctCRC = ByteArrayHelper.getChecksum(payload);
                byte checkCRC = value[0];
                writeLog("summary " + ByteArrayHelper.arrayToReadableString(value));
                if (correctCRC == checkCRC) { //
                    return new String(payload); //remove the checksum in returning the value

                } else { //re read value one more chance, then return null instead of throwing

                    writeLog("reareading summary checksums dont match: received" + ByteArrayHelper.arrayToReadableString(value));
                    // The re-read replaces the latch entry. Its readCharacteristic result is not
                    // checked, so a refused read shows up as the 2 s timeout.
                    CustomLatch customLatch2 = new CustomLatch();
                    latchHashMap.put(characteristicNonWahooReadWorkoutSummary, customLatch2);
                    readingSuccess = gatt.readCharacteristic(characteristicNonWahooReadWorkoutSummary);
                    if (!customLatch2.await(2, TimeUnit.SECONDS)) {
                        throw new FailedToReadException("Ble Timed out...  Contact developer");
                    } else {
                        byte[] value2 = customLatch2.value;
                        byte[] payload2 = new byte[value2.length - 1];
                        writeLog("reread value:" + ByteArrayHelper.arrayToReadableString(value2));
                        //fill with padding array
                        System.arraycopy(value2, 1, payload2, 0, payload2.length);
                        //checkCRC
                        byte correctCRCRedd = ByteArrayHelper.getChecksum(payload2);
                        byte checkCRCReread = value2[0];
                        if (correctCRCRedd == checkCRCReread) { //
                            return new String(payload2); //remove the checksum in returning the value
                        } else {
                            return null;
                        }
                    }
                }
            }
        } catch (InterruptedException e) {
            throw new FailedToReadException("Ble Timed out...  Contact developer");
        }
    }

    /**
     * Reads the age with a 1 s wait and returns the first byte, or null when the read failed. The
     * readCharacteristic result is ignored, so a refused read becomes the timeout exception.
     */
    public synchronized Integer lfopen2ReadAge() throws FailedToReadException {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new FailedToReadException("Cannot call this on UI Thread");
        }
        if (gatt == null) {
            throw new FailedToReadException("disconnected from ble. cannot execute");
        }
        if (characteristicExerciserWriteReadAge == null) {
            throw new FailedToReadException("Not compatible equipment");
        }
        CustomLatch customLatch = new CustomLatch();
        latchHashMap.put(characteristicExerciserWriteReadAge, customLatch);
        gatt.readCharacteristic(characteristicExerciserWriteReadAge);
        try {
            if (!customLatch.await(1, TimeUnit.SECONDS)) {
                throw new FailedToReadException("Ble timeout");
            }

            if (customLatch.value != null) {
                return (int) customLatch.value[0];
            } else {
                return null;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            throw new FailedToReadException("interrupted timeout");
        }
    }

    /**
     * Reads the display name with a 1 s wait and decodes it in the default charset; a failed read
     * returns null, a refused read times out.
     */
    public synchronized String lfopen2ReadDisplayName() throws FailedToReadException {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new FailedToReadException("Cannot call this on UI Thread");
        }
        if (gatt == null) {
            throw new FailedToReadException("disconnected from ble. cannot execute");
        }
        if (characteristicExerciserWriteDisplayName == null) {
            throw new FailedToReadException("Not compatible equipment");
        }
        CustomLatch customLatch = new CustomLatch();
        latchHashMap.put(characteristicExerciserWriteDisplayName, customLatch);
        gatt.readCharacteristic(characteristicExerciserWriteDisplayName);
        try {
            if (!customLatch.await(1, TimeUnit.SECONDS)) {
                throw new FailedToReadException("Ble timeout");
            }

            if (customLatch.value != null) {
                return new String(customLatch.value);
            } else {
                return null;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            throw new FailedToReadException("interrupted timeout");
        }
    }

    /**
     * Reads gender with a 1 s wait and returns the first byte, or null after a failed read.
     */
    public synchronized Integer lfopen2ReadGender() throws FailedToReadException {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new FailedToReadException("Cannot call this on UI Thread");
        }
        if (gatt == null) {
            throw new FailedToReadException("disconnected from ble. cannot execute");
        }
        if (characteristicExerciserWriteReadGender == null) {
            throw new FailedToReadException("Not compatible equipment");
        }
        CustomLatch customLatch = new CustomLatch();
        latchHashMap.put(characteristicExerciserWriteReadGender, customLatch);
        gatt.readCharacteristic(characteristicExerciserWriteReadGender);
        try {
            if (!customLatch.await(1, TimeUnit.SECONDS)) {
                throw new FailedToReadException("Ble timeout");
            }

            if (customLatch.value != null) {
                return (int) customLatch.value[0];
            } else {
                return null;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            throw new FailedToReadException("interrupted timeout");
        }
    }

    /**
     * Reads the language with a 1 s wait and returns it as text in the default charset, or null
     * after a failed read.
     */
    public synchronized String lfopen2ReadLanguage() throws FailedToReadException {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new FailedToReadException("Cannot call this on UI Thread");
        }
        if (gatt == null) {
            throw new FailedToReadException("disconnected from ble. cannot execute");
        }
        if (characteristicExerciserWriteLanguage == null) {
            throw new FailedToReadException("Not compatible equipment");
        }
        CustomLatch customLatch = new CustomLatch();
        latchHashMap.put(characteristicExerciserWriteLanguage, customLatch);
        gatt.readCharacteristic(characteristicExerciserWriteLanguage);
        try {
            if (!customLatch.await(1, TimeUnit.SECONDS)) {
                throw new FailedToReadException("Ble timeout");
            }

            if (customLatch.value != null) {
                return new String(customLatch.value);
            } else {
                return null;
            }

        } catch (InterruptedException e) {
            e.printStackTrace();
            throw new FailedToReadException("interrupted timeout");
        }
    }

    /**
     * Same 2-byte little-endian decoding as lfopen2GetExerciserWeightKG, with a 1 s wait and null
     * for a failed read.
     */
    public synchronized Double lfopen2ReadWeight() throws FailedToReadException {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new FailedToReadException("Cannot call this on UI Thread");
        }
        if (gatt == null) {
            throw new FailedToReadException("disconnected from ble. cannot execute");
        }
        if (characteristicExerciserWriteReadWeight == null) {
            throw new FailedToReadException("Not compatible equipment");
        }
        CustomLatch customLatch = new CustomLatch();
        latchHashMap.put(characteristicExerciserWriteReadWeight, customLatch);
        gatt.readCharacteristic(characteristicExerciserWriteReadWeight);
        try {
            if (!customLatch.await(1, TimeUnit.SECONDS)) {
                throw new FailedToReadException("Ble timeout");
            }

            if (customLatch.value != null) {
                byte[] weight_x500Bytes = customLatch.value;
                int weight_x500 = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).put(weight_x500Bytes).getShort(0);
                return weight_x500 / 5000.0d;
            } else {
                return null;
            }

        } catch (InterruptedException e) {
            e.printStackTrace();
            throw new FailedToReadException("interrupted timeout");
        }
    }

    /**
     * Writes the age as one byte with response and waits 2 s. The write callback or ACK code 2
     * releases the latch, and a status above GATT_SUCCESS throws with that status. The int is
     * truncated to a byte, so 300 is sent as 44.
     */
    public synchronized boolean lfopen2WriteAge(int age) throws FailedToWriteException {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new FailedToWriteException("Cannot call this on UI Thread");
        }
        if (characteristicExerciserWriteReadAge == null) {
            throw new FailedToWriteException("comman not compatible with equipment");
        }
        CustomLatch customLatch = new CustomLatch();
        latchHashMap.put(characteristicExerciserWriteReadAge, customLatch);
        boolean writeSuccess = writeCharacteristic(gatt, characteristicExerciserWriteReadAge, new byte[]{(byte) age}, true);
        if (!writeSuccess) {
            throw new FailedToWriteException("Ble Failed to write characteristic. Contact developer");
        } else {
            try {
                if (!customLatch.await(2, TimeUnit.SECONDS)) {
                    throw new FailedToWriteException("Ble Timed out...  Contact developer");
                } else {
                    if (customLatch.status > BluetoothGatt.GATT_SUCCESS) {
                        throw new FailedToWriteException(customLatch.status);
                    } else {
                    }
                }
            } catch (InterruptedException e) {
                throw new FailedToWriteException("Ble Timed out...  Contact developer");
            }
        }
        return true;
    }

    /**
     * Builds [0x00, id length, data length low, data length high, id, data] and sends it in
     * MTU-sized pieces. Example: id "ab" and 300 data bytes give length bytes 0x2C 0x01 and a
     * 306-byte packet. Both the id length and the copy use uniqueId.length(), so the layout
     * assumes one byte per character.
     */
    public synchronized boolean lfopen2WriteCharacteristicWriteStartPreset(String uniqueId, String fastformat, WahooProtocol.WahooPresetWriteEventCallback wahooPresetWriteEventCallback) throws FailedToWriteException {
        if (uniqueId == null) { //write blank space instead of null
            uniqueId = " ";
        }
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new FailedToWriteException("Cannot call this on UI Thread");
        }
        if (characteristicPresetStart == null) {
            throw new FailedToWriteException("method not compatible with equipment");
        }
        CustomLatch customLatch = new CustomLatch();
        // chunkAndWriteToCharWithResponse puts its own latch for every piece, replacing this one.
        latchHashMap.put(characteristicPresetStart, customLatch);
        // fastformat is encoded in the platform default charset here, while the id is encoded as
        // UTF-8.
        byte[] bytes = fastformat.getBytes();
        writeLog("presetData" + ByteArrayHelper.arrayToReadableString(bytes));
        //data length as little-endian short
        byte[] dataTypeBytes = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort((short) bytes.length).array();
        //prepare package: header, id length, data length, id, data
        byte languageId = 0x00;
        byte[] finalData = new byte[4 + uniqueId.length() + bytes.length];
        finalData[0] = languageId;
        finalData[1] = (byte) uniqueId.length(); //idlength
        finalData[2] = dataTypeBytes[0]; //data length
        finalData[3] = dataTypeBytes[1]; //data length
        byte[] uniqueIdBytes;
        try {
            uniqueIdBytes = uniqueId.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            uniqueIdBytes = uniqueId.getBytes();
        }
        System.arraycopy(uniqueIdBytes, 0, finalData, 4, uniqueId.length());
        System.arraycopy(bytes, 0, finalData, 4 + uniqueId.length(), bytes.length);
        //send chunks
        return chunkAndWriteToCharWithResponse(characteristicPresetStart, finalData, wahooPresetWriteEventCallback);
    }

    /**
     * Writes the UTF-8 message with the characteristic's current write type and waits 1 s for the
     * write callback or ACK code 15. The await result is not checked: with no callback in time,
     * status keeps its initial 0 and the method returns true.
     */
    public synchronized boolean lfopen2WriteConsoleMessage(String message) throws FailedToWriteException {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new FailedToWriteException("Cannot call this on UI Thread");
        }
        CustomLatch customLatch = new CustomLatch();
        try {
            characteristicEquipmentWriteToConsoleMessage.setValue(message.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        latchHashMap.put(characteristicEquipmentWriteToConsoleMessage, customLatch);
        boolean writeSuccess = gatt.writeCharacteristic(characteristicEquipmentWriteToConsoleMessage);
        if (!writeSuccess) {
            throw new FailedToWriteException("Ble Failed to write characteristic. Contact developer");
        } else {
            try {
                customLatch.await(1, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new FailedToWriteException("Ble Timed out...  Contact developer");
            }
            if (customLatch.status > BluetoothGatt.GATT_SUCCESS) {
                throw new FailedToWriteException(customLatch.status);
            } else {
            }
        }
        return true;
    }

    /**
     * Writes the target heart rate as one byte and waits 1 s for the write callback or ACK code
     * 16. As with the console message, a timeout leaves status 0 and returns true.
     */
    public synchronized boolean lfopen2WriteConsoleTHR(int thr) throws FailedToWriteException {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new FailedToWriteException("Cannot call this on UI Thread");
        }
        CustomLatch customLatch = new CustomLatch();
        byte[] value = new byte[1];
        value[0] = (byte) thr;
        characteristicEquipmentWriteToConsoleTHR.setValue(value);
        latchHashMap.put(characteristicEquipmentWriteToConsoleTHR, customLatch);
        boolean writeSuccess = gatt.writeCharacteristic(characteristicEquipmentWriteToConsoleTHR);
        if (!writeSuccess) {
            throw new FailedToWriteException("Ble Failed to write characteristic. Contact developer");
        } else {
            try {
                customLatch.await(1, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new FailedToWriteException("Ble Timed out...  Contact developer");
            }
            if (customLatch.status > BluetoothGatt.GATT_SUCCESS) {
                throw new FailedToWriteException(customLatch.status);
            } else {
            }
        }
        return true;
    }

    /**
     * Writes the UTF-8 name with response and waits 2 s for the write callback or ACK code 1. It
     * throws on a timeout or on a status above GATT_SUCCESS.
     */
    public synchronized boolean lfopen2WriteDisplayName(String displayName) throws FailedToWriteException {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new FailedToWriteException("Cannot call this on UI Thread");
        }
        if (characteristicExerciserWriteDisplayName == null) {
            throw new FailedToWriteException("Equipment not Compatible with command");
        }
        byte[] value = null;
        CustomLatch customLatch = new CustomLatch();
        try {
            value = displayName.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        latchHashMap.put(characteristicExerciserWriteDisplayName, customLatch);
        boolean writeSuccess = writeCharacteristic(gatt, characteristicExerciserWriteDisplayName, value, true);
        if (!writeSuccess) {
            throw new FailedToWriteException("Ble Failed to write characteristic. Contact developer");
        } else {
            try {
                if (!customLatch.await(2, TimeUnit.SECONDS)) {
                    throw new FailedToWriteException("Ble Timed out...  Contact developer");
                } else {
                    if (customLatch.status > BluetoothGatt.GATT_SUCCESS) {
                        throw new FailedToWriteException(customLatch.status);
                    } else {
                    }
                }
            } catch (InterruptedException e) {
                throw new FailedToWriteException("Ble Timed out...  Contact developer");
            }
        }
        return true;
    }

    /**
     * Writes gender as one byte with response and waits 2 s for the write callback or ACK code 3.
     * A timeout leaves status 0, so the method returns true.
     */
    public synchronized boolean lfopen2WriteGender(int gender) throws FailedToWriteException {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new FailedToWriteException("Cannot call this on UI Thread");
        }
        CustomLatch customLatch = new CustomLatch();
        latchHashMap.put(characteristicExerciserWriteReadGender, customLatch);
        boolean writeSuccess = writeCharacteristic(gatt, characteristicExerciserWriteReadGender, new byte[]{(byte) gender}, true);
        if (!writeSuccess) {
            throw new FailedToWriteException("Ble Failed to write characteristic. Contact developer");
        } else {
            try {
                customLatch.await(2, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new FailedToWriteException("Ble Timed out...  Contact developer");
            }
            if (customLatch.status > BluetoothGatt.GATT_SUCCESS) {
                throw new FailedToWriteException(customLatch.status);
            } else {
            }
        }
        return true;
    }

    /**
     * Sends the incline in tenths as one byte: 4.5 becomes 45. The cast keeps only the low byte,
     * so 13.0 is sent as 130, which is 0x82. It waits 1 s for the write callback or ACK code 13.
     */
    public synchronized boolean lfopen2WriteIncline(double incline) throws FailedToWriteException {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new FailedToWriteException("Cannot call this on UI Thread");
        }
        CustomLatch customLatch = new CustomLatch();
        byte[] value = new byte[1];
        value[0] = (byte) (int) (incline * 10);
        characteristicEquipmentWriteToConsoleIncline.setValue(value);
        latchHashMap.put(characteristicEquipmentWriteToConsoleIncline, customLatch);
        boolean writeSuccess = gatt.writeCharacteristic(characteristicEquipmentWriteToConsoleIncline);
        if (!writeSuccess) {
            throw new FailedToWriteException("Ble Failed to write characteristic. Contact developer");
        } else {
            try {
                customLatch.await(1, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new FailedToWriteException("Ble Timed out...  Contact developer");
            }
            if (customLatch.status > BluetoothGatt.GATT_SUCCESS) {

                throw new FailedToWriteException(customLatch.status);
            } else {
            }
        }
        return true;
    }

    /**
     * Writes the level as one byte with response and waits 1 s for the write callback or ACK code
     * 12.
     */
    public synchronized boolean lfopen2WriteLevel(int level) throws FailedToWriteException {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new FailedToWriteException("Cannot call this on UI Thread");
        }
        CustomLatch customLatch = new CustomLatch();
        latchHashMap.put(characteristicEquipmentWriteToConsoleLevel, customLatch);
        boolean writeSuccess = writeCharacteristic(gatt, characteristicEquipmentWriteToConsoleLevel, new byte[]{(byte) level}, true);
        if (!writeSuccess) {
            throw new FailedToWriteException("Ble Failed to write characteristic. Contact developer");
        } else {
            try {
                customLatch.await(1, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new FailedToWriteException("Ble Timed out...  Contact developer");
            }
            if (customLatch.status > BluetoothGatt.GATT_SUCCESS) {
                throw new FailedToWriteException(customLatch.status);
            } else {
            }
        }
        return true;
    }

    /**
     * Writes watts as one byte, so 250 goes out as 0xFA. It waits 1 s for the write callback or
     * ACK code 14.
     */
    public synchronized boolean lfopen2WriteWatts(int watts) throws FailedToWriteException {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new FailedToWriteException("Cannot call this on UI Thread");
        }
        CustomLatch customLatch = new CustomLatch();
        characteristicEquipmentWriteToConsoleWatts.setValue(new byte[]{(byte) watts});
        latchHashMap.put(characteristicEquipmentWriteToConsoleWatts, customLatch);
        boolean writeSuccess = gatt.writeCharacteristic(characteristicEquipmentWriteToConsoleWatts);
        if (!writeSuccess) {
            throw new FailedToWriteException("Ble Failed to write characteristic. Contact developer");
        } else {
            try {
                customLatch.await(1, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new FailedToWriteException("Ble Timed out...  Contact developer");
            }
            if (customLatch.status > BluetoothGatt.GATT_SUCCESS) {
                throw new FailedToWriteException(customLatch.status);
            } else {
            }
        }
        return true;
    }

    /**
     * Sends the int as four little-endian bytes: 7550 becomes 7E 1D 00 00. It waits 2 s for the
     * write callback or ACK code 4.
     */
    public synchronized boolean lfopen2WriteWeight_x100(int weight_x100) throws FailedToWriteException {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new FailedToWriteException("Cannot call this on UI Thread");
        }
        if (characteristicExerciserWriteReadWeight == null) {
            throw new FailedToWriteException("Command not compatible with equipment");
        }
        CustomLatch customLatch = new CustomLatch();
        ByteBuffer buffer = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(weight_x100);
        latchHashMap.put(characteristicExerciserWriteReadWeight, customLatch);
        boolean writeSuccess = writeCharacteristic(gatt, characteristicExerciserWriteReadWeight, buffer.array(), true);
        if (!writeSuccess) {
            throw new FailedToWriteException("Ble Failed to write characteristic. Contact developer");
        } else {
            try {
                customLatch.await(2, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new FailedToWriteException("Ble Timed out...  Contact developer");
            }
            if (customLatch.status > BluetoothGatt.GATT_SUCCESS) {
                throw new FailedToWriteException(customLatch.status);
            } else {
            }
        }
        return true;
    }

    /**
     * writeCharacteristic sets the value again from language.getBytes(), in the default charset,
     * before it writes. The write callback or ACK code 5 releases the 2 s wait, and a timeout
     * throws.
     */
    public synchronized boolean lfopen2WritecharacteristicExerciserWriteLanguage(String language) throws FailedToWriteException {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new FailedToWriteException("Cannot call this on UI Thread");
        }
        CustomLatch customLatch = new CustomLatch();
        if (characteristicExerciserWriteLanguage == null) {
            throw new FailedToWriteException("command now compatible with equipment");
        }
        try {
            characteristicExerciserWriteLanguage.setValue(language.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (gatt == null) {
            throw new FailedToWriteException("disconnected from ble. cannot execute");
        }
        latchHashMap.put(characteristicExerciserWriteLanguage, customLatch);
        boolean writeSuccess = writeCharacteristic(gatt, characteristicExerciserWriteLanguage, language.getBytes(), true);
        if (!writeSuccess) {
            throw new FailedToWriteException("Ble Failed to write characteristic. Contact developer");
        } else {
            try {
                if (!customLatch.await(2, TimeUnit.SECONDS)) {
                    throw new FailedToWriteException("Ble Timed out...  Contact developer");
                } else {
                    if (customLatch.status > BluetoothGatt.GATT_SUCCESS) {
                        throw new FailedToWriteException(customLatch.status);
                    } else {
                    }
                }
            } catch (InterruptedException e) {
                throw new FailedToWriteException("Ble Timed out...  Contact developer");
            }
        }
        return true;
    }

    /**
     * Encodes the string as UTF-8 and sends it in MTU-sized pieces, each released by the write
     * callback or ACK code 11.
     */
    public synchronized boolean lfopen2WritecharacteristicExerciserWriteOauth(String oauth) throws FailedToWriteException {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new FailedToWriteException("Cannot call this on UI Thread");
        }
        if (characteristicWriteOauth == null) {
            throw new FailedToWriteException("command now compatible with equipment");
        }
        byte[] uidBytes;
        try {
            uidBytes = oauth.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            uidBytes = oauth.getBytes();
        }
        return chunkAndWriteToCharWithResponse(characteristicWriteOauth, uidBytes, null);
    }

    /**
     * Writes the unit as one byte with response and waits 2 s for the write callback or ACK code
     * 6; a timeout leaves status 0 and returns true.
     */
    public synchronized boolean lfopen2WritecharacteristicExerciserWriteUnit(int value) throws FailedToWriteException {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new FailedToWriteException("Cannot call this on UI Thread");
        }
        CustomLatch customLatch = new CustomLatch();
        if (characteristicExerciserWriteUnit == null) {
            throw new FailedToWriteException("command now compatible with equipment");
        }
        latchHashMap.put(characteristicExerciserWriteUnit, customLatch);
        boolean writeSuccess = writeCharacteristic(gatt, characteristicExerciserWriteUnit, new byte[]{(byte) value}, true);
        if (!writeSuccess) {
            throw new FailedToWriteException("Ble Failed to write characteristic. Contact developer");
        } else {
            try {
                customLatch.await(2, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new FailedToWriteException("Ble Timed out...  Contact developer");
            }
            if (customLatch.status > BluetoothGatt.GATT_SUCCESS) {
                throw new FailedToWriteException(customLatch.status);
            } else {
            }
        }
        return true;
    }

    /**
     * Same packet layout as the start preset, with headerId in byte 0, sent in pieces to the
     * history detail characteristic.
     */
    public synchronized boolean lfopen2WritecharacteristicHistoryDetail(int headerId, String uniqueId, String fastformat) throws FailedToWriteException {
        if (uniqueId == null) { //write blank space instead of null
            uniqueId = " ";
        }
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new FailedToWriteException("Cannot call this on UI Thread");
        }
        if (characteristicHistoryDetail == null) {
            throw new FailedToWriteException("method not compatible with equipment");
        }
        CustomLatch customLatch = new CustomLatch();
        latchHashMap.put(characteristicHistoryDetail, customLatch);
        byte[] bytes = fastformat.getBytes();
        writeLog("detail" + ByteArrayHelper.arrayToReadableString(bytes));
        //data length as little-endian short
        byte[] dataTypeBytes = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort((short) bytes.length).array();
        //prepare package: header, id length, data length, id, data
        byte[] finalData = new byte[4 + uniqueId.length() + bytes.length];
        finalData[0] = (byte) headerId;
        finalData[1] = (byte) uniqueId.length(); //idlength
        finalData[2] = dataTypeBytes[0]; //data length
        finalData[3] = dataTypeBytes[1]; //data length
        byte[] uniqueIdBytes;
        try {
            uniqueIdBytes = uniqueId.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            uniqueIdBytes = uniqueId.getBytes();
        }
        System.arraycopy(uniqueIdBytes, 0, finalData, 4, uniqueId.length());
        System.arraycopy(bytes, 0, finalData, 4 + uniqueId.length(), bytes.length);
        //send chunks
        return chunkAndWriteToCharWithResponse(characteristicHistoryDetail, finalData, null);
    }

    /**
     * Sends [header byte, UTF-8 detail] in pieces to the history summary characteristic, which is
     * the same object as the result summary characteristic.
     */
    public synchronized boolean lfopen2WritecharacteristicHistorySummary(int headerId, String detail) throws FailedToWriteException {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new FailedToWriteException("Cannot call this on UI Thread");
        }
        if (characteristicHistorySummary == null) {
            throw new FailedToWriteException("method not compatible with equipment");
        }
        byte[] uidBytes;
        try {
            uidBytes = detail.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            uidBytes = detail.getBytes();
        }
        byte[] finalData = new byte[uidBytes.length + 1];
        finalData[0] = (byte) headerId;
        System.arraycopy(uidBytes, 0, finalData, 1, uidBytes.length);
        return chunkAndWriteToCharWithResponse(characteristicHistorySummary, finalData, null);
    }

    /**
     * Same layout as the history detail, with headerId in byte 0, sent in pieces to the GPS replay
     * characteristic.
     */
    public synchronized boolean lfopen2WritecharacteristicWriteAddGPSReplay(String uniqueId, int headerId, String fastformat) throws FailedToWriteException {
        if (uniqueId == null) { //write blank space instead of null
            uniqueId = " ";
        }
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new FailedToWriteException("Cannot call this on UI Thread");
        }
        if (characteristicGPSReplayAdd == null) {
            throw new FailedToWriteException("method not compatible with equipment");
        }
        CustomLatch customLatch = new CustomLatch();
        latchHashMap.put(characteristicGPSReplayAdd, customLatch);
        byte[] bytes = fastformat.getBytes();
        writeLog("presetData" + ByteArrayHelper.arrayToReadableString(bytes));
        //data length as little-endian short
        byte[] dataTypeBytes = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort((short) bytes.length).array();
        //prepare package: header, id length, data length, id, data
        byte[] finalData = new byte[4 + uniqueId.length() + bytes.length];
        finalData[0] = (byte) headerId;
        finalData[1] = (byte) uniqueId.length(); //idlength
        finalData[2] = dataTypeBytes[0]; //data length
        finalData[3] = dataTypeBytes[1]; //data length
        byte[] uniqueIdBytes;
        try {
            uniqueIdBytes = uniqueId.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            uniqueIdBytes = uniqueId.getBytes();
        }
        System.arraycopy(uniqueIdBytes, 0, finalData, 4, uniqueId.length());
        System.arraycopy(bytes, 0, finalData, 4 + uniqueId.length(), bytes.length);
        //send chunks
        return chunkAndWriteToCharWithResponse(characteristicGPSReplayAdd, finalData, null);
    }

    /**
     * Same layout with headerId first. Here fastformat is encoded as UTF-8, and ACK code 9 can
     * also release the waiting piece.
     */
    public synchronized boolean lfopen2WritecharacteristicWriteAddPreset(String uniqueId, int headerId, String fastformat) throws FailedToWriteException {
        if (uniqueId == null) { //write blank space instead of null
            uniqueId = " ";
        }
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new FailedToWriteException("Cannot call this on UI Thread");
        }
        if (characteristicPresetAdd == null) {
            throw new FailedToWriteException("method not compatible with equipment");
        }
        CustomLatch customLatch = new CustomLatch();
        latchHashMap.put(characteristicPresetAdd, customLatch);
        byte[] bytes;
        try {
            bytes = fastformat.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            bytes = fastformat.getBytes();
        }
        //data length as little-endian short
        byte[] dataTypeBytes = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort((short) bytes.length).array();
        //prepare package: header, id length, data length, id, data
        byte[] finalData = new byte[4 + uniqueId.length() + bytes.length];
        finalData[0] = (byte) headerId;
        finalData[1] = (byte) uniqueId.length(); //idlength
        finalData[2] = dataTypeBytes[0]; //data length
        finalData[3] = dataTypeBytes[1]; //data length
        byte[] uniqueIdBytes;
        try {
            uniqueIdBytes = uniqueId.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            uniqueIdBytes = uniqueId.getBytes();
        }
        writeLog("Hex workoutName:" + ByteArrayHelper.arrayToReadableString(uniqueIdBytes));
        System.arraycopy(uniqueIdBytes, 0, finalData, 4, uniqueId.length());
        System.arraycopy(bytes, 0, finalData, 4 + uniqueId.length(), bytes.length);
        writeLog("Hex preset:" + ByteArrayHelper.arrayToReadableString(bytes));
        //send chunks
        return chunkAndWriteToCharWithResponse(characteristicPresetAdd, finalData, null);
    }

    /**
     * Packs [0xF1, header, 0x00 language, length low, length high, UTF-8 data] and writes it with
     * signed writes in MTU-sized pieces, 60 ms apart after each full piece. No latch is used, so
     * each piece only has to be accepted by the stack, and a packet that fits in one write is sent
     * once with its result ignored. Example: MTU 20 and a 45-byte packet give pieces of 20, 20 and
     * 5 bytes.
     */
    public synchronized boolean lfopen2WritecharacteristicWriteResultDetail(int headerID, String workoutData) throws FailedToWriteException {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new FailedToWriteException("Cannot call this on UI Thread");
        }
        if (characteristicNonWahooWriteResultDetails == null) {
            throw new FailedToWriteException("method not compatible with equipment");
        }
        byte[] bytes;
        try {
            bytes = workoutData.getBytes("UTF-8");
            writeLog("presetData" + ByteArrayHelper.arrayToReadableString(bytes));
            //data length as little-endian short
            byte[] dataSize = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort((short) bytes.length).array();
            //prepare package: opcode, header, language, data length, data
            byte checkOpcode = (byte) 0xF1;
            byte[] finalData = new byte[5 + bytes.length];
            finalData[0] = checkOpcode;
            finalData[1] = (byte) headerID;
            finalData[2] = 0x00; //languageId
            finalData[3] = dataSize[0];
            finalData[4] = dataSize[1];
            System.arraycopy(bytes, 0, finalData, 5, bytes.length);
            //send Mtu chunks
            int LocalMTU = MTU;
            writeLog("Mtu:" + MTU + "usable" + LocalMTU);
            writeLog("data:" + ByteArrayHelper.arrayToReadableString(finalData));
            ArrayList<Byte> dataList = new ArrayList<>();
            characteristicNonWahooWriteResultDetails.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_SIGNED);
            if (LocalMTU < finalData.length) {
                writeLog("size is bigger than requested mtu. send chunks");
                int chunkCount = 0;
                //add data to list.split per mtu. write the rest
                for (int f = 0; f < finalData.length; f++) {
                    dataList.add(finalData[f]);
                    if (dataList.size() == LocalMTU) {
                        int chunkIndex = chunkCount + 1;
                        writeLog("writing chunkIndex" + chunkCount);
                        boolean writeSuccess = writeByteListToCharacter(dataList, characteristicNonWahooWriteResultDetails);
                        if (writeSuccess) {
                            writeLog("successful writing chunkIndex" + chunkIndex);
                            dataList.clear();
                        } else {//fail anyway
                            writeLog("failed writing chunkIndex" + chunkIndex);
                            throw new FailedToWriteException("Failed to write long preset");
                        }
                        try {
                            Thread.sleep(60);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        chunkCount = chunkIndex;
                    }
                }
                if (dataList.size() > 0) {
                    int chunkIndex = chunkCount + 1;
                    writeLog("writing chunkIndex" + chunkCount);
                    boolean writeSuccess = writeByteListToCharacter(dataList, characteristicNonWahooWriteResultDetails);
                    if (writeSuccess) {
                        writeLog("successful writing chunkIndex" + chunkIndex);
                        dataList.clear();
                    } else {//fail anyway
                        writeLog("failed writing chunkIndex" + chunkIndex);
                        throw new FailedToWriteException("Failed to write long preset");
                    }
                }
            } else {
                writeLog("size is less that requested mtu. send all");
                characteristicNonWahooWriteResultDetails.setValue(finalData);
                gatt.writeCharacteristic(characteristicNonWahooWriteResultDetails);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Sends the header byte, the UTF-8 data and four trailing zero bytes, in MTU-sized writes 80
     * ms apart, then waits 3 s on the latch. The first write callback on this characteristic
     * releases the latch, so the wait confirms only that one write completed. Exceptions while
     * writing return false. During the wait, the catch rethrows a nonzero status as the timed-out
     * exception.
     */
    public synchronized boolean lfopen2WritecharacteristicWriteResultSummary(int headerID, String workoutData) throws FailedToWriteException {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new FailedToWriteException("Cannot call this on UI Thread");
        }
        if (characteristicNonWahooWriteResultSummary == null) {
            throw new FailedToWriteException("method not compatible with equipment");
        }
        CustomLatch customLatch = new CustomLatch();
        latchHashMap.put(characteristicNonWahooWriteResultSummary, customLatch);
        byte[] bytes;
        try {
            bytes = workoutData.getBytes("UTF-8");
            writeLog("presetData" + ByteArrayHelper.arrayToReadableString(bytes));
            //prepare package: header, data, zero padding
            byte[] finalData = new byte[5 + bytes.length];
            finalData[0] = (byte) headerID;
            System.arraycopy(bytes, 0, finalData, 1, bytes.length);
            //send Mtu chunks
            int LocalMTU = MTU;
            writeLog("Mtu:" + MTU + "usable" + LocalMTU);
            writeLog("data:" + ByteArrayHelper.arrayToReadableString(finalData));
            ArrayList<Byte> dataList = new ArrayList<>();
            if (LocalMTU < finalData.length) {
                writeLog("size is bigger than requested mtu. send chunks");
                int chunkCount = 0;
                //add data to list.split per mtu. write the rest
                for (int f = 0; f < finalData.length; f++) {
                    dataList.add(finalData[f]);
                    if (dataList.size() == LocalMTU) {
                        int chunkIndex = chunkCount + 1;
                        writeLog("writing chunkIndex" + chunkCount);
                        boolean writeSuccess = writeByteListToCharacter(dataList, characteristicNonWahooWriteResultSummary);
                        if (writeSuccess) {
                            writeLog("successful writing chunkIndex" + chunkIndex);
                            dataList.clear();
                        } else {//fail anyway
                            writeLog("failed writing chunkIndex" + chunkIndex);
                            throw new FailedToWriteException("Failed to write long preset");
                        }
                        try {
                            Thread.sleep(80);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        chunkCount = chunkIndex;
                    }
                }
                if (dataList.size() > 0) {
                    int chunkIndex = chunkCount + 1;
                    writeLog("writing chunkIndex" + chunkCount);
                    boolean writeSuccess = writeByteListToCharacter(dataList, characteristicNonWahooWriteResultSummary);
                    if (writeSuccess) {
                        writeLog("successful writing chunkIndex" + chunkIndex);
                        dataList.clear();
                    } else {//fail anyway
                        writeLog("failed writing chunkIndex" + chunkIndex);
                        throw new FailedToWriteException("Failed to write long preset");
                    }
                }
            } else {
                writeLog("size is less that requested mtu. send all");
                characteristicNonWahooWriteResultSummary.setValue(finalData);
                gatt.writeCharacteristic(characteristicNonWahooWriteResultSummary);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        try {
            if (!customLatch.await(3, TimeUnit.SECONDS)) {
                writeLog("timedout. reached 3sec");
                throw new InterruptedException("");
            } else {
                if (customLatch.status > BluetoothGatt.GATT_SUCCESS) {
                    throw new FailedToWriteException(customLatch.status);
                } else {
                    writeLog("succesful writing with response0");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new FailedToWriteException("Ble Timed out...  Contact developer");
        }
        return true;
    }

    /**
     * Each bind stores the intent's device extra, replacing the previous one, and returns the same
     * binder.
     */
    @Override
    public IBinder onBind(final Intent intent) {
        device = intent.getParcelableExtra("device");
        return thisBinder;
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Disconnects and closes the shared handle directly on the main thread; each call sits in its
     * own try, so a null handle does nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            gatt.disconnect();
        } catch (Exception e) {

        }
        try {
            gatt.close();
        } catch (Exception e) {

        }
    }

    /**
     * Each wahooControl method builds one command with WahooProtocol, sends it through
     * writeWahooEquipmentControlCommand and returns wrapErrorResponse on the reply. That is true
     * for 0x01 and false for an unknown result or a null reply; it throws for 0x02 to 0x04 or a 1
     * s timeout.
     */
    public boolean wahooControlFinishWorkout() throws FailedToWriteException {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new FailedToWriteException("cannot execute on ui thread");
        }
        byte[] bytes = WahooProtocol.buildEqFinish();
        byte[] response = writeWahooEquipmentControlCommand(bytes);
        return wrapErrorResponse(response);
    }

    /**
     * Pause command; result decoded as for the finish command.
     */
    public boolean wahooControlPauseWorkout() throws FailedToWriteException {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new FailedToWriteException("cannot execute on ui thread");
        }
        byte[] bytes = WahooProtocol.buildEqPause();
        byte[] response = writeWahooEquipmentControlCommand(bytes);
        return wrapErrorResponse(response);
    }

    /**
     * Set-incline command built from the double by WahooProtocol.buildEqSetInclinePercent.
     */
    public boolean wahooControlSetIncline(double incline) throws FailedToWriteException {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new FailedToWriteException("cannot execute on ui thread");
        }
        byte[] bytes = WahooProtocol.buildEqSetInclinePercent(incline);
        byte[] response = writeWahooEquipmentControlCommand(bytes);
        return wrapErrorResponse(response);
    }

    /**
     * The level is sent through the set-resistance builder.
     */
    public boolean wahooControlSetLevel(int currentLevel) throws FailedToWriteException {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new FailedToWriteException("cannot execute on ui thread");
        }
        byte[] bytes = WahooProtocol.buildEqSetResistance(currentLevel);
        byte[] response = writeWahooEquipmentControlCommand(bytes);
        return wrapErrorResponse(response);
    }

    /**
     * Set-speed command; the binder calls it with no non-Wahoo fallback.
     */
    public boolean wahooControlSetSpeed(double speed) throws FailedToWriteException {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new FailedToWriteException("cannot execute on ui thread");
        }
        byte[] bytes = WahooProtocol.buildEqSetSpeed(speed);
        byte[] response = writeWahooEquipmentControlCommand(bytes);
        return wrapErrorResponse(response);
    }

    /**
     * Set-target-heart-rate command; the binder's THR write falls back to the non-Wahoo
     * characteristic when this throws.
     */
    public boolean wahooControlSetTargetHeartRate(int heartRate) throws FailedToWriteException {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new FailedToWriteException("cannot execute on ui thread");
        }
        byte[] bytes = WahooProtocol.buildEqSetTargetHr(heartRate);
        byte[] response = writeWahooEquipmentControlCommand(bytes);
        return wrapErrorResponse(response);
    }

    /**
     * Start command; result decoded as for the other control commands.
     */
    public boolean wahooControlStartWorkout() throws FailedToWriteException {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new FailedToWriteException("cannot execute on ui thread");
        }
        byte[] bytes = WahooProtocol.buildEqStart();
        byte[] response = writeWahooEquipmentControlCommand(bytes);
        return wrapErrorResponse(response);
    }

    /**
     * Unboxes the list into an array and queues a write with the characteristic's current write
     * type. Returns false for an empty list; otherwise it returns whether the stack accepted the
     * write, not how the write ended.
     */
    public boolean writeByteListToCharacter(ArrayList<Byte> listbytes, BluetoothGattCharacteristic characteristic) {
        if (listbytes == null || listbytes.size() == 0) {
            writeLog("list empty:writeByteListToCharacter");
            return false;
        }
        byte chunks[] = new byte[listbytes.size()];
        int i = 0;
        for (Byte each : listbytes) {
            chunks[i] = each;
            i++;
        }
        characteristic.setValue(chunks);
        writeLog("writing chunk:" + ByteArrayHelper.arrayToReadableString(chunks));
        return gatt.writeCharacteristic(characteristic);
    }

    /**
     * ack true selects WRITE_TYPE_DEFAULT, a write with response, and false selects
     * WRITE_TYPE_NO_RESPONSE. A null payload returns false before anything is set. The result says
     * whether the stack queued the write; completion comes later in onCharacteristicWrite.
     */
    public boolean writeCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] bodyBreakerByte, boolean ack) {
        writeLog("Write Op uuid" + characteristic.getUuid().toString() + ", data:" + ByteArrayHelper.arrayToReadableString(bodyBreakerByte) + ", withAck:" + ack);
        if (bodyBreakerByte == null) {
            return false;
        }
        final int charaProp = characteristic.getProperties();
        final int charaProp2 = characteristic.getPermissions();
        characteristic.setWriteType(ack ? BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT : BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        characteristic.setValue(bodyBreakerByte);
        return gatt.writeCharacteristic(characteristic);
    }

    /**
     * Locks this service, as the synchronized methods do, and writes the command without response
     * to the non-Wahoo command characteristic. Replies come back as command ACK notifications.
     */
    public boolean writeCommand(final byte[] command) throws FailedToWriteException {
        synchronized (this) {
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                throw new FailedToWriteException("Cannot call on UI Thread");
            }
            return writeCharacteristic(gatt, characteristicNonWahooWriteCommand, command, false);
        }
    }

    /**
     * Uploads a base64 preset over the user data point in three steps. Begin upload must be ACKed
     * under opcode 31 within 500 ms. The chunks then go out 200 ms apart without waiting for their
     * responses. Finish upload, carrying length and CRC, must be ACKed under 33 within 500 ms,
     * followed by a wait of up to 60 s for the 0x0C upload-complete event. 0x0B error events set
     * writingPresethasError, which is checked after the begin step and at the end.
     */
    public boolean writePresetToWahoo(String base64prestFormat, WahooProtocol.WahooPresetWriteEventCallback wahooPresetWriteEventCallback) throws FailedToWriteException, InvalidFormat {
        writingPresethasError = false;
        wahooEventCallback = wahooPresetWriteEventCallback;
        byte[] presetBytes;
        try {
            // The decoded bytes pass through a String and back to UTF-8; only an unsupported
            // charset falls back to the raw base64 text.
            String presetData = new String(Base64.decode(base64prestFormat, Base64.CRLF));
            writeLog("preset " + presetData);
            presetBytes = presetData.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            presetBytes = base64prestFormat.getBytes();
        }
        // The CRC covers exactly the bytes the chunks carry, and the finish packet sends it
        // together with their total length.
        short presetCRC = crc16_compute(presetBytes);
        BeginUploadCommandPacket.UploadItemTypes[] itemTypes = new BeginUploadCommandPacket.UploadItemTypes[1];
        itemTypes[0] = BeginUploadCommandPacket.UploadItemTypes.WORKOUT_PROGRAM;
        BaseCommandPacket beginUploadCommandPacket = new BeginUploadCommandPacket(itemTypes);
        CustomLatch customLatch = new CustomLatch();
        // 31 is 0x1F, the begin-upload opcode that the ACK echoes in byte 1.
        wahooWriteUserCommandMap.put((short) 31, customLatch);
        //            auto convert to bytes
        writeWahooUserDataCommand(beginUploadCommandPacket.toBytes());
        writeLog("wahooUpload writing begin upload");
        //await for wahoo to respond event
        try {
            if (!customLatch.await(500, TimeUnit.MILLISECONDS)) {
                writeLog("wahooupload failed to respond quickly");
                throw new FailedToWriteException("timedout. failed to write beginUpload.ask alex.doe@vendor.example to increase the latches");
            } else {
                // After the ACK the method pauses another second before checking the result.
                Thread.sleep(1_000);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        byte[] response = customLatch.value;
        // Result bytes 0x02 to 0x04 throw. Other results, including a null response after an
        // interrupt, return a boolean that is not used here.
        wrapErrorResponse(response);
        if (writingPresethasError) {
            writingPresethasError = false;
            throw new FailedToWriteException("Error writing preset");
        }
        // send Chunks to wahoo once done subStract packets in chunks
        int length = presetBytes.length;
        ArrayList<Byte> chunkBuffer = new ArrayList<>();
        // subStract splits the preset into numbered packets. Each packet is stored under its
        // sequence number for latch release and for a resend on an error response.
        UploadChuckCommandPacket[] uploadChuckCommandPackets = UploadChuckCommandPacket.subStract(presetBytes);

        for (int i = 0; i < uploadChuckCommandPackets.length; i++) {
            writeLog("wahooUpload chunk:" + i + ", completeData:" + ByteArrayHelper.arrayToReadableString(uploadChuckCommandPackets[i].getData()));
            CustomLatch chunkLatch = new CustomLatch();
            wahooPresetUploadChunkMap.put((short) uploadChuckCommandPackets[i].getSequenceNumber(), chunkLatch);
            wahooPresetUploadChunkPacketMap.put((short) uploadChuckCommandPackets[i].getSequenceNumber(), uploadChuckCommandPackets[i]);
            lastChunk = uploadChuckCommandPackets[i];
            attemptTime = 3;
            writeWahooUserDataCommand(uploadChuckCommandPackets[i].toBytes());
            try {
                // The 200 ms gap paces the writes. Chunk responses are handled as they arrive and
                // can trigger resends while later chunks go out. Example: 10 chunks take about 2 s
                // before the 1 s pause and the finish step.
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            chunkBuffer.clear();
        }
        //finish
        try {
            Thread.sleep(1_000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // The finish packet carries the item type, the total byte count and the CRC from
        // crc16_compute.
        BaseCommandPacket finishUploadCommandPacket = new FinishUploadCommandPacket(itemTypes, presetBytes.length, presetCRC);
        {
            CustomLatch finishLatch = new CustomLatch();
            // 33 is 0x21, the finish-upload opcode.
            wahooWriteUserCommandMap.put((short) 33, finishLatch);
            writeWahooUserDataCommand(finishUploadCommandPacket.toBytes());
            try {
                if (!finishLatch.await(500, TimeUnit.MILLISECONDS)) {
                    throw new FailedToWriteException("timed out at finish upload command. contact alex");
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            byte[] finishResponse = finishLatch.value;
            try {
                wrapErrorResponse(finishResponse); //failed to write finish check first
                CustomLatch finishLatch2 = new CustomLatch();
                // Key 12 matches event 0x0C, which the user data handler uses to release this
                // latch.
                wahooPresetEventLatchMap.put((short) 12, finishLatch2);
                try {
                    if (!finishLatch2.await(60 * 1000, TimeUnit.MILLISECONDS)) {
                        throw new FailedToWriteException("timed out at finish upload event. contact alex");
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } catch (FailedToWriteException e1) {
                // A finish failure still reports progress 1 before the exception reaches the
                // caller.
                if (wahooPresetWriteEventCallback != null) {
                    wahooPresetWriteEventCallback.progressEvent(1);
                }
                throw e1;
            }
        }
        if (writingPresethasError) {
            writingPresethasError = false;
            throw new FailedToWriteException("Error writing preset");
        } else {
            return true;
        }
    }

    /**
     * Clears the error flag, makes the given callback the target of later 0xFD events, and writes
     * the sensor packet without response. It returns once the write is queued.
     */
    public void writeSensorInputData(SensorInputCommandPacket sensorInputCommandPacket, WahooProtocol.WahooPresetWriteEventCallback wahooPresetWriteEventCallback) throws FailedToWriteException {
        writingPresethasError = false;
        wahooEventCallback = wahooPresetWriteEventCallback;
        byte[] sensorInputBytes = sensorInputCommandPacket.toByte();
        writeWahooSensorData(sensorInputBytes);
        writeLog("wahooUpload writing begin upload");
    }

    /**
     * Builds the update-user packet [0x01, unit flags, checksum low, checksum high, weight x10
     * low, weight x10 high, gender, age, UTF-8 user id] and writes it without response. The reply
     * comes later as event 0x0B to whichever wahooEventCallback is current, and this method
     * returns true once the write is queued.
     */
    public boolean writeWahooUserInfo(int age, int gender, String userId, double weightKG) throws FailedToWriteException {
        //unit settings flags
        byte unsettingsBytes = 0;
        // The flag byte is built with every bit true except bit 3.
        unsettingsBytes = ByteArrayHelper.bitValue(unsettingsBytes, true, 0);
        unsettingsBytes = ByteArrayHelper.bitValue(unsettingsBytes, true, 1);
        unsettingsBytes = ByteArrayHelper.bitValue(unsettingsBytes, true, 2);
        unsettingsBytes = ByteArrayHelper.bitValue(unsettingsBytes, false, 3);
        unsettingsBytes = ByteArrayHelper.bitValue(unsettingsBytes, true, 4);
        unsettingsBytes = ByteArrayHelper.bitValue(unsettingsBytes, true, 5);
        unsettingsBytes = ByteArrayHelper.bitValue(unsettingsBytes, true, 6);
        unsettingsBytes = ByteArrayHelper.bitValue(unsettingsBytes, true, 7);
        // Weight in tenths of a kilogram as a little-endian short: 72.5 kg gives 725, bytes D5 02.
        double weight_x10 = weightKG * 10;
        byte[] valuex10Weight_Bytes = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort((short) weight_x10).array();
        byte genderBytes = (byte) gender;
        byte ageBytes = (byte) age;
        byte[] userIdBytes;
        try {
            userIdBytes = userId.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            userIdBytes = userId.getBytes();
        }
        short checkSum = 0; // checksum starts with 0
        // Sums the weight, gender, age and id bytes as signed values into a short. D5 counts as
        // -43, so 72.5 kg, gender 1, age 30 and id "ab" give -43 + 2 + 1 + 30 + 97 + 98 = 185,
        // sent as B9 00.
        checkSum += valuex10Weight_Bytes[0];
        checkSum += valuex10Weight_Bytes[1];
        checkSum += genderBytes;
        checkSum += ageBytes;
        for (int i = 0; i < userIdBytes.length; i++) {
            checkSum += userIdBytes[i];
        }
        byte[] checkSumBytes = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(checkSum).array();
        byte[] finalDataBytes = new byte[8 + userIdBytes.length];
        finalDataBytes[0] = 1; //opcode update Equipment
        finalDataBytes[1] = unsettingsBytes;
        finalDataBytes[2] = checkSumBytes[0];
        finalDataBytes[3] = checkSumBytes[1];
        finalDataBytes[4] = valuex10Weight_Bytes[0];
        finalDataBytes[5] = valuex10Weight_Bytes[1];
        finalDataBytes[6] = genderBytes;
        finalDataBytes[7] = ageBytes;
        System.arraycopy(userIdBytes, 0, finalDataBytes, 8, userIdBytes.length);
        writeWahooUserDataCommand(finalDataBytes);
        return true;
    }

    /**
     * Client-facing API returned from onBind. Most methods forward to the service; the
     * synchronized ones lock the binder first, and the service's synchronized methods then lock
     * the service. The THR, incline and level writes try the Wahoo control command first and fall
     * back to the per-setting characteristic when it throws.
     */
    public class LfBinder extends Binder {
        public synchronized EquipmentState getLfopen2CurrentState() throws FailedToReadException {
            return LFopen2Service.this.getLfopen2CurrentState();
        }

        /**
         * Exposes getLfopen2EquipmentModel under the model id name.
         */
        public synchronized int getLfopen2ModelId() throws FailedToReadException {
            return LFopen2Service.this.getLfopen2EquipmentModel();
        }

        public int getWahooDeviceID() throws FailedToReadException, FailedToWriteException {
            return LFopen2Service.this.getWahooDeviceID();
        }

        public int getWahooEquipmentType() throws FailedToReadException {
            return LFopen2Service.this.getWahooEquipmentType();
        }

        public WahooFormatStream getWahooLastStream() throws FailedToReadException {
            return LFopen2Service.this.getWahooLastStream();
        }

        public String getWahooProgramName() throws FailedToReadException {
            return LFopen2Service.this.getWahooProgramName();
        }

        public int getWahooState() throws FailedToReadException {
            return LFopen2Service.this.getWahooState();
        }

        public String getWahooStateName() throws FailedToReadException {
            return LFopen2Service.this.getWahooStateName();
        }

        /**
         * Maps to lfopen2GetExerciserAge, the read without the compatibility check.
         */
        public Integer lfopen2GetAge() throws FailedToReadException {
            return LFopen2Service.this.lfopen2GetExerciserAge();
        }

        public int lfopen2GetConsoleUnit() throws FailedToReadException {
            return LFopen2Service.this.lfopen2GetConsoleUnit();
        }

        public Integer lfopen2GetGender() throws FailedToReadException {
            return LFopen2Service.this.lfopen2GetGender();
        }

        public double lfopen2GetMaxIncline() throws FailedToReadException {
            return LFopen2Service.this.lfopen2GetMaxIncline();
        }

        public int lfopen2GetMaxTime() throws FailedToReadException {
            return LFopen2Service.this.lfopen2GetMaxTime();
        }

        /**
         * Serial read through getBodySerial, which waits 1 s.
         */
        public synchronized String lfopen2GetSerial() throws FailedToReadException {
            return LFopen2Service.this.getBodySerial();
        }

        public Double lfopen2GetWeightKG() throws FailedToReadException {
            return LFopen2Service.this.lfopen2GetExerciserWeightKG();
        }

        public synchronized String lfopen2GetWorkoutDetails() throws FailedToReadException {
            return LFopen2Service.this.lfopen2GetWorkoutDetails();
        }

        public synchronized String lfopen2GetWorkoutSummary() throws FailedToReadException {
            return LFopen2Service.this.lfopen2GetWorkoutSummary();
        }

        public Integer lfopen2ReadAge() throws FailedToReadException {
            return LFopen2Service.this.lfopen2ReadAge();
        }

        public String lfopen2ReadDisplayName() throws FailedToReadException {
            return LFopen2Service.this.lfopen2ReadDisplayName();
        }

        public Integer lfopen2ReadGender() throws FailedToReadException {
            return LFopen2Service.this.lfopen2ReadGender();
        }

        public String lfopen2ReadLanguage() throws FailedToReadException {
            return LFopen2Service.this.lfopen2ReadLanguage();
        }

        public Double lfopen2ReadWeightKG() throws FailedToReadException {
            return LFopen2Service.this.lfopen2ReadWeight();
        }

        public synchronized boolean lfopen2WriteAge(int age) throws FailedToWriteException {
            return LFopen2Service.this.lfopen2WriteAge(age);
        }

        /**
         * Passes an empty id, so the packet's id length is 0 and the data starts at byte 4.
         */
        public synchronized boolean lfopen2WriteCharacteristicWriteStartPreset(String fastformat, WahooProtocol.WahooPresetWriteEventCallback wahooPresetWriteEventCallback) throws FailedToWriteException {
            return LFopen2Service.this.lfopen2WriteCharacteristicWriteStartPreset("", fastformat, wahooPresetWriteEventCallback);
        }

        public synchronized boolean lfopen2WriteConsoleMessage(String message) throws FailedToWriteException {
            return LFopen2Service.this.lfopen2WriteConsoleMessage(message);
        }

        /**
         * Tries the Wahoo target heart rate command first. Any exception, such as a missing
         * control characteristic or a timeout, falls back to the non-Wahoo THR write. A false
         * result from the Wahoo command is not an exception, so the method returns true without
         * the fallback.
         */
        public boolean lfopen2WriteConsoleTHR(int thr) throws FailedToWriteException {
            synchronized (this) {
                try {
                    LFopen2Service.this.wahooControlSetTargetHeartRate(thr);
                } catch (Exception e) {
                    e.printStackTrace();
                    return LFopen2Service.this.lfopen2WriteConsoleTHR(thr);
                }
            }
            return true;
        }

        public synchronized boolean lfopen2WriteDisplayName(String displayName) throws FailedToWriteException {
            return LFopen2Service.this.lfopen2WriteDisplayName(displayName);
        }

        public synchronized boolean lfopen2WriteGender(int gender) throws FailedToWriteException {
            return LFopen2Service.this.lfopen2WriteGender(gender);
        }

        public boolean lfopen2WriteHistoryDetail(int key, String uidString, String fastformatDetail) throws FailedToWriteException {
            return LFopen2Service.this.lfopen2WritecharacteristicHistoryDetail(key, uidString, fastformatDetail);
        }

        public boolean lfopen2WriteHistorySummary(int key, String fastformatDetail) throws FailedToWriteException {
            return LFopen2Service.this.lfopen2WritecharacteristicHistorySummary(key, fastformatDetail);
        }

        /**
         * Same fallback pattern as the THR write: Wahoo incline command first, then the non-Wahoo
         * incline characteristic when it throws.
         */
        public boolean lfopen2WriteIncline(double incline) throws FailedToWriteException {
            synchronized (this) {
                try {
                    LFopen2Service.this.wahooControlSetIncline(incline);
                } catch (Exception e) {
                    e.printStackTrace();
                    return LFopen2Service.this.lfopen2WriteIncline(incline);
                }
            }
            return true;
        }

        /**
         * Same fallback pattern: Wahoo resistance command first, then the non-Wahoo level
         * characteristic when it throws.
         */
        public boolean lfopen2WriteLevel(int level) throws FailedToWriteException {
            synchronized (this) {
                try {
                    LFopen2Service.this.wahooControlSetLevel(level);
                } catch (Exception e) {
                    e.printStackTrace();
                    return LFopen2Service.this.lfopen2WriteLevel(level);
                }
            }
            return true;
        }

        /**
         * Replayable result detail maps to the signed, unlatched result detail write.
         */
        public synchronized boolean lfopen2WriteReplayableResultDetail(int headerID, String workoutData) throws FailedToWriteException {
            return LFopen2Service.this.lfopen2WritecharacteristicWriteResultDetail(headerID, workoutData);
        }

        /**
         * Replayable result summary maps to the result summary write, which waits 3 s for the
         * first write callback.
         */
        public synchronized boolean lfopen2WriteReplayableResultSummary(int headerID, String workoutData) throws FailedToWriteException {
            return LFopen2Service.this.lfopen2WritecharacteristicWriteResultSummary(headerID, workoutData);
        }

        /**
         * Speed has only the Wahoo command; its result is returned without a fallback.
         */
        public synchronized boolean lfopen2WriteSpeed(double speed) throws FailedToWriteException {
            return LFopen2Service.this.wahooControlSetSpeed(speed);
        }

        public synchronized boolean lfopen2WriteWatts(int watts) throws FailedToWriteException {
            return LFopen2Service.this.lfopen2WriteWatts(watts);
        }

        public synchronized boolean lfopen2WriteWeight_x100(int weight_x100) throws FailedToWriteException {
            return LFopen2Service.this.lfopen2WriteWeight_x100(weight_x100);
        }

        public synchronized boolean lfopen2WritecharacteristicExerciserWriteLanguage(String language) throws FailedToWriteException {
            return LFopen2Service.this.lfopen2WritecharacteristicExerciserWriteLanguage(language);
        }

        public synchronized boolean lfopen2WritecharacteristicExerciserWriteOauth(String uid) throws FailedToWriteException {
            return LFopen2Service.this.lfopen2WritecharacteristicExerciserWriteOauth(uid);
        }

        public synchronized boolean lfopen2WritecharacteristicExerciserWriteUnit(int unit) throws FailedToWriteException {
            return LFopen2Service.this.lfopen2WritecharacteristicExerciserWriteUnit(unit);
        }

        public synchronized boolean lfopen2WritecharacteristicWriteAddPreset(String uidString, int presetKey, String fastformatPreset) throws FailedToWriteException {
            return LFopen2Service.this.lfopen2WritecharacteristicWriteAddPreset(uidString, presetKey, fastformatPreset);
        }

        /**
         * Stores the listener and the shared observer set, then opens the GATT connection with
         * autoConnect false; gattCallback carries on from there. device must already have been set
         * by onBind, and the new handle replaces the static one.
         */
        public void startConnectingToBle(Lfopen2BleConnectionState bleState, ConcurrentSkipListSet<EquipmentObserver> observersAbstractSet) {
            LFopen2Service.this.bleConnectionState = bleState;
            LFopen2Service.this.observers = observersAbstractSet;
            LFopen2Service.gatt = device.connectGatt(LFopen2Service.this, false, gattCallback);
            //init gatt
            writeLog("init gatt connection" + gatt);
        }

        /**
         * Closes the handle on the main thread and asks the service to stop.
         */
        public void stop() {
            LFopen2Service.this.cleanUpAndStop();
        }

        public synchronized boolean writeCommand(byte[] comman) throws FailedToWriteException {
            return LFopen2Service.this.writeCommand(comman);
        }

        /**
         * Blocks through the full upload sequence, up to the 60 s completion wait, so it must be
         * called off the main thread.
         */
        public boolean writePresetToWahoo(String presetBase64Format, WahooProtocol.WahooPresetWriteEventCallback wahooPresetWriteEventCallback) throws FailedToWriteException, InvalidFormat {
            return LFopen2Service.this.writePresetToWahoo(presetBase64Format, wahooPresetWriteEventCallback);
        }

        /**
         * Returns once the sensor packet is queued; any 0xFD reply goes to the given callback.
         */
        public void writeSensorDatatoWahoo(SensorInputCommandPacket sensorInputCommandPacket, WahooProtocol.WahooPresetWriteEventCallback wahooPresetWriteEventCallback) throws FailedToWriteException {
            LFopen2Service.this.writeSensorInputData(sensorInputCommandPacket, wahooPresetWriteEventCallback);
        }
    }
}
