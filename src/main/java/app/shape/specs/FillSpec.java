/*
 * A final Support subclass whose constructor takes a completion flag, width and height.
 */
package app.shape.specs;

import util.Support;

public final class FillSpec extends Support {

  public FillSpec(boolean isCompleted, int width, int height) {
  }
}
