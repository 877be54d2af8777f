/*
 * Copies a bundled asset into memory by reading it in 4096-byte chunks until read() returns -1, so
 * an empty asset gives a zero-length array; the finally block closes the stream even when a read
 * throws.
 */
package com.cydarel.englishgrammar;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Utils {
    /**
     * Reads a whole bundled asset file, such as "grammar/Tenses.html". A missing file throws.
     */
    public static byte[] readAllRawFile(Context context, String fileName) throws IOException {
        InputStream in = context.getAssets().open(fileName);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
