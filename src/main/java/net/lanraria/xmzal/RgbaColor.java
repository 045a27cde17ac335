/*
 * Color with red, green, blue and alpha kept as separate ints. Values are stored as given, with no
 * range check or packing, and the getters return them unchanged.
 */
package net.lanraria.xmzal;

public class RgbaColor {
    private final int red;
    private final int green;
    private final int blue;
    private final int alpha;

    public RgbaColor(int red, int green, int blue, int alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public int getRed() {
        return red;
    }

    public int getGreen() {
        return green;
    }

    public int getBlue() {
        return blue;
    }

    public int getAlpha() {
        return alpha;
    }
}
