// Stand-in for Minecraft's biome list: the biomes of the stand-in game.
package net.minecraft.init;

import net.minecraft.world.biome.Biome;

public class Biomes {
    public static final Biome field_76772_c = new Biome("plains");
    public static final Biome field_76769_d = new Biome("desert");
    public static final Biome field_76771_b = new Biome("ocean");
}
