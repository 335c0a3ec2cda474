// Stand-in for the ads SDK's load error: why an ad could not be loaded.
package ads;

public final class LoadError {
    public String message;
}
