/*
 * Runs each HTTP request with HttpURLConnection on a new thread of its own. The result goes back
 * to the job through BA.handler, so the job's _complete always runs on the main looper, exactly
 * once per submit, whether the request succeeded, failed or threw.
 */
package com.veldanex.trzm;

import anywheresoftware.b4a.BA;

public class httputils2service {
public static String  _process_globals() throws Exception{
return "";
}
public static String  _submitjob(final httpjob _job,final String _link,final String _method,final byte[] _data,final String _type) throws Exception{
new Thread(new Runnable() {
public void run() {
boolean _ok = false;
byte[] _body = null;
try {
java.net.HttpURLConnection _c = (java.net.HttpURLConnection) new java.net.URL(_link).openConnection();
_c.setRequestMethod(_method);
// A body is sent only when data is given. Fixed-length mode needs the exact byte count before the
// output stream opens.
if (_data != null) {
_c.setDoOutput(true);
_c.setRequestProperty("Content-Type",_type);
_c.setFixedLengthStreamingMode(_data.length);
try (java.io.OutputStream _out = _c.getOutputStream()) { _out.write(_data); }
}
int _code = _c.getResponseCode();
// A status of 400 or above reads the error stream, which may be null; the body is then an empty
// array.
java.io.InputStream _in = _code < 400 ? _c.getInputStream() : _c.getErrorStream();
_body = _in == null ? new byte[0] : _in.readAllBytes();
if (_in != null) _in.close();
_ok = _code >= 200 && _code < 300;
_c.disconnect();
} catch (Exception e) {
// Any exception, such as a refused connection, leaves _ok false and _body null, and the job is
// still completed below.
BA.LogInfo("HttpJob " + _job._jobname + ": " + e);
}
// The results are copied into finals so the posted Runnable can capture them.
final boolean _fok = _ok;
final byte[] _fbody = _body;
BA.handler.post(new Runnable() {
public void run() {
try {
_job._complete(_fok,_fbody);
} catch (Exception e) {
throw new RuntimeException(e);
}
}
});
}
}).start();
return "";
}
}
