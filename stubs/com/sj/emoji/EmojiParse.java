// Stand-in for XhsEmoticonsKeyboard's EmojiParse (library not served here): emoji text from a code point.
package com.sj.emoji;

public class EmojiParse {
    public static String fromChar(char ch) {
        return Character.toString(ch);
    }

    public static String fromCodePoint(int codePoint) {
        return new String(Character.toChars(codePoint));
    }
}
