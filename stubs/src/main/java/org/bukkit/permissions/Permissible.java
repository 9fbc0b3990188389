// Stand-in for the Paper server API (stubs/), not the real thing: only what the plug-in and the stand-in server call.
package org.bukkit.permissions;

public interface Permissible {

    boolean hasPermission(String name);
}
