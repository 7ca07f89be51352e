// Stand-in for the android-form-validations library (eu.inmite.android.lib.validations), which no
// registry serves: told about the first rule a form breaks.
package eu.inmite.android.lib.validations.form.callback;

import android.view.View;

public interface ValidationCallback {
    void validationFailed(View view, String message);
}
