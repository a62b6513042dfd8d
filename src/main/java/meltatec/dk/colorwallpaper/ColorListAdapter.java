/*
 * Lists individual colors in a RecyclerView, reusing the color_list_item row layout. It tints each
 * row's image with that row's color and gives each row a ColorClickListener. Row images are
 * recorded by position in a static map that each new adapter resets.
 */
package meltatec.dk.colorwallpaper;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import meltatec.dk.colorwallpaper.model.ColorInfo;
import dk.meltatec.colorwallpaper.material.R;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class ColorListAdapter extends RecyclerView.Adapter<ColorListViewHolder> {

    final List<ColorInfo> items = new ArrayList<ColorInfo>();
    /**
     * Static and shared by every instance; the constructor swaps in a new empty map.
     */
    protected static WeakHashMap<Integer, ImageView> imageCache = null;
    
    final List<ColorInfo> colorInfos;
    
    public ColorListAdapter(List<ColorInfo> colorInfos) {
        this.colorInfos = colorInfos;
        imageCache = new WeakHashMap<Integer, ImageView>();
    }
    
    @Override
    public ColorListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createItemViewHolder(parent, viewType);
    }

    public ColorListViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.color_list_item, parent, false);
        return new ColorListViewHolder(rowView);

    }
    
    public List<ColorInfo> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(ColorListViewHolder holder, int position) {

        bindItemViewHolder(holder, position);
        
    }
    
    public void bindItemViewHolder(ColorListViewHolder holder, int position) {

        ColorInfo item = colorInfos.get(position);

        final ImageView shadow = holder.colorShadow;
        final ImageView container = holder.colorContainer;

        // Records the row's image under its adapter position, replacing whatever image that
        // position held before.
        imageCache.put(position, container);

        Drawable foreground = container.getDrawable();
        // Wrapping lets the support library tint the drawable on older platforms. The tint is
        // applied through the wrapper, while the unwrapped drawable is what the click listener
        // receives.
        Drawable wrapDrawable = DrawableCompat.wrap(foreground);
        // tint the item with its color
        DrawableCompat.setTint(wrapDrawable, item.getColor());
        
        holder.clickableContainer.setOnClickListener(new ColorClickListener(this, item, shadow, container, foreground));
        
    }

    @Override
    public int getItemCount() {
        return colorInfos.size();
    }

}
