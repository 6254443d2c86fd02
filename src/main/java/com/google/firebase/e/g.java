package com.google.firebase.e;

/**
 * Publishes the user-agent string made of the registered library versions.
 */
public interface g {

  String a();
}
