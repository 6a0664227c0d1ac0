// Stand-in for GeckoLib's GeoCube: one cube of a bone (geometry is not loaded here).
package software.bernie.geckolib.cache.object;

import net.minecraft.world.phys.Vec3;

public record GeoCube(Vec3 pivot, Vec3 rotation, Vec3 size) {}
