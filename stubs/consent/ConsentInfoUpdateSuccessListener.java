// Stand-in for the consent SDK's consent-info update success listener.
package consent;

public interface ConsentInfoUpdateSuccessListener {
    /** Called on the main thread once the consent information is up to date. */
    void onConsentInfoUpdateSuccess();
}
