// Stand-in for the ads SDK's ad request: built from its builder, it carries the request's config.
package adrequest;

import adclient.AdRequestConfig;

public final class AdRequest {
    public final AdRequestConfig config;

    public AdRequest(AdRequestBuilder builder) {
        this.config = new AdRequestConfig();
    }
}
