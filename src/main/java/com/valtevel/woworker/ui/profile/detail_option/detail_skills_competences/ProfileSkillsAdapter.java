/*
 * Binds a list of skills into a RecyclerView and adds one empty footer row after the last skill.
 * Each skill row shows its name, a text built around its validation count, and an action icon
 * chosen from the session config and the myProfile flag. It also shows a coloured bar whose layout
 * weight is the validation count divided by ten, capped at one. onBindViewHolder puts that bar in
 * as the only child of percentageContainer, and onViewAttachedToWindow reads child 0 back to grow
 * its weight from zero. Only positions beyond lastPosition are animated.
 */
package com.valtevel.woworker.ui.profile.detail_option.detail_skills_competences;

import static strings.runtime.codec.StringDecoder.decode;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.Skill;
import com.valtevel.woworker.binding.FooterEmptyBinding;
import com.valtevel.woworker.binding.OptionSkillListBinding;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.utils.AvatarColorUtils;
import com.valtevel.woworker.utils.StringResources;

import java.util.ArrayList;

public class ProfileSkillsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater mInflater;
    private Context context;
    private SessionResponse userData;
    private ArrayList<Skill> data;
    private View.OnClickListener listenerAction;
    private View.OnClickListener listenerValidations;
    private AvatarColorUtils colorExtractor;
    /**
     * View types: every position below data.size() is a skill row (TYPE_ITEM), and position
     * data.size() is the footer (TYPE_FOOTER).
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    /**
     * When true, the action icon shows the delete image instead of the checked or unchecked state.
     */
    private boolean myProfile;
    /**
     * Highest adapter position already animated. Starting at -1 lets position 0 animate the first
     * time it attaches.
     */
    private int lastPosition = -1;

    /**
     * Constructor de la clase
     *
     * @param context             Contexto i.e Activity
     * @param userData            Datos del usuario
     * @param items               Listado de elementos
     * @param listener            Listener del boton
     * @param listenerValidations Listener de las validaciones
     */
    public ProfileSkillsAdapter(Context context, SessionResponse userData, ArrayList<Skill> items,
                                View.OnClickListener listener, View.OnClickListener listenerValidations, boolean myProfile) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.userData = userData;
        this.data = items;
        this.listenerAction = listener;
        this.listenerValidations = listenerValidations;

        this.colorExtractor = new AvatarColorUtils();
        this.myProfile = myProfile;
    }

    /**
     * The returned string goes to Color.parseColor, so it must be a colour string that method can
     * parse.
     */
    private String getRandomColor(String name) {
        return colorExtractor.getColor(context, name);
    }

    @Override
    public int getItemCount() {
        // Se agrega un elemento mas por el footer del list view
        int size = data.size() + 1;
        // For example, three skills return 4, and position 3 is the footer.
        return size;
    }

    @Override
    public int getItemViewType(int position) {

        // Any position other than data.size() maps to the skill at the same index in data.
        int viewType = TYPE_ITEM;
        //Verifico si es la ultima posicion
        if (data.size() == position) {
            viewType = TYPE_FOOTER;
        }

        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {

        // Footer holders fall through because they have nothing to bind.
        if (holder1 instanceof AppViewHolder) {
            AppViewHolder holder = (AppViewHolder) holder1;
            Skill item = data.get(position);
            // The Skill is stored as the tag of both the row root and the action icon, so the
            // shared click listeners can find which skill was tapped.
            holder.setTag(item);
            holder.actionSkill.setTag(item);

            holder.skillName.setText(item.getName());
            // The count sits between two string resources. A null or empty validation list uses a
            // separate resource instead.
            if (item.getValidations() != null && item.getValidations().size() > 0) {
                ArrayList validators = item.getValidations();
                String text = StringResources.getString(decode(-279317967988764L))
                        + decode(-279373802563612L) + validators.size()
                        + decode(-279382392498204L)
                        + StringResources.getString(decode(-279390982432796L));
                holder.skillValidations.setText(text);
            } else {
                holder.skillValidations.setText(StringResources.getString(decode(-279476881778716L)));
            }

            // The icon appears only when the session config enables interaction. INVISIBLE keeps
            // its space in the row, unlike GONE.
            if (userData.getConfig().isInteractiveEnabled()) {
                holder.actionSkill.setVisibility(View.VISIBLE);
                if (!myProfile) {
                    // Only getValidated() == 1 shows the selected check. Any other value shows the
                    // plain check.
                    if (item.getValidated() == 1) {
                        holder.actionSkill.setImageResource(R.drawable.check_selected);
                    } else {
                        holder.actionSkill.setImageResource(R.drawable.check);
                    }
                    // Both branches attach the same listenerAction. Only the image differs, and
                    // the listener gets the skill through the icon's tag.
                    holder.actionSkill.setOnClickListener(this.listenerAction);

                } else {
                    holder.actionSkill.setImageResource(R.drawable.wow_icon_delete);

                    holder.actionSkill.setOnClickListener(listenerAction);
                }
            } else {
                holder.actionSkill.setVisibility(View.INVISIBLE);
            }

            // For example, 4 validations give 0.4 and 15 give 1.5, which is then clamped to 1. A
            // null list gives 0.
            float percentage = item.getValidations() != null
                    ? ((float) item.getValidations().size() / 10f) : 0f;
            if (percentage > 1) {
                percentage = 1;
            }
            // Holders are recycled, so the previous bar is removed first. This keeps exactly one
            // child, which onViewAttachedToWindow reads at index 0.
            holder.percentageContainer.removeAllViews();
            LinearLayout skillLayout = createPercentageLayoutColor(item, percentage);
            holder.percentageContainer.addView(skillLayout);

            GradientDrawable drawable = new GradientDrawable();
            // The same name colour with alpha 25 out of 255 gives a faint rounded track behind the
            // bar.
            int color = androidx.core.graphics.ColorUtils.setAlphaComponent(Color.parseColor(getRandomColor(item.getName())), 25);
            drawable.setColor(color);
            // The eight values are x/y radius pairs for the four corners, starting top-left and
            // going clockwise, so every corner is rounded.
            drawable.setCornerRadii(new float[]{50, 50, 50, 50, 50, 50, 50, 50});

            holder.percentageContainer.setBackground(drawable);

        }

    }

    /**
     * Builds the bar with zero width and a layout weight equal to percentage, so its width is set
     * by weight inside percentageContainer.
     */
    private LinearLayout createPercentageLayoutColor(Skill item, float percentage) {
        LinearLayout skillLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, percentage);
        skillLayout.setLayoutParams(layoutParams);
        skillLayout.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(getRandomColor(item.getName())));
        // Below 1, only the top-left and bottom-left pairs (indices 0-1 and 6-7) are rounded,
        // which leaves the leading end of the bar flat. A full bar rounds all corners.
        if (percentage < 1) {
            drawable.setCornerRadii(new float[]{50, 50, 0, 0, 0, 0, 50, 50});
        } else {
            drawable.setCornerRadii(new float[]{50, 50, 50, 50, 50, 50, 50, 50});
        }
        skillLayout.setBackground(drawable);
        return skillLayout;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each skill row's root shares listenerValidations. Footer rows get no click listener.
        if (viewType == TYPE_ITEM) {
            final OptionSkillListBinding binding = OptionSkillListBinding.inflateWithParent(this.mInflater,
                    parent, false);
            binding.getRoot().setOnClickListener(this.listenerValidations);
            return new AppViewHolder(binding);
        } else {
            FooterEmptyBinding layout = FooterEmptyBinding.inflate(mInflater, parent, false);
            return new FooterHolder(layout);

        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {

        super.onViewAttachedToWindow(holder);
        if (holder instanceof AppViewHolder) {
            AppViewHolder appHolder = (AppViewHolder) holder;
            // Relies on onBindViewHolder having already added the bar as child 0 before the view
            // attaches.
            final LinearLayout layout = (LinearLayout) appHolder.percentageContainer.getChildAt(0);
            layout.setVisibility(View.INVISIBLE);
            // For example, on a first scroll down rows 0 to 5 animate. Scrolling back to row 2
            // shows it at once because 2 is not above lastPosition.
            if (appHolder.getPosition() > lastPosition) {
                // After 200 ms, the bar is shown and its weight animates from 0 to the bound
                // weight over 400 ms. ObjectAnimator drives this by property name through the
                // wrapper's getter and setter.
                layout.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layout.setVisibility(View.VISIBLE);
                        ObjectAnimator anim = ObjectAnimator.ofFloat(
                                new ViewWeightAnimationWrapper(layout),
                                decode(-279579960993820L),
                                0f,
                                ((LinearLayout.LayoutParams) layout.getLayoutParams()).weight);
                        anim.setDuration(400);
                        anim.setInterpolator(new DecelerateInterpolator());
                        anim.start();
                    }
                }, 200);
                // lastPosition is updated at once, not when the delayed runnable runs.
                lastPosition = appHolder.getPosition();
            } else {
                // Rows already animated are un-hidden straight away, undoing the INVISIBLE set
                // above.
                layout.setVisibility(View.VISIBLE);
            }
        }
    }

    //Holder del footer
    public static class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(FooterEmptyBinding view) {
            super(view.getRoot());
        }

    }

    /**
     * Holder de los elementos del List view
     */
    public static class AppViewHolder extends RecyclerView.ViewHolder {

        /**
         * These views are copied from the inflated binding in the constructor.
         */
        TextViewCF skillName;
        TextViewCF skillValidations;
        ImageView actionSkill;

        LinearLayout percentageContainer;
        private final View view;

        /**
         * Constructor
         */
        public AppViewHolder(OptionSkillListBinding view) {
            super(view.getRoot());
            this.view = view.getRoot();
            this.skillName = view.skillName;
            this.skillValidations = view.skillValidations;
            this.actionSkill = view.actionSkill;

            this.percentageContainer = view.percentageContainer;
        }

        public Object getTag() {
            return this.view.getTag();
        }

        /**
         * Sets the tag on the row root, where onBindViewHolder stores the bound Skill.
         */
        public void setTag(Object value) {
            this.view.setTag(value);
        }

    }

    /**
     * Cambia los datos actuales por unos nuevos
     *
     * @param items Nuevos elementos para pintar en el List view
     */
    public void setData(ArrayList<Skill> items) {
        // Replaces the list reference and rebinds every row. lastPosition is not reset, so rows
        // that were already animated show without animation.
        this.data = items;
        notifyDataSetChanged();
    }

    /**
     * Wraps a LinearLayout child so ObjectAnimator can read and write its layout weight as a float
     * property.
     */
    public class ViewWeightAnimationWrapper {
        private View view;

        public ViewWeightAnimationWrapper(View view) {
            // Only LinearLayout.LayoutParams carry a weight. Any other params make the constructor
            // throw IllegalArgumentException.
            if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                this.view = view;
            } else {
                throw new IllegalArgumentException(decode(-280164076546076L));
            }

        }

        public float getWeight() {
            return ((LinearLayout.LayoutParams) view.getLayoutParams()).weight;
        }

        public void setWeight(float weight) {
            // The new weight is written to the params and the parent is asked to lay out again,
            // since a params change alone is not redrawn. A detached view is left unchanged.
            if (view.getParent() != null) {
                ((LinearLayout.LayoutParams) view.getLayoutParams()).weight = weight;
                view.getParent().requestLayout();
            }
        }
    }
}
