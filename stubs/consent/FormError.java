// Stand-in for the consent SDK's form error: s is its code, t its message.
package consent;

public final class FormError {
    public int s;
    public String t;
}
