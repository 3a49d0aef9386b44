/*
 * Builds one shared Retrofit ApiService over an OkHttp client. Its interceptors add device,
 * session and signing headers, rewrite cache headers by connectivity, log failures with their
 * timings, and log bodies in debug builds. getDefault creates the Api on first call and keeps it
 * in a static SparseArray under key 0, so later callers share one client and one disk cache. Each
 * request is signed by sortEncodeAndHash, which sorts the top-level keys of the JSON body, adds a
 * timestamp, Base64-encodes the result and hashes it with MD5. The same timestamp goes out in its
 * own header.
 */
package com.cyberia.game.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonutils.LogUtils;
import com.cyberia.common.commonutils.NetWorkUtils;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.game.R;
import com.cyberia.game.BuildConfig;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.ui.main.activity.jifen.utils.BTwPreferenceManager;
import com.cyberia.game.ui.user.provider.JSONUtils;
import com.cyberia.game.util.Base64Utils;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;
import com.cyberia.game.util.PreferUtils;
import com.cyberia.game.util.SessionUtils;
import com.cyberia.game.util.Utils;
import com.cyberia.game.xutils.common.util.MD5;
import com.cyberia.game.xutils.x;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Api {
    private static SparseArray<Api> sRetrofitManager = new SparseArray<Api>(1);//缓存Api实例

    public ApiService movieService;
    public Retrofit retrofit;
    private String oaid = "";

    /**
     * max-age=0 makes a stored response stale at once, so an online request revalidates with the
     * server every time.
     */
    private static final String CACHE_CONTROL_AGE = "max-age=0";//缓存标识符-- 在线缓存要保存多长时间
    /**
     * 60*60*24*365 = 31,536,000 seconds, one year; only-if-cached lets an offline request use any
     * cached response up to that age without touching the network.
     */
    private static final String CACHE_CONTROL_CACHE = "only-if-cached, max-stale=" + 60 * 60 * 24 * 365;//缓存标识符  离线缓存要保存多长时间
    private static final long CACHE_STALE_SEC = 60 * 60 * 24 * 365;
    /**
     * 响应缓存 max-age
     */
    private final Interceptor mRewriteCacheControlInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // As an application interceptor this sees only the directives the caller set. As a
            // network interceptor it also sees the Cache-Control added by addHeaderInterceptor.
            String cacheControl = request.cacheControl().toString();
            // When offline, a request without its own Cache-Control is forced to the network, and
            // one with a directive is forced to the cache. Online requests pass unchanged.
            if (!NetWorkUtils.isNetConnected(GameApplication.getAppContext())) {
                request = request.newBuilder().
                        cacheControl(TextUtils.isEmpty(cacheControl) ? CacheControl.FORCE_NETWORK : CacheControl.FORCE_CACHE)
                        .
                                build();
            }
            Response originalResponse = chain.proceed(request);
            if (NetWorkUtils.isNetConnected(GameApplication.getAppContext())) {
                return originalResponse.newBuilder()
                        .header("Cache-Control", cacheControl)
                        .removeHeader("Pragma")
                        .build();
            } else {
                return originalResponse.newBuilder().header("Cache-Control", "public, " + CACHE_CONTROL_CACHE)
                        .removeHeader("Pragma")
                        .build();
            }
        }
    };

    /**
     * 记录请求异常及其耗时，然后重新抛出异常
     */
    public class TimeoutInterceptor implements Interceptor {
        private final Context context;

        public TimeoutInterceptor(Context context) {
            // Keeps the application context rather than whatever context was passed in.
            this.context = context.getApplicationContext();
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Timing starts before proceed, so it covers every later interceptor plus the network
            // call.
            long startTime = System.currentTimeMillis();
            try {
                return chain.proceed(request);
            } catch (SocketTimeoutException e) {
                long endTime = System.currentTimeMillis();
                // Joins URL, elapsed milliseconds and exception class with no separators, for
                // example the URL, then 60000, then SocketTimeoutException. Rethrowing keeps the
                // failure visible to the caller.
                Log.e("bugreport", "" + request.url() + "" + (endTime - startTime) + "" + e.getClass().getSimpleName());
                throw e;
            } catch (ConnectException ex) {
                long endTime = System.currentTimeMillis();
                Log.e("bugreport", "" + request.url() + "" + (endTime - startTime) + "" + ex.getClass().getSimpleName());
                throw ex;
            } catch (IOException e) {
                e.printStackTrace();
                long endTime = System.currentTimeMillis();
                Log.e("bugreport", "" + request.url() + "" + (endTime - startTime) + "" + e.getClass().getSimpleName());
                throw e;
            }
        }
    }

    /**
     * 60 * 1000 = 60,000 ms, used for both the read and the connect timeout.
     */
    public static final int CONNECT_TIME_OUT = 60 * 1000;
    public static final int READ_TIME_OUT = 60 * 1000;

    private Api() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.e("sssss", "log: " + message);
            }
        });
        // Bodies are logged only when DEBUG is true; otherwise the level is NONE and the logger
        // prints nothing.
        httpLoggingInterceptor.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);


        File cacheFile = new File(GameApplication.getAppContext().getCacheDir(), "cache");
        // 1024*1024*100 = 104,857,600 bytes; OkHttp evicts the oldest entries once the cache grows
        // past this.
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 100); //100Mb
        // Adds identity, device and signing headers to every request. Any failure is rethrown as
        // IOException, because intercept cannot throw other checked exceptions.
        Interceptor addHeaderInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                try {
                    Log.e("Accept-Language", "intercept: " + DeviceUtil.isZh(GameApplication.getAppContext()));
                    Request.Builder requestBuilder = chain.request().newBuilder();
                    requestBuilder.addHeader("user-agent", DeviceUtil.buildUserAgent(x.app(), DeviceUtil.getChannel(x.app())));
                    requestBuilder.addHeader("Content-Type", "application/json");
                    // addHeader appends, so a Cache-Control the caller declared stays next to this
                    // connectivity-based one.
                    requestBuilder.addHeader("Cache-Control", getCacheControl());
                    requestBuilder.addHeader("token", DataUtil.getToken(GameApplication.getAppContext()));
                    requestBuilder.addHeader("channel", DeviceUtil.getChannel(GameApplication.getAppContext()));
                    requestBuilder.addHeader("device-type", "20");
                    requestBuilder.addHeader("packagename", GameApplication.getAppContext().getPackageName());
                    requestBuilder.addHeader("request-timestamp", String.valueOf(TimeUtil.istime()));
                    requestBuilder.addHeader("encryption", DeviceUtil.getTimeMd5());
                    String url = chain.request().url().url().toString();
                    // Media headers are added only when one of these case-sensitive substrings
                    // appears anywhere in the full URL, query included.
                    if ((url.contains("verificaCodeLogin")
                            || url.contains("cellularLogin")
                            || url.contains("register")
                            || url.contains("login")
                            || url.contains("getAppHome")
                    )) {
                        requestBuilder.addHeader("media-type", SessionUtils.getmedia_type());
                        requestBuilder.addHeader("media-uid", SessionUtils.getUid());
                        Log.d("api header ", "" + SessionUtils.getgh_ivid() + "media-type:" + SessionUtils.getmedia_type() + "media-uid:" + SessionUtils.getUid() + "url:" + url);
                    }

                    requestBuilder.addHeader("task-version", "1");
                    requestBuilder.addHeader("device-name", DeviceUtil.getPhoneBrand() + " " + DeviceUtil.getPhoneModel());
                    requestBuilder.addHeader("device-version", DeviceUtil.getSystemVersion());
                    requestBuilder.addHeader("device-size", DisplayUtil.getScreenWidth(GameApplication.getAppContext()) + "*" + DisplayUtil.getScreenHeight(GameApplication.getAppContext()));
                    requestBuilder.addHeader("IMEI", TextUtils.isEmpty(DeviceUtil.getDeviceId(GameApplication.getAppContext())) ? "" : DeviceUtil.getDeviceId(GameApplication.getAppContext()));
                    requestBuilder.addHeader("user-id", TextUtils.isEmpty(DataUtil.getUserId(GameApplication.getAppContext())) ? "" : DataUtil.getUserId(GameApplication.getAppContext()));
                    requestBuilder.addHeader("username", TextUtils.isEmpty(DataUtil.getMemberInfo(GameApplication.getAppContext()).getMember_name()) ? "" : DataUtil.getMemberInfo(GameApplication.getAppContext()).getMember_name());
                    requestBuilder.addHeader("sdk-version", String.valueOf(DeviceUtil.getVersionCode(GameApplication.getAppContext())));
                    requestBuilder.addHeader("androidID", DataUtil.getAndroidId(GameApplication.getAppContext()));
                    requestBuilder.addHeader("androidIDMD5", MD5.md5(TextUtils.isEmpty(DataUtil.getAndroidId(GameApplication.getAppContext())) ? "" : DataUtil.getAndroidId(GameApplication.getAppContext())));
                    requestBuilder.addHeader("device-id", PreferUtils.getString("aoYouDeviceId", ""));
                    requestBuilder.addHeader("uuid", PreferUtils.getString("", ""));
                    requestBuilder.addHeader("brand", Utils.getBrand());

                    // Seconds since the epoch, for example 1,234,567 ms gives "1234". The sign and
                    // the timestamp header share this one string.
                    String timestamp = System.currentTimeMillis() / 1000 + "";
                    // Signs the body of the original request. For a GET or any body that is not a
                    // JSON object, sign is an empty string.
                    String sign = sortEncodeAndHash(chain.request().body(), timestamp);
                    requestBuilder.addHeader("sign", sign);
                    requestBuilder.addHeader("timestamp", timestamp);
                    requestBuilder.addHeader("appid", "");
                    requestBuilder.addHeader("device", "2");
                    String umnegLink = BTwPreferenceManager.getInstance(GameApplication.getAppContext()).getUmengULink();
                    if (umnegLink != null && !TextUtils.isEmpty(umnegLink)) {
                        LogUtils.loge("getIsActivity==umnegLink  " + umnegLink);
                        // 每一项形如 "名称//值"，作为请求头添加
                        ArrayList<String> umnegHeaders = JSONUtils.fromJson(umnegLink, new TypeToken<ArrayList<String>>() {
                        });
                        if (umnegHeaders != null && umnegHeaders.size() > 0) {
                            for (String s :
                                    umnegHeaders) {
                                // Only entries that split into exactly two parts become headers;
                                // one with no separator or with a second "//" is skipped.
                                String[] headers = s.split("//");
                                if (headers != null && headers.length == 2) {
                                    requestBuilder.addHeader(headers[0], headers[1]);
                                }
                            }
                        }
                    }
                    return chain.proceed(requestBuilder.build());
                } catch (InterruptedIOException ev) {
                    throw ev;
                } catch (Exception e) {
                    // Calls cancelled by OkHttp fail with the message "Canceled"; they are
                    // rethrown without a log line.
                    if (!"Canceled".equals(e.getMessage())) {
                        Log.e("bugreport", "intercept: " + e);
                    }
                    throw e instanceof IOException ? (IOException) e : new IOException(e);
                }
            }
        };
        // Application interceptors run in the order added: cache rewrite, timing, headers,
        // logging. The logger therefore sees the added headers, while the first two see the
        // request as the caller built it. The cache rewrite also runs as a network interceptor,
        // after OkHttp's cache, on real network traffic only.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS)
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)
                .addInterceptor(mRewriteCacheControlInterceptor)
                .addInterceptor(new TimeoutInterceptor(GameApplication.getAppContext()))
                .addNetworkInterceptor(mRewriteCacheControlInterceptor)
                .addInterceptor(addHeaderInterceptor)
                .addInterceptor(httpLoggingInterceptor)
                .cache(cache).build();

        // The base URL comes from the api_server string resource. Gson converts bodies, and the
        // RxJava adapter lets ApiService methods return RxJava types.
        retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(GameApplication.getAppContext().getString(R.string.api_server))
                .build();
        movieService = retrofit.create(ApiService.class);
    }

    /**
     * Builds the Api on the first call only; every later call returns the same ApiService.
     */
    public static ApiService getDefault() {
        Api retrofitManager = sRetrofitManager.get(0);
        if (retrofitManager == null) {
            retrofitManager = new Api();
            sRetrofitManager.put(0, retrofitManager);
        }
        return retrofitManager.movieService;
    }

    /**
     * Returns max-age=0 while connected and the one-year only-if-cached directive while offline.
     */
    public static String getCacheControl() {
        return NetWorkUtils.isNetConnected(GameApplication.getAppContext()) ? CACHE_CONTROL_AGE : CACHE_CONTROL_CACHE;
    }


    /**
     * Copies the top-level body keys into a TreeMap so they serialize sorted; nested objects keep
     * their own key order. "timestamp" is added last and replaces any body field of that name. For
     * example, body {"b":1,"a":"x"} with timestamp "100" becomes {"a":"x","b":1,"timestamp":"100"}
     * before encoding. Any failure returns an empty string.
     */
    public static String sortEncodeAndHash(RequestBody body, String timestamp) {
        try {
            String in = requestBodyToString(body);
            JsonObject jsonElement = JsonParser.parseString(in).getAsJsonObject();
            Map<String, JsonElement> map = new TreeMap<>();
            Set<Map.Entry<String, JsonElement>> entries = jsonElement.entrySet();
            for (Map.Entry<String, JsonElement> entry :
                    entries) {
                map.put(entry.getKey(), entry.getValue());
            }
            map.put("timestamp", new JsonPrimitive(timestamp));
            String out = "";
            out += new GsonBuilder().disableHtmlEscaping().create().toJson(map).replace("&", "").replace(">", "").replace("<", "");
            out += "";
            // Base64 of the UTF-8 JSON is what gets hashed, not the JSON itself.
            String sort = Base64Utils.getEncoder().encodeToString(out.getBytes(StandardCharsets.UTF_8));
            return MD5.md5(sort);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Writes the body into an okio Buffer and reads it back as UTF-8. A null body makes writeTo
     * throw, and the returned error text is not a JSON object, so sortEncodeAndHash falls back to
     * an empty string.
     */
    public static String requestBodyToString(RequestBody requestBody) {
        try {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            return buffer.readUtf8();
        } catch (Exception e) {
            return "Error converting RequestBody to String: " + e.getMessage();
        }
    }
}
