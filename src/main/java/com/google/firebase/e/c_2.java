package com.google.firebase.e;

import com.google.firebase.components.n;

import java.util.Iterator;
import java.util.Set;

/**
 * Collects the versions of all registered libraries as a single string.
 */
public class c_2 implements g {

  private final String versionInfo;
  private final d_2 registry;

  /**
   * @param libraryVersions set of all registered library versions
   * @param registry registry of additionally registered library versions
   */
  c_2(Set<e_2> libraryVersions, d_2 registry) {
    // Built once here from the injected set. The registry is instead read on every call to a(), so
    // entries added to it later still appear.
    this.versionInfo = toVersionString(libraryVersions);
    this.registry = registry;
  }

  /**
   * The declared dependency on e_2 matches the container.b(e_2.class) lookup done by the b_2
   * factory.
   */
  public static com.google.firebase.components.d_2<g> b() {
    com.google.firebase.components.d_2.b_2 builder = com.google.firebase.components.d_2.a(g.class);
    builder.b(n.f(e_2.class));
    builder.f(b_2.b());
    return builder.d();
  }

  /**
   * Writes "name/version" pairs joined by single spaces with no trailing space, for example a/1
   * and b/2 give "a/1 b/2". An empty set gives "". Pair order follows the set's iteration order.
   */
  private static String toVersionString(Set<e_2> libraryVersions) {
    StringBuilder builder = new StringBuilder();
    Iterator<e_2> iterator = libraryVersions.iterator();
    while (iterator.hasNext()) {
      e_2 libraryVersion = iterator.next();
      builder.append(libraryVersion.b());
      builder.append('/');
      builder.append(libraryVersion.c());
      if (iterator.hasNext()) {
        builder.append(' ');
      }
    }
    return builder.toString();
  }

  @Override
  public String a() {
    // The cached string is returned unchanged when the registry holds nothing extra.
    if (registry.b().isEmpty()) {
      return versionInfo;
    }
    return versionInfo + ' ' + toVersionString(registry.b());
  }
}
