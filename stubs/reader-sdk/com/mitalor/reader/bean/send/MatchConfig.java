// Stand-in for the UHF reader SDK that runs on the handheld (not served by any package registry): only what write_uhf calls.
package com.mitalor.reader.bean.send;

/**
 * Selects the tag whose EPC equals the mask (hex) for the access commands that follow.
 */
public class MatchConfig {
    private final String maskValue;

    private MatchConfig(String maskValue) {
        this.maskValue = maskValue;
    }

    public String getMaskValue() {
        return maskValue;
    }

    public static class Builder {
        private String maskValue = "";

        public Builder setMaskValue(String maskValue) {
            this.maskValue = maskValue;
            return this;
        }

        public MatchConfig build() {
            return new MatchConfig(maskValue);
        }
    }
}
