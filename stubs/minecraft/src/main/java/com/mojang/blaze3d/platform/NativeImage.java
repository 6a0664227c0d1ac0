// Stand-in for Minecraft's NativeImage: an image's pixels (read through ImageIO).
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

public class NativeImage implements AutoCloseable {
    private final int width, height;
    private final int[] pixels;

    public NativeImage(int width, int height, boolean clear) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    public static NativeImage read(InputStream stream) throws IOException {
        BufferedImage img = ImageIO.read(stream);
        if (img == null) throw new IOException("Not an image");
        NativeImage n = new NativeImage(img.getWidth(), img.getHeight(), false);
        img.getRGB(0, 0, n.width, n.height, n.pixels, 0, n.width);
        return n;
    }

    public static NativeImage m_85058_(InputStream stream) throws IOException { return read(stream); }

    public int getWidth() { return width; }
    public int getHeight() { return height; }
    /**
     * Returns ImageIO's ARGB order, whereas Minecraft's NativeImage returns ABGR, so red and blue
     * swap places.
     */
    public int getPixelRGBA(int x, int y) { return pixels[x + y * width]; }

    @Override
    public void close() {}
}
