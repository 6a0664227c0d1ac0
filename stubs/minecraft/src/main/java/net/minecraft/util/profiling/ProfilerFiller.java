// Stand-in for Minecraft's ProfilerFiller: a profiler that records nothing.
package net.minecraft.util.profiling;

public interface ProfilerFiller {
    ProfilerFiller INACTIVE = new ProfilerFiller() {};

    default void push(String name) {}
    default void pop() {}

    default void m_6180_(String name) { push(name); }
    default void m_7238_() { pop(); }
}
