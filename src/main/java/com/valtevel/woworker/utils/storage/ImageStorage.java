/*
 * Keeps image files in a subfolder of the app's internal cache and in the shared Pictures
 * collection. Each new instance creates the cache subfolder and then, when more than a week has
 * passed since the timestamp stored in SecurePreferences, deletes cache files whose names contain
 * cachePrefix and that are older than thirty days. saveImage writes bytes to Pictures, through
 * MediaStore on Android Q and later (reusing a row found by findImageUri) and through the public
 * Pictures directory below Q. saveBitmap compresses a Bitmap into the cache subfolder and returns
 * its file URI.
 */
package com.valtevel.woworker.utils.storage;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.repository.SecurePreferences;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import androidx.documentfile.provider.DocumentFile;

public class ImageStorage {
    /**
     * Matching lowercases each file name first, so a prefix with uppercase letters never matches.
     */
    public static String cachePrefix;
    public static String cacheDirName;

    static {
        // The first two decoded values are not kept.
        f.b.a.a_2.a(-69096498718748L);
        f.b.a.a_2.a(-69135153424412L);
        cachePrefix = f.b.a.a_2.a(-69233937672220L);
        cacheDirName = f.b.a.a_2.a(-69246822574108L);
    }

    private final Context context;

    public ImageStorage(Context context) {
        this.context = context;
        // The directory has to exist before the sweep, because File.list returns null for a
        // missing directory and the loop would then throw.
        createCacheDirectory();
        deleteExpiredFiles(context);
    }

    /**
     * 604800000 ms is 7 × 24 × 60 × 60 × 1000. For example, a check stored at 1,000,000,000 with
     * the clock now at 1,604,800,001 differs by 604,800,001, which is over the limit, so the cache
     * counts as expired.
     */
    private boolean isCacheExpired(Context context) {
        long lastCacheCheck = SecurePreferences.getLong(context, f.b.a.a_2.a(-69023484274716L));
        // one week in milliseconds
        return (System.currentTimeMillis() - lastCacheCheck) > 604800000L;
    }

    private void deleteExpiredFiles(Context context) {
        if (isCacheExpired(context)) {
            File directory = new File(this.context.getCacheDir().getPath() + f.b.a.a_2.a(-68903225190428L) + f.b.a.a_2.a(-68911815125020L));
            // The product is 2,592,000,000, which is more than the int maximum of 2,147,483,647.
            // The leading 1000L keeps the arithmetic in long so it does not overflow.
            long thirtyDays = 1000L * 60 * 60 * 24 * 30;
            long today = System.currentTimeMillis();
            String tempFiles[] = directory.list();
            for (String tempFile : tempFiles) {
                File deletableFile = new File(directory.getPath(), tempFile);
                // File.lastModified returns 0 when the time cannot be read, so such files count as
                // older than thirty days. delete's result is ignored.
                if (deletableFile.getName().toLowerCase().contains(cachePrefix)
                    && (today - deletableFile.lastModified()) > thirtyDays) {
                    deletableFile.delete();
                }
            }
            // The timestamp is stored even when nothing was deleted, so the next sweep waits
            // another full week.
            SecurePreferences.putLong(context, f.b.a.a_2.a(-68950469830684L), today);
        }
    }

    private void createCacheDirectory() {
        File path = new File(context.getCacheDir().getPath() + f.b.a.a_2.a(-66412144158748L) + f.b.a.a_2.a(-66420734093340L));
        if (!path.exists()) {
            path.mkdirs();
        }
    }

