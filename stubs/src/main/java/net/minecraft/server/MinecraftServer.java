// Stand-in for Minecraft's server: the commands of the stand-in game need nothing of it.
package net.minecraft.server;

public class MinecraftServer {
}
