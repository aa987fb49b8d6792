// Stand-in for AppLovin MAX's error type (com.applovin.mediation.MaxError).
package com.applovin.mediation;

public interface MaxError {
    String getMessage();
}
