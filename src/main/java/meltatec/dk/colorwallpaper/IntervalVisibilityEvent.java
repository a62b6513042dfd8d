/*
 * Carries one boolean, visible, as an immutable event object.
 */
package meltatec.dk.colorwallpaper;

public class IntervalVisibilityEvent {
    public final boolean visible;

    public IntervalVisibilityEvent(boolean visible) {
        this.visible = visible;
    }
}
