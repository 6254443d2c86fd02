package com.google.firebase.components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A component: the type it provides, its dependencies and the factory that makes it.
 */
public final class d_2<T> {
  private final Class<T> providedInterface;
  private final List<n> dependencies;
  private final g<T> factory;

  private d_2(Class<T> providedInterface, List<n> dependencies, g<T> factory) {
    this.providedInterface = providedInterface;
    this.dependencies = Collections.unmodifiableList(dependencies);
    this.factory = factory;
  }

  public static <T> b_2<T> a(Class<T> anInterface) {
    return new b_2<>(anInterface);
  }

  /** The factory that makes the component's instance. */
  public g<T> f() {
    return factory;
  }

  public static class b_2<T> {
    private final Class<T> providedInterface;
    private final List<n> dependencies = new ArrayList<>();
    private g<T> factory;

    b_2(Class<T> providedInterface) {
      this.providedInterface = providedInterface;
    }

    public b_2<T> b(n dependency) {
      if (dependency.c() == providedInterface) {
        throw new IllegalArgumentException("Components are not allowed to depend on interfaces they themselves provide.");
      }
      dependencies.add(dependency);
      return this;
    }

    public b_2<T> f(g<T> factory) {
      if (factory == null) {
        throw new NullPointerException("Null factory");
      }
      this.factory = factory;
      return this;
    }

    public d_2<T> d() {
      if (factory == null) {
        throw new IllegalStateException("Missing required property: factory.");
      }
      return new d_2<>(providedInterface, new ArrayList<>(dependencies), factory);
    }
  }
}
