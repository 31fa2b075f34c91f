/*
 * Places the login screen's views as fractions of the width and height passed in. The layout has a
 * panel across the upper area, then phonetext and passtext in a left column with label1 and label2
 * beside them, then btnlogin and btnsign sharing one row beneath. Each view takes its left and top
 * from one fraction, and its size from the gap between two fractions, so the layout follows any
 * screen size. A name missing from the map makes get return null, and the .vw access then throws.
 */
package com.veldanex.trzm.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_login{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// Width is the right fraction minus the left fraction, truncated once: with width 1000, left is 50
// and width 900, so the right edge lands at 950.
views.get("panel1").vw.setLeft((int)((0.05d * width)));
views.get("panel1").vw.setWidth((int)((0.95d * width) - ((0.05d * width))));
views.get("panel1").vw.setTop((int)((0.05d * height)));
views.get("panel1").vw.setHeight((int)((0.4d * height) - ((0.05d * height))));
views.get("phonetext").vw.setLeft((int)((0.07d * width)));
views.get("phonetext").vw.setWidth((int)((0.8d * width) - ((0.07d * width))));
views.get("phonetext").vw.setTop((int)((0.07d * height)));
views.get("phonetext").vw.setHeight((int)((0.15d * height) - ((0.07d * height))));
// The labels sit in the 0.82–0.94 column to the right of the 0.07–0.8 text views; label1 ends at
// 0.18, exactly where passtext begins.
views.get("label1").vw.setLeft((int)((0.82d * width)));
views.get("label1").vw.setWidth((int)((0.94d * width) - ((0.82d * width))));
views.get("label1").vw.setTop((int)((0.07d * height)));
views.get("label1").vw.setHeight((int)((0.18d * height) - ((0.07d * height))));
views.get("passtext").vw.setLeft((int)((0.07d * width)));
views.get("passtext").vw.setWidth((int)((0.8d * width) - ((0.07d * width))));
views.get("passtext").vw.setTop((int)((0.18d * height)));
views.get("passtext").vw.setHeight((int)((0.26d * height) - ((0.18d * height))));
views.get("label2").vw.setLeft((int)((0.82d * width)));
views.get("label2").vw.setWidth((int)((0.94d * width) - ((0.82d * width))));
views.get("label2").vw.setTop((int)((0.18d * height)));
views.get("label2").vw.setHeight((int)((0.29d * height) - ((0.18d * height))));
// The (int) cast truncates toward zero, so a product that lands just under a whole number loses a
// pixel.
views.get("btnlogin").vw.setLeft((int)((0.07d * width)));
views.get("btnlogin").vw.setWidth((int)((0.65d * width) - ((0.07d * width))));
views.get("btnlogin").vw.setTop((int)((0.28d * height)));
views.get("btnlogin").vw.setHeight((int)((0.38d * height) - ((0.28d * height))));
// btnsign starts at 0.66, one hundredth past btnlogin's 0.65 right edge, leaving a small gap. Both
// share the 0.28–0.38 band, which is 100 pixels tall at height 1000.
views.get("btnsign").vw.setLeft((int)((0.66d * width)));
views.get("btnsign").vw.setWidth((int)((0.94d * width) - ((0.66d * width))));
views.get("btnsign").vw.setTop((int)((0.28d * height)));
views.get("btnsign").vw.setHeight((int)((0.38d * height) - ((0.28d * height))));
}
}
