/*
 * Installs one input filter that removes emoji-like characters from each insertion and leaves all
 * other text as typed.
 */
package com.altator.travel.city;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText that drops emoji (and other characters outside the Basic Multilingual Plane or in
 * the symbol blocks) from what is typed or pasted.
 */
public class ContainsEmojiEditText extends EditText {

    public ContainsEmojiEditText(Context context) {
        this(context, null);
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFilters replaces any filters set up from XML attributes, such as maxLength.
        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = null;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (isEmoji(c)) {
                        if (kept == null) {
                            // On the first dropped character, everything before it is copied, and
                            // after that each kept character is appended, so "a😀b" becomes "ab".
                            kept = new StringBuilder(source.subSequence(start, i));
                        }
                    } else if (kept != null) {
                        kept.append(c);
                    }
                }
                // Null makes the framework accept the source unchanged, so text with no emoji
                // keeps its spans.
                return kept;
            }
        }});
    }

    private static boolean isEmoji(char c) {
        // Surrogates cover both halves of every character above U+FFFF. 0x2600–0x27BF spans
        // Miscellaneous Symbols and Dingbats, 0xFE0F is the emoji variation selector and 0x200D is
        // the zero-width joiner.
        return Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || c == 0xFE0F || c == 0x200D;
    }
}
