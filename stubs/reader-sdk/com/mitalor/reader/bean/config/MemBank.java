// Stand-in for the UHF reader SDK that runs on the handheld (not served by any package registry): only what write_uhf calls.
package com.mitalor.reader.bean.config;

/**
 * The four memory banks of a Gen2 tag, with the bank number sent to the module.
 */
public enum MemBank {
    RESERVED((byte) 0), EPC((byte) 1), TID((byte) 2), USER((byte) 3);

    private final byte value;

    MemBank(byte value) {
        this.value = value;
    }

    public byte getValue() {
        return value;
    }
}
