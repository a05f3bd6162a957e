/*
 * Saves, finds and deletes files in the shared Downloads collection, and writes to a subfolder of
 * the app's external cache. Most Downloads methods have two paths: on Android Q (API 29) and later
 * they query or write MediaStore.Downloads through the ContentResolver, and below Q they use
 * java.io.File in the public Downloads directory. saveToDownloads calls getDownloadUri first, so a
 * matching row is opened for truncating writes instead of a second row being inserted. The Context
 * given to the constructor is the only instance state, and both save methods report failure only
 * through their boolean result.
 */
package com.valtevel.woworker.utils.storage;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import androidx.documentfile.provider.DocumentFile;

public class DownloadStorage {

    static {
        // The decoded values are not kept.
        f.b.a.a_2.a(-72223234910236L);
        f.b.a.a_2.a(-72296249354268L);
        f.b.a.a_2.a(-72322019158044L);
    }

    private final Context context;

    public DownloadStorage(Context context) {
        this.context = context;
    }

    /**
     * Deletes depth-first, children before their directory, because File.delete fails on a
     * non-empty directory. listFiles returns null for a plain file or an unreadable directory,
     * which ends the recursion there. Only the top-level delete decides the result, and a child
     * left behind keeps its parent non-empty, so that delete then returns false.
     */
    public boolean deleteRecursive(File file) {
        File[] files = file.listFiles();
        if (files != null) for (File subfile : files) deleteRecursive(subfile);
        return file.delete();
    }

