package com.google.firebase.e;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Library versions registered at run time, beside the ones the container holds.
 */
public class d_2 {
  private static final d_2 INSTANCE = new d_2();

  private final Set<e_2> versions = new HashSet<>();

  d_2() {}

  public static d_2 a() {
    return INSTANCE;
  }

  /** Registers a library version. */
  public void c(String libraryName, String version) {
    synchronized (versions) {
      versions.add(new a_2(libraryName, version));
    }
  }

  /** The registered versions, a copy. */
  public Set<e_2> b() {
    synchronized (versions) {
      return Collections.unmodifiableSet(new HashSet<>(versions));
    }
  }
}
