/*
 * The two axes, horizontal and vertical, that a scroll can follow.
 */
package meltatec.dk.colorwallpaper;

public enum ScrollAxis {
    Horizontal, Vertical
}
