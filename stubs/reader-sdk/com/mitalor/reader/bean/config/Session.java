// Stand-in for the UHF reader SDK that runs on the handheld (not served by any package registry): only what write_uhf calls.
package com.mitalor.reader.bean.config;

/**
 * Gen2 inventory sessions S0 to S3.
 */
public enum Session {
    S0, S1, S2, S3;

    /**
     * The session numbered by the low two bits of the byte.
     */
    public static Session valueOf(byte value) {
        return values()[value & 0x03];
    }
}
