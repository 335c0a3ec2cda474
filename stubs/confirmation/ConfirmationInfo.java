// Stand-in for the confirmation info interface of the Play Core library that SessionHelper was merged in from.
package confirmation;

/** What a task hands SessionHelper when the user may have to confirm something. */
public interface ConfirmationInfo {
}
