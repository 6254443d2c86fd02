package com.google.firebase.e;

/**
 * A library's name and version, as the container hands it to the user-agent publisher.
 */
public abstract class e_2 {

  /** The library's name. */
  public abstract String b();

  /** The library's version. */
  public abstract String c();
}
