/*
 * Reacts to the buttons of the rate dialog that ToolbarController builds. Feedback opens an email
 * composed from string resources through RateActions, sharing goes to RateActions.shareLove, and
 * each of these actions is logged through AnalyticsEvents. Dismissing the dialog does nothing.
 */
package meltatec.dk.colorwallpaper;

import android.app.Activity;
import android.content.DialogInterface;

import dk.meltatec.colorwallpaper.material.R;
import dk.meltatec.rate.dialog.RateActions;
import dk.meltatec.rate.dialog.RateDialogListener;
import dk.meltatec.rate.dialog.email.EmailContent;

class FeedbackDialogListener implements RateDialogListener {

    protected Activity activity;

    FeedbackDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFeedbackClicked() {

        // Address, subject and body all come from string resources, so the email follows the app's
        // resource configuration.
        EmailContent emailContent = new EmailContent(
                activity.getString(R.string.developer_email_address),
                activity.getString(R.string.email_feedback_subject),
                activity.getString(R.string.email_feedback_message));
        RateActions.sendFeedback(activity, emailContent);
        AnalyticsEvents.trackFeedbackClicked(activity);
    }
    
    @Override
    public void onShareLoveClicked() {

        RateActions.shareLove(activity);
        AnalyticsEvents.trackShareLoveClicked(activity);
        
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        
    }


}
