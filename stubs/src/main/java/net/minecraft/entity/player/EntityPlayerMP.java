// Stand-in for Minecraft's server-side player; op says whether it is an operator.
package net.minecraft.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.world.WorldServer;

public class EntityPlayerMP extends Entity {
    public boolean op;

    public EntityPlayerMP(WorldServer world, double x, double y, double z) { super(world, x, y, z); }

    public WorldServer func_71121_q() { return (WorldServer) field_70170_p; }
}
