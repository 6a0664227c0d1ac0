// Stand-in for Minecraft's MenuType: a registered kind of menu with its client-side factory.
package net.minecraft.world.inventory;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.flag.FeatureElement;
import net.minecraft.world.flag.FeatureFlag;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.flag.FeatureFlags;

public class MenuType<T extends AbstractContainerMenu> implements FeatureElement {
    /**
     * Only these two menu types are registered in this stub, unlike Minecraft, which registers
     * every menu type.
     */
    public static final MenuType<AnvilMenu> ANVIL = register("anvil", AnvilMenu::new);
    public static final MenuType<AnvilMenu> f_39966_ = ANVIL;
    public static final MenuType<ChestMenu> GENERIC_9x3 = register("generic_9x3", (id, inventory) -> ChestMenu.threeRows(id, inventory, new net.minecraft.world.SimpleContainer(27)));
    public static final MenuType<ChestMenu> f_39957_ = GENERIC_9x3;

    private final MenuSupplier<T> constructor;
    private final FeatureFlagSet requiredFeatures;

    public MenuType(MenuSupplier<T> constructor, FeatureFlagSet requiredFeatures) { this.constructor = constructor; this.requiredFeatures = requiredFeatures; }

    private static <T extends AbstractContainerMenu> MenuType<T> register(String name, MenuSupplier<T> supplier) {
        return Registry.register(BuiltInRegistries.MENU, ResourceLocation.withDefaultNamespace(name), new MenuType<>(supplier, FeatureFlags.VANILLA_SET));
    }

    public T create(int id, Inventory inventory) { return constructor.create(id, inventory); }
    public T m_39985_(int id, Inventory inventory) { return create(id, inventory); }
    /** Client-side construction with the extra data the server sent (Forge/NeoForge menu types). */
    public T create(int id, Inventory inventory, FriendlyByteBuf extraData) { return constructor.create(id, inventory, extraData); }
    @Override public FeatureFlagSet requiredFeatures() { return requiredFeatures; }

    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T create(int id, Inventory inventory);
        default T create(int id, Inventory inventory, FriendlyByteBuf extraData) { return create(id, inventory); }
    }
}
