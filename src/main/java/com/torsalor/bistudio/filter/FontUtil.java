/*
 * Returns a copy of a font with strikethrough turned on or off, as the flag says; the original
 * font is left unchanged.
 */
package com.torsalor.bistudio.filter;

import java.awt.Font;
import java.awt.font.TextAttribute;
import java.util.Collections;

/** Excluded values are shown struck through. */
final class FontUtil {
    private FontUtil() {
    }

    static Font deriveFont(Font font, boolean strikeThrough) {
        return font.deriveFont(Collections.singletonMap(TextAttribute.STRIKETHROUGH, strikeThrough ? TextAttribute.STRIKETHROUGH_ON : Boolean.FALSE));
    }
}
