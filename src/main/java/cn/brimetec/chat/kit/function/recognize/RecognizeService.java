/*
 * Posts an image file as raw bytes to the OCR service and passes the reply body on as a string.
 * The two public methods differ only in the path segment appended to the configured base URL. The
 * call is queued on the shared client, so the listener runs off the main thread and callers must
 * switch threads before touching views.
 */
package cn.brimetec.chat.kit.function.recognize;

import android.content.Context;

import com.zalrotia.chat.R;
import com.zalrotia.chat.app.AppService;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends an image file to the OCR service (ocr_url in config.xml) and hands back its JSON reply.
 * The listener is called on a background thread.
 */
public class RecognizeService {
    public interface ServiceListener {
        void onResult(String result);

        void onError(String error);
    }

    /** General text: {"words_result":[{"words":...}],...}. */
    public static void recAccurateBasic(Context ctx, String filePath, ServiceListener listener) {
        recognize(ctx, "general", filePath, listener);
    }

    /** Number plate: {"words_result":{"number":...}}. */
    public static void recLicensePlate(Context ctx, String filePath, ServiceListener listener) {
        recognize(ctx, "plate", filePath, listener);
    }

    private static void recognize(Context ctx, String kind, String filePath, final ServiceListener listener) {
        // The whole file becomes the request body; a file that cannot be read fails while the body
        // is written, which reaches onFailure.
        RequestBody image = RequestBody.create(MediaType.get("application/octet-stream"), new File(filePath));
        // The base URL and the kind are joined as they are, so the configured URL must already end
        // with the separator the service expects; a base ending in "/ocr/" gives "/ocr/plate".
        Request request = new Request.Builder().url(AppService.setting(ctx, R.string.ocr_url) + kind).post(image).build();
        AppService.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // getMessage may be null; String.valueOf turns that into the text "null" rather
                // than passing null on.
                listener.onError(String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check, so error replies carry the service's
                // text too, such as "500 " followed by it.
                String body = response.body().string();
                if (response.isSuccessful()) {
                    listener.onResult(body);
                } else {
                    listener.onError(response.code() + " " + body);
                }
            }
        });
    }
}
