// Stand-in for Google's ads library, which is not served here: there is no ad server, so a
// request asks for nothing.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
