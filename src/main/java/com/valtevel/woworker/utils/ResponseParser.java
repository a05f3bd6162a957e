/*
 * Turns reply strings from the server into model objects with Gson, one static method per reply
 * shape, and keeps no state between calls: each call parses its input, checks it and builds its
 * own Gson instance. Most methods follow one path: toJsonObject parses the text, then checkStatus
 * reads integer codes from it and either throws one of three exceptions, returns false for a null
 * or code-less object, or returns true. Only after a true result is a field of the envelope, or
 * the whole text, handed to Gson. Results that are ApiResponse subtypes then get a code and
 * message copied in by applyStatusAndMsg. Most parse failures are logged through LogUtils and
 * replaced by a per-method default: an empty list, a fresh instance, null or a StringDecoder text.
 */
package com.valtevel.woworker.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.valtevel.woworker.beans.AccessToken;
import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.DaysCounter;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.DocumentProfile;
import com.valtevel.woworker.beans.EventType;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GroupContentHome;
import com.valtevel.woworker.beans.Hashtag;
import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.beans.LegalHistory;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.beans.NotificationSetting;
import com.valtevel.woworker.beans.PostponeSurveyInfo;
import com.valtevel.woworker.beans.ProfileFrame;
import com.valtevel.woworker.beans.PromotionalContent;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Skill;
import com.valtevel.woworker.beans.Status;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.beans.WorkingHoursConfig;
import com.valtevel.woworker.fcm.NotificationPayload;
import com.valtevel.woworker.data.model.AreaCategoriesResponse;
import com.valtevel.woworker.data.model.CompanyAreasResponse;
import com.valtevel.woworker.data.model.ArticleData;
import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.data.model.CoworkersResponse;
import com.valtevel.woworker.data.model.TextSection;
import com.valtevel.woworker.data.model.CoinBalanceResponse;
import com.valtevel.woworker.data.model.ClientInfo;
import com.valtevel.woworker.data.model.ChatMessagesResponse;
import com.valtevel.woworker.data.model.ComparativeResponse;
import com.valtevel.woworker.data.model.ContentDetailResponse;
import com.valtevel.woworker.data.model.EvaluationTicket;
import com.valtevel.woworker.data.model.DaysCounterResponse;
import com.valtevel.woworker.data.model.GroupResponse;
import com.valtevel.woworker.data.model.NestedDataResponse;
import com.valtevel.woworker.data.model.NewsResponse;
import com.valtevel.woworker.data.model.OperationResult;
import com.valtevel.woworker.data.model.PendingItemsResponse;
import com.valtevel.woworker.data.model.PostListResponse;
import com.valtevel.woworker.data.model.ServerConfig;
import com.valtevel.woworker.data.model.SettingsResponse;
import com.valtevel.woworker.data.model.TicketDetailResponse;
import com.valtevel.woworker.data.model.TicketResponse;
import com.valtevel.woworker.data.model.TimeRecordResponse;
import com.valtevel.woworker.data.model.ProcessDetailResponse;
import com.valtevel.woworker.data.model.UserAvailabilityList;
import com.valtevel.woworker.data.model.UserListResponse;
import com.valtevel.woworker.data.model.EvaluationsResponse;
import com.valtevel.woworker.data.model.ValueSource;
import com.valtevel.woworker.data.model.VacationResponse;
import com.valtevel.woworker.data.model.UserInfoContainer;
import com.valtevel.woworker.data.model.FieldsResponse;
import com.valtevel.woworker.data.model.PeriodListResponse;
import com.valtevel.woworker.data.model.CategoryResponse;
import com.valtevel.woworker.data.model.ActionResponse;
import com.valtevel.woworker.data.model.RecordsResponse;
import com.valtevel.woworker.data.model.CalendarResponse;
import com.valtevel.woworker.data.model.HomeResponse;
import com.valtevel.woworker.data.model.PostDetailResponse;
import com.valtevel.woworker.data.model.ModeResponse;
import com.valtevel.woworker.data.model.CommentsPageResponse;
import com.valtevel.woworker.data.model.GroupContentResponse;
import com.valtevel.woworker.data.model.WhatsupResponse;
import com.valtevel.woworker.data.model.MultimediaPage;
import com.valtevel.woworker.data.model.NotificationSettings;
import com.valtevel.woworker.data.model.AwardsResponse;
import com.valtevel.woworker.data.model.CalendarYearsResponse;
import com.valtevel.woworker.data.model.StatusResponse;
import com.valtevel.woworker.data.model.MessageResponse;
import com.valtevel.woworker.data.model.TicketStatusResponse;
import com.valtevel.woworker.data.model.ResultResponse;
import com.valtevel.woworker.utils.exceptions.AuthorizationException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;
import com.valtevel.woworker.utils.exceptions.VersionRequirementException;

import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.data.model.LoginConfig;
import com.valtevel.woworker.data.model.MeetingRoomsResponse;
import com.valtevel.woworker.data.model.TicketsResponse;
import com.valtevel.woworker.data.model.Survey;
import com.valtevel.woworker.data.model.ReviewerPeriodsResponse;
import com.valtevel.woworker.data.model.ProcessesResponse;
import com.valtevel.woworker.data.model.DocumentsResponse;
import com.valtevel.woworker.data.model.MediaFile;
import com.valtevel.woworker.data.model.GuestSession;
import com.valtevel.woworker.data.model.CategoryList;
import com.valtevel.woworker.data.entities.CardProfile;
import com.valtevel.woworker.storage.ChatMessageQueue;

import protection.strings.decoder.StringDecoder;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parser de Json de las respuestas de la App.
 * Parsea json en STRING para devolver el objeto desirializado (Gson).
 */
public class ResponseParser {

    static {
        StringDecoder.decode(-139486717732892L);
    }

