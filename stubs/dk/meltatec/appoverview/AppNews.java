/*
 * Small working replacement for the developer's app-overview library (not fetched): shows the
 * developer's news in a dialog, and nothing when there is none.
 */
package dk.meltatec.appoverview;

import android.app.Activity;
import android.app.AlertDialog;

public class AppNews {

    public static void showAppNews(Activity activity, String news) {
        if (news == null || news.isEmpty()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("News")
                .setMessage(news)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
