/*
 * Callback pair for a dialog's buttons; only the positive callback receives the AlertDialog
 * itself.
 */
package ajad.com.ajokeaday.com.ajad.interfaces;

import android.support.v7.app.AlertDialog;

public interface OnDialogButtonClicked {
    void onNegativeButtonClicked();
    /**
     * The dialog is passed in so the implementer can read from it or dismiss it; the negative
     * callback gets no such handle.
     */
    void onPositiveButtonClicked(AlertDialog dialog);
}
