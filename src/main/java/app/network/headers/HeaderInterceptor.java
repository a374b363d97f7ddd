package app.network.headers;

import g.c0;
import g.h0;
import g.m0.h.f_2;
import g.w;

import java.io.IOException;
import java.util.Objects;

// Adds the authorization and JSON content-type headers to every request.
public final class HeaderInterceptor implements w {
  /**
   * Shared instance; the interceptor keeps no state of its own, so one object can serve every
   * client.
   */
  public static final HeaderInterceptor INSTANCE = new HeaderInterceptor();

  @Override
  public h0 intercept(w.a_2 chain) throws IOException {
    f_2 realChain = (f_2) chain;
    c0 request = realChain.e;
    // Fails at once with a NullPointerException if the chain carries no request.
    Objects.requireNonNull(request);
    c0.a_2 builder = new c0.a_2(request);
    builder.c_4.a("Authorization", "YOUR_AUTHORIZATION_TOKEN");
    builder.c_4.a("content-type", "application/json");
    // Proceeds with the rebuilt request, passing the chain's other two values through unchanged.
    return realChain.b(builder.a(), realChain.b, realChain.c_4);
  }
}
