/*
 * Shows one colour at a time from a set of categories, each holding a list of colours. Horizontal
 * drags move between categories and wrap around; vertical drags move within the current category
 * and stop at its ends. While a drag runs, onScroll locks one axis and turns the offset into a
 * fractional index, whose two neighbouring entries and progress go to the AnimationDelegate.
 * onScrollEnd then rounds to the nearer entry and commits it. Indexes survive recreation through
 * the saved bundle; otherwise they start at the last set colour from preferences.
 */
package meltatec.dk.colorwallpaper;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Subscribe;

import meltatec.dk.colorwallpaper.dialog.DisplayUtils;
import meltatec.dk.colorwallpaper.model.ColorCategory;
import meltatec.dk.colorwallpaper.model.ColorInfo;
import dk.meltatec.colorwallpaper.material.R;

import java.util.List;

public class ColorViewerFragment extends Fragment {


    /**
     * categoryIndex and colorInfoIndex hold the committed selection. colorInfos is the list of the
     * category at categoryIndex and is reassigned whenever that index is committed.
     */
    private int categoryIndex;
    private int colorInfoIndex;
    private List<ColorCategory> colorCategories;
    private List<ColorInfo> colorInfos;
    private FabDelegate fabDelegate;
    /**
     * Each offset holds the value from the previous scroll update, which the next update compares
     * against to pick the transition direction.
     */
    protected float verticalOffset;
    protected float horizontalOffset;
    private ScrollAxis scrollAxis;
    private AnimationDelegate colorInfoView;
    private SharedPreferences prefs;
    protected int viewWidth;
    protected int viewHeight;
    /**
     * Pixels of drag that move the selection by one index. The value is read when the class loads,
     * so MainApplication must already have its context.
     */
    private static final int distancePerColor = MainApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.distance_pr_color_index_change);

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragment_main,container,false);
        View clickableArea = view.findViewById(R.id.background);
        viewWidth = DisplayUtils.getScreenWidth(getActivity());
        viewHeight = DisplayUtils.getScreenHeight(getActivity());
        // Categories must be loaded before restoreIndexes runs, and the AnimationDelegate needs
        // colorInfos and colorInfoIndex, which restoreIndexes sets.
        colorCategories = ColorRepository.getInstance().getCategories();
        restoreIndexes(savedInstanceState);
        ColorInfo info = colorInfos.get(colorInfoIndex);
        colorInfoView = new AnimationDelegate(view,info);
        ColorCategory category = colorCategories.get(categoryIndex);
        String categoryName = category.getName();
        colorInfoView.showCategory(categoryName);
        new BackgroundGestureListener(this,clickableArea);
        // The casts need the host activity to be an ActionBarActivity that also implements
        // BillingCallback.
        fabDelegate = new FabDelegate((ViewGroup) view
                ,(ActionBarActivity) getActivity()
                ,(BillingCallback) getActivity());
        return view;
    }

    /**
     * Depends on prefs, which onCreate sets; the fragment lifecycle runs onCreate before
     * onCreateView.
     */
    private void restoreIndexes(Bundle savedInstanceState) {
        if(savedInstanceState!=null){
            categoryIndex = savedInstanceState.getInt("color_category_index");
            colorInfoIndex = savedInstanceState.getInt("color_info_index");
        } else {
            boolean foundColor = false;
            // -1 marks that no colour was saved, so a saved colour whose int is -1 (opaque white)
            // counts as absent. The break only leaves the inner loop, so if the colour occurs in
            // several categories, the last category containing it wins.
            int lastSetColor = prefs.getInt("last_set_color", -1);
            if(lastSetColor!=-1){
                for(ColorCategory category : colorCategories){
                    for(ColorInfo currentInfo : category.getColorInfos()){
                        if(currentInfo.getColor() == lastSetColor){
                            foundColor = true;
                            categoryIndex = colorCategories.indexOf(category);
                            colorInfoIndex = category.getColorInfos().indexOf(currentInfo);
                            break;
                        }
                    }
                }
            }
            // We couldn't find the last set color in our data set. Just start at the center.
            if(!foundColor){
                // Picks the middle by integer division: both 7 and 6 categories give index 3.
                categoryIndex = Math.abs(colorCategories.size()/2);
                colorInfos = colorCategories.get(categoryIndex).getColorInfos();
                colorInfoIndex = Math.abs(colorInfos.size()/2);
            }
        }
        // Reassigned here so that colorInfos matches categoryIndex on every path, including the
        // saved-bundle one.
        colorInfos = colorCategories.get(categoryIndex).getColorInfos();
        Log.d("FragmentColorViewer","Indexes at startup: "+categoryIndex+";"+colorInfoIndex);
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
    }

    @Override
    public void onResume(){
        super.onResume();
        BusProvider.getInstance().register(colorInfoView);
        BusProvider.getInstance().register(fabDelegate);
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onPause(){
        super.onPause();
        BusProvider.getInstance().unregister(colorInfoView);
        BusProvider.getInstance().unregister(fabDelegate);
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Treats distance as the drag offset from the committed entry. With colorInfoIndex 4 and 10
     * colours, a drag of 1.3 steps gives index 5.3, before 6, after 5 and progress 0.3, and
     * returns 5. A drag of -1.3 steps gives index 2.7, before 2, after 3 and progress 0.3, and
     * returns 3.
     */
    private int snapInfoIndex(float distance) {
        float scaledDistance = scaleDistance(distance);
        float clampedDistance = clampOffset(scaledDistance, colorInfos, colorInfoIndex);
        float index = clampedDistance + colorInfoIndex;
        int before = roundTowardIndex(index, colorInfoIndex);
        int after = roundAwayFromIndex(index, colorInfoIndex);
        float progress = fractionalPart(index, colorInfoIndex);
        ColorInfo beforeInfo = colorInfos.get(before);
        ColorInfo afterInfo = colorInfos.get(after);
        Direction direction = directionForInfo(distance);
        colorInfoView.onColorTransition(progress, afterInfo, beforeInfo, direction);
        return progress < 0.5 ? after : before;
    }

    /**
     * Adds viewWidth to the distance and compares the sum with the value stored by the previous
     * call; a larger value means Up.
     */
    private Direction directionForInfo(float distance) {
        float effectiveY = distance + viewWidth;
        Direction direction = effectiveY > verticalOffset ?
                Direction.Up :
                Direction.Down;
        verticalOffset = effectiveY;
        return direction;
    }

    /**
     * Gives the distance of index from the integer on the committed side: 5.3 above 4 gives 0.3,
     * and 2.7 below 4 gives 1 - 0.7 = 0.3.
     */
    private float fractionalPart(float index, int currentIndex) {
        return index > currentIndex ? Math.abs(index %1) : Math.abs(1-(index %1));
    }

    /**
     * Works like snapInfoIndex, but wraps instead of clamping. With 5 categories and categoryIndex
     * 1, a drag of -2.4 steps wraps to 2.6 and gives index 3.6. An index can reach 5, and before
     * or after equal to 5 maps to category 0. Each neighbour shows the colour at the same relative
     * position in its category.
     */
    private int snapCategoryIndex(float distance){
        float scaledDistance = scaleDistance(distance);
        float wrappedDistance = wrapCategoryOffset(scaledDistance);
        float index = categoryIndex + wrappedDistance;
        int before = roundTowardIndex(index,categoryIndex);
        int after = roundAwayFromIndex(index,categoryIndex);
        float progress = fractionalPart(index,categoryIndex);
        Direction direction = directionForCategory(distance);
        if(before > colorCategories.size()-1) before = 0;
        if(after > colorCategories.size()-1) after = 0;
        ColorInfo beforeInfo = colorInfoAt(before);
        ColorInfo afterInfo = colorInfoAt(after);
        colorInfoView.onColorTransition(progress, afterInfo, beforeInfo, direction);
        return progress < 0.5 ? after : before;
    }

    private Direction directionForCategory(float distance) {
        float effectiveX = distance + viewHeight;
        Direction direction =
                effectiveX > horizontalOffset ? Direction.Right : Direction.Left;
        horizontalOffset = effectiveX;
        return direction;
    }

    private void onHorizontalScrollEnded(float distance) {
        Log.d("FragmentColorViewer", "Scroll ended Y");
        selectCategory(snapCategoryIndex(distance));
    }

    /**
     * Keeps the relative position in the list when moving to another category.
     */
    private void selectCategory(int index){
        int infoIndex = infoIndexForCategory(index);
        selectColor(index,infoIndex);
    }

    /**
     * colorInfos must switch to the new category before the lookup, because infoIndex refers to
     * that category's list.
     */
    private void selectColor(int categoryIndex,int infoIndex){
        this.colorInfoIndex = infoIndex;
        this.categoryIndex = categoryIndex;
        colorInfos = colorCategories.get(this.categoryIndex).getColorInfos();
        ColorInfo selectedInfo = colorInfos.get(infoIndex);
        colorInfoView.onColorChanged(selectedInfo);
        String categoryName = colorCategories.get(categoryIndex).getName();
        colorInfoView.showCategory(categoryName);
    }

    private void onVerticalScrollEnded(float distance) {
        Log.d("FragmentColorViewer", "Scroll ended Y");
        colorInfoIndex = snapInfoIndex(distance);
        ColorInfo info = colorInfos.get(colorInfoIndex);
        colorInfoView.onColorChanged(info);
    }

    /**
     * Position within the current category as a fraction: index 3 of 6 colours gives 0.5.
     */
    private float infoProgress(){
        return (float)colorInfoIndex/(float)colorInfos.size();
    }

    private ColorInfo colorInfoAt(int index){
        ColorCategory category = colorCategories.get(index);
        List<ColorInfo> infos = category.getColorInfos();
        int infoIndex = infoIndexForCategory(index);
        return infos.get(infoIndex);
    }

    /**
     * Maps the current fraction onto another category's list: 0.5 with 10 colours gives 5. The min
     * keeps a result that rounds up to infos.size() inside the list.
     */
    private int infoIndexForCategory(int index){
        ColorCategory category = colorCategories.get(index);
        List<ColorInfo> infos = category.getColorInfos();
        float progress = infoProgress();
        return Math.min(Math.round(progress * infos.size()),infos.size()-1);
    }

    private float scaleDistance(float distance) {
        return distance /distancePerColor;
    }

    /**
     * Limits offset so that currentIndex + offset stays between 0 and size - 1: index 4 of 10
     * allows offsets from -4 to 5.
     */
    private float clampOffset(float offset, List<ColorInfo> infos, int currentIndex) {
        float clampedOffset = Math.min(offset, infos.size() - 1 - currentIndex);
        return Math.max(clampedOffset, -1*currentIndex);
    }

    /**
     * Adds or subtracts the category count until categoryIndex + offset lies between 0 and the
     * count, inclusive.
     */
    private float wrapCategoryOffset(float offset){
        float newOffset = offset;
        int maxIndex = colorCategories.size();
        while(categoryIndex +newOffset<0){
            newOffset += maxIndex;
        }
        while(categoryIndex +newOffset>maxIndex){
            newOffset -= maxIndex;
        }
        return newOffset;
    }

    /**
     * Uses ceil when index is at or above currentIndex and floor below it; roundAwayFromIndex does
     * the opposite.
     */
    private int roundTowardIndex(float index, int currentIndex) {
        int round = index < currentIndex ? (int) Math.floor(index) : (int) Math.ceil(index);
        return Math.abs(round);
    }

    private int roundAwayFromIndex(float index, int currentIndex) {
        int round = index < currentIndex ? (int) Math.ceil(index) : (int) Math.floor(index);
        return Math.abs(round);
    }

    /**
     * The axis locks once one component exceeds the other by more than 10; for example, 30
     * horizontal against 15 vertical picks Horizontal. Until then no transition is drawn, and once
     * the axis is locked, the other component is ignored until onScrollEnd.
     */
    public void onScroll(float distanceX,float distanceY){
        if(scrollAxis==null){
            if(Math.abs(distanceX) > Math.abs(distanceY)+10.0F){
                scrollAxis = ScrollAxis.Horizontal;
            } else{
                if(Math.abs(distanceY) > Math.abs(distanceX)+10.0F){
                    scrollAxis = ScrollAxis.Vertical;
                }
            }
        }
        if(scrollAxis!=null){
            if(scrollAxis==ScrollAxis.Horizontal){
                snapCategoryIndex(distanceX);
            } else{
                snapInfoIndex(distanceY);
            }
        }
    }

    /**
     * When no axis was locked, the vertical path runs. Clearing scrollAxis lets the next gesture
     * choose its axis again.
     */
    public void onScrollEnd(float distanceX, float distanceY) {
        if(scrollAxis==ScrollAxis.Horizontal){
            onHorizontalScrollEnded(distanceX);
        }else{
            onVerticalScrollEnded(distanceY);
        }
        scrollAxis = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        Log.d("FragmentColorViewer","Indexes: "+categoryIndex+";"+colorInfoIndex);
        // These keys must match the ones restoreIndexes reads.
        outState.putInt("color_category_index",categoryIndex);
        outState.putInt("color_info_index",colorInfoIndex);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        if(savedInstanceState!=null){
            Log.d("FragmentColorViewer","Restore fragment state here");
        }
    }


    /**
     * Categories not in this fragment's list are ignored, and the event's colour index is used as
     * given.
     */
    @Subscribe
    public void onColorCategorySelected(ColorCategorySelectedEvent event){
        ColorCategory category = event.category;
        if(colorCategories.contains(category)){
            int categoryIndex = colorCategories.indexOf(category);
            int infoIndex = event.colorInfoIndex;
            selectColor(categoryIndex,infoIndex);
        }
    }
}
