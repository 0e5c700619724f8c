// Stand-in for the Vungle SDK's obfuscated class lk: only its nested class b, which ll builds.
package com.vungle.publisher;

public class lk {
    public static class b {
    }
}
