// Stand-in for the UHF RFID module of the handheld, a device that can't be had here: it keeps the
// tags in range in memory, with their banks, and answers the reader SDK stand-in.
// Settings (system properties, read when the port is opened or the power switched):
//   uhf.tags  the tags in range, comma-separated, each "EPC" or "EPC:ACCESSPASSWORD" in hex
//   uhf.power "fail" makes power-on fail
package com.mitalor.connect.port;

import com.mitalor.reader.bean.config.MemBank;
import com.mitalor.reader.util.ArrayUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UhfModule {
    public static final String TAGS = "uhf.tags";
    public static final String POWER = "uhf.power";

    /* this stand-in's error codes */
    public static final byte ERROR_POWER_OFF = 0x01;
    public static final byte ERROR_NO_TAG_MATCHED = 0x02;
    public static final byte ERROR_ACCESS_PASSWORD = 0x03;
    public static final byte ERROR_MEMORY_OVERRUN = 0x04;

    private static final UhfModule MODULE = new UhfModule();

    private final List<Tag> tags = new ArrayList<>();
    private Tag matched;
    private boolean powered;
    private String port;

    /**
     * The module on the opened port, its tags in range read anew from uhf.tags.
     */
    public static UhfModule attach(String port) {
        // the same lock as the module's commands, so a running inventory never sees half a list
        synchronized (MODULE) {
            MODULE.port = port;
            MODULE.tags.clear();
            MODULE.matched = null;
            for (String entry : System.getProperty(TAGS, "").split(",")) {
                if (!entry.trim().isEmpty()) {
                    String[] parts = entry.trim().split(":");
                    MODULE.tags.add(new Tag(parts[0], parts.length > 1 ? parts[1] : "00000000"));
                }
            }
        }
        return MODULE;
    }

    public static UhfModule get() {
        return MODULE;
    }

    /**
     * Switches the power; power-on fails when uhf.power is "fail". Says whether it worked.
     */
    public synchronized boolean setPower(boolean on) {
        if (on && "fail".equals(System.getProperty(POWER))) {
            powered = false;
            return false;
        }
        powered = on;
        return true;
    }

    /**
     * One inventory round: the EPC of each tag in range.
     */
    public synchronized List<byte[]> inventory() throws Error {
        checkReady();
        List<byte[]> epcs = new ArrayList<>();
        for (Tag tag : tags) {
            epcs.add(tag.epc());
        }
        return epcs;
    }

    /**
     * Selects the tag whose EPC equals the mask for the accesses that follow.
     */
    public synchronized void match(byte[] mask) throws Error {
        checkReady();
        matched = null;
        for (Tag tag : tags) {
            if (Arrays.equals(tag.epc(), mask)) {
                matched = tag;
                return;
            }
        }
        throw new Error(ERROR_NO_TAG_MATCHED);
    }

    /**
     * Writes the data into the matched tag's bank from the word address on.
     */
    public synchronized void write(byte[] password, MemBank bank, int wordAddress, byte[] data) throws Error {
        checkReady();
        if (matched == null) {
            throw new Error(ERROR_NO_TAG_MATCHED);
        }
        if (!Arrays.equals(password, Arrays.copyOfRange(matched.banks[0], 4, 8))) {
            throw new Error(ERROR_ACCESS_PASSWORD);
        }
        byte[] memory = matched.banks[bank.getValue()];
        if (wordAddress * 2 + data.length > memory.length) {
            throw new Error(ERROR_MEMORY_OVERRUN);
        }
        System.arraycopy(data, 0, memory, wordAddress * 2, data.length);
    }

    private void checkReady() throws Error {
        if (!powered || port == null) {
            throw new Error(ERROR_POWER_OFF);
        }
    }

    /**
     * A Gen2 tag: reserved bank (kill and access passwords), EPC bank (CRC, PC, EPC), TID, user.
     */
    private static class Tag {
        final byte[][] banks = new byte[4][];

        Tag(String epc, String accessPassword) {
            byte[] epcBytes = ArrayUtils.hexStringToBytes(epc);
            banks[0] = new byte[8];
            System.arraycopy(ArrayUtils.hexStringToBytes(accessPassword), 0, banks[0], 4, 4);
            banks[1] = new byte[4 + epcBytes.length];
            // PC word: the EPC length in words in its top five bits
            banks[1][2] = (byte) ((epcBytes.length / 2) << 3);
            System.arraycopy(epcBytes, 0, banks[1], 4, epcBytes.length);
            banks[2] = new byte[0];
            banks[3] = new byte[0];
        }

        byte[] epc() {
            int words = (banks[1][2] & 0xFF) >> 3;
            return Arrays.copyOfRange(banks[1], 4, Math.min(4 + words * 2, banks[1].length));
        }
    }

    /**
     * A refused command, with this module's error code.
     */
    public static class Error extends Exception {
        private final byte code;

        Error(byte code) {
            super("UHF module error " + code);
            this.code = code;
        }

        public byte getCode() {
            return code;
        }
    }
}
