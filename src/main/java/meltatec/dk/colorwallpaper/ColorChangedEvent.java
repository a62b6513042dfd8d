/*
 * Wraps one ColorInfo in an immutable object that can be posted as an event.
 */
package meltatec.dk.colorwallpaper;

import meltatec.dk.colorwallpaper.model.ColorInfo;

public class ColorChangedEvent {
    public final ColorInfo colorInfo;

    public ColorChangedEvent(ColorInfo colorInfo) {
        this.colorInfo = colorInfo;
    }
}
