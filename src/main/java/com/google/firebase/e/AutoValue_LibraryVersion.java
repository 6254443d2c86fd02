/*
 * Holds an immutable pair of library name and version. Nulls are rejected when it is built, so the
 * getters, equals, hashCode and toString use both fields without checks.
 */
package com.google.firebase.e;

import javax.annotation.Nonnull;

/**
 * Equality is by value against any LibraryVersion, not just this class, so instances built elsewhere with the
 * same name and version compare equal.
 */
final class AutoValue_LibraryVersion extends LibraryVersion {
  private final String libraryName;
  private final String version;

  /**
   * Each argument is checked before it is stored, so a null name fails with "Null libraryName"
   * before the version is examined.
   */
  AutoValue_LibraryVersion(String libraryName, String version) {
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    }
    this.libraryName = libraryName;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  @Override
  @Nonnull
  public String getLibraryName() {
    return libraryName;
  }

  @Override
  @Nonnull
  public String getVersion() {
    return version;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LibraryVersion) {
      LibraryVersion that = (LibraryVersion) o;
      return this.libraryName.equals(that.getLibraryName())
          && this.version.equals(that.getVersion());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // The odd constant multiplies the running value before each XOR, so the order of the fields
    // matters: swapping name and version changes the hash.
    h *= 1000003;
    h ^= libraryName.hashCode();
    h *= 1000003;
    h ^= version.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "LibraryVersion{" + "libraryName=" + libraryName + ", " + "version=" + version + "}";
  }
}
