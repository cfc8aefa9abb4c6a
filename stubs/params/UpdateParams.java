// Stand-in for Play Billing's subscription update parameters (renamed); plain.
package params;

public class UpdateParams {
}
