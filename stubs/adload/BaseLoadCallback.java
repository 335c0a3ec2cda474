// Stand-in for the ads SDK's app-open load callback: told the loaded ad, or why none loaded.
package adload;

import ads.LoadError;

public abstract class BaseLoadCallback {
    public abstract void onAdFailedToLoad(LoadError loadAdError);

    public abstract void onAdLoaded(Object appOpenAd);
}
