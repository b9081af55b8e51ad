/*
 * Stand-in for the Egret engine's player interface (the engine is not served): only the callback
 * type of a game call that the native side registers.
 */
package org.egret.runtime.launcherInterface;

public interface INativePlayer {
    interface INativeInterface {
        void callback(String message);
    }
}
