/*
 * Shows the hand-picked colors that the repository knows as a grid, together with a change
 * interval the user steps through by touch. onCreateView sets up the window, list, interval views,
 * button and touch listener in that order, then posts its visibility. intervalIndex points into
 * two parallel resource arrays: on every step, the label at that index is animated in through
 * IntervalChanger and the seconds at that index are saved through IntervalPrefs.
 * saveSelectedColors stores the chosen colors in default shared preferences. While resumed, the
 * fragment retints its views on each contrast color event.
 */
package meltatec.dk.colorwallpaper.dialog;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import meltatec.dk.colorwallpaper.BusProvider;
import meltatec.dk.colorwallpaper.ColorListAdapter;
import meltatec.dk.colorwallpaper.ColorRepository;
import meltatec.dk.colorwallpaper.ColumnFit;
import meltatec.dk.colorwallpaper.ContrastColorChangedEvent;
import meltatec.dk.colorwallpaper.Direction;
import meltatec.dk.colorwallpaper.DrawableTinter;
import meltatec.dk.colorwallpaper.IntervalChanger;
import meltatec.dk.colorwallpaper.IntervalPrefs;
import meltatec.dk.colorwallpaper.IntervalVisibilityEvent;
import meltatec.dk.colorwallpaper.MainApplication;
import meltatec.dk.colorwallpaper.model.ColorInfo;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.squareup.otto.Subscribe;

import dk.meltatec.colorwallpaper.material.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Lists the hand-picked colors and lets the user step through change intervals. It posts
 * IntervalVisibilityEvent(true) when its view is created and false in dismiss().
 */
public class TimedColorChangeDialogFragment extends DialogFragment {


    protected int itemSize;
    private GridLayoutManager layoutManager;
    protected RecyclerView colorList;
    /**
     * Every hand-picked color found in the repository; saveSelectedColors checks each of them
     * against the adapter's item list.
     */
    private List<ColorInfo> selectedColors;

