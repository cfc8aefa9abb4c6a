// Stand-in for a class of Google Play services; plain, never reached.
package com.google.android.gms.appset;

public class AppSetIdInfo {
}
