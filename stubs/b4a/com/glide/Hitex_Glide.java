// Stand-in for the B4A library Hitex_Glide: loads an asset or a URL into an ImageView, circle-cropped or with a scale type.
package com.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.streams.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class Hitex_Glide {
  private String dir, file, url;
  private Options options = new Options();

  public static class Options {
    boolean circle;
    ImageView.ScaleType scale;
    public Options CircleCrop() { circle = true; return this; }
    public Options FitCenter() { scale = ImageView.ScaleType.FIT_CENTER; return this; }
    public Options CenterCrop() { scale = ImageView.ScaleType.CENTER_CROP; return this; }
    public Options CenterInside() { scale = ImageView.ScaleType.CENTER_INSIDE; return this; }
  }

  public Hitex_Glide Load(BA ba, String dir, String file) {
    this.dir = dir;
    this.file = file;
    url = null;
    options = new Options();
    return this;
  }

  public Hitex_Glide Load2(BA ba, String url) {
    this.url = url;
    options = new Options();
    return this;
  }

  public Options getRO() { return new Options(); }

  public Hitex_Glide Apply(Options o) {
    options = o;
    return this;
  }

  public void Into(ImageViewWrapper target) {
    ImageView iv = target.getObject();
    String d = dir, f = file, u = url;
    Options o = options;
    Runnable load = () -> {
      Bitmap b = null;
      try (InputStream in = u != null ? open(u) : File.OpenInput(d, f)) {
        b = BitmapFactory.decodeStream(in);
        if (b != null && o.circle) b = circle(b);
      } catch (Exception e) {
        b = null; // a failed load leaves the view as it is
      }
      if (b == null) return;
      Bitmap shown = b;
      BA.handler.post(() -> {
        if (o.scale != null) iv.setScaleType(o.scale);
        iv.setImageBitmap(shown);
      });
    };
    // Files and assets are decoded here on the calling thread, and only URLs on a new thread,
    // whereas Glide decodes every source off the main thread.
    if (u != null) new Thread(load).start();
    else load.run();
  }

  private static InputStream open(String u) throws Exception {
    URLConnection c = new URL(u).openConnection();
    c.setConnectTimeout(15000);
    c.setReadTimeout(15000);
    return c.getInputStream();
  }

  private static Bitmap circle(Bitmap src) {
    int size = Math.min(src.getWidth(), src.getHeight());
    Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
    BitmapShader shader = new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    Matrix m = new Matrix();
    m.setTranslate(-(src.getWidth() - size) / 2f, -(src.getHeight() - size) / 2f);
    shader.setLocalMatrix(m);
    Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
    p.setShader(shader);
    new Canvas(out).drawCircle(size / 2f, size / 2f, size / 2f, p);
    return out;
  }
}
