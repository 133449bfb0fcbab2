/*
 * Runs the app's network clients against PanelServer: the Retrofit ApiService, the Volley queue,
 * the app's own Request queue and FormPostRequest. Answers are compared with rows read from
 * catalogue.json. Before each test the server is started, the data file loaded, Prefs pointed at
 * the server with the expired_user account, and the API created; after each test the server is
 * stopped. Volley and the own queue deliver their answers on the main looper, so awaitAnswer pumps
 * it until a callback stores a result in a one-element array.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;
import stubs.panel.PanelServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's client side of the panel, against the panel stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PanelClientTest {
    PanelServer panel;
    JsonObject catalogue;
    ApiService api;

    @Before
    public void signedIn() throws Exception {
        // Prefs.preferences and Prefs.editor are set directly to the "user_info" preferences
        // before any put, and the host and account are stored before the API is created, so every
        // call below reaches this panel.
        panel = PanelServer.start(0);
        catalogue = new JsonParser().parse(new FileReader("stubs/panel/data/catalogue.json")).getAsJsonObject();
        Application app = RuntimeEnvironment.getApplication();
        Prefs.editor = (Prefs.preferences = app.getSharedPreferences("user_info", 0)).edit();
        Prefs.putString("XC_HOST", panel.baseUrl());
        Prefs.putString("username", "expired_user");
        Prefs.putString("password", "expired_pass");
        api = RetrofitClient.getInstance().create(ApiService.class);
    }

    @After
    public void stop() {
        panel.stop();
    }

    /** The values of key in the data file's list, kept where category_id is among the given. */
    List<String> data(String list, String key, String... categories) {
        List<String> values = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            if (categories.length == 0 || Arrays.asList(categories).contains(o.get("category_id").getAsString())) {
                values.add(o.get(key).getAsString());
            }
        }
        return values;
    }

    /**
     * Adds category_id to the base action parameters, so the panel answers only that category.
     */
    static HashMap<String, String> filtered(String action, String categoryId) {
        HashMap<String, String> params = ApiParams.action(action);
        params.put("category_id", categoryId);
        return params;
    }

    @Test
    public void catalogueCallsReturnTheDataRowsFilteredAsAsked() {
        List<String> names = new ArrayList<>();
        // The unfiltered list must match the file row for row, and each streamId must be positive.
        for (LiveChannel c : api.getLiveStreams(ApiParams.action("get_live_streams")).blockingFirst()) {
            names.add(c.name);
            assertTrue(c.streamId > 0);
        }
        assertEquals(data("live_streams", "name"), names);
        names.clear();
        for (LiveChannel c : api.getLiveStreams(filtered("get_live_streams", "2")).blockingFirst()) {
            names.add(c.name);
            assertEquals("2", c.categoryId);
        }
        assertEquals(data("live_streams", "name", "2"), names);

        names.clear();
        for (LiveCategory c : api.getLiveCategories(ApiParams.action("get_live_categories")).blockingFirst()) {
            names.add(c.categoryName);
        }
        assertEquals(data("live_categories", "category_name"), names);

        String vodCategory = data("vod_categories", "category_id").get(0);
        names.clear();
        for (MovieItem m : api.getVodStreams(filtered("get_vod_streams", vodCategory)).blockingFirst()) {
            names.add(m.name);
        }
        assertEquals(data("vod_streams", "name", vodCategory), names);
        assertEquals(data("vod_streams", "name").size(), api.getVodStreams(ApiParams.action("get_vod_streams")).blockingFirst().size());
        assertEquals(data("vod_categories", "category_id").size(), api.getVodCategories(ApiParams.action("get_vod_categories")).blockingFirst().size());

        // Index 1 takes the second series category, so the data file needs at least two.
        String seriesCategory = data("series_categories", "category_id").get(1);
        names.clear();
        for (SeriesItem s : api.getSeries(filtered("get_series", seriesCategory)).blockingFirst()) {
            names.add(s.name);
        }
        assertEquals(data("series", "name", seriesCategory), names);
        assertEquals(data("series", "name").size(), api.getSeries(ApiParams.action("get_series")).blockingFirst().size());
        assertEquals(data("series_categories", "category_id").size(), api.getSeriesCategories(ApiParams.action("get_series_categories")).blockingFirst().size());
    }

    @Test
    public void vodAndSeriesInfoAndArchiveComeBackParsed() throws Exception {
        String movieId = data("vod_streams", "stream_id").get(0);
        // baseParams is extended with the action and vod_id, and execute() makes the call
        // synchronously on this thread.
        HashMap<String, String> params = ApiParams.baseParams();
        params.put("action", "get_vod_info");
        params.put("vod_id", movieId);
        JsonObject info = api.getVodInfo(params).execute().body();
        assertEquals(data("vod_streams", "name").get(0), info.getAsJsonObject("movie_data").get("name").getAsString());

        // Series info goes through Volley, at the URL SeriesDetailsActivity builds.
        String seriesId = data("series", "series_id").get(0);
        final Object[] answer = new Object[1];
        // The URL is built by hand as a query string. An error is also stored in answer[0], so the
        // cast below fails the test instead of waiting on.
        RequestQueueHolder.get(RuntimeEnvironment.getApplication()).add(new JsonObjectRequest(Prefs.getString("XC_HOST")
                + "player_api.php?action=get_series_info&series_id=" + seriesId + "&username=expired_user&password=expired_pass",
                response -> answer[0] = response, error -> answer[0] = error));
        awaitAnswer(answer);
        JSONObject series = (JSONObject) answer[0];
        assertEquals(data("series", "name").get(0), series.getJSONObject("info").getString("name"));
        // episodes is keyed by season number as text, here season "1".
        assertTrue(series.getJSONObject("episodes").getJSONArray("1").length() > 0);

        params = ApiParams.baseParams();
        params.put("action", "get_simple_data_table");
        params.put("stream_id", "102");
        List<ArchiveProgram> programs = api.getSimpleDataTable(params).execute().body().programs;
        assertTrue(programs.size() > 0);
        // Archive starts are text of the form yyyy-MM-dd HH:mm:ss. Titles arrive Base64-encoded:
        // flag 0 is Base64.DEFAULT, and the decoded text must be non-empty and differ from the raw
        // value.
        assertTrue(programs.get(0).getStart().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        String title = new String(android.util.Base64.decode(programs.get(0).getTitle(), 0), "UTF-8");
        assertTrue(title, title.length() > 0 && !title.equals(programs.get(0).getTitle()));
    }

    @Test
    public void theGuideParsesIntoProgrammesWithStartAndEnd() {
        // Each programme must belong to a channel named by some stream's epg_channel_id and must
        // start before it ends.
        List<EpgProgram> programs = api.getEpg(ServerUrls.epgUrl()).blockingGet().getPrograms();
        assertTrue(programs.size() > 0);
        List<String> channels = data("live_streams", "epg_channel_id");
        for (EpgProgram p : programs) {
            assertTrue(channels.contains(p.channelId));
            assertTrue(p.getTitle() != null && p.getStart().before(p.getEnd()));
        }
    }

    @Test
    public void signInCarriesTheAccountStatusAndRefusesUnknownOnes() throws Exception {
        // loginParams reads the account from Prefs when called, so changing the stored username
        // and password switches the account for the next login.
        ApiResponse known = api.login(ApiParams.loginParams()).execute().body();
        assertEquals("1", known.getUserInfo().getResult());
        assertEquals("Expired", known.getUserInfo().getStatus());
        Prefs.putString("username", "disabled_user");
        Prefs.putString("password", "disabled_pass");
        ApiResponse unlimited = api.login(ApiParams.loginParams()).execute().body();
        assertEquals("Disabled", unlimited.getUserInfo().getStatus());
        // The disabled account reports an empty expiry date rather than a missing one.
        assertEquals("", unlimited.getUserInfo().getExpDate());

        Prefs.putString("password", "wrong");
        assertNotEquals("1", api.login(ApiParams.loginParams()).execute().body().getUserInfo().getResult());
        // Wrong credentials get no catalogue.
        Response<JsonObject> refused = api.getVodInfo(ApiParams.action("get_vod_streams")).execute();
        assertTrue(refused.body() == null || !refused.body().has("movie_data"));
    }

    @Test
    public void anActivationCodeIsRefused() throws Exception {
        // Query parameters are lists of values per name. The listener stores either the JSON
        // answer or the error, and the cast below fails on an error.
        Request.Builder builder = new Request.Builder(panel.activationUrl());
        builder.queryParameters.put("request", Collections.singletonList("login"));
        builder.queryParameters.put("activeCode", Collections.singletonList("123456"));
        builder.queryParameters.put("mac", Collections.singletonList("00:11:22:33:44:55"));
        Request request = new Request(builder);
        request.responseType = Request.RESPONSE_JSON_OBJECT;
        final Object[] answer = new Object[1];
        request.responseListener = new Request.Listener() {
            @Override
            public void onResponse(Object response) {
                answer[0] = response;
            }

            @Override
            public void onError(Exception error) {
                answer[0] = error;
            }
        };
        RequestQueue.getInstance().addRequest(request);
        awaitAnswer(answer);
        JSONObject json = (JSONObject) answer[0];
        assertEquals("error", json.getString("status"));
        // requests() lists what the panel received in order, so the last entry is this call and
        // must carry the code.
        assertTrue(panel.requests().get(panel.requests().size() - 1).contains("activeCode=123456"));
    }

    @Test
    public void theUpdateCheckAnswersAsItsDataSays() throws Exception {
        Prefs.putString("UPDATE_URL", panel.updateUrl());
        // checkUpdate posts the name and a version. The data says 6.0 is answered with success and
        // 6.1 with error.
        assertEquals("success", checkUpdate("6.0").getString("status"));
        assertEquals("error", checkUpdate("6.1").getString("status"));
    }

    JSONObject checkUpdate(final String version) throws Exception {
        final Object[] answer = new Object[1];
        // The first callback stores the body text and the second stores "failed". new
        // JSONObject("failed") then throws JSONException, which fails the test. getParams supplies
        // the form fields Volley posts.
        StringRequest request = new FormPostRequest(response -> answer[0] = response, () -> answer[0] = "failed") {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> form = new HashMap<>();
                form.put("name", "stilltv");
                form.put("version", version);
                return form;
            }
        };
        RequestQueueHolder.get(RuntimeEnvironment.getApplication()).add(request);
        awaitAnswer(answer);
        return new JSONObject((String) answer[0]);
    }

    /**
     * Polls up to 500 times at 10 ms, about 5 s, idling the main looper where the callbacks run.
     * On timeout it returns with answer[0] still null, and the caller then fails on that null.
     */
    static void awaitAnswer(Object[] answer) throws InterruptedException {
        for (int i = 0; i < 500 && answer[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
