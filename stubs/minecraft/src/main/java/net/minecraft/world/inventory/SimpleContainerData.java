// Stand-in for Minecraft's SimpleContainerData: ContainerData backed by an int array.
package net.minecraft.world.inventory;

public class SimpleContainerData implements ContainerData {
    private final int[] ints;
    public SimpleContainerData(int size) { ints = new int[size]; }
    @Override public int get(int index) { return ints[index]; }
    @Override public void set(int index, int value) { ints[index] = value; }
    @Override public int getCount() { return ints.length; }
}
