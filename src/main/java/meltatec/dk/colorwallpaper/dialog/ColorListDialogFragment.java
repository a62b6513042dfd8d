/*
 * Presents every color category in a full-screen, transparent dialog as a grid that scrolls
 * sideways. onCreateView sets up the window, inflates the layout, and sizes and fills the list
 * from ColorRepository. It then attaches the gesture, touch and click listeners, each built around
 * this fragment. While resumed, the fragment is registered on the event bus, and the first
 * contrast color it receives tints the overlay view.
 */
package meltatec.dk.colorwallpaper.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import meltatec.dk.colorwallpaper.BusProvider;
import meltatec.dk.colorwallpaper.ColorCategoryAdapter;
import meltatec.dk.colorwallpaper.ColorRepository;
import meltatec.dk.colorwallpaper.ColorSelectionListener;
import meltatec.dk.colorwallpaper.ColumnFit;
import meltatec.dk.colorwallpaper.ContrastColorChangedEvent;
import meltatec.dk.colorwallpaper.model.ColorCategory;

import com.squareup.otto.Subscribe;

import dk.meltatec.colorwallpaper.material.R;

import java.util.List;
import java.util.TreeSet;

public class ColorListDialogFragment extends DialogFragment {

    protected RecyclerView colorList;
    private GridLayoutManager layoutManager;
    protected ColorSelectionListener colorSelectionListener;
    protected int itemSize;
    GestureDetectorCompat gestureDetector;
    private ColorCategoryAdapter colorAdapter;
    View overlayView;
    /**
     * Set by the first contrast event, so the overlay keeps that first color for the life of this
     * fragment.
     */
    private boolean overlayShown = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window must be set up first, since Window.requestFeature has to be called before any
        // content is added.
        setupWindow();
        View rootView = inflater.inflate(R.layout.fragment_dialog_color_list, container);
        overlayView = rootView.findViewById(R.id.color_overlay);
        setupList(rootView);
        // Runs after setupList because it attaches a touch listener to colorList, which setupList
        // assigns.
        setupListeners(rootView);

        return rootView;
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setupList(View rootView) {
        List<ColorCategory> categories = ColorRepository.getInstance().getCategories();
        itemSize = getResources().getDimensionPixelSize(R.dimen.color_list_item_size);
        int bestFit = computeBestFit(categories.size());
        Log.d("fit", "bestFit: " + bestFit);
        // Rows are as many as the categories need at bestFit per row, capped by a resource value.
        // For example, 10 categories with bestFit 4 need ceil(2.5) = 3 rows.
        int rows = Math.min(getResources().getInteger(R.integer.color_list_max_rows),
                (int) Math.ceil((double) categories.size() / bestFit));
        colorList = (RecyclerView) rootView.findViewById(R.id.color_list);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) colorList.getLayoutParams();
        // The flavor check is resolved at build time; only the RGB flavor keeps its own list width
        if (!"flavor_material".equals("flavor_rgb")) {
            layoutParams.width = itemSize * bestFit;
        }


        layoutParams.height = itemSize * rows;
        colorList.setLayoutParams(layoutParams);

        colorList.setHasFixedSize(true);
        // In a horizontal GridLayoutManager the span count is the row count, so items fill each
        // column top to bottom and further columns extend sideways.
        layoutManager = new GridLayoutManager(getActivity(), rows, LinearLayoutManager.HORIZONTAL, false);
        colorList.setLayoutManager(layoutManager);

        colorSelectionListener = new ColorListSelectionListener(this);
        colorAdapter = new ColorCategoryAdapter(categories, colorSelectionListener,
                colorList);
        colorList.setAdapter(colorAdapter);
    }

    public void setupListeners(View rootView) {

        gestureDetector = new GestureDetectorCompat(getActivity(),
                new ColorListGestureListener(this));

        colorList.setOnTouchListener(new ColorListTouchListener(this));
        rootView.findViewById(R.id.dialog_container).setOnClickListener(new ContainerClickListener(this));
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
        // FLAG_DIM_BEHIND is set with a dim amount of 0, so nothing behind the dialog is darkened.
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


    @Subscribe
    public void onContrastColorChanged(ContrastColorChangedEvent event) {
        if (!overlayShown) {
            // Alpha 150 of 255 makes the overlay about 59% opaque; only the red, green and blue of
            // the contrast color are kept.
            overlayView.setBackgroundColor(Color.argb(150, Color.red(event.contrastColor), Color.green(event.contrastColor), Color.blue(event.contrastColor)));
            overlayShown = true;
        }
    }

    /**
     * Candidate column counts run from 1 to the lesser of itemCount and how many items fit across
     * the screen; 1080 px over 150 px items gives 7. Each candidate goes into a TreeSet as a
     * ColumnFit, and pollFirst returns the lowest by ColumnFit's ordering. TreeSet skips an
     * element that compares equal to one already present, so ties keep the smaller column count.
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

}
