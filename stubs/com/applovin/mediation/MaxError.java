// Stand-in for AppLovin's error type (com.applovin.mediation.MaxError).
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
