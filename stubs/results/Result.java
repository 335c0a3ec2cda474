// Stand-in for the result type of the library that app.shape.specs was merged in from.
package results;

/** What app.shape.specs.ResultCallback receives. */
public class Result {
}
