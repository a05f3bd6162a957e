/*
 * Shows one tappable attach option inside a picker dialog and, when tapped, calls the matching
 * AttachOptionListener action. The constructor stores the option code and gallery settings before
 * initView runs. initView picks the icon and label from that code and installs the click handler.
 * The camera, video and gallery codes check runtime permissions first. If a permission is missing,
 * a TedPermission request is made: its grant callback performs the same action, and its denial
 * shows a two-button dialog listing the permissions still denied. Every tap hides the shared
 * dialog afterwards.
 */
package com.valtevel.woworker.customviews.attach;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cristianlay.celeste.R;
import com.gun0912.tedpermission.PermissionListener;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.binding.AttachViewItemBinding;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.StringResources;

import util.text.decoder.StringDecoder;

import java.util.ArrayList;

public class AttachOptionView extends LinearLayout {

    /**
     * Option code from 101 to 107. Each value selects the icon and label in initView and the
     * listener call on tap. Any other value keeps the default layout, and a tap then only hides
     * the dialog.
     */
    private int optionType;
    /**
     * The dialog that contains this option; it is hidden, not dismissed, after each tap.
     */
    private AlertDialog dialog;
    private AttachOptionListener listener;

    private AttachViewItemBinding binding;

    /**
     * These four values are passed unchanged to openGallery, either directly or after the gallery
     * permission is granted.
     */
    private int selectionLimit;
    private int selectedCount;
    private boolean includeVideos;
    private boolean includeSubfolders;

