// Stand-in for NeoForge's ServerLifecycleHooks.
package net.neoforged.neoforge.server;

public class ServerLifecycleHooks {}
