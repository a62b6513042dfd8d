package meltatec.dk.colorwallpaper;

/**
 * The trackers that MainApplication can build; only APP_TRACKER has settings.
 */
public enum TrackerName {
    APP_TRACKER
}
