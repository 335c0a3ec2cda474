// Stand-in for the ads SDK's object wrapper, which carries an object (here the activity) across
// the SDK's interface; the stand-in ad shows without it, so it keeps nothing.
package wrappers;

public final class ObjectWrapper {
    public ObjectWrapper(Object value) {
    }
}
