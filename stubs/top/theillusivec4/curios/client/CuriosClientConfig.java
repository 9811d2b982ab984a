// Stand-in for Curios' client settings.
package top.theillusivec4.curios.client;

import java.util.concurrent.atomic.AtomicBoolean;

public class CuriosClientConfig {
    public static final CuriosClientConfig CLIENT = new CuriosClientConfig();
    /**
     * An AtomicBoolean, not a config value.
     */
    public final AtomicBoolean renderCurios = new AtomicBoolean(true);
}
