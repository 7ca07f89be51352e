/*
 * Attached to one field, it removes that field's error mark on every text change; the before and
 * after callbacks are left empty.
 */
package ajad.com.ajokeaday.com.ajad.utilities;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Clears the error shown on a field as soon as its text changes.
 */
public class RemoveErrorTextWatcher implements TextWatcher {

    private final EditText editText;

    public RemoveErrorTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Also fires on a setText made in code, so refilling the field programmatically clears its
        // error too.
        editText.setError(null);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
