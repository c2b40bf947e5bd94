package com.valnonor.hchyservice;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class ValnoNorPluginTest {
    @Test
    public void setTimeScaleReachesTheNativeLibrary() {
        // The engine loads the library; here the test does.
        System.load(System.getProperty("native.library"));
        assertTrue(ValnoNorPlugin.setTimeScale(2));
    }
}
