// Stand-in for an OkHttp class shaded into the AppLovin SDK; plain, never reached.
package com.applovin.shadow.okhttp3;

public interface Call {
}
