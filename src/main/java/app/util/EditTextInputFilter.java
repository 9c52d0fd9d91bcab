/*
 * Character filter for a text field. Each inserted character is checked by its Unicode category,
 * and the edit is replaced only when something was removed.
 */
package app.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps emoji and other symbol characters out of a text box: typed or pasted text loses them and
 * keeps everything else.
 */
public class EditTextInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        boolean dropped = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            int type = Character.getType(c);
            // Characters outside the BMP, emoji among them, arrive as surrogate pairs and both
            // halves are dropped. Typing a, an emoji, then b keeps "ab", and any other
            // supplementary-plane character is lost the same way.
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL || type == Character.PRIVATE_USE) {
                dropped = true;
            } else {
                kept.append(c);
            }
        }
        // null keeps the source as it is
        return dropped ? kept : null;
    }
}
