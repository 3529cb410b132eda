// Stand-in for Google Mobile Ads (not served here): an empty initialization status.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
