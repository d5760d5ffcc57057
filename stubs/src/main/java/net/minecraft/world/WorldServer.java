// Stand-in for Minecraft's server world; a scheduled task runs at once.
package net.minecraft.world;

public class WorldServer extends World {
    public void func_152344_a(Runnable task) { task.run(); }
}
