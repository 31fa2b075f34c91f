// Stand-in for the B4A runtime: File, static file helpers over the internal folder, assets and content URIs.
package anywheresoftware.b4a.objects.streams;

import android.net.Uri;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public class File {
    private static final String ASSETS = "AssetsDir", CONTENT = "ContentDir";

    public static String getDirInternal() { return BA.applicationContext.getFilesDir().toString(); }

    public static String getDirAssets() { return ASSETS; }

    /**
     * Only the file system is checked: with AssetsDir this looks for a plain relative path of that
     * name and gives false, where B4A's File.Exists looks the name up in the assets.
     */
    public static boolean Exists(String dir, String name) { return new java.io.File(dir, name).exists(); }

    // A file, an asset (dir AssetsDir) or a content/file URI (dir ContentDir).
    public static InputStream OpenInput(String dir, String name) {
        try {
            if (ASSETS.equals(dir)) return BA.applicationContext.getAssets().open(name);
            if (CONTENT.equals(dir)) return BA.applicationContext.getContentResolver().openInputStream(Uri.parse(name));
            return new FileInputStream(new java.io.File(dir, name));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static String ReadString(String dir, String name) {
        try (InputStream in = OpenInput(dir, name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void WriteString(String dir, String name, String text) {
        try (FileOutputStream out = new FileOutputStream(new java.io.File(dir, name))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // One "key=value" line per entry; \, newlines, carriage returns and = are escaped.
    public static void WriteMap(String dir, String name, Map map) {
        // B4A's WriteMap writes a Java properties file, while this stub writes its own simpler
        // escaped key=value lines that only its ReadMap reads back.
        StringBuilder sb = new StringBuilder();
        for (java.util.Map.Entry<Object, Object> e : map.getObject().entrySet())
            sb.append(escape(e.getKey())).append('=').append(escape(e.getValue())).append('\n');
        WriteString(dir, name, sb.toString());
    }

    public static Map ReadMap(String dir, String name) {
        Map m = new Map();
        m.Initialize();
        for (String line : ReadString(dir, name).split("\n")) {
            if (line.isEmpty()) continue;
            StringBuilder key = new StringBuilder(), cur = key, value = new StringBuilder();
            for (int i = 0; i < line.length(); i++) {
                char c = line.charAt(i);
                if (c == '\\' && i + 1 < line.length()) {
                    c = line.charAt(++i);
                    cur.append(c == 'n' ? '\n' : c == 'r' ? '\r' : c);
                } else if (c == '=' && cur == key) cur = value;
                else cur.append(c);
            }
            m.Put(key.toString(), value.toString());
        }
        return m;
    }

    private static String escape(Object o) {
        return String.valueOf(o).replace("\\", "\\\\").replace("\n", "\\n").replace("\r", "\\r").replace("=", "\\=");
    }
}
