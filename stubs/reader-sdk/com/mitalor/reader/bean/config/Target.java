// Stand-in for the UHF reader SDK that runs on the handheld (not served by any package registry): only what write_uhf calls.
package com.mitalor.reader.bean.config;

/**
 * Gen2 inventory targets: flag A (0) or B (1).
 */
public enum Target {
    A, B;

    public static Target valueOf(byte value) {
        return values()[value & 0x01];
    }
}
