package ajad.com.ajokeaday.com.ajad.utilities;

import ajad.com.ajokeaday.com.ajad.interfaces.OnDialogButtonClicked;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * The app's progress and confirm dialogs.
 */
public class Dialogs {

    private final Context context;

    public Dialogs(Context context) {
        this.context = context;
    }

    /**
     * Shows a progress dialog that the user cannot cancel.
     */
    public ProgressDialog getProgressDialog(String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        // Back and outside touches cannot close it, so the caller must always close it with
        // DismissDialog.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public void DismissDialog(ProgressDialog dialog) {
        // Does nothing for null or an already closed dialog.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * Shows a confirm dialog with the message and an optional custom view.
     *
     * @param dismissOnPositive when false the dialog stays open after the positive button, and
     *                          the listener closes it itself
     */
    public void OpenAlertDialog(String message, View view, final boolean dismissOnPositive, final OnDialogButtonClicked listener) {
        // The positive button gets no listener here, because a builder listener always closes the
        // dialog. The real handler is attached after show.
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setView(view)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        listener.onNegativeButtonClicked();
                    }
                })
                .create();
        // getButton returns null until the dialog is shown.
        dialog.show();
        // set after show, so a click does not always close the dialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissOnPositive)
                    dialog.dismiss();
                // Runs after the dismiss, so with dismissOnPositive the listener receives a dialog
                // that is already closed.
                listener.onPositiveButtonClicked(dialog);
            }
        });
    }
}
