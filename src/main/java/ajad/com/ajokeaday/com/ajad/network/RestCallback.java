/*
 * Receives a request's decoded result or its Retrofit error, each tagged with the service mode
 * given when the request started.
 */
package ajad.com.ajokeaday.com.ajad.network;

import ajad.com.ajokeaday.com.ajad.enums.AllEnums;

import retrofit.RetrofitError;
import retrofit.client.Response;

public interface RestCallback<T>{
    void onSuccess(T t, Response response, AllEnums.SERVICE_MODE mode);
    void onFailure(RetrofitError retrofitError, AllEnums.SERVICE_MODE mode);

}
