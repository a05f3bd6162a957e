/*
 * Sorts a list of notifications into display sections. On tab type 1, each notification goes to a
 * section keyed by its area id, created the first time that id is seen with the area's name and
 * image; notifications with no usable area id share one fallback section. On any other tab, every
 * notification lands in a single section. Each section gets the same exclusion list and files
 * notifications into groups itself. All sections are built in the constructor and read back
 * through getSections.
 */
package com.valtevel.woworker.ui.notifications.adapter;

import android.text.TextUtils;

import com.valtevel.woworker.beans.ExcludeType;
import com.valtevel.woworker.beans.Notification;
import com.valtevel.woworker.utils.StringResources;

import text.encoding.decoder.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;

public class NotificationGrouper {

    /**
     * One section per key, so two notifications with the same area id always share a section.
     */
    HashMap<String, NotificationSection> sections;

    static {
        StringDecoder.decode(-315520247326748L);
    }

    public NotificationGrouper(ArrayList<Notification> notifications, ArrayList<ExcludeType> excludeTypes, int tabType) {
        // HashMap for easier lookup
        sections = new HashMap<>();

        // Only tab type 1 splits by area; every other value takes the single-section branch below.
        if (tabType == 1) {
            for (Notification nt : notifications) {

                // Notifications with an empty or reserved area id share one section
                if (TextUtils.isEmpty(nt.getAreaId()) || nt.getAreaId().equals(StringDecoder.decode(-315288319092764L))) {
                    if (sections.containsKey(StringDecoder.decode(-315296909027356L))) {
                        addToSection(nt, StringDecoder.decode(-315322678831132L));
                    } else {
                        NotificationSection section = new NotificationSection(StringResources.getString(StringDecoder.decode(-315348448634908L)), StringDecoder.decode(-315378513405980L), excludeTypes);
                        section.addNotification(nt);
                        sections.put(StringDecoder.decode(-315382808373276L), section);
                    }
                } else {
                    // The first notification for an area creates its section; later ones are
                    // appended through addToSection.
                    if (sections.containsKey(nt.getAreaId())) {
                        addToSection(nt, nt.getAreaId());
                    } else {
                        NotificationSection section = new NotificationSection(nt.getAreaName(), nt.getAreaImage(), excludeTypes);
                        section.addNotification(nt);
                        sections.put(nt.getAreaId(), section);
                    }
                }
            }
        } else {
            for (Notification nt : notifications) {
                // All notifications share one section
                if (sections.containsKey(StringDecoder.decode(-315408578177052L))) {
                    addToSection(nt, StringDecoder.decode(-315434347980828L));
                } else {
                    NotificationSection section = new NotificationSection(StringResources.getString(StringDecoder.decode(-315460117784604L)), StringDecoder.decode(-315490182555676L), excludeTypes);
                    section.addNotification(nt);
                    sections.put(StringDecoder.decode(-315494477522972L), section);
                }
            }
        }
    }

    /**
     * Does nothing when no section exists for the id, so the caller must have created it first.
     */
    private void addToSection(Notification notification, String sectionId) {
        NotificationSection section = sections.get(sectionId);
        if (section != null) {
            section.addNotification(notification);
        }
    }

    /**
     * Returns a fresh list on each call, so callers can change it without touching the map. Its
     * order follows HashMap iteration, not the order in which notifications arrived.
     */
    public ArrayList<NotificationSection> getSections() {
        return new ArrayList<>(sections.values());
    }

}
