// Stand-in for FML's mod annotations.
package net.minecraftforge.fml.common;

public @interface Mod {
    String modid();
    String name();
    String version();
    String dependencies();

    @interface Instance {
    }

    @interface EventHandler {
    }
}
