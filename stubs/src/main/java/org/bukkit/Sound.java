// Stand-in for the Paper server API (stubs/), not the real thing: only what the plug-in and the stand-in server call.
package org.bukkit;

public interface Sound {

    Sound BLOCK_ANVIL_LAND = () -> "BLOCK_ANVIL_LAND";
    Sound BLOCK_BEACON_ACTIVATE = () -> "BLOCK_BEACON_ACTIVATE";
    Sound BLOCK_BEACON_AMBIENT = () -> "BLOCK_BEACON_AMBIENT";
    Sound BLOCK_PORTAL_AMBIENT = () -> "BLOCK_PORTAL_AMBIENT";
    Sound ENTITY_ENDERMAN_TELEPORT = () -> "ENTITY_ENDERMAN_TELEPORT";
    Sound ENTITY_ENDER_DRAGON_GROWL = () -> "ENTITY_ENDER_DRAGON_GROWL";
    Sound ENTITY_GENERIC_EXPLODE = () -> "ENTITY_GENERIC_EXPLODE";
    Sound ENTITY_LIGHTNING_BOLT_IMPACT = () -> "ENTITY_LIGHTNING_BOLT_IMPACT";
    Sound ENTITY_LIGHTNING_BOLT_THUNDER = () -> "ENTITY_LIGHTNING_BOLT_THUNDER";
    Sound ENTITY_WITHER_DEATH = () -> "ENTITY_WITHER_DEATH";
    Sound ENTITY_WITHER_SHOOT = () -> "ENTITY_WITHER_SHOOT";
    Sound ENTITY_WITHER_SPAWN = () -> "ENTITY_WITHER_SPAWN";

    String name();
}
