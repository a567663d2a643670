/*
 * Sends a nano-protobuf message through Volley and turns the reply bytes into a nano-protobuf
 * message of a given class. getBody serialises the request message as the HTTP body.
 * parseNetworkResponse builds the response by creating an instance of responseClass and merging
 * the raw bytes into it. deliverResponse hands the parsed message to the listener. One
 * retry-policy object, created with each request, allows a single retry with an unchanged timeout.
 */
package tech.lantetix.kakachong.network;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

public class ProtobufRequest<ReqT extends MessageNano, RespT extends MessageNano> extends Request<RespT> {

    /**
     * Message sent as the body; when it is null, getBody falls back to Volley's default body.
     */
    private ReqT request;

    private final Response.Listener<RespT> listener;

    /**
     * Must be a concrete nano message class with a public no-argument constructor, since
     * parseNetworkResponse creates it by reflection; when it is null, every response becomes a
     * ParseError.
     */
    private final Class<RespT> responseClass;

    public ProtobufRequest(int method, String url, ReqT request, Class<RespT> responseClass,
                           Response.Listener<RespT> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.request = request;
        this.responseClass = responseClass;
        this.listener = listener;
        // getRetryPolicy is overridden below, so this installs that policy, built once per request
        // so that its retry count carries from one attempt to the next.
        setRetryPolicy(getRetryPolicy());
    }

    @Override
    protected Response<RespT> parseNetworkResponse(NetworkResponse response) {
        Response<RespT> result;
        // Any failure here is caught and reported as a ParseError, which Volley sends to the error
        // listener instead of the listener: a null class, a failed instantiation or bytes that
        // don't parse as the message.
        try {
            if (responseClass == null) {
                throw new IllegalArgumentException("The response type is not provided");
            }

            // from bytes to proto
            result = Response.success(
                (RespT) responseClass.newInstance().mergeFrom(CodedInputByteBufferNano.newInstance(response.data)),
                HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
            result = Response.error(new ParseError());
        }
        return result;
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        return super.parseNetworkError(volleyError);
    }

    /**
     * Reached only with a message that parseNetworkResponse built successfully.
     */
    @Override
    protected void deliverResponse(RespT response) {
        // proto type response
        listener.onResponse(response);
    }

    // for post request, 重写该方法 提供要序列化的实体，
    // marshal request to bytes
    @Override
    public byte[] getBody() throws AuthFailureError {
        // When there is a message, the body is its serialised bytes.
        return request == null ? super.getBody() : MessageNano.toByteArray(request);
    }

    /**
     * Field initialisers run after super() returns and before the constructor body, so this is
     * already set when the constructor installs it. One retry with multiplier 1.0 means both
     * attempts use the default timeout, so there are at most two attempts in all.
     */
    private final RetryPolicy retryPolicy = new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS /* socketTimeout */, 1, 1.0f /* backoffMultiplier */);

    @Override
    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }
}
