package app.callbacks;

/**
 * This is an interface to declare a function prototype
 */

public interface AdCallbackHandler
{
    /**
     * Deferred action. runWithInterstitial runs it directly or hands it to a delayed task.
     */
    void execute();
}