    /**
     * Computed once when the class is loaded, so the application context must already be available
     * by then.
     */
    static final int indexChangeDistance =
            MainApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.distance_pr_interval_index_change);
    private ColorListAdapter colorAdapter;
    private View dialogContainer;
    private TextView intervalValueView;
    private FloatingActionButton fab;
    private TextView intervalDescView;
    private int intervalIndex;
    private String[] intervalLabels;
    private int[] intervalSeconds;
    private IntervalChanger intervalChanger;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupWindow();
        View rootView = inflater.inflate(R.layout.fragment_dialog_timed_color_change, container);
        dialogContainer = rootView.findViewById(R.id.dialog_container);

        setupList(rootView);
        setupIntervalViews(rootView);
        setupFab(rootView);
        setupTouch(rootView);
        // Announce that the interval dialog is shown
        BusProvider.getInstance().post(new IntervalVisibilityEvent(true));
        return rootView;
    }

    private void setupFab(View rootView) {
        fab = (FloatingActionButton) rootView.findViewById(R.id.fab_single);
        fab.setOnClickListener(new FabClickListener(this));
    }


    /**
     * Saves the id of each color in selectedColors that is absent from the adapter's items, as
     * judged by ColorInfo.equals. For example, colors A, B, C with items holding only B save A and
     * C.
     */
    final void saveSelectedColors() {
        Set<String> selectedIds = new HashSet<>();
        List<ColorInfo> deselected = colorAdapter.getItems();

        for (ColorInfo info : selectedColors) {
            if (!deselected.contains(info)) {
                // The id is the color int in decimal, so opaque colors, whose alpha bits set the
                // sign bit, become negative strings; 0xFF000000 is saved as "-16777216".
                selectedIds.add(info.getColor() + "");
            }
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainApplication.getAppContext());
        // putStringSet replaces the whole stored set, and commit writes it before returning
        // instead of in the background as apply would.
        prefs.edit().putStringSet("color_change_colors", selectedIds).commit();
    }


    /**
     * The index starts at the saved interval, or at 3 where none is saved (IntervalPrefs), so both
     * arrays need at least four entries, must ascend and must line up index by index.
     */
    private void setupIntervalViews(View rootView) {
        intervalDescView = (TextView) rootView.findViewById(R.id.change_interval_desc);
        intervalValueView = (TextView) rootView.findViewById(R.id.change_interval);
        intervalLabels = getResources().getStringArray(R.array.timed_change_intervals_display);
        intervalSeconds = getResources().getIntArray(R.array.timed_change_interval_seconds);
        // Maps the saved seconds back to their position so the first label shown matches the saved
        // interval; binarySearch relies on the ascending order the method comment requires.
        intervalIndex = Arrays.binarySearch(intervalSeconds, IntervalPrefs.getInterval(getActivity()));
        intervalChanger = new IntervalChanger(intervalValueView, null, intervalValueView,
                createColorInfo(intervalLabels[intervalIndex]));
    }


    @Subscribe
    public void onContrastColorChanged(ContrastColorChangedEvent event) {
        // Text and the button body take the interface color, while the play icon and a backdrop at
        // alpha 150 of 255 take the contrast color.
        intervalValueView.setTextColor(event.interfaceColor);
        intervalDescView.setTextColor(event.interfaceColor);
        Drawable play = MainApplication.getAppContext().getResources().getDrawable(R.drawable.ic_action_av_play_arrow);
        fab.setIconDrawable(DrawableTinter.tint(play, event.contrastColor));
        fab.setColorNormal(event.interfaceColor);
        dialogContainer.setBackgroundColor(Color.argb(150, Color.red(event.contrastColor),
                Color.green(event.contrastColor), Color.blue(event.contrastColor)));

    }


    public void setupList(View rootView) {
        loadSelectedColors();
        itemSize = getResources().getDimensionPixelSize(R.dimen.color_list_item_size);

        // Depends on loadSelectedColors having filled selectedColors at the start of this method.
        int bestFit = computeBestFit(selectedColors.size());
        Log.d("fit", "bestFit: " + bestFit);
        colorList = (RecyclerView) rootView.findViewById(R.id.color_list);

        ViewGroup.LayoutParams layoutParams = colorList.getLayoutParams();
        layoutParams.width = itemSize * bestFit;
        // Example: 7 colors with bestFit 3 give ceil(7/3) = 3 rows, so the list is 3 items wide
        // and 3 items high.
        int rows = (int) Math.ceil((double) selectedColors.size() / bestFit);
        layoutParams.height = itemSize * rows;
        colorList.setLayoutParams(layoutParams);

        colorList.setHasFixedSize(true);
        // A vertical grid with bestFit columns, so its width and height match the layout size set
        // above.
        layoutManager = new GridLayoutManager(getActivity(), bestFit);
        colorList.setLayoutManager(layoutManager);

        colorAdapter = new ColorListAdapter(selectedColors);

        colorList.setAdapter(colorAdapter);
    }

    public void loadSelectedColors() {
        // Colors not present in the repository are dropped, and the result follows repository
        // order rather than this array's order.
        final int[] colors = getResources().getIntArray(R.array.hand_picked_colors);
        List<Integer> colorList = new ArrayList<>();

        for (int color : colors) {
            colorList.add(color);
        }
        selectedColors = ColorRepository.getInstance().filterByColors(colorList);

    }


    public void setupTouch(View rootView) {
        dialogContainer.setOnTouchListener(createTouchListener());
    }

    @Override
    public void dismiss() {
        // Announce that the interval dialog is going away
        BusProvider.getInstance().post(new IntervalVisibilityEvent(false));
        super.dismiss();
    }

    public void setupWindow() {
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

// Disable the title
        window.requestFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.dimAmount = 0f;
        wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Register for bus events
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregister from bus events
        BusProvider.getInstance().unregister(this);
    }


    /**
     * Uses the same selection as the category dialog. Candidates run from 1 up to the lesser of
     * itemCount and screen width divided by itemSize (720 px over 120 px allows 6). They are
     * ordered by ColumnFit and the first is returned; equal-comparing fits are not added, so ties
     * keep the fewer columns.
     */
    public int computeBestFit(int itemCount) {
        int screenWidth = DisplayUtils.getScreenWidth(getActivity());
        int cols = (int) Math.floor(screenWidth / itemSize);

        cols = Math.min(cols, itemCount);

        TreeSet<ColumnFit> fits = new TreeSet<>();

        for (int i = 1; i <= cols; i++) {
            fits.add(new ColumnFit(i, itemCount));
        }
        return fits.pollFirst().getColumns();
    }




    private View.OnTouchListener createTouchListener() {
        return new ColorDialogTouchListener(this);
    }


    /**
     * At index 0 nothing happens, so stepping past the first interval neither animates nor saves.
     */
    final void decreaseInterval() {
        if (intervalIndex > 0) {
            intervalIndex--;
            moveInterval(Direction.Down);
        }
    }

    /**
     * Bounded by the label count, so the seconds array must be at least as long as intervalLabels.
     */
    final void increaseInterval() {
        if (intervalIndex < intervalLabels.length - 1) {
            intervalIndex++;
            moveInterval(Direction.Up);
        }
    }

    /**
     * Called after the index has moved, so the animated label and the saved seconds both come from
     * the new index; each single step is saved at once.
     */
    private void moveInterval(Direction direction) {
        intervalChanger.animateTo(createColorInfo(intervalLabels[intervalIndex]), direction);
        IntervalPrefs.saveInterval(intervalSeconds[intervalIndex]);
    }

    /**
     * Wraps a label in a ColorInfo with only its name set, the form IntervalChanger receives here.
     */
    private ColorInfo createColorInfo(String label) {
        ColorInfo info = new ColorInfo();
        info.setName(label);
        return info;
    }

}
