package unnamed;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of the panel at the stored host (XC_HOST, which ends with "/"). It reads
 * XMLTV into EpgResponse and everything else as JSON.
 */
public final class RetrofitClient {
    public static RetrofitClient instance;
    public static Retrofit retrofit;
    public static String host;

    /** The client, built again when the stored host has changed. */
    public static synchronized Retrofit getInstance() {
        String base = Prefs.getString("XC_HOST");
        if (retrofit == null || !base.equals(host)) {
            host = base;
            retrofit = new Retrofit.Builder().baseUrl(base)
                    .addConverterFactory(new EpgResponse.ConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    // Calls answer on the main thread, as Retrofit does on a device.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
