// Stand-in for Minecraft's block material.
package net.minecraft.block.material;

public class Material {
    public static final Material AIR = new Material(false, false);
    public static final Material ROCK = new Material(false, true);
    public static final Material WATER = new Material(true, false);
    public static final Material LAVA = new Material(true, false);

    private final boolean liquid, solid;

    /**
     * Minecraft's constructor takes a map colour instead of these two flags.
     */
    public Material(boolean liquid, boolean solid) {
        this.liquid = liquid;
        this.solid = solid;
    }

    public boolean func_76224_d() { return liquid; }
    public boolean func_76230_c() { return solid; }
}
