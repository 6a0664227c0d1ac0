// Stand-in for Minecraft's VertexFormat.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public enum Mode { LINES, LINE_STRIP, DEBUG_LINES, DEBUG_LINE_STRIP, TRIANGLES, TRIANGLE_STRIP, TRIANGLE_FAN, QUADS }

    /**
     * Holds only a name; Minecraft's VertexFormat also carries its list of vertex elements.
     */
    private final String name;

    public VertexFormat(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}
