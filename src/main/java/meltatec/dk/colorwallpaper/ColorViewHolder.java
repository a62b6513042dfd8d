/*
 * Keeps the color image, its shadow image and the clickable group of one list item. They are found
 * by id once, when the holder is built, so an adapter can rebind the item without searching its
 * views again.
 */
package meltatec.dk.colorwallpaper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import dk.meltatec.colorwallpaper.material.R;

public class ColorViewHolder extends RecyclerView.ViewHolder {

    protected final ImageView colorContainer;
    final ViewGroup clickableContainer;
    protected final ImageView colorShadow;

    public ColorViewHolder(View itemView) {
        super(itemView);
        colorContainer = (ImageView) itemView.findViewById(R.id.color_container);
        clickableContainer = (ViewGroup) itemView.findViewById(R.id.clickable_container);
        colorShadow = (ImageView) itemView.findViewById(R.id.color_shadow);
    }
}
