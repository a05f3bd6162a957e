package com.valtevel.woworker.ui.wall.meetting_room.room;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.fragment.app.FragmentTransaction;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.binding.GenericContainerBinding;
import com.valtevel.woworker.customviews.actionbar.ListItemView;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;

import app.strings.decoder.StringDecoder;

/**
 * Activity that holds the [MeetingRoomChatFragment] and Toolbar.
 */
public class RoomChatActivity extends BaseActivity {

  private MeetingRoomChatFragment chatFragment;
  private GenericContainerBinding binding;

  /**
   * The fragment is added only when a non-empty room id is found; a full MeetingRoom extra takes
   * precedence over a plain id extra.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = GenericContainerBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    setSupportActionBar(binding.toolbar);
    MeetingRoom extras =
        (MeetingRoom) getIntent().getSerializableExtra(StringDecoder.decode(-362288146212892L));

    // The id starts from a decoded default and is replaced only by one of the two extras below.
    String roomId = StringDecoder.decode(-362343980787740L);
    if (extras != null) {
      roomId = extras.getId();
      // The toolbar header is filled here only when the whole MeetingRoom arrived; otherwise it
      // waits for the fragment's updateRoomToolbar.
      setupToolbar(extras);
    } else if (getIntent().hasExtra(StringDecoder.decode(-362348275755036L))) {
      roomId = getIntent().getStringExtra(StringDecoder.decode(-362395520395292L));
    }
    // With no usable id, no fragment is added and chatFragment stays null.
    if (!TextUtils.isEmpty(roomId)) {
      chatFragment = MeetingRoomChatFragment.newInstance(roomId);
      FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
      ft.add(R.id.container, chatFragment);
      ft.commit();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The fragment's releaseResources runs on every destroy; finishAndClose also calls it directly, so
    // that path reaches it twice.
    if (chatFragment != null) {
      chatFragment.releaseResources();
    }
  }

  /**
   * Configura el Toolbar con los datos del [MeetingRoom].
   *
   * @param room [MeetingRoom]
   */
  public void setupToolbar(MeetingRoom room) {
    // Enable back button
    androidx.appcompat.app.ActionBar ab = getSupportActionBar();
    if (ab != null) {
      ListItemView topView;
      // Only a null ab.getCustomView() builds a new ListItemView passed to ab.setCustomView; any
      // other value is cast, so it must be a ListItemView.
      if (ab.getCustomView() == null) {
        topView = new ListItemView(this);
        ab.setCustomView(topView.getView());
      } else {
        topView = (ListItemView) ab.getCustomView();
      }
      topView.setIconUserAvailabilityVisibility(false);
      topView.setTitle(room.getName());
      topView.setIcon(room.getIcon());
      // The subtitle is the room's user count put into a localized string, e.g. 3 users gives "3";
      // room.getUsers() must not be null.
      topView.setSubtitle(
          TextFormatUtils.replaceOrDefault(
              StringResources.getString(StringDecoder.decode(-362442765035548L)),
              String.valueOf(room.getUsers().size())));
      ab.setIcon(null);
      ab.setDisplayShowCustomEnabled(true);
      ab.setDisplayShowTitleEnabled(false);
      Drawable buttonDrawable = getResources().getDrawable(R.drawable.ic_action_back);
      buttonDrawable.setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
      ab.setHomeAsUpIndicator(buttonDrawable);
      ab.setHomeButtonEnabled(true);
      ab.setDisplayHomeAsUpEnabled(true);
      ab.setElevation(0f);
    }
  }

  @Override
  public void onBackPressed() {
    // With a fragment, super.onBackPressed is never called and the returned boolean is ignored, so
    // the presenter's onExit decides whether the screen closes.
    if (chatFragment == null) {
      super.onBackPressed();
      return;
    }
    chatFragment.onBackPressed();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // Up navigation goes through the same path as the back key.
        this.onBackPressed();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }
}
