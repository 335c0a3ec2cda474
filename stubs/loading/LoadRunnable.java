// Stand-in for the ads SDK's background load of an app-open ad: it builds the loader and loads, as
// the foreground path does; the ad still answers on the main thread.
package loading;

import android.content.Context;
import android.os.RemoteException;

import adclient.AdClientRegistry;
import adclient.AdLoader;
import adclient.AdSizeConfig;
import adclient.AdapterCreator;
import adclient.AppOpenLoadListener;
import adclient.AppOpenLoaderTask;
import adclient.RequestParcel;
import adload.BaseLoadCallback;
import adrequest.AdRequest;
import adutil.AdLogger;

public final class LoadRunnable implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final AdRequest request;
    public final BaseLoadCallback callback;

    public LoadRunnable(Context context, String adUnitId, AdRequest request, BaseLoadCallback callback, int format, int orientation) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            AdLoader loader = (AdLoader) new AppOpenLoaderTask(AdClientRegistry.instance.factory, context, AdSizeConfig.appOpen(), adUnitId, new AdapterCreator()).call(context, false);
            if (loader != null) {
                loader.setCallback(new AppOpenLoadListener(callback, adUnitId));
                loader.load(RequestParcel.from(context, request.config));
            }
        } catch (RemoteException e) {
            AdLogger.error("#007 Could not call remote method.", e);
        }
    }
}
