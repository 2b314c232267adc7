// Stand-in for Kuaishou ads (com.kwad.sdk): SDK entry.
package com.kwad.sdk.api;

public class KsAdSDK {
    public static KsLoadManager getLoadManager() { return new KsLoadManager(); }
}
