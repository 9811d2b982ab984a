// Stand-in for the other mod's bikini renderer: it draws as Curios' renderer stand-in does.
package net.satisfy.beachparty.neoforge.client.integration;

public class CuriosBikiniRenderer implements top.theillusivec4.curios.api.client.ICurioRenderer {}
