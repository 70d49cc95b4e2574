/*
 * Content lambda whose kind field picks one of three bodies, chained so that kind 2 wraps its
 * content in kind 1 and kind 1 wraps it in kind 0. Kind 2 provides a copied color set and a
 * typography rebuilt on the app font. Kind 1 places the content inside O0_2.a with the current
 * ColorScheme's a color, and kind 0 finally invokes the stored content. Every branch returns
 * A_2.a.
 */
package app.ui.theme;

import E8.A_2;

import Q0.L_2;

import S.O0_2;
import S.S_2;
import S.b0_2;
import S.l1_2;
import S.u_2;
import S.w_2;

import T0.q_2;

import V.t_2;

public final class ThemeContentFunction implements S8.d_2 {
  /**
   * 0 and 1 select their own bodies; 2, or any other value, runs the default branch.
   */
  public final int kind;
  /**
   * The lambda invoked by kind 0, passed on unchanged to each nested instance.
   */
  public final d0.d_2 content;

  public ThemeContentFunction(final d0.d_2 content, final int n) {
    this.kind = n;
    this.content = content;
  }

  @Override
  public final Object invoke(final Object o, final Object o2) {
    switch (this.kind) {
      case 1 -> {
        final t_2 composer = (t_2) o;
        // When the low two bits of the second argument equal 2 (an argument of 2 or 6, say) and
        // composer.z() returns true, the body is skipped through composer.Q(); an argument of 3
        // always runs it. Every branch starts with this check.
        if ((((Number) o2).intValue() & 0x3) == 0x2 && composer.z()) composer.Q();
        else {
          final ColorScheme colorScheme = (ColorScheme) composer.j(
              ColorPalettes.localColorScheme);
          final d0.d_2 scopes = this.content;
          // Passes the scheme's a color and a kind 0 lambda over the same content; the other
          // arguments are null or zero.
          O0_2.a(null,
              null, colorScheme.a, 0L, 0.0F,
              d0.e_2.e(
                  1457169043,
                  new ThemeContentFunction(scopes, 0),
                  composer
              ),
              composer,
              12_582_912,
              123
          );
        }
        return A_2.a;
      }
      case 0 -> {
        final t_2 composer2 = (t_2) o;
        if ((((Number) o2).intValue() & 0x3) == 0x2 && composer2.z()) composer2.Q();
        else this.content.invoke(composer2, 0);
        return A_2.a;
      }
      default -> {
        final t_2 composer3 = (t_2) o;
        if ((((Number) o2).intValue() & 0x3) == 0x2 && composer3.z()) {
          composer3.Q();
        } else {
          // Reads the enclosing u_2 color set and the app ColorScheme; the new set copies all
          // thirty-six slots except the fourteenth, which takes the scheme's b color.
          final u_2 previousElement = (u_2) composer3.j(
              w_2.a);
          final ColorScheme colorScheme2 = (ColorScheme) composer3.j(ColorPalettes.localColorScheme);
          final long j = colorScheme2.b;
          final l1_2 typography = b0_2.h(
              composer3);
          final L_2 baseDisplayLarge = b0_2.h(
              composer3).a;
          final q_2 fontFamily = Y7.a_2.a;
          // Each of the fifteen styles is rebuilt from the matching style of b0_2.h's result with
          // L_2.a, passing Y7.a_2.a as the font and zero or null for the other arguments.
          final L_2 displayLarge = L_2.a(baseDisplayLarge, 0L, 0L, null, fontFamily, 0L, null, 0L, null, 16_777_183);
          final L_2 displayMedium = L_2.a(
              b0_2.h(composer3).b, 0L, 0L, null, fontFamily, 0L, null, 0L, null,
              16_777_183
          );
          final L_2 displaySmall = L_2.a(
              b0_2.h(composer3).c, 0L, 0L, null, fontFamily, 0L, null, 0L, null,
              16_777_183
          );
          final L_2 headlineLarge = L_2.a(
              b0_2.h(composer3).d, 0L, 0L, null, fontFamily, 0L, null, 0L, null,
              16_777_183
          );
          final L_2 headlineMedium = L_2.a(
              b0_2.h(composer3).e, 0L, 0L, null, fontFamily, 0L, null, 0L, null,
              16_777_183
          );
          final L_2 headlineSmall = L_2.a(
              b0_2.h(composer3).f, 0L, 0L, null, fontFamily, 0L, null, 0L, null,
              16_777_183
          );
          final L_2 titleLarge = L_2.a(
              b0_2.h(composer3).g, 0L, 0L, null, fontFamily, 0L, null, 0L, null,
              16_777_183
          );
          final L_2 titleMedium = L_2.a(
              b0_2.h(composer3).h, 0L, 0L, null, fontFamily, 0L, null, 0L, null,
              16_777_183
          );
          final L_2 titleSmall = L_2.a(
              b0_2.h(composer3).i, 0L, 0L, null, fontFamily, 0L, null, 0L, null,
              16_777_183
          );
          final L_2 bodyLarge = L_2.a(
              b0_2.h(composer3).j, 0L, 0L, null, fontFamily, 0L, null, 0L, null,
              16_777_183
          );
          final L_2 bodyMedium = L_2.a(
              b0_2.h(composer3).k, 0L, 0L, null, fontFamily, 0L, null, 0L, null,
              16_777_183
          );
          final L_2 bodySmall = L_2.a(
              b0_2.h(composer3).l, 0L, 0L, null, fontFamily, 0L, null, 0L, null,
              16_777_183
          );
          final L_2 labelLarge = L_2.a(
              b0_2.h(composer3).m, 0L, 0L, null, fontFamily, 0L, null, 0L, null,
              16_777_183
          );
          final L_2 labelMedium = L_2.a(
              b0_2.h(composer3).n, 0L, 0L, null, fontFamily, 0L, null, 0L, null,
              16_777_183
          );
          final L_2 labelSmall = L_2.a(
              b0_2.h(composer3).o, 0L, 0L, null, fontFamily, 0L, null, 0L, null,
              16_777_183
          );
          // The fifteen rebuilt styles go into a new l1_2 in the same order as the base fields a
          // through o.
          final l1_2 typographyWithFont = new l1_2(
              displayLarge,
              displayMedium,
              displaySmall,
              headlineLarge,
              headlineMedium,
              headlineSmall,
              titleLarge,
              titleMedium,
              titleSmall,
              bodyLarge,
              bodyMedium,
              bodySmall,
              labelLarge,
              labelMedium,
              labelSmall
          );
          // Same colors as the current scheme, with one slot taken from the app palette
          final u_2 themedColors = new u_2(
              previousElement.a,
              previousElement.b,
              previousElement.c,
              previousElement.d,
              previousElement.e,
              previousElement.f,
              previousElement.g,
              previousElement.h,
              previousElement.i,
              previousElement.j,
              previousElement.k,
              previousElement.l,
              previousElement.m,
              j,
              previousElement.o,
              previousElement.p,
              previousElement.q,
              previousElement.r,
              previousElement.s,
              previousElement.t_3,
              previousElement.u,
              previousElement.v,
              previousElement.w,
              previousElement.x,
              previousElement.y,
              previousElement.z,
              previousElement.A,
              previousElement.B,
              previousElement.C,
              previousElement.D,
              previousElement.E,
              previousElement.F,
              previousElement.G,
              previousElement.H,
              previousElement.I,
              previousElement.J
          );
          final d0.d_2 scopes2 = this.content;
          // The rebuilt colors and typography are handed to S_2.a with a kind 1 lambda over the
          // same content, which continues the chain.
          S_2.a(
              themedColors,
              null,
              typographyWithFont, d0.e_2.e(
                  -434554824,
                  new ThemeContentFunction(scopes2, 1),
                  composer3
              ),
              composer3,
              0xC00
          );
        }
        return A_2.a;
      }
    }
  }
}
