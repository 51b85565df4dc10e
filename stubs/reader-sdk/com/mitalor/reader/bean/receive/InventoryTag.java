// Stand-in for the UHF reader SDK that runs on the handheld (not served by any package registry): only what write_uhf calls.
package com.mitalor.reader.bean.receive;

/**
 * One tag seen in an inventory round; the EPC is hex bytes separated by spaces.
 */
public class InventoryTag extends Success {
    private final String epc;

    public InventoryTag(String epc) {
        this.epc = epc;
    }

    public String getEpc() {
        return epc;
    }
}
