package com.quaralio.business_idea.widget;

/**
 * Replaces the deprecated Khmer code points by the sequences that the Unicode standard says to
 * use instead.
 */
public class KhUniRender {

    public static String getUnicodeReplace(String text) {
        if (text == null) {
            return null;
        }
        return text.replace("\u17A3", "\u17A2")
                .replace("\u17A4", "\u17A2\u17B6")
                .replace("\u17D8", "\u17D4\u179B\u17D4")
                .replace("\u17B4", "")
                .replace("\u17B5", "");
    }
}
