// Stand-in for Google Play services' ConnectionResult (the services app is not here): the type handed to
// OnConnectionFailedListener, which this stand-in never calls.
package com.google.android.gms.common;

public class ConnectionResult {
}
