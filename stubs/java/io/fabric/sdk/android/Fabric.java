// Stand-in for Fabric (not the real library): starting kits only logs them.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class Fabric {

    public static Fabric with(Context context, Kit... kits) {
        Log.d("Fabric", "with " + Arrays.toString(kits));
        return new Fabric();
    }
}
