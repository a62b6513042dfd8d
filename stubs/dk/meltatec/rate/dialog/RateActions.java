/*
 * Small working replacement for the developer's rate-dialog library (not fetched): the e-mail to
 * the developer and the share of the app.
 */
package dk.meltatec.rate.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import dk.meltatec.rate.dialog.email.EmailContent;

public class RateActions {

    public static void sendFeedback(Activity activity, EmailContent emailContent) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + emailContent.getAddress()));
        intent.putExtra(Intent.EXTRA_SUBJECT, emailContent.getSubject());
        intent.putExtra(Intent.EXTRA_TEXT, emailContent.getMessage());
        activity.startActivity(intent);
    }

    public static void shareLove(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getApplicationInfo().loadLabel(activity.getPackageManager())
                + " https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(intent);
    }
}
