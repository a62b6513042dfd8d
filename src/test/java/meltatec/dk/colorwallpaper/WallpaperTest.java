/*
 * Exercises the floating buttons that set wallpapers: the set button, the timer dialog and its
 * play button, and the alarm that follows. Native graphics mode lets the bitmap given to the
 * WallpaperManager shadow hold real pixels for assertWallpaper to sample. Buttons are found by the
 * class of their click listener and the timer dialog's views through its fragment tag. Scheduled
 * alarms are read through the AlarmManager shadow, and the tests fire them by hand.
 */
package meltatec.dk.colorwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Arrays;
import java.util.HashSet;

import dk.meltatec.colorwallpaper.material.R;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest extends AppTest {

    /**
     * The FAB of the visible menu whose click listener is of the given class.
     */
    private View menuButton(Class<?> listener) {
        // Only the accent menu is searched, which is the visible one while the dark start colour
        // shows.
        ViewGroup menu = (ViewGroup) view(R.id.multiple_actions_accent);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View button = menu.getChildAt(i);
            // The view shadow exposes each child's click listener, so the match is by listener
            // type; if nothing matches, the test fails with an AssertionError.
            if (listener.isInstance(shadowOf(button).getOnClickListener())) {
                return button;
            }
        }
        throw new AssertionError("no button with a " + listener.getSimpleName());
    }

    /**
     * The wallpaper's middle pixel, against the colour with the noise tile and the gradient
     * multiplied over it.
     */
    private static void assertWallpaper(int color) {
        WallpaperManager manager = WallpaperManager.getInstance(RuntimeEnvironment.getApplication());
        Bitmap wallpaper = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
        int pixel = wallpaper.getPixel(wallpaper.getWidth() / 2, wallpaper.getHeight() / 2);
        // The two multiplied layers scale each channel by 224/255 and 240/255, so shade is about
        // 0.827. For the start colour 0xFF007FFF, that expects red 0, green about 105 and blue
        // about 211, each within 2.
        double shade = 224 / 255.0 * 240 / 255.0;
        assertEquals(Color.red(color) * shade, Color.red(pixel), 2);
        assertEquals(Color.green(color) * shade, Color.green(pixel), 2);
        assertEquals(Color.blue(color) * shade, Color.blue(pixel), 2);
    }

    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    private View timedDialog(int id) {
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("timed_color_change_dialog");
        return dialog == null ? null : dialog.getView().findViewById(id);
    }

    @Test
    public void theSetButtonSetsTheColourAsWallpaperAndTheNextStartOpensOnIt() {
        start();
        menuButton(FabClickListener.class).performClick();
        idle(1000);
        assertWallpaper(0xFF007FFF);
        assertEquals(0xFF007FFF, prefs().getInt("last_set_color", -1));
        assertEquals(View.VISIBLE, view(R.id.fab_single).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.multiple_actions_accent).getVisibility());
        // String concatenation writes the colour as a signed int, so the hit must contain
        // "#-16744449".
        assertTrue(hits().get(0).contains("Set wallpaper") && hits().get(0).contains("#" + 0xFF007FFF));

        // Moving two colours away brings the accent menu back, yet a restart still opens on Azure,
        // the colour last set.
        dragColors(-2);
        assertEquals(View.VISIBLE, view(R.id.multiple_actions_accent).getVisibility());
        restart();
        assertEquals("Azure", text(R.id.name));
    }

    @Test
    public void theTimerDialogDeselectsColoursAndStepsTheIntervalWithinItsBounds() {
        start();
        menuButton(FabTimedClickListener.class).performClick();
        idle(1000);
        RecyclerView list = (RecyclerView) timedDialog(R.id.color_list);
        assertEquals(7, list.getChildCount());
        ColorListAdapter adapter = (ColorListAdapter) list.getAdapter();
        // The first tap on Crimson's row puts it in the adapter's items and hides its shadow; a
        // second tap takes it out, leaving the items empty.
        list.getChildAt(0).performClick();
        assertEquals("Crimson", adapter.getItems().get(0).getName());
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.color_shadow).getVisibility());
        list.getChildAt(0).performClick();
        assertTrue(adapter.getItems().isEmpty());

        TextView interval = (TextView) timedDialog(R.id.change_interval);
        assertEquals("1 hour", interval.getText().toString());
        int step = activity.getResources().getDimensionPixelSize(R.dimen.distance_pr_interval_index_change);
        View container = timedDialog(R.id.dialog_container);
        // Dragging up by one step distance lengthens the interval one notch, from 1 hour to 6
        // hours, which is saved in seconds as 21600.
        drag(container, 0, -step);
        assertEquals("6 hours", interval.getText().toString());
        assertEquals(21600, prefs().getInt("color_change_interval", 0));
        // Five more notches would pass the longest interval, which holds at 1 day; nine notches
        // down reach the shortest, 1 minute, saved as 60.
        drag(container, 0, -5 * step);
        assertEquals("1 day", interval.getText().toString());
        drag(container, 0, 9 * step);
        assertEquals("1 minute", interval.getText().toString());
        assertEquals(60, prefs().getInt("color_change_interval", 0));

        // Opened again, the dialog shows the saved interval and steps on from it.
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("timed_color_change_dialog"))
                .getDialog().onBackPressed();
        idle(1000);
        menuButton(FabTimedClickListener.class).performClick();
        idle(1000);
        // The earlier TextView belonged to the closed dialog, so it is looked up again in the new
        // one. From 1 minute, one notch up is 5 minutes, or 300 seconds.
        interval = (TextView) timedDialog(R.id.change_interval);
        assertEquals("1 minute", interval.getText().toString());
        drag(timedDialog(R.id.dialog_container), 0, -step);
        assertEquals("5 minutes", interval.getText().toString());
        assertEquals(300, prefs().getInt("color_change_interval", 0));
    }

    @Test
    public void playSavesTheChosenColoursAndTheAlarmSetsThemInTurnUntilTheSingleFabStopsIt() {
        start();
        menuButton(FabTimedClickListener.class).performClick();
        idle(1000);
        ((RecyclerView) timedDialog(R.id.color_list)).getChildAt(0).performClick();
        // With Crimson tapped out of the seven, play saves the other six colours as decimal
        // strings of their int values, in a set without order.
        timedDialog(R.id.fab_single).performClick();
        idle(1000);

        assertNull(timedDialog(R.id.fab_single));
        assertTrue(prefs().getBoolean("timedWallpaperChangeEnabled", false));
        assertEquals(new HashSet<>(Arrays.asList("" + 0xFFFA8072, "" + 0xFF50C878, "" + 0xFF007FFF,
                "" + 0xFF87CEEB, "" + 0xFFFFD700, "" + 0xFF36454F)), prefs().getStringSet("color_change_colors", null));
        assertEquals(View.VISIBLE, view(R.id.fab_single).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.multiple_actions_accent).getVisibility());
        // The alarm repeats at the interval the dialog first showed, 1 hour, given here in
        // milliseconds.
        assertEquals(3600 * 1000L, alarms().peekNextScheduledAlarm().getIntervalMs());
        // Each firing sets the next colour in turn. idle runs whatever the firing left queued on
        // the main looper before the bitmap is read.
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        idle(100);
        assertWallpaper(0xFFFA8072);
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        idle(100);
        assertWallpaper(0xFF50C878);

        controller.recreate();
        activity = controller.get();
        idle(1000);
        assertEquals(View.VISIBLE, view(R.id.fab_single).getVisibility());
        assertNotNull(alarms().peekNextScheduledAlarm());

        view(R.id.fab_single).performClick();
        idle(1000);
        // The default of true makes this check fail unless the flag is stored as false.
        assertFalse(prefs().getBoolean("timedWallpaperChangeEnabled", true));
        assertNull(alarms().peekNextScheduledAlarm());
        assertEquals(View.VISIBLE, view(R.id.multiple_actions_accent).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.fab_single).getVisibility());
    }
}
