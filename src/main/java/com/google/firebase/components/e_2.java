package com.google.firebase.components;

import java.util.Set;

/**
 * Hands components their dependencies.
 */
public interface e_2 {

  /** All instances registered for the type. */
  <T> Set<T> b(Class<T> anInterface);
}
