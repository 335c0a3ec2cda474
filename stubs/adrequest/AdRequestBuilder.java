// Stand-in for the ads SDK's ad request builder (the app sets nothing on it).
package adrequest;

public final class AdRequestBuilder {
}
