// Stand-in for Minecraft's template mirror.
package net.minecraft.util;

public enum Mirror { NONE, LEFT_RIGHT, FRONT_BACK }
