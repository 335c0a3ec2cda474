// Stand-in for the ads SDK's request parcel: o(Context, config) builds what a loader is sent.
package adclient;

import android.content.Context;

import adclient.AdRequestConfig;

public final class RequestParcel {
    public static RequestParcel o(Context context, AdRequestConfig config) {
        return new RequestParcel();
    }
}
