package app.aspect;

import F8.k;
import o0.G_2;
import o0.s_2;

/**
 * Preset two-colour gradients, each built from a start and an end colour.
 * Presets whose two colours are equal render as a solid fill.
 */
public abstract class GradientPalette {

    // ── Pair 0 ──
    public static final LinearGradient gradientPair0 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4294965244L)),
            new s_2(G_2.c(4294965244L)),
        })
    );

    // ── Pair 1 ──
    public static final LinearGradient gradientPair1 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4294963445L)),
            new s_2(G_2.c(4294963445L)),
        })
    );

    // ── Pair 2 ──
    public static final LinearGradient gradientPair2 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4294043639L)),
            new s_2(G_2.c(4294043639L)),
        })
    );

    // ── Pair 3 ──
    public static final LinearGradient gradientPair3 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4294962935L)),
            new s_2(G_2.c(4294962935L)),
        })
    );

    // ── Pair 4 ──
    public static final LinearGradient gradientPair4 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4291814909L)),
            new s_2(G_2.c(4291814909L)),
        })
    );

    // ── Pair 5 ──
    public static final LinearGradient gradientPair5 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4293316828L)),
            new s_2(G_2.c(4293316828L)),
        })
    );

    // ── Pair 6 ──
    public static final LinearGradient gradientPair6 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4290701055L)),
            new s_2(G_2.c(4290701055L)),
        })
    );

    // ── Pair 7 ──
    public static final LinearGradient gradientPair7 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4294825677L)),
            new s_2(G_2.c(4294825677L)),
        })
    );

    // ── Pair 8 ──
    public static final LinearGradient gradientPair8 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4294233292L)),
            new s_2(G_2.c(4294233292L)),
        })
    );

    // ── Pair 9 ──
    public static final LinearGradient gradientPair9 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4290566143L)),
            new s_2(G_2.c(4290566143L)),
        })
    );

    // ── Pair 10 ──
    public static final LinearGradient gradientPair10 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4292134314L)),
            new s_2(G_2.c(4292134314L)),
        })
    );

    // ── Pair 11 ──
    public static final LinearGradient gradientPair11 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4294956247L)),
            new s_2(G_2.c(4294956247L)),
        })
    );

    // ── Pair 12 ──
    public static final LinearGradient gradientPair12 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4291024298L)),
            new s_2(G_2.c(4291024298L)),
        })
    );

    // ── Pair 13 ──
    public static final LinearGradient gradientPair13 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4294949070L)),
            new s_2(G_2.c(4294949070L)),
        })
    );

    // ── Pair 14 ──
    public static final LinearGradient gradientPair14 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4294942116L)),
            new s_2(G_2.c(4294942116L)),
        })
    );

    // ── Pair 15 ──
    public static final LinearGradient gradientPair15 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4294482630L)),
            new s_2(G_2.c(4294482630L)),
        })
    );

    // ── Pair 16 ──
    public static final LinearGradient gradientPair16 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4294941132L)),
            new s_2(G_2.c(4294941132L)),
        })
    );

    // ── Pair 17 ──
    public static final LinearGradient gradientPair17 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4294948910L)),
            new s_2(G_2.c(4294948910L)),
        })
    );

    // ── Pair 18 ──
    public static final LinearGradient gradientPair18 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4286287742L)),
            new s_2(G_2.c(4286287742L)),
        })
    );

    // ── Pair 19 ──
    public static final LinearGradient gradientPair19 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4291197854L)),
            new s_2(G_2.c(4291197854L)),
        })
    );

    // ── Pair 20 ──
    public static final LinearGradient gradientPair20 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4292827281L)),
            new s_2(G_2.c(4292827281L)),
        })
    );

    // ── Pair 21 ──
    public static final LinearGradient gradientPair21 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4283991376L)),
            new s_2(G_2.c(4283991376L)),
        })
    );

    // ── Pair 22 ──
    public static final LinearGradient gradientPair22 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4287065002L)),
            new s_2(G_2.c(4287065002L)),
        })
    );

    // ── Pair 23 ──
    public static final LinearGradient gradientPair23 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4294919424L)),
            new s_2(G_2.c(4294919424L)),
        })
    );

    // ── Pair 24 ──
    public static final LinearGradient gradientPair24 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4294907027L)),
            new s_2(G_2.c(4294907027L)),
        })
    );

    // ── Pair 25 ──
    public static final LinearGradient gradientPair25 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4289220455L)),
            new s_2(G_2.c(4289220455L)),
        })
    );

    // ── Pair 26 ──
    public static final LinearGradient gradientPair26 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4284174427L)),
            new s_2(G_2.c(4284174427L)),
        })
    );

    // ── Pair 27 ──
    public static final LinearGradient gradientPair27 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4286578830L)),
            new s_2(G_2.c(4286578830L)),
        })
    );

    // ── Pair 28 ──
    public static final LinearGradient gradientPair28 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4278203587L)),
            new s_2(G_2.c(4278203587L)),
        })
    );

    // ── Pair 29 ──
    public static final LinearGradient gradientPair29 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4294941342L)),
            new s_2(G_2.c(4294627524L)),
        })
    );

    // ── Pair 30 ──
    public static final LinearGradient gradientPair30 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4288777425L)),
            new s_2(G_2.c(4294689515L)),
        })
    );

    // ── Pair 31 ──
    public static final LinearGradient gradientPair31 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4294627524L)),
            new s_2(G_2.c(4294955519L)),
        })
    );

    // ── Pair 32 ──
    public static final LinearGradient gradientPair32 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4294962386L)),
            new s_2(G_2.c(4294751903L)),
        })
    );

    // ── Pair 33 ──
    public static final LinearGradient gradientPair33 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4294941342L)),
            new s_2(G_2.c(4294889455L)),
        })
    );

    // ── Pair 34 ──
    public static final LinearGradient gradientPair34 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4294366053L)),
            new s_2(G_2.c(4294811781L)),
        })
    );

    // ── Pair 35 ──
    public static final LinearGradient gradientPair35 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4294689515L)),
            new s_2(G_2.c(4289118702L)),
        })
    );

    // ── Pair 36 ──
    public static final LinearGradient gradientPair36 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4294822897L)),
            new s_2(G_2.c(4293320425L)),
        })
    );

    // ── Pair 37 ──
    public static final LinearGradient gradientPair37 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4291811807L)),
            new s_2(G_2.c(4293061616L)),
        })
    );

    // ── Pair 38 ──
    public static final LinearGradient gradientPair38 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4289118462L)),
            new s_2(G_2.c(4294344836L)),
        })
    );

    // ── Pair 39 ──
    public static final LinearGradient gradientPair39 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4294757264L)),
            new s_2(G_2.c(4292181739L)),
        })
    );

    // ── Pair 40 ──
    public static final LinearGradient gradientPair40 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4292920316L)),
            new s_2(G_2.c(4287546876L)),
        })
    );

    // ── Pair 41 ──
    public static final LinearGradient gradientPair41 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4293956603L)),
            new s_2(G_2.c(4294268780L)),
        })
    );

    // ── Pair 42 ──
    public static final LinearGradient gradientPair42 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4291811807L)),
            new s_2(G_2.c(4293061616L)),
        })
    );

    // ── Pair 43 ──
    public static final LinearGradient gradientPair43 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4294835195L)),
            new s_2(G_2.c(4293651950L)),
        })
    );

    // ── Pair 44 ──
    public static final LinearGradient gradientPair44 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4294602906L)),
            new s_2(G_2.c(4294893888L)),
        })
    );

    // ── Pair 45 ──
    public static final LinearGradient gradientPair45 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4281389008L)),
            new s_2(G_2.c(4281534567L)),
        })
    );

    // ── Pair 46 ──
    public static final LinearGradient gradientPair46 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4291811807L)),
            new s_2(G_2.c(4293061616L)),
        })
    );

    // ── Pair 47 ──
    public static final LinearGradient gradientPair47 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4289261034L)),
            new s_2(G_2.c(4294891235L)),
        })
    );

    // ── Pair 48 ──
    public static final LinearGradient gradientPair48 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4284409823L)),
            new s_2(G_2.c(4290023626L)),
        })
    );

    // ── Pair 49 ──
    public static final LinearGradient gradientPair49 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4291992002L)),
            new s_2(G_2.c(4294900183L)),
        })
    );

    // ── Pair 50 ──
    public static final LinearGradient gradientPair50 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4284907242L)),
            new s_2(G_2.c(4285942690L)),
        })
    );

    // ── Pair 51 ──
    public static final LinearGradient gradientPair51 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4294835451L)),
            new s_2(G_2.c(4293054915L)),
        })
    );

    // ── Pair 52 ──
    public static final LinearGradient gradientPair52 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4288188643L)),
            new s_2(G_2.c(4289852623L)),
        })
    );

    // ── Pair 53 ──
    public static final LinearGradient gradientPair53 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4293640445L)),
            new s_2(G_2.c(4292468440L)),
        })
    );

    // ── Pair 54 ──
    public static final LinearGradient gradientPair54 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4288084932L)),
            new s_2(G_2.c(4294571398L)),
        })
    );

    // ── Pair 55 ──
    public static final LinearGradient gradientPair55 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4281030774L)),
            new s_2(G_2.c(4283319158L)),
        })
    );

    // ── Pair 56 ──
    public static final LinearGradient gradientPair56 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4278242732L)),
            new s_2(G_2.c(4287486677L)),
        })
    );

    // ── Pair 57 ──
    public static final LinearGradient gradientPair57 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4294406242L)),
            new s_2(G_2.c(4294857110L)),
        })
    );

    // ── Pair 58 ──
    public static final LinearGradient gradientPair58 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4289252026L)),
            new s_2(G_2.c(4284301655L)),
        })
    );

    // ── Pair 59 ──
    public static final LinearGradient gradientPair59 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4280889916L)),
            new s_2(G_2.c(4282930531L)),
        })
    );

    // ── Pair 60 ──
    public static final LinearGradient gradientPair60 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4279672965L)),
            new s_2(G_2.c(4294234175L)),
        })
    );

    // ── Pair 61 ──
    public static final LinearGradient gradientPair61 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4294924376L)),
            new s_2(G_2.c(4293957657L)),
        })
    );

    // ── Pair 62 ──
    public static final LinearGradient gradientPair62 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4281030774L)),
            new s_2(G_2.c(4283319158L)),
        })
    );

    // ── Pair 63 ──
    public static final LinearGradient gradientPair63 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4292531436L)),
            new s_2(G_2.c(4294174697L)),
        })
    );

    // ── Pair 64 ──
    public static final LinearGradient gradientPair64 = new LinearGradient(
        k.b0(new s_2[]{
            new s_2(G_2.c(4287057314L)),
            new s_2(G_2.c(4291050032L)),
        })
    );
}
