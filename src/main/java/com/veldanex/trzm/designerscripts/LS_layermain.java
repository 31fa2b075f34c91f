/*
 * Stretches the view named "backgrand" over the full width and height passed in, after the library
 * scales every view in the map at a 0.3 rate.
 */
package com.veldanex.trzm.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layermain{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// Scaling runs first, so the four bounds set below are the values this view ends up with.
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("backgrand").vw.setLeft((int)(0d*width));
views.get("backgrand").vw.setWidth((int)((1d*width) - (0d*width)));
views.get("backgrand").vw.setTop((int)(0d*height));
views.get("backgrand").vw.setHeight((int)((1d*height) - (0d*height)));
 
}
}
