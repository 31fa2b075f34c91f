/*
 * Lays out a form as fractions of the width and height passed in. Four rows pair a wide view on
 * the left (etxtname, etxtage, etxtcity, etxtphone) with a small icon view on the right (ico1 to
 * ico4). A full-width btnsave sits along the bottom. Every left and top comes from one fraction,
 * and every size from the difference of two, so the rows keep their proportions on any screen. A
 * key missing from the map makes get return null, and the .vw access throws.
 */
package com.veldanex.trzm.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_sendphoto{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// Icons share the 0.85–0.95 column. With width 1000, each is 100 wide starting at 850.
views.get("ico1").vw.setLeft((int)((0.85d * width)));
views.get("ico1").vw.setWidth((int)((0.95d * width) - ((0.85d * width))));
// Rows start 0.11 apart (0.46, 0.57, 0.68, 0.79) and each is 0.08 tall. With height 1200, the
// first row runs from 552 to 648, a height of 96, leaving a 0.03 gap before the next row.
views.get("ico1").vw.setTop((int)((0.46d * height)));
views.get("ico1").vw.setHeight((int)((0.54d * height) - ((0.46d * height))));
views.get("ico2").vw.setLeft((int)((0.85d * width)));
views.get("ico2").vw.setWidth((int)((0.95d * width) - ((0.85d * width))));
views.get("ico2").vw.setTop((int)((0.57d * height)));
views.get("ico2").vw.setHeight((int)((0.65d * height) - ((0.57d * height))));
views.get("ico3").vw.setLeft((int)((0.85d * width)));
views.get("ico3").vw.setWidth((int)((0.95d * width) - ((0.85d * width))));
views.get("ico3").vw.setTop((int)((0.68d * height)));
views.get("ico3").vw.setHeight((int)((0.76d * height) - ((0.68d * height))));
views.get("ico4").vw.setLeft((int)((0.85d * width)));
views.get("ico4").vw.setWidth((int)((0.95d * width) - ((0.85d * width))));
views.get("ico4").vw.setTop((int)((0.79d * height)));
views.get("ico4").vw.setHeight((int)((0.87d * height) - ((0.79d * height))));
// Text views use the 0.05–0.8 column and the same row tops and bottoms as the icons, so each one
// lines up with its icon; 0.05 of the width separates the two columns.
views.get("etxtname").vw.setLeft((int)((0.05d * width)));
views.get("etxtname").vw.setWidth((int)((0.8d * width) - ((0.05d * width))));
views.get("etxtname").vw.setTop((int)((0.46d * height)));
views.get("etxtname").vw.setHeight((int)((0.54d * height) - ((0.46d * height))));
views.get("etxtage").vw.setLeft((int)((0.05d * width)));
views.get("etxtage").vw.setWidth((int)((0.8d * width) - ((0.05d * width))));
views.get("etxtage").vw.setTop((int)((0.57d * height)));
views.get("etxtage").vw.setHeight((int)((0.65d * height) - ((0.57d * height))));
views.get("etxtcity").vw.setLeft((int)((0.05d * width)));
views.get("etxtcity").vw.setWidth((int)((0.8d * width) - ((0.05d * width))));
views.get("etxtcity").vw.setTop((int)((0.68d * height)));
views.get("etxtcity").vw.setHeight((int)((0.76d * height) - ((0.68d * height))));
views.get("etxtphone").vw.setLeft((int)((0.05d * width)));
views.get("etxtphone").vw.setWidth((int)((0.8d * width) - ((0.05d * width))));
views.get("etxtphone").vw.setTop((int)((0.79d * height)));
views.get("etxtphone").vw.setHeight((int)((0.87d * height) - ((0.79d * height))));
// btnsave spans 0.02–0.98 horizontally and 0.89–0.99 vertically, starting 0.02 below the last
// row's 0.87 bottom.
views.get("btnsave").vw.setLeft((int)((0.02d * width)));
views.get("btnsave").vw.setWidth((int)((0.98d * width) - ((0.02d * width))));
views.get("btnsave").vw.setTop((int)((0.89d * height)));
views.get("btnsave").vw.setHeight((int)((0.99d * height) - ((0.89d * height))));
}
}
