/*
 * Shows a list of chat strings as alternating bubbles, where the row position alone decides the
 * speaker: even rows use the other person's layout and odd rows the user's card. The list passed
 * in is kept by reference, so its owner appends to it and calls notifyDataSetChanged to show new
 * messages.
 */
package com.elvano.kidscall.messagechat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.elvano.kidscall.R;

import java.util.ArrayList;
import java.util.List;

public class ChatRecyclerAdapter extends RecyclerView.Adapter<ChatRecyclerAdapter.ViewHolder> {

    Context mcontext;
    LayoutInflater mInflater;
    List<String> mSendMsg;

    /**
     * The list is not copied; binding and getItemCount read the caller's list directly.
     */
    public ChatRecyclerAdapter(Context context, ArrayList<String> sendMsg) {
        this.mcontext = context;
        this.mSendMsg = sendMsg;
        this.mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent still
        // supplies the layout params.
        View view = mInflater.inflate(R.layout.lay_recycler_chat, parent, false);
        return new ChatRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String st = mSendMsg.get(position);



        // Even positions are the other person's messages, odd positions are the user's
        if(position%2==0) {
            // Each branch sets both visibilities, because a recycled row may still show the other
            // speaker's view.
            holder.layOtherChat.setVisibility(View.VISIBLE);
            holder.text_msg.setText(st);
            holder.cardMyMsg.setVisibility(View.GONE);
        }
        else {
            holder.cardMyMsg.setVisibility(View.VISIBLE);
            holder.textMyMsg.setText(st);
            holder.layOtherChat.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mSendMsg.size();
    }

    /**
     * Finds each row's views once, so binding only sets text and visibility.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView text_msg, textMyMsg;
        CardView cardMyMsg;
        LinearLayout layOtherChat;

        ViewHolder(View itemView) {
            super(itemView);
            text_msg = itemView.findViewById(R.id.text_msg);
            textMyMsg = itemView.findViewById(R.id.textMyMsg);
            cardMyMsg = itemView.findViewById(R.id.cardMyMsg);
            layOtherChat = itemView.findViewById(R.id.layOtherChat);

        }

        @Override
        public void onClick(View v) {

        }
    }
}
