/*
 * Holds byte flag codes for temperature-label operations: single and RTC measurement, loading
 * config, register and memory access, state check, authentication and LED control.
 */
package com.mitalor.reader.bean.config;

public class TempLabel2Flag {

  public static final byte SINGLE_MEAS_TEMP = 0x01;
  public static final byte ENABLE_RTC_MEAS_TEMP = 0x02;
  public static final byte DISABLE_RTC_MEAS_TEMP = 0x03;
  public static final byte LOAD_CONFIG = 0x04;
  /**
   * The high nibble groups the codes: 0x0_ for measurement and config, 0x1_ for register, memory,
   * state and auth, 0x2_ for LED.
   */
  public static final byte READ_REGISTER = 0x10;
  public static final byte STATE_CHECK = 0x11;
  public static final byte AUTH = 0x12;
  public static final byte READ_MEMORY = 0x13;
  public static final byte WRITE_MEMORY = 0x14;
  public static final byte LED_CONTROL = 0x20;



}
