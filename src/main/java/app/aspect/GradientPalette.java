package app.aspect;

import androidx.compose.ui.graphics.ColorKt;
import java.util.List;

/**
 * Preset two-colour gradients, each built from a start and an end colour (packed colour values, as
 * ColorScheme takes them).
 * Presets whose two colours are equal render as a solid fill.
 */
public abstract class GradientPalette {

    // ── Pair 0 ──
    public static final LinearGradient gradientPair0 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4294965244L),
            ColorKt.Color(4294965244L),
        })
    );

    // ── Pair 1 ──
    public static final LinearGradient gradientPair1 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4294963445L),
            ColorKt.Color(4294963445L),
        })
    );

    // ── Pair 2 ──
    public static final LinearGradient gradientPair2 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4294043639L),
            ColorKt.Color(4294043639L),
        })
    );

    // ── Pair 3 ──
    public static final LinearGradient gradientPair3 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4294962935L),
            ColorKt.Color(4294962935L),
        })
    );

    // ── Pair 4 ──
    public static final LinearGradient gradientPair4 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4291814909L),
            ColorKt.Color(4291814909L),
        })
    );

    // ── Pair 5 ──
    public static final LinearGradient gradientPair5 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4293316828L),
            ColorKt.Color(4293316828L),
        })
    );

    // ── Pair 6 ──
    public static final LinearGradient gradientPair6 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4290701055L),
            ColorKt.Color(4290701055L),
        })
    );

    // ── Pair 7 ──
    public static final LinearGradient gradientPair7 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4294825677L),
            ColorKt.Color(4294825677L),
        })
    );

    // ── Pair 8 ──
    public static final LinearGradient gradientPair8 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4294233292L),
            ColorKt.Color(4294233292L),
        })
    );

    // ── Pair 9 ──
    public static final LinearGradient gradientPair9 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4290566143L),
            ColorKt.Color(4290566143L),
        })
    );

    // ── Pair 10 ──
    public static final LinearGradient gradientPair10 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4292134314L),
            ColorKt.Color(4292134314L),
        })
    );

    // ── Pair 11 ──
    public static final LinearGradient gradientPair11 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4294956247L),
            ColorKt.Color(4294956247L),
        })
    );

    // ── Pair 12 ──
    public static final LinearGradient gradientPair12 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4291024298L),
            ColorKt.Color(4291024298L),
        })
    );

    // ── Pair 13 ──
    public static final LinearGradient gradientPair13 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4294949070L),
            ColorKt.Color(4294949070L),
        })
    );

    // ── Pair 14 ──
    public static final LinearGradient gradientPair14 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4294942116L),
            ColorKt.Color(4294942116L),
        })
    );

    // ── Pair 15 ──
    public static final LinearGradient gradientPair15 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4294482630L),
            ColorKt.Color(4294482630L),
        })
    );

    // ── Pair 16 ──
    public static final LinearGradient gradientPair16 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4294941132L),
            ColorKt.Color(4294941132L),
        })
    );

    // ── Pair 17 ──
    public static final LinearGradient gradientPair17 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4294948910L),
            ColorKt.Color(4294948910L),
        })
    );

    // ── Pair 18 ──
    public static final LinearGradient gradientPair18 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4286287742L),
            ColorKt.Color(4286287742L),
        })
    );

    // ── Pair 19 ──
    public static final LinearGradient gradientPair19 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4291197854L),
            ColorKt.Color(4291197854L),
        })
    );

    // ── Pair 20 ──
    public static final LinearGradient gradientPair20 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4292827281L),
            ColorKt.Color(4292827281L),
        })
    );

    // ── Pair 21 ──
    public static final LinearGradient gradientPair21 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4283991376L),
            ColorKt.Color(4283991376L),
        })
    );

    // ── Pair 22 ──
    public static final LinearGradient gradientPair22 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4287065002L),
            ColorKt.Color(4287065002L),
        })
    );

    // ── Pair 23 ──
    public static final LinearGradient gradientPair23 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4294919424L),
            ColorKt.Color(4294919424L),
        })
    );

    // ── Pair 24 ──
    public static final LinearGradient gradientPair24 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4294907027L),
            ColorKt.Color(4294907027L),
        })
    );

    // ── Pair 25 ──
    public static final LinearGradient gradientPair25 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4289220455L),
            ColorKt.Color(4289220455L),
        })
    );

    // ── Pair 26 ──
    public static final LinearGradient gradientPair26 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4284174427L),
            ColorKt.Color(4284174427L),
        })
    );

    // ── Pair 27 ──
    public static final LinearGradient gradientPair27 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4286578830L),
            ColorKt.Color(4286578830L),
        })
    );

    // ── Pair 28 ──
    public static final LinearGradient gradientPair28 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4278203587L),
            ColorKt.Color(4278203587L),
        })
    );

    // ── Pair 29 ──
    public static final LinearGradient gradientPair29 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4294941342L),
            ColorKt.Color(4294627524L),
        })
    );

    // ── Pair 30 ──
    public static final LinearGradient gradientPair30 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4288777425L),
            ColorKt.Color(4294689515L),
        })
    );

    // ── Pair 31 ──
    public static final LinearGradient gradientPair31 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4294627524L),
            ColorKt.Color(4294955519L),
        })
    );

    // ── Pair 32 ──
    public static final LinearGradient gradientPair32 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4294962386L),
            ColorKt.Color(4294751903L),
        })
    );

    // ── Pair 33 ──
    public static final LinearGradient gradientPair33 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4294941342L),
            ColorKt.Color(4294889455L),
        })
    );

    // ── Pair 34 ──
    public static final LinearGradient gradientPair34 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4294366053L),
            ColorKt.Color(4294811781L),
        })
    );

    // ── Pair 35 ──
    public static final LinearGradient gradientPair35 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4294689515L),
            ColorKt.Color(4289118702L),
        })
    );

    // ── Pair 36 ──
    public static final LinearGradient gradientPair36 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4294822897L),
            ColorKt.Color(4293320425L),
        })
    );

    // ── Pair 37 ──
    public static final LinearGradient gradientPair37 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4291811807L),
            ColorKt.Color(4293061616L),
        })
    );

    // ── Pair 38 ──
    public static final LinearGradient gradientPair38 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4289118462L),
            ColorKt.Color(4294344836L),
        })
    );

    // ── Pair 39 ──
    public static final LinearGradient gradientPair39 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4294757264L),
            ColorKt.Color(4292181739L),
        })
    );

    // ── Pair 40 ──
    public static final LinearGradient gradientPair40 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4292920316L),
            ColorKt.Color(4287546876L),
        })
    );

    // ── Pair 41 ──
    public static final LinearGradient gradientPair41 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4293956603L),
            ColorKt.Color(4294268780L),
        })
    );

    // ── Pair 42 ──
    public static final LinearGradient gradientPair42 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4291811807L),
            ColorKt.Color(4293061616L),
        })
    );

    // ── Pair 43 ──
    public static final LinearGradient gradientPair43 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4294835195L),
            ColorKt.Color(4293651950L),
        })
    );

    // ── Pair 44 ──
    public static final LinearGradient gradientPair44 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4294602906L),
            ColorKt.Color(4294893888L),
        })
    );

    // ── Pair 45 ──
    public static final LinearGradient gradientPair45 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4281389008L),
            ColorKt.Color(4281534567L),
        })
    );

    // ── Pair 46 ──
    public static final LinearGradient gradientPair46 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4291811807L),
            ColorKt.Color(4293061616L),
        })
    );

    // ── Pair 47 ──
    public static final LinearGradient gradientPair47 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4289261034L),
            ColorKt.Color(4294891235L),
        })
    );

    // ── Pair 48 ──
    public static final LinearGradient gradientPair48 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4284409823L),
            ColorKt.Color(4290023626L),
        })
    );

    // ── Pair 49 ──
    public static final LinearGradient gradientPair49 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4291992002L),
            ColorKt.Color(4294900183L),
        })
    );

    // ── Pair 50 ──
    public static final LinearGradient gradientPair50 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4284907242L),
            ColorKt.Color(4285942690L),
        })
    );

    // ── Pair 51 ──
    public static final LinearGradient gradientPair51 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4294835451L),
            ColorKt.Color(4293054915L),
        })
    );

    // ── Pair 52 ──
    public static final LinearGradient gradientPair52 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4288188643L),
            ColorKt.Color(4289852623L),
        })
    );

    // ── Pair 53 ──
    public static final LinearGradient gradientPair53 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4293640445L),
            ColorKt.Color(4292468440L),
        })
    );

    // ── Pair 54 ──
    public static final LinearGradient gradientPair54 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4288084932L),
            ColorKt.Color(4294571398L),
        })
    );

    // ── Pair 55 ──
    public static final LinearGradient gradientPair55 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4281030774L),
            ColorKt.Color(4283319158L),
        })
    );

    // ── Pair 56 ──
    public static final LinearGradient gradientPair56 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4278242732L),
            ColorKt.Color(4287486677L),
        })
    );

    // ── Pair 57 ──
    public static final LinearGradient gradientPair57 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4294406242L),
            ColorKt.Color(4294857110L),
        })
    );

    // ── Pair 58 ──
    public static final LinearGradient gradientPair58 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4289252026L),
            ColorKt.Color(4284301655L),
        })
    );

    // ── Pair 59 ──
    public static final LinearGradient gradientPair59 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4280889916L),
            ColorKt.Color(4282930531L),
        })
    );

    // ── Pair 60 ──
    public static final LinearGradient gradientPair60 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4279672965L),
            ColorKt.Color(4294234175L),
        })
    );

    // ── Pair 61 ──
    public static final LinearGradient gradientPair61 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4294924376L),
            ColorKt.Color(4293957657L),
        })
    );

    // ── Pair 62 ──
    public static final LinearGradient gradientPair62 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4281030774L),
            ColorKt.Color(4283319158L),
        })
    );

    // ── Pair 63 ──
    public static final LinearGradient gradientPair63 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4292531436L),
            ColorKt.Color(4294174697L),
        })
    );

    // ── Pair 64 ──
    public static final LinearGradient gradientPair64 = new LinearGradient(
        List.of(new Long[]{
            ColorKt.Color(4287057314L),
            ColorKt.Color(4291050032L),
        })
    );
}
