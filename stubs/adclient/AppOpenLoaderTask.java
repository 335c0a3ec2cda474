// Stand-in for the ads SDK's task that builds an app-open ad loader through the factory.
package adclient;

import android.content.Context;

public final class AppOpenLoaderTask {
    public final AdClientFactory factory;
    public final AdSizeConfig size;
    public final String adUnitId;
    public final AdapterCreator adapterCreator;

    public AppOpenLoaderTask(AdClientFactory factory, Context context, AdSizeConfig size, String adUnitId, AdapterCreator adapterCreator) {
        this.factory = factory;
        this.size = size;
        this.adUnitId = adUnitId;
        this.adapterCreator = adapterCreator;
    }

    public Object call(Context context, boolean remote) {
        return factory.createAppOpenLoader(context, size, adUnitId, adapterCreator);
    }
}
