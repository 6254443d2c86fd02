package com.google.firebase.e;

/**
 * A library's name and version, as the container hands it to the user-agent publisher. Stand-in:
 * firebase-common's own LibraryVersion is package-private, so this package cannot use it.
 */
public abstract class LibraryVersion {

  /** The library's name. */
  public abstract String getLibraryName();

  /** The library's version. */
  public abstract String getVersion();
}
