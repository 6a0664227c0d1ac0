// Stand-in for Minecraft's Mth: math helpers.
package net.minecraft.util;

public class Mth {
    public static final float PI = (float) Math.PI;
    public static final float DEG_TO_RAD = PI / 180f;
    public static final float RAD_TO_DEG = 180f / PI;

    /**
     * Exact Math.sin, and cos below likewise; Minecraft reads a 65536-entry lookup table, so its
     * results differ slightly.
     */
    public static float sin(float v) { return (float) Math.sin(v); }
    public static float cos(float v) { return (float) Math.cos(v); }
    public static float sqrt(float v) { return (float) Math.sqrt(v); }
    public static int floor(float v) { return (int) Math.floor(v); }
    public static int floor(double v) { return (int) Math.floor(v); }
    public static int ceil(float v) { return (int) Math.ceil(v); }
    public static int ceil(double v) { return (int) Math.ceil(v); }
    public static int clamp(int v, int min, int max) { return Math.min(Math.max(v, min), max); }
    public static float clamp(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static double clamp(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
    public static float abs(float v) { return Math.abs(v); }
    public static float lerp(float t, float a, float b) { return a + t * (b - a); }
    public static double lerp(double t, double a, double b) { return a + t * (b - a); }
    public static float wrapDegrees(float v) { float f = v % 360f; if (f >= 180f) f -= 360f; if (f < -180f) f += 360f; return f; }
    public static double wrapDegrees(double v) { double f = v % 360.0; if (f >= 180.0) f -= 360.0; if (f < -180.0) f += 360.0; return f; }
    public static float approach(float from, float to, float step) { step = Math.abs(step); return from < to ? clamp(from + step, from, to) : clamp(from - step, to, from); }
    public static int sign(double v) { return v == 0 ? 0 : v > 0 ? 1 : -1; }
    public static int nextInt(RandomSource r, int min, int max) { return min >= max ? min : r.nextInt(max - min + 1) + min; }
    public static float nextFloat(RandomSource r, float min, float max) { return min >= max ? min : r.nextFloat() * (max - min) + min; }
    public static long getSeed(int x, int y, int z) { long l = (long) (x * 3129871) ^ (long) z * 116129781L ^ (long) y; l = l * l * 42317861L + l * 11L; return l >> 16; }
    public static long getSeed(net.minecraft.core.Vec3i p) { return getSeed(p.getX(), p.getY(), p.getZ()); }

    public static float m_14031_(float v) { return sin(v); }
    public static float m_14089_(float v) { return cos(v); }
    public static int m_14107_(double v) { return floor(v); }
    public static int m_14167_(float v) { return ceil(v); }
    public static int m_14045_(int v, int min, int max) { return clamp(v, min, max); }
    public static float m_14121_(float from, float to, float step) { return approach(from, to, step); }
    public static int m_14205_(double v) { return sign(v); }
    public static int m_216271_(RandomSource r, int min, int max) { return nextInt(r, min, max); }
    public static long m_14130_(int x, int y, int z) { return getSeed(x, y, z); }
}
