/*
 * Carries out the chat presenter's work on top of LocalStorage and a set of request helpers, and
 * takes their replies through the listener interfaces it implements. Each method that builds a
 * request first loads the session with getUserData and does nothing when it is null; the session
 * id and the screen size go into the URL. Bundles carry the message, or the parts of a cache key,
 * from the request to its callback, and most callbacks reach the ChatView set by setView only
 * while one is attached. totalFiles, uploadedCount and progress hold the state of one batch
 * started by uploadFiles.
 */
package com.valtevel.woworker.ui.wall.chat;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Contact;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.ChatMessageQueue;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.repository.SecurePreferences;
import com.valtevel.woworker.data.model.ArticleData;
import com.valtevel.woworker.data.model.ChatMessagesResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.data.model.UserAvailabilityList;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;
import com.valtevel.woworker.utils.network.api.chat.ActionCallbacks;
import com.valtevel.woworker.utils.network.api.chat.FileSender;
import com.valtevel.woworker.utils.network.api.chat.MessageListRequest;
import com.valtevel.woworker.utils.network.api.chat.PostNotificationRequest;
import com.valtevel.woworker.utils.network.api.chat.ReadStatusRequest;
import com.valtevel.woworker.utils.network.api.general.DataRequest;
import com.valtevel.woworker.utils.network.api.general.NotificationRequest;
import com.valtevel.woworker.utils.storage.FileUploadTask;
import com.valtevel.woworker.utils.areas.AreaCallbacks;
import com.valtevel.woworker.utils.areas.AreaFilter;
import com.valtevel.woworker.utils.upload.ChatCallbacks;
import com.valtevel.woworker.utils.upload.FileUploader;
import com.valtevel.woworker.utils.upload.ImageResult;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.UrlBuilder;

import ezvcard.VCard;

