/*
 * Empty class; MainActivity also passes a fresh instance to the header.
 */
package com.qualeto.android.model.helper;

public class PreferencesHelper {
}
