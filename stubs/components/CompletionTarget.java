// Stand-in for the task completion target of the components library that UiUpdateTask's case 13 was merged in from.
package components;

public class CompletionTarget extends completion.Completable {
}
