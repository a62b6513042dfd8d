/*
 * Small working replacement for the developer's rate-dialog library (not fetched): the dialog's
 * title in two parts.
 */
package dk.meltatec.rate.dialog;

public class RateDialogTitle {

    final String firstPart;
    final String secondPart;

    public RateDialogTitle(String firstPart, String secondPart) {
        this.firstPart = firstPart;
        this.secondPart = secondPart;
    }
}
