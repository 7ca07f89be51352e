/*
 * Shows comments as the groups of an expandable list and each comment's replies as its children,
 * reading groups from a list and children from a map keyed by comment ID. The list view calls the
 * count and get methods to size itself, then getGroupView and getChildView to fill recycled rows
 * with text, a relative time and a round avatar loaded by Picasso. setListView must be called
 * before any header is bound, because each header bind expands its own group. Tapping Add Reply
 * starts AddReplyToCommentActivity for a result on the given activity, and tapping an avatar opens
 * that user's profile.
 */
package ajad.com.ajokeaday.com.ajad.adapters.view_adpaters.expandable_list_adapter;

import ajad.com.ajokeaday.R;
import ajad.com.ajokeaday.com.ajad.activities.AddReplyToCommentActivity;
import ajad.com.ajokeaday.com.ajad.activities.FragmentParentActivity;
import ajad.com.ajokeaday.com.ajad.application.MyApplication;
import ajad.com.ajokeaday.com.ajad.model.response_model.CommentResponseModel;
import ajad.com.ajokeaday.com.ajad.preferences.PreferenceManager;
import ajad.com.ajokeaday.com.ajad.utilities.CircleTransform;
import ajad.com.ajokeaday.com.ajad.utilities.DateTimeUtils;
import ajad.com.ajokeaday.com.ajad.utilities.GeneralUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class CommentsAdapter extends BaseExpandableListAdapter {

    /**
     * Comments in display order; a group position is an index into this list.
     */
    private ArrayList<CommentResponseModel.CommentData> listDataHeader;
    /**
     * Reply lists keyed by comment ID, not by position, so getChildrenCount and getChild always go
     * through the header's getCommentID.
     */
    private HashMap<Integer, ArrayList<CommentResponseModel.CommentData.CommentReplyData>> listChildData;
    Context context;
    ExpandableListView listJokes;
    LayoutInflater inflater;

    Activity activity;
    PreferenceManager preferenceManager;

    public CommentsAdapter(Activity activity, Context context, ArrayList<CommentResponseModel.CommentData> listDataHeader,
                           HashMap<Integer, ArrayList<CommentResponseModel.CommentData.CommentReplyData>> listChildData) {
        this.listDataHeader = listDataHeader;
        this.context = context;
        this.listChildData = listChildData;
        this.activity = activity;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        preferenceManager = ((MyApplication) context.getApplicationContext()).getPreferenceManager();
    }

    @Override
    public int getGroupCount() {
        return this.listDataHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Needs a map entry for this comment's ID, even an empty list: with no key, get returns
        // null and the size call fails.
        return this.listChildData.get(this.listDataHeader.get(groupPosition).getCommentID()).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.listDataHeader.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.listChildData.get(this.listDataHeader.get(groupPosition).getCommentID()).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so the list does not track rows
        // across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final CommentResponseModel.CommentData commentData = (CommentResponseModel.CommentData) getGroup(groupPosition);
        String headerTitle = commentData.getComment();
        // A row handed back by the list is reused and only a fresh one is inflated; every view
        // below is set again, so nothing from the previous comment is left.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.comments_layout, parent, false);
        }

        TextView txtComment = (TextView) convertView.findViewById(R.id.txt_comment);
        TextView txtReplyCount = (TextView) convertView.findViewById(R.id.txt_no_reply);
        TextView txt_add_reply = (TextView) convertView.findViewById(R.id.txt_add_reply);
        ImageView img_user = (ImageView) convertView.findViewById(R.id.img_user);
        TextView txt_comment_by_name = (TextView) convertView.findViewById(R.id.txt_comment_by_name);
        TextView txtCommentTime = (TextView) convertView.findViewById(R.id.txtCommentTime);


        txtCommentTime.setText(DateTimeUtils.getInstance(context).getJokePostedRelativeTimeStamp(commentData.getCommentOn()));
        txtComment.setText(headerTitle);


        // The default user icon shows while the picture loads and again if loading fails, and
        // CircleTransform crops the loaded image round.
        Picasso.with(context).load("http:" + commentData.getUserProfilePic()).placeholder(R.drawable.ic_img_user)
                .error(R.drawable.ic_img_user).transform(new CircleTransform()).into(img_user);

        // The count comes from the comment's own reply list, not from listChildData, and a null
        // list counts as 0, giving "Replies:0".
        if (commentData.getCommentReplyDataArrayList() != null) {
            txtReplyCount.setText("Replies:" + commentData.getCommentReplyDataArrayList().size());
        } else {
            txtReplyCount.setText("Replies:" + 0);
        }

        String userName = commentData.getUserDisplayName();
        // Names over 10 characters are cut to their first 8 plus "...", so "ABCDEFGHIJK" (11)
        // becomes "ABCDEFGH...", while a 10-character name shows whole.
        if (userName.length() > 10) {
            userName = userName.substring(0, Math.min(userName.length(), 8)) + "...";
        }

        txt_comment_by_name.setText(userName);
        // The comment ID rides on the button's tag so the listener reads it from the clicked view;
        // onClick unboxes it to int for the "CommentId" extra.
        txt_add_reply.setTag(commentData.getCommentID());
        txt_add_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The result arrives in the activity's onActivityResult under request code 205,
                // and passing 0,0 turns off the opening animation.
                if (GeneralUtils.getInstance(context).isUserLogin(true)) {
                    Intent i = new Intent(context, AddReplyToCommentActivity.class);
                    int _id = (int) v.getTag();
                    i.putExtra("CommentId", _id);
                    activity.startActivityForResult(i, 205);
                    activity.overridePendingTransition(0,0);
                }
            }
        });

        // Unlike the reply button, opening a profile from the avatar has no login check.
        img_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             /* For view profile purpose and  Type*/
                Bundle bundle = new Bundle();
                bundle.putString("UserId", commentData.getUserID().toString());
                bundle.putString("UserName", commentData.getUserDisplayName());
                bundle.putString("fragment_type", "ViewProfileFragment");
                GeneralUtils.activitySwitcher(context, FragmentParentActivity.class, bundle);
            }
        });


        // Expanding on every header bind keeps each bound group open, so replies show under their
        // comment without a tap; listJokes is null here unless setListView ran first.
        listJokes.expandGroup(groupPosition);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        // Same reuse, name-cutting and avatar rules as the header view, applied to one reply.
        final CommentResponseModel.CommentData.CommentReplyData replyData = (CommentResponseModel.CommentData.CommentReplyData) getChild(groupPosition, childPosition);
        final String childText = replyData.getComment();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.comments_reply_layout, parent, false);
        }

        TextView txtReply = (TextView) convertView.findViewById(R.id.txt_reply);
        TextView txt_replied_by = (TextView) convertView.findViewById(R.id.txt_replied_by);
        ImageView imgUser = (ImageView) convertView.findViewById(R.id.img_user);
        txtReply.setText(childText);

        String userName = replyData.getUserDisplayName();
        if (userName.length() > 10) {
            userName = userName.substring(0, Math.min(userName.length(), 8)) + "...";
        }

        txt_replied_by.setText(userName);

        TextView txtCommentTime = (TextView) convertView.findViewById(R.id.txtCommentTime);
        txtCommentTime.setText(DateTimeUtils.getInstance(context).getJokePostedRelativeTimeStamp(replyData.getCommentOn()));
        Picasso.with(context).load("http:" + replyData.getUserProfilePic()).placeholder(R.drawable.ic_img_user)
                .error(R.drawable.ic_img_user).transform(new CircleTransform()).into(imgUser);

        imgUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             /* For view profile purpose and  Type*/
                Bundle bundle = new Bundle();
                bundle.putString("UserId", replyData.getUserID().toString());
                bundle.putString("UserName", replyData.getUserDisplayName());
                bundle.putString("fragment_type", "ViewProfileFragment");
                GeneralUtils.activitySwitcher(context, FragmentParentActivity.class, bundle);
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Reply rows are not selectable as a whole; only the avatar tap reacts.
        return false;
    }

    /**
     * Must be called before the list first binds a header, since getGroupView expands groups
     * through this view.
     */
    public void setListView(ExpandableListView listView) {
        this.listJokes = listView;

    }

}
