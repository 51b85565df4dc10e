package com.joe.write_uhf.uhf;

import com.mitalor.reader.Reader;

/**
 * Holds the app's one reader, so every screen talks to the same connection.
 */
public class ReaderHelper {
    private static final Reader READER = new Reader();

    public static Reader getReader() {
        return READER;
    }
}
