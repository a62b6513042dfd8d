/*
 * Keeps the application context in a static field for classes that have no context of their own,
 * and lazily creates Google Analytics trackers, one per TrackerName. getAppContext returns null
 * until onCreate has run.
 */
package meltatec.dk.colorwallpaper;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import dk.meltatec.colorwallpaper.material.R;

import java.util.HashMap;

public class MainApplication extends Application {

    HashMap<TrackerName,Tracker> trackers = new HashMap<TrackerName,Tracker>();
    private static Context appContext;

    @Override
    public void onCreate(){
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext(){
        return appContext;
    }

    /**
     * Synchronized so that concurrent callers build a tracker only once. A name other than
     * APP_TRACKER stores and returns null.
     */
    public synchronized Tracker getTracker(TrackerName name){
        if(!trackers.containsKey(name)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker tracker = null;
            analytics.getLogger().setLogLevel(0);
            if(name==TrackerName.APP_TRACKER)
                tracker = analytics.newTracker(R.xml.global_tracker);
            if(tracker!=null)
                tracker.enableAdvertisingIdCollection(true);
            trackers.put(name,tracker);
        }

        return trackers.get(name);
    }
}
