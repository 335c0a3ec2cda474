// Stand-in for the ads SDK's interstitial load callback: told the loaded ad, or why none loaded.
package ads;

public abstract class AdLoadListener {
    public abstract void onLoadFailed(LoadError error);

    public abstract void onLoaded(Object ad);
}
