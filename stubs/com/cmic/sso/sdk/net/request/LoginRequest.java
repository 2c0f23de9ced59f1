// Stand-in for the sign-in SDK's login request.
package com.cmic.sso.sdk.net.request;

public class LoginRequest {
}
