// Stand-in for LibVLC's util.VLCUtil: only hasCompatibleCPU, which the real one answers from the
// device's ABIs and CPU features before LibVLC's native code is loaded. Here it checks that the
// device reports one of the ABIs LibVLC is built for.
package org.videolan.libvlc.util;

import android.content.Context;
import android.os.Build;

import java.util.Arrays;
import java.util.List;

public class VLCUtil {
    public static final List<String> LIBVLC_ABIS = Arrays.asList("armeabi-v7a", "arm64-v8a", "x86", "x86_64");

    public static boolean hasCompatibleCPU(Context context) {
        String[] abis = Build.SUPPORTED_ABIS;
        if (abis == null) return false;
        for (String abi : abis) {
            if (LIBVLC_ABIS.contains(abi)) return true;
        }
        return false;
    }
}
