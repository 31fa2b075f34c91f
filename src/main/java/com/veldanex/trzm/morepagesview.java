/*
 * Static state shared between screens for one detail page: two maps plus image URL, title and
 * description. _process_globals runs once per process from main and resets them to new maps and
 * empty strings.
 */
package com.veldanex.trzm;

public class morepagesview {
public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.objects.collections.Map _usermap = null;
public static anywheresoftware.b4a.objects.collections.Map _datamap = null;
public static String _imageurl = "";
public static String _title = "";
public static String _description = "";
public static String  _process_globals() throws Exception{
_usermap = new anywheresoftware.b4a.objects.collections.Map();
_datamap = new anywheresoftware.b4a.objects.collections.Map();
_imageurl = "";
_title = "";
_description = "";
return "";
}
}
