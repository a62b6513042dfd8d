/*
 * Holds one color row's swatch image, shadow image and clickable container, each looked up once by
 * id when the row view is created so binding can reach them directly.
 */
package meltatec.dk.colorwallpaper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import dk.meltatec.colorwallpaper.material.R;

public class ColorListViewHolder extends RecyclerView.ViewHolder {

    protected final ImageView colorContainer;
    protected final ImageView colorShadow;
    final ViewGroup clickableContainer;
    
    public ColorListViewHolder(View itemView) {
        super(itemView);
        colorContainer = (ImageView) itemView.findViewById(R.id.color_container);
        clickableContainer = (ViewGroup) itemView.findViewById(R.id.clickable_container);
        colorShadow = (ImageView) itemView.findViewById(R.id.color_shadow);
    }

}
