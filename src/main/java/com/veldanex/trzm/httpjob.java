/*
 * Holds the state of one HTTP request. _initialize stores the runtime, a job name and the object
 * to notify. Then _download, _poststring or _upload hands the job to httputils2service._submitjob.
 * When the request ends, _complete stores the outcome and body and queues a JobDone call on the
 * target with this job, and _getstring then reads the body as UTF-8.
 */
package com.veldanex.trzm;

import anywheresoftware.b4a.BA;

public class httpjob {
public BA ba;
public String _jobname = "";
public boolean _success = false;
public Object _target = null;
public byte[] _response = null;
/**
 * Must run before any submit, because _complete uses ba and _target to deliver JobDone.
 */
public String  _initialize(BA _ba,String _name,Object _target) throws Exception{
ba = _ba;
_jobname = _name;
this._target = _target;
return "";
}
public String  _download(String _link) throws Exception{
httputils2service._submitjob(this,_link,"GET",null,null);
return "";
}
public String  _poststring(String _link,String _text) throws Exception{
httputils2service._submitjob(this,_link,"POST",_text.getBytes("UTF-8"),"application/x-www-form-urlencoded");
return "";
}
public String  _upload(String _link,String _dir,String _filename) throws Exception{
byte[] _data = null;
// If the file can't be opened or read, nothing is submitted and "false" is returned, so the target
// never gets JobDone for this call.
try (java.io.InputStream _in = anywheresoftware.b4a.objects.streams.File.OpenInput(_dir,_filename)) {
_data = _in.readAllBytes();
 } 
       catch (Exception e) {
return "false";
 };
httputils2service._submitjob(this,_link,"POST",_data,"application/octet-stream");
return "true";
}
/**
 * _success is true only for a 2xx status. _response can hold an error body while _success is
 * false, and it is null after a connection failure.
 */
public String  _complete(boolean _ok,byte[] _body) throws Exception{
_success = _ok;
_response = _body;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_target,"JobDone",this);
return "";
}
/**
 * Returns an empty string when no body was stored, as after a request that threw.
 */
public String  _getstring() throws Exception{
if (_response == null) return "";
return new String(_response,"UTF-8");
}
public String  _release() throws Exception{
return "";
}
}
