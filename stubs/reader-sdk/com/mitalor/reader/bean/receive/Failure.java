// Stand-in for the UHF reader SDK that runs on the handheld (not served by any package registry): only what write_uhf calls.
package com.mitalor.reader.bean.receive;

/**
 * A failed reply: the command that failed and the module's error code.
 */
public class Failure {
    private final byte cmd;
    private final byte errorCode;

    public Failure(byte cmd, byte errorCode) {
        this.cmd = cmd;
        this.errorCode = errorCode;
    }

    public byte getCmd() {
        return cmd;
    }

    public byte getErrorCode() {
        return errorCode;
    }
}
