/*
 * Holds a fixed color for each essence kind and exposes it as a supplier. The eighteen constants
 * match the essence items in ModItems name for name. Each supplier returns one record made when
 * the class loads.
 */
package net.lanraria.bnwkb;

import java.awt.Color;
import java.util.function.Supplier;

public class ModEssences {
    public static final Supplier<Essence> AQUA_ESSENCE = of(0x3FA9F5);
    public static final Supplier<Essence> BLOOD_ESSENCE = of(0x8B0000);
    public static final Supplier<Essence> COOLDOWN_ESSENCE = of(0x5EC8D8);
    public static final Supplier<Essence> ENDER_ESSENCE = of(0x7B2FBE);
    public static final Supplier<Essence> EVOCATION_ESSENCE = of(0xB7B7B7);
    public static final Supplier<Essence> FIRE_ESSENCE = of(0xFF6A00);
    public static final Supplier<Essence> HOLY_ESSENCE = of(0xFFF2A8);
    public static final Supplier<Essence> ICE_ESSENCE = of(0xA8E6FF);
    public static final Supplier<Essence> LIGHTNING_ESSENCE = of(0xFFE135);
    public static final Supplier<Essence> MANA_ESSENCE = of(0x3D5AFE);
    public static final Supplier<Essence> ELDRITCH_ESSENCE = of(0x2E1A47);
    public static final Supplier<Essence> NATURE_ESSENCE = of(0x4CAF50);
    public static final Supplier<Essence> SPELL_RESISTANCE_ESSENCE = of(0x9E9E9E);
    public static final Supplier<Essence> DUNE_ESSENCE = of(0xD8B56A);
    public static final Supplier<Essence> SYMMETRY_ESSENCE = of(0xE0E0FF);
    public static final Supplier<Essence> SPIRIT_ESSENCE = of(0x80FFD4);
    public static final Supplier<Essence> SOUND_ESSENCE = of(0x26A69A);
    public static final Supplier<Essence> GEO_ESSENCE = of(0x795548);

    /**
     * Record holding an AWT color; getItemColor returns that same Color object.
     */
    public record Essence(Color color) {
        public Color getItemColor() {
            return color;
        }
    }

    /**
     * Builds one Essence up front and returns a supplier that hands back that same instance on
     * every get. For example, of(0x8B0000) gives a Color with red 139, green 0, blue 0 and full
     * alpha 255, because the single-int Color constructor ignores the top byte.
     */
    private static Supplier<Essence> of(int rgb) {
        Essence essence = new Essence(new Color(rgb));
        return () -> essence;
    }
}
