/*
 * Carries two colour ints, an interface colour and a contrast colour, as one immutable event.
 */
package meltatec.dk.colorwallpaper;

public class ContrastColorChangedEvent {
    public final int interfaceColor;
    public final int contrastColor;

    public ContrastColorChangedEvent(int interfaceColor, int contrastColor) {
        this.interfaceColor = interfaceColor;
        this.contrastColor = contrastColor;
    }
}
