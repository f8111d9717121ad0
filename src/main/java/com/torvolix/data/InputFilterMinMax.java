package com.torvolix.data;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets an edit through only when the field's resulting text is a number within min..max. A
 * deletion always goes through, as there is nothing to refuse, so the field can be emptied.
 */
public class InputFilterMinMax implements InputFilter {
    private int min, max;

    public InputFilterMinMax(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        try {
            int input = Integer.parseInt(result);
            if (input >= min && input <= max)
                return null;
        } catch (NumberFormatException e) {
            // empty or not a number
        }
        return "";
    }
}
