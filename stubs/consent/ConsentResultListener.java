// Stand-in for the consent SDK's consent-form dismissed listener.
package consent;

public interface ConsentResultListener {
    /** error is null when no form was needed or the form was completed. */
    void onResult(FormError error);
}
