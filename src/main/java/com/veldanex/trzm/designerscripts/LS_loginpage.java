/*
 * Stretches the view named "imageview1" over the full width and height passed in, after the
 * library scales every view in the map at a 0.3 rate.
 */
package com.veldanex.trzm.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_loginpage{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// Scaling runs first, so the left, top, width and height set below are what this view keeps.
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("imageview1").vw.setLeft((int)(0d*width));
views.get("imageview1").vw.setWidth((int)((1d*width) - (0d*width)));
views.get("imageview1").vw.setTop((int)(0d*height));
views.get("imageview1").vw.setHeight((int)((1d*height) - (0d*height)));
 
}
}