    /**
     * All arguments are stored before initView, because its switch reads optionType immediately
     * and the click handler it installs reads the other fields later.
     */
    public AttachOptionView(Context context, android.app.AlertDialog dialog, int optionType,
                            int selectionLimit, int selectedCount,
                            boolean includeVideos, boolean includeSubfolders,
                            AttachOptionListener listener) {
        super(context);
        this.dialog = dialog;
        this.optionType = optionType;
        this.selectionLimit = selectionLimit;
        this.selectedCount = selectedCount;
        this.includeVideos = includeVideos;
        this.includeSubfolders = includeSubfolders;
        this.listener = listener;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(StringDecoder.decode(-183737765783580L));
        binding = AttachViewItemBinding.inflate(inflater, this, true);
        // The cast fails at runtime unless the image background is a GradientDrawable. It is
        // tinted white here and re-tinted gray only for code 107.
        GradientDrawable backgroundShape = (GradientDrawable) binding.imageLayout.getBackground();
        backgroundShape.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

        //Se carga el tipo de opción seleccionada y otras configuraciones
        switch (optionType) {
            // 101 shows the camera icon. Codes 102 to 106 below follow the same pattern with the
            // video, gallery, location, contact and document icons.
            case 101:
                binding.getRoot().setVisibility(View.VISIBLE);
                binding.imageOption.setImageResource(R.drawable.attach_camera);
                binding.optionText.setText(StringResources.getString(StringDecoder.decode(-183806485260316L)));
                break;
            case 102:
                binding.getRoot().setVisibility(View.VISIBLE);
                binding.imageOption.setImageResource(R.drawable.attach_video);
                binding.optionText.setText(StringResources.getString(StringDecoder.decode(-183832255064092L)));
                break;
            case 103:
                binding.getRoot().setVisibility(View.VISIBLE);
                binding.imageOption.setImageResource(R.drawable.attach_gallery);
                binding.optionText.setText(StringResources.getString(StringDecoder.decode(-183858024867868L)));
                break;
            case 104:
                binding.getRoot().setVisibility(View.VISIBLE);
                binding.imageOption.setImageResource(R.drawable.attach_location);
                binding.optionText.setText(StringResources.getString(StringDecoder.decode(-183892384606236L)));
                break;
            case 105:
                binding.getRoot().setVisibility(View.VISIBLE);
                binding.imageOption.setImageResource(R.drawable.attach_contact);
                binding.optionText.setText(StringResources.getString(StringDecoder.decode(-183999758788636L)));
                break;
            case 106:
                binding.getRoot().setVisibility(View.VISIBLE);
                binding.imageOption.setImageResource(R.drawable.attach_document);
                binding.optionText.setText(StringResources.getString(StringDecoder.decode(-184034118527004L)));
                break;
            // 107 differs from the others: the icon itself is tinted white, the background is gray
            // instead of white, and its tap only calls finishPicker.
            case 107:
                binding.getRoot().setVisibility(View.VISIBLE);
                binding.imageOption.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                backgroundShape.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
                binding.imageOption.setImageResource(R.drawable.scroll_chat);
                binding.optionText.setText(StringResources.getString(StringDecoder.decode(-184055593363484L)));
                break;
        }

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (optionType) {
                    case 101:
                        // Camera capture needs both checked permissions granted. If either is
                        // missing, requestPermissionsFor(101) starts a request and opens the
                        // camera only from its grant callback.
                        boolean firstPhotoPermission = androidx.core.content.ContextCompat.checkSelfPermission(getContext(),
                                StringDecoder.decode(-187246754064412L)) == PackageManager.PERMISSION_GRANTED;
                        boolean secondPhotoPermission = androidx.core.content.ContextCompat.checkSelfPermission(getContext(),
                                StringDecoder.decode(-187358423214108L)) == PackageManager.PERMISSION_GRANTED;

                        if (firstPhotoPermission && secondPhotoPermission) {
                            listener.openCamera();
                        } else {
                            requestPermissionsFor(101);
                        }
                        break;
                    case 102:
                        // Same two-permission check as the camera case. Here 102 is passed on, so
                        // the grant callback opens the video camera instead.
                        boolean firstVideoPermission = androidx.core.content.ContextCompat.checkSelfPermission(getContext(),
                                StringDecoder.decode(-187538811840540L)) == PackageManager.PERMISSION_GRANTED;
                        boolean secondVideoPermission = androidx.core.content.ContextCompat.checkSelfPermission(getContext(),
                                StringDecoder.decode(-187650480990236L)) == PackageManager.PERMISSION_GRANTED;

                        if (firstVideoPermission && secondVideoPermission) {
                            listener.openVideoCamera();
                        } else {
                            requestPermissionsFor(102);
                        }
                        break;
                    case 103:
                        // The gallery checks a single permission. On grant, the same limit, count
                        // and flags reach openGallery.
                        boolean galleryPermission = androidx.core.content.ContextCompat.checkSelfPermission(getContext(),
                                StringDecoder.decode(-187830869616668L)) == PackageManager.PERMISSION_GRANTED;
                        if (galleryPermission) {
                            listener.openGallery(selectionLimit, selectedCount, includeVideos, includeSubfolders);
                        } else {
                            requestGalleryPermission();
                        }
                        break;
                    // Location, contacts, document and finish call the listener directly, with no
                    // permission check.
                    case 104:
                        listener.openLocation();
                        break;
                    case 105:
                        listener.openContacts();
                        break;
                    case 106:
                        listener.openDocument();
                        break;
                    case 107:
                        listener.finishPicker();
                        break;
                }
                // Runs after every branch, including one that has just started a permission
                // request, so the dialog is hidden even while that request is still waiting for an
                // answer.
                dialog.hide();
            }
        });
    }

    /**
     * Metodo para solicitar más permisos
     *
     */
    private void requestPermissionsFor(int optionType) {
        // optionType here is the parameter, which shadows the field. On grant, only 101 and 102
        // lead to an action; any other value does nothing.
        com.gun0912.tedpermission.TedPermission builder = new com.gun0912.tedpermission.TedPermission(this.getContext());
        builder.setPermissionListener(new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                if (optionType == 101) {
                    listener.openCamera();
                } else if (optionType == 102) {
                    listener.openVideoCamera();
                }
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                // Passes true so the explanation dialog also checks the first, camera-related
                // permission.
                showPermissionDialog(true);
            }
        });

        // check() starts the request for these two permissions, and the listener above receives
        // the outcome.
        builder.setPermissions(StringDecoder.decode(-184081363167260L),
                StringDecoder.decode(-184193032316956L));
        builder.check();
    }

    /**
     * Metodo para solicitar más permisos
     *
     */
    private void requestGalleryPermission() {
        com.gun0912.tedpermission.TedPermission builder = new com.gun0912.tedpermission.TedPermission(this.getContext());
        builder.setPermissionListener(new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                listener.openGallery(selectionLimit, selectedCount, includeVideos, includeSubfolders);
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                // Passes false, so the explanation text skips the camera-related section and
                // covers only the second check.
                showPermissionDialog(false);
            }
        });
        builder.setPermissions(StringDecoder.decode(-184373420943388L));
        builder.check();
    }

    /**
     * Metodo para mostrar un dialogo con información sobre los permisos necesarios
     *
     */
    private void showPermissionDialog(boolean showCamera) {
        // The message lists only permissions still denied at this moment, so one granted in the
        // meantime is left out. The first section is considered only when showCamera is true.
        StringBuilder permissionText = new StringBuilder();
        if (showCamera && androidx.core.content.ContextCompat.checkSelfPermission(getContext(), StringDecoder.decode(-184553809569820L)) == PackageManager.PERMISSION_DENIED) {
            permissionText.append(StringDecoder.decode(-184665478719516L) +StringResources.getString(StringDecoder.decode(-184678363621404L)));
            permissionText.append(StringDecoder.decode(-184772852901916L));
        }
        // This check runs for both callers, regardless of showCamera.
        if (androidx.core.content.ContextCompat.checkSelfPermission(getContext(), StringDecoder.decode(-184781442836508L)) == PackageManager.PERMISSION_DENIED) {
            permissionText.append(StringDecoder.decode(-184961831462940L) +
                    StringResources.getString(StringDecoder.decode(-184974716364828L)));
        }

        // This cast requires the context to be a BaseActivity, and the second handler below also
        // needs it to be an Activity.
        DialogUtils.showTwoButtonDialog((BaseActivity) getContext(),
                StringResources.getString(StringDecoder.decode(-185073500612636L)),
                permissionText.toString(),
                StringResources.getString(StringDecoder.decode(-185107860351004L)),
                StringResources.getString(StringDecoder.decode(-185137925122076L)),
                (dialogInterface, which) -> {

                }, (dialogInterface, which) -> {
                    // The first button's handler is empty. The second starts an activity for
                    // result with code 2333, for an intent whose data URI is built from this app's
                    // package name.
                    Intent intent = new Intent();
                    intent.setAction(StringDecoder.decode(-185176579827740L));
                    Uri uri = Uri.fromParts(StringDecoder.decode(-185374148323356L), getContext().getPackageName(), null);
                    intent.setData(uri);
                    ((Activity) getContext()).startActivityForResult(intent, 2333);
                },
                false);
    }
}
