/*
 * Triggers each menu entry that leaves the app and checks the intent it starts and the analytics
 * hits it logs. Entries are clicked through the toolbar menu, and the rate dialog's buttons are
 * found by their label in the newest dialog. Started intents are taken from the activity's shadow
 * in the order they were started.
 */
package meltatec.dk.colorwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import dk.meltatec.colorwallpaper.material.R;

public class MenuTest extends AppTest {

    /**
     * getNextStartedActivity removes the intent it returns, so each call yields the next one
     * started, and null once none remain.
     */
    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Depth-first search for the first TextView whose text equals text exactly. It returns null
     * when none matches, and a caller's performClick then throws NullPointerException.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void clickInRateDialog(String label) {
        clickMenu(R.id.action_rate);
        // Each call opens a fresh rate dialog through the menu, so the latest dialog is that one,
        // and its button is clicked there.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label).performClick();
        idle(1000);
    }

    private static void assertHits(String... actions) {
        List<String> hits = hits();
        // Comparing the counts first makes an extra or missing hit fail even when the listed ones
        // match. After that, hit i must carry action i as its &ea event action.
        assertEquals(actions.length, hits.size());
        for (int i = 0; i < actions.length; i++) {
            assertTrue(hits.get(i) + " lacks " + actions[i], hits.get(i).contains("&ea=" + actions[i]));
        }
    }

    @Test
    public void colourInfoAndFaqOpenTheirPages() {
        start();
        clickMenu(R.id.action_color_info_link);
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://en.wikipedia.org/wiki/Color", intent.getDataString());
        clickMenu(R.id.action_faq);
        assertEquals("http://meltatec.dk/faq", started().getDataString());
        assertHits("Open color info", "Open FAQ");
    }

    @Test
    public void theRateDialogMailsFeedbackToTheDeveloperAndSharesTheApp() {
        start();
        clickInRateDialog("Feedback");
        Intent mail = started();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@meltatec.dk", mail.getDataString());
        assertEquals("Feedback on Color Wallpaper", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Hi, here is my feedback:", mail.getStringExtra(Intent.EXTRA_TEXT));

        clickInRateDialog("Share");
        Intent share = started();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=dk.meltatec.colorwallpaper.material"));
        // Each opening of the rate dialog logs its own hit, so the two button clicks give four
        // hits in all.
        assertHits("Open rate dialog", "Rate dialog provide feedback", "Open rate dialog", "Rate dialog share love");
    }

    @Test
    public void theDeveloperEntryOpensTheOverviewOfTheDevelopersApps() {
        start();
        clickMenu(R.id.action_meltatec);
        AlertDialog overview = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(overview.isShowing());
        shadowOf(overview).clickOnItem(0);
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Meltatec", intent.getDataString());
        assertHits("Open Meltatec marketing");
    }
}
