/*
 * Checks that a user agent publisher made by the component's factory lists its container's
 * LibraryVersion set as name/version pairs joined by spaces. It also checks that a version
 * registered later through GlobalLibraryVersionRegistrar appears after those pairs on the next
 * call.
 */
package com.google.firebase.e;

import static org.junit.Assert.assertEquals;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;

public class DefaultUserAgentPublisherTest {

  @Test
  public void versionStringListsContainerVersionsThenLaterRegistrations() {
    // A LinkedHashSet keeps insertion order, and the expected "name1/v1 name2/v2" order depends on
    // it.
    final Set<LibraryVersion> versions = new LinkedHashSet<>();
    versions.add(new AutoValue_LibraryVersion("name1", "v1"));
    versions.add(new AutoValue_LibraryVersion("name2", "v2"));
    // Only setOf(LibraryVersion.class) returns data; every other lookup gives null or an empty
    // set, so the test passes only if creating the publisher asks the container for nothing else.
    ComponentContainer container = new ComponentContainer() {
      @Override
      @SuppressWarnings("unchecked")
      public <T> Set<T> setOf(Class<T> anInterface) {
        return anInterface == LibraryVersion.class ? (Set<T>) versions : Collections.<T>emptySet();
      }

      @Override
      public <T> T get(Class<T> anInterface) {
        return null;
      }

      @Override
      public <T> Provider<T> getProvider(Class<T> anInterface) {
        return null;
      }

      @Override
      public <T> Deferred<T> getDeferred(Class<T> anInterface) {
        return null;
      }

      @Override
      public <T> Provider<Set<T>> setOfProvider(Class<T> anInterface) {
        return null;
      }
    };

    UserAgentPublisher publisher = DefaultUserAgentPublisher.component().getFactory().create(container);
    assertEquals("name1/v1 name2/v2", publisher.getUserAgent());

    // Registered after the publisher was created, so the second assertion requires getUserAgent to
    // reflect registrations made after creation.
    GlobalLibraryVersionRegistrar.getInstance().registerVersion("name3", "v3");
    assertEquals("name1/v1 name2/v2 name3/v3", publisher.getUserAgent());
  }
}
