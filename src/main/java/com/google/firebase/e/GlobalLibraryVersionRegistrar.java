package com.google.firebase.e;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Library versions registered at run time, beside the ones the container holds. Stand-in:
 * firebase-common's own registrar hands its versions out only inside its package.
 */
public class GlobalLibraryVersionRegistrar {
  private static final GlobalLibraryVersionRegistrar INSTANCE = new GlobalLibraryVersionRegistrar();

  private final Set<LibraryVersion> versions = new HashSet<>();

  GlobalLibraryVersionRegistrar() {}

  public static GlobalLibraryVersionRegistrar getInstance() {
    return INSTANCE;
  }

  /** Registers a library version. */
  public void registerVersion(String libraryName, String version) {
    synchronized (versions) {
      versions.add(new AutoValue_LibraryVersion(libraryName, version));
    }
  }

  /** The registered versions, a copy. */
  public Set<LibraryVersion> getRegisteredVersions() {
    synchronized (versions) {
      return Collections.unmodifiableSet(new HashSet<>(versions));
    }
  }
}
