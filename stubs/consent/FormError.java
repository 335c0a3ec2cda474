// Stand-in for the consent SDK's form error: errorCode is its code, message its message.
package consent;

public final class FormError {
    public int errorCode;
    public String message;
}
