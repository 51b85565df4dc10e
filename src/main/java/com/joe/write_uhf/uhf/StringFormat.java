package com.joe.write_uhf.uhf;

import com.mitalor.reader.bean.config.Cmd;

import java.lang.reflect.Field;
import java.util.Locale;

/**
 * Readable text for a failed reader command.
 */
public class StringFormat {

    /**
     * Names the command from the constants of Cmd and gives both bytes in hex, e.g.
     * "BLOCK_WRITE_TAG(0x94) error 0x03".
     */
    public static String format(byte cmd, byte errorCode) {
        String name = "UNKNOWN";
        for (Field field : Cmd.class.getFields()) {
            try {
                if (field.getType() == byte.class && field.getByte(null) == cmd) {
                    name = field.getName();
                    break;
                }
            } catch (IllegalAccessException ignored) {
            }
        }
        return String.format(Locale.US, "%s(0x%02X) error 0x%02X", name, cmd & 0xFF, errorCode & 0xFF);
    }
}
