// Stand-in for NeoForge's PermissionDynamicContext: extra context passed to a permission check.
package net.neoforged.neoforge.server.permission.nodes;

public record PermissionDynamicContext<T>(String name, T value) {}