    /**
     * Reads a list of strings that sits in an array inside an object of the envelope. Any failure
     * on the way is logged, whether the object or the array is missing or Gson rejects an element.
     * In that case the empty list made up front is returned, as it is when checkStatus returns
     * false. The caller therefore always gets a non-null list, unless Gson itself yields null for
     * the array text, which does not happen for a well-formed array.
     */
    public static ArrayList<String> parseStringList(String json)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject = toJsonObject(json);
        ArrayList<String> list = new ArrayList<>();
        if (checkStatus(jsonObject)) {
            try {
                // The anonymous TypeToken subclass keeps the element type String at runtime, which
                // a plain ArrayList.class could not carry.
                Type arrayType = new TypeToken<ArrayList<String>>(){}.getType();
                JSONObject כתובתObject = jsonObject.getJSONObject(StringDecoder.decode(-133426518878236L));
                // getJSONArray throws JSONException when the key is absent or holds a non-array,
                // and the catch below turns that into the empty-list result.
                return new Gson().fromJson(כתובתObject.getJSONArray(StringDecoder.decode(-133465173583900L)).toString(), arrayType);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-133516713191452L), StringDecoder.decode(-133572547766300L), e);
            }
        }
        return list;
    }

    /**
     * Reads a PeriodListResponse from one envelope field and stamps the envelope's code and
     * message on it. This method has no null guard after Gson, unlike several below. When the
     * field is missing, optStringField gives null and Gson.fromJson(null) returns null.
     * applyStatusAndMsg then skips the null, so the caller receives null. A Gson error instead
     * yields a fresh, empty PeriodListResponse.
     */
    public static PeriodListResponse parseItemWithStatus(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        PeriodListResponse r;
        JSONObject jsonObject = toJsonObject(response);
        if (checkStatus(jsonObject)) {
            // Android's JSONObject.getString coerces non-string values, so a nested object comes
            // back as its JSON text and can be handed straight to Gson.
            String json = optStringField(jsonObject, StringDecoder.decode(-134225382795292L));
            Type itemType = new TypeToken<PeriodListResponse>() {}.getType();
            try {
                r = new Gson().fromJson(json, itemType);
                applyStatusAndMsg(jsonObject, r);
            } catch (Exception e) {
                r = new PeriodListResponse();
                LogUtils.logException(StringDecoder.decode(-134264037500956L), StringDecoder.decode(-134319872075804L), e);
            }
        } else {
            // Reached only when the reply was null, malformed or lacked the key checkStatus looks
            // for, because every other code makes checkStatus throw.
            r = new PeriodListResponse();
        }
        return r;
    }

    /**
     * Returns the event types held in a top-level array of the envelope. A missing array or a Gson
     * error is logged, and the method falls through to the empty list. A successful parse returns
     * Gson's list directly, from inside the try block.
     */
    public static ArrayList<EventType> parseEventTypes(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject = toJsonObject(response);
        ArrayList<EventType> list = new ArrayList<>();
        if (checkStatus(jsonObject)) {
            Type arrayType = new TypeToken<ArrayList<EventType>>() {}.getType();
            try {
                JSONArray arr = jsonObject.getJSONArray(StringDecoder.decode(-130299782686748L));
                return new Gson().fromJson(arr.toString(), arrayType);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-130338437392412L), StringDecoder.decode(-130394271967260L), e);
            }
        }
        return list;
    }

    /**
     * Unlike the field-based readers, this one hands the whole reply text to Gson. The
     * ActionResponse fields are therefore matched against the top level of the envelope. The code
     * and message are then re-applied from the parsed JSONObject, so they reflect optIntField's
     * and optStringField's reading of it.
     */
    public static ActionResponse parseActionResponse(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        ActionResponse r;
        JSONObject jsonObject = toJsonObject(response);
        if (checkStatus(jsonObject)) {
            Type itemType = new TypeToken<ActionResponse>(){}.getType();
            try {
                // The raw string is parsed a second time here, by Gson; the JSONObject from
                // toJsonObject is used only for the status check and for applyStatusAndMsg.
                r = new Gson().fromJson(response, itemType);
                applyStatusAndMsg(jsonObject, r);
            } catch (Exception e) {
                r = new ActionResponse();
                LogUtils.logException(StringDecoder.decode(-132155208558620L), StringDecoder.decode(-132211043133468L), e);
            }
        } else {
            r = new ActionResponse();
        }
        return r;
    }

    /**
     * Starts from null rather than from an instance. A null, malformed or code-less reply
     * therefore returns null, and a missing field returns null too, because Gson yields null for
     * null input. Only a Gson exception produces a non-null fallback object.
     */
    public static MessageResponse parseMessageResponse(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        MessageResponse r = null;
        JSONObject jsonObject = toJsonObject(response);
        if (checkStatus(jsonObject)) {
            String json = optStringField(jsonObject, StringDecoder.decode(-126653355452444L));
            Type itemType = new TypeToken<MessageResponse>(){}.getType();
            try {
                r = new Gson().fromJson(json, itemType);
                applyStatusAndMsg(jsonObject, r);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-126692010158108L), StringDecoder.decode(-126747844732956L), e);
                // On a Gson failure the caller still gets an object, with code 0 and a localized
                // text from StringUtils.getText, so it can show a message instead of testing for
                // null.
                r = new MessageResponse();
                r.setStatus(0);
                r.setMsg(StringUtils.getText(StringDecoder.decode(-126795089373212L)));
            }
        }
        return r;
    }

    /**
     * Starts from a fresh CalendarResponse, but that instance survives only on a false status
     * check or a Gson exception. If the field is absent, Gson returns null, the null is assigned
     * over the default, and null is returned.
     */
    public static CalendarResponse parseCalendarResponse(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        CalendarResponse response1 = new CalendarResponse();
        JSONObject jsonObject = toJsonObject(response);
        if (checkStatus(jsonObject)) {
            String json = optStringField(jsonObject, StringDecoder.decode(-133143051036700L));
            Type itemType = new TypeToken<CalendarResponse>(){}.getType();
            try {
                response1 = new Gson().fromJson(json, itemType);
                applyStatusAndMsg(jsonObject, response1);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-133181705742364L), StringDecoder.decode(-133237540317212L), e);
            }
        }
        return response1;
    }

    /**
     * Reads a ValueSource from one envelope field and never copies the envelope's code or message
     * onto it. The null guard after Gson means a missing field still produces an empty
     * ValueSource. The caller always gets a non-null value.
     */
    public static ValueSource parseValueSource(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        ValueSource vs = new ValueSource();
        JSONObject jsonObject = toJsonObject(response);
        if (checkStatus(jsonObject)) {
            String json = optStringField(jsonObject, StringDecoder.decode(-139134530414620L));
            try {
                Type itemType = new TypeToken<ValueSource>(){}.getType();
                vs = new Gson().fromJson(json, itemType);
                if(vs == null) { vs = new ValueSource(); }
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-139173185120284L), StringDecoder.decode(-139229019695132L), e);
            }
        }
        return vs;
    }

    /**
     * Reads an array of generic field answers straight from the envelope. A missing key or bad
     * element is logged, and the initial empty list is kept.
     */
    public static ArrayList<GenericFieldAnswer> parseGenericFieldAnswers(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        ArrayList<GenericFieldAnswer> answers = new ArrayList<>();
        JSONObject jsonObject = toJsonObject(response);
        if (checkStatus(jsonObject)) {
            Type arrayType = new TypeToken<ArrayList<GenericFieldAnswer>>() {}.getType();
            try {
                answers = new Gson().fromJson(jsonObject.getJSONArray(StringDecoder.decode(-131764366534684L)).toString(), arrayType);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-131803021240348L), StringDecoder.decode(-131858855815196L), e);
            }
        }
        return answers;
    }

    /**
     * Reads a FieldsResponse from one envelope field and applies the code and message. As with the
     * calendar reader, a missing field makes Gson return null, and that null is what reaches the
     * caller.
     */
    public static FieldsResponse parseFieldsResponse(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        FieldsResponse response1 = new FieldsResponse();
        JSONObject jsonObject1 = toJsonObject(response);
        if (checkStatus(jsonObject1)) {
            String json = optStringField(jsonObject1, StringDecoder.decode(-131622632613916L));
            try {
                Type itemType = new TypeToken<FieldsResponse>(){}.getType();
                response1 = new Gson().fromJson(json, itemType);
                applyStatusAndMsg(jsonObject1, response1);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-131661287319580L), StringDecoder.decode(-131717121894428L), e);
            }
        }
        return response1;
    }

    /**
     * Reads a bare JSON array with no envelope and no status check, so it never throws the status
     * exceptions. It takes a string from the first element and returns the StringDecoder default
     * when the array is empty, the text is not an array or the key is absent. Only JSONException
     * is caught. The cast of element 0 lives outside that handling, so a first element that is not
     * an object surfaces to the caller as ClassCastException.
     */
    public static String parseFirstObjectString(String response) {
        String returnValue = StringDecoder.decode(-136987046766620L);
        try {
            JSONArray jsonArray = new JSONArray(response);
            // An empty array skips the lookup and leaves the default value in place.
            if (jsonArray.length() > 0) {
                JSONObject object = (JSONObject) jsonArray.get(0);
                returnValue = object.getString(StringDecoder.decode(-136991341733916L));
            }
        } catch (JSONException e) {
            LogUtils.logException(StringDecoder.decode(-137060061210652L), StringDecoder.decode(-137115895785500L), e);
        }
        return returnValue;
    }

    /**
     * Builds a CategoryResponse around a hashtag array. The list and the code and message are set
     * whenever the status check passes, even when the array could not be read. In that case the
     * response carries an empty list and the envelope's code. When checkStatus returns false, the
     * bare CategoryResponse is returned with neither set.
     */
    public static CategoryResponse parseHashtagsResult(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject = toJsonObject(response);
        CategoryResponse categoryResponse = new CategoryResponse();
        ArrayList<Hashtag> hashtags = new ArrayList<>();
        if (checkStatus(jsonObject)) {
            Type arrayType = new TypeToken<ArrayList<Hashtag>>(){}.getType();
            try {
                JSONArray arr = jsonObject.getJSONArray(StringDecoder.decode(-129732847003676L));
                hashtags = new Gson().fromJson(arr.toString(), arrayType);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-129771501709340L), StringDecoder.decode(-129827336284188L), e);
            }
            // setHashtags runs after the try so that a parse failure still leaves a non-null,
            // empty list on the response.
            categoryResponse.setHashtags(hashtags);
            applyStatusAndMsg(jsonObject, categoryResponse);
        }
        return categoryResponse;
    }

    /**
     * Reads a ContentDetailResponse from one envelope field. The null guard keeps the result
     * non-null when the field is missing. No code or message is copied onto it.
     */
    public static ContentDetailResponse parseContentDetail(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        ContentDetailResponse r = new ContentDetailResponse();
        JSONObject jsonObject1 = toJsonObject(response);
        if (checkStatus(jsonObject1)) {
            String json = optStringField(jsonObject1, StringDecoder.decode(-138889717278748L));
            try {
                Type itemType = new TypeToken<ContentDetailResponse>(){}.getType();
                r = new Gson().fromJson(json, itemType);
                if(r == null) { r = new ContentDetailResponse(); }
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-138928371984412L), StringDecoder.decode(-138984206559260L), e);
            }
        }
        return r;
    }

    /**
     * Same shape as parseStringList: an object inside the envelope holds an array, read as
     * Interval elements. Any failure is logged and the empty list is returned.
     */
    public static ArrayList<Interval> parseIntervals(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject = toJsonObject(response);
        ArrayList<Interval> list = new ArrayList<Interval>();
        if (checkStatus(jsonObject)) {
            try {
                Type arrayType = new TypeToken<ArrayList<Interval>>(){}.getType();
                JSONObject tiempoObject = jsonObject.getJSONObject(StringDecoder.decode(-135105851090972L));
                return new Gson().fromJson(tiempoObject.getJSONArray(StringDecoder.decode(-135144505796636L)).toString(), arrayType);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-135187455469596L), StringDecoder.decode(-135243290044444L), e);
            }
        }
        return list;
    }

    /**
     * Reads a top-level Story array. A missing array or bad element is logged, leaving the empty
     * list.
     */
    public static ArrayList<Story> parseStories(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject = toJsonObject(response);
        ArrayList<Story> stories = new ArrayList<>();
        if (checkStatus(jsonObject)) {
            Type arrayType = new TypeToken<ArrayList<Story>>(){}.getType();
            try {
                JSONArray arr = jsonObject.getJSONArray(StringDecoder.decode(-130441516607516L));
                stories = new Gson().fromJson(arr.toString(), arrayType);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-130480171313180L), StringDecoder.decode(-130536005888028L), e);
            }
        }
        return stories;
    }

    /**
     * The single entry point from raw text to JSONObject. A null string or malformed JSON returns
     * null, and the malformed case is logged. Every checkStatus caller relies on checkStatus
     * treating that null as a plain false, not an error. A null reply therefore never throws the
     * status exceptions.
     */
    private static JSONObject toJsonObject(String response) {
        if (response != null) {
            try {
                return new JSONObject(response);
            } catch (JSONException e) {
                LogUtils.logException(StringDecoder.decode(-125760002254876L), StringDecoder.decode(-125815836829724L), e);
            }
        }
        return null;
    }

    /**
     * Reads group contents from a top-level array and sets the code and message with the same two
     * helpers applyStatusAndMsg uses, but calls them directly. Both are set once the status check
     * passes, even when the array failed to parse. The response then holds an empty list.
     */
    public static GroupContentResponse parseGroupContentsResult(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject = toJsonObject(response);
        GroupContentResponse response1 = new GroupContentResponse();
        if (checkStatus(jsonObject)) {
            Type arrayType = new TypeToken<ArrayList<GroupContentHome>>(){}.getType();
            ArrayList<GroupContentHome> groupContents = new ArrayList<>();
            try {
                JSONArray arr = jsonObject.getJSONArray(StringDecoder.decode(-131008452290588L));
                groupContents = new Gson().fromJson(arr.toString(), arrayType);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-131047106996252L), StringDecoder.decode(-131102941571100L), e);
            }
            // The list is set outside the try so a failed parse still leaves a non-null, empty
            // list.
            response1.setGroupContent(groupContents);
            response1.setStatus(optIntField(jsonObject, StringDecoder.decode(-131150186211356L)));
            response1.setMsg(optStringField(jsonObject, StringDecoder.decode(-131180250982428L)));
        }
        return response1;
    }

    /**
     * Reads a Legal object from a nested JSON object of the envelope. It returns null for a false
     * status check, a missing object or a Gson error. The object is re-serialised with toString
     * before Gson reads it.
     */
    public static Legal parseLegal(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject = toJsonObject(response);
        if (checkStatus(jsonObject)) {
            Type itemType = new TypeToken<Legal>() {}.getType();
            try {
                JSONObject legalJson = jsonObject.getJSONObject(StringDecoder.decode(-130866718369820L));
                return new Gson().fromJson(legalJson.toString(), itemType);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-130905373075484L), StringDecoder.decode(-130961207650332L), e);
            }
        }
        return null;
    }

    /**
     * Reads a TicketStatusResponse and applies the code and message on both paths. On a Gson
     * exception, tsr still holds the instance made up front, because the assignment never
     * completed. The catch stamps that instance so the caller still sees the envelope's code and
     * message. A missing field, in contrast, makes Gson return null and the method returns null.
     */
    public static TicketStatusResponse parseTicketStatus(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject = toJsonObject(response);
        TicketStatusResponse tsr = new TicketStatusResponse();
        if (checkStatus(jsonObject)) {
            String json = optStringField(jsonObject, StringDecoder.decode(-137614111991836L));
            Type itemType = new TypeToken<TicketStatusResponse>(){}.getType();
            try {
                tsr = new Gson().fromJson(json, itemType);
                applyStatusAndMsg(jsonObject, tsr);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-137652766697500L), StringDecoder.decode(-137708601272348L), e);
                applyStatusAndMsg(jsonObject, tsr);
            }
        }
        return tsr;
    }

    /**
     * Reads a LegalHistory array from the envelope. It falls back to the empty list on any
     * failure.
     */
    public static ArrayList<LegalHistory> parseLegalHistories(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject = toJsonObject(response);
        ArrayList<LegalHistory> legalHistories = new ArrayList<>();
        if (checkStatus(jsonObject)) {
            Type arrayType = new TypeToken<ArrayList<LegalHistory>>(){}.getType();
            try {
                JSONArray legalArray = jsonObject.getJSONArray(StringDecoder.decode(-130724984449052L));
                legalHistories = new Gson().fromJson(legalArray.toString(), arrayType);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-130763639154716L), StringDecoder.decode(-130819473729564L), e);
            }
        }
        return legalHistories;
    }

    /**
     * Reads a RecordsResponse from one field. The null guard keeps the result non-null, and no
     * code or message is applied.
     */
    public static RecordsResponse parseRecords(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        RecordsResponse recordsResponse = new RecordsResponse();
        JSONObject jsonObject1 = toJsonObject(response);
        if (checkStatus(jsonObject1)) {
            String json = optStringField(jsonObject1, StringDecoder.decode(-138464515516444L));
            try {
                Type itemType = new TypeToken<RecordsResponse>(){}.getType();
                recordsResponse = new Gson().fromJson(json, itemType);
                if(recordsResponse == null) { recordsResponse = new RecordsResponse(); }
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-138503170222108L), StringDecoder.decode(-138559004796956L), e);
            }
        }
        return recordsResponse;
    }

    /**
     * Reads an array of areas from a field and wraps it in a CompanyAreasResponse with the
     * envelope's code and message. The field text is read as an ArrayList<CompanyArea>, not as a
     * CompanyAreasResponse. This differs from parseCompanyAreasResponse, which reads the field as
     * the whole response object. When the field is absent, Gson yields null and setAreas receives
     * null rather than an empty list.
     */
    public static CompanyAreasResponse parseCompanyAreasResult(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject1 = toJsonObject(response);
        CompanyAreasResponse response1 = new CompanyAreasResponse();
        ArrayList<CompanyArea> companyAreas = new ArrayList<>();
        if (checkStatus(jsonObject1)) {
            response1 = new CompanyAreasResponse();
            String json = optStringField(jsonObject1, StringDecoder.decode(-130016314845212L));
            try {
                Type arrayType = new TypeToken<ArrayList<CompanyArea>>(){}.getType();
                companyAreas = new Gson().fromJson(json, arrayType);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-130054969550876L), StringDecoder.decode(-130110804125724L), e);
                // The catch replaces response1 with yet another empty instance. companyAreas still
                // holds the empty list from before the failed assignment, so setAreas below stores
                // an empty list.
                response1 = new CompanyAreasResponse();
            }
            response1.setAreas(companyAreas);
            applyStatusAndMsg(jsonObject1, response1);
        }
        return response1;
    }

    /**
     * Reads a WorkingHoursConfig from an object nested two levels deep in the envelope. It returns
     * null for a false status check or when either level is missing.
     */
    public static WorkingHoursConfig parseWorkingHoursConfig(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject = toJsonObject(response);
        if (checkStatus(jsonObject)) {
            Type itemType = new TypeToken<WorkingHoursConfig>() {}.getType();
            try {
                JSONObject cfgObject = jsonObject.getJSONObject(StringDecoder.decode(-134934052399132L));
                JSONObject profileObject = cfgObject.getJSONObject(StringDecoder.decode(-134972707104796L));
                return new Gson().fromJson(profileObject.toString(), itemType);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-135002771875868L), StringDecoder.decode(-135058606450716L), e);
            }
        }
        return null;
    }

    /**
     * Reads the field as a complete CompanyAreasResponse and stamps the code and message on it. A
     * missing field makes Gson return null, which replaces the default instance and is returned.
     */
    public static CompanyAreasResponse parseCompanyAreasResponse(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject = toJsonObject(response);
        CompanyAreasResponse companyAreasResponse = new CompanyAreasResponse();
        if (checkStatus(jsonObject)) {
            String json = optStringField(jsonObject, StringDecoder.decode(-129165911320604L));
            Type itemType = new TypeToken<CompanyAreasResponse>(){}.getType();
            try {
                companyAreasResponse = new Gson().fromJson(json, itemType);
                applyStatusAndMsg(jsonObject, companyAreasResponse);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-129204566026268L), StringDecoder.decode(-129260400601116L), e);
            }
        }
        return companyAreasResponse;
    }

    /**
     * Reads a ModeResponse from a nested object. The result starts as null, so any failure, or a
     * false status check, returns null. A successful read also carries the envelope's code and
     * message.
     */
    public static ModeResponse parseModeResponse(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        ModeResponse r = null;
        JSONObject jsonObject = toJsonObject(response);
        if (checkStatus(jsonObject)) {
            Type itemType = new TypeToken<ModeResponse>() {}.getType();
            try {
                JSONObject listJsonObject = jsonObject.getJSONObject(StringDecoder.decode(-134650584557596L));
                r = new Gson().fromJson(listJsonObject.toString(), itemType);
                applyStatusAndMsg(jsonObject, r);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-134689239263260L), StringDecoder.decode(-134745073838108L), e);
            }
        }
        return r;
    }

    /**
     * Reads a top-level LocationEvent array, with the empty list as the fallback for any failure.
     */
    public static ArrayList<LocationEvent> parseLocationEvents(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject = toJsonObject(response);
        ArrayList<LocationEvent> locationEvents = new ArrayList<>();
        if (checkStatus(jsonObject)) {
            Type arrayType = new TypeToken<ArrayList<LocationEvent>>(){}.getType();
            try {
                JSONArray arr = jsonObject.getJSONArray(StringDecoder.decode(-130158048765980L));
                locationEvents = new Gson().fromJson(arr.toString(), arrayType);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-130196703471644L), StringDecoder.decode(-130252538046492L), e);
            }
        }
        return locationEvents;
    }

    /**
     * Same shape as parseModeResponse: a nested object is read as SettingsResponse and stamped
     * with the code and message. The result is null on any failure or on a false status check.
     */
    public static SettingsResponse parseSettingsResponse(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        SettingsResponse settingsResponse = null;
        JSONObject jsonObject = toJsonObject(response);
        if (checkStatus(jsonObject)) {
            Type itemType = new TypeToken<SettingsResponse>(){}.getType();
            try {
                JSONObject listJsonObject = jsonObject.getJSONObject(StringDecoder.decode(-134792318478364L));
                settingsResponse = new Gson().fromJson(listJsonObject.toString(), itemType);
                applyStatusAndMsg(jsonObject, settingsResponse);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-134830973184028L), StringDecoder.decode(-134886807758876L), e);
            }
        }
        return settingsResponse;
    }

    /**
     * Reads AreaCategoriesResponse from a field. After a non-null parse it calls
     * refreshAreaCategories and then applies the code and message. Both steps are skipped when
     * Gson failed or the field was missing, so the caller must handle null.
     */
    public static AreaCategoriesResponse parseAreaCategories(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        AreaCategoriesResponse r = null;
        JSONObject jsonObject = toJsonObject(response);
        if (checkStatus(jsonObject)) {
            Type itemType = new TypeToken<AreaCategoriesResponse>() {}.getType();
            String json = optStringField(jsonObject, StringDecoder.decode(-126193793951772L));
            try {
                r = new Gson().fromJson(json, itemType);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-126232448657436L), StringDecoder.decode(-126288283232284L), e);
            }
            if (r != null) {
                // refreshAreaCategories runs before the code and message are copied, and only on
                // an object Gson actually produced.
                r.refreshAreaCategories();
                applyStatusAndMsg(jsonObject, r);
            }
        }
        return r;
    }

    /**
     * Reads PendingItemsResponse from a field. The null guard keeps it non-null, and no code or
     * message is applied.
     */
    public static PendingItemsResponse parsePendingItems(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject = toJsonObject(response);
        PendingItemsResponse r = new PendingItemsResponse();
        if (checkStatus(jsonObject)) {
            String json = optStringField(jsonObject, StringDecoder.decode(-138747983357980L));
            try {
                Type itemType = new TypeToken<PendingItemsResponse>(){}.getType();
                r = new Gson().fromJson(json, itemType);
                if(r == null) { r = new PendingItemsResponse(); }
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-138786638063644L), StringDecoder.decode(-138842472638492L), e);
            }
        }
        return r;
    }

    /**
     * Reads TimeRecordResponse from a field. The null guard keeps it non-null, and no code or
     * message is applied.
     */
    public static TimeRecordResponse parseTimeRecord(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject1 = toJsonObject(response);
        TimeRecordResponse response1 = new TimeRecordResponse();
        if (checkStatus(jsonObject1)) {
            String json = optStringField(jsonObject1, StringDecoder.decode(-138322781595676L));
            try {
                Type itemType = new TypeToken<TimeRecordResponse>(){}.getType();
                response1 = new Gson().fromJson(json, itemType);
                if(response1 == null) { response1 = new TimeRecordResponse(); }
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-138361436301340L), StringDecoder.decode(-138417270876188L), e);
            }
        }
        return response1;
    }

    /**
     * Returns the int under key, or -1 when the key is absent or its value cannot be read as an
     * int. Android's getInt coerces numeric strings, so a value of "7" yields 7, while a value of
     * "x" is logged and yields -1. Because -1 is also a value checkStatus maps to
     * AuthorizationException, a non-numeric code there takes that branch. The object must be
     * non-null, since has() is called on it directly.
     */
    private static int optIntField(final JSONObject object, final String key) {
        try {
            if (object.has(key)) {
                return object.getInt(key);
            }
        } catch (JSONException e) {
            LogUtils.logException(StringDecoder.decode(-125553843824668L), StringDecoder.decode(-125609678399516L), e);
        }
        return -1;
    }

    /**
     * Reads UserListResponse from a field and stamps the code and message. A missing field yields
     * null from Gson, and that null is returned.
     */
    public static UserListResponse parseUserList(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject1 = toJsonObject(response);
        UserListResponse response1 = new UserListResponse();
        if (checkStatus(jsonObject1)) {
            String json = optStringField(jsonObject1, StringDecoder.decode(-132258287773724L));
            try {
                Type itemType = new TypeToken<UserListResponse>(){}.getType();
                response1 = new Gson().fromJson(json, itemType);
                applyStatusAndMsg(jsonObject1, response1);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-132296942479388L), StringDecoder.decode(-132352777054236L), e);
            }
        }
        return response1;
    }

    /**
     * Returns the value under key as a string, or null when the key is absent. Android's getString
     * coerces non-string values, so numbers become their text and nested objects or arrays become
     * JSON text. This is what lets most readers here pass a nested object field straight to Gson.
     * The object must be non-null.
     */
    private static String optStringField(final JSONObject object, final String key) {
        try {
            if (object.has(key)) {
                return object.getString(key);
            }
        } catch (JSONException e) {
            LogUtils.logException(StringDecoder.decode(-125656923039772L), StringDecoder.decode(-125712757614620L), e);
        }
        return null;
    }

    /**
     * Reads VacationResponse from a field. The null guard keeps it non-null, and no code or
     * message is applied.
     */
    public static VacationResponse parseVacation(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject1 = toJsonObject(response);
        VacationResponse r = new VacationResponse();
        if (checkStatus(jsonObject1)) {
            String json = optStringField(jsonObject1, StringDecoder.decode(-138181047674908L));
            try {
                Type itemType = new TypeToken<VacationResponse>(){}.getType();
                r = new Gson().fromJson(json, itemType);
                if(r == null) { r = new VacationResponse(); }
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-138219702380572L), StringDecoder.decode(-138275536955420L), e);
            }
        }
        return r;
    }

    /**
     * Copies an int and a string from the parsed envelope onto a result through setStatus and
     * setMsg. A null result is skipped, which makes calls after a Gson null-return harmless. A
     * missing int key leaves -1, and a missing string key leaves null.
     */
    private static void applyStatusAndMsg(final JSONObject object, final ApiResponse r) {
        if (r != null) {
            r.setStatus(optIntField(object, StringDecoder.decode(-125863081469980L)));
            r.setMsg(optStringField(object, StringDecoder.decode(-125893146241052L)));
        }
    }

    /**
     * Reads a MeetingRoom from a field. The null guard keeps it non-null, and no code or message
     * is applied.
     */
    public static MeetingRoom parseMeetingRoom(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject1 = toJsonObject(response);
        MeetingRoom meetingRoom = new MeetingRoom();
        if (checkStatus(jsonObject1)) {
            String json = optStringField(jsonObject1, StringDecoder.decode(-138039313754140L));
            try {
                Type itemType = new TypeToken<MeetingRoom>(){}.getType();
                meetingRoom = new Gson().fromJson(json, itemType);
                if(meetingRoom == null) { meetingRoom = new MeetingRoom(); }
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-138077968459804L), StringDecoder.decode(-138133803034652L), e);
            }
        }
        return meetingRoom;
    }

    /**
     * Returns true only when the reply parses and a string field starts with a fixed StringDecoder
     * prefix. It skips checkStatus entirely, so it never throws the status exceptions. A null or
     * malformed reply gives false, and so does a missing field, because optStringField returns
     * null and the null check short-circuits before startsWith.
     */
    public static boolean isSuccessPrefixed(String response) {
        boolean ok = false;
        JSONObject jsonObject = toJsonObject(response);
        if (jsonObject != null) {
            String resultStr = optStringField(jsonObject, StringDecoder.decode(-125304735721500L));
            ok = resultStr != null && resultStr.startsWith(StringDecoder.decode(-125343390427164L));
        }
        return ok;
    }

    /**
     * Reads WhatsupResponse from a field. The null guard keeps it non-null, and no code or message
     * is applied.
     */
    public static WhatsupResponse parseWhatsup(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject1 = toJsonObject(response);
        WhatsupResponse whatsupResponse = new WhatsupResponse();
        if (checkStatus(jsonObject1)) {
            String json = optStringField(jsonObject1, StringDecoder.decode(-137897579833372L));
            try {
                Type itemType = new TypeToken<WhatsupResponse>(){}.getType();
                whatsupResponse = new Gson().fromJson(json, itemType);
                if(whatsupResponse == null) { whatsupResponse = new WhatsupResponse(); }
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-137936234539036L), StringDecoder.decode(-137992069113884L), e);
            }
        }
        return whatsupResponse;
    }

    /**
     * Gatekeeper for every envelope reader. A null object, or one without the presence key,
     * returns false, and each caller then falls back to its own default. Otherwise the int read
     * through optIntField decides the outcome. A value of 1 passes. A value of -2 throws
     * VersionRequirementException, and -1 throws AuthorizationException. A value of 0 and every
     * other value throw ServiceBadResponseException. Both message-carrying exceptions get a string
     * field that is null when absent. Because optIntField maps unreadable values to -1, a
     * non-numeric value here ends in AuthorizationException.
     */
    private static boolean checkStatus(final JSONObject object) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        if (object != null && object.has(StringDecoder.decode(-125351980361756L))) {
            // The branches are tested in order, and each reads the object again through
            // optIntField rather than reusing one value.
            if (optIntField(object, StringDecoder.decode(-125382045132828L)) == 1) {
                return true;
            }
            else if (optIntField(object, StringDecoder.decode(-125412109903900L)) == -2) {
                throw new VersionRequirementException();
            }
            else if (optIntField(object, StringDecoder.decode(-125442174674972L)) == 0) {
                throw new ServiceBadResponseException(optStringField(object, StringDecoder.decode(-125472239446044L)));
            }
            else if (optIntField(object, StringDecoder.decode(-125489419315228L)) == -1) {
                throw new AuthorizationException(optStringField(object, StringDecoder.decode(-125519484086300L)));
            }
            else {
                throw new ServiceBadResponseException(optStringField(object, StringDecoder.decode(-125536663955484L)));
            }
        }
        return false;
    }

    /**
     * Reads a chat message from bare JSON with no envelope or status check. A Gson error is logged
     * and returns null. Null or empty input also returns null, because Gson returns null for it.
     */
    public static MsgChat parseMsgChat(String response){
        Type itemType = new TypeToken<MsgChat>() {}.getType();
        MsgChat msgChat = null;
        try{
            msgChat = new Gson().fromJson(response, itemType);
        }catch (Exception e){
            LogUtils.logException(StringDecoder.decode(-137163140425756L), StringDecoder.decode(-137218975000604L), e);
        }
        return msgChat;
    }

    /**
     * Reads PostListResponse from a field and stamps the code and message. When the field is
     * missing, Gson returns null and the caller receives null despite the default instance.
     */
    public static PostListResponse parsePostList(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        PostListResponse postListResponse = new PostListResponse();
        JSONObject object = toJsonObject(response);
        if (checkStatus(object)) {
            String json = optStringField(object, StringDecoder.decode(-133800181032988L));
            Type itemType = new TypeToken<PostListResponse>(){}.getType();
            try {
                postListResponse = new Gson().fromJson(json, itemType);
                applyStatusAndMsg(object, postListResponse);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-133838835738652L), StringDecoder.decode(-133894670313500L), e);
            }
        }
        return postListResponse;
    }

    /**
     * Same as parseStories, plus a null guard after parsing, so the caller receives a non-null
     * list whenever checkStatus returns true or false.
     */
    public static ArrayList<Story> parseStoryListOrEmpty(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject = toJsonObject(response);
        ArrayList<Story> stories = new ArrayList<>();
        if (checkStatus(jsonObject)) {
            Type typeStory = new TypeToken<ArrayList<Story>>(){}.getType();
            try {
                JSONArray array = jsonObject.getJSONArray(StringDecoder.decode(-136845312845852L));
                stories = new Gson().fromJson(array.toString(), typeStory);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-136883967551516L), StringDecoder.decode(-136939802126364L), e);
            }
            if(stories == null) { stories = new ArrayList<Story>(); }
        }
        return stories;
    }

    /**
     * Reads a bare JSON array of NotificationPayload with no envelope and no try block. Gson's
     * syntax exceptions therefore propagate to the caller. Null or empty input returns null,
     * because Gson returns null for it.
     */
    public static  ArrayList<NotificationPayload> parseNotificationPayloads(String response){
        Type arrayType = new TypeToken<ArrayList<NotificationPayload>>(){}.getType();
        return new Gson().fromJson(response, arrayType);
    }

    /**
     * Wraps a NotificationSetting array in NotificationSettings. Only JSONException, from a
     * missing or non-array key, is caught here. A Gson JsonSyntaxException is unchecked and
     * propagates to the caller. When checkStatus returns false, the returned NotificationSettings
     * has no list set on it.
     */
    public static NotificationSettings parseNotificationSettingsResult(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject = toJsonObject(response);
        NotificationSettings notificationSettings = new NotificationSettings();
        ArrayList<NotificationSetting> settings = new ArrayList<>();
        if (checkStatus(jsonObject)) {
            Type arrayType = new TypeToken<ArrayList<NotificationSetting>>(){}.getType();
            try {
                JSONArray arr = jsonObject.getJSONArray(StringDecoder.decode(-129591113082908L));
                settings = new Gson().fromJson(arr.toString(), arrayType);
            } catch (JSONException e) {
                LogUtils.logException(StringDecoder.decode(-129629767788572L), StringDecoder.decode(-129685602363420L), e);
            }
            notificationSettings.setSettings(settings);
        }
        return notificationSettings;
    }

    /**
     * Reads a bare JSON array of PostponeSurveyInfo with no envelope. new JSONArray first checks
     * that the text really is an array. Any failure, including non-array input, is logged and
     * returns the empty list.
     */
    public static ArrayList<PostponeSurveyInfo> parsePostponeSurveyInfos(String response){
        ArrayList<PostponeSurveyInfo> postponeSurveyInfos = new ArrayList<>();
        Type type = new TypeToken<ArrayList<PostponeSurveyInfo>>(){}.getType();
        try{
            postponeSurveyInfos = new Gson().fromJson(new JSONArray(response).toString(), type);
        }catch (Exception e){
            LogUtils.logException(StringDecoder.decode(-137511032776732L), StringDecoder.decode(-137566867351580L), e);
        }
        return postponeSurveyInfos;
    }

    /**
     * Returns one string from an object inside the envelope. The StringDecoder default is kept
     * when the status check is false or either key is missing. Android's getString coerces
     * non-string values, so a number in that slot comes back as its text.
     */
    public static String parseNestedString(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject = toJsonObject(response);
        String url = StringDecoder.decode(-136652039317532L);
        if (checkStatus(jsonObject)) {
            try {
                JSONObject urlJsonObject = jsonObject.getJSONObject(StringDecoder.decode(-136656334284828L));
                url = urlJsonObject.getString(StringDecoder.decode(-136694988990492L));
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-136742233630748L), StringDecoder.decode(-136798068205596L), e);
            }
        }
        return url;
    }

    /**
     * Reads an AccessToken from a field and stamps the code and message. The token starts as null,
     * so a false status check, a missing field or a Gson error all return null.
     */
    public static AccessToken parseAccessToken(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        AccessToken token = null;
        JSONObject jsonObject = toJsonObject(response);
        if (checkStatus(jsonObject)) {
            String json = optStringField(jsonObject, StringDecoder.decode(-135784455923740L));
            Type objectType = new TypeToken<AccessToken>() {}.getType();
            try {
                token = new Gson().fromJson(json, objectType);
                applyStatusAndMsg(jsonObject, token);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-135823110629404L), StringDecoder.decode(-135878945204252L), e);
            }
        }
        return token;
    }

    /**
     * Reads a top-level DocumentProfile array, falling back to the empty list on any failure.
     */
    public static ArrayList<DocumentProfile> parseDocumentProfiles(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject = toJsonObject(response);
        ArrayList<DocumentProfile> documentProfiles = new ArrayList<>();
        if (checkStatus(jsonObject)) {
            Type arrayType = new TypeToken<ArrayList<DocumentProfile>>(){}.getType();
            try {
                JSONArray arr = jsonObject.getJSONArray(StringDecoder.decode(-133001317115932L));
                documentProfiles = new Gson().fromJson(arr.toString(), arrayType);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-133039971821596L), StringDecoder.decode(-133095806396444L), e);
            }
        }
        return documentProfiles;
    }

    /**
     * Reads CalendarYearsResponse from a field and stamps the code and message. A missing field
     * makes Gson return null, which is then returned.
     */
    public static CalendarYearsResponse parseCalendarYears(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject1 = toJsonObject(response);
        CalendarYearsResponse response1 = new CalendarYearsResponse();
        if (checkStatus(jsonObject1)) {
            String json = optStringField(jsonObject1, StringDecoder.decode(-132717849274396L));
            Type itemType = new TypeToken<CalendarYearsResponse>() {}.getType();
            try {
                response1 = new Gson().fromJson(json, itemType);
                applyStatusAndMsg(jsonObject1, response1);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-132756503980060L), StringDecoder.decode(-132812338554908L), e);
            }
        }
        return response1;
    }

    /**
     * Same shape as parseIntervals, reading ProfileFrame elements from an array inside a nested
     * object. A null guard after the try keeps the list non-null.
     */
    public static ArrayList<ProfileFrame> parseProfileFrames(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject = toJsonObject(response);
        ArrayList<ProfileFrame> frames = new ArrayList<>();
        if (checkStatus(jsonObject)) {
            Type arrayType = new TypeToken<ArrayList<ProfileFrame>>(){}.getType();
            try {
                JSONObject marcosObject = jsonObject.getJSONObject(StringDecoder.decode(-135290534684700L));
                frames = new Gson().fromJson(marcosObject.getJSONArray(StringDecoder.decode(-135329189390364L)).toString(), arrayType);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-135359254161436L), StringDecoder.decode(-135415088736284L), e);
            }
            if(frames == null) { frames = new ArrayList<ProfileFrame>(); }
        }
        return frames;
    }

    /**
     * Reads a Comment from a field. The code and message are applied outside the try, so they are
     * copied even when the comment came from a field whose parse did not throw. They are skipped
     * only when the comment is null: a Gson error, a missing field or a false status check all
     * leave null.
     */
    public static Comment parseComment(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        Comment comment = null;
        JSONObject jsonObject = toJsonObject(response);
        if (checkStatus(jsonObject)) {
            String json = optStringField(jsonObject, StringDecoder.decode(-128096464463900L));
            Type objectType = new TypeToken<Comment>() {}.getType();
            try {
                comment = new Gson().fromJson(json, objectType);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-128135119169564L), StringDecoder.decode(-128190953744412L), e);
            }
            applyStatusAndMsg(jsonObject, comment);
        }
        return comment;
    }

    /**
     * Returns an int read from an object nested in one envelope field. The field comes back as
     * JSON text from optStringField and is parsed again into its own JSONObject. A false status
     * check, a missing field or malformed nested text keeps 0. A nested object without the inner
     * key gives -1, because optIntField returns -1 for absent keys. So 0 and -1 are both possible
     * for missing data.
     */
    public static int parseNestedInt(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        int count = 0;
        JSONObject jsonObject = toJsonObject(response);
        if (checkStatus(jsonObject)) {
            try {
                String countStr = optStringField(jsonObject, StringDecoder.decode(-136445880887324L));
                if (countStr != null) {
                    JSONObject countObject = new JSONObject(countStr);
                    count = optIntField(countObject, StringDecoder.decode(-136484535592988L));
                }
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-136548960102428L), StringDecoder.decode(-136604794677276L), e);
            }
        }
        return count;
    }

    /**
     * Reads ProfileResponse from a field, starting from null. The code and message are applied
     * outside the try and skipped for null. A false status check, a missing field or a Gson error
     * return null. Compare parseProfileResponse, which starts from an instance.
     */
    public static ProfileResponse parseProfile(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        ProfileResponse profileResponse = null;
        JSONObject jsonObject = toJsonObject(response);
        if (checkStatus(jsonObject)) {
            String json = optStringField(jsonObject, StringDecoder.decode(-127529528780828L));
            Type objectType = new TypeToken<ProfileResponse>() {}.getType();
            try {
                profileResponse = new Gson().fromJson(json, objectType);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-127568183486492L), StringDecoder.decode(-127624018061340L), e);
            }
            applyStatusAndMsg(jsonObject, profileResponse);
        }
        return profileResponse;
    }

    /**
     * Reads ProfileResponse from a field, starting from a fresh instance that survives only a
     * false status check or a Gson exception. A missing field still returns null, because Gson's
     * null replaces the instance.
     */
    public static ProfileResponse parseProfileResponse(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject1 = toJsonObject(response);
        ProfileResponse response1 = new ProfileResponse();
        if (checkStatus(jsonObject1)) {
            String json = optStringField(jsonObject1, StringDecoder.decode(-126820859176988L));
            Type itemType = new TypeToken<ProfileResponse>(){}.getType();
            try {
                response1 = new Gson().fromJson(json, itemType);
                applyStatusAndMsg(jsonObject1, response1);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-126859513882652L), StringDecoder.decode(-126915348457500L), e);
            }
        }
        return response1;
    }

    /**
     * Reads a Story from a field and returns it directly. It returns null on a false status check,
     * a Gson error or a missing field. No code or message is applied.
     */
    public static Story parseStory(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject = toJsonObject(response);
        if (checkStatus(jsonObject)) {
            String json = optStringField(jsonObject, StringDecoder.decode(-128427176945692L));
            try {
                Type objectType = new TypeToken<Story>() {}.getType();
                return new Gson().fromJson(json, objectType);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-128465831651356L), StringDecoder.decode(-128521666226204L), e);
            }
        }
        return null;
    }

    /**
     * Reads a value two objects deep. The value is taken with get(), turned back into JSON text (a
     * string is quoted) and read by Gson as a String. Any failure keeps the initial value.
     */
    public static String parseTwoLevelNestedString(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject = toJsonObject(response);
        String url = StringDecoder.decode(-133619792406556L);
        if (checkStatus(jsonObject)) {
            Type objectType = new TypeToken<String>(){}.getType();
            try {
                JSONObject objectJson = jsonObject.getJSONObject(StringDecoder.decode(-133624087373852L));
                JSONObject urlJsonJson = objectJson.getJSONObject(StringDecoder.decode(-133662742079516L));
                Object urlValue = urlJsonJson.get(StringDecoder.decode(-133684216915996L));
                // A string value is quoted back into JSON so that Gson can unquote it. Any other
                // value's toString is read as a String: 42 becomes "42", and JSONObject.NULL
                // becomes the text null, which Gson reads as a null String. In that last case url
                // ends up null rather than the default.
                url = new Gson().fromJson(urlValue instanceof String ? JSONObject.quote((String) urlValue) : urlValue.toString(), objectType);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-133697101817884L), StringDecoder.decode(-133752936392732L), e);
            }
        }
        return url;
    }

    /**
     * Reads ChatMessagesResponse from a value of the envelope. get() returns the stored value, and
     * toString gives its JSON text. A missing key throws JSONException, which is logged, and the
     * fresh default is kept. No code or message is applied.
     */
    public static ChatMessagesResponse parseChatMessages(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject = toJsonObject(response);
        ChatMessagesResponse chatMessagesResponse = new ChatMessagesResponse();
        if (checkStatus(jsonObject)) {
            Type objectType = new TypeToken<ChatMessagesResponse>(){}.getType();
            try {
                String result = jsonObject.get(StringDecoder.decode(-129024177399836L)).toString();
                chatMessagesResponse = new Gson().fromJson(result, objectType);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-129062832105500L), StringDecoder.decode(-129118666680348L), e);
            }
        }
        return chatMessagesResponse;
    }

    public static ArrayList<Reaction> parseReactions(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject = toJsonObject(response);
        ArrayList<Reaction> list = new ArrayList<>();
        if (checkStatus(jsonObject)) {
            Type listType = new TypeToken<ArrayList<Reaction>>(){}.getType();
            try {
                JSONArray arrJson = jsonObject.getJSONArray(StringDecoder.decode(-127812996622364L));
                list = new Gson().fromJson(arrJson.toString(), listType);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-127851651328028L), StringDecoder.decode(-127907485902876L), e);
            }
        }
        return list;
    }

    /**
     * Reads a HomeResponse from a nested object with a Gson that has a custom PromotionalContent
     * deserializer. Every PromotionalContent anywhere inside the HomeResponse graph is built by
     * that deserializer instead of by reflection. The result is null on a false status check or
     * any failure. The code and message are applied after a successful read.
     */
    public static HomeResponse parsePromotionalContentResult(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        HomeResponse r = null;
        JSONObject jsonObject = toJsonObject(response);
        if (checkStatus(jsonObject)) {
            Type itemType = new TypeToken<HomeResponse>() {}.getType();
            try {
                // The builder is local to this call, so the registered adapter affects only this
                // parse and not the plain Gson instances used elsewhere.
                GsonBuilder builder = new GsonBuilder();
                builder.registerTypeAdapter(PromotionalContent.class, new PromotionalContent.ContentDeserializer());
                Gson myGson = builder.create();

                JSONObject listJsonObject = jsonObject.getJSONObject(StringDecoder.decode(-126962593097756L));
                r = myGson.fromJson(listJsonObject.toString(), itemType);
                applyStatusAndMsg(jsonObject, r);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-127001247803420L), StringDecoder.decode(-127057082378268L), e);
            }
        }
        return r;
    }

    /**
     * Reads TextSection from a field. The null guard keeps it non-null, and no code or message is
     * applied.
     */
    public static TextSection parseTextSection(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject1 = toJsonObject(response);
        TextSection r = new TextSection();
        if (checkStatus(jsonObject1)) {
            String json = optStringField(jsonObject1, StringDecoder.decode(-138606249437212L));
            try {
                Type itemType = new TypeToken<TextSection>(){}.getType();
                r = new Gson().fromJson(json, itemType);
                if(r == null) { r = new TextSection(); }
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-138644904142876L), StringDecoder.decode(-138700738717724L), e);
            }
        }
        return r;
    }

    /**
     * Reads UserInfoContainer from a nested object and sets the code and message directly.
     * getJSONObject never yields null, so the setters run on a real instance. A missing object is
     * logged and leaves the empty default without a code or message.
     */
    public static UserInfoContainer parseUserInfoContainer(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject = toJsonObject(response);
        UserInfoContainer userInfoContainer = new UserInfoContainer();
        if (checkStatus(jsonObject)) {
            Type typeData = new TypeToken<UserInfoContainer>(){}.getType();
            try {
                JSONObject dataJson = jsonObject.getJSONObject(StringDecoder.decode(-128238198384668L));
                userInfoContainer = new Gson().fromJson(dataJson.toString(), typeData);
                userInfoContainer.setStatus(optIntField(jsonObject, StringDecoder.decode(-128276853090332L)));
                userInfoContainer.setMsg(optStringField(jsonObject, StringDecoder.decode(-128306917861404L)));
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-128324097730588L), StringDecoder.decode(-128379932305436L), e);
            }
        }
        return userInfoContainer;
    }

    /**
     * Reads ClientInfo from a field and stamps the code and message. It starts from null, so every
     * failure path and a false status check return null.
     */
    public static ClientInfo parseClientInfo(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        ClientInfo clientInfo = null;
        JSONObject jsonObject = toJsonObject(response);
        if (checkStatus(jsonObject)) {
            String json = optStringField(jsonObject, StringDecoder.decode(-126052060031004L));
            Type objectClient = new TypeToken<ClientInfo>() {}.getType();
            try {
                clientInfo = new Gson().fromJson(json, objectClient);
                applyStatusAndMsg(jsonObject, clientInfo);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-126090714736668L), StringDecoder.decode(-126146549311516L), e);
            }
        }
        return clientInfo;
    }

    /**
     * Reads Coworker elements from an array three levels deep: object, then object, then array. A
     * missing level or bad element is logged and leaves the empty list.
     */
    public static ArrayList<Coworker> parseCoworkers(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject = toJsonObject(response);
        ArrayList<Coworker> coworkers = new ArrayList<>();
        if (checkStatus(jsonObject)) {
            Type arrayType = new TypeToken<ArrayList<Coworker>>(){}.getType();
            try {
                JSONObject data1 = jsonObject.getJSONObject(StringDecoder.decode(-139276264335388L));
                JSONObject data2 = data1.getJSONObject(StringDecoder.decode(-139314919041052L));
                JSONArray arr = data2.getJSONArray(StringDecoder.decode(-139340688844828L));
                coworkers = new Gson().fromJson(arr.toString(), arrayType);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-139383638517788L), StringDecoder.decode(-139439473092636L), e);
            }
        }
        return coworkers;
    }

    /**
     * Identical in flow to parseClientInfo but reads a different envelope field, also starting
     * from null.
     */
    public static ClientInfo parseClientInfoResponse(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        ClientInfo clientInfo = null;
        JSONObject jsonObject = toJsonObject(response);
        if (checkStatus(jsonObject)) {
            String json = optStringField(jsonObject, StringDecoder.decode(-126335527872540L));

            Type objectClient = new TypeToken<ClientInfo>() {}.getType();
            try {
                clientInfo = new Gson().fromJson(json, objectClient);
                applyStatusAndMsg(jsonObject, clientInfo);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-126374182578204L), StringDecoder.decode(-126430017153052L), e);
            }
        }
        return clientInfo;
    }

    /**
     * Reads AwardsResponse from a field and stamps the code and message. A missing field makes
     * Gson return null, and the caller receives null.
     */
    public static com.valtevel.woworker.data.model.AwardsResponse parseAwards(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject1 = toJsonObject(response);
        AwardsResponse response1 = new AwardsResponse();
        if (checkStatus(jsonObject1)) {
            String json = optStringField(jsonObject1, StringDecoder.decode(-136162413045788L));
            try {
                Type itemType = new TypeToken<AwardsResponse>(){}.getType();
                response1 = new Gson().fromJson(json, itemType);
                applyStatusAndMsg(jsonObject1, response1);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-136201067751452L), StringDecoder.decode(-136256902326300L), e);
            }
        }
        return response1;
    }

    /**
     * Reads ResultResponse from a field and stamps the code and message. A missing field returns
     * null from Gson, and that null is returned.
     */
    public static ResultResponse parseResultResponse(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject1 = toJsonObject(response);
        ResultResponse response1 = new ResultResponse();
        if (checkStatus(jsonObject1)) {
            String json = optStringField(jsonObject1, StringDecoder.decode(-127671262701596L));
            try {
                Type itemType = new TypeToken<ResultResponse>(){}.getType();
                response1 = new Gson().fromJson(json, itemType);
                applyStatusAndMsg(jsonObject1, response1);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-127709917407260L), StringDecoder.decode(-127765751982108L), e);
            }
        }else if(jsonObject1 != null) {
            applyStatusAndMsg(jsonObject1, response1);
        }
        return response1;
    }

    /**
     * Hands the whole envelope text to Gson as an ApiResponse and then sets the code and message
     * explicitly from the JSONObject. On a false status check, the fresh default is returned
     * untouched.
     */
    public static ApiResponse parseApiResponse(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        ApiResponse r = new ApiResponse();
        JSONObject jsonObject = toJsonObject(response);
        if (checkStatus(jsonObject)) {
            try {
                Type itemType = new TypeToken<ApiResponse>(){}.getType();
                r = new Gson().fromJson(jsonObject.toString(), itemType);
                r.setStatus(optIntField(jsonObject, StringDecoder.decode(-126477261793308L)));
                r.setMsg(optStringField(jsonObject, StringDecoder.decode(-126507326564380L)));
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-126524506433564L), StringDecoder.decode(-126580341008412L), e);
                // If Gson threw, r is still the fresh instance from the start. It is marked with
                // code 0 and a localized text, so the caller sees a failure rather than the
                // default's values.
                r.setStatus(0);
                r.setMsg(StringUtils.getText(StringDecoder.decode(-126627585648668L)));
            }
        }
        return r;
    }

    /**
     * Reads CommentsPageResponse from a field and stamps the code and message. A missing field
     * returns null from Gson.
     */
    public static CommentsPageResponse parseCommentsPage(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        CommentsPageResponse r = new CommentsPageResponse();
        JSONObject jsonObject = toJsonObject(response);
        if (checkStatus(jsonObject)) {
            String json = optStringField(jsonObject, StringDecoder.decode(-131339164772380L));
            try {
                Type itemType = new TypeToken<CommentsPageResponse>(){}.getType();
                r = new Gson().fromJson(json, itemType);
                applyStatusAndMsg(jsonObject, r);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-131377819478044L), StringDecoder.decode(-131433654052892L), e);
            }
        }
        return r;
    }

    /**
     * Reads CoworkersResponse from a field, then guarantees a non-null result carrying the
     * envelope's code and message. The catch sets them on the default instance, and they are set
     * again after the null guard. So every path past the status check ends with the same two
     * values on a non-null object.
     */
    public static CoworkersResponse parseCoworkersResponse(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject = toJsonObject(response);
        CoworkersResponse r = new CoworkersResponse();
        if (checkStatus(jsonObject)) {
            String json = optStringField(jsonObject, StringDecoder.decode(-135926189844508L));

            Type type = new TypeToken<CoworkersResponse>() {}.getType();
            try {
                r = new Gson().fromJson(json, type);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-135964844550172L), StringDecoder.decode(-136020679125020L), e);
                r.setStatus(optIntField(jsonObject, StringDecoder.decode(-136067923765276L)));
                r.setMsg(optStringField(jsonObject, StringDecoder.decode(-136097988536348L)));
            }

            // This guard covers a missing field, where Gson returns null without throwing.
            if(r == null) { r = new CoworkersResponse(); }
            r.setStatus(optIntField(jsonObject, StringDecoder.decode(-136115168405532L)));
            r.setMsg(optStringField(jsonObject, StringDecoder.decode(-136145233176604L)));
        }
        return r;
    }

    /**
     * Reads PostDetailResponse from a field and always returns a non-null object once the reply
     * parses into JSON. After a passing status check, a null from Gson is replaced and then
     * stamped. After a false status check with a non-null object, an empty instance is stamped as
     * well. Only a null or malformed reply returns null.
     */
    public static PostDetailResponse parsePostDetail(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        PostDetailResponse postDetailResponse = null;
        JSONObject jsonObject = toJsonObject(response);
        if (checkStatus(jsonObject)) {
            String json = optStringField(jsonObject, StringDecoder.decode(-127954730543132L));
            Type typePost = new TypeToken<PostDetailResponse>() {}.getType();
            try {
                postDetailResponse = new Gson().fromJson(json, typePost);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-127993385248796L), StringDecoder.decode(-128049219823644L), e);
            }

            if(postDetailResponse == null) {
                postDetailResponse = new PostDetailResponse();
            }

            applyStatusAndMsg(jsonObject, postDetailResponse);
        }else {
            if (jsonObject != null) {
                postDetailResponse = new PostDetailResponse();
                applyStatusAndMsg(jsonObject, postDetailResponse);
            }
        }
        return postDetailResponse;
    }

    public static CoinBalanceResponse parseCoinBalance(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject = toJsonObject(response);
        CoinBalanceResponse coinBalanceResponse = new CoinBalanceResponse();

        if (checkStatus(jsonObject)) {
            String json = optStringField(jsonObject, StringDecoder.decode(-136304146966556L));
            Type typeBalance = new TypeToken<CoinBalanceResponse>(){}.getType();
            try {
                coinBalanceResponse = new Gson().fromJson(json, typeBalance);
                applyStatusAndMsg(jsonObject, coinBalanceResponse);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-136342801672220L), StringDecoder.decode(-136398636247068L), e);
            }
        }
        return coinBalanceResponse;
    }

    public static EvaluationsResponse parseEvaluations(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        EvaluationsResponse e = new EvaluationsResponse();
        JSONObject jsonObject1 = toJsonObject(response);
        if (checkStatus(jsonObject1)) {
            String json = optStringField(jsonObject1, StringDecoder.decode(-134083648874524L));
            try {
                Type itemType = new TypeToken<EvaluationsResponse>() {}.getType();
                e = new Gson().fromJson(json, itemType);
                applyStatusAndMsg(jsonObject1, e);
            } catch (Exception ex) {
                LogUtils.logException(StringDecoder.decode(-134122303580188L), StringDecoder.decode(-134178138155036L), ex);
            }
        }
        return e;
    }

    /**
     * Reads NestedDataResponse from JSON that is stored as a string inside another string field.
     * The outer field's text is parsed again with toJsonObject, and an inner field of that object
     * goes to Gson. The code and message come from the outer envelope. If the outer field is
     * missing or not an object, dataObject is null and optStringField throws inside the try. That
     * exception is caught and logged, and the result stays null.
     */
    public static NestedDataResponse parseNestedData(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject = toJsonObject(response);
        NestedDataResponse nestedDataResponse = null;
        if (checkStatus(jsonObject)) {
            // The payload is itself a JSON string that wraps the object to parse
            JSONObject dataObject = toJsonObject(optStringField(jsonObject, StringDecoder.decode(-128568910866460L)));
            try {
                String json = optStringField(dataObject, StringDecoder.decode(-128607565572124L));
                Type itemType = new TypeToken<NestedDataResponse>() {}.getType();
                nestedDataResponse = new Gson().fromJson(json, itemType);
                applyStatusAndMsg(jsonObject, nestedDataResponse);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-128637630343196L), StringDecoder.decode(-128693464918044L), e);
            }
        }
        return nestedDataResponse;
    }

    /**
     * Reads GroupResponse from a field. It returns null on a false status check, an empty instance
     * on a Gson exception and null on a missing field, because Gson returns null. On success it
     * carries the code and message.
     */
    public static GroupResponse parseGroupResponse(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject = toJsonObject(response);
        GroupResponse groupResponse;
        if (checkStatus(jsonObject)) {
            String json = optStringField(jsonObject, StringDecoder.decode(-128882443479068L));
            try {
                Type itemType = new TypeToken<GroupResponse>() {}.getType();
                groupResponse = new Gson().fromJson(json, itemType);
                applyStatusAndMsg(jsonObject, groupResponse);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-128921098184732L), StringDecoder.decode(-128976932759580L), e);
                groupResponse = new GroupResponse();
            }
        } else {
            groupResponse = null;
        }
        return groupResponse;
    }

    /**
     * Reads ActionTicket elements from an array inside a nested object. Unlike most list readers
     * it returns null, not an empty list, on a false status check or any failure. Callers must
     * check for null.
     */
    public static ArrayList<ActionTicket> parseActionTickets(
            final String responseJson
    ) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject = toJsonObject(responseJson);
        if (checkStatus(jsonObject)) {
            Type listType = new TypeToken<ArrayList<ActionTicket>>() {
            }.getType();
            try {
                JSONObject res = jsonObject.getJSONObject(StringDecoder.decode(-132400021694492L));
                JSONArray arr = res.getJSONArray(StringDecoder.decode(-132438676400156L));
                return new Gson().fromJson(arr.toString(), listType);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-132473036138524L), StringDecoder.decode(-132528870713372L), e);
            }
        }
        return null;
    }

    /**
     * Reads a top-level Skill array. Only JSONException, from a missing or non-array key, is
     * caught. A Gson JsonSyntaxException propagates to the caller.
     */
    public static ArrayList<Skill> parseSkills(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject = toJsonObject(response);
        ArrayList<Skill> list = new ArrayList<>();
        if (checkStatus(jsonObject)) {
            Type arrayType = new TypeToken<ArrayList<Skill>>(){}.getType();
            try {
                JSONArray arr = jsonObject.getJSONArray(StringDecoder.decode(-127387794860060L));
                list = new Gson().fromJson(arr.toString(), arrayType);
            } catch (JSONException e) {
                LogUtils.logException(StringDecoder.decode(-127426449565724L), StringDecoder.decode(-127482284140572L), e);
            }
        }
        return list;
    }

    /**
     * Reads a top-level array as CompanyArea elements but returns them typed as ArrayList<Object>.
     * The generic fromJson call infers its return type from the assignment, so the list really
     * holds CompanyArea instances. Callers must cast each element. The fallback is the empty list.
     */
    public static ArrayList<Object> parseCompanyAreaObjects(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject = toJsonObject(response);
        ArrayList<Object> companyAreas = new ArrayList<>();
        if (checkStatus(jsonObject)) {
            try {
                Type arrayType = new TypeToken<ArrayList<CompanyArea>>(){}.getType();
                JSONArray arr = jsonObject.getJSONArray(StringDecoder.decode(-132859583195164L));
                companyAreas = new Gson().fromJson(arr.toString(), arrayType);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-132898237900828L), StringDecoder.decode(-132954072475676L), e);
            }
        }
        return companyAreas;
    }

    /**
     * Reads a top-level Status array, with the empty list as the fallback for any failure.
     */
    public static ArrayList<Status> parseStatuses(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject = toJsonObject(response);
        ArrayList<Status> list = new ArrayList<>();
        if (checkStatus(jsonObject)) {
            Type arrayType = new TypeToken<ArrayList<Status>>(){}.getType();
            try {
                JSONArray arr = jsonObject.getJSONArray(StringDecoder.decode(-127246060939292L));
                list = new Gson().fromJson(arr.toString(), arrayType);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-127284715644956L), StringDecoder.decode(-127340550219804L), e);
            }
        }
        return list;
    }

    /**
     * Reads ComparativeResponse from a field and stamps the code and message. A missing field
     * returns null from Gson, and that null is returned.
     */
    public static com.valtevel.woworker.data.model.ComparativeResponse parseComparative(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject = toJsonObject(response);
        ComparativeResponse comparativeResponse = new ComparativeResponse();
        if (checkStatus(jsonObject)) {
            String json = optStringField(jsonObject, StringDecoder.decode(-132576115353628L));
            Type typeC = new TypeToken<ComparativeResponse>(){}.getType();
            try {
                comparativeResponse = new Gson().fromJson(json, typeC);
                applyStatusAndMsg(jsonObject, comparativeResponse);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-132614770059292L), StringDecoder.decode(-132670604634140L), e);
            }
        }
        return comparativeResponse;
    }

    /**
     * Like parseActionResponse, hands the whole reply text to Gson, so EvaluationTicket is matched
     * against the envelope's top level. It then applies the code and message.
     */
    public static EvaluationTicket parseEvaluationTicket(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject = toJsonObject(response);
        EvaluationTicket evaluationTicket = new EvaluationTicket();
        if (checkStatus(jsonObject)) {
            Type typeEvaluationTicket = new TypeToken<EvaluationTicket>(){}.getType();
            try {
                evaluationTicket = new Gson().fromJson(response, typeEvaluationTicket);
                applyStatusAndMsg(jsonObject, evaluationTicket);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-131906100455452L), StringDecoder.decode(-131961935030300L), e);
            }
        }
        return evaluationTicket;
    }

    /**
     * Reads ServerConfig from a field and stamps the code and message. It starts from null, so a
     * false status check, a missing field or a Gson error return null.
     */
    public static ServerConfig parseServerConfig(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject = toJsonObject(response);
        ServerConfig serverConfig = null;
        if (checkStatus(jsonObject)) {
            String json = optStringField(jsonObject, StringDecoder.decode(-125910326110236L));
            try {
                Type objectType = new TypeToken<ServerConfig>() {}.getType();
                serverConfig = new Gson().fromJson(json, objectType);
                applyStatusAndMsg(jsonObject, serverConfig);
            } catch (Exception ex) {
                LogUtils.logException(StringDecoder.decode(-125948980815900L), StringDecoder.decode(-126004815390748L), ex);
            }
        }
        return serverConfig;
    }

    /**
     * Returns a string field straight from the envelope with getString. The StringDecoder default
     * is kept when the status check is false or the key is missing. Non-string values come back as
     * their text because getString coerces them.
     */
    public static String parseStringMsg(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject = toJsonObject(response);
        String msg = StringDecoder.decode(-132009179670556L);
        if (checkStatus(jsonObject)) {
            try {
                msg = jsonObject.getString(StringDecoder.decode(-132013474637852L));
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-132052129343516L), StringDecoder.decode(-132107963918364L), e);
            }
        }
        return msg;
    }

    /**
     * Reads a top-level Coworker array. Compare parseCoworkers, which finds the array three levels
     * deep.
     */
    public static ArrayList<Coworker> parseCoworkerList(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject = toJsonObject(response);
        ArrayList<Coworker> coworkers = new ArrayList<>();
        if (checkStatus(jsonObject)) {
            Type arrayType = new TypeToken<ArrayList<Coworker>>(){}.getType();
            try {
                JSONArray arr = jsonObject.getJSONArray(StringDecoder.decode(-127104327018524L));
                coworkers = new Gson().fromJson(arr.toString(), arrayType);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-127142981724188L), StringDecoder.decode(-127198816299036L), e);
            }
        }
        return coworkers;
    }

    /**
     * Wraps a TypeTicket array in TicketResponse and stamps the code and message. Both steps run
     * after the try, so a failed parse still yields an empty list with the envelope's code.
     */
    public static TicketResponse parseTypeTickets(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject = toJsonObject(response);
        TicketResponse ticketResponse = new TicketResponse();
        ArrayList<TypeTicket> tickets = new ArrayList<>();
        if (checkStatus(jsonObject)) {
            Type arrayType = new TypeToken<ArrayList<TypeTicket>>(){}.getType();
            try {
                JSONArray arr = jsonObject.getJSONArray(StringDecoder.decode(-131480898693148L));
                tickets = new Gson().fromJson(arr.toString(), arrayType);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-131519553398812L), StringDecoder.decode(-131575387973660L), e);
            }
            ticketResponse.setTypeTickets(tickets);
            applyStatusAndMsg(jsonObject, ticketResponse);
        }
        return ticketResponse;
    }

    /**
     * Reads one CompanyArea from a field and returns it directly. The result is null on a false
     * status check, a missing field or a Gson error, and no code or message is applied.
     */
    public static CompanyArea parseCompanyArea(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject = toJsonObject(response);
        if (checkStatus(jsonObject)) {
            String json = optStringField(jsonObject, StringDecoder.decode(-129307645241372L));
            Type typeArea = new TypeToken<CompanyArea>() {}.getType();
            try {
                return new Gson().fromJson(json, typeArea);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-129346299947036L), StringDecoder.decode(-129402134521884L), e);
            }
        }
        return null;
    }

    /**
     * Reads a ChatMessageQueue from bare JSON with no envelope or status check. TextUtils.isEmpty
     * covers both null and "", and either one keeps the fresh empty queue. A Gson error also keeps
     * it, because the assignment never completes.
     */
    public static ChatMessageQueue parseChatMessageQueue(String response){
        ChatMessageQueue r = new ChatMessageQueue();

        if (!TextUtils.isEmpty(response)) {
           Type itemType = new TypeToken<ChatMessageQueue>(){}.getType();
            try {
                r = new Gson().fromJson(response, itemType);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-137407953561628L), StringDecoder.decode(-137463788136476L), e);
            }
        }

        return r;
    }

    /**
     * Wraps a DaysCounter array in DaysCounterResponse and stamps the code and message. As with
     * parseTypeTickets, a failed parse still sets an empty list.
     */
    public static DaysCounterResponse parseDaysCounters(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject = toJsonObject(response);
        DaysCounterResponse daysCounterResponse = new DaysCounterResponse();
        ArrayList<DaysCounter> daysCounters = new ArrayList<>();
        if (checkStatus(jsonObject)) {
            Type arrayType = new TypeToken<ArrayList<DaysCounter>>(){}.getType();
            try {
                JSONArray arr = jsonObject.getJSONArray(StringDecoder.decode(-129874580924444L));
                daysCounters = new Gson().fromJson(arr.toString(), arrayType);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-129913235630108L), StringDecoder.decode(-129969070204956L), e);
            }
            daysCounterResponse.setDaysCounters(daysCounters);
            applyStatusAndMsg(jsonObject, daysCounterResponse);
        }
        return daysCounterResponse;
    }

    /**
     * Reads TicketDetailResponse from a field. Only a non-null result gets the code and message
     * and has setPending(false) called on it. A missing field returns null from Gson, and that
     * null is what the caller receives.
     */
    public static TicketDetailResponse parseTicketDetail(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject = toJsonObject(response);
        TicketDetailResponse statusResponse = new TicketDetailResponse();
        if (checkStatus(jsonObject)) {
            String json = optStringField(jsonObject, StringDecoder.decode(-137266219640860L));
            Type typeTStatus = new TypeToken<TicketDetailResponse>(){}.getType();
            try{
                statusResponse = new Gson().fromJson(json, typeTStatus);
                if (statusResponse != null) {
                    applyStatusAndMsg(jsonObject,statusResponse);
                    // Pending is cleared only after a successful parse, so the default instance
                    // returned on a false status check or a Gson exception keeps whatever pending
                    // value its constructor gives.
                    statusResponse.setPending(false);
                }
            }catch (Exception e){
                LogUtils.logException(StringDecoder.decode(-137304874346524L), StringDecoder.decode(-137360708921372L), e);
            }
        }
        return statusResponse;
    }

    /**
     * Hands the whole reply text to Gson, so ProcessDetailResponse is matched against the
     * envelope's top level. The null guard keeps it non-null, and no code or message is applied.
     */
    public static ProcessDetailResponse parseProcessDetail(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject = toJsonObject(response);
        ProcessDetailResponse processDetailResponse = new ProcessDetailResponse();
        if (checkStatus(jsonObject)) {
            Type tPDetail = new TypeToken<ProcessDetailResponse>(){}.getType();
            try {
                processDetailResponse = new Gson().fromJson(response, tPDetail);
                if(processDetailResponse == null) { processDetailResponse = new ProcessDetailResponse(); }
            }catch (Exception e){
                LogUtils.logException(StringDecoder.decode(-139031451199516L), StringDecoder.decode(-139087285774364L), e);
            }

        }
        return processDetailResponse;
    }

    /**
     * Reads ArticleData from a field and stamps the code and message. It starts from null, so any
     * failure, a missing field or a false status check return null.
     */
    public static ArticleData parseArticle(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject1 = toJsonObject(response);
        ArticleData article = null;
        if (checkStatus(jsonObject1)) {
            try {
                String json = optStringField(jsonObject1, StringDecoder.decode(-134508850636828L));
                Type itemType = new TypeToken<ArticleData>() {}.getType();
                article = new Gson().fromJson(json, itemType);
                applyStatusAndMsg(jsonObject1, article);
            } catch (Exception ex) {
                LogUtils.logException(StringDecoder.decode(-134547505342492L), StringDecoder.decode(-134603339917340L), ex);
            }
        }
        return article;
    }

    /**
     * Reads a Document from an object two levels deep and returns it directly. It returns null on
     * a false status check or when either level is missing.
     */
    public static Document parseDocument(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject = toJsonObject(response);
        if (checkStatus(jsonObject)) {
            Type objectType = new TypeToken<Document>(){}.getType();
            try {
               JSONObject res = jsonObject.getJSONObject(StringDecoder.decode(-135462333376540L));
               JSONObject res2 = res.getJSONObject(StringDecoder.decode(-135500988082204L));
               return new Gson().fromJson(res2.toString(), objectType);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-135539642787868L), StringDecoder.decode(-135595477362716L), e);
            }
        }
        return null;
    }

    /**
     * Reads NewsResponse from a field. The null guard keeps it non-null, and no code or message is
     * applied.
     */
    public static NewsResponse parseNews(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject = toJsonObject(response);
        NewsResponse newsResponse = new NewsResponse();
        if (checkStatus(jsonObject)) {
            String json = optStringField(jsonObject, StringDecoder.decode(-137755845912604L));
            try {
                Type itemType = new TypeToken<NewsResponse>() {}.getType();
                newsResponse = new Gson().fromJson(json, itemType);
                if(newsResponse == null) { newsResponse = new NewsResponse(); }
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-137794500618268L), StringDecoder.decode(-137850335193116L), e);
            }
        }
        return newsResponse;
    }

    /**
     * Reads OperationResult from a field and stamps the code and message. It returns null on a
     * false status check or a missing field, and an empty instance on a Gson exception.
     */
    public static OperationResult parseOperationResult(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject = toJsonObject(response);
        OperationResult response1 = null;
        if (checkStatus(jsonObject)) {
            String json = optStringField(jsonObject, StringDecoder.decode(-128740709558300L));
            try {
                Type objectType = new TypeToken<OperationResult>() {}.getType();
                response1 = new Gson().fromJson(json, objectType);
                applyStatusAndMsg(jsonObject, response1);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-128779364263964L), StringDecoder.decode(-128835198838812L), e);
                response1 = new OperationResult();
			}
        }
        return response1;
    }

	/**
	 * Reads a top-level UserInfo array, with the empty list as the fallback for any failure.
	 */
	public static ArrayList<UserInfo> parseUserInfos(String response)
			throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
		JSONObject jsonObject = toJsonObject(response);
		ArrayList<UserInfo> list = new ArrayList<>();
		if (checkStatus(jsonObject)) {
			Type arrayType = new TypeToken<ArrayList<UserInfo>>(){}.getType();
			try {
				JSONArray arr = jsonObject.getJSONArray(StringDecoder.decode(-129449379162140L));
				list = new Gson().fromJson(arr.toString(), arrayType);
			} catch (Exception e) {
				LogUtils.logException(StringDecoder.decode(-129488033867804L), StringDecoder.decode(-129543868442652L), e);
			}
		}
		return list;
	}

    /**
     * Reads MultimediaPage from a field and stamps the code and message. A missing field returns
     * null from Gson, and that null replaces the default.
     */
    public static MultimediaPage parseMultimediaPage(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject1 = toJsonObject(response);
        MultimediaPage response1 = new MultimediaPage();
        if (checkStatus(jsonObject1)) {
            String json = optStringField(jsonObject1, StringDecoder.decode(-133941914953756L));
            try {
                Type itemType = new TypeToken<MultimediaPage>() {}.getType();
                response1 = new Gson().fromJson(json, itemType);
                applyStatusAndMsg(jsonObject1, response1);
            } catch (Exception ex) {
                LogUtils.logException(StringDecoder.decode(-133980569659420L), StringDecoder.decode(-134036404234268L), ex);
            }
        }
        return response1;
    }

    /**
     * Reads UserAvailabilityList from a nested object, re-serialised with toString. A missing
     * object is logged and the empty default is kept. No code or message is applied.
     */
    public static UserAvailabilityList parseUserAvailability(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject = toJsonObject(response);
        UserAvailabilityList userAvailabilityList = new UserAvailabilityList();
        if (checkStatus(jsonObject)) {
            try {
                Type typeListUser = new TypeToken<UserAvailabilityList>(){}.getType();
                JSONObject arrayObject = jsonObject.getJSONObject(StringDecoder.decode(-135642722002972L));
                userAvailabilityList = new Gson().fromJson(arrayObject.toString(), typeListUser);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-135681376708636L), StringDecoder.decode(-135737211283484L), e);
            }
        }
        return userAvailabilityList;
    }

    /**
     * Reads StatusResponse from a field and stamps the code and message. A missing field returns
     * null from Gson, and that null is returned.
     */
    public static StatusResponse parseStatusResponse(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject = toJsonObject(response);
        StatusResponse statusResponse = new StatusResponse();
        if (checkStatus(jsonObject)) {
            String json = optStringField(jsonObject, StringDecoder.decode(-131197430851612L));
            Type type = new TypeToken<StatusResponse>() {}.getType();
            try {
                statusResponse = new Gson().fromJson(json, type);
                applyStatusAndMsg(jsonObject, statusResponse);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-131236085557276L), StringDecoder.decode(-131291920132124L), e);
            }
        }
        return statusResponse;
    }

    /**
     * Reads UserPeriodComplete from a field and stamps the code and message. A missing field
     * returns null from Gson, and that null is returned.
     */
    public static UserPeriodComplete parsePeriodComplete(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject = toJsonObject(response);
        UserPeriodComplete userPeriodComplete = new UserPeriodComplete();
        if (checkStatus(jsonObject)) {
            String json = optStringField(jsonObject, StringDecoder.decode(-134367116716060L));
            Type type = new TypeToken<UserPeriodComplete>() {}.getType();
            try {
                userPeriodComplete = new Gson().fromJson(json, type);
                applyStatusAndMsg(jsonObject, userPeriodComplete);
            } catch (Exception e) {
                LogUtils.logException(StringDecoder.decode(-134405771421724L), StringDecoder.decode(-134461605996572L), e);
            }
        }
        return userPeriodComplete;
    }

    /**
     * The areas reply: read as {@link #parseCompanyAreasResult}.
     */
    public static CompanyAreasResponse parseAreas(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        // This path reads the field as a bare array of areas wrapped by hand, whereas
        // parseCompanyAreas reads the field as a whole CompanyAreasResponse object.
        return parseCompanyAreasResult(response);
    }

    /**
     * The company areas reply: read as {@link #parseCompanyAreasResponse}.
     */
    public static CompanyAreasResponse parseCompanyAreas(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        // The field is read as a full CompanyAreasResponse, so its JSON must be an object, not an
        // array.
        return parseCompanyAreasResponse(response);
    }

    /**
     * The meeting areas come in a company areas reply: read as {@link #parseCompanyAreasResponse}.
     */
    public static CompanyAreasResponse parseMeetingAreas(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        return parseCompanyAreasResponse(response);
    }

    /**
     * Read as {@link #parseArticle}.
     */
    public static ArticleData parseArticleData(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        return parseArticle(response);
    }

    /**
     * A page of chat messages: read as {@link #parseChatMessages}.
     */
    public static ChatMessagesResponse parseChatMessagesResult(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        return parseChatMessages(response);
    }

    /**
     * Read as {@link #parseCoinBalance}.
     */
    public static CoinBalanceResponse parseCoinBalanceResponse(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        return parseCoinBalance(response);
    }

    /**
     * Read as {@link #parseComparative}.
     */
    public static ComparativeResponse parseComparativeResponse(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        return parseComparative(response);
    }

    /**
     * Read as {@link #parsePeriodComplete}.
     */
    public static UserPeriodComplete parseUserPeriodComplete(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        return parsePeriodComplete(response);
    }

    /**
     * The stored list of pending notifications: read as {@link #parseNotificationPayloads}.
     */
    public static ArrayList<NotificationPayload> parseNotificationList(String response) {
        return parseNotificationPayloads(response);
    }

    /**
     * The envelope read whole as the meeting rooms reply.
     */
    public static MeetingRoomsResponse parseMeetingRooms(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        return parseEnvelope(response, MeetingRoomsResponse.class);
    }

    /**
     * The envelope read whole as the client login configuration.
     */
    public static LoginConfig parseLoginConfig(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        return parseEnvelope(response, LoginConfig.class);
    }

    /**
     * The envelope read whole as the profile card.
     */
    public static CardProfile parseCardProfile(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        return parseEnvelope(response, CardProfile.class);
    }

    /**
     * The envelope read whole as the category list.
     */
    public static CategoryList parseCategoryList(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        return parseEnvelope(response, CategoryList.class);
    }

    /**
     * The envelope read whole as the documents reply.
     */
    public static DocumentsResponse parseDocumentsResponse(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        return parseEnvelope(response, DocumentsResponse.class);
    }

    /**
     * The envelope read whole as the share destinations (personal groups) reply, with its areas.
     */
    public static CompanyAreasResponse parseGroupsResult(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        return parseEnvelope(response, CompanyAreasResponse.class);
    }

    /**
     * The envelope read whole as the guest session.
     */
    public static GuestSession parseGuestSession(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        return parseEnvelope(response, GuestSession.class);
    }

    /**
     * The envelope read whole as the media file.
     */
    public static MediaFile parseMediaFile(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        return parseEnvelope(response, MediaFile.class);
    }

    /**
     * The envelope read whole as the processes reply.
     */
    public static ProcessesResponse parseProcesses(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        // parseEnvelope yields null on a false status check or a Gson error, and this replacement
        // hides both cases from the caller.
        ProcessesResponse result = parseEnvelope(response, ProcessesResponse.class);
        // The process list reads the three lists at once: no stored reply gives empty lists.
        return result != null ? result : new ProcessesResponse();
    }

    /**
     * The envelope read whole as the reviewer periods reply.
     */
    public static ReviewerPeriodsResponse parseReviewerPeriodsResponse(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        return parseEnvelope(response, ReviewerPeriodsResponse.class);
    }

    /**
     * The envelope read whole as the survey.
     */
    public static Survey parseSurvey(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        return parseEnvelope(response, Survey.class);
    }

    /**
     * The envelope read whole as the tickets reply.
     */
    public static TicketsResponse parseTicketsResponse(String response)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        return parseEnvelope(response, TicketsResponse.class);
    }

    /**
     * Like {@link #parseApiResponse}: once the status check passes, the whole envelope is read by
     * Gson into the type, and an {@link ApiResponse} gets the envelope's status and message. Null
     * on a status-less response or when Gson fails (logged).
     */
    private static <T> T parseEnvelope(String response, Class<T> type)
            throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        JSONObject jsonObject = toJsonObject(response);
        T result = null;
        if (checkStatus(jsonObject)) {
            try {
                // The object is serialised again with toString so Gson reads exactly what
                // checkStatus inspected. Fields of the type are matched against the envelope's top
                // level.
                result = new Gson().fromJson(jsonObject.toString(), type);
                // Types outside the ApiResponse hierarchy, for which applyStatusAndMsg has no
                // setters, are returned as Gson built them.
                if (result instanceof ApiResponse) {
                    applyStatusAndMsg(jsonObject, (ApiResponse) result);
                }
            } catch (Exception e) {
                // The log tags come from the class and type names instead of StringDecoder keys,
                // so a failure shows which model type was being read.
                LogUtils.logException(ResponseParser.class.getSimpleName(), type.getSimpleName(), e);
            }
        }
        return result;
    }
}
