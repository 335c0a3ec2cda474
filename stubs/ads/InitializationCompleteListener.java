// Stand-in for the ads SDK's initialization-complete listener.
package ads;

public interface InitializationCompleteListener {
    /** Called on the main thread once the SDK is initialized. */
    void onInitializationComplete();
}
