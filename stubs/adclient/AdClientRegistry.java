// Stand-in for the ads SDK's client registry, which holds the factory of ad loaders.
package adclient;

public final class AdClientRegistry {
    public static final AdClientRegistry instance = new AdClientRegistry();

    public final AdClientFactory factory = new AdClientFactory();
}
