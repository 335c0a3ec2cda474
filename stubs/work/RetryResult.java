// Stand-in for the "retry" result of the work library that UiUpdateTask's case 8 was merged in from.
package work;

/** The outcome telling the work library to run the work again later. */
public final class RetryResult {
}
