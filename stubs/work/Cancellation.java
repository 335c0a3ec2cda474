// Stand-in for the cancellation marker of the work library's futures that UiUpdateTask's cases 5 and 7 were merged in from.
package work;

/** The outcome a SettableFuture holds once it was cancelled. */
public final class Cancellation {
}
