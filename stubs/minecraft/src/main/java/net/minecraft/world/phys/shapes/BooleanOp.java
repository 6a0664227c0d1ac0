// Stand-in for Minecraft's BooleanOp: how two shapes combine.
package net.minecraft.world.phys.shapes;

public interface BooleanOp {
    BooleanOp ONLY_FIRST = (a, b) -> a && !b;
    BooleanOp AND = (a, b) -> a && b;
    BooleanOp OR = (a, b) -> a || b;
    BooleanOp f_82685_ = ONLY_FIRST;
    BooleanOp f_82689_ = AND;
    BooleanOp f_82695_ = OR;

    boolean apply(boolean a, boolean b);
}
