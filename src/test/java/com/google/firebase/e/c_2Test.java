package com.google.firebase.e;

import static org.junit.Assert.assertEquals;

import com.google.firebase.components.e_2;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;

public class c_2Test {

  @Test
  public void versionStringListsContainerVersionsThenLaterRegistrations() {
    final Set<com.google.firebase.e.e_2> versions = new LinkedHashSet<>();
    versions.add(new a_2("name1", "v1"));
    versions.add(new a_2("name2", "v2"));
    e_2 container = new e_2() {
      @Override
      @SuppressWarnings("unchecked")
      public <T> Set<T> b(Class<T> anInterface) {
        return anInterface == com.google.firebase.e.e_2.class ? (Set<T>) versions : Collections.<T>emptySet();
      }
    };

    g publisher = c_2.b().f().a(container);
    assertEquals("name1/v1 name2/v2", publisher.a());

    d_2.a().c("name3", "v3");
    assertEquals("name1/v1 name2/v2 name3/v3", publisher.a());
  }
}
