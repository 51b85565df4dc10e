/*
 * Holds command codes as byte constants, grouped into auto, config, 6C and temperature-label sets,
 * with no methods or state. Java's byte is signed, so any code above 0x7F is written here as a
 * negative number. Compare these fields against received bytes as signed values.
 */
package com.mitalor.reader.bean.config;

public class Cmd {

    /* auto */
    public static final byte SET_WORK_ANTENNA        = 116;
    public static final byte GET_WORK_ANTENNA        = 117;
    /**
     * -96 is the signed form of 0xA0 (256 - 96 = 160), so a byte read from a stream equals this
     * constant only when compared without widening to an unsigned int.
     */
    public static final byte SET_READER_STATUS       = -96;
    public static final byte QUERY_READER_STATUS     = -95;
    public static final byte GET_FIRMWARE_VERSION    = 114; //读取读写器的版本号
    public static final byte GET_RF_LINK_PROFILE     = 106;
    public static final byte SET_RF_LINK_PROFILE     = 105;

    /* config */
    public static final byte RESET                       = 112;
    public static final byte SET_READER_ADDRESS          = 115;
    public static final byte SET_SERIAL_PORT_BAUD_RATE   = 113;
    public static final byte GET_OUTPUT_POWER            = 119;
    public static final byte SET_OUTPUT_POWER            = 118;
    public static final byte SET_FREQUENCY_REGION        = 120;
    public static final byte GET_FREQUENCY_REGION        = 121;
    public static final byte SET_BEEPER_MODE             = 122;
    public static final byte GET_ANT_CONNECTION_DETECTOR = 99;
    public static final byte SET_ANT_CONNECTION_DETECTOR = 98;
    public static final byte GET_READER_TEMPERATURE      = 123;
    public static final byte WRITE_GPIO_VALUE            = 97;
    public static final byte READ_GPIO_VALUE             = 96;
    public static final byte GET_RF_PORT_RETURN_LOSS     = 126;
    /**
     * -105 is 0x97 in unsigned form, which sits between the config codes below 0x80 and the 6C
     * range.
     */
    public static final byte GET_OUTPUT_POWER_EIGHT      = -105;
    public static final byte SET_READER_IDENTIFIER       = 103;
    public static final byte GET_READER_IDENTIFIER       = 104;

    /* 6C */
    public static final byte INVENTORY                   = -128;
    public static final byte FAST_SWITCH_ANT_INVENTORY   = -118;
    /**
     * -117 is 0x8B, one above FAST_SWITCH_ANT_INVENTORY at 0x8A.
     */
    public static final byte CUSTOMIZED_SESSION_TARGET_INVENTORY
                                                         = -117;
    public static final byte READ_TAG                    = -127;
    public static final byte WRITE_TAG                   = -126;
    public static final byte LOCK_TAG                    = -125;  //锁标签
    public static final byte KILL_TAG                    = -124;
    public static final byte SET_ACCESS_EPC_MATCH        = -123;
    public static final byte GET_ACCESS_EPC_MATCH        = -122;
    public static final byte OPERATE_TAG_MASK            = -104;
    /**
     * -108 is 0x94, which lies outside the 0x81 to 0x86 run used by the other tag access codes.
     */
    public static final byte BLOCK_WRITE_TAG             = -108; // 块写标签数据命令
    public static final byte SET_IMPINJ_FAST_TID         = -116;  //设置EPC&TID
    public static final byte SET_AND_SAVE_IMPINJ_FAST_TID= -115;  //保存EPC&TID
    public static final byte GET_IMPINJ_FAST_TID         = -114;  //获取EPC&TID


    /******温度标签****/
    public static final byte TEMPERATURE_LABEL_COMMAND   = -3;  //温度标签命令
}
