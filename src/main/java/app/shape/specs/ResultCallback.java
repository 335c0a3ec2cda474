/*
 * Callback interface that receives a single Result through onResult.
 */
package app.shape.specs;

import results.Result;

public interface ResultCallback {

    void onResult(Result result);
}
