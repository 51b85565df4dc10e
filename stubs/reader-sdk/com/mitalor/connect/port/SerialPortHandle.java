// Stand-in for the UHF reader SDK that runs on the handheld (not served by any package registry): only what write_uhf calls.
package com.mitalor.connect.port;

/**
 * The serial port that the UHF module sits on.
 */
public class SerialPortHandle {
    private final String path;
    private final int baudRate;

    public SerialPortHandle(String path, int baudRate) {
        this.path = path;
        this.baudRate = baudRate;
    }

    /**
     * Opens the port: the module on it answers from then on.
     */
    public UhfModule open() {
        return UhfModule.attach(path + "@" + baudRate);
    }
}
