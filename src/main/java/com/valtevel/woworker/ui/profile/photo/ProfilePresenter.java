package com.valtevel.woworker.ui.profile.photo;

import android.net.Uri;

import com.valtevel.woworker.data.model.SessionResponse;

public interface ProfilePresenter {
    // Set presentador
    void setView(ProfileHeaderPresenter view);

    // Subir imagen
    void uploadPhoto(Uri currentPictureUri);

    // Enviar los datos del perfil
    void sendUserData(String photoPath, String photoUrl, String coverPath);

    // Actualizar campo específico
    void sendField(String fieldValue, int fieldType);

    SessionResponse getUserData();
}
