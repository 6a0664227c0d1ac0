// Stand-in for NeoForge's PermissionNode.
package net.neoforged.neoforge.server.permission.nodes;

public class PermissionNode<T> {}
