// Stand-in for Fabric (not the real library): a kit handed to Fabric.with.
package io.fabric.sdk.android;

public abstract class Kit {
}
