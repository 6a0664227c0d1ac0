// Stand-in for Forge's IForgeEntity: Forge's additions to Entity (the methods themselves sit on the Entity stand-in).
package net.minecraftforge.common.extensions;

public interface IForgeEntity {}
