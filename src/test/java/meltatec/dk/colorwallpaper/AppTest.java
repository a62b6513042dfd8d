package meltatec.dk.colorwallpaper;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import dk.meltatec.colorwallpaper.material.R;

/**
 * Starts MainActivity as the host does and closes it after each test, so that the app's one bus
 * holds no receivers of an earlier test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    ActivityController<MainActivity> controller;
    MainActivity activity;

    MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle(1000);
        return activity;
    }

    void restart() {
        close();
        start();
    }

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    View view(int id) {
        return activity.findViewById(id);
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    int colorDistance() {
        return activity.getResources().getDimensionPixelSize(R.dimen.distance_pr_color_index_change);
    }

    /**
     * A finger going down near the view's bottom left corner, moving by (dx, dy) and lifting there.
     */
    static void drag(View view, float dx, float dy) {
        long time = SystemClock.uptimeMillis();
        float x = 10;
        float y = view.getHeight() - 10;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        idle(1000);
    }

    /**
     * Vertical drags on the background, in colours: positive moves up through the category.
     */
    void dragColors(float colors) {
        drag(view(R.id.background), 0, -colors * colorDistance());
    }

    void dragCategories(float categories) {
        drag(view(R.id.background), -categories * colorDistance(), 0);
    }

    void clickMenu(int itemId) {
        ((Toolbar) view(R.id.toolbar)).getMenu().performIdentifierAction(itemId, 0);
        idle(1000);
    }

    /**
     * The analytics hits that reached the tracker.
     */
    static List<String> hits() {
        List<String> hits = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAv4")) {
            hits.add(item.msg);
        }
        return hits;
    }
}
