// Stand-in for Minecraft's ResourceMetadata: a resource's .mcmeta sections (only EMPTY is used).
package net.minecraft.server.packs.resources;

public interface ResourceMetadata {
    ResourceMetadata EMPTY = new ResourceMetadata() {};
}
