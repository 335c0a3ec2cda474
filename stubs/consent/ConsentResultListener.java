// Stand-in for the consent SDK's consent-form dismissed listener.
package consent;

import com.google.android.gms.internal.ads.bq0;

public interface ConsentResultListener {
    /** error is null when no form was needed or the form was completed. */
    void onResult(bq0 error);
}
