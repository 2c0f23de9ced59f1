// Stand-in for the sign-in SDK's response to a login request.
package com.cmic.sso.sdk.net.response;

public class Response {
}
