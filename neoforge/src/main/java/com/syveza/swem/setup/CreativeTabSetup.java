/*
 * Registers two creative tabs under the swem namespace and fills them each time their contents are
 * built. The main tab walks every item in ItemSetup's registry, drops items in any category whose
 * obtain setting in RecipeControlConfig equals 3, and adds the rest in registry order. The
 * community tab adds the seven coins only when the coin setting equals 3, then every registered
 * tack item from each community pack. Neither tab exists until init attaches the register to an
 * event bus.
 */
package com.syveza.swem.setup;

import com.syveza.swem.ModRef;
import com.syveza.swem.block.PlaqueBlock;
import com.syveza.swem.block.RibbonBlock;
import com.syveza.swem.block.TrophyBlock;
import com.syveza.swem.community.TackType;
import com.syveza.swem.community.content.tack.type.HorseArmorTypeData;
import com.syveza.swem.config.RecipeControlConfig;
import com.syveza.swem.item.BreedingToken;
import com.syveza.swem.item.EggJumpItem;
import com.syveza.swem.item.tack.HorseArmorTier;
import com.syveza.swem.item.tack.TackItem;
import com.syveza.swem.item.tools.AmethystBow;
import com.syveza.swem.item.tools.AmethystPickaxe;
import com.syveza.swem.item.tools.AmethystShield;
import com.syveza.swem.item.tools.SwemItemTier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class CreativeTabSetup {

    /**
     * Deferred register for creative tabs; the entries below are only created once init attaches
     * it to a bus.
     */
    public static final DeferredRegister<CreativeModeTab> REGISTRY =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "swem");

    /**
     * The icon is the entry at index 3 of the western saddle list; the display lambda reruns
     * whenever the tab contents are built, so config values are read at that time.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAIN = REGISTRY.register("main", () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.swem.main"))
            .icon(() -> new ItemStack(ItemSetup.WESTERN_SADDLES.get(3).get()))
            .displayItems((pParameters, pOutput) -> {
                ItemSetup.REGISTRY.getEntries().forEach(registeredItem -> {
                    Item item = registeredItem.get();
                    // Skip entries whose stack is empty, such as air, since an empty stack cannot
                    // be shown in the tab.
                    if (new ItemStack(item).isEmpty()) return;

                    if (item instanceof BlockItem blockItem) {
                        Block block = blockItem.getBlock();

                        // Ribbon rules stack: RIBBON_CHAMPION and RIBBON_RCHAMPION can be hidden
                        // by their own setting and also by the setting for their tail type, each
                        // tested in turn.
                        if (block instanceof RibbonBlock ribbon) {
                            if (ribbon == BlockSetup.RIBBON_CHAMPION.get() || ribbon == BlockSetup.RIBBON_RCHAMPION.get()) {
                                if (RecipeControlConfig.OBTAIN_CHAMPION_RIBBON.get() == 3) {
                                    return;
                                }
                            }

                            if (ribbon.type == RibbonBlock.Type.ROSETTE) {
                                if (RecipeControlConfig.OBTAIN_ROSETTES.get() == 3) {
                                    return;
                                }
                            }

                            if (ribbon.type == RibbonBlock.Type.TWO_TAILED) {
                                if (RecipeControlConfig.OBTAIN_TWO_RIBBONS.get() == 3) {
                                    return;
                                }
                            }

                            if (ribbon.type == RibbonBlock.Type.THREE_TAILED) {
                                if (RecipeControlConfig.OBTAIN_THREE_RIBBONS.get() == 3) {
                                    return;
                                }
                            }
                        }

                        // Plaques and trophies are checked on any block item, not only on ribbons.
                        if (blockItem.getBlock() instanceof PlaqueBlock) {
                            if (RecipeControlConfig.OBTAIN_PLAQUES.get() == 3) {
                                return;
                            }
                        }

                        if (blockItem.getBlock() instanceof TrophyBlock) {
                            if (RecipeControlConfig.OBTAIN_TROPHIES.get() == 3) {
                                return;
                            }
                        }
                    }

                    if (item instanceof BreedingToken) {
                        if (RecipeControlConfig.OBTAIN_TOKENS_BREEDING.get() == 3) {
                            return;
                        }
                    }

                    // Amethyst gear

                    if (item instanceof AmethystPickaxe || item instanceof AmethystBow || item instanceof AmethystShield ||
                            (item instanceof TackItem tack && tack.getType() == TackType.HORSE_ARMOR && tack.getData(HorseArmorTypeData.class).getArmorTier() == HorseArmorTier.AMETHYST) ||
                            (item instanceof TieredItem tiered && tiered.getTier() == SwemItemTier.AMETHYST) ||
                            (item instanceof ArmorItem armor && armor.getMaterial().is(ArmorMaterialSetup.AMETHYST))) {
                        // Covers the amethyst pickaxe, bow and shield, amethyst-tier horse armor
                        // tack, any tiered item of the amethyst tier and armor made of the
                        // amethyst material; all of them share this one setting.
                        if (RecipeControlConfig.OBTAIN_AMETHYST_GEAR.get() == 3) {
                            return;
                        }
                    }

                    if (item instanceof EggJumpItem) {
                        if (RecipeControlConfig.OBTAIN_JUMPS.get() == 3) {
                            return;
                        }
                    }

                    // Reached only when no rule above returned, meaning no matching setting equals
                    // 3.
                    pOutput.accept(item);
                });
            })
            .withSearchBar()
            .build());

    /**
     * Uses its own background texture and an 80-wide search bar.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> COMMUNITY = REGISTRY.register("community", () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.swem.community"))
            .icon(() -> new ItemStack(ItemSetup.PASTURE_BLANKETS.get(3).get()))
            .backgroundTexture(ModRef.res("textures/gui/community_tab_background.png"))
            .withSearchBar(80)
            .displayItems((param, output) -> {
                // Add swem coins
                if (RecipeControlConfig.OBTAIN_COINS.get() == 3) {
                    // Coins are added here only when the coin setting equals 3; the pack tack
                    // items after this block are added regardless of any setting.
                    output.accept(ItemSetup.COPPER_COIN.get());
                    output.accept(ItemSetup.IRON_COIN.get());
                    output.accept(ItemSetup.EMERALD_COIN.get());
                    output.accept(ItemSetup.GOLD_COIN.get());
                    output.accept(ItemSetup.DIAMOND_COIN.get());
                    output.accept(ItemSetup.NETHERITE_COIN.get());
                    output.accept(ItemSetup.AMETHYST_COIN.get());
                }
                // Add community tack items.
                ModRef.COMMUNITY_MANAGER.getPacks().forEach(pack -> pack.getTack().getRegisteredTackItems().forEach(output::accept));
            })
            .build());

    /**
     * Attaches the register to the given bus; without this call neither tab is registered.
     */
    public static void init(IEventBus bus) {
        REGISTRY.register(bus);
    }

}
