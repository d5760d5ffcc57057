// Stand-in for Minecraft's block; the stand-in game has no block properties, so a block is its own only state.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.ResourceLocation;

public class Block implements IBlockState {
    private final ResourceLocation name;
    private final Material material;

    public Block(String name, Material material) {
        this.name = new ResourceLocation(name);
        this.material = material;
    }

    public ResourceLocation getRegistryName() { return name; }

    public IBlockState func_176223_P() { return this; }

    @Override
    public Block func_177230_c() { return this; }

    @Override
    public Material func_185904_a() { return material; }
}
