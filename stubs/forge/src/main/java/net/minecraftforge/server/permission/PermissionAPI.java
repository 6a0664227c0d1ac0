// Stand-in for Forge's PermissionAPI.
package net.minecraftforge.server.permission;

public class PermissionAPI {}
