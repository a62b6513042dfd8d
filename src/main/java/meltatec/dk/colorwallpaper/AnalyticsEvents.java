package meltatec.dk.colorwallpaper;

import android.app.Activity;

import com.google.android.gms.analytics.g;
import com.google.android.gms.analytics.o;

import dk.meltatec.colorwallpaper.material.R;

/**
 * Each method sends one event built from string resources, using the APP_TRACKER entry that
 * MainApplication caches. The category is either marketing or core app functionality.
 */
public class AnalyticsEvents {

    public static void trackFaqOpened(Activity context){
        o tracker = getTracker(context);
        tracker.a(new g()
                .a(context.getString(R.string.analytics_category_marketing_functionality))
                .b(context.getString(R.string.analytics_action_open_faq))
                .a());
    }

    public static void trackDeveloperMarketingOpened(Activity context){
        o tracker = getTracker(context);
        tracker.a(new g()
                .a(context.getString(R.string.analytics_category_marketing_functionality))
                .b(context.getString(R.string.analytics_action_open_meltatec_marketing))
                .a());
    }

    public static void trackRateDialogOpened(Activity context){
        o tracker = getTracker(context);
        tracker.a(new g()
                .a(context.getString(R.string.analytics_category_marketing_functionality))
                .b(context.getString(R.string.analytics_action_open_rate_dialog))
                .a());
    }

    public static void trackShareLoveClicked(Activity context){
        o tracker = getTracker(context);
        tracker.a(new g()
                .a(context.getString(R.string.analytics_category_marketing_functionality))
                .b(context.getString(R.string.analytics_action_rate_dialog_share_love))
                .a());
    }

    public static void trackFeedbackClicked(Activity context){
        o tracker = getTracker(context);
        tracker.a(new g()
                .a(context.getString(R.string.analytics_category_marketing_functionality))
                .b(context.getString(R.string.analytics_action_rate_dialog_provide_feedback))
                .a());
    }


    public static void trackWikiOpened(Activity context){
        o tracker = getTracker(context);
        tracker.a(new g()
                .a(context.getString(R.string.analytics_category_core_app_functionality))
                .b(context.getString(R.string.analytics_action_open_wiki))
                .a());
    }

    public static void trackColorListOpened(Activity context){
        o tracker = getTracker(context);
        tracker.a(new g()
                .a(context.getString(R.string.analytics_category_core_app_functionality))
                .b(context.getString(R.string.analytics_action_open_color_list_dialog))
                .a());
    }

    /**
     * The colour is appended as a decimal int after "#", so 255 is sent as "#255", not as a hex
     * colour code.
     */
    public static void trackWallpaperSet(Activity context,int colorNumber){
        o tracker = getTracker(context);
        tracker.a(new g()
                .a(context.getString(R.string.analytics_category_core_app_functionality))
                .b(context.getString(R.string.analytics_action_set_wallpaper))
                .c("#"+colorNumber)
                .a());
    }

    /**
     * Requires the activity's Application to be MainApplication; any other type makes the cast
     * throw.
     */
    private static o getTracker(Activity context){
        MainApplication app = (MainApplication) context.getApplication();
        return app.getTracker(TrackerName.APP_TRACKER);
    }
}
