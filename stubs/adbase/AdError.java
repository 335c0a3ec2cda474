// Stand-in for the ads SDK's ad error: why a full-screen ad could not be shown.
package adbase;

public final class AdError {
    public String message;
}
