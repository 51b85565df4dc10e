// Stand-in for the UHF reader SDK that runs on the handheld (not served by any package registry): only what write_uhf calls.
package com.mitalor.reader.bean.receive;

/**
 * A successful reply of the module; replies that carry data extend it.
 */
public class Success {
}
