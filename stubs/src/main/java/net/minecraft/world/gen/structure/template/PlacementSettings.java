// Stand-in for Minecraft's template placement settings.
package net.minecraft.world.gen.structure.template;

import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;

public class PlacementSettings {
    Mirror mirror = Mirror.NONE;
    Rotation rotation = Rotation.NONE;
    float integrity = 1.0F;

    public PlacementSettings func_186214_a(Mirror mirror) {
        this.mirror = mirror;
        return this;
    }

    public PlacementSettings func_186220_a(Rotation rotation) {
        this.rotation = rotation;
        return this;
    }

    /**
     * Integrity is stored but this stub has no getter for it, unlike Minecraft's getIntegrity.
     */
    public PlacementSettings func_189946_a(float integrity) {
        this.integrity = integrity;
        return this;
    }

    public Mirror func_186212_b() { return mirror; }
    public Rotation func_186215_c() { return rotation; }
}
