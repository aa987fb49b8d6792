// Stand-in for AppLovin MAX's ad type (com.applovin.mediation.MaxAd); no ad ever loads.
package com.applovin.mediation;

public interface MaxAd {
}
