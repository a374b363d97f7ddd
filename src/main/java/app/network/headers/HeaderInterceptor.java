package app.network.headers;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

// Adds the authorization and JSON content-type headers to every request.
public final class HeaderInterceptor implements Interceptor {
  /**
   * Shared instance; the interceptor keeps no state of its own, so one object can serve every
   * client.
   */
  public static final HeaderInterceptor INSTANCE = new HeaderInterceptor();

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    Request request = chain.request();
    Request.Builder builder = request.newBuilder();
    builder.addHeader("Authorization", "YOUR_AUTHORIZATION_TOKEN");
    builder.addHeader("content-type", "application/json");
    // Proceeds with the rebuilt request.
    return chain.proceed(builder.build());
  }
}
