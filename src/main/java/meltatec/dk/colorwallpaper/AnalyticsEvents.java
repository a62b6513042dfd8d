/*
 * Sends one Google Analytics event hit per user action, each built from a category string and an
 * action string read from resources. The FAQ, developer marketing, rate dialog, share and feedback
 * methods use the marketing category, while wiki, colour list and wallpaper set use the core
 * category. Every method fetches the shared app tracker through getTracker, so the Activity passed
 * in must belong to a MainApplication.
 */
package meltatec.dk.colorwallpaper;

import android.app.Activity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import dk.meltatec.colorwallpaper.material.R;

public class AnalyticsEvents {

    /**
     * Each track method follows the same pattern: look up the tracker, build the event and send
     * it. The string resources are resolved again on every call, and send returns nothing, so no
     * delivery result reaches the caller.
     */
    public static void trackFaqOpened(Activity context){
        Tracker tracker = getTracker(context);
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(context.getString(R.string.analytics_category_marketing_functionality))
                .setAction(context.getString(R.string.analytics_action_open_faq))
                .build());
    }

    public static void trackDeveloperMarketingOpened(Activity context){
        Tracker tracker = getTracker(context);
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(context.getString(R.string.analytics_category_marketing_functionality))
                .setAction(context.getString(R.string.analytics_action_open_meltatec_marketing))
                .build());
    }

    public static void trackRateDialogOpened(Activity context){
        Tracker tracker = getTracker(context);
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(context.getString(R.string.analytics_category_marketing_functionality))
                .setAction(context.getString(R.string.analytics_action_open_rate_dialog))
                .build());
    }

    public static void trackShareLoveClicked(Activity context){
        Tracker tracker = getTracker(context);
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(context.getString(R.string.analytics_category_marketing_functionality))
                .setAction(context.getString(R.string.analytics_action_rate_dialog_share_love))
                .build());
    }

    public static void trackFeedbackClicked(Activity context){
        Tracker tracker = getTracker(context);
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(context.getString(R.string.analytics_category_marketing_functionality))
                .setAction(context.getString(R.string.analytics_action_rate_dialog_provide_feedback))
                .build());
    }


    public static void trackWikiOpened(Activity context){
        Tracker tracker = getTracker(context);
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(context.getString(R.string.analytics_category_core_app_functionality))
                .setAction(context.getString(R.string.analytics_action_open_wiki))
                .build());
    }

    public static void trackColorListOpened(Activity context){
        Tracker tracker = getTracker(context);
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(context.getString(R.string.analytics_category_core_app_functionality))
                .setAction(context.getString(R.string.analytics_action_open_color_list_dialog))
                .build());
    }

    /**
     * The label is the colour int written in decimal after a hash sign, not a hex code: an opaque
     * blue 0xFF0000FF is the int -16776961 and is sent as "#-16776961".
     */
    public static void trackWallpaperSet(Activity context,int colorNumber){
        Tracker tracker = getTracker(context);
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(context.getString(R.string.analytics_category_core_app_functionality))
                .setAction(context.getString(R.string.analytics_action_set_wallpaper))
                .setLabel("#"+colorNumber)
                .build());
    }

    /**
     * Casts the application object, so a host whose Application class is not MainApplication
     * throws ClassCastException here. MainApplication caches the tracker, so repeated events reuse
     * one instance.
     */
    private static Tracker getTracker(Activity context){
        MainApplication app = (MainApplication) context.getApplication();
        return app.getTracker(TrackerName.APP_TRACKER);
    }
}
