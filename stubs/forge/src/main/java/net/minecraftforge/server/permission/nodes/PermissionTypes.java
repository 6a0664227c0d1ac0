// Stand-in for Forge's PermissionTypes.
package net.minecraftforge.server.permission.nodes;

public class PermissionTypes {}
