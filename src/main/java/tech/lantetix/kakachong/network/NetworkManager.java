/*
 * Routes each typed request to its path and response class. The sendRequest and updateCard
 * overloads go through send, which adapts Volley's callbacks to a NetworkListener, while
 * checkPayment waits on a RequestFuture instead. Both routes queue through add, which turns
 * caching off. Both report any error through onFailure, which logs it and records it in analytics
 * before the caller sees it. The base URL is read from preferences each time a URL is built.
 */
package tech.lantetix.kakachong.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.Volley;
import com.google.protobuf.nano.MessageNano;

import java.util.concurrent.ExecutionException;

import tech.lantetix.kakachong.KakachongApplication;
import tech.lantetix.kakachong.analytics.AnalyticsHelper;
import tech.lantetix.kakachong.proto.nano.Bfstp.BfstpConfirmRequest;
import tech.lantetix.kakachong.proto.nano.Bfstp.BfstpConfirmResponse;
import tech.lantetix.kakachong.proto.nano.Bfstp.BfstpInitRequest;
import tech.lantetix.kakachong.proto.nano.Bfstp.BfstpInitResponse;
import tech.lantetix.kakachong.proto.nano.Card.UpdateCardRequest;
import tech.lantetix.kakachong.proto.nano.Card.UpdateCardResponse;
import tech.lantetix.kakachong.proto.nano.Order.CheckPaymentRequest;
import tech.lantetix.kakachong.proto.nano.Order.CheckPaymentResponse;
import tech.lantetix.kakachong.proto.nano.Order.CreateOrderRequest;
import tech.lantetix.kakachong.proto.nano.Order.CreateOrderResponse;
import tech.lantetix.kakachong.proto.nano.Order.GetOrderHistoryRequest;
import tech.lantetix.kakachong.proto.nano.Order.GetOrderHistoryResponse;

import timber.log.Timber;

/**
 * Sends every protobuf request as a POST to its path under the server's base URL, through one
 * Volley queue. Responses and errors reach the listeners on the main thread.
 */
public class NetworkManager {
    public static final String TAG = NetworkManager.class.getSimpleName();

    // preference that points the app at another server (tests use one on 127.0.0.1)
    public static final String PREF_BASE_URL = "server.base.url";
    /**
     * Paths are appended with no separator, so a base URL must end with a slash: order/check
     * becomes .../api/v1/order/check.
     */
    public static final String DEFAULT_BASE_URL = "https://app.example/api/v1/";

    private static NetworkManager instance;

    /**
     * The application context, used only to log failures to analytics.
     */
    private final Context context;

    private final RequestQueue queue;

    private NetworkManager(Context context) {
        this.context = context;
        // newRequestQueue starts the queue, so requests run as soon as add queues them.
        this.queue = Volley.newRequestQueue(context);
    }

    /**
     * Synchronized so that concurrent first calls build one instance. The application context is
     * kept so that no Activity is held, and contexts from later calls are ignored.
     */
    public static synchronized NetworkManager getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkManager(context.getApplicationContext());
        }
        return instance;
    }

    private static String url(String path) {
        // Read on every call, so a changed PREF_BASE_URL applies to the next request.
        return KakachongApplication.getPrefs().getString(PREF_BASE_URL, DEFAULT_BASE_URL) + path;
    }

    public void sendRequest(BfstpInitRequest request, NetworkListener<BfstpInitResponse> listener) {
        send("bfstp/init", request, BfstpInitResponse.class, listener);
    }

    public void sendRequest(BfstpConfirmRequest request, NetworkListener<BfstpConfirmResponse> listener) {
        send("bfstp/confirm", request, BfstpConfirmResponse.class, listener);
    }

    public void sendRequest(GetOrderHistoryRequest request, NetworkListener<GetOrderHistoryResponse> listener) {
        send("order/history", request, GetOrderHistoryResponse.class, listener);
    }

    public void sendRequest(CreateOrderRequest request, NetworkListener<CreateOrderResponse> listener) {
        send("order/create", request, CreateOrderResponse.class, listener);
    }

    public void updateCard(UpdateCardRequest request, NetworkListener<UpdateCardResponse> listener) {
        send("card/update", request, UpdateCardResponse.class, listener);
    }

    /**
     * Blocks until the server answers, so it must not run on the main thread, where Volley
     * delivers.
     */
    public CheckPaymentResponse checkPayment(CheckPaymentRequest request)
            throws ExecutionException, InterruptedException {
        // The future is both the success listener and the error listener of the request.
        RequestFuture<CheckPaymentResponse> future = RequestFuture.newFuture();
        add(new ProtobufRequest<>(Request.Method.POST, url("order/check"), request,
                CheckPaymentResponse.class, future, future));
        try {
            // get waits with no timeout; a Volley error arrives wrapped in ExecutionException.
            return future.get();
        } catch (ExecutionException e) {
            // The cause is logged as the failure, then the exception is rethrown so the caller
            // still sees it.
            onFailure("order/check", CheckPaymentResponse.class, e.getCause());
            throw e;
        }
    }

    /**
     * The path and response class are final so the anonymous listeners can use them for the
     * failure log.
     */
    private <ReqT extends MessageNano, RespT extends MessageNano> void send(final String path, ReqT request,
            final Class<RespT> responseClass, final NetworkListener<RespT> listener) {
        add(new ProtobufRequest<>(Request.Method.POST, url(path), request, responseClass,
                new Response.Listener<RespT>() {
                    @Override
                    public void onResponse(RespT response) {
                        listener.onSuccess(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The listener gets the HTTP status from onFailure, or -1 when no answer
                        // came, plus the error's text.
                        listener.onError(onFailure(path, responseClass, error), String.valueOf(error));
                    }
                }));
    }

    private void add(Request<?> request) {
        // POST answers are not to be served again from Volley's cache
        request.setShouldCache(false);
        queue.add(request);
    }

    // returns the HTTP status, or -1 when no answer came
    private int onFailure(String path, Class<?> responseClass, Throwable error) {
        // Stays -1 when the error is not a VolleyError or carries no network response, as when no
        // server answered; a 500 answer gives 500.
        int code = -1;
        if (error instanceof VolleyError && ((VolleyError) error).networkResponse != null) {
            code = ((VolleyError) error).networkResponse.statusCode;
        }
        Timber.d("network:: " + path + " failed " + code + " " + error);
        AnalyticsHelper.logNetworkFailure(context, path, responseClass.getSimpleName(), String.valueOf(code));
        return code;
    }
}
