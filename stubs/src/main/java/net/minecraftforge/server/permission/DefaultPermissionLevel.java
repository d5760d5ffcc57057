// Stand-in for Forge's default permission level.
package net.minecraftforge.server.permission;

public enum DefaultPermissionLevel { ALL, OP, NONE }
