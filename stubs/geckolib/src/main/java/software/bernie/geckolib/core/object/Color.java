// Stand-in for GeckoLib 4's (1.20.1) core Color; a subtype of the 1.21 Color, which holds the behaviour.
package software.bernie.geckolib.core.object;

public class Color extends software.bernie.geckolib.util.Color {
    public static final Color WHITE = new Color(0xFFFFFFFF);

    public Color(int argb) { super(argb); }

    public static Color ofOpaque(int color) { return new Color(0xFF000000 | color); }
    public static Color ofRGB(int r, int g, int b) { return new Color(argb(r, g, b, 255)); }
    public static Color ofRGB(float r, float g, float b) { return new Color(argb(r, g, b, 1f)); }
    public static Color ofRGBA(int r, int g, int b, int a) { return new Color(argb(r, g, b, a)); }
    public static Color ofRGBA(float r, float g, float b, float a) { return new Color(argb(r, g, b, a)); }
    public static Color ofARGB(int color) { return new Color(color); }
}
