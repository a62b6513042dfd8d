/*
 * Small working replacement for the developer's rate-dialog library (not fetched): told of the
 * rate dialog's two actions and of its dismissal.
 */
package dk.meltatec.rate.dialog;

import android.content.DialogInterface;

public interface RateDialogListener extends DialogInterface.OnDismissListener {

    void onFeedbackClicked();

    void onShareLoveClicked();
}
