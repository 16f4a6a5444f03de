// Stand-in for the Meta Audience Network SDK (see README).
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}