import strings.decoder.runtime.StringDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class ChatPresenterImpl implements ChatPresenter, MessageListRequest.Listener, ActionCallbacks.SendOrRemoveCallback, ActionCallbacks.SendCallback, ChatCallbacks, FileUploadTask.UploadListener, DataRequest.Listener, ReadStatusRequest.Listener, AreaCallbacks, NotificationRequest.Listener {
    protected final Activity activity;
    /**
     * May be null until setView is called or after it is cleared; most callbacks check it before
     * use.
     */
    protected ChatView view;
    protected final LocalStorage cache;

    /**
     * Batch state: totalFiles is the batch size, uploadedCount counts the files whose reply
     * carried a URL, and progress is the percentage from files already finished.
     */
    private int totalFiles = 0;
    private int uploadedCount = 0;
    private float progress = 0.0f;

    // Decodes an encoded string once when the class is loaded
    static {
        StringDecoder.decode(-407608641120284L);
    }

    public ChatPresenterImpl(Activity activity)
    {
        this.activity = activity;
        // The storage is the LocalStorage instance obtained for this activity and shared by every
        // cache read and write below.
        cache = LocalStorage.getInstance(activity);
    }

    @Override
    public void showChatContent() {
        if(view != null)
            view.showChatContent();
    }

    @Override
    public ChatMessagesResponse loadMessages(String groupId, int offset, int limit, boolean loading) {
        SessionResponse session = getUserData();
        ChatMessagesResponse cachedResponse = null;

        if (session != null) {
            final String cacheTag = CacheKeys.messagesKey(groupId, session.getId());
            String cachedData = cache.get(cacheTag);

            try {
                // A parse failure falls back to an empty response, so the isEmpty check below
                // never meets a null.
                cachedResponse = ResponseParser.parseChatMessages(cachedData);
            }
            catch (HappyException e) {
                LogUtils.error(StringDecoder.decode(-406302971062300L), StringDecoder.decode(-406367395571740L), e);
                cachedResponse = new ChatMessagesResponse();
            }

            // The request always starts at position 0 with the given limit.
            final String url = UrlBuilder.messagesUrl(session.getSessionId(), groupId, 0, limit, DimenUtils.getScreenWidth(activity), DimenUtils.getScreenHeight(activity));

            // The loading indicator shows only when there is nothing cached to display, a view is
            // attached and the caller asked for it.
            if (cachedResponse.getMessages().isEmpty() && view != null && loading)
                view.startLoading(StringUtils.translate(StringDecoder.decode(-406414640211996L)), false);

            // The cached text, group id and user id ride along so that onChatDataLoaded can
            // rebuild the cache key.
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(-406448999950364L), cachedData);
            bundle.putString(StringDecoder.decode(-406474769754140L), groupId);
            bundle.putString(StringDecoder.decode(-406500539557916L), session.getId());
            MessageListRequest.load(url, bundle, this);
        }

        return cachedResponse;
    }

    @Override
    public void uploadFile(Uri uri, String dateStamp) {
        SessionResponse session = getUserData();

        if(session != null) {
            // THREAD_POOL_EXECUTOR lets this upload run alongside other AsyncTasks instead of
            // waiting in the default serial queue.
            new FileUploadTask(activity, this, session.getSessionId(), DimenUtils.getScreenWidth(activity)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uri, dateStamp, null);
        }
    }

    @Override
    public void uploadFiles(ArrayList<String> uris) {
        SessionResponse session = getUserData();

        if(session != null) {
            // The counters are reset before each batch; for 3 URIs, totalFiles becomes 3 and both
            // uploadedCount and progress start at 0.
            totalFiles = 0;
            uploadedCount = 0;
            totalFiles = uris.size();

            progress = 0;
            view.clearAttachments();

            ArrayList<String> fieldNames = new ArrayList<>();
            ArrayList<Uri> uploadUris = new ArrayList<>();

            String fileField = StringDecoder.decode(-406195596879900L);

            // The two lists stay parallel, with each URI paired with the same form field name.
            for (int i = 0; i < totalFiles; i++) {
                fieldNames.add(fileField);
                uploadUris.add(Uri.parse(uris.get(i)));
            }

            // Progress comes back to onUploadProgress and each file's result comes back to
            // onMessageResponse.
            new FileUploader(activity,session.getSessionId(),DimenUtils.getScreenWidth(activity),this).upload(uploadUris, StringDecoder.decode(-406199891847196L), fieldNames,null,false);
        }
    }

    @Override
    public ChatMessageQueue getSettings() {
        return cache.getChatMessageQueue();
    }

    @Override
    public void resendFailedMessage(MsgChat msg) {
        SessionResponse session = getUserData();

        if(session != null) {
            // The URL is rebuilt from the message, and the message rides in the bundle so the
            // callback can update that same object.
            String url = UrlBuilder.messageUrl(session.getSessionId(), msg, DimenUtils.getScreenWidth(activity), DimenUtils.getScreenHeight(activity));

            Bundle bundle = new Bundle();
            bundle.putSerializable(StringDecoder.decode(-406844136941596L), msg);
            ActionCallbacks.send(url, bundle, true, this);
        }
    }

    @Override
    public void deleteMessage(MsgChat msg) {
        SessionResponse session = getUserData();

        if(session != null) {
            String url = UrlBuilder.messageUrl(session.getSessionId(), msg, DimenUtils.getScreenWidth(activity), DimenUtils.getScreenHeight(activity));

            Bundle bundle = new Bundle();
            // The same message goes into the bundle under two keys; handleMessageRemoveFailure
            // reads two keys and sets the pending-remove flag only when both are present.
            bundle.putSerializable(StringDecoder.decode(-406749647661084L), msg);
            bundle.putSerializable(StringDecoder.decode(-406788302366748L), msg);
            FileSender.send(url, bundle,false, this);
        }
    }

    @Override
    public void deleteMessageForAll(MsgChat msg) {
        SessionResponse session = getUserData();

        if(session != null) {
            String url = UrlBuilder.messageUrl(session.getSessionId(), msg, DimenUtils.getScreenWidth(activity), DimenUtils.getScreenHeight(activity));
            Bundle bundle = new Bundle();
            bundle.putSerializable(StringDecoder.decode(-406882791647260L), msg);
            FileSender.send(url, bundle, true, this);
        }
    }

    @Override
    public void saveCachedValue(String key, String value) {
        // Values are keyed only by the caller's key through CacheKeys.valueKey, with no session
        // involved, so getCachedValue reads back what was saved here.
        String groupKey = CacheKeys.valueKey(key);
        cache.put(groupKey, value);
    }

    @Override
    public String getCachedValue(String key) {
        String groupKey = CacheKeys.valueKey(key);
        String cachedValue = cache.get(groupKey);

        return cachedValue;
    }

    @Override
    public void removeCachedValue(String keyFirst, String keySecond) {
        SessionResponse session = getUserData();

        if (session != null) {
            // This builds a draft key, so it deletes what saveDraft stored for the same two keys
            // and the same user.
            String key = CacheKeys.draftKey(session.getId(), keyFirst, keySecond);
            cache.remove(key);
        }
    }

    @Override
    public void saveSettings(ChatMessageQueue settings) {
        cache.saveChatMessageQueue(settings);
    }

    @Override
    public void saveDraft(Draft draft, String keyFirst, String keySecond) {
        SessionResponse session = getUserData();

        if(session != null) {
            Gson gson = new Gson();
            // The draft is stored as Gson JSON under a key that includes the user id, so each user
            // keeps separate drafts.
            String data = gson.toJson(draft);
            String key = CacheKeys.draftKey(session.getId(), keyFirst, keySecond);
            cache.put(key, data);
        }
    }

    @Override
    public Draft loadDraft(String keyFirst, String keySecond) {
        SessionResponse session = getUserData();
        Draft draft = null;
        if(session != null) {
            String key = CacheKeys.draftKey(session.getId(), keyFirst, keySecond);
            String data = cache.get(key);

            Gson gson = new Gson();
            // Without a session the result stays null.
            draft = gson.fromJson(data, Draft.class);
        }

        return draft;
    }

    @Override
    public void setView(ChatView view) {
        this.view = view;
    }

    @Override
    public SessionResponse getUserData() {
        // The session is loaded from storage on every call rather than kept in a field.
        return SessionResponse.loadSession(cache, activity);
    }

    @Override
    public void showNoConnection() {
        // Only a preference flag is set to true here; the view is not touched.
        SecurePreferences.putBooleanPref(activity, StringDecoder.decode(-405998028384284L), true);
    }

    @Override
    public void onChatDataLoaded(ChatMessagesResponse response, Bundle bundle, String groupId) {
        if (view != null) {
            String tag = bundle.getString(StringDecoder.decode(-407003050731548L));
            // The cache is updated and the messages are shown only when the response is non-null
            // and groupId differs from the bundle entry; finishLoading runs either way.
            if (!groupId.equals(tag) && response != null) {
                String cacheTag = CacheKeys.messagesKey(bundle.getString(StringDecoder.decode(-407028820535324L)), bundle.getString(StringDecoder.decode(-407054590339100L)));
                // The stored value is groupId, under the key rebuilt from the two bundle entries.
                cache.put(cacheTag, groupId);
                view.showMessages(response);
            }

            view.finishLoading();
        }
    }

    @Override
    public void onUploadProgress(long progress) {
        // Each file adds its share of the overall progress
        float p = this.progress + (float) progress / totalFiles * (float) progress / 100.0f;
        // Between milestones the estimate grows with the square of the file's progress: with 4
        // files at 50, it is the base plus 50 / 4 * 50 / 100 = 6.25.
        if (view != null) view.setProgress(p);

        // When a file reaches 100, it adds its share of 100/totalFiles; with 4 files that is 25
        // each. The share goes through text because Float.parseFloat accepts only a '.' separator.
        // The view is updated only while one is attached.
        if(progress == 100) {
            DecimalFormat decimalFormat = new DecimalFormat(StringDecoder.decode(-407569986414620L));
            String strProgress = decimalFormat.format((float)progress / totalFiles).replace(StringDecoder.decode(-407591461251100L), StringDecoder.decode(-407600051185692L));
            this.progress += Float.parseFloat(strProgress);

            // Rounding up lets a total just below 100 count as complete; for instance, shares
            // rounded to 33.33 sum to 99.99 over three files, and the ceiling of that is 100.
            if(Math.ceil(this.progress) >= 100 && view != null) view.onUploadComplete();
        }
    }

    @Override
    public ArticleData loadCachedObject(String key) {
        String cacheKey = CacheKeys.articleKey(key);
        String cachedData = cache.get(cacheKey);
        ArticleData response = null;

        try {
            // Unlike loadMessages, a parse failure here is only logged, and null is returned.
            response = ResponseParser.parseArticleData(cachedData);
        }
        catch (HappyException e) {
            LogUtils.error(StringDecoder.decode(-406066747861020L), StringDecoder.decode(-406131172370460L), e);
        }

        return response;
    }

    @Override
    public void failureCall(HappyException error) {
        if(view != null) {
            // The error is reported before loading ends, so the indicator is cleared on every
            // failure while a view is attached.
            view.errorService(error);
            view.finishLoading();
        }
    }

    @Override
    public void onMessageSentSuccess(Bundle bundle) {
        MsgChat msg = (MsgChat)bundle.getSerializable(StringDecoder.decode(-407088950077468L));
        // The sent flag is set only while a view is attached; without one, the message is left
        // unchanged.
        if (msg != null && view != null) {
            msg.setSended(true);
            view.onSendSuccess();
        }
    }

    @Override
    public void handleMessageRemoveFailure(Bundle failedArgs) {
        MsgChat localMsg = (MsgChat) failedArgs.getSerializable(StringDecoder.decode(-407144784652316L));
        MsgChat taggedMsg = (MsgChat) failedArgs.getSerializable(StringDecoder.decode(-407183439357980L));
        if (taggedMsg != null) {
            // The pending-remove flag depends on the second entry, but the message is marked
            // unsent and failed whenever the first one is present.
            if (localMsg != null) taggedMsg.setPendingRemove(true);
            taggedMsg.setSended(false);
            taggedMsg.error();
            if (view != null) view.onMessageRemoved(taggedMsg);
        }
    }

    @Override
    public void onMessageError(Bundle failedArgs) {
        MsgChat msg = (MsgChat)failedArgs.getSerializable(StringDecoder.decode(-407277928638492L));
        if(msg != null) {
            // The message is flagged as failed even with no view attached; only the notification
            // is skipped.
            msg.setSended(false);
            msg.error();
            if (view != null) view.onMessageFailed(msg);
        }
    }

    @Override
    public void onMessageSentOk(Bundle sentArgs) {
        MsgChat msg = (MsgChat)sentArgs.getSerializable(StringDecoder.decode(-407239273932828L));
        if(msg != null && view != null) {
            msg.setSended(true);
            // A message that failed before and now succeeds also has its error flag cleared.
            msg.setHasError(false);
            view.onMessageSuccess(msg);
        }
    }

    @Override
    public void onMessageResponse(ImageResult result) {
        if (view != null) {
            // Only a reply with a non-empty URL counts. If one file in a batch of 3 fails,
            // uploadedCount stops at 2 and onAllSent never fires for that batch.
            if (result.getFile() != null && result.getFile().getUrl().length() != 0) {
                view.onMessageSent(result);
                uploadedCount++;

                if(totalFiles == uploadedCount) {
                    view.onAllSent();
                }
            }
            else {
                HappyException e = new ServiceBadResponseException(StringUtils.translate(StringDecoder.decode(-407316583344156L)));
                e.setCode(-1268);
                view.errorService(e);
            }
        }
    }

    @Override
    public void onDataResponse(ImageResult result) {
        if (view == null) return;
        if (result.getFile() != null && result.getFile().getUrl().length() != 0) {
            // The result type chooses between showing a link and showing a file; any other type
            // with a URL is ignored.
            if (result.getType().equals(StringDecoder.decode(-407505561905180L)))
                view.showLink(result.getFile().getUrl());
            else if (result.getType().equals(StringDecoder.decode(-407531331708956L))) {
                // The file's display name comes from the local URI, and nothing is shown if no
                // DocumentFile can be made from it.
                androidx.documentfile.provider.DocumentFile doc = androidx.documentfile.provider.DocumentFile.fromSingleUri(activity, result.getFile().getUri());
                if (doc != null) view.showFile(doc.getName(), result.getFile().getUrl());
            }
        }
        else {
            HappyException e = new ServiceBadResponseException(StringUtils.translate(StringDecoder.decode(-407411072624668L)));
            e.setCode(-1268);
            view.errorService(e);
        }
    }

    @Override
    public VCard readFileContent(ArrayList<Uri> uris) {
        ContentResolver cr = activity.getContentResolver();
        StringBuffer buffer = new StringBuffer();

        InputStream stream = null;
        try {
            // Only the first URI is read, so the list must hold at least one entry.
            stream = cr.openInputStream(uris.get(0));
            if(stream != null) {
                int c = 0;
                Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8);

                // The stream is read one character at a time as UTF-8; after an IOException the
                // parse below still runs on whatever was read.
                while ((c = reader.read()) != -1) {
                    buffer.append((char)c);
                }
            }
        }
        catch (IOException e) {
            LogUtils.error(StringDecoder.decode(-406534899296284L), StringDecoder.decode(-406599323805724L), e);
        }
        finally {
            if(stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {}
            }
        }

        VCard result = ezvcard.Ezvcard.parse(new String(buffer)).first();

        return result;
    }

    @Override
    public void sendChatMessage(MsgChat msg) {
        SessionResponse userData = getUserData();

        if(userData != null) {
            String url = UrlBuilder.messageUrl(userData.getSessionId(), msg, DimenUtils.getScreenWidth(activity), DimenUtils.getScreenHeight(activity));

            Bundle bundle = new Bundle();
            if(msg.isDeleted()) bundle.putSerializable(StringDecoder.decode(-406655158380572L), msg);
            bundle.putSerializable(StringDecoder.decode(-406693813086236L), msg);

            ActionCallbacks.send(url, bundle, false, this);
        }
    }

    @Override
    public void postNotification(String groupId, ArrayList<String> unreadIds) {
        SessionResponse userData = getUserData();

        if (userData != null) {
            final String url = UrlBuilder.notifyUrl(userData.getSessionId(), groupId, unreadIds, DimenUtils.getScreenWidth(activity), DimenUtils.getScreenHeight(activity));

            // The request is posted to the main thread with a null listener, so its reply is not
            // handled here.
            new Handler(Looper.getMainLooper()).post(() -> {
                PostNotificationRequest.send(url, null);
            });
        }
    }

    @Override
    public void markMessagesRead(ArrayList<String> pendingMessageIds) {
        SessionResponse session = getUserData();

        if(session != null) {
            String url = UrlBuilder.markReadUrl(session.getSessionId(), pendingMessageIds, DimenUtils.getScreenWidth(activity), DimenUtils.getScreenHeight(activity));
            DataRequest.request(url, this);
        }
    }

    @Override
    public void requestMessageStatus(String messageIid) {
        SessionResponse userData = getUserData();

        if(userData != null) {
            String url = UrlBuilder.readStatusUrl(userData.getSessionId(), messageIid, StringDecoder.decode(-406225661650972L), DimenUtils.getScreenWidth(activity), DimenUtils.getScreenHeight(activity));
            ReadStatusRequest.request(url, this);
        }
    }

    @Override
    public void onCompanyAreaLoaded(CompanyArea area) {
        if(view != null) {
            // A null area still ends the loading state.
            if(area != null) view.addCompanyArea(area);
            view.finishLoading();
        }
    }

    @Override
    public void onCompanyAreaChanged(CompanyArea area, boolean created, boolean selected, boolean favorite) {
       // The flags are passed to ChatView.showCompanyArea in its own order: selected goes to
       // fromPush, created to create and favorite to messageOnly.
       if(view != null) view.showCompanyArea(area, selected, created, favorite);
    }

    @Override
    public void onAreaCoworkerSelected(CompanyArea area, boolean selected, Coworker coworker) {

    }

    @Override
    public void findCompanyArea(String areaId) {
        SessionResponse session = getUserData();

        if(session != null && view != null) {
            // The filter takes its activity from the view, which is why a view is required here; a
            // found area opens with create set and the other flags false.
            AreaFilter filter = new AreaFilter(view.getActivity(), session, cache, this);
            CompanyArea area = filter.findArea(areaId, true, false, false, 1555, true);
            if(area != null) view.showCompanyArea(area, false, true, false);
        }
    }

    @Override
    public Contact getContactFromUri(Uri contactData) {
        Cursor c = activity.getContentResolver().query(contactData, null, null, null, null);

        Contact contact = null;
        // Only the first row is read, and null is returned when the query gives no cursor or no
        // rows; the cursor is closed on both paths.
        if (c != null && c.moveToFirst()) {
            int phoneIndex = c.getColumnIndex(StringDecoder.decode(-406921446352924L));
            int nameIndex = c.getColumnIndex(StringDecoder.decode(-406947216156700L));
            contact = new Contact();
            contact.setName(c.getString(nameIndex));
            contact.setPhone(c.getString(phoneIndex));

            c.close();
        }
        else if (c != null) {
            c.close();
        }

        return contact;
    }

    @Override
    public void requestChatDetail(String chatId) {
        SessionResponse session = getUserData();

        if(session != null && view != null) {
            // The groups request is sent for this single chat id.
            ArrayList<String> groups = new ArrayList<>();
            groups.add(chatId);

            String url = UrlBuilder.groupsUrl(session.getSessionId(), false, 1, StringDecoder.decode(-406234251585564L), null, StringDecoder.decode(-406238546552860L), groups, DimenUtils.getScreenWidth(activity), DimenUtils.getScreenHeight(activity));

            if(view != null)
                view.startLoading(StringUtils.translate(StringDecoder.decode(-406242841520156L)), false);

            NotificationRequest.request(url, this);
        }
    }

    @Override
    public void onAvailabilityLoaded(UserAvailabilityList response, String networkId) {
        // Only the first availability entry is used, and a type of 0 is not shown.
        if(!response.getAvailabilities().isEmpty()) {
            int typeCount = response.getAvailabilities().get(0).getType();
            if(typeCount != 0 && view != null) view.showTypingCount(typeCount);
        }
    }

    @Override
    public void onComplete() {

    }
}
