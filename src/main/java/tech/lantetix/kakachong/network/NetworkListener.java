/*
 * onSuccess receives a typed nano protobuf response; onError a status code and phrase.
 */
package tech.lantetix.kakachong.network;

import com.google.protobuf.nano.MessageNano;

public interface NetworkListener<ResponseT extends MessageNano> {
    void onSuccess(ResponseT res);

    void onError(int statusCode, String statusPhrase);
}
