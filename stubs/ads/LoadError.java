// Stand-in for the ads SDK's load error: why an ad could not be loaded.
package ads;

public final class LoadError {
    public final String message;

    public LoadError(String message) {
        this.message = message;
    }
}
