// Stand-in for the optional provider of the components library that UiUpdateTask's case 9 was merged in from.
package components;

/** delegate is the provided value, or EMPTY_PROVIDER until provide(); handler is told once it is provided. */
public class OptionalProvider {
    /** The "nothing provided yet" provider, which gives null. */
    public static final Provider EMPTY_PROVIDER = () -> null;

    public DeferredHandler handler;
    public Provider delegate = EMPTY_PROVIDER;
}
