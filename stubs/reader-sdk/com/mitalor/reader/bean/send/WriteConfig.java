// Stand-in for the UHF reader SDK that runs on the handheld (not served by any package registry): only what write_uhf calls.
package com.mitalor.reader.bean.send;

import com.mitalor.reader.bean.config.MemBank;

/**
 * A write of words into one bank of the selected tag, with its access password (hex).
 */
public class WriteConfig {
    private final String passwords;
    private final MemBank memBank;
    private final byte wordStartAddress;
    private final byte wordLength;
    private final byte[] writeData;

    private WriteConfig(Builder builder) {
        passwords = builder.passwords;
        memBank = builder.memBank;
        wordStartAddress = builder.wordStartAddress;
        wordLength = builder.wordLength;
        writeData = builder.writeData;
    }

    public String getPasswords() {
        return passwords;
    }

    public MemBank getMemBank() {
        return memBank;
    }

    public byte getWordStartAddress() {
        return wordStartAddress;
    }

    public byte getWordLength() {
        return wordLength;
    }

    public byte[] getWriteData() {
        return writeData;
    }

    public static class Builder {
        private String passwords = "00000000";
        private MemBank memBank = MemBank.EPC;
        private byte wordStartAddress;
        private byte wordLength;
        private byte[] writeData = new byte[0];

        public Builder setPasswords(String passwords) {
            this.passwords = passwords;
            return this;
        }

        public Builder setMemBank(MemBank memBank) {
            this.memBank = memBank;
            return this;
        }

        public Builder setWordStartAddress(byte wordStartAddress) {
            this.wordStartAddress = wordStartAddress;
            return this;
        }

        public Builder setWordLength(byte wordLength) {
            this.wordLength = wordLength;
            return this;
        }

        public Builder setWriteData(byte[] writeData) {
            this.writeData = writeData;
            return this;
        }

        public WriteConfig build() {
            return new WriteConfig(this);
        }
    }
}
