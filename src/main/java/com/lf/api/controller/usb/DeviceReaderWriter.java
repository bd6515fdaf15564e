/*
 * Frames commands to and from the device over a BaseIOAdapter. Incoming bytes collect in
 * fullPktBuf: bytes 1–2 give a big-endian payload length and byte 3 the protocol id. Once length
 * plus four bytes have arrived, the frame is checked for start byte 0xF1 and its payload is
 * widened to unsigned ints for a ProtocolCommand. Partial frames and unread USB bytes persist in
 * fields between calls. Outgoing commands are split by ProtocolCommand.buildCommand at the current
 * maximum packet size, and each piece gets an appended checksum before it is written.
 */
package com.lf.api.controller.usb;

import com.lf.api.consoleio.BaseIOAdapter;
import com.lf.api.exceptions.InvalidStartByteException;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

public class DeviceReaderWriter {

    private static final char COMMENT_CHAR = '#';
    /**
     * Stays 10240 until setMaxPacketSize; fullPktBuf is resized to match at the start of a later
     * read. On USB that is when a new chunk is read and no pending frame is longer than the new
     * size; bytes of a partly received frame are kept.
     */
    private int mMaxPacketSize = 1024 * 10;
    /**
     * USB path only: holds the last chunk read; bufferNdx is the next unread byte, and bufferLen 0
     * means the next call reads a new chunk.
     */
    private byte[] readBuffer = new byte[32 * 1024];
    private byte[] fullPktBuf = new byte[1024 * 10];
    private int bufferNdx = 0;
    private int bufferLen = 0;
    /**
     * fullPktNdx counts the bytes of the current frame so far. fullPktLen stays 0 until the third
     * byte sets it, and both return to 0 after every frame or rejected length.
     */
    private int fullPktNdx = 0;
    private int fullPktLen = 0;
    BaseIOAdapter adapter;

    public DeviceReaderWriter(BaseIOAdapter BaseIOAdapter) {
        this.adapter = BaseIOAdapter;
    }

