// Stand-in for the UHF reader SDK that runs on the handheld (not served by any package registry): only what write_uhf calls.
package com.mitalor.reader.bean.send;

import com.mitalor.reader.bean.config.Session;
import com.mitalor.reader.bean.config.Target;

/**
 * Inventory on one antenna. The in-memory module reports every tag in range in each round, so
 * session, target and phase change nothing there.
 */
public class FastSwitchSingleAntennaInventory {

    public static class Builder {
        public Builder session(Session session) {
            return this;
        }

        public Builder target(Target target) {
            return this;
        }

        public Builder enablePhase(boolean phase) {
            return this;
        }

        public FastSwitchSingleAntennaInventory build() {
            return new FastSwitchSingleAntennaInventory();
        }
    }
}
