// Stand-in for the ads SDK's remote request parameters behind ads/core (play-services-ads, not
// served); only the type is named.
package remote;

public class AdRequestParams {
}
