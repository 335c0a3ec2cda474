// Stand-in for the ads SDK's object wrapper, which carries an object (here the activity) across
// the SDK's interface.
package wrappers;

public final class ObjectWrapper {
    public final Object value;

    public ObjectWrapper(Object value) {
        this.value = value;
    }
}
