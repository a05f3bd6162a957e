package com.valtevel.woworker.ui.profile.awards.awards_list;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.ui.profile.ViewRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My awards: with nothing stored the awards are requested with progress and the failure shown. */
@RunWith(RobolectricTestRunner.class)
public class AwardsPresenterTest {

    @Test
    public void awardsAreRequestedAndTheFailureShown() {
        AppTestSupport.signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ViewRecorder screen = new ViewRecorder();
        AwardsPresenter presenter = new AwardsPresenter(screen.view(AwardsView.class, host),
                new Intent().putExtra(decoder.StringDecoder.decode(-283149078816796L), "7"));

        assertTrue(presenter.isAllTypes());
        assertTrue(screen.last("showTitle") != null);
        assertTrue(AppTestSupport.waitFor(() -> screen.last("errorService") != null));
        assertTrue(screen.last("finishLoading") != null);
    }
}
