// Stand-in for the consent SDK's consent request parameters.
package com.google.android.ump;

public final class ConsentRequestParameters {
}
