// Stand-in for Minecraft's biome.
package net.minecraft.world.biome;

import net.minecraft.util.ResourceLocation;

public class Biome {
    private final ResourceLocation name;

    /**
     * Minecraft's Biome gets its registry name only when it is registered; this stub sets the name
     * at construction.
     */
    public Biome(String name) { this.name = new ResourceLocation(name); }

    public ResourceLocation getRegistryName() { return name; }
}
