/*
 * Covers the unlock purchase. One test buys through the dialog and finds the app still locked. The
 * other records the unlock in the default preferences before start and finds the unlocked state.
 */
package meltatec.dk.colorwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import dk.meltatec.colorwallpaper.material.R;

public class PurchaseTest extends AppTest {

    /**
     * Returns null when the toolbar menu lacks the purchase entry, as it does in the unlocked
     * state.
     */
    private MenuItem purchaseEntry() {
        return ((Toolbar) view(R.id.toolbar)).getMenu().findItem(R.id.action_iab);
    }

    @Test
    public void thePurchaseDialogShowsTheStorePriceAndBuyingLeavesTheAppLocked() {
        start();
        clickMenu(R.id.action_iab);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(IabDialog.class, dialog.getClass());
        assertEquals("$0.99", ((TextView) dialog.findViewById(R.id.pricing_text)).getText().toString());

        dialog.findViewById(R.id.iab_button_buy).performClick();
        idle(1000);
        // PlayStore.buy answers null, so no unlock is saved, and the ads and the purchase entry
        // stay.
        assertFalse(prefs().getBoolean("iab_unlock_bought", false));
        assertEquals(View.VISIBLE, view(R.id.adView).getVisibility());
        assertNotNull(purchaseEntry());
    }

    @Test
    public void aRecordedUnlockShowsNoAdsAndNoPurchaseEntry() {
        // commit writes synchronously, so the flag is stored before MainActivity reads it on
        // start.
        prefs().edit().putBoolean("iab_unlock_bought", true).commit();
        start();
        assertEquals(View.GONE, view(R.id.adView).getVisibility());
        assertNull(purchaseEntry());
        assertNotNull(((Toolbar) view(R.id.toolbar)).getMenu().findItem(R.id.action_rate));
    }
}
