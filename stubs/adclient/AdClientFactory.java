// Stand-in for the ads SDK's ad-loader factory: it makes a stand-in loader for an ad unit.
package adclient;

import android.content.Context;

public final class AdClientFactory {
    public AdLoader createAppOpenLoader(Context context, AdSizeConfig size, String adUnitId, AdapterCreator adapterCreator) {
        return new AdLoader();
    }
}
