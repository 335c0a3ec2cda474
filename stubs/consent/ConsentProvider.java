// Stand-in for the consent SDK's provider of the process's consent information.
package consent;

public final class ConsentProvider {
    private final ConsentInformation information = new ConsentInformation();

    public ConsentInformation get() {
        return information;
    }
}
