// Stand-in for the data source of the library that fetch/FetchSuspendLambda.kt was merged in from:
// it hands each request to its handler.
package fetch;

import request.Request;

public class DataSource {
    public interface Handler {
        Object handle(Request request);
    }

    public Handler handler;
}
