// Stand-in for the android-form-validations library (eu.inmite.android.lib.validations), which no
// registry serves: shows a broken rule's message on its field.
package eu.inmite.android.lib.validations.form.callback;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class SimpleErrorPopupCallback implements ValidationCallback {

    private final Context context;

    public SimpleErrorPopupCallback(Context context) {
        this.context = context;
    }

    /**
     * A text field shows the message as its error and takes the focus; any other view, such as a
     * spinner, gets a toast.
     */
    @Override
    public void validationFailed(View view, String message) {
        if (view instanceof TextView) {
            ((TextView) view).setError(message);
            view.requestFocus();
        } else {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
