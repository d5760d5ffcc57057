/*
 * Holds one structure definition: the settings come from its JSON file, and the inherited Template
 * holds the blocks that StructureManager reads from the .nbt file named in file. The getters give
 * the generator read access to the fields. getSettings turns maxDecay into the PlacementSettings
 * used for placing. The initial values are what new StructureData() carries, and the first-start
 * example file is written from that.
 */
package mod.puradox.cubicstruct.structure;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.gen.structure.template.PlacementSettings;
import net.minecraft.world.gen.structure.template.Template;

/**
 * A structure definition as read by Gson (field names are the keys), with the template of its .nbt file.
 */
public class StructureData extends Template {
    /**
     * Path of the .nbt template, relative to the config folder; loadTemplate opens it.
     */
    private String file;
    private String name = "example";
    private String description = "An example structure.";
    private double spawnChance = 1.0D;
    private int surfaceLevel;
    private int[] dimensions = {0};
    private boolean biomeWhiteList;
    private boolean biomeBlackList;
    /**
     * Biome and Block fields are read from registry names by the deserializers that
     * StructureManager registers, for example 'desert' or 'water'.
     */
    private Biome[] biomes = {};
    private int minY;
    private int maxY = 255;
    private boolean airSpawn;
    private boolean liquidSpawn;
    private boolean rotate = true;
    private boolean mirror = true;
    /**
     * The fraction, from 0 to 1, of blocks that may be left out when placing.
     */
    private float maxDecay;
    /**
     * The generator tests exercise surface, force, block, liquidsurface and ceiling.
     */
    private String placementType = "surface";
    private Block replaced = Blocks.field_150348_b;
    private boolean usesFillBlock;
    private Block fillBlock = Blocks.field_150346_d;
    private boolean enabled = true;
    // Group members only.
    private int weight = 1;
    private int minCount;
    private int maxCount = 1;

    public String getNbtStructure() { return file; }
    public String getName() { return name; }
    public String getDescription() { return description; }
    public double getSpawnChance() { return spawnChance; }
    public int getSurfaceLevel() { return surfaceLevel; }
    public int[] getDimensions() { return dimensions; }
    public boolean usesBiomeWhiteList() { return biomeWhiteList; }
    public boolean usesBiomeBlackList() { return biomeBlackList; }
    public Biome[] getBiomes() { return biomes; }
    public int getMinY() { return minY; }
    public int getMaxY() { return maxY; }
    public boolean isAirSpawn() { return airSpawn; }
    public boolean isLiquidSpawn() { return liquidSpawn; }
    public boolean isRotatable() { return rotate; }
    public boolean isMirrorable() { return mirror; }
    public float getMaxDecay() { return maxDecay; }
    public String getPlacementType() { return placementType; }
    public Block getReplaced() { return replaced; }
    public boolean usesFillBlock() { return usesFillBlock; }
    public Block getFillBlock() { return fillBlock; }
    public boolean isEnabled() { return enabled; }
    public int getWeight() { return weight; }
    public int getMinCount() { return minCount; }
    public int getMaxCount() { return maxCount; }

    /** A new PlacementSettings each call, which leaves out up to maxDecay of the blocks. */
    public PlacementSettings getSettings() {
        // Integrity is 1 - maxDecay: with the default 0, every block is kept; with 0.3, integrity
        // is 0.7, so roughly 70 percent are kept.
        return new PlacementSettings().func_189946_a(1.0F - maxDecay);
    }
}
