// Stand-in for the consent SDK's request parameters and their builder (one class for both).
package consentrequest;

public final class ConsentRequestParameters {
    public boolean tagForUnderAgeOfConsent;

    public ConsentRequestParameters() {
    }

    public ConsentRequestParameters(ConsentRequestParameters builder) {
        this.tagForUnderAgeOfConsent = builder.tagForUnderAgeOfConsent;
    }
}
