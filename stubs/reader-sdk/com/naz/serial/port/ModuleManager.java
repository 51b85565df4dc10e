// Stand-in for the handheld's module power switch (not served by any package registry): it
// switches the power of the UHF module stand-in.
package com.naz.serial.port;

import com.mitalor.connect.port.UhfModule;

public class ModuleManager {
    private static final ModuleManager MANAGER = new ModuleManager();

    public static ModuleManager newInstance() {
        return MANAGER;
    }

    /**
     * Switches the UHF module on or off; says whether that worked.
     */
    public boolean setUHFStatus(boolean on) {
        return UhfModule.get().setPower(on);
    }
}
