// Stand-in for NeoForge's UnitTextureAtlasSprite.
package net.neoforged.neoforge.client.textures;

public class UnitTextureAtlasSprite {}
