// Stand-in for the ads SDK's mediation adapter creator; the stand-in ads need no adapters.
package adclient;

public final class AdapterCreator {
}
