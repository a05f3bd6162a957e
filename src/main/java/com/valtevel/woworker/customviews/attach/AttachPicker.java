/*
 * An activity that hosts the attach dialog and passes the chosen photo, video, images, location,
 * contact or document to a static AttachCallback. Callers build an AttachPickerArgs, which packs
 * the options into intent extras, register the callback with withCallback and call launch.
 * onCreate stores this activity in a static context. It then builds a second AttachPicker from the
 * extras through the private constructor, which opens the dialog with that instance as option
 * listener. That instance starts every external screen through the static context, so results
 * arrive in this activity's onActivityResult, which hands them to the callback and finishes. A
 * later launch replaces both static values.
 */
package com.valtevel.woworker.customviews.attach;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.Toast;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.AndroidApplication;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.customviews.attach.gallery.GalleryPickerActivity;
import com.valtevel.woworker.ui.events.event_map_location.AddEventLocationActivity;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringResources;

import util.text.decoder.StringDecoder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AttachPicker extends BaseActivity implements Serializable, AttachOptionListener {

    /**
     * Where the camera or video app writes its capture. It is set on the activity instance through
     * activityContext, because onActivityResult runs there. It is saved and restored across
     * recreation.
     */
    private Uri cameraUri;

    /**
     * Static so that withCallback can hand it over before the activity exists. Nothing here clears
     * it after the picker finishes; a later withCallback replaces it.
     */
    private static AttachCallback callback;
    /**
     * The live picker activity, set in onCreate. Every listener method casts it to Activity or
     * AttachPicker, so it must be set before the dialog opens.
     */
    private static Context activityContext;

    //region Args
    private int selectionLimit;
    /**
     * Filled only on the instance built by the private constructor and forwarded to
     * AttachPickerDialog. The system-created activity instance keeps the defaults.
     */
    private ArrayList<Integer> selectedIds;
    private int selectedCount;
    private int extraCount;
    private int extraLimit;
    private boolean includeVideos;
    private boolean includeSubfolders;
    //endregion

    public AttachPicker() {}

    private static void setActivityContext(Context context) {
        activityContext = context;
    }
    private static void setCallback(AttachCallback attachCallback) {
        callback = attachCallback;
    }

    /**
     * The dialog object is not kept; everything it needs, including this instance as listener,
     * goes to its constructor.
     */
    public void openPickerDialog() {
        new AttachPickerDialog(
                activityContext,
                selectedIds,
                selectionLimit,
                selectedCount,
                extraCount,
                extraLimit,
                includeVideos,
                includeSubfolders,
                this);
    }

    @Override
    public void openLocation() {
        // Started with request code 132. onActivityResult accepts it only together with result
        // code 120.
        Intent intent_location = new Intent(activityContext, AddEventLocationActivity.class);
        intent_location.putExtra(StringDecoder.decode(-186508019689500L), true);
        ((Activity) activityContext).startActivityForResult(intent_location, 132);
    }

    /**
     * Uses its parameters rather than the fields, because AttachOptionView passes its own copies.
     * Request 407 is answered with RESULT_IMAGES or RESULT_VIDEOS.
     */
    @Override
    public void openGallery(int limit, int selectedCount, boolean includeVideos, boolean includeSubfolders) {
        Intent galleryIntent = new Intent(activityContext, GalleryPickerActivity.class);
        galleryIntent.putExtra(StringDecoder.decode(-186310451193884L), limit);
        galleryIntent.putExtra(StringDecoder.decode(-186357695834140L), selectedCount);
        galleryIntent.putExtra(StringDecoder.decode(-186404940474396L), includeVideos);
        galleryIntent.putExtra(StringDecoder.decode(-186456480081948L), includeSubfolders);
        ((Activity) activityContext).startActivityForResult(galleryIntent, 407);
    }

    @Override
    public void openDocument() {
        // The flag is set to 1 before leaving for the file chooser. Camera, video and contacts do
        // the same; gallery and location do not.
        AndroidApplication.externalLaunchFlag = 1;
        Intent chooseFile;
        Intent intent;
        chooseFile = new Intent();
        chooseFile.setType(StringDecoder.decode(-186684113348636L));
        // Below KITKAT the intent is wrapped in a chooser with a title. From KITKAT on, a category
        // is added and the intent is started directly. Both paths use request code 125.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
            chooseFile.setAction(StringDecoder.decode(-186701293217820L));
            intent = Intent.createChooser(chooseFile, StringResources.getString(StringDecoder.decode(-186847322105884L)));
        } else {
            chooseFile.setAction(StringDecoder.decode(-186933221451804L));
            chooseFile.addCategory(StringDecoder.decode(-187087840274460L));
            intent = chooseFile;
        }
        ((Activity) activityContext).startActivityForResult(intent, 125);
    }

    @Override
    public void openCamera() {
        AndroidApplication.externalLaunchFlag = 1;
        Intent cameraIntent = new Intent(StringDecoder.decode(-185863774595100L));
        // createImageUri can return null. In that case the error goes to onError and the picker
        // closes without starting the camera.
        Uri photoUri = DimenUtils.createImageUri(activityContext);
        // The URI is stored on the activity instance, because this method runs on the constructed
        // listener instance while results reach the activity.
        if (photoUri != null) {
            ((AttachPicker) activityContext).cameraUri = photoUri;
            // Every app able to handle the capture intent gets read and write access to the URI,
            // so whichever one runs can write there.
            List<ResolveInfo> resInfoList = activityContext.getPackageManager().queryIntentActivities(cameraIntent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                activityContext.grantUriPermission(packageName, photoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            // The target URI travels as an extra. Request 408 is matched in onActivityResult,
            // which registers the media and returns cameraUri.
            cameraIntent.putExtra(StringDecoder.decode(-186014098450460L), photoUri);
            ((Activity) activityContext).startActivityForResult(cameraIntent, 408);
        } else {
            callback.onError(StringResources.getString(StringDecoder.decode(-186044163221532L)));
            finishPicker();
        }
    }

    @Override
    public void openVideoCamera() {
        // Same flow as openCamera, with a video URI and request code 409, written with an early
        // return on a null URI.
        AndroidApplication.externalLaunchFlag = 1;
        Intent videoCaptureIntent = new Intent(StringDecoder.decode(-186130062567452L));
        Uri videoUri = DimenUtils.createVideoUri(activityContext);
        if (videoUri == null) {
            callback.onError(StringResources.getString(StringDecoder.decode(-186044163221532L)));
            finishPicker();
            return;
        }
        ((AttachPicker) activityContext).cameraUri = videoUri;
        List<ResolveInfo> resInfoList = activityContext.getPackageManager().queryIntentActivities(videoCaptureIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            activityContext.grantUriPermission(packageName, videoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        videoCaptureIntent.putExtra(StringDecoder.decode(-186280386422812L), videoUri);
        ((Activity) activityContext).startActivityForResult(videoCaptureIntent, 409);
    }

    @Override
    public void openContacts() {
        AndroidApplication.externalLaunchFlag = 1;
        // Picks from the phone content URI with request 406. onActivityResult passes the returned
        // data URI to onContactPicked.
        Intent pickContactIntent = new Intent(StringDecoder.decode(-186568149231644L), ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        ((Activity) activityContext).startActivityForResult(pickContactIntent, 406);
    }

    /**
     * Finishes the activity, not this instance. Passing 0,0 to overridePendingTransition means no
     * transition animation plays.
     */
    @Override
    public void finishPicker() {
        ((Activity) activityContext).finish();
        ((Activity) activityContext).overridePendingTransition(0,0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Checked before the request code, so a canceled screen or a missing callback closes the
        // picker with no callback call.
        if (resultCode == RESULT_CANCELED || callback == null){
            finish();
            return;
        }

        //IMÁGENES
        if (requestCode == 408 && resultCode == Activity.RESULT_OK) {
            DimenUtils.registerMedia(cameraUri, activityContext);
            callback.onPhotoCaptured(cameraUri);
            finish();
        } else if (requestCode == 409 && resultCode == Activity.RESULT_OK) {
            DimenUtils.registerMedia(cameraUri, activityContext);
            callback.onVideoCaptured(cameraUri);
            finish();
        } else if (requestCode == 407 && resultCode == GalleryPickerActivity.RESULT_IMAGES) {
            // An empty list returns without calling the callback or finishing, so the picker stays
            // open. Only a non-empty list is delivered.
            ArrayList<Uri> images = data.getParcelableArrayListExtra(StringDecoder.decode(-185687680935964L));
            if (images.size() == 0) {
                return; // Se termina la función en caso de que no haya imagénes seleccionadas
            }
            callback.onImagesPicked(images);
            finish();
        } else if (requestCode == 407 && resultCode == GalleryPickerActivity.RESULT_VIDEOS) {
            ArrayList<Uri> videos = data.getParcelableArrayListExtra(StringDecoder.decode(-185709155772444L));
            if (videos.size() == 0) {
                return; // Se termina la función en caso de que no haya video seleccionado
            }
            callback.onVideosPicked(videos);
            finish();
        }
        //LOCALIZACIÓN
        else if (requestCode == 132 && resultCode == 120) {
            // The location arrives as a Serializable LocationEvent extra. RESULT_OK for request
            // 132 matches no branch.
            LocationEvent locationEvent = (LocationEvent) data.getSerializableExtra(StringDecoder.decode(-185730630608924L));
            callback.onLocationPicked(locationEvent);
            finish();
        }

        //CONTACTOS
        else if (requestCode == 406 && resultCode == RESULT_OK){
            // getData may be null; it is passed on as is, unlike in the document branch.
            Uri contactUri = data.getData();
            callback.onContactPicked(contactUri);
            finish();
        }
        //DOCUMENTOS
        else if (requestCode == 125 && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            // A null URI shows a toast instead of calling onDocumentPicked. The picker closes in
            // both cases.
            if (uri != null) {
                callback.onDocumentPicked(uri);
            } else {
                Toast.makeText(activityContext, StringResources.getString(StringDecoder.decode(-185769285314588L)), Toast.LENGTH_SHORT).show();
            }
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation is locked to portrait only below Android O.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Restores the capture URI saved in onSaveInstanceState, so a result that arrives after
        // recreation still finds it.
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable(StringDecoder.decode(-185408508061724L));
        }
        //Se asigna un color de fondo a la ventana
        this.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.background_picker)));
        // Must run before the constructor below, because that constructor opens the dialog through
        // activityContext.
        setActivityContext(this);
        // This instance is built with the private constructor and never started as an activity.
        // Missing int extras default to 0, booleans to false, and a missing id list stays null.
        new AttachPicker(new AttachPickerArgs(
                getIntent().getIntegerArrayListExtra(StringDecoder.decode(-185425687930908L)),
                getIntent().getIntExtra(StringDecoder.decode(-185451457734684L), 0),
                getIntent().getIntExtra(StringDecoder.decode(-185485817473052L), 0),
                getIntent().getIntExtra(StringDecoder.decode(-185507292309532L), 0),
                getIntent().getIntExtra(StringDecoder.decode(-185550241982492L), 0),
                getIntent().getBooleanExtra(StringDecoder.decode(-185593191655452L), false),
                getIntent().getBooleanExtra(StringDecoder.decode(-185640436295708L), false)
        ));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Pairs with the restore in onCreate, so the capture target survives recreation while the
        // camera app is open.
        outState.putParcelable(StringDecoder.decode(-187229574195228L), cameraUri);
        super.onSaveInstanceState(outState);
    }

    /**
     * Copies every argument and then opens the picker dialog at once, so constructing it has that
     * side effect.
     */
    private AttachPicker(AttachPickerArgs args) {
        this.selectedIds = args.selectedIds;
        this.selectionLimit = args.selectionLimit;
        this.selectedCount = args.selectedCount;
        this.extraCount = args.extraCount;
        this.extraLimit = args.extraLimit;
        this.includeVideos = args.includeVideos;
        this.includeSubfolders = args.includeSubfolders;
        openPickerDialog();
    }

    /**
     * Interfaz encargada de notificar a la actividad padre las selecciones realizadas por el usuario
     *
     */
    public interface AttachCallback extends Serializable {
        /**
         * Called from openCamera and openVideoCamera when no capture URI could be created, just
         * before the picker finishes.
         */
        void onError(String error);

        /**
         * Devuelve la URI obtenida de la cámara de fotos
         *
         * @param photoUri URI de la foto cargada desde cámara
         */
        void onPhotoCaptured(Uri photoUri);

        /**
         * Devuelve el video obtenido desde la cámara
         *
         * @param videoUri URI del video creado desde la cámara
         */
        void onVideoCaptured(Uri videoUri);

        /**
         * Devuelve la información del contacto seleccionado
         *
         * @param contactData información del contacto proporcionada por la agenda
         */
        void onContactPicked(Uri contactData);



        /**
         * Devuelve el evento de localización obtenido desde el mapa
         *
         * @param locationEvent Evento con la información de la ubicación
         */
        void onLocationPicked(LocationEvent locationEvent);

        /**
         * Devuelve el dato proporcionado por el visor de documentos
         *
         * @param fileUri datos del archivo proporcionado por el navegador de documentos
         */
        void onDocumentPicked(Uri fileUri);


        /**
         * Devuelve la información proporcionada por la galeria de imagenes cuando son seleccionados
         *
         * @param galleryData Información proporcionada por la galería sobre las imagenes seleccionadas
         */
        void onImagesPicked(ArrayList<Uri> galleryData);

        /**
         * Devuelve la información proporcionada por la galeria de videos cuando son seleccionados
         *
         * @param galleryData Información proporcionada por la galería sobre los videos seleccionados
         */
        void onVideosPicked(ArrayList<Uri> galleryData);
    }

    /**
     * Clase estática para enviar parámetros al selector de imágenes o documentos
     *
     */
    public static class AttachPickerArgs implements Serializable {

        /**
         * context and intent are set only by the first constructor. The seven-argument constructor
         * used in onCreate leaves them null, so launch works only on instances from the first one.
         */
        private Context context;
        private Intent intent;
        private ArrayList<Integer> selectedIds;
        private int selectionLimit;
        private int selectedCount;
        private int extraCount;
        private int extraLimit;
        private boolean includeVideos;
        private boolean includeSubfolders;

        /**
         * Each value is both stored and written as an intent extra, so onCreate can rebuild an
         * args object from the extras.
         */
        public AttachPickerArgs(Context context, ArrayList<Integer> selectedIds,
                                int selectionLimit, int selectedCount, int extraCount, int extraLimit,
                                boolean includeVideos, boolean includeSubfolders) {
            this.intent = new Intent(context, AttachPicker.class);
            this.context = context;
            this.selectedIds = selectedIds;
            intent.putExtra(StringDecoder.decode(-191185239074844L), selectedIds);
            this.selectionLimit = selectionLimit;
            intent.putExtra(StringDecoder.decode(-191211008878620L), selectionLimit);
            this.selectedCount = selectedCount;
            intent.putExtra(StringDecoder.decode(-191245368616988L), selectedCount);
            this.extraCount = extraCount;
            intent.putExtra(StringDecoder.decode(-191266843453468L), extraCount);
            this.extraLimit = extraLimit;
            intent.putExtra(StringDecoder.decode(-191309793126428L), extraLimit);
            this.includeVideos = includeVideos;
            intent.putExtra(StringDecoder.decode(-191352742799388L), includeVideos);
            this.includeSubfolders = includeSubfolders;
            intent.putExtra(StringDecoder.decode(-191399987439644L), includeSubfolders);
        }

        /**
         * The context must be an Activity. The picker starts with no transition animation.
         */
        public void launch() {
            ((Activity) context).startActivity(intent);
            ((Activity) context).overridePendingTransition(0,0);
        }

        /**
         * Sets the static callback and returns this for chaining, e.g. new
         * AttachPickerArgs(...).withCallback(cb).launch(). Call it before launch so that results
         * have a receiver.
         */
        public AttachPickerArgs withCallback(AttachCallback callback) {
            AttachPicker.setCallback(callback);
            return this;
        }

        public AttachPickerArgs(ArrayList<Integer> selectedIds, int selectionLimit,
                                int selectedCount, int extraCount, int extraLimit,
                                boolean includeVideos, boolean includeSubfolders) {
            this.selectedIds = selectedIds;
            this.selectionLimit = selectionLimit;
            this.selectedCount = selectedCount;
            this.extraCount = extraCount;
            this.extraLimit = extraLimit;
            this.includeVideos = includeVideos;
            this.includeSubfolders = includeSubfolders;
        }
    }
}
