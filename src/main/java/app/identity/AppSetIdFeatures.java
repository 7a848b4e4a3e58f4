/*
 * Holds a Play services Feature named "app_set_id" and a one-element array containing it, both
 * created once when the class loads.
 */
package app.identity;

import com.google.android.gms.common.Feature;

public abstract class AppSetIdFeatures {
    public static final Feature appSetIdFeature = new Feature("app_set_id");
    public static final Feature[] features = new Feature[] { appSetIdFeature };
}
