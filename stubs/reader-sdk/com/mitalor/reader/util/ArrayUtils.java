// Stand-in for the UHF reader SDK that runs on the handheld (not served by any package registry): only what write_uhf calls.
package com.mitalor.reader.util;

/**
 * Hex text and bytes.
 */
public class ArrayUtils {

    /**
     * Bytes from hex text; spaces are skipped, and an odd last digit is the high half of a byte.
     */
    public static byte[] hexStringToBytes(String hex) {
        String digits = hex.replace(" ", "");
        byte[] bytes = new byte[(digits.length() + 1) / 2];
        for (int i = 0; i < digits.length(); i++) {
            int nibble = Character.digit(digits.charAt(i), 16);
            if (nibble < 0) {
                throw new IllegalArgumentException("not hex: " + hex);
            }
            bytes[i / 2] |= (byte) (i % 2 == 0 ? nibble << 4 : nibble);
        }
        return bytes;
    }

    /**
     * Upper-case hex of each byte, separated by spaces.
     */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(text.length() == 0 ? "" : " ").append(String.format("%02X", b & 0xFF));
        }
        return text.toString();
    }
}
