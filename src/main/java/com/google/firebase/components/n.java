package com.google.firebase.components;

/**
 * A component's dependency on a type.
 */
public final class n {
  private final Class<?> anInterface;

  private n(Class<?> anInterface) {
    this.anInterface = anInterface;
  }

  /** A dependency on every registered instance of the type. */
  public static n f(Class<?> anInterface) {
    return new n(anInterface);
  }

  public Class<?> c() {
    return anInterface;
  }
}
