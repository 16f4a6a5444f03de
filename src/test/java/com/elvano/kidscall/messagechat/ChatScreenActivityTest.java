/*
 * Robolectric test of the chat screen: it taps the messenger tile on MainActivity, starts
 * ChatScreenActivity from the intent that tap queued, then types into the message box, presses
 * send and moves the main looper's clock forward so delayed replies can post. The test body must
 * set chat and list before calling send or bubble. The bubble helper binds one adapter row into a
 * fresh holder, checks that the expected side is visible and reads its text.
 */
package com.elvano.kidscall.messagechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvano.kidscall.MainActivity;
import com.elvano.kidscall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatScreenActivityTest {
    private ChatScreenActivity chat;
    private RecyclerView list;

    private void send(String message) {
        ((EditText) chat.findViewById(R.id.et_message)).setText(message);
        chat.findViewById(R.id.iv_message_send).performClick();
        // 999 ms is just short of the reply delay, so the reply to the message just sent is not
        // yet in the list; the callers add 1 ms when they want it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
    }

    /** The text of the bubble at that position, on the side that the adapter shows it. */
    private String bubble(int position, int side, int text) {
        // A new holder, rather than a visible row, lets any position be read even when it is
        // scrolled off screen.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(side).getVisibility());
        return ((TextView) holder.itemView.findViewById(text)).getText().toString();
    }

    @Test
    public void theCharacterGreetsAnswersEachMessageASecondLaterAndRepeatsItsLastReply() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.layMessenger).performClick();
        chat = Robolectric.buildActivity(ChatScreenActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        list = chat.findViewById(R.id.recyclerview_chat);
        assertEquals("Teddy Bear", ((TextView) chat.findViewById(R.id.tv_chat_user)).getText().toString());
        // Row 0 is the greeting, shown on the other side before anything is sent.
        assertEquals("Hi,...   ! \uD83E\uDD17", bubble(0, R.id.layOtherChat, R.id.text_msg));

        send("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After about two seconds, only the greeting is there: an empty message adds no bubble and
        // brings no reply.
        assertEquals(1, list.getAdapter().getItemCount());

        send("Hello");
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Hello", bubble(1, R.id.cardMyMsg, R.id.textMyMsg));
        assertEquals("", ((EditText) chat.findViewById(R.id.et_message)).getText().toString());
        ((EditText) chat.findViewById(R.id.et_message)).setText("Again");
        chat.findViewById(R.id.iv_message_send).performClick();
        // A click while a reply is still pending adds nothing, so the count stays at 2 and "Again"
        // never appears.
        assertEquals(2, list.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        // At exactly one second, the reply to "Hello" lands at row 2 as the first entry of msg.
        assertEquals(chat.msg.get(0), bubble(2, R.id.layOtherChat, R.id.text_msg));

        for (int i = 1; i < 14; i++) {
            send("message " + i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        }
        // Each of the 13 rounds adds one sent bubble and one reply: 3 + 13 × 2 = 29.
        assertEquals(29, list.getAdapter().getItemCount());
        assertTrue(((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition() >= 27);
        // Message i sits at row 2i+1 and its reply at 2i+2 is msg.get(i), so row 22 holds the
        // reply to message 10.
        assertEquals(chat.msg.get(10), bubble(22, R.id.layOtherChat, R.id.text_msg));
        for (int position = 24; position <= 28; position += 2) {
            // Rows 24, 26 and 28 answer messages 11 to 13 and all equal msg.get(11): once msg runs
            // out, the last reply repeats.
            assertEquals(chat.msg.get(11), bubble(position, R.id.layOtherChat, R.id.text_msg));
        }
    }
}
