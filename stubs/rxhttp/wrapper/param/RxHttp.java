// Replacement for RxHttp's request builder: GET and form POST requests over OkHttp,
// answered as RxJava 3 Observables (Gson-parsed objects or downloaded files).
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RxHttp {
    /**
     * One fixed default OkHttpClient with no way to replace it in this stub, unlike RxHttp, which
     * lets the app supply its own configured OkHttpClient at initialisation.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();
    private static volatile String domain;

    private final boolean post;
    private final String url;
    private final List<String[]> params = new ArrayList<>();

    private RxHttp(boolean post, String url) {
        this.post = post;
        this.url = url;
    }

    // Base address that relative request paths are resolved against, e.g. "http://127.0.0.1:8765/".
    public static void setDomain(String url) {
        domain = url;
    }

    public static RxHttp postForm(String url) {
        return new RxHttp(true, url);
    }

    public static RxHttp get(String url) {
        return new RxHttp(false, url);
    }

    // Form field (postForm) or query parameter (get); a null value is left out.
    public RxHttp add(String key, Object value) {
        if (value != null) {
            params.add(new String[]{key, String.valueOf(value)});
        }
        return this;
    }

    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.fromCallable(() -> {
            try (Response response = execute()) {
                ResponseBody body = response.body();
                T result = body == null ? null : GSON.fromJson(body.charStream(), type);
                if (result == null) {
                    throw new IOException("Empty response body from " + response.request().url());
                }
                return result;
            }
        }).subscribeOn(Schedulers.io());
    }

    public Observable<String> asDownload(String destPath) {
        return Observable.fromCallable(() -> {
            File dest = new File(destPath);
            try (Response response = execute()) {
                File parent = dest.getParentFile();
                if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                    throw new IOException("Cannot create folder " + parent);
                }
                ResponseBody body = response.body();
                if (body == null) {
                    throw new IOException("Empty response body");
                }
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(dest)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                } catch (IOException e) {
                    dest.delete(); // drop the partial file
                    throw e;
                }
                return destPath;
            }
        }).subscribeOn(Schedulers.io());
    }

    // Builds and runs the request; a non-2xx status becomes an IOException.
    private Response execute() throws IOException {
        HttpUrl base = resolve();
        Request.Builder builder = new Request.Builder();
        if (post) {
            FormBody.Builder form = new FormBody.Builder();
            for (String[] p : params) {
                form.add(p[0], p[1]);
            }
            builder.url(base).post(form.build());
        } else {
            HttpUrl.Builder urlBuilder = base.newBuilder();
            for (String[] p : params) {
                urlBuilder.addQueryParameter(p[0], p[1]);
            }
            builder.url(urlBuilder.build()).get();
        }
        Response response = CLIENT.newCall(builder.build()).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("HTTP " + response.code() + " from " + response.request().url());
        }
        return response;
    }

    private HttpUrl resolve() throws IOException {
        if (url.startsWith("http")) {
            return HttpUrl.get(url);
        }
        if (domain == null) {
            throw new IOException("No domain set for relative path " + url);
        }
        HttpUrl resolved = HttpUrl.get(domain).resolve(url);
        if (resolved == null) {
            throw new IOException("Cannot resolve " + url + " against " + domain);
        }
        return resolved;
    }
}