    /**
     * getExternalFilesDir creates the directory if needed and returns null when shared storage is
     * not available. The app name goes through CommonUtils.replaceEntities before it is appended.
     */
    public File getExternalPicturesDir() {
        String name = CommonUtils.replaceEntities(context.getString(R.string.app_name));
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES + f.b.a.a_2.a(-68894635255836L) + name);
    }

    /** Directory for new pictures: getExternalPicturesDir. */
    public File getDirectory() {
        return getExternalPicturesDir();
    }

    /**
     * A fixed prefix is added to the extension only when the extension lacks a given value, so an
     * extension that already has it is not prefixed twice. The file does not need to exist.
     */
    public Uri getCacheUri(String fileName, String fileExtension) {
        if (!fileExtension.contains(f.b.a.a_2.a(-68671296956444L))) {
            fileExtension = f.b.a.a_2.a(-68679886891036L) + fileExtension;
        }
        String path = context.getCacheDir().getPath() + f.b.a.a_2.a(-68688476825628L) + f.b.a.a_2.a(-68697066760220L);
        return Uri.fromFile(new File(path, fileName + fileExtension));
    }

    public File getCacheFile(String baseFileName) {
        String path = context.getCacheDir().getPath() + f.b.a.a_2.a(-68825915779100L) + f.b.a.a_2.a(-68834505713692L);
        // A fixed suffix is always appended, with no check of what baseFileName already contains.
        // Unlike getCacheUri, the caller cannot choose the extension.
        return new File(path, baseFileName + f.b.a.a_2.a(-68873160419356L));
    }

    /**
     * On Q and later it queries the Images collection for the combined file name, adding a second
     * condition when relativePath is non-empty. Below Q it looks for that file in the public
     * Pictures directory and ignores relativePath.
     */
    public Uri findImageUri(String fileName, String fileExtension, String relativePath) {
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String[] projection = new String[]{
                    f.b.a.a_2.a(-67451526244380L),
                    f.b.a.a_2.a(-67511655786524L),
            };
            String selection = f.b.a.a_2.a(-67528835655708L);
            String[] selectionArgs = new String[]{fileName + f.b.a.a_2.a(-67442936309788L) + fileExtension};

            if (!TextUtils.isEmpty(relativePath)) {
                // The added clause takes one more placeholder, filled by relativePath in the array
                // built on the next line, so the clause and that array must change together.
                selection += f.b.a.a_2.a(-67601850099740L) + f.b.a.a_2.a(-67627619903516L) + f.b.a.a_2.a(-67713519249436L);
                selectionArgs = new String[]{fileName + f.b.a.a_2.a(-67730699118620L) + fileExtension, relativePath};
            }
            String sort = f.b.a.a_2.a(-67739289053212L);

            Cursor validateFile = context.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    selection,
                    selectionArgs,
                    sort
            );

            if (null != validateFile) {
                // Only the last row counts, and only if its document exists.
                while (validateFile.moveToNext()) {
                    uri = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + f.b.a.a_2.a(-67808008529948L) + validateFile.getString(1));
                    if (null != uri) {
                        DocumentFile doc = DocumentFile.fromSingleUri(context, uri);
                        if (null == doc || !doc.exists()) {
                            uri = null;
                        }
                    }
                }
                validateFile.close();
            }
        } else {
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
            File file = new File(path, fileName + f.b.a.a_2.a(-67816598464540L) + fileExtension);
            if (file.exists()) {
                // Below Q a URI is returned only when the file exists. Otherwise the result stays
                // null.
                uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + f.b.a.a_2.a(-67825188399132L), new File(path, fileName + f.b.a.a_2.a(-67868138072092L) + fileExtension));
            }
        }
        return uri;
    }

    public boolean deleteCacheFile(String baseFileName) {
        String fileNameWithExtension = baseFileName;
        // The suffix is appended only when the name lacks a given value. The result is false when
        // the file does not exist.
        if (!baseFileName.contains(f.b.a.a_2.a(-68735721465884L))) {
            fileNameWithExtension = baseFileName + f.b.a.a_2.a(-68757196302364L);
        }
        String path = context.getCacheDir().getPath() + f.b.a.a_2.a(-68778671138844L) + f.b.a.a_2.a(-68787261073436L);
        File file = new File(path, fileNameWithExtension);
        return (file.exists()) && file.delete();
    }

    public boolean saveImage(byte[] imageAsBytes, String fileName, String fileExtension) {
        boolean saved = false;
        OutputStream fos = null;
        Uri uri = null;
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
                File file = new File(path, fileName + f.b.a.a_2.a(-66644072392732L) + fileExtension);
                // Parsed from a plain path, this URI has no scheme. It is set only so the finally
                // block can pass it to DimenUtils.onFileSaved.
                uri = Uri.parse(file.getAbsolutePath());
                fos = new FileOutputStream(file);
            } else {
                ContentResolver resolver = context.getContentResolver();
                // A row found here is reused and truncated by "wt". Only when none is found is a
                // new row inserted with the combined name and a second fixed value.
                uri = findImageUri(fileName, fileExtension, f.b.a.a_2.a(-66459388799004L));
                if (null == uri) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(f.b.a.a_2.a(-66498043504668L), fileName + f.b.a.a_2.a(-66558173046812L) + fileExtension);
                    contentValues.put(f.b.a.a_2.a(-66566762981404L), f.b.a.a_2.a(-66609712654364L));

                    uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                }
                if (uri != null) {
                    fos = resolver.openOutputStream(uri, "wt");
                }
            }
            // A null imageAsBytes makes write throw NullPointerException, which this catch does
            // not handle. The finally block still closes the stream, and the exception then
            // propagates.
            if (null != fos) {
                fos.write(imageAsBytes);
                fos.flush();
                saved = true;
            }
        } catch (IOException e) {
            // The failure is reported through the return value.
        } finally {
            try {
                if (null != fos) {
                    fos.close();
                    if (uri != null) {
                        // This runs whenever a stream was opened, on both paths, even if the write
                        // failed.
                        DimenUtils.onFileSaved(uri, context);
                    }

                }
            } catch (IOException e) {
                saved = false;
                LogUtils.error(f.b.a.a_2.a(-66652662327324L), f.b.a.a_2.a(-66751446575132L), e);
            }

        }
        return saved;
    }

    /**
     * The output is PNG only when the lowercased extension equals one fixed value, and JPEG
     * otherwise. Quality 90 affects only JPEG, because PNG is lossless. The compress result is not
     * checked.
     */
    public Uri saveBitmap(Bitmap imageAsBitmap, String fileName, String fileExtension) {
        if (!fileExtension.contains(f.b.a.a_2.a(-67876728006684L))) {
            fileExtension = f.b.a.a_2.a(-67885317941276L).concat(fileExtension);
        }
        Uri fileUri = null;
        FileOutputStream out = null;
        try {
            String path = context.getCacheDir().getPath() + f.b.a.a_2.a(-67893907875868L) + f.b.a.a_2.a(-67902497810460L);

            File file = new File(path, fileName + fileExtension);
            out = new FileOutputStream(file);
            // fileUri is set as soon as the stream opens, so a URI is still returned when
            // compression or flush fails. It is null only when opening the file throws.
            fileUri = Uri.fromFile(file);
            if (fileExtension.toLowerCase().equals(f.b.a.a_2.a(-67941152516124L))) {
                imageAsBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            } else {
                imageAsBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            out.flush();
        } catch (IOException e) {
            LogUtils.error(f.b.a.a_2.a(-68143015979036L), f.b.a.a_2.a(-68241800226844L), e);
        } finally {
            try {
                if (null != out) {
                    out.close();
                }
            } catch (IOException e) {
                LogUtils.error(f.b.a.a_2.a(-67962627352604L), f.b.a.a_2.a(-68061411600412L), e);
            }
        }
        return fileUri;
    }
}
