/*
 * The four ways IntervalChanger slides its text; Up and Left give negative distances.
 */
package meltatec.dk.colorwallpaper;

public enum Direction {
    Up, Down, Left, Right
}
