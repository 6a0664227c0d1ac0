// Stand-in for NeoForge's RenderTypeGroup: the render types a model uses in block, entity and fabulous rendering.
package net.neoforged.neoforge.client;

import net.minecraft.client.renderer.RenderType;

public record RenderTypeGroup(RenderType block, RenderType entity, RenderType entityFabulous) {}
