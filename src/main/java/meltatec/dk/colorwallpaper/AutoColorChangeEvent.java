/*
 * Carries one boolean, enabled, as an immutable event object.
 */
package meltatec.dk.colorwallpaper;

public class AutoColorChangeEvent {
    public final boolean enabled;

    public AutoColorChangeEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
