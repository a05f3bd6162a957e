package com.valtevel.woworker.customviews.chat.chat_writing;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.binding.WritingViewBinding;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;

import decoder.StringDecoder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Shows which users are typing in a chat. An entry expires once its message date is more than 30
 * seconds old, and a one-second timer rechecks for as long as anyone is still listed.
 */
public class WritingView extends LinearLayout {

    // Llamada estática al decodificador; el resultado no se usa
    static {
        StringDecoder.decode(-199079388964892L);
    }

    private CountDownTimer writingTimer;

    /**
     * Keyed by user id, and each list holds that user's typing messages. It is static, so every
     * instance shares the map that the most recent initViews assigned.
     */
    private static Map<String, List<MsgChat>> typingUsers;
    private int tickCount = 0;
    private WritingViewBinding binding;

    public WritingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-198727201646620L));
        binding = WritingViewBinding.inflate(layoutInflater, this, true);

        // A synchronizedMap locks on itself, which is the same lock removeExpiredUsers takes.
        typingUsers = Collections.synchronizedMap(new ConcurrentHashMap<>());
    }

    /**
     * Obtiene el estado del mensaje a mostrar, en esta vista
     */
    private String getTextStatus() {
        // Joins names as first, then a plain separator, then the translated connector before the
        // last one, followed by a singular or plural suffix. For example, A, B and C give "A" +
        // sep + "B" + connector + "C" + plural suffix. Only called when at least one user remains.
        List<String> userNames = new ArrayList<>();
        StringBuilder statusText = new StringBuilder();

        // Se obtienen los nombres de los diferentes usuarios que están escribiendo
        List<String> userKeys = new ArrayList<>(typingUsers.keySet());

        // Iterates over a copy of the keys so that concurrent removals cannot break the loop.
        for (String userKey : userKeys) {
            List<MsgChat> userData = typingUsers.get(userKey);
            if (userData != null) {

                for (MsgChat chat : userData) {
                    String userName = chat.getUser().getName();

                    // Se debe de actualizar la lista de los diferentes usuarios que esta escribiendo
                    userNames.add(userName);
                }
            }
        }

        // statusText contendrá el mensaje final para quienes están escribiendo
        for (int count = 0; count < userNames.size(); count++) {

            // El primer nombre se añade sin separador
            if (count == 0) statusText.append(userNames.get(count));
            else if (count == userNames.size() - 1) {
                // El último nombre se añade con su conector traducido
                statusText.append(StringDecoder.decode(-198795921123356L))
                        .append(StringResources.getString(StringDecoder.decode(-198804511057948L)))
                        .append(StringDecoder.decode(-198821690927132L))
                        .append(userNames.get(count));
            }
            else statusText.append(StringDecoder.decode(-198830280861724L)).append(userNames.get(count));
        }

        // El texto final depende de si hay uno o varios usuarios
        if (userNames.size() == 1) statusText.append(StringDecoder.decode(-198843165763612L)).append(StringResources.getString(StringDecoder.decode(-198851755698204L)));
        else statusText.append(StringDecoder.decode(-198899000338460L)).append(StringResources.getString(StringDecoder.decode(-198907590273052L)));

        return statusText.toString();
    }

    /**
     * Elimina si algún usuario en específico tiene más de 30 segundos sin escribir
     */
    private void removeExpiredUsers() {
        Calendar calendar;
        calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone(StringDecoder.decode(-198959129880604L)));

        // SimpleDateFormat is not thread-safe, so a new one is built on each call.
        SimpleDateFormat isoSdf = new SimpleDateFormat(StringDecoder.decode(-198976309749788L));
        isoSdf.setTimeZone(TimeZone.getTimeZone(StringDecoder.decode(-199062209095708L)));

        // The time zone set on the calendar does not change this value; both sides of the
        // comparison are epoch milliseconds.
        long today = calendar.getTimeInMillis();

        synchronized (typingUsers) {
            List<String> userKeys = new ArrayList<>(typingUsers.keySet());

            for (String userKey : userKeys) {
                List<MsgChat> userData = typingUsers.get(userKey);
                if (userData != null) {

                    Iterator<MsgChat> iterator = userData.iterator();
                    while (iterator.hasNext()) {
                        // Starting at 0 means an unparseable date gives a huge difference, so that
                        // entry is always removed.
                        long chatTime = 0;

                        MsgChat chat = iterator.next();

                        try {
                            Date date = isoSdf.parse(chat.getDate());

                            if (date != null) chatTime = date.getTime();
                        } catch (ParseException exception) {
                            // Fecha no válida: se mantiene 0
                        }

                        // The value is in milliseconds despite the name; 30000 ms is 30 seconds.
                        long seconds = today - chatTime;

                        // Verifica el tiempo que tiene escribiendo, si supera los 30 segundos, lo elimina
                        if (seconds > 30000L) iterator.remove();
                    }

                    // Si ya no tiene valores se debe de eliminar al usuario
                    if (userData.size() == 0) {
                        // Dropping users with no messages keeps typingUsers.size() usable for the
                        // hide check in updateWritingStatus.
                        typingUsers.remove(userKey);
                    }
                }
            }
        }
    }

    /**
     * Actualiza el estado de usuario(s) escribiendo el valor a mostrar dentro de la vista
     */
    private void updateWritingStatus(boolean cancelTimer) {
        // Si se recibe el valor de cancelar el timer este debe de cancelarse
        if (cancelTimer) {
            // Cancelling the pending timer keeps a single refresh cycle running after a new event.
            if (writingTimer != null) writingTimer.cancel();
            tickCount = 0;
        }

        // Elimina del Map los usuarios que han dejado de escribir
        removeExpiredUsers();

        // getContext() must be an Activity, otherwise this cast throws.
        if (typingUsers.size() == 0) {
            // Ya no hay nadie escribiendo
            ((Activity) getContext()).runOnUiThread(() -> setVisibility(GONE));
        } else {
            ((Activity) getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String status = getTextStatus();

                    binding.text.setText(status);
                    binding.text.setTextColor(TextFormatUtils.colorPrimary);

                    setVisibility(VISIBLE);

                    // Posting defers creation of the timer to a later pass of the main looper, so
                    // its callbacks run on the UI thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // Fires once after 1000 ms. onFinish calls back with false, which
                            // schedules the next check, so the cycle repeats each second until the
                            // map is empty.
                            writingTimer = new CountDownTimer(1000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                }

                                @Override
                                public void onFinish() {
                                    updateWritingStatus(false);
                                }

                            };
                            tickCount++;
                            writingTimer.start();
                        }
                    });
                }
            });
        }
    }

    /**
     * Actualiza el estado de algún usuario con cierto MsgChat en específico
     */
    public void updateWriting(MsgChat msgChat) {
        // Resetea la entrada del usuario en el Map
        typingUsers.remove(msgChat.getUser().getId());

        // Si el estado de escritura es 0 se registra el mensaje
        if (msgChat.getWritingStatus() == 0) {
            // Only status 0 registers the user; any other status just leaves the user removed.
            List<MsgChat> list = new ArrayList<>();
            list.add(msgChat);

            // Agrega mensaje
            typingUsers.put(msgChat.getUser().getId(), list);
        }

        // Passing true restarts the one-second cycle from this event.
        updateWritingStatus(true);
    }

    /** Same as updateWriting: registers (or clears) the sender's typing state from this message. */
    public void setMessage(MsgChat msgChat) {
        updateWriting(msgChat);
    }
}
