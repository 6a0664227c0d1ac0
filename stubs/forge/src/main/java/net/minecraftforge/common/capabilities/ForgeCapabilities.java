// Stand-in for Forge's ForgeCapabilities: the built-in capabilities.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.items.IItemHandler;

public final class ForgeCapabilities {
    public static final Capability<IItemHandler> ITEM_HANDLER = CapabilityManager.get(IItemHandler.class.getName(), true);

    private ForgeCapabilities() {}
}
