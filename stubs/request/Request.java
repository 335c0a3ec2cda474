// Stand-in for the request type of the library that fetch/FetchSuspendLambda.kt was merged in from.
package request;

public class Request {
}