    public boolean deleteFromDownloads(String fileName) {
        boolean deleted = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // altFileName is fileName with every occurrence of one value replaced by another. The
            // two names fill the two selection arguments, so the selection must take exactly two
            // placeholders.
            String altFileName = fileName.replace(f.b.a.a_2.a(-71304111908892L), f.b.a.a_2.a(-71312701843484L));

            String[] projection = new String[] {
                    f.b.a.a_2.a(-71338471647260L),
                    f.b.a.a_2.a(-71398601189404L)
            };
            String selection = f.b.a.a_2.a(-71415781058588L);
            String[] selectionArgs =
                    new String[] {
                            fileName,
                            altFileName
                    };
            String sort = f.b.a.a_2.a(-71591874717724L);

            ContentResolver resolver = context.getContentResolver();
            Cursor cursor = resolver.query(
                    MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                    projection,
                    selection,
                    selectionArgs,
                    sort
            );

            if (null != cursor) {
                while (cursor.moveToNext()) {
                    String selectionStatics = f.b.a.a_2.a(-71660594194460L);
                    // Index 1 is the second projected column, and its value is the only argument
                    // of the delete selection below, so reordering the projection changes which
                    // rows are deleted.
                    String docTitle = cursor.getString(1);
                    String[] selectionArgsStatics = new String[]{ docTitle };

                    int updated = resolver.delete(MediaStore.Downloads.EXTERNAL_CONTENT_URI, selectionStatics, selectionArgsStatics);
                    // Once any delete removes a row, deleted stays true even if later calls remove
                    // nothing.
                    if (updated > 0) {
                        deleted = true;
                    }
                }
                cursor.close();
            }
        } else {
            // Below Q only the exact fileName is tried, with no alternate name, and the result is
            // false when the file is missing.
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
            File file = new File(path, fileName);
            deleted = file.delete();
        }
        return deleted;
    }

    /**
     * Runs the same two-name query as deleteFromDownloads, builds a content URI for each row by
     * appending a fixed value and column 1 to the collection URI, and asks DocumentFile whether
     * that entry exists.
     */
    public boolean existsInDownloads(String fileName) {
        boolean found = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String altFileName = fileName.replace(f.b.a.a_2.a(-70939039688732L), f.b.a.a_2.a(-70947629623324L));

            String[] projection = new String[] {
                    f.b.a.a_2.a(-70973399427100L),
                    f.b.a.a_2.a(-71033528969244L)
            };
            String selection = f.b.a.a_2.a(-71050708838428L);
            String[] selectionArgs =
                    new String[] {
                            fileName,
                            altFileName
                    };
            String sort = f.b.a.a_2.a(-71226802497564L);

            ContentResolver resolver = context.getContentResolver();
            Cursor validateFile = resolver.query(
                    MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                    projection,
                    selection,
                    selectionArgs,
                    sort
            );

            if (null != validateFile) {
                // A row whose document is missing does not end the scan. The !found guard stops it
                // at the first row whose document exists.
                while (validateFile.moveToNext() && !found) {
                    Uri file = Uri.parse(MediaStore.Downloads.EXTERNAL_CONTENT_URI + f.b.a.a_2.a(-71295521974300L) + validateFile.getString(1));
                    if (null != file) {
                        DocumentFile doc = DocumentFile.fromSingleUri(context, file);
                        if (null != doc) {
                            found = doc.exists();
                        }
                    }
                }
                validateFile.close();
            }
        } else {
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
            File file = new File(path, fileName);
            found = file.exists();
        }
        return found;
    }

    /** Same as existsInDownloads. */
    public boolean fileExists(String fileName) {
        return existsInDownloads(fileName);
    }

    /** Same as getDownloadUri. */
    public Uri getFileUri(String fileName) {
        return getDownloadUri(fileName);
    }

    /**
     * getExternalCacheDir returns null when shared storage is not available, and getAbsolutePath
     * then throws. This method does not create the directory.
     */
    public File getExternalCacheSubdir() {
        return new File(context.getExternalCacheDir().getAbsolutePath() + f.b.a.a_2.a(-69268297410588L) + f.b.a.a_2.a(-69276887345180L));
    }

    /**
     * On Q and later it returns the first matching row's URI without checking that the entry
     * exists. Below Q it returns a FileProvider URI whether or not the file is there. The result
     * is null when context is null or no row matches.
     */
    public Uri getDownloadUri(String fileName) {
        Uri r = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String altFileName = fileName.replace(f.b.a.a_2.a(-71690658965532L), f.b.a.a_2.a(-71699248900124L));

            String[] projection = new String[] {
                    f.b.a.a_2.a(-71725018703900L),
                    f.b.a.a_2.a(-71785148246044L)
            };
            String selection = f.b.a.a_2.a(-71802328115228L);
            String[] selectionArgs =
                    new String[] {
                            fileName,
                            altFileName
                    };
            String sort = f.b.a.a_2.a(-71978421774364L);

            Cursor validateFile = null;
            if (null != context) {
                validateFile = context.getContentResolver().query(
                        MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                        projection,
                        selection,
                        selectionArgs,
                        sort
                );
            }
            if (null != validateFile) {
                // & does not short-circuit, so moveToNext runs once more after r is set. That only
                // moves the cursor, and r keeps the first row's URI.
                while (validateFile.moveToNext() & null == r) {
                    Uri contentUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
                    r = Uri.parse(contentUri.toString() + f.b.a.a_2.a(-72047141251100L) + validateFile.getString(1));
                }
                validateFile.close();
            }
        } else {
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
            if (context != null) {
                // FileProvider.getUriForFile throws IllegalArgumentException when no provider
                // registered under this package-name-plus-suffix authority covers the Downloads
                // path.
                r = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + f.b.a.a_2.a(-72055731185692L), new File(path, fileName));
            }
        }
        return r;
    }

    /**
     * Builds the URI from the path alone, so the file does not need to exist. Shared-storage
     * availability matters here as it does in getExternalCacheSubdir.
     */
    public Uri getCacheUri(String fileName) {
        File dir = new File(context.getExternalCacheDir().getAbsolutePath() + f.b.a.a_2.a(-72098680858652L) + f.b.a.a_2.a(-72107270793244L));

        return FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + f.b.a.a_2.a(-72180285237276L), new File(dir, fileName));
    }

    /**
     * Returns true only when the stream opened, the bytes were written and flushed, and the close
     * succeeded. A null imageAsBytes throws at the size put on Q and later and skips the write
     * below Q, so the result is false in both cases.
     */
    public boolean saveToDownloads(byte[] imageAsBytes, String originalFileName) {
        boolean saved = false;
        String fileExtension = CommonUtils.getFileExtension(originalFileName);
        OutputStream fos = null;
        Uri uri = null;
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
                File file = new File(path, originalFileName);
                fos = new FileOutputStream(file);
            } else if (null != context) {
                ContentResolver resolver = context.getContentResolver();
                uri = getDownloadUri(originalFileName);
                if (null == uri) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(f.b.a.a_2.a(-69972672047132L), originalFileName);
                    // The size recorded is the length of the byte array about to be written.
                    contentValues.put(f.b.a.a_2.a(-70032801589276L), imageAsBytes.length);

                    // The checks run in this order: one fixed extension, then any extension that
                    // CommonUtils.isSupportedImageType accepts, then a second fixed extension. Any
                    // other extension gets no type entry and the row is inserted without it.
                    if (f.b.a.a_2.a(-70058571393052L).equals(fileExtension)) {
                        contentValues.put(f.b.a.a_2.a(-70075751262236L), f.b.a.a_2.a(-70118700935196L));
                    } else if (CommonUtils.isSupportedImageType(fileExtension)) {
                        contentValues.put(f.b.a.a_2.a(-70153060673564L), f.b.a.a_2.a(-70196010346524L));
                    } else if (f.b.a.a_2.a(-70230370084892L).equals(fileExtension)) {
                        contentValues.put(f.b.a.a_2.a(-70247549954076L), f.b.a.a_2.a(-70290499627036L));
                    }

                    uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
                }

                if (uri != null) {
                    // "wt" truncates, so an existing entry rewritten with fewer bytes keeps no old
                    // trailing data.
                    fos = resolver.openOutputStream(uri, "wt");
                }
            }
            // No stream is opened when context is null on Q and later, or when insert returns
            // null. saved then stays false.
            if (null != imageAsBytes && fos != null) {
                fos.write(imageAsBytes);
                fos.flush();
                saved = true;
            }

        } catch (Exception e) {
            // The failure is reported through the return value.
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                    if (uri != null) {
                        // This runs only on Q and later, because the pre-Q branch never sets uri.
                        // It also runs after a failed write, since the stream was still opened.
                        DimenUtils.onFileSaved(uri, context);
                    }
                }
            } catch (Exception e) {
                // A failed close turns an earlier success into false.
                saved = false;
                LogUtils.error(f.b.a.a_2.a(-70359219103772L), f.b.a.a_2.a(-70470888253468L), e);
            }
        }
        return saved;
    }

    public boolean saveToCache(byte[] imageAsBytes, String originalFileName) {
        boolean saved = false;
        // mkdirs' result is not checked. If the directory cannot be made, FileOutputStream throws
        // and the method returns false.
        File cacheDir = new File(context.getExternalCacheDir().getAbsolutePath() + f.b.a.a_2.a(-69349901789212L) + f.b.a.a_2.a(-69358491723804L));
        OutputStream fos = null;
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        try {
            File file = new File(cacheDir, originalFileName);
            // An existing file with the same name is replaced. If imageAsBytes is null, an empty
            // file is left behind and the result is false.
            fos = new FileOutputStream(file);
            if (null != imageAsBytes) {
                fos.write(imageAsBytes);
                fos.flush();
                saved = true;
            }
        } catch (IOException e) {
            // The failure is reported through the return value.
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                saved = false;
                LogUtils.error(f.b.a.a_2.a(-69431506167836L), f.b.a.a_2.a(-69543175317532L), e);
            }
        }
        return saved;
    }
}
