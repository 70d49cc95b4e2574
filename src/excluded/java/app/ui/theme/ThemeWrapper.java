/*
 * wrapWithTheme provides a value for p0_2.h derived from its current value, the dark ColorScheme
 * and true for LocalAppTheme, then composes the content through a kind 2 ThemeContentFunction.
 */
package app.ui.theme;

import A7.f_2;

import F.Y_2;

import H0.p0_2;

import V.d1_2;
import V.t0_2;
import V.t_2;
import V.v0_2;

public abstract class ThemeWrapper {
  public static final d1_2 LocalAppTheme =
      new d1_2(new f_2(21));

  public static final void wrapWithTheme(
      final d0.d_2 content, t_2 composer, final int flags) {
    composer.Y(-356687284);

    // The body is skipped only when flags masked with 0x13 equal 0x12 and composer.z() returns
    // true.
    if ((flags & 0x13) == 0x12 && composer.z()) composer.Q();
    else {
      final d1_2 localDensity = p0_2.h;
      final t0_2 densityValue = localDensity.a(U8.a_2.a((
              (c1.c_2) composer.j(localDensity)).c()));

      V.b_2.b(
          new t0_2[] {
              densityValue,
              ColorPalettes.localColorScheme.a(ColorPalettes.darkColorScheme),
              LocalAppTheme.a(true)
          }, d0.e_2.e(
              -629193332,
              new ThemeContentFunction(content, 2),
              composer
          ),
          composer,
          8 | 48
      );
    }

    // When composer.r() returns an object, its d is set to a Y_2 over the same content and flags.
    final v0_2 articleDetails = composer.r();
    if (articleDetails != null) {
      articleDetails.d = new Y_2(content, flags, 1);
    }
  }
}
