package com.google.firebase.e;

final class b_2 implements com.google.firebase.components.g {
  private static final b_2 INSTANCE = new b_2();

  private b_2() {}

  /**
   * The factory is stateless, so one shared instance serves every lookup.
   */
  public static com.google.firebase.components.g b() {
    return INSTANCE;
  }

  @Override
  public Object a(com.google.firebase.components.e_2 container) {
    // The set passed here is what c_2 turns into its fixed version string.
    return new c_2(
        container.b(e_2.class), d_2.a());
  }
}
