// Stand-in for the ads SDK's ad-loader factory: it makes a stand-in loader for an ad unit.
package adclient;

import android.content.Context;

import com.google.android.gms.internal.ads.ao;

public final class AdClientFactory {
    public AdLoader createAppOpenLoader(Context context, AdSizeConfig size, String adUnitId, ao adapterCreator) {
        return new AdLoader();
    }
}
