// Stand-in for Minecraft's block list: the blocks of the stand-in game.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

public class Blocks {
    public static final Block field_150350_a = new Block("air", Material.AIR);
    public static final Block field_150348_b = new Block("stone", Material.ROCK);
    /**
     * Dirt and grass are ROCK here; Minecraft uses GROUND and GRASS.
     */
    public static final Block field_150346_d = new Block("dirt", Material.ROCK);
    public static final Block field_150349_c = new Block("grass", Material.ROCK);
    public static final Block field_150355_j = new Block("water", Material.WATER);
    public static final Block field_150353_l = new Block("lava", Material.LAVA);
}
