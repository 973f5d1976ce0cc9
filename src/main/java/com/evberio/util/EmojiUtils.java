package com.evberio.util;

/**
 * 表情字符检测
 */
public class EmojiUtils {

    /**
     * Whether the text holds an emoji: pictographs of U+1F000..U+1FAFF, the symbol blocks
     * U+2300..U+23FF, U+2600..U+27BF and U+2B00..U+2BFF, the emoji variation selector, the
     * zero-width joiner or the keycap mark.
     */
    public static boolean containsEmoji(String text) {
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if ((cp >= 0x1F000 && cp <= 0x1FAFF) || (cp >= 0x2300 && cp <= 0x23FF)
                    || (cp >= 0x2600 && cp <= 0x27BF) || (cp >= 0x2B00 && cp <= 0x2BFF)
                    || cp == 0xFE0F || cp == 0x200D || cp == 0x20E3) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }
}
