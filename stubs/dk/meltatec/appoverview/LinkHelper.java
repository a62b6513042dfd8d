/*
 * Small working replacement for the developer's app-overview library (not fetched): opens links.
 */
package dk.meltatec.appoverview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class LinkHelper {

    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
