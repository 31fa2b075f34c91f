/*
 * Lays out a sign-up form as fractions of the width and height passed in. It places a panel
 * covering the upper area, then three rows (edittxtphone, edittxtuser, edittxtpass), each with a
 * label to its right, then btnsignup spanning both columns below. Left and top come from one
 * fraction each, and width and height from the difference of two, truncated to int. A name absent
 * from the map makes get return null, and the .vw access then throws.
 */
package com.veldanex.trzm.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_signup{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
views.get("panel1").vw.setLeft((int)((0.05d * width)));
// The panel spans 0.05–0.95 by 0.02–0.44. With width 1000 that is left 50 and width 900.
views.get("panel1").vw.setWidth((int)((0.95d * width) - ((0.05d * width))));
views.get("panel1").vw.setTop((int)((0.02d * height)));
views.get("panel1").vw.setHeight((int)((0.44d * height) - ((0.02d * height))));
// Rows start 0.10 apart (0.04, 0.14, 0.24), and each text view is 0.08 tall, so 0.02 of the height
// separates consecutive rows.
views.get("edittxtphone").vw.setLeft((int)((0.07d * width)));
views.get("edittxtphone").vw.setWidth((int)((0.8d * width) - ((0.07d * width))));
views.get("edittxtphone").vw.setTop((int)((0.04d * height)));
views.get("edittxtphone").vw.setHeight((int)((0.12d * height) - ((0.04d * height))));
// Labels are 0.10 tall, so each one reaches the next row's top: label1 ends at 0.14, where
// edittxtuser starts, and label3 ends at 0.34, where btnsignup starts.
views.get("label1").vw.setLeft((int)((0.82d * width)));
views.get("label1").vw.setWidth((int)((0.94d * width) - ((0.82d * width))));
views.get("label1").vw.setTop((int)((0.04d * height)));
views.get("label1").vw.setHeight((int)((0.14d * height) - ((0.04d * height))));
views.get("edittxtuser").vw.setLeft((int)((0.07d * width)));
views.get("edittxtuser").vw.setWidth((int)((0.8d * width) - ((0.07d * width))));
views.get("edittxtuser").vw.setTop((int)((0.14d * height)));
views.get("edittxtuser").vw.setHeight((int)((0.22d * height) - ((0.14d * height))));
views.get("label2").vw.setLeft((int)((0.82d * width)));
views.get("label2").vw.setWidth((int)((0.94d * width) - ((0.82d * width))));
views.get("label2").vw.setTop((int)((0.14d * height)));
views.get("label2").vw.setHeight((int)((0.24d * height) - ((0.14d * height))));
views.get("edittxtpass").vw.setLeft((int)((0.07d * width)));
views.get("edittxtpass").vw.setWidth((int)((0.8d * width) - ((0.07d * width))));
views.get("edittxtpass").vw.setTop((int)((0.24d * height)));
views.get("edittxtpass").vw.setHeight((int)((0.32d * height) - ((0.24d * height))));
views.get("label3").vw.setLeft((int)((0.82d * width)));
views.get("label3").vw.setWidth((int)((0.94d * width) - ((0.82d * width))));
views.get("label3").vw.setTop((int)((0.24d * height)));
views.get("label3").vw.setHeight((int)((0.34d * height) - ((0.24d * height))));
views.get("btnsignup").vw.setLeft((int)((0.07d * width)));
views.get("btnsignup").vw.setWidth((int)((0.94d * width) - ((0.07d * width))));
views.get("btnsignup").vw.setTop((int)((0.34d * height)));
views.get("btnsignup").vw.setHeight((int)((0.42d * height) - ((0.34d * height))));
}
}
