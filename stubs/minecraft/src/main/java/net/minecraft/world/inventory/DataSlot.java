// Stand-in for Minecraft's DataSlot: one synced int of a menu.
package net.minecraft.world.inventory;

public abstract class DataSlot {
    private int prevValue;

    public abstract int get();
    public int m_6501_() { return get(); }
    public abstract void set(int value);
    public void m_6422_(int value) { set(value); }

    public static DataSlot standalone() {
        return new DataSlot() {
            private int value;
            @Override public int get() { return value; }
            @Override public void set(int v) { value = v; }
        };
    }
    public static DataSlot m_39401_() { return standalone(); }
    public static DataSlot forContainer(ContainerData data, int index) {
        return new DataSlot() {
            @Override public int get() { return data.get(index); }
            @Override public void set(int v) { data.set(index, v); }
        };
    }
    public static DataSlot m_39406_(ContainerData data, int index) { return forContainer(data, index); }
    public static DataSlot shared(int[] ints, int index) {
        return new DataSlot() {
            @Override public int get() { return ints[index]; }
            @Override public void set(int v) { ints[index] = v; }
        };
    }
    public boolean checkAndClearUpdateFlag() { int v = get(); boolean changed = v != prevValue; prevValue = v; return changed; }
}
