/*
 * Turns a text with paired separators into a coloured CharSequence. from wraps the text, the
 * chained setters change the separator pair and the two colours, and format walks the text once.
 * Each run between separators gets its own ForegroundColorSpan. An opening separator switches the
 * following run to the inner colour, and a closing one switches it back to the outer colour.
 */
package com.ixrolix.beehive.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Colours the text between a separator pair (e.g. "{}") with the inner colour and the rest with
 * the outer colour; the separators are dropped.
 */
public class ColorPhrase {
    private final CharSequence mText;
    private char mOpen = '{';
    private char mClose = '}';
    private int mInnerColor;
    private int mOuterColor;

    private ColorPhrase(CharSequence text) {
        mText = text;
    }

    public static ColorPhrase from(CharSequence text) {
        return new ColorPhrase(text);
    }

    /**
     * Only the first two characters are used; a string shorter than two characters throws
     * StringIndexOutOfBoundsException.
     */
    public ColorPhrase withSeparator(String separator) {
        mOpen = separator.charAt(0);
        mClose = separator.charAt(1);
        return this;
    }

    public ColorPhrase innerColor(int color) {
        mInnerColor = color;
        return this;
    }

    public ColorPhrase outerColor(int color) {
        mOuterColor = color;
        return this;
    }

    public CharSequence format() {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        boolean inner = false;
        int start = 0;
        // The loop runs one step past the end so the last run is flushed; for example "a{b}c"
        // gives the text "abc" with a and c outer and b inner.
        for (int i = 0; i <= mText.length(); i++) {
            boolean end = i == mText.length();
            char c = end ? 0 : mText.charAt(i);
            if (end || c == mOpen || c == mClose) {
                // An empty run, as between two adjacent separators, gets no span.
                if (i > start) {
                    int from = sb.length();
                    sb.append(mText, start, i);
                    sb.setSpan(new ForegroundColorSpan(inner ? mInnerColor : mOuterColor), from, sb.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (!end) {
                    inner = c == mOpen;
                }
                start = i + 1;
            }
        }
        return sb;
    }
}
