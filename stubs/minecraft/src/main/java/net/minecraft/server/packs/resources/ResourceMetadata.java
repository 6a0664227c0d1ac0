// Stand-in for Minecraft's ResourceMetadata.
package net.minecraft.server.packs.resources;

public class ResourceMetadata {}
