/*
 * Runs a scripted chat. The list starts with one greeting, each accepted send appends the user's
 * text, and a second later the next canned reply from msg is appended. The shared list therefore
 * alternates other, user, other, which lets ChatRecyclerAdapter pick the speaker by position. Each
 * press of the send button also asks AdsUtil to show the interstitial loaded in onCreate. The
 * contact name shown comes from the "name" extra of the starting intent.
 */
package com.elvano.kidscall.messagechat;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvano.kidscall.AdsUtil;
import com.elvano.kidscall.R;

import java.util.ArrayList;

public class ChatScreenActivity extends AppCompatActivity {

    ImageView iv_chat_user, iv_message_send;
    EditText et_message;
    TextView tv_chat_user;
    RecyclerView recyclerview_chat;
    ChatRecyclerAdapter chatRecyclerAdapter;
    String TAG = "ChatScreenActivity";
    /**
     * Canned replies, read in order through currentReplyPosition.
     */
    ArrayList<String> msg = new ArrayList<>();
    /**
     * The conversation shown by the adapter; index 0 is the greeting, so even indices are replies
     * and odd ones the user's texts.
     */
    ArrayList<String> sendMsg = new ArrayList<>();
    /**
     * Index of the next reply in msg; it stops growing once it passes the end, because the
     * increment is skipped when get throws.
     */
    int currentReplyPosition = 0;
    AdsUtil adsUtil;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requested after super.onCreate but before setContentView, which a window feature
        // requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(R.layout.activity_message_play);

        // Loaded once here and shown from the send button.
        adsUtil = new AdsUtil(this);
        adsUtil.loadInterstitial();

        iv_chat_user = findViewById(R.id.iv_chat_user);
        iv_message_send = findViewById(R.id.iv_message_send);
        tv_chat_user = findViewById(R.id.tv_chat_user);
        et_message = findViewById(R.id.et_message);
        recyclerview_chat = findViewById(R.id.recyclerview_chat);

        // Replies are used in order and indexed by currentReplyPosition. With 12 entries, the
        // 13th reply and every later one fall back to the last entry.
        msg.add("What’s your name? \uD83D\uDE01 ?");
        msg.add("Oh it’s nice to meet you, I am "+getResources().getString(R.string.callingPersonName)+"  \uD83D\uDE0A");
        msg.add("How old are you \uD83D\uDE0A ?");
        msg.add("Are you ready to play a game with me ? \uD83D\uDE2C \uD83D\uDE2C");
        msg.add("So if i ask you you respond , and after you can ask me , okey ? \uD83D\uDE2C");
        msg.add("Why is six afraid of seven? \uD83D\uDE0B ?");
        msg.add("Cloose to answer , it's because seven eight nine \uD83D\uDE02");
        msg.add("Another one , What did the cat say when he fell off the table? \uD83D\uDE07 ");
        msg.add("Nothing , he says Me-ow \uD83D\uDC96 \uD83D\uDE02 ");
        msg.add("It's your turn now , let's do a video call and play it \uD83D\uDE44");
        msg.add("Do you Like this Application ?\uD83D\uDE44 \uD83D\uDE44 \uD83D\uDE44");
        msg.add("Plz rate this application, and live a comment ? \uD83D\uDE0D \uD83D\uDE0D \" \uD83D\uDE07 \uD83D\uDE07 \uD83D\uDE07");

        // The greeting makes the size odd, so the first send is accepted.
        sendMsg.add("Hi,...   ! \uD83E\uDD17");

        iv_message_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requested on every press, including presses that the check below then ignores.
                adsUtil.showInterstitial();
                String message = et_message.getText().toString();
                // Only an exactly empty field is ignored; text made only of spaces is still sent.
                // While a reply is due (even size), the text waits in the field, so the list keeps
                // the adapter's even/odd split.
                if (message.equalsIgnoreCase("") || sendMsg.size() % 2 == 0) return;
                et_message.setText("");
                sendMsg.add(message);
                // notifyDataSetChanged rebinds every row; the new text sits at an odd index, so it
                // shows as the user's message.
                chatRecyclerAdapter.notifyDataSetChanged();
                // Posting the scroll lets the RecyclerView take in the new item before it scrolls
                // to it.
                recyclerview_chat.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerview_chat.smoothScrollToPosition(sendMsg.size() - 1);
                    }
                });


                // Answer with the next scripted message after a short delay
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            // msg.get throws IndexOutOfBoundsException past the end; because
                            // currentReplyPosition is not incremented then, every later reply goes
                            // to the catch too.
                            sendMsg.add(msg.get(currentReplyPosition));
                            currentReplyPosition++;
                            chatRecyclerAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            // Out of scripted messages: repeat the last one
                            sendMsg.add(msg.get(msg.size() - 1));
                            chatRecyclerAdapter.notifyDataSetChanged();
                            Log.e("error-->", e.toString());
                        }
                    }
                }, 1000);

            }
        });
        recyclerview_chat.setLayoutManager(new LinearLayoutManager(ChatScreenActivity.this));
        // The adapter gets the live sendMsg list, so appends in the click handler appear after
        // notifyDataSetChanged; it is assigned before onCreate returns, so before any click can
        // reach the handler.
        chatRecyclerAdapter = new ChatRecyclerAdapter(getApplicationContext(), sendMsg);
        recyclerview_chat.setAdapter(chatRecyclerAdapter);

        Bundle bundle = getIntent().getExtras();
        // A missing "name" key gives null, which setText shows as empty text.
        String valueName = bundle.getString("name");

        tv_chat_user.setText(valueName);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home arrow is handled; it closes the chat, and the item still passes to
        // super.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
