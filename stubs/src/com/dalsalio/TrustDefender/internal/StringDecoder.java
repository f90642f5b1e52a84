// Stand-in for the fraud-profiling SDK's string decoder. The strings it hides stay hidden: this decodes
// nothing and hands each input back unchanged.
package com.dalsalio.TrustDefender.internal;

public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decodePair(String encoded, char a, char b) {
        return encoded;
    }

    public static String decodeTriple(String encoded, char a, char b, char c) {
        return encoded;
    }
}
