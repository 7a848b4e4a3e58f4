// Stand-in for material's navigation view, whose menu callback the adapter serves.
package com.google.android.material.navigation;

public class NavigationView {
}
