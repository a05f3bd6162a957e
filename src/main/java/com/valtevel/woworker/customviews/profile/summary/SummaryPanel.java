/*
 * Shows a row of up to four counter boxes on a profile header: skills, competence groups and two
 * follow counts, each wired to a ProfileItemListener callback. refresh first runs
 * computeVisibility, which decides which boxes apply to the viewed user and the session and adds
 * them to visibleCount. addBox then gives each visible box an equal share of panelWidth.
 * resetCount sets the count back to zero at the end, so the next refresh counts from scratch.
 * Existing boxes are found by their ids 100 to 103 before the container is cleared, then reused
 * with new numbers and texts. update swaps in new data and repeats the whole pass.
 */
package com.valtevel.woworker.customviews.profile.summary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.binding.DashboardHeaderViewContainerBinding;
import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.ui.image_viewer.display.DisplayUtils;
import com.valtevel.woworker.ui.profile.ProfileItemListener;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringResources;

import obfuscated.strings.decoder.StringDecoder;

public class SummaryPanel extends RelativeLayout {

    private ProfileResponse user;
    private SessionResponse session;
    private ProfileItemListener callbacks;

    private int panelWidth;

    private DashboardHeaderViewContainerBinding binding;

    /**
     * Say which of the four boxes to show; computeVisibility recomputes them at the start of every
     * refresh.
     */
    private boolean showSkills = false;
    private boolean showGroups = false;
    private boolean showWall = false;
    private boolean showWallExtra = false;

    /**
     * Number of visible boxes, counted up by computeVisibility and used as the width divisor in
     * addBox. It must be zero when refresh starts, which resetCount ensures.
     */
    private int visibleCount;

    private Context context;

    public SummaryPanel(Context context, ProfileResponse user, SessionResponse session, ProfileItemListener callbacks) {
        super(context);
        this.context = context;
        this.user = user;
        this.session = session;
        this.callbacks = callbacks;

        init();
    }

    /**
     * Inicializa el Layout
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(StringDecoder.decode(-174872953284636L));
        // Without an inflater nothing is inflated and refresh is skipped, so binding stays unset.
        if (inflater == null) {
            return;
        }
        binding = DashboardHeaderViewContainerBinding.inflate(inflater, this, true);
        // Width shared by the boxes: the screen width less 24 dp converted to pixels.
        panelWidth = DisplayUtils.screenWidth(context) - DimenUtils.dpToPx(24);
        refresh();
    }

    /**
     * Refresca la vista
     */
    private void refresh() {
        computeVisibility();
        // Existing boxes are looked up before removeAllViews detaches them, so they can be
        // re-added instead of rebuilt. On the first refresh all four lookups return null.
        SummaryItemView skill = (SummaryItemView) findBox(100);
        SummaryItemView group = (SummaryItemView) findBox(101);
        SummaryItemView follow = (SummaryItemView) findBox(102);
        SummaryItemView followExtra = (SummaryItemView) findBox(103);
        binding.counterBox.removeAllViews();

        addOrUpdateBox(skill,
                showSkills,
                100,
                user.getSkills().size(),
                StringResources.getString(StringDecoder.decode(-174941672761372L)),
                view -> callbacks.openDetailForResultOne());

        addOrUpdateBox(group,
                showGroups,
                101,
                user.getCompetences().size(),
                StringResources.getString(StringDecoder.decode(-174971737532444L)),
                view -> callbacks.openDetailForResultTwo());

        // The two follow boxes call back only when their count is above zero, so taps on a box
        // showing zero do nothing.
        addOrUpdateBox(follow,
                showWall,
                102,
                user.getNumFollowsMe(),
                StringResources.getString(StringDecoder.decode(-175023277139996L)),
                view -> {
                    if (user.getNumFollowsMe()>0){callbacks.openUserDataDialog();}
                });

        addOrUpdateBox(followExtra,
                showWallExtra,
                103,
                user.getNumFollow(),
                StringResources.getString(StringDecoder.decode(-175066226812956L)),
                view -> {
                    if (user.getNumFollow()>0){callbacks.openUserDataGallery();}
                });

        // Divider hiding reads visibleCount, so it must run before resetCount clears it.
        hideLastDivider();
        resetCount();
    }

