// Stand-in for AndroidX core's FileProvider: content Uris for files under the external-path roots
// that the provider's android.support.FILE_PROVIDER_PATHS meta-data names, and the files behind them.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

/**
 * Only external-path entries are read here; AndroidX also reads root-path, files-path, cache-path
 * and the other kinds, and its attachInfo throws unless the provider is not exported and grants
 * Uri permissions.
 */
public class FileProvider extends ContentProvider {

    /** The roots of one authority, read from its paths meta-data. */
    public static Paths a(Context context, String authority) {
        Paths paths = new Paths(authority);
        PackageManager pm = context.getPackageManager();
        ProviderInfo info = pm.resolveContentProvider(authority, PackageManager.GET_META_DATA);
        if (info == null) {
            throw new IllegalArgumentException("No provider for " + authority);
        }
        try (XmlResourceParser parser = info.loadXmlMetaData(pm, "android.support.FILE_PROVIDER_PATHS")) {
            int type;
            while ((type = parser.next()) != XmlResourceParser.END_DOCUMENT) {
                if (type == XmlResourceParser.START_TAG && "external-path".equals(parser.getName())) {
                    String path = parser.getAttributeValue(null, "path");
                    paths.roots.put(parser.getAttributeValue(null, "name"),
                            new File(Environment.getExternalStorageDirectory(), path == null ? "." : path).getCanonicalFile());
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read the paths of " + authority, e);
        }
        return paths;
    }

    public static class Paths {
        public final String authority;
        public final Map<String, File> roots = new HashMap<>();

        public Paths(String authority) {
            this.authority = authority;
        }

        /** The content Uri of a file under one of the roots. */
        public Uri b(File file) {
            try {
                String path = file.getCanonicalPath();
                // The first matching root in map order wins here, where AndroidX picks the longest
                // matching root.
                for (Map.Entry<String, File> root : roots.entrySet()) {
                    String rootPath = root.getValue().getPath();
                    if (path.startsWith(rootPath + "/")) {
                        return new Uri.Builder().scheme("content").authority(authority)
                                .encodedPath("/" + Uri.encode(root.getKey()) + "/" + Uri.encode(path.substring(rootPath.length() + 1), "/"))
                                .build();
                    }
                }
            } catch (java.io.IOException e) {
                throw new IllegalArgumentException(e);
            }
            throw new IllegalArgumentException("Not under a configured root: " + file);
        }

        /** The file a content Uri of this authority names. */
        public File c(Uri uri) {
            String first = uri.getPathSegments().get(0);
            File root = roots.get(first);
            if (root == null) {
                throw new IllegalArgumentException("Unknown root in " + uri);
            }
            // AndroidX canonicalizes this file and throws SecurityException when it leaves the
            // root; this stub makes no such check.
            return new File(root, uri.getPath().substring(first.length() + 2));
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = a(getContext(), uri.getAuthority()).c(uri);
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        String name = uri.getLastPathSegment();
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type == null ? "application/octet-stream" : type;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // AndroidX returns a cursor of display name and size here.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // AndroidX deletes the file and returns 1, or 0 when that fails.
        throw new UnsupportedOperationException("No external deletes");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }
}
