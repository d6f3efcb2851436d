/*
 * Reads and writes 16-bit, 32-bit, three-byte and one-byte-per-char string fields inside a
 * caller-owned byte array at a given offset, with the byte order chosen on each call. Writes
 * serialize the value into a temporary buffer in the requested order and then copy the needed
 * bytes across.
 */
package com.quanenix.regbin.cmdline.utility;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class BytesArrayUtils {
    private static final int SHORT_SIZE = Short.SIZE / 8;
    private static final int INT_SIZE = Integer.SIZE / 8;

    public static short getShort(byte[] buffer, int offset, ByteOrder order) throws IndexOutOfBoundsException {
        // wrap sets the position to offset, so getShort reads buffer[offset] and buffer[offset+1];
        // little-endian bytes 34 12 give 0x1234. An offset with fewer than two bytes after it
        // throws IndexOutOfBoundsException.
        ByteBuffer bb = ByteBuffer.wrap(buffer, offset, SHORT_SIZE);
        bb.order(order);
        return bb.getShort();
    }

    public static int getInt(byte[] buffer, int offset, ByteOrder order) throws IndexOutOfBoundsException {
        ByteBuffer bb = ByteBuffer.wrap(buffer, offset, INT_SIZE);
        bb.order(order);
        return bb.getInt();
    }

    public static int getIntFor3bits(byte[] buffer, int offset, ByteOrder order) throws IndexOutOfBoundsException {
        ByteBuffer bb = ByteBuffer.wrap(buffer, offset, 3);
        bb.order(order);

        // relative reads start at offset
        return ((bb.get() & 0xff) << 24) | ((bb.get() & 0xff) << 16) | ((bb.get() & 0xff) << 8) | 0x00;
    }

    public static void setShort(byte[] buffer, int offset, short value, ByteOrder order) {
        ByteBuffer bb = ByteBuffer.allocate(SHORT_SIZE);
        bb.order(order);

        bb.putShort(value);
        byte[] valueBuffer = bb.array();

        // Copies straight into the caller's array; if offset+1 is past its end, the first byte is
        // written before the exception.
        for (int i = 0; i < SHORT_SIZE; i++) {
            buffer[offset + i] = valueBuffer[i];
        }
    }

    public static void setInt(byte[] buffer, int offset, int value, ByteOrder order) throws IndexOutOfBoundsException {
        ByteBuffer bb = ByteBuffer.allocate(INT_SIZE);
        bb.order(order);

        bb.putInt(value);
        byte[] valueBuffer = bb.array();

        for (int i = 0; i < INT_SIZE; i++) {
            buffer[offset + i] = valueBuffer[i];
        }
    }

    public static void setIntFor3bytes(byte[] buffer, int offset, int value, ByteOrder order, boolean isHighBytes) throws IndexOutOfBoundsException {
        ByteBuffer bb = ByteBuffer.allocate(INT_SIZE);
        bb.order(order);

        bb.putInt(value);
        byte[] valueBuffer = bb.array();

        // Only three bytes are written: big-endian 0x12345678 stores 12 34 56 when isHighBytes is
        // true and 34 56 78 when it is false.
        for (int i = 0; i < INT_SIZE; i++) {
            if (true == isHighBytes) {
                // Address is 0x?_ _ _ _ _ _, drop i=3
                if ((i + 1) < INT_SIZE) {
                    buffer[offset + i] = valueBuffer[i];
                }
            } else {
                // Address is 0x00_ ? _ _ _ _, drop i=0
                if ((i + 1) < INT_SIZE) {
                    buffer[offset + i] = valueBuffer[i + 1];
                }
            }
        }
    }

    public static int getIntFor3bytes(byte[] buffer, int offset, ByteOrder order, boolean isHighBytes) throws IndexOutOfBoundsException {
        int addr3_value = 0;
        int b1, b2, b3;

        // Bytes sign-extend when widened to int, so each shifted value is masked to its own byte.
        // With big-endian bytes 12 34 56, the result is 0x12345600 when isHighBytes is true and
        // 0x00123456 when it is false.
        b1 = buffer[offset];
        b2 = buffer[offset + 1];
        b3 = buffer[offset + 2];

        if (ByteOrder.BIG_ENDIAN == order) {
            if (isHighBytes) {
                // b1 is high byte, b3 is low byte, lowest byte is zero
                addr3_value = ((b1 << 24) & 0xff000000) | ((b2 << 16) & 0x00ff0000) | ((b3 << 8) & 0x0000ff00);
            } else {
                // b1 is high byte, b3 is low byte, highest byte is zero
                addr3_value = ((b1 << 16) & 0x00ff0000) | ((b2 << 8) & 0x0000ff00) | (b3 & 0x000000ff);
            }
        } else {
            if (isHighBytes) {
                // b3 is high byte, b1 is low byte, lowest byte is zero
                addr3_value = ((b3 << 24) & 0xff000000) | ((b2 << 16) & 0x00ff0000) | ((b1 << 8) & 0x0000ff00);
            } else {
                // b3 is high byte, b1 is low byte, highest byte is zero
                addr3_value = ((b3 << 16) & 0x00ff0000) | ((b2 << 8) & 0x0000ff00) | (b1 & 0x000000ff);
            }
        }

        return addr3_value;
    }

    public static int get3HightBytesFromInt(int i) {
        // Clears the low byte: 0x12345678 gives 0x12345600, while get1LowBytesFromInt keeps only
        // that byte, giving 0x78.
        return (i & 0xffffff00);
    }

    public static int get1LowBytesFromInt(int i) {
        return (i & 0x000000ff);
    }

    public static String getString(byte[] buffer, int offset, int length) throws IndexOutOfBoundsException {
        char[] str = new char[length];
        for (int i = 0; i < length; i++) {
            str[i] = (char) buffer[offset + i];
        }
        return new String(str);
    }

    public static void setString(byte[] buffer, int offset, int length, String value) throws IndexOutOfBoundsException {
        char[] buf = value.toCharArray();
        // Writes at most length bytes, keeping the low 8 bits of each char; a shorter value leaves
        // the rest of the field unchanged.
        final int writeLen = Math.min(length, buf.length);
        for (int i = 0; i < writeLen; i++) {
            buffer[offset + i] = (byte) buf[i];
        }
    }

    public static boolean isAllSame(byte check, byte[] buffer, int offset, int length)
            throws IndexOutOfBoundsException {
        // A zero length returns true without reading the array.
        for (int i = 0; i < length; i++) {
            if (buffer[offset + i] != check) {
                return false;
            }
        }

        return true;
    }

}
