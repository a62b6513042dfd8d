package meltatec.dk.colorwallpaper.billing;

/**
 * Whether the store answered a request, with its message.
 */
public class IabResult {

    private final boolean success;
    private final String message;

    public IabResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    public String toString() {
        return message;
    }
}
