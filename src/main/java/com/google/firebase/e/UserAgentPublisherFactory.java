/*
 * Creates the user-agent publisher when the container asks for one, from the container's
 * LibraryVersion set and the global registrar.
 */
package com.google.firebase.e;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

final class UserAgentPublisherFactory implements ComponentFactory {
  /**
   * Holds no state, so this one shared instance can serve every component that is built with it.
   */
  private static final UserAgentPublisherFactory INSTANCE = new UserAgentPublisherFactory();

  private UserAgentPublisherFactory() {}

  public static ComponentFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public Object create(ComponentContainer container) {
    // The set passed here is what DefaultUserAgentPublisher turns into its fixed version string.
    return new DefaultUserAgentPublisher(
        container.setOf(LibraryVersion.class), GlobalLibraryVersionRegistrar.getInstance());
  }
}
