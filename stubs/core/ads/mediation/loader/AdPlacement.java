// Stand-in for an ad placement of an earlier version's ad-mediation layer (legacy HelpCenterActivity/TipsActivity); plain.
package core.ads.mediation.loader;

public class AdPlacement {
}
