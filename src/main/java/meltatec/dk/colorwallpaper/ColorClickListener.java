package meltatec.dk.colorwallpaper;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import meltatec.dk.colorwallpaper.model.ColorInfo;

/**
 * A tap deselects a colour of the timed change, or selects it again. The adapter's items are the
 * deselected colours; a deselected colour is dimmed and has no shadow.
 */
class ColorClickListener implements View.OnClickListener {

    final ColorListAdapter adapter;
    final ColorInfo item;
    final ImageView shadow;
    final ImageView container;
    final Drawable foreground;

    ColorClickListener(ColorListAdapter adapter, ColorInfo item, ImageView shadow, ImageView container,
            Drawable foreground) {
        this.adapter = adapter;
        this.item = item;
        this.shadow = shadow;
        this.container = container;
        this.foreground = foreground;
    }

    @Override
    public void onClick(View view) {
        List<ColorInfo> deselected = adapter.getItems();
        boolean deselect = !deselected.remove(item);
        if (deselect) {
            deselected.add(item);
        }
        foreground.setAlpha(deselect ? 80 : 255);
        shadow.setVisibility(deselect ? View.INVISIBLE : View.VISIBLE);
        container.invalidate();
    }
}
