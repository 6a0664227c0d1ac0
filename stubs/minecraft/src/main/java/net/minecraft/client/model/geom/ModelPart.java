// Stand-in for Minecraft's ModelPart: a named tree of model parts (no cubes drawn).
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;

public final class ModelPart {
    private final Map<String, ModelPart> children = new HashMap<>();
    public boolean visible = true;

    public ModelPart getChild(String name) { return children.computeIfAbsent(name, n -> new ModelPart()); }
}
