// Stand-in for the deferred-provider handler of the components library that UiUpdateTask's case 9 was merged in from.
package components;

/** Told of a provider once it is available; UiUpdateTask 9 only takes it. */
public interface DeferredHandler {
}
