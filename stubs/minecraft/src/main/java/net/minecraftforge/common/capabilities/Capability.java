// Stand-in for Forge's Capability: a named capability type, obtained from CapabilityManager by its interface name.
package net.minecraftforge.common.capabilities;

public final class Capability<T> {
    private final String name;
    private boolean registered;

    public Capability(String name) { this.name = name; }

    public String getName() { return name; }

    public boolean isRegistered() { return registered; }

    /** Marks the capability as registered (done for RegisterCapabilitiesEvent). */
    public void markRegistered() { registered = true; }

    @Override public String toString() { return "Capability[" + name + "]"; }
}
