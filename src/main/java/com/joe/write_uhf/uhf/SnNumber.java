/*
 * Extends the reader library's Success type with an interfaceBoardSn string, exposed through a
 * getter and setter.
 */
package com.joe.write_uhf.uhf;

import com.mitalor.reader.bean.receive.Success;

public class SnNumber extends Success {
    private String interfaceBoardSn;

    public String getInterfaceBoardSn() {
        return interfaceBoardSn;
    }

    public void setInterfaceBoardSn(String interfaceBoardSn) {
        this.interfaceBoardSn = interfaceBoardSn;
    }
}
