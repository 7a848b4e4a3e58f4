// Stand-in for the ads mediation adapter of banner views.
package com.google.ads.mediation;

public abstract class AbstractAdViewAdapter {
}
