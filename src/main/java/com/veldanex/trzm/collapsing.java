/*
 * Splits a parent panel into three stacked child panels: a toolbar at the top, a tab strip below
 * it, and a content panel filling the rest. _initialize must run first, after the parent is sized,
 * because it reads the parent's width and height once. The two height setters then move the shared
 * boundaries between panels. _loaddrawable resolves a drawable by name from the app package.
 */
package com.veldanex.trzm;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;

public class collapsing {
public BA ba;
public PanelWrapper _parent = null;
public PanelWrapper _toolbarpanel = null;
public PanelWrapper _tabpanel = null;
public PanelWrapper _contentpanel = null;
public String  _initialize(BA _ba,PanelWrapper _parent) throws Exception{
ba = _ba;
this._parent = _parent;
_toolbarpanel = new PanelWrapper();
_tabpanel = new PanelWrapper();
_contentpanel = new PanelWrapper();
_toolbarpanel.Initialize(ba,"");
_tabpanel.Initialize(ba,"");
_contentpanel.Initialize(ba,"");
// Example: the toolbar is 56 dip tall, the tab strip 103 - 56 = 47 dip, and the content starts at
// 103 dip.
int _w = _parent.getWidth();
int _t = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56));
int _h = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (103));
_parent.AddView((android.view.View)(_contentpanel.getObject()),(int) (0),_h,_w,(int) (_parent.getHeight()-_h));
_parent.AddView((android.view.View)(_tabpanel.getObject()),(int) (0),_t,_w,(int) (_h-_t));
_parent.AddView((android.view.View)(_toolbarpanel.getObject()),(int) (0),(int) (0),_w,_t);
return "";
}
public PanelWrapper  _gettoolbarpanel() throws Exception{
return _toolbarpanel;
}
public PanelWrapper  _gettabpanel() throws Exception{
return _tabpanel;
}
public PanelWrapper  _getcontentpanel() throws Exception{
return _contentpanel;
}
public String  _settoolbarheight(int _h) throws Exception{
// Keeps the tab strip's bottom fixed. Example: with a bottom of 103 and a new toolbar height of
// 80, the tabs are 23 tall; a toolbar taller than the bottom clamps the tab height to 0.
int _bottom = _tabpanel.getTop()+_tabpanel.getHeight();
_toolbarpanel.setHeight(_h);
_tabpanel.setTop(_h);
_tabpanel.setHeight(Math.max(0,_bottom-_h));
return "";
}
public String  _setheaderheight(int _h) throws Exception{
// Moves the header edge to h, shrinking the tabs to end there and the content to start there; each
// height is clamped at 0.
_tabpanel.setHeight(Math.max(0,_h-_tabpanel.getTop()));
_contentpanel.setTop(_h);
_contentpanel.setHeight(Math.max(0,_parent.getHeight()-_h));
return "";
}
public anywheresoftware.b4j.object.JavaObject  _loaddrawable(String _name) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = new anywheresoftware.b4j.object.JavaObject();
android.content.Context _ctx = ba.context;
// getIdentifier returns 0 when no drawable with that name exists.
int _id = _ctx.getResources().getIdentifier(_name,"drawable",_ctx.getPackageName());
_jo.setObject(android.support.v4.content.ContextCompat.getDrawable(_ctx,_id));
return _jo;
}
}
