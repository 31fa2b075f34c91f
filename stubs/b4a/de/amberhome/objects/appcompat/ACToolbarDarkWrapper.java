// Stand-in for the B4A library AppCompat (ACToolbarDark): the same toolbar as the light one.
package de.amberhome.objects.appcompat;

/**
 * This adds nothing to the light toolbar, so no dark theme is applied, unlike the library's dark
 * toolbar.
 */
public class ACToolbarDarkWrapper extends ACToolbarLightWrapper {}
