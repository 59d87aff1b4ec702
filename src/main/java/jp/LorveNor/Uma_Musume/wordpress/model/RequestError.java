package jp.LorveNor.Uma_Musume.wordpress.model;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.Response;

/**
 * The error body of the WordPress REST API: {"code": ..., "message": ..., "data": {"status": ...}}.
 */
public class RequestError {

    private String code;

    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Reads the error body of a failed response; a body that is not the API's error keeps the HTTP
     * status line as the message.
     */
    public static RequestError of(Response<?> response) {
        RequestError error = null;
        try {
            error = new Gson().fromJson(response.errorBody().string(), RequestError.class);
        } catch (IOException | JsonParseException ignored) {
        }
        if (error == null || error.message == null) {
            error = new RequestError();
            error.code = String.valueOf(response.code());
            error.message = response.code() + " " + response.message();
        }
        return error;
    }
}
