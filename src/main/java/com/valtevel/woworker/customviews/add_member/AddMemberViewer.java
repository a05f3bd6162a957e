package com.valtevel.woworker.customviews.add_member;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Invitation;
import com.valtevel.woworker.binding.AddMemberViewBinding;
import com.valtevel.woworker.customviews.CoworkerCellView;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;

import util.text.decoder.StringDecoder;

import java.util.ArrayList;

/**
 * Vista reutilizable para mostrar y gestionar una lista de miembros
 *
 */
public class AddMemberViewer extends LinearLayout {

    //region DATA
    private ArrayList<Coworker> coworkers;
    /**
     * Must be set before any member is added: addCoworker and addInvitation call it
     * unconditionally.
     */
    private AddMemberListener changeStatusListener;
    private AddMemberViewBinding binding;
    /**
     * Minimum member count. A tap removes a member only while the list is above this, so 0 allows
     * removal down to empty.
     */
    private int limit = 0;
    /**
     * Restored on the counter when the last member is removed.
     */
    private String defaultCounterText;
    //endregion

    public AddMemberViewer(Context context) {
        super(context);
        initView();
    }

    public AddMemberViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(StringDecoder.decode(-213471824373788L));
        binding = AddMemberViewBinding.inflate(inflater, this, true);
        // Hidden until the first member or fixed cell is added.
        binding.layoutMembers.setVisibility(View.GONE);
        coworkers = new ArrayList<>();
    }

    public void addCoworker(Coworker coworker){
        // Duplicates, by Coworker.equals, are skipped silently and no listener is called.
        if (!coworkers.contains(coworker)) {
            coworkers.add(coworker);
            // The counter shows the new size, for example "3" after the third member is added.
            binding.countMembers.setText(TextFormatUtils.replaceOrDefault(StringResources.getString(StringDecoder.decode(-213759587182620L)), String.valueOf(coworkers.size())));
            LinearLayout selectedView = new CoworkerCellView(getContext(), coworker);
            selectedView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //Solo se elimina el miembro si se supera el límite
                    if (coworkers.size() > limit) {
                        // Removes the tapped view itself, wherever it sits in the layout, and
                        // the member at its own index in the list.
                        int viewIndex = coworkers.indexOf(coworker);
                        binding.layoutMembers.removeView(v);
                        // Removes the member from the list by its index.
                        coworkers.remove(viewIndex);
                        binding.countMembers.setText(TextFormatUtils.replaceOrDefault(StringResources.getString(StringDecoder.decode(-213381630060572L)), String.valueOf(coworkers.size())));
                        //Invocamos al listener para indicar que se llegó al límite.
                        if (coworkers.size() == limit) {
                            changeStatusListener.onBackBelowLimit();
                            //Si ya no quedan miembros el layout y contador vuelven a su estado original
                            if (coworkers.size() == 0) {
                                binding.layoutMembers.setVisibility(GONE);
                                binding.countMembers.setText(defaultCounterText);
                            }
                        }
                    } else {//Se notifica al listener sin eliminar al miembro
                        // At or below the limit nothing is removed.
                        changeStatusListener.onRemoveBlocked();
                    }
                    //Invocamos la notificación al listener para que realice una acción común.
                    changeStatusListener.onCoworkerRemoved(coworker);
                }
            });
            // Fires on additions only; removals report through onCoworkerRemoved instead.
            changeStatusListener.onCoworkersChanged();
            binding.layoutMembers.setVisibility(VISIBLE);
            binding.layoutMembers.addView(selectedView);
        }
    }

    /** Same as addCoworker, under the name InvitationCoworkerActivity uses. */
    public void addMember(Coworker coworker) {
        addCoworker(coworker);
    }

    public void addInvitation(Invitation invitation){
        if (!coworkers.contains(invitation.getCoworker())) {
            coworkers.add(invitation.getCoworker());
            binding.countMembers.setText(TextFormatUtils.replaceOrDefault(StringResources.getString(StringDecoder.decode(-213669392869404L)), String.valueOf(coworkers.size())));
            CoworkerCellView selectedViewCell = new CoworkerCellView(getContext(), invitation.getCoworker());
            // State is compared as text. "1" is confirmed, "2" is rejected, and any other value
            // shows the pending icon.
            if (invitation.getState().equals(String.valueOf(1))) { //Estado confirmado
                selectedViewCell.setIconStatus(getResources().getDrawable(R.drawable.selectedcoworkercell_icon_confirmed));
            }else if(invitation.getState().equals(String.valueOf(2))){//Estado rechazado
                selectedViewCell.setIconStatus(getResources().getDrawable(R.drawable.selectedcoworkercell_icon_rejected));
            }else{//Estado pendiente
                selectedViewCell.setIconStatus(getResources().getDrawable(R.drawable.selectedcoworkercell_icon_undefined));
            }
            // Invitation cells report taps and never remove themselves, so the limit does not
            // apply to them.
            selectedViewCell.setOnClickListener(view -> changeStatusListener.onCoworkerClicked(invitation.getCoworker()));
            changeStatusListener.onCoworkersChanged();
            binding.layoutMembers.setVisibility(VISIBLE);
            binding.layoutMembers.addView(selectedViewCell);
        }
    }

    public ArrayList<Coworker> getList() {
        // Returns the live list, not a copy; changing it directly leaves the member views out of
        // step.
        return coworkers;
    }

    public void addCoworkers(ArrayList<Coworker> coworkers, int limit) {
        // The limit is set before adding, and each new member fires onCoworkersChanged separately.
        this.limit = limit;
        for (Coworker c : coworkers) {
            addCoworker(c);
        }
    }

    /** Same as addCoworkers: adds the members with the given minimum count. */
    public void setCoworkers(ArrayList<Coworker> coworkers, int limit) {
        addCoworkers(coworkers, limit);
    }

    public void addInvitations(ArrayList<Invitation> invitations, int limit) {
        this.limit = limit;
        for (Invitation invitation : invitations) {
            addInvitation(invitation);
        }
    }

    public void showSummary(int totalConfirmed, int totalPending, int totalRejected) {
        // A rejected count of -1 hides the summary.
        if (totalRejected != -1) {
            binding.totalAssistance.setVisibility(View.VISIBLE);
            String summary = totalRejected + StringDecoder.decode(-213540543850524L) + StringResources.getString(StringDecoder.decode(-213549133785116L)) + StringDecoder.decode(-213592083458076L) +
                    StringResources.getString(StringDecoder.decode(-213600673392668L)) + StringDecoder.decode(-213617853261852L);
            // The ints are subtracted before string concatenation. For example, 10, 3 and 2 give
            // "5" followed by the label.
            summary += (totalConfirmed - totalPending - totalRejected + StringDecoder.decode(-213626443196444L)) + StringResources.getString(StringDecoder.decode(-213635033131036L));
            binding.totalAssistance.setText(summary);
        } else {
            binding.totalAssistance.setVisibility(View.GONE);
        }
    }

    public void addFirstCell() {
        // Cell with a null coworker at the front; a tap reports null to onCoworkerClicked.
        LinearLayout firstCell = new CoworkerCellView(getContext(), null);
        firstCell.setOnClickListener(view -> changeStatusListener.onCoworkerClicked(null));
        binding.layoutMembers.addView(firstCell, 0);
        binding.layoutMembers.setVisibility(VISIBLE);
    }
    public void addAddMoreCell() {
        // The add-more cell is appended after whatever cells exist at call time.
        LinearLayout addCell = new CoworkerCellView(getContext(),null,true);
        addCell.setOnClickListener(view -> changeStatusListener.onAddMoreClicked());
        binding.layoutMembers.addView(addCell);
    }


    /**
     * Determina si el mensaje que indica el número de asistentes será visible o no
     *
     * @param visible si True se mostrará, sino se ocultará el mensaje
     */
    public void setCounterVisible(boolean visible) {
        if (visible) {
            binding.countMembers.setVisibility(VISIBLE);
        } else {
            binding.countMembers.setVisibility(GONE);
        }
    }
    /**
     * Determina si se mostrará el listado de las vistas seleccionadas o creadas.
     *
     * @param visible si True se mostrará, sino se ocultará la lista
     */
    public void setListVisible(boolean visible){
        if (visible) {
            binding.layoutMembers.setVisibility(VISIBLE);
        } else {
            binding.layoutMembers.setVisibility(GONE);
        }

    }
    /** Shows or hides the member counter (hidden once the screen has finished loading). */
    public void setLoading(boolean visible) {
        setCounterVisible(visible);
    }

    /** Shows or hides the list of added members. */
    public void setAddEnabled(boolean enabled) {
        setListVisible(enabled);
    }

    /**
     * Asigna un  listener AddMemberListener que notificará acciones al padre
     * para su manipulación
     *
     * @param changeStatusListener implementación de AddMemberListener
     */
    public void setChangeStatus(AddMemberListener changeStatusListener) {
        this.changeStatusListener = changeStatusListener;
    }

    public void setDefaultTextCounter(String text) {
        // Kept so the counter can return to this text when the list empties.
        defaultCounterText = text;
        binding.countMembers.setText(text);
    }
}
