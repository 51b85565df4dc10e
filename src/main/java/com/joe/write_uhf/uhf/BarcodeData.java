/*
 * Extends the reader library's Success type with a barcodeData string, exposed through a getter
 * and setter.
 */
package com.joe.write_uhf.uhf;

import com.mitalor.reader.bean.receive.Success;

public class BarcodeData extends Success {
    private String barcodeData;

    public String getBarcodeData() {
        return barcodeData;
    }

    public void setBarcodeData(String barcodeData) {
        this.barcodeData = barcodeData;
    }
}
