package com.google.firebase.components;

/**
 * Makes a component's instance from the container.
 */
public interface g<T> {

  T a(e_2 container);
}
