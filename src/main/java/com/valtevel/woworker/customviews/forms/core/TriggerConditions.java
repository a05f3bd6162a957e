/*
 * Static helpers over a map from a trigger field to the (section, field) pairs that depend on it.
 * Map keys are looked up with GenericField's own equals and hashCode, while pairs and
 * containsTriggerField compare by getId. addTrigger keeps each pair once per trigger,
 * removeTrigger drops a pair or the whole trigger, and findTriggerOwner finds the trigger that
 * holds a given pair. filterTriggers builds a separate map of one section's pairs whose fields are
 * absent from a given list.
 */
package com.valtevel.woworker.customviews.forms.core;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.TriggerConditionalField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TriggerConditions {

    public static void addTrigger(HashMap<GenericField, ArrayList<TriggerConditionalField>> triggerConditionals, GenericField trigger, GenericField section, GenericField field) {

        TriggerConditionalField triggerConditionalField = new TriggerConditionalField(section, field);

        // A pair already present under this trigger (same section id and field id) is ignored; a
        // trigger not yet in the map gets a new one-element list.
        if (triggerConditionals.containsKey(trigger)) {
            if (findTriggerCondition(triggerConditionals.get(trigger), section, field) == null)
                triggerConditionals.get(trigger).add(triggerConditionalField);
        } else {
            ArrayList<TriggerConditionalField> entries = new ArrayList<>();
            entries.add(triggerConditionalField);
            triggerConditionals.put(trigger, entries);
        }
    }

    public static GenericField findTriggerOwner(HashMap<GenericField, ArrayList<TriggerConditionalField>> triggerConditionals, GenericField section, GenericField field) {

        // Returns the first trigger found that holds the pair, or null if none does; HashMap
        // iteration order is unspecified, so when several triggers hold the pair, which one comes
        // back is not fixed.
        for (Map.Entry<GenericField, ArrayList<TriggerConditionalField>> entry : triggerConditionals.entrySet()) {
            GenericField trigger = entry.getKey();
            TriggerConditionalField tcf = findTriggerCondition(entry.getValue(), section, field);
            if (tcf != null) {
                return trigger;
            }
        }

        return null;
    }

    public static HashMap<GenericField, ArrayList<TriggerConditionalField>> filterTriggers(HashMap<GenericField, ArrayList<TriggerConditionalField>> triggerConditionalHashMap,
                                                                                           GenericField section, ArrayList<GenericField> fields) {

        // The input map is only read; all results go into this new map.
        HashMap<GenericField, ArrayList<TriggerConditionalField>> newHash = new HashMap<>();

        for (Map.Entry<GenericField, ArrayList<TriggerConditionalField>> entry : triggerConditionalHashMap.entrySet()) {
            GenericField trigger = entry.getKey();
            ArrayList<TriggerConditionalField> triggerConditionalFields = collectSectionTriggers(entry.getValue(), section);
            if (triggerConditionalFields.size() > 0) {
                for (TriggerConditionalField triggerConditional : triggerConditionalFields) {
                    boolean stillExists = false;
                    // Example: section S has pairs for field ids 5 and 7, and fields holds id 5;
                    // the result maps the trigger to (S, 7) only. Triggers with no leftover pairs
                    // do not appear in the result.
                    for (GenericField field : fields) {
                        if (triggerConditional.getField().getId() == field.getId()) {
                            stillExists = true;
                            break;
                        }
                    }
                    if (!stillExists) {
                        TriggerConditions.addTrigger(newHash, trigger, triggerConditional.getSection(), triggerConditional.getField());
                    }
                }
            }
        }

        return newHash;
    }

    private static TriggerConditionalField findTriggerCondition(ArrayList<TriggerConditionalField> triggerConditionals, GenericField section, GenericField field) {
        for (TriggerConditionalField triggerConditional : triggerConditionals) {
            // A pair matches only when both the section id and the field id are equal.
            if (triggerConditional.getSection().getId() == section.getId() && triggerConditional.getField().getId() == field.getId()) {
                return triggerConditional;
            }
        }
        return null;
    }

    private static int indexOfTrigger(ArrayList<TriggerConditionalField> triggerConditionalFields, GenericField section, GenericField field) {
        for (int i = 0; triggerConditionalFields.size() > i; i++) {
            if (triggerConditionalFields.get(i).getSection().getId() == section.getId() && triggerConditionalFields.get(i).getField().getId() == field.getId()) {
                return i;
            }
        }
        return -1;
    }

    private static ArrayList<TriggerConditionalField> collectSectionTriggers(ArrayList<TriggerConditionalField> triggerConditionals, GenericField section) {
        ArrayList<TriggerConditionalField> fields = new ArrayList<>();
        for (TriggerConditionalField triggerConditional : triggerConditionals) {
            if (triggerConditional.getSection().getId() == section.getId()) {
                fields.add(triggerConditional);
            }
        }
        return fields;
    }

    public static boolean containsTriggerField(HashMap<GenericField, ArrayList<TriggerConditionalField>> triggerConditionalHashMap, GenericField field) {
        for (GenericField key : triggerConditionalHashMap.keySet()) {
            // Compares ids instead of using containsKey, so a different object with the same id
            // counts as present.
            if (key.getId() == field.getId()) {
                return true;
            }
        }
        return false;
    }

    public static boolean removeTrigger(HashMap<GenericField, ArrayList<TriggerConditionalField>> triggerConditionals, GenericField trigger, GenericField section, GenericField field) {
        if (triggerConditionals.containsKey(trigger)) {
            ArrayList<TriggerConditionalField> conditions = triggerConditionals.get(trigger);
            // With more than one pair, only the matching pair is removed, if there is one, and
            // false is returned because the trigger still has other pairs.
            if (conditions.size() > 1) {
                int index = indexOfTrigger(conditions, section, field);
                if (index != -1) {
                    triggerConditionals.get(trigger).remove(index);
                }
                return false;
            } else {
                // With one or zero pairs the whole trigger is dropped without checking that its
                // pair matches section and field, and true tells the caller the key is gone.
                // Example: a trigger holding only (S, 7) is removed even when asked to remove (S,
                // 9).
                triggerConditionals.keySet().remove(trigger);
                return true;
            }
        }
        return false;
    }

}
