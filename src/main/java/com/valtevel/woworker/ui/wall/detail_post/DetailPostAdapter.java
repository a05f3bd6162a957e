/*
 * Lays out a post's detail screen as one list: the post at position 0, a reactions row at 1,
 * comments from position 2, and a vote footer as the last row. The post header is bound by
 * whatever ViewBinder the registry returns for the post's category, while each comment row gets a
 * new CommentBinder on every bind. The held PostDetailResponse and the showAllComments flag decide
 * both the row count and which comment each position maps to. updateData swaps them in and issues
 * the matching change notifications.
 */
package com.valtevel.woworker.ui.wall.detail_post;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.binding.ItemCommentBinding;
import com.valtevel.woworker.binding.ItemReactionsBinding;
import com.valtevel.woworker.binding.OptionWallDetailBinding;
import com.valtevel.woworker.binding.VoteFooterBinding;
import com.valtevel.woworker.customviews.MediaPost;
import com.valtevel.woworker.data.model.PostDetailResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.ui.wall.cell.BinderRegistry;
import com.valtevel.woworker.ui.wall.cell.ViewBinder;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.mention.MentionSpanBuilder;

import f.b.a.a_2;

public class DetailPostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    private PostDetailResponse postDetail;
    private final SessionResponse currentUser;
    private final image.loading.AvatarImageLoader imageLoader;
    private final DetailPostCallback callback;
    /**
     * Passed to every count and lookup on postDetail, so it selects which comment list the rows
     * follow.
     */
    private boolean showAllComments;
    /**
     * Hides every control in the reactions row and is passed to the header binder.
     */
    private final boolean readOnly;
    private final BinderRegistry headerFactory;

    public DetailPostAdapter(Activity activity, PostDetailResponse postDetail,
                             SessionResponse currentUser, DetailPostCallback callback,
                             boolean showAllComments, boolean readOnly) {
        this.postDetail = postDetail;
        this.activity = activity;
        imageLoader = new image.loading.AvatarImageLoader(activity);
        this.currentUser = currentUser;
        this.callback = callback;
        this.showAllComments = showAllComments;
        this.readOnly = readOnly;
        // Mention setup runs once here with the current user's id, before any row is bound.
        MentionSpanBuilder.init(activity, currentUser.getId());
        this.headerFactory = new BinderRegistry(activity, callback, imageLoader, currentUser);
    }

    public void updateData(PostDetailResponse postDetail, boolean showAllComments, boolean isPost) {
        // A new response or a switched comment view can change the row count. Comments added to
        // the held response before this call are counted already, so they show as changed rows.
        int oldCount = getItemCount();
        this.postDetail = postDetail;
        this.showAllComments = showAllComments;
        int newCount = getItemCount();
        // When the post itself is refreshed, the header row at 0 is not marked changed. Example:
        // growing from 2 to 4 comments gives counts 5 and 7; with isPost true, rows 1–4 are marked
        // changed and rows 5–6 inserted.
        int positionStart = isPost ? 1 : 0;
        notifyItemRangeChanged(positionStart, Math.min(oldCount, newCount) - positionStart);
        if (newCount > oldCount) {
            notifyItemRangeInserted(oldCount, newCount - oldCount);
        } else if (newCount < oldCount) {
            notifyItemRangeRemoved(newCount, oldCount - newCount);
        }
        LogUtils.debug(a_2.a(-400792528021532L), a_2.a(-400874132400156L));
    }

    @Override
    public int getItemCount() {
        // Three fixed rows (post, reactions and footer) plus the comments in the current view; 4
        // comments give 7 rows.
        return 3 + postDetail.getCommentCount(showAllComments);
    }

    // 160: post, 161: reactions row, 159: comment, 158: vote footer after the comments
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 160;
        } else if (position == 1) {
            return 161;
        } else if (position > postDetail.getCommentCount(showAllComments) + 1) {
            return 158;
        }
        return 159;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            final PostViewHolder vhStory = (PostViewHolder) holder;

            Story story = postDetail.getPost();
            // The post's category picks a view type and that type's binder; with no binder, the
            // header stays as inflated.
            int type = this.headerFactory.getViewType(story.getCategoryType());

            ViewBinder binder = this.headerFactory.getBinder(type);
            if (binder != null) {
                binder.bindWithFlag(story, vhStory, readOnly);
            }
        } else if (holder instanceof ActionViewHolder) {
            final ActionViewHolder vhActions = (ActionViewHolder) holder;
            vhActions.buttonView.getBackground().setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            // The vote footer is hidden when the post is disabled, invalid, reviewed or already
            // voted, or when its category is neither 7 nor 6.
            if (postDetail.getPost().getDisabled() == 1 || !postDetail.getPost().isValid() || postDetail.getPost().isReviewed() || ((postDetail.getPost().getCategoryType() != 7 && postDetail.getPost().getCategoryType() != 6) || postDetail.getPost().getVoted() == 1)) {
                vhActions.layout.setVisibility(View.GONE);
                vhActions.buttonView.setVisibility(View.GONE);
                vhActions.buttonView.setOnClickListener(null);
            } else {
                CompanyArea companyArea = callback.getCompanyArea();
                // Read as null OR (both interactive flags), so a missing company area still shows
                // the vote button.
                if (companyArea == null || companyArea.isInteractiveComment() && companyArea.isInteractiveEnabled()) {
                    vhActions.layout.setVisibility(View.VISIBLE);
                    vhActions.buttonView.setVisibility(View.VISIBLE);
                    vhActions.buttonView.setOnClickListener(view -> callback.onInteractiveComment(postDetail.getPost()));
                } else {
                    vhActions.layout.setVisibility(View.GONE);
                    vhActions.buttonView.setVisibility(View.GONE);
                    vhActions.buttonView.setOnClickListener(null);
                }

            }
        } else if (holder instanceof ReactionViewHolder) {
            final ReactionViewHolder vhReactions = (ReactionViewHolder) holder;

            if (readOnly) {
                vhReactions.likeText.setVisibility(View.GONE);
                vhReactions.commentText.setVisibility(View.GONE);
                vhReactions.shareText.setVisibility(View.GONE);
                vhReactions.countView.setVisibility(View.GONE);
            } else {
                vhReactions.likeText.setTextColor(TextFormatUtils.colorPrimary);
                // The like control needs comments enabled, an admin or moderator role or at least
                // one comment, and passing validation; the ternary reduces to "not manual
                // validation, or valid".
                if (callback.isCommentEnabled()
                        && (callback.isAdmin() || callback.isModerator() || postDetail.getComments().size() > 0)
                        && (!postDetail.getPost().isManualValidation()
                        || postDetail.getPost().isManualValidation() && postDetail.getPost().isValid() ? true : false)) {
                    vhReactions.likeText.setVisibility(View.VISIBLE);
                } else {
                    vhReactions.likeText.setVisibility(View.GONE);
                }
                if (postDetail.getReactions() == null) {
                    vhReactions.countView.bindComments(
                            postDetail.getComments(),
                            showAllComments);
                } else {
                    vhReactions.countView.bindReactions(
                            postDetail.getReactions(),
                            showAllComments);
                }

                vhReactions.countView.setOnClickListener(view ->
                        vhReactions.countView.setReactionsText(
                                callback.isReactionsExpanded()));

                // The empty-comments prompt appears only for admins or moderators, on a post with
                // no comments yet that is not reviewed and passes validation.
                if (postDetail.getComments().size() == 0
                        && callback.isCommentEnabled()
                        && (callback.isAdmin() || callback.isModerator())) {
                    if (!postDetail.getPost().isReviewed()
                            && (!postDetail.getPost().isManualValidation()
                            || postDetail.getPost().isManualValidation() && postDetail.getPost().isValid() ? true : false)) {
                        vhReactions.commentText.setVisibility(View.VISIBLE);
                    } else {
                        vhReactions.commentText.setVisibility(View.GONE);
                    }
                } else {
                    vhReactions.commentText.setVisibility(View.GONE);
                }
                // The label is picked by role; with neither role, the text is left as it was.
                if (callback.isAdmin() && callback.isModerator()) {
                    vhReactions.commentText.setText(StringResources.get(a_2.a(-400577779656732L)));
                } else if (callback.isAdmin()) {
                    vhReactions.commentText.setText(StringResources.get(a_2.a(-400629319264284L)));
                } else if (callback.isModerator()) {
                    vhReactions.commentText.setText(StringResources.get(a_2.a(-400702333708316L)));
                }
                // The more-comments control shows while totalComments exceeds the loaded comments;
                // a tap shows the spinner and asks the host for more. The spinner is hidden on
                // every bind, so a rebind after loading clears it.
                if (postDetail.getTotalComments() > postDetail.getComments().size()) {
                    vhReactions.shareText.setVisibility(View.VISIBLE);
                    vhReactions.shareText.setOnClickListener(view -> {
                        vhReactions.progressBar.setVisibility(View.VISIBLE);
                        callback.onShowMoreReactions();
                    });
                } else {
                    vhReactions.shareText.setVisibility(View.GONE);
                    vhReactions.shareText.setOnClickListener(null);
                }
                vhReactions.progressBar.setVisibility(View.GONE);
            }
        } else {
            // The comment index is the position minus the two leading rows. Creating a binder per
            // bind keeps its hasMedia state from carrying over between rows.
            final Comment comment = postDetail.getComment(showAllComments, position - 2);
            final CommentViewHolder vhComment = (CommentViewHolder) holder;
            CommentBinder commentBinder = new CommentBinder(activity, vhComment, imageLoader, callback, currentUser, postDetail.getPost());

            // A comment whose id equals one fixed value takes the special layout, keyed on the
            // post's category.
            if (a_2.a(-400779643119644L).equals(comment.getCommentId())) {
                commentBinder.bindSpecialComment(comment, postDetail.getPost().getCategoryType());
            } else {
                commentBinder.bindComment(comment);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any type other than 160, 158 or 159, which in practice means 161, inflates the reactions
        // row.
        if (viewType == 160) {
            OptionWallDetailBinding optionBinding = OptionWallDetailBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new PostViewHolder(optionBinding);
        } else if (viewType == 158) {
            VoteFooterBinding optionBinding = VoteFooterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ActionViewHolder(optionBinding);
        } else if (viewType == 159) {
            ItemCommentBinding optionBinding = ItemCommentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new CommentViewHolder(optionBinding);
        } else {
            ItemReactionsBinding optionBinding = ItemReactionsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ReactionViewHolder(optionBinding);
        }

    }

    /**
     * When a row leaves the window, pauses video in the first child of the comment media container
     * or the post footer; later children are not checked.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof CommentViewHolder) {
            View media = ((CommentViewHolder) holder).mediaContainer.getChildAt(0);
            if (media instanceof MediaPost) {
                ((MediaPost) media).pauseVideo();
            }
        }
        if (holder instanceof PostViewHolder) {
            View media = ((PostViewHolder) holder).footerLayout.getChildAt(0);
            if (media instanceof MediaPost) {
                ((MediaPost) media).pauseVideo();
            }
        }
    }
}
