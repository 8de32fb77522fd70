/*
 * Reads a whole text file into one String, using UTF-8 unless a charset is given.
 */
package com.fentenix.mpay.tools;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class TxtReader {
    /**
     * 返回String
     *
     * @param file
     * @return
     * @throws java.io.IOException
     */
    public static String loadStringFromFile(File file) throws IOException {
        return loadStringFromFile(file, "UTF-8");
    }

    /**
     * just like loadStringFromFile(File file) but you can choose another
     *
     * @param file
     * @param charset
     * @return
     * @throws java.io.IOException
     */
    public static String loadStringFromFile(File file, String charset)
            throws IOException {

        // Stays null if opening fails, so finally skips close and the opening IOException, such as
        // for a missing file, propagates.
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream(file), charset));
            StringBuilder strBuilder = new StringBuilder();
            char[] c = new char[1024 * 4];

            int len = 0;
            // Reads 4096-char chunks until read returns -1 at end of stream; an empty file yields
            // an empty String.
            while ((len = reader.read(c)) > 0) {
                strBuilder.append(c, 0, len);
            }
            return strBuilder.toString();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // A failed close becomes unchecked and replaces any exception already leaving
                    // the try block.
                    throw new RuntimeException(e);
                }
            }

        }
    }


}
