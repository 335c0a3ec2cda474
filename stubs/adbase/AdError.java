// Stand-in for the ads SDK's ad error: why a full-screen ad could not be shown.
package adbase;

public final class AdError {
    public final String message;

    public AdError(String message) {
        this.message = message;
    }
}
