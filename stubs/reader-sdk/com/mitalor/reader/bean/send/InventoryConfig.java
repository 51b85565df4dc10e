// Stand-in for the UHF reader SDK that runs on the handheld (not served by any package registry): only what write_uhf calls.
package com.mitalor.reader.bean.send;

import com.mitalor.reader.Reader;

/**
 * What an inventory runs and where its replies go: each tag, the end of each round, a failure.
 */
public class InventoryConfig {
    private final Reader.OnInventoryTag onInventoryTag;
    private final Reader.OnSuccess onInventoryTagEnd;
    private final Reader.OnFailure onFailure;

    private InventoryConfig(Builder builder) {
        onInventoryTag = builder.onInventoryTag;
        onInventoryTagEnd = builder.onInventoryTagEnd;
        onFailure = builder.onFailure;
    }

    public Reader.OnInventoryTag getOnInventoryTag() {
        return onInventoryTag;
    }

    public Reader.OnSuccess getOnInventoryTagEnd() {
        return onInventoryTagEnd;
    }

    public Reader.OnFailure getOnFailure() {
        return onFailure;
    }

    public static class Builder {
        private Reader.OnInventoryTag onInventoryTag = tag -> { };
        private Reader.OnSuccess onInventoryTagEnd = end -> { };
        private Reader.OnFailure onFailure = failure -> { };

        public Builder setInventory(FastSwitchSingleAntennaInventory inventory) {
            return this;
        }

        public Builder setOnInventoryTagSuccess(Reader.OnInventoryTag listener) {
            onInventoryTag = listener;
            return this;
        }

        public Builder setOnInventoryTagEndSuccess(Reader.OnSuccess listener) {
            onInventoryTagEnd = listener;
            return this;
        }

        public Builder setOnFailure(Reader.OnFailure listener) {
            onFailure = listener;
            return this;
        }

        public InventoryConfig build() {
            return new InventoryConfig(this);
        }
    }
}
