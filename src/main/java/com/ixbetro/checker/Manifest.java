/*
 * Holds the package-qualified name of the app's C2D_MESSAGE permission.
 */
package com.ixbetro.checker;

public final class Manifest {
  private Manifest() {}

  public static final class permission {
    private permission() {}

    public static final String C2D_MESSAGE = "com.ixbetro.checker.permission.C2D_MESSAGE";
  }
}
