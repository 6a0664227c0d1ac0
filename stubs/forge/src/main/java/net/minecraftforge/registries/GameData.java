// Stand-in for Forge's GameData: posts one RegisterEvent per registry (blocks, then items, then the rest) to every mod.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.javafmlmod.FMLModContainer;

public class GameData {
    public static void postRegisterEvents() {
        ForgeRegistries.BLOCKS.getRegistryKey(); // creates Forge's own registries
        List<Registry<?>> order = new ArrayList<>();
        order.add(BuiltInRegistries.BLOCK);
        order.add(BuiltInRegistries.ITEM);
        for (Registry<?> r : BuiltInRegistries.REGISTRY) if (!order.contains(r)) order.add(r);
        for (Registry<?> r : order) {
            ResourceKey<? extends Registry<?>> key = r.key();
            for (ModContainer mod : ModList.get().getMods())
                if (mod instanceof FMLModContainer c) c.acceptEvent(new RegisterEvent(key, r));
        }
    }
}
