// Stand-in for the provider interface of the components library that UiUpdateTask's cases 9 and 10 were merged in from.
package components;

public interface Provider {
    Object get();
}