    /**
     * Determina la visibilidad de las opciones
     */
    private void computeVisibility() {

        // SKILLS
        if (session.getConfig().isSkillsEnabled()
                && !user.isGuest()
                && !session.isGuest()) {
            // Skills show for the profile owner, when skill assignment is enabled, or when the
            // user already has skills. Skills must also be enabled and neither side may be a
            // guest.
            if (isSameUser() || session.getConfig().isAssignSkillsEnabled() || user.getSkills().size() > 0) {
                visibleCount++;
                showSkills = true;
            } else {
                showSkills = false;
            }
        } else {
            showSkills = false;
        }

        // GRUPOS
        if (user.getCompetences().size() > 0 && !user.isGuest() && !session.isGuest()) {
            visibleCount++;
            showGroups = true;
        } else {
            showGroups = false;
        }

        // PERFIL PERSONAL
        if (!user.isGuest() && !session.isGuest() && session.getConfig().isPersonalWallEnabled()) {
            // The personal wall adds two boxes at once, so it counts 2. Example: skills shown, no
            // groups and the wall enabled give 3, so a panelWidth of 1032 px gives each box 344
            // px.
            visibleCount += 2;
            showWall = true;
            showWallExtra = true;
        } else {
            showWall = false;
            showWallExtra = false;
        }

        // With nothing to show, the whole panel root is hidden.
        if (visibleCount == 0) {
            binding.root.setVisibility(View.GONE);
        } else {
            binding.root.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Agrega o remplaza una caja en el los items de summary
     */
    private void addOrUpdateBox(SummaryItemView item,
                                boolean visibility,
                                int id,
                                int number,
                                String text,
                                View.OnClickListener listener) {
        // A new box is created when none exists. An existing box gets the new number and text but
        // keeps the click listener it was built with. A hidden box is only marked GONE and is not
        // re-added to the cleared container.
        if (visibility) {
            if (item == null) {
                addBox(new SummaryItemView(context, createItem(id, number, text), listener));
            } else {
                item.setNumberBox(number);
                item.setTextBox(text);
                addBox(item);
            }
        } else if (item != null) {
            item.setVisibility(View.GONE);
        }
    }

    /**
     * Agrega una caja en el los items de summary
     */
    private void addBox(LinearLayout layout) {
        // Integer division gives each box panelWidth / visibleCount pixels and drops the
        // remainder. visibleCount is above zero here, because addBox runs only for boxes that
        // computeVisibility counted.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(panelWidth / visibleCount,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        layout.setLayoutParams(params);

        binding.counterBox.addView(layout);
    }

    /**
     * Obtiene una nueva instancia del tipo SummaryItem
     */
    private SummaryItem createItem(int id, int number, String text) {
        // The count becomes the item's title, which SummaryItemView shows in the number text.
        return new SummaryItem(id, String.valueOf(number), text);
    }

    /**
     * Busca una caja segun el identificador
     */
    private LinearLayout findBox(int id) {
        return binding.counterBox.findViewById(id);
    }

    /**
     * Se llama cuando se necesita actualizar el panel resumen
     *
     * @param user    ProfileResponse del usuario a mostrar
     * @param session Session del usuario logeado
     */
    public void update(ProfileResponse user, SessionResponse session) {
        this.user = user;
        this.session = session;
        refresh();
    }

    /**
     * Oculta el ultimo separador/divisor del panel
     */
    private void hideLastDivider() {
        // Every box layout must contain a line_box view. The last box added loses its divider, so
        // the row ends without a separator.
        if (visibleCount > 0) {
            int count = binding.counterBox.getChildCount();
            LinearLayout lastBox = (LinearLayout) binding.counterBox.getChildAt(count - 1);
            FrameLayout lineBox = lastBox.findViewById(R.id.line_box);
            lineBox.setVisibility(GONE);
        }
    }

    /**
     * Reinicia el contador a 0
     */
    private void resetCount() {
        visibleCount = 0;
    }

    /**
     * @return Devuelve true si el perfil mostrado es del mismo usuario que inicio sesion
     */
    private boolean isSameUser() {
        // Compares the session id with the profile id through equals, so the session id must not
        // be null.
        return session.getId().equals(user.getId());
    }

}
