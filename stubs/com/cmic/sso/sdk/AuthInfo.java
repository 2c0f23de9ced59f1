// Stand-in for the sign-in SDK, which is not served on Maven Central: what a sign-in is authorised with.
package com.cmic.sso.sdk;

public class AuthInfo {
}
