// Stand-in for Minecraft's StructureTemplateManager: structure templates by id (the server's, loaded from data).
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;

public class StructureTemplateManager {
    private final Map<ResourceLocation, StructureTemplate> templates = new HashMap<>();

    public Optional<StructureTemplate> get(ResourceLocation id) { return Optional.ofNullable(templates.get(id)); }
    /** Registers template under id (how templates get here: the server loading its data). */
    public void register(ResourceLocation id, StructureTemplate template) { templates.put(id, template); }
}
