// Stand-in for Google Play services' GoogleApiClient: the service is not rebuilt; this is only the handle callers pass around.
package com.google.android.gms.common.api;

public class GoogleApiClient {
}
