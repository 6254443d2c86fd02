package com.google.firebase.e;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.util.Iterator;
import java.util.Set;

/**
 * Collects the versions of all registered libraries as a single string.
 */
public class DefaultUserAgentPublisher implements UserAgentPublisher {

  private final String versionInfo;
  private final GlobalLibraryVersionRegistrar registry;

  /**
   * @param libraryVersions set of all registered library versions
   * @param registry registry of additionally registered library versions
   */
  DefaultUserAgentPublisher(Set<LibraryVersion> libraryVersions, GlobalLibraryVersionRegistrar registry) {
    // Built once here from the injected set. The registry is instead read on every call to getUserAgent(), so
    // entries added to it later still appear.
    this.versionInfo = toVersionString(libraryVersions);
    this.registry = registry;
  }

  /**
   * The declared dependency on LibraryVersion matches the container.setOf(LibraryVersion.class)
   * lookup done by UserAgentPublisherFactory.
   */
  public static Component<UserAgentPublisher> component() {
    Component.Builder builder = Component.builder(UserAgentPublisher.class);
    builder.add(Dependency.setOf(LibraryVersion.class));
    builder.factory(UserAgentPublisherFactory.getInstance());
    return builder.build();
  }

  /**
   * Writes "name/version" pairs joined by single spaces with no trailing space, for example a/1
   * and b/2 give "a/1 b/2". An empty set gives "". Pair order follows the set's iteration order.
   */
  private static String toVersionString(Set<LibraryVersion> libraryVersions) {
    StringBuilder builder = new StringBuilder();
    Iterator<LibraryVersion> iterator = libraryVersions.iterator();
    while (iterator.hasNext()) {
      LibraryVersion libraryVersion = iterator.next();
      builder.append(libraryVersion.getLibraryName());
      builder.append('/');
      builder.append(libraryVersion.getVersion());
      if (iterator.hasNext()) {
        builder.append(' ');
      }
    }
    return builder.toString();
  }

  @Override
  public String getUserAgent() {
    // The cached string is returned unchanged when the registry holds nothing extra.
    if (registry.getRegisteredVersions().isEmpty()) {
      return versionInfo;
    }
    return versionInfo + ' ' + toVersionString(registry.getRegisteredVersions());
  }
}
