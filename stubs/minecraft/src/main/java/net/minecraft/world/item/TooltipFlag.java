// Stand-in for Minecraft's TooltipFlag: whether advanced tooltips (F3+H) are on.
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag NORMAL = () -> false;
    TooltipFlag ADVANCED = () -> true;
    TooltipFlag.Default f_256752_ = Default.NORMAL;

    boolean isAdvanced();
    default boolean m_7050_() { return isAdvanced(); }
    default boolean isCreative() { return false; }

    enum Default implements TooltipFlag {
        NORMAL(false), ADVANCED(true);
        private final boolean advanced;
        Default(boolean advanced) { this.advanced = advanced; }
        @Override public boolean isAdvanced() { return advanced; }
    }
}
