/*
 * Checks the colour list dialog opened from the toolbar, and the ordering of ColumnFit that picks
 * a grid's column count. The dialog is found by its fragment tag, so a null lookup after idling
 * proves it closed.
 */
package meltatec.dk.colorwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

import java.util.TreeSet;

import dk.meltatec.colorwallpaper.material.R;

public class ColorListTest extends AppTest {

    private DialogFragment dialog() {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("color_list_dialog");
    }

    private RecyclerView openList() {
        clickMenu(R.id.action_show_color_list);
        return (RecyclerView) dialog().getView().findViewById(R.id.color_list);
    }

    @Test
    public void aTappedCategoryMovesTheViewerToItsMiddleColourAndATapBesideClosesTheList() {
        start();
        RecyclerView list = openList();
        // There are five rows, one per category; tapping the fifth should land on that category's
        // middle colour, Grey.
        assertEquals(5, list.getChildCount());
        assertTrue(hits().get(0).contains("Open color list dialog"));

        list.getChildAt(4).performClick();
        idle(1000);
        assertNull(dialog());
        assertEquals("Grey", text(R.id.name));

        openList();
        View container = dialog().getView().findViewById(R.id.dialog_container);
        container.performClick();
        idle(1000);
        assertNull(dialog());
        assertEquals("Grey", text(R.id.name));
    }

    /**
     * Adds a ColumnFit for each column count from 1 to itemCount and returns the least under its
     * ordering. An itemCount below 1 leaves the set empty, and first() then throws.
     */
    private static int bestFit(int itemCount) {
        TreeSet<ColumnFit> fits = new TreeSet<>();
        for (int columns = 1; columns <= itemCount; columns++) {
            fits.add(new ColumnFit(columns, itemCount));
        }
        return fits.first().getColumns();
    }

    @Test
    public void theBestFitIsTheSquarestGridWithTiesGoingToMoreColumns() {
        assertEquals(1, bestFit(1));
        assertEquals(2, bestFit(2));
        assertEquals(2, bestFit(4));
        // Six items fit as 2 columns of 3 rows or 3 columns of 2 rows, which are equally square,
        // and the tie goes to 3 columns; ten items give 4 columns of 3 rows rather than 3 of 4.
        assertEquals(3, bestFit(6));
        assertEquals(3, bestFit(7));
        assertEquals(4, bestFit(10));
        assertEquals(4, bestFit(16));
    }
}
