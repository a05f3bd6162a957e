/*
 * Drives the legal-conditions screen: it holds the list of legals to show, the current one and the
 * user's accept state. It moves between them as the view and LegalRepository call back. readIntent
 * must run before start, because start either shows legals read from the intent or, when there are
 * none, asks the repository for one by position. The user's choice flows from setAccepted through
 * submit to sendDecision. The repository reports success through continueFlow, which shows the
 * next legal, finishes the view or retries login.
 */
package com.valtevel.woworker.ui.legal;

import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.beans.LegalResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.auth.login.LoginPresenter;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.StringResources;

import strings.decoder.runtime.StringDecoder;

import java.util.ArrayList;

/**
 * Se encarga de mostrar de forma correcta las condiciones legales,
 * como los documentos donde esta definido estar condiciones y/o si se aceptan o no.
 */
public class LegalPresenterImpl implements LegalPresenter {

  private final LegalView view;
  private final LegalDataSource repository;

  private Legal currentLegal;

  private LegalResponse response;
  /**
   * -1 means the intent carried no position; hasPosition reports whether one was set, and that
   * decides between finishing and showing the next legal.
   */
  private int position = -1;

  private boolean acceptFirst = true;
  /**
   * Set to true only in onLegalReceived when acceptFirst holds; submit then rejects a submit that
   * leaves the accept state unchanged.
   */
  private boolean pendingConfirm = false;

  private boolean accepted = false;
  private boolean documentOpened = false;

  /**
   * Position of currentLegal in legals; showNext advances it.
   */
  int index = 0;

  private LoginPresenter session;

  private ArrayList<Legal> legals = new ArrayList<>();

  public LegalPresenterImpl(LegalView view) {
    this.view = view;
    this.repository = new LegalRepository(view.getContext());
    this.repository.setPresenter(this);
  }

  /**
   * Método que muestra la siguiente condición legal al usuario.
   */
  private void showNext() {
    // With 3 legals, index 2 becomes 3, which is not below the size, so the view finishes instead
    // of showing a fourth.
    index++;
    if (index >= legals.size()) {
      view.finishWithResult();
    } else {
      view.showTitle(buildTitle(), hasPosition());
      pendingConfirm = false;
      currentLegal = legals.get(index);
      view.showLegal(currentLegal, acceptFirst);
    }
  }

  /**
   * Método que construye el título de la pantalla.
   *
   * @return el título.
   */
  private String buildTitle() {
    if (legals.size() > 1) {
      // With more than one legal, the title embeds the 1-based position and the count; for
      // example, index 0 of 3 puts 1 and 3 between the decoded pieces.
      return legals.get(index).getTitle() + StringDecoder.decode(-467115413006364L) + (index + 1) + StringDecoder.decode(-467128297908252L) + legals.size() + StringDecoder.decode(-467136887842844L);
    } else {
      return legals.get(index).getTitle();
    }
  }

  /**
   * Método que envía la decisión si está aceptada; si no, pide al usuario que la confirme.
   */
  private void confirmOrRequest() {
    if (accepted) {
      sendDecision();
    } else {
      view.requestAcceptance(currentLegal);
    }
  }

  @Override
  public void start() {
    // Without session data nothing is shown or requested, and session stays null.
    SessionResponse sessionData = repository.getUserData();

    if (sessionData != null) {
      session = new LoginPresenter(view.getActivity(), sessionData, repository.getSession());
      if (legals.size() > 0) {
        view.showTitle(buildTitle(), hasPosition());
        pendingConfirm = false;
        currentLegal = legals.get(index);
        view.showLegal(currentLegal, acceptFirst);
      } else {
        repository.requestLegal(position);
      }
    }
  }

  @Override
  public void readIntent(Intent intent) {
    if (intent.hasExtra(StringDecoder.decode(-466866304903196L))) {
      legals = (ArrayList<Legal>) intent.getSerializableExtra(StringDecoder.decode(-466892074706972L));
    }
    // acceptFirst and response change only here, so acceptFirst is false only when this same block
    // also read response.
    if (intent.hasExtra(StringDecoder.decode(-466917844510748L))) {
      position = intent.getIntExtra(StringDecoder.decode(-466960794183708L), -1);
      response = (LegalResponse) intent.getSerializableExtra(StringDecoder.decode(-467003743856668L));
      acceptFirst = intent.getBooleanExtra(StringDecoder.decode(-467068168366108L), false);
    }
  }

  @Override
  public void errorService(HappyException e) {
    view.errorService(e);
  }

  @Override
  public void setAccepted(boolean isAccepted) {
    setAcceptedState(isAccepted);

    // When the user accepts a legal whose document they have not opened, the view is asked to
    // offer the document. Declining that offer comes back here with false.
    if (!TextUtils.isEmpty(currentLegal.getDocumentUrl()) && isAccepted && !documentOpened) {
      view.showRejectDialog();
    }
  }

  @Override
  public void finishLoading() {
    view.finishLoading();
  }

  @Override
  public void sendDecision() {
    // Copies the choice into currentLegal first, because continueFlow later reads
    // currentLegal.isAccepted to decide what follows.
    if (accepted) {
      currentLegal.setAccepted(1);
    } else {
      currentLegal.setAccepted(0);
    }
    repository.sendAcceptance(currentLegal.getId(), accepted);
  }

  @Override
  public void submit() {
    if (acceptFirst && pendingConfirm) {
      if (currentLegal.isAccepted() == accepted) {
        view.showMessage(StringResources.get(StringDecoder.decode(-467145477777436L)),
                StringResources.get(StringDecoder.decode(-467179837515804L)));
      } else {
        confirmOrRequest();
      }
    } else {
      confirmOrRequest();
    }
  }

  @Override
  public void openDocument() {
    documentOpened = true;
    DimenUtils.openUrl(view.getContext(), currentLegal.getDocumentUrl());
  }

  @Override
  public boolean hasPosition() {
    return position != -1;
  }

  @Override
  public LoginPresenter getSession() {
    return session;
  }

  @Override
  public void setAcceptedState(boolean isAccepted) {
    accepted = isAccepted;
  }

  /**
   * Tras enviar la respuesta al WebService, termina o sigue con la siguiente condición legal.
   */
  @Override
  public void continueFlow() {
    if (currentLegal.isMandatory()) {
      if (currentLegal.isAccepted()) {
        if (hasPosition()) {
          view.finishWithResult();
        } else {
          showNext();
        }
      } else {
        // A mandatory legal that was not accepted sends the user back to login, through the
        // session built in start.
        session.retryLogin();
      }
    } else {
      if (hasPosition()) {
        view.finishWithResult();
      } else {
        showNext();
      }
    }
  }

  @Override
  public void onLegalReceived(Legal self) {
    if (self != null) {
      // legals is empty when the repository is asked, so self becomes its first element and the
      // title comes from it.
      legals.add(self);
      view.showTitle(legals.get(0).getTitle(), hasPosition());
      currentLegal = self;
      if (acceptFirst) {
        pendingConfirm = true;
      } else {
        legals.get(0).setAccepted(response.getAccepted());
        pendingConfirm = false;
      }
      view.showLegal(currentLegal, acceptFirst);
    }
  }

  @Override
  public void startLoading(String title, boolean retrying) {
    view.showTitle(title);
  }
}
