/*
 * Maps a single byte to one of four fast-TID modes and back. getValue gives a mode's byte, and
 * valueOf(byte) turns a byte back into a mode.
 */
package com.mitalor.reader.bean.config;

public enum FastTidType {
    DISABLE((byte)0x00),
    FOCUS_TAG((byte)0x8C),
    FAST_TAG((byte)0x8D),
    JOHAR_TAG((byte)0x90);

    private final byte value;

    private FastTidType(byte value){
        this.value = value;
    }

    public byte getValue(){
        return value;
    }

    /**
     * Any byte other than 0x8C, 0x8D or 0x90, including 0x00, yields DISABLE instead of throwing.
     * So valueOf(getValue()) gives back the same constant for every mode.
     */
    public static FastTidType valueOf(byte value){
        switch (value){
            case (byte)0x8C: return FOCUS_TAG;
            case (byte)0x8D: return FAST_TAG;
            case (byte)0x90: return JOHAR_TAG;
            default: return DISABLE;
        }
    }
}
