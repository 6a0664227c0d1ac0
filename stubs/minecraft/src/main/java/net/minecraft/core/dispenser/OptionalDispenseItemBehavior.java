// Stand-in for Minecraft's OptionalDispenseItemBehavior: a dispense behaviour that reports success or failure.
package net.minecraft.core.dispenser;

public abstract class OptionalDispenseItemBehavior extends DefaultDispenseItemBehavior {
    private boolean success = true;

    public boolean isSuccess() { return success; }
    public void setSuccess(boolean s) { success = s; }
    public void m_123573_(boolean s) { setSuccess(s); }
}
