// Stand-in for Forge's permission API: a node's default level decides; unknown nodes are for nobody.
package net.minecraftforge.server.permission;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayerMP;

public class PermissionAPI {
    private static final Map<String, DefaultPermissionLevel> nodes = new HashMap<>();

    public static void registerNode(String node, DefaultPermissionLevel level, String description) { nodes.put(node, level); }

    public static boolean hasPermission(EntityPlayerMP player, String node) {
        DefaultPermissionLevel level = nodes.getOrDefault(node, DefaultPermissionLevel.NONE);
        return level == DefaultPermissionLevel.ALL || level == DefaultPermissionLevel.OP && player.op;
    }
}
