/*
 * Drives the colour viewer with drags on its background and checks the colour name, description
 * and interface colours it then shows. Vertical drags step through one category's colours and
 * horizontal drags step through the categories, both measured in the distance of one colour index
 * change. The last two tests call ColorRepository and ColorHelper directly.
 */
package meltatec.dk.colorwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dk.meltatec.colorwallpaper.material.R;
import meltatec.dk.colorwallpaper.model.ColorInfo;

public class ViewerTest extends AppTest {

    private int textColor() {
        return ((TextView) view(R.id.name)).getCurrentTextColor();
    }

    private int visibility(int id) {
        return view(id).getVisibility();
    }

    @Test
    public void startShowsTheMiddleColourOfTheMiddleCategoryAndKeepsItOnRecreation() {
        start();
        assertEquals("Azure", text(R.id.name));
        assertEquals("The bright blue of a clear sky.", text(R.id.description));
        assertEquals(View.VISIBLE, visibility(R.id.adView));
        assertEquals(View.VISIBLE, visibility(R.id.multiple_actions_accent));
        assertNull(ShadowDialog.getLatestDialog());

        // One colour up, then a recreation: the viewer must keep Sky Blue rather than return to
        // Azure, and must not add a second fragment.
        dragColors(1);
        controller.recreate();
        activity = controller.get();
        idle(1000);
        assertEquals("Sky Blue", text(R.id.name));
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void verticalDragSnapsToTheNearestColourAndStopsAtTheEnds() {
        start();
        // A drag rounds to the nearest whole colour: 0.4 stays on Azure, 0.6 moves one up to Sky
        // Blue, and -1.3 moves one down to Azure again.
        dragColors(0.4f);
        assertEquals("Azure", text(R.id.name));
        dragColors(0.6f);
        assertEquals("Sky Blue", text(R.id.name));
        dragColors(-1.3f);
        assertEquals("Azure", text(R.id.name));
        // Seven up passes the category's top and stops at Alice Blue; nine down from there passes
        // the bottom and stops at Navy.
        dragColors(7);
        assertEquals("Alice Blue", text(R.id.name));
        assertEquals("A pale tint of blue, almost white.", text(R.id.description));
        dragColors(-9);
        assertEquals("Navy", text(R.id.name));
    }

    @Test
    public void horizontalDragSwitchesCategoryKeepingThePositionAndWraps() {
        start();
        dragCategories(1);
        assertEquals("Gold", text(R.id.name));
        dragCategories(1);
        assertEquals("Grey", text(R.id.name));
        // One category past the last lands on the first.
        dragCategories(1);
        assertEquals("Scarlet", text(R.id.name));
        dragCategories(-1);
        assertEquals("Grey", text(R.id.name));
        // -2.6 rounds to three categories back from Grey: Gold, Azure, then Emerald.
        dragCategories(-2.6f);
        assertEquals("Emerald", text(R.id.name));
        // The position two colours below the middle carries over to the previous category, where
        // it holds Maroon.
        dragColors(-2);
        dragCategories(-1);
        assertEquals("Maroon", text(R.id.name));
    }

    @Test
    public void darkColoursTurnTheInterfaceLightAndLightColoursDark() {
        start();
        // Azure counts as dark, so the text takes the light colour and the primary menu stays
        // hidden.
        assertEquals(InterfaceColorDelegate.primaryLightColor, textColor());
        assertEquals(View.INVISIBLE, visibility(R.id.multiple_actions_primary));

        dragColors(2);
        assertEquals(InterfaceColorDelegate.primaryDarkColor, textColor());
        assertEquals(View.VISIBLE, visibility(R.id.multiple_actions_primary));
        assertEquals(View.INVISIBLE, visibility(R.id.multiple_actions_accent));
    }

    @Test
    public void aTapOnTheDescriptionShowsItWholeUntilTheColourChanges() {
        start();
        TextView description = (TextView) view(R.id.description);
        // The description shows three lines while collapsed. After a tap, Integer.MAX_VALUE lifts
        // the limit, and a colour change collapses it again.
        assertEquals(3, description.getMaxLines());
        description.performClick();
        assertEquals(Integer.MAX_VALUE, description.getMaxLines());
        dragColors(1);
        assertEquals(3, description.getMaxLines());
    }

    @Test
    public void filterByColorsFollowsTheCategoryOrderAndDropsUnknownColours() {
        start();
        // Gold is given before Crimson, yet the result follows category order, so Crimson comes
        // first; 0xFF123456 matches no colour and is dropped.
        List<ColorInfo> found = ColorRepository.getInstance().filterByColors(
                Arrays.asList(0xFFFFD700, 0xFFDC143C, 0xFF123456));
        List<String> names = new ArrayList<>();
        for (ColorInfo info : found) {
            names.add(info.getName());
        }
        assertEquals(Arrays.asList("Crimson", "Gold"), names);
        assertTrue(ColorRepository.getInstance().filterByColors(new ArrayList<Integer>()).isEmpty());
    }

    @Test
    public void isDarkWeighsGreenMoreThanBlue() {
        assertTrue(ColorHelper.isDark(Color.BLACK));
        assertFalse(ColorHelper.isDark(Color.WHITE));
        assertTrue(ColorHelper.isDark(Color.BLUE));
        assertFalse(ColorHelper.isDark(Color.GREEN));
        // For equal channels, the cut falls between 127, which is dark, and 128, which is light.
        assertTrue(ColorHelper.isDark(Color.rgb(127, 127, 127)));
        assertFalse(ColorHelper.isDark(Color.rgb(128, 128, 128)));
    }
}
