/*
 * Robolectric tests of the working-hours features, run with the default signed-in session. One
 * test builds WorkingHoursDialog directly on a bare BaseActivity. The others make presenters by
 * class name against a ViewDouble, drive them through ViewDouble.call and check the view calls
 * they make. The detail test builds its presenter through the intervals helper, which registers
 * the RecyclerView answer before the presenter exists.
 */
package com.valtevel.woworker.evaluations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.ViewDouble;
import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.beans.WorkingHourIncidence;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.data.model.WorkingHours;
import com.valtevel.woworker.ui.incidence.WorkingHoursDialog;
import com.valtevel.woworker.ui.working_hours.wh_detail.wh_detail_fragment.WorkingHoursDetailActivity;
import com.valtevel.woworker.ui.working_hours.wh_settings.WorkingHoursSettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** Working hours: clocking in with an incidence, the record's intervals, reminder settings. */
@RunWith(RobolectricTestRunner.class)
public class WorkingHoursJobsTest {

    private static final String PKG = "com.valtevel.woworker.ui.working_hours.";
    /**
     * Session returned by signIn; only the dialog test passes it on.
     */
    private SessionResponse session;

    @Before
    public void signIn() {
        session = AppTestSupport.signIn();
    }

    @Test
    public void clockingInWithAnIncidenceStoresItOnAFirstInterval() throws Exception {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).get();
        // The JSON gives WorkingHours only a config with hide_current_status. The dialog is then
        // expected to put the chosen incidence on an interval of this same object.
        WorkingHours hours = new Gson().fromJson("{\"config\":{\"hide_current_status\":1}}", WorkingHours.class);
        WorkingHoursDialog dialog = new WorkingHoursDialog(host, session, hours, null, 1, 0, "");

        WorkingHourIncidence doctor = new Gson().fromJson("{\"comment\":\"Doctor\"}", WorkingHourIncidence.class);
        dialog.setSelectedIncidence(doctor);

        // Read back from the hours object given to the constructor, so the dialog must change that
        // object in place.
        assertNotNull(hours.getInterval());
        assertEquals(doctor, hours.getInterval().getSelectedIncidence());
    }

    /**
     * Builds the detail presenter. The RecyclerView answer is registered before make so it is in
     * place when the presenter asks for it. The Bundle carries the page title and a true flag
     * under the keys the presenter reads, and only the third of make's four constructor arguments
     * is given.
     */
    private Object intervals(ViewDouble screen) throws Exception {
        screen.answer("getRecyclerView", new RecyclerView(screen.host));
        Bundle page = new Bundle();
        page.putString(secure.strings.decoder.StringDecoder.decode(-302639640406044L), "This week");
        page.putBoolean(secure.strings.decoder.StringDecoder.decode(-302721244784668L), true);
        return screen.make(PKG + "wh_detail.wh_detail_fragment.WorkingHoursDetailPresenterImpl", null, null, page, null);
    }

    @Test
    public void aPeriodsIntervalsArePagedUntilAnEmptyPage() throws Exception {
        ViewDouble screen = new ViewDouble(WorkingHoursDetailActivity.class);
        Object presenter = intervals(screen);
        // The title from the Bundle reaches setTitle, and the first request for intervals fails
        // into errorService.
        assertEquals("This week", screen.last("setTitle")[0]);
        assertTrue(screen.awaits("errorService"));

        // A page of two intervals, fed as if the server had answered.
        ArrayList<Interval> page = new ArrayList<>(Arrays.asList(
                new Gson().fromJson("[{\"id\":\"1\",\"day\":\"Mon\"},{\"id\":\"2\",\"day\":\"Tue\"}]", Interval[].class)));
        // finishLoading runs before the page is shown, in the same order as after a real response.
        ViewDouble.call(presenter, "finishLoading");
        // A non-empty page with true keeps paging open: the empty view is hidden and canLoadMore
        // answers true.
        ViewDouble.call(presenter, "showIntervals", page, true);
        assertEquals(false, screen.last("showEmptyView")[0]);
        assertEquals(true, ViewDouble.call(presenter, "canLoadMore"));

        // An empty page with false closes paging: the view gets setCanLoadMore(false) and
        // canLoadMore turns false.
        ViewDouble.call(presenter, "showIntervals", new ArrayList<Interval>(), false);
        assertEquals(false, screen.last("setCanLoadMore")[0]);
        assertFalse((Boolean) ViewDouble.call(presenter, "canLoadMore"));
    }

    @Test
    public void remindersLoadAndASavedChangeIsSent() throws Exception {
        ViewDouble screen = new ViewDouble(WorkingHoursSettingsActivity.class);
        Object presenter = screen.make(PKG + "wh_settings.WorkingHoursSettingsPresenter", new android.content.Intent());
        assertTrue(screen.asked("showTitle"));
        assertTrue(screen.awaits("errorService"));

        // The load's failure arguments are kept so that a later errorService call can be told
        // apart by reference.
        Object[] loadFailure = screen.last("errorService");
        com.valtevel.woworker.beans.NotificationType popup = new Gson().fromJson("{\"type\":15}",
                com.valtevel.woworker.beans.NotificationType.class);
        // A change for notification type 15, switched on, with the values 10 and "09:00".
        ViewDouble.call(presenter, "updateSetting", popup, true, 10, "09:00");
        // waitFor polls until last("errorService") returns an array other than the saved one,
        // which shows that the save made its own request and that it failed.
        assertTrue(AppTestSupport.waitFor(() -> screen.last("errorService") != loadFailure));
    }
}
