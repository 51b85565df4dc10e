/*
 * Extends the reader library's Success type with an integer devicePower value and its accessors.
 */
package com.joe.write_uhf.uhf;

import com.mitalor.reader.bean.receive.Success;

public class DevicePower extends Success {
    private int devicePower;

    public int getDevicePower() {
        return devicePower;
    }

    public void setDevicePower(int devicePower) {
        this.devicePower = devicePower;
    }
}
