// Stand-in for Forge's PermissionNode.
package net.minecraftforge.server.permission.nodes;

public class PermissionNode<T> {}
