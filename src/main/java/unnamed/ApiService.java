/*
 * Retrofit declarations for the panel's calls. Every call except getEpg goes to player_api.php
 * with a query map; login sends the account alone, and the others add an action entry from
 * ApiParams.action. Sign-in, movie info and archive return a Call; the catalogue lists are
 * Observables; the guide is a Single.
 */
package unnamed;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Single;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The provider panel's API: sign-in, the catalogue lists, movie info, a channel's archive and the
 * XMLTV guide. The parameters come from ApiParams.
 */
public interface ApiService {
    @GET("player_api.php")
    Call<ApiResponse> login(@QueryMap Map<String, String> params);

    @GET("player_api.php")
    Observable<List<LiveChannel>> getLiveStreams(@QueryMap Map<String, String> params);

    @GET("player_api.php")
    Observable<List<LiveCategory>> getLiveCategories(@QueryMap Map<String, String> params);

    @GET("player_api.php")
    Observable<List<MovieItem>> getVodStreams(@QueryMap Map<String, String> params);

    @GET("player_api.php")
    Observable<List<StreamCategory>> getVodCategories(@QueryMap Map<String, String> params);

    @GET("player_api.php")
    Observable<List<SeriesItem>> getSeries(@QueryMap Map<String, String> params);

    @GET("player_api.php")
    Observable<List<StreamCategory>> getSeriesCategories(@QueryMap Map<String, String> params);

    @GET("player_api.php")
    Call<JsonObject> getVodInfo(@QueryMap Map<String, String> params);

    @GET("player_api.php")
    Call<ArchiveResponse> getSimpleDataTable(@QueryMap Map<String, String> params);

    @GET
    Single<EpgResponse> getEpg(@Url String url);
}
