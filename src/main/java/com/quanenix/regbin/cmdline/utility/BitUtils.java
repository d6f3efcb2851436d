/*
 * Static helpers that parse numeric strings into 32-bit ints, find the lowest and highest set bit
 * of a word, build a contiguous bit mask between two positions, and allocate zero-filled byte
 * arrays.
 */
package com.quanenix.regbin.cmdline.utility;

public class BitUtils {
    private static final int HEX = 16;

    public static final int parseLongToInt32(String str, boolean isHex) {
        if (isHex) {
            str = remove0xHexStr(str);

            // Parsing as a long and keeping the low 32 bits lets unsigned values fit: "FFFFFFFF"
            // gives -1, and so does decimal "4294967295". Only a lowercase 0x prefix is stripped.
            Long l = Long.parseLong(str, HEX);
            return l.intValue();
        } else {
            Long l = Long.parseLong(str);
            return l.intValue();
        }
    }

    public static String remove0xHexStr(String sHex) {
        String sRet = sHex;
        if (sHex.startsWith("0x")) {
            sRet = sHex.substring(sHex.indexOf("0x") + "0x".length());
        }
        return sRet;
    }

    public static final int getStartBit(int fullBits) {
        // lowest set bit, -1 if none
        int startBit = 0;
        int compare = fullBits;
        // The unsigned shift pulls in zeros, so negative input still ends the loop; 12 (binary
        // 1100) returns 2.
        while (compare != 0) {
            if ((compare & 0x1) == 1) {
                return startBit;
            }
            compare = compare >>> 1;

            startBit++;
        }

        return -1;
    }

    public static final int getEndBit(int fullBits) {
        // highest set bit, -1 if none
        int endBit = 31;
        int compare = fullBits;
        // Each pass checks bit 31 after shifting left; 12 returns 31 - 28 = 3.
        while (compare != 0) {
            if ((compare & 0x80000000) == 0x80000000) {
                return endBit;
            }
            compare = compare << 1;

            endBit--;
        }

        return -1;
    }

    public static final int getMask(int startBit, int endBit) {
        int valueLeft = 0xffffffff << startBit;
        // Both positions are inclusive, in 0..31. For startBit 2 and endBit 3: 0xFFFFFFFC &
        // 0x0000000F = 0xC.
        int valueRight = 0xffffffff >>> (31 - endBit);
        return valueLeft & valueRight;
    }

	public static byte[] genBytesWithZero(int length) {
		   byte[] dst = new byte[length];

		   for(int i=0; i<length; i++) {
		       dst[i] = 0;
		   }

	       return dst;
	}


}
