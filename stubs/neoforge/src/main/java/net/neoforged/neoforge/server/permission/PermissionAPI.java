// Stand-in for NeoForge's PermissionAPI.
package net.neoforged.neoforge.server.permission;

public class PermissionAPI {}
