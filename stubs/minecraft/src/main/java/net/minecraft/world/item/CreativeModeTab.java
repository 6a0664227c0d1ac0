// Stand-in for Minecraft's CreativeModeTab: a titled creative tab whose items come from a generator.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Component displayName;
    private final Supplier<ItemStack> iconGenerator;
    private final DisplayItemsGenerator displayItemsGenerator;
    private final boolean hasSearchBar;
    private final ResourceLocation backgroundTexture;
    private List<ItemStack> displayItems = new ArrayList<>();

    CreativeModeTab(Builder b) {
        this.displayName = b.displayName; this.iconGenerator = b.iconGenerator; this.displayItemsGenerator = b.displayItemsGenerator;
        this.hasSearchBar = b.hasSearchBar; this.backgroundTexture = b.backgroundTexture;
    }

    public static Builder builder() { return new Builder(); }
    /**
     * Row and column are ignored in this stub, while Minecraft's builder keeps them as the tab's
     * position.
     */
    public static Builder m_257815_(Row row, int column) { return builder(); }

    public Component getDisplayName() { return displayName; }
    /**
     * Calls the supplier on every call in this stub; Minecraft's tab calls it once and keeps the
     * stack.
     */
    public ItemStack getIconItem() { return iconGenerator.get(); }
    public boolean hasSearchBar() { return hasSearchBar; }
    public ResourceLocation getBackgroundTexture() { return backgroundTexture; }
    public Collection<ItemStack> getDisplayItems() { return displayItems; }
    /** Runs the tab's generator and keeps the items it offered. */
    public void buildContents(ItemDisplayParameters params) {
        List<ItemStack> out = new ArrayList<>();
        // Visibility is ignored and duplicates are kept in this stub, where Minecraft sorts stacks
        // between the tab and search lists and throws on a stack added twice.
        displayItemsGenerator.accept(params, (stack, visibility) -> out.add(stack));
        displayItems = out;
    }

    public enum Row { TOP, BOTTOM }
    public enum TabVisibility { PARENT_AND_SEARCH_TABS, PARENT_TAB_ONLY, SEARCH_TAB_ONLY }
    public record ItemDisplayParameters(FeatureFlagSet enabledFeatures, boolean hasPermissions, HolderLookup.Provider holders) {}

    @FunctionalInterface
    public interface DisplayItemsGenerator { void accept(ItemDisplayParameters params, Output output); }

    @FunctionalInterface
    public interface Output {
        void accept(ItemStack stack, TabVisibility visibility);
        default void accept(ItemStack stack) { accept(stack, TabVisibility.PARENT_AND_SEARCH_TABS); }
        default void m_246342_(ItemStack stack) { accept(stack); }
        default void accept(ItemLike item, TabVisibility visibility) { accept(new ItemStack(item), visibility); }
        default void accept(ItemLike item) { accept(new ItemStack(item)); }
        default void m_246326_(ItemLike item) { accept(item); }
        default void acceptAll(Collection<ItemStack> stacks) { for (ItemStack s : stacks) accept(s); }
        default void m_246601_(Collection<ItemStack> stacks) { acceptAll(stacks); }
    }

    public static class Builder {
        private Component displayName = Component.empty();
        private Supplier<ItemStack> iconGenerator = () -> ItemStack.EMPTY;
        private DisplayItemsGenerator displayItemsGenerator = (p, o) -> {};
        private boolean hasSearchBar;
        private ResourceLocation backgroundTexture;

        public Builder title(Component c) { displayName = c; return this; }
        public Builder m_257941_(Component c) { return title(c); }
        public Builder icon(Supplier<ItemStack> icon) { iconGenerator = icon; return this; }
        public Builder m_257737_(Supplier<ItemStack> icon) { return icon(icon); }
        public Builder displayItems(DisplayItemsGenerator g) { displayItemsGenerator = g; return this; }
        public Builder m_257501_(DisplayItemsGenerator g) { return displayItems(g); }
        public Builder withSearchBar() { hasSearchBar = true; return this; }
        public Builder withSearchBar(int width) { return withSearchBar(); }
        public Builder backgroundTexture(ResourceLocation tex) { backgroundTexture = tex; return this; }
        public Builder withTabsBefore(ResourceLocation... tabs) { return this; }
        public Builder withTabsAfter(ResourceLocation... tabs) { return this; }
        public CreativeModeTab build() { return new CreativeModeTab(this); }
        public CreativeModeTab m_257652_() { return build(); }
    }
}
