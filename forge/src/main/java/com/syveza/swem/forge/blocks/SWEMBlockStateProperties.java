/*
 * Declares the block state properties and enums shared by the mod's multi-part and layered blocks.
 * Several properties share a serialized name: T_SIDE and D_SIDE both read as "side", and LEVEL_0_2
 * and LEVEL_0_3 both read as "level". One block's state definition therefore adds at most one
 * property of each name.
 */
package com.syveza.swem.forge.blocks;

import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class SWEMBlockStateProperties {
    public static final EnumProperty<TripleBlockSide> T_SIDE = EnumProperty.m_61587_("side", TripleBlockSide.class);
    public static final EnumProperty<DoubleBlockSide> D_SIDE = EnumProperty.m_61587_("side", DoubleBlockSide.class);
    public static final EnumProperty<TwoWay> TWO_WAY = EnumProperty.m_61587_("two_way", TwoWay.class);
    public static final EnumProperty<TackBoxType> TACK_BOX_TYPE = EnumProperty.m_61587_("type", TackBoxType.class);
    public static final BooleanProperty HALF_FENCE = BooleanProperty.m_61465_("half_fence");
    public static final BooleanProperty CONNECTED_LEFT = BooleanProperty.m_61465_("connected_left");
    public static final BooleanProperty CONNECTED_RIGHT = BooleanProperty.m_61465_("connected_right");
    public static final IntegerProperty LEVEL_0_2 = IntegerProperty.m_61631_("level", 0, 2);
    /**
     * Holds 0 to 3 inclusive, four values. LEVEL_0_2 holds three.
     */
    public static final IntegerProperty LEVEL_0_3 = IntegerProperty.m_61631_("level", 0, 3);

    /**
     * toString gives the serialized name, so LEFT and RIGHT read the same as DoorHingeSide's.
     */
    public enum TripleBlockSide implements StringRepresentable {
        LEFT, MIDDLE, RIGHT;

        @Override
        public String m_7912_() {
            return name().toLowerCase();
        }

        @Override
        public String toString() {
            return m_7912_();
        }
    }

    public enum DoubleBlockSide implements StringRepresentable {
        LEFT, RIGHT;

        @Override
        public String m_7912_() {
            return name().toLowerCase();
        }

        @Override
        public String toString() {
            return m_7912_();
        }
    }

    /**
     * Unlike TripleBlockSide and DoubleBlockSide, this enum does not override toString. toString
     * gives the upper-case constant name, while m_7912_ gives the lower-case serialized one.
     */
    public enum TwoWay implements StringRepresentable {
        SINGLE, LEFT, RIGHT, MIDDLE;

        @Override
        public String m_7912_() {
            return name().toLowerCase();
        }
    }

    public enum TackBoxType implements StringRepresentable {
        SINGLE, LEFT, RIGHT;

        @Override
        public String m_7912_() {
            return name().toLowerCase();
        }

        /**
         * LEFT and RIGHT swap, and SINGLE maps to itself through the default branch. Any constant
         * added later also falls into that branch and yields SINGLE.
         */
        public TackBoxType getOpposite() {
            return switch (this) {
                case LEFT -> RIGHT;
                case RIGHT -> LEFT;
                default -> SINGLE;
            };
        }
    }
}
