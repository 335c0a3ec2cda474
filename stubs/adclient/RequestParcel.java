// Stand-in for the ads SDK's request parcel: from(Context, config) builds what a loader is sent.
package adclient;

import android.content.Context;

public final class RequestParcel {
    public static RequestParcel from(Context context, AdRequestConfig config) {
        return new RequestParcel();
    }
}
