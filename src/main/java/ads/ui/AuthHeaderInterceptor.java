/*
 * OkHttp interceptor that stamps each request passing through it with an Authorization header
 * holding the constructor's string, then sends it on down the chain.
 */
package ads.ui;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthHeaderInterceptor implements Interceptor {
    public String authorization;

    public AuthHeaderInterceptor(String tokenName) {
        this.authorization = tokenName;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        // header replaces any Authorization value the request already carries rather than adding a
        // second one.
        Request.Builder builder = original.newBuilder().header("Authorization", authorization);
        return chain.proceed(builder.build());
    }
}
