/*
 * Small working replacement for the developer's app-overview library (not fetched): a dialog of
 * the developer's apps whose entry opens the developer's store page.
 */
package dk.meltatec.appoverview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class AppOverview implements DialogInterface.OnClickListener {

    static final String DEVELOPER_PAGE = "https://play.google.com/store/apps/developer?id=Meltatec";
    private final Activity activity;

    public AppOverview(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle("Apps by Meltatec")
                .setItems(new String[] {"All apps on Google Play"}, this)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LinkHelper.openUrl(activity, DEVELOPER_PAGE);
    }
}
