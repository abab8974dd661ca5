/*
 * Checks each edit of a text field by rebuilding the whole text the edit would produce and testing
 * that text as an amount.
 */
package com.chuangyelian.library_base.base_util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets through only a money amount (digits, at most two decimals) from min to max.
 */
public class MoneyValueFilter implements InputFilter {

    private final int min;
    private final int max;

    public MoneyValueFilter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // This is the would-be text: the old text before the edit, then the new characters, then
        // the old text after. Typing "5" at the end of "12.3" gives "12.35".
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            // Returning null keeps the edit, so clearing the field is always allowed.
            return null;
        }
        // The pattern needs a leading digit, so ".5" and "12.345" are refused while "12." passes.
        if (!result.matches("\\d+(\\.\\d{0,2})?")) {
            return "";
        }
        double value = Double.parseDouble(result);
        // Returning "" drops the edit. With min 1 and max 100, "150" is refused.
        return value < min || value > max ? "" : null;
    }
}
