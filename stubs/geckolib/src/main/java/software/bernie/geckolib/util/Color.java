// Stand-in for GeckoLib's Color (1.21): an ARGB colour.
package software.bernie.geckolib.util;

public class Color {
    public static final Color WHITE = new Color(0xFFFFFFFF);

    private final int color;

    public Color(int argb) { this.color = argb; }

    protected static int argb(int r, int g, int b, int a) {
        return ((a & 0xFF) << 24) | ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | (b & 0xFF);
    }

    protected static int argb(float r, float g, float b, float a) {
        return argb((int) (r * 255 + 0.5f), (int) (g * 255 + 0.5f), (int) (b * 255 + 0.5f), (int) (a * 255 + 0.5f));
    }

    public static Color ofOpaque(int color) { return new Color(0xFF000000 | color); }
    public static Color ofRGB(int r, int g, int b) { return new Color(argb(r, g, b, 255)); }
    public static Color ofRGB(float r, float g, float b) { return new Color(argb(r, g, b, 1f)); }
    public static Color ofRGBA(int r, int g, int b, int a) { return new Color(argb(r, g, b, a)); }
    public static Color ofRGBA(float r, float g, float b, float a) { return new Color(argb(r, g, b, a)); }
    public static Color ofARGB(int color) { return new Color(color); }

    public int getColor() { return color; }
    public int argbInt() { return color; }
    public int getAlpha() { return color >>> 24; }
    public int getRed() { return (color >> 16) & 0xFF; }
    public int getGreen() { return (color >> 8) & 0xFF; }
    public int getBlue() { return color & 0xFF; }
    public float getAlphaFloat() { return getAlpha() / 255f; }
    public float getRedFloat() { return getRed() / 255f; }
    public float getGreenFloat() { return getGreen() / 255f; }
    public float getBlueFloat() { return getBlue() / 255f; }

    @Override
    public boolean equals(Object o) { return o instanceof Color c && c.color == color; }

    @Override
    public int hashCode() { return color; }

    @Override
    public String toString() { return String.format("Color(#%08X)", color); }
}