    /**
     * Two hex digits per byte: "0AFF" gives {0x0A, (byte) 0xFF}. An odd-length string throws
     * StringIndexOutOfBoundsException on the last pair.
     */
    public static byte[] hexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }

    public byte[] CalculateChecksum(byte[] b) {
        //Find 8 bit checksum
        try {
            byte[] output = new byte[b.length + 1];
            int checksum = 0;
            // Sums every byte after the start byte as signed values, then negates and keeps 8
            // bits, so those bytes plus the checksum add to 0 mod 256. For {F1, 00, 02, 11, 05}
            // the sum is 24, and 232 (0xE8) is appended.
            for (int i = 1; i < b.length; i++) {
                checksum += b[i];
            }
            checksum = -checksum & 0xFF;
            int i = 0;
            while (i < b.length) {
                output[i] = b[i];
                i++;
            }
            output[b.length] = (byte) checksum;
            return output;
        } catch (Exception e) {
            e.printStackTrace();
            return b;
        }
    }

    public void closeStreams() {
        LogWriter.getInstance(null).cleanLog("close stream deviceReaderWrtier");
        adapter.stopAll();
    }

    /**
     * Returns one decoded frame or null. Bluetooth reads single bytes until a frame completes. USB
     * consumes at most one buffered chunk per call and returns null if the chunk ends mid-frame,
     * keeping the partial frame for the next call.
     */
    public ProtocolCommand readNextCommand(boolean isBl) throws EOFException, InvalidStartByteException, IOException, NullPointerException {
        ProtocolCommand m_response = null;

        if (isBl) {
            try {

                // Here the buffer is replaced with a fresh array rather than copied.
                if (this.fullPktBuf.length != mMaxPacketSize) {
                    this.fullPktBuf = new byte[mMaxPacketSize];
                    LogWriter.getInstance(null).addToLog("mMaxPacketSize = " + mMaxPacketSize);
                }
                int reading = 0;
                while ((reading = adapter.getInputStream().read()) != -1) {
                    this.fullPktBuf[this.fullPktNdx++] = (byte) reading;
                    if (this.fullPktNdx == 3) //Packet Length
                    {
                        ByteBuffer bb = ByteBuffer.allocate(2);
                        bb.put(this.fullPktBuf[1]);
                        bb.put(this.fullPktBuf[2]);
                        // getShort is signed and big-endian. Bytes 00 05 give 9, four header bytes
                        // plus five payload bytes; FF FF gives -1 + 4 = 3 and is rejected as too
                        // short.
                        this.fullPktLen = (bb.getShort(0) + 4);
                        if (this.fullPktLen < 4) {
                            this.fullPktNdx = 0;
                            this.fullPktLen = 0;
                            throw new RuntimeException("Invalid packet length.");
                        }
                        if (this.fullPktLen > mMaxPacketSize) {
                            this.fullPktNdx = 0;
                            this.fullPktLen = 0;
                            throw new RuntimeException("Packet too long, I can't handle this!");
                        }
                        // continue skips the completion check on the third byte itself; a
                        // zero-length payload completes on the fourth byte.
                        continue;
                    }
                    if ((this.fullPktNdx) == this.fullPktLen) {
                        // The start byte is checked only once the whole frame has arrived, so a
                        // bad frame's bytes are consumed before it is rejected.
                        if (this.fullPktBuf[0] != (byte) (0xF1 - 256)) {
                            byte b = this.fullPktBuf[0];
                            LogWriter.getInstance(null).addToLog("fullPktBuf[0] != (byte) (0xF1 - 256)" + " fullPktBuf[0] = " + this.fullPktBuf[0]);
                            this.fullPktNdx = 0;
                            this.fullPktLen = 0;
                            throw new InvalidStartByteException();
                        }

                        byte b = this.fullPktBuf[3];

                        byte[] payload = new byte[this.fullPktLen - 4];
                        System.arraycopy(this.fullPktBuf, 4, payload, 0, payload.length);
                        /*
                         *below, convert bytes to unsigned bytes
                         */
                        int[] command1 = new int[payload.length];
                        byte[] command = payload;
                        int i = 0;
                        while (i < command.length) {
                            // Widens each signed byte to 0–255, so -15 becomes 241.
                            int temp = command[i];
                            if (temp < 0) {
                                temp += 256;
                                command1[i] = temp;
                            } else {
                                command1[i] = temp;
                            }
                            i++;
                        }
                        m_response = new ProtocolCommand(b, command1);
                        this.fullPktNdx = 0;
                        this.fullPktLen = 0;
                        return m_response;
                    }
                }
                LogWriter.getInstance(null).addToLog("eof from deviceReaderwriter.1");
                // End of stream is passed up as EOFException; other IOExceptions on this path
                // return null instead.
                throw new EOFException();

            } catch (EOFException e) {
                LogWriter.getInstance(null).addToLog("Error reading input stream.");
                LogWriter.getInstance(null).addToLog("eof from deviceReaderwriter.2");
                throw e;
            } catch (IOException e) {
                LogWriter.getInstance(null).addToLog("Error reading input stream.");
                e.printStackTrace();
                return m_response;
            } catch (Exception e) {
                // The length RuntimeExceptions land here, so the call returns null with the frame
                // state already reset.
                e.printStackTrace();
            }
        } else {
            try {

                if (this.bufferLen == 0) {
                    if (this.fullPktBuf.length != mMaxPacketSize && this.fullPktLen <= mMaxPacketSize) {
                        this.fullPktBuf = Arrays.copyOf(this.fullPktBuf, mMaxPacketSize);
                    }

                    // A read of 0 bytes leaves bufferLen 0, skips the loop and returns null; the
                    // next call reads again.
                    this.bufferLen = adapter.getInputStream().read(this.readBuffer);
                    this.bufferNdx = 0;
                    if (this.bufferLen == -1) {
                        throw new EOFException();
                    }
                }

                if (this.bufferLen > 0) {
                    while (this.bufferNdx < this.bufferLen) {

                        this.fullPktBuf[this.fullPktNdx++] = this.readBuffer[this.bufferNdx++];
                        if (this.bufferNdx == this.bufferLen) {
                            /*
                             * Clear the buffer if we are already at the end of it.
                             */
                            this.bufferLen = 0;
                            this.bufferNdx = 0;
                        }
                        if (this.fullPktNdx == 3) //Packet Length
                        {
                            ByteBuffer bb = ByteBuffer.allocate(2);
                            bb.put(this.fullPktBuf[1]);
                            bb.put(this.fullPktBuf[2]);
                            this.fullPktLen = (bb.getShort(0) + 4);
                            if (this.fullPktLen < 4) {
                                this.fullPktNdx = 0;
                                this.fullPktLen = 0;
                                throw new RuntimeException("Invalid packet length.");
                            }
                            if (this.fullPktLen > mMaxPacketSize) {
                                this.fullPktNdx = 0;
                                this.fullPktLen = 0;
                                throw new RuntimeException("Packet too long, I can't handle this!");
                            }
                            continue;
                        }
                        if ((this.fullPktNdx) == this.fullPktLen) {
                            if (this.fullPktBuf[0] != (byte) (0xF1 - 256)) {
                                this.fullPktNdx = 0;
                                this.fullPktLen = 0;
                                throw new InvalidStartByteException();
                            }

                            byte b = this.fullPktBuf[3];

                            byte[] payload = new byte[this.fullPktLen - 4];
                            System.arraycopy(this.fullPktBuf, 4, payload, 0, payload.length);
                            /*
                             *below, convert bytes to unsigned bytes
                             */
                            int[] command1 = new int[payload.length];
                            byte[] command = payload;
                            int i = 0;
                            while (i < command.length) {
                                int temp = command[i];
                                if (temp < 0) {
                                    temp += 256;
                                    command1[i] = temp;
                                } else {
                                    command1[i] = temp;
                                }
                                i++;
                            }
                            m_response = new ProtocolCommand(b, command1);
                            this.fullPktNdx = 0;
                            this.fullPktLen = 0;

                            // Bytes after this frame stay in readBuffer at bufferNdx, so a chunk
                            // holding two frames yields them on consecutive calls without a new
                            // read.
                            return m_response;
                        }
                    }
                }
            } catch (EOFException e) {
                e.getMessage();
                LogWriter.getInstance(null).addToLog("Error reading input stream.");
                // Unlike the Bluetooth path, both EOF and other I/O errors propagate here, and
                // DeviceDriver stops reading on either.
                throw e;
            } catch (IOException e) {
                e.getMessage();
                LogWriter.getInstance(null).addToLog("Error reading input stream.");
                e.printStackTrace();
                throw e;
            } catch (Exception e) {
                // Bad-length RuntimeExceptions end here and the call returns null.
                e.printStackTrace();
                e.getMessage();
            }
        }
        return m_response;
    }

    public void setMaxPacketSize(int size) {

        // A size below 4 cannot hold the four header bytes; a negative short from the size
        // handshake lands here too.
        if (size < 4) {
            LogWriter.getInstance(null).addToLog("Ignoring invalid max packet size: " + size);
            return;
        }
        this.mMaxPacketSize = size;
    }

    //Send lots of stuff from highest level to byte buffer using build commands.
    public void writeCommand(ProtocolCommand command)
            throws IOException {
        // Each piece gets its own checksum and is written separately. A failed write is logged
        // and rethrown, so the remaining pieces are not sent.
        ArrayList<byte[]> bytesToSend = ProtocolCommand.buildCommand(command, this.mMaxPacketSize);

        // Pieces are sized from the current mMaxPacketSize, so commands written before
        // setMaxPacketSize, such as the size request itself, use 10240.
        for (byte[] someData : bytesToSend) {
            someData = CalculateChecksum(someData);
            try {
                adapter.write(someData);
            } catch (IOException e) {
                LogWriter.getInstance(null).addToLog("Error writing to FileOutputStream");
                System.out.println("Error writing to FileOutputStream");
                throw e;
            }
            LogWriter.getInstance(null).addToLog("Command written.");
        }

    }

}
