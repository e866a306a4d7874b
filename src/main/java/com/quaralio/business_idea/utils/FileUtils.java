/*
 * Writes a whole string to a private app file and reads it back. Neither method throws: an I/O
 * error is only logged, a failed write leaves the text unsaved, and a failed read returns an empty
 * string, the same value a missing file returns.
 */
package com.quaralio.business_idea.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Text files in the app's private files folder, in UTF-8.
 */
public class FileUtils {

    public static void writeToFile(Context context, String fileName, String text) {
        // MODE_PRIVATE replaces any earlier content of the file instead of appending to it.
        try (FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // The error is swallowed after logging, so the caller cannot tell the write failed.
            DebugUtil.logInfo(new Exception(), "test e=" + e.getMessage());
        }
    }

    /**
     * A missing file reads as an empty string.
     */
    public static String readFromFile(Context context, String fileName) {
        try (FileInputStream in = context.openFileInput(fileName)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Reads in 8192-byte chunks until read returns -1, so files of any length are read
            // whole.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            // Decodes only once all bytes are collected, so a multi-byte UTF-8 character split
            // across two chunks stays intact.
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } catch (FileNotFoundException e) {
            return "";
        } catch (IOException e) {
            DebugUtil.logInfo(new Exception(), "test e=" + e.getMessage());
            // Any other read error also gives an empty string, so callers see no difference from a
            // missing file.
            return "";
        }
    }
}
