// Stand-in for Forge's registries, holding the blocks and biomes of the stand-in game.
package net.minecraftforge.fml.common.registry;

import java.util.Arrays;
import java.util.function.Function;

import net.minecraft.block.Block;
import net.minecraft.init.Biomes;
import net.minecraft.init.Blocks;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.registries.IForgeRegistry;

public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = of(Block::getRegistryName, Blocks.field_150350_a, Blocks.field_150348_b, Blocks.field_150346_d,
            Blocks.field_150349_c, Blocks.field_150355_j, Blocks.field_150353_l);
    public static final IForgeRegistry<Biome> BIOMES = of(Biome::getRegistryName, Biomes.field_76772_c, Biomes.field_76769_d, Biomes.field_76771_b);

    @SafeVarargs
    private static <V> IForgeRegistry<V> of(Function<V, ResourceLocation> name, V... entries) {
        // Unknown names give null here; Forge's block registry gives air instead, its default.
        return key -> Arrays.stream(entries).filter(e -> name.apply(e).equals(key)).findFirst().orElse(null);
    }
}
