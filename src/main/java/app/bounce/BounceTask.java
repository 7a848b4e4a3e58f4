/*
 * Runs one of four jobs chosen by taskId. Id 0 fetches and parses the daily scores. While the
 * renderer's gameState is 6, it also rebuilds the four score-board pages, reapplies the pager's
 * page transformer and posts a ScoreLoadTask to the main looper. Id 1 wires up the chat panel's
 * list, input field and buttons, loads messages and sets gameState to 10. Id 2 fills the score
 * board's three long buffers from a status JSON reply, and any other id opens the nick dialog,
 * prefilled from the stored last nick.
 */
package app.bounce;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.PageTransformerAdapter;
import androidx.viewpager2.widget.ScrollEventAdapter;
import androidx.viewpager2.widget.ViewPager2;

import cz.syvarex.bounce.BounceActivity;
import cz.syvarex.bounce.R;

import java.util.Locale;

import org.json.JSONArray;

import storage.PreferenceStore;

public final class BounceTask implements Runnable {
    /**
     * Picks the branch in run: 0, 1 or 2, and any other value falls through to the nick dialog.
     */
    public final int taskId;
    public final BounceActivity activity;

    public BounceTask(BounceActivity activity, int taskId) {
        this.taskId = taskId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0: { // display scoreboard
                final ScoreBoard sb = activity.scoreBoard;
                // The daily list is fetched and stored on every run, even when the pages are not
                // rebuilt below.
                StringBuilder s = sb.fetch("getscores20d.php");
                sb.dailyScores = sb.parseScores(s.toString(), 0);
                if (BounceActivity.renderer.gameState == 6) {
                    Log.d("**********", "Scores -> SHOW");
                    final String nick = BounceUtils.loadNick(sb.activity);
                    // A rank above 0 is shown, so index 3 gives "your best position:\n\n3". Zero
                    // or less shows the not-ranked text instead.
                    final int index = ScoreBoard.findRank(nick, sb.dailyScores);
                    final String rank = index > 0 ? "your best position:\n\n" + index : "you are not\nin this score board\nyet :-)";
                    // %,d groups thousands by the default locale, so 12345 becomes "12,345" in an
                    // English locale.
                    final String count = String.format(Locale.getDefault(), "%,d", BounceActivity.renderer.gamesPlayed);

                    // The store is closed in finally, so it is released even when loadScores
                    // throws.
                    PreferenceStore store = new PreferenceStore(activity);
                    try {
                        sb.deviceScores = store.loadScores();
                    } finally {
                        store.close();
                    }

                    // The pages are rebuilt from scratch on each run, in the order daily, monthly,
                    // lifetime, device. Only the daily list is refreshed here; the monthly and
                    // lifetime lists are used as sb already holds them. The device page passes
                    // "-1" as the player name.
                    sb.pagerAdapter.fragments.clear();
                    sb.pagerAdapter.fragments.add(ScoresFragment.newInstance(rank, sb.dailyNotice, sb.dailyScores, nick));
                    sb.pagerAdapter.fragments.add(ScoresFragment.newInstance("", sb.monthlyNotice, sb.monthlyScores, nick));
                    sb.pagerAdapter.fragments.add(ScoresFragment.newInstance("", "", sb.lifetimeScores, nick));
                    sb.pagerAdapter.fragments.add(ScoresFragment.newInstance("", "played games\n\n".concat(count), sb.deviceScores, "-1"));

                    // set the page transformer and drop the pager's item animator
                    MarginPageTransformer s1 = new MarginPageTransformer(18);
                    ViewPager2 vp = sb.pager;
                    // The flag is set once, so later runs skip this block.
                    if (!vp.mSavedItemAnimatorPresent) {
                        RecyclerView.ItemAnimator savedItemAnimator = vp.mRecyclerView.mItemAnimator;
                        vp.mSavedItemAnimatorPresent = true;
                    }
                    RecyclerView mRecyclerView = vp.mRecyclerView;
                    // Running animations are ended and the listener cleared before the animator is
                    // set to null, so rows are left at their final state.
                    RecyclerView.ItemAnimator itemAnimator = mRecyclerView.mItemAnimator;
                    if (itemAnimator != null) {
                        itemAnimator.endAnimations();
                        mRecyclerView.mItemAnimator.mListener = null;
                    }
                    mRecyclerView.mItemAnimator = null;
                    PageTransformerAdapter mPageTransformerAdapter = vp.mPageTransformerAdapter;
                    // s1 is a new object on each run, so this comparison is always true here and
                    // the transformer is replaced every time.
                    if (s1 != mPageTransformerAdapter.mPageTransformer) {

                        mPageTransformerAdapter.mPageTransformer = s1;
                        ScrollEventAdapter mScrollEventAdapter = vp.mScrollEventAdapter;
                        // Refreshes the stored scroll values so the position read next matches the
                        // pager's current scroll.
                        mScrollEventAdapter.updateScrollEventValues();
                        ScrollEventAdapter.ScrollEventValues animation = mScrollEventAdapter.mScrollValues;
                        // The integer part is the page and the fraction is the offset. For
                        // example, 2.25 gives page 2, offset 0.25 and round(vp.getPageSize() * 0.25) pixels.
                        // The int cast truncates toward zero.
                        double currentPositionPx = (double) animation.mPosition + animation.mOffset;
                        int currentPage = (int) currentPositionPx;
                        float currentOffset = (float) (currentPositionPx - currentPage);
                        int currentOffsetPx = Math.round(vp.getPageSize() * currentOffset);
                        // Passes the current position to the transformer adapter, so the new
                        // transformer is applied to the pages where they now stand.
                        vp.mPageTransformerAdapter.onPageScrolled(currentPage, currentOffset, currentOffsetPx);
                    }
                    // ScoreLoadTask runs later on the main thread, after this run has returned.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new ScoreLoadTask(sb, 2));
                } else {
                    Log.d("**********", "Scores -> NOTHING");
                }
                break;
            }
            case 1: { // initialise 'troll box'
                int color0;
                int[] gradient = new int[3];
                final ChatPanel chat = activity.chatPanel;
                BounceActivity host = chat.activity;
                chat.list = host.findViewById(R.id.listView);
                color0 = chat.hintColour;
                // The divider colours come from hintColour at alpha 220, 128 and 50. With
                // RIGHT_LEFT the first colour sits at the right edge, so the line fades toward the
                // left.
                gradient[0] = ColorUtils.setAlphaComponent(color0, 220);
                gradient[1] = ColorUtils.setAlphaComponent(color0, 128);
                gradient[2] = ColorUtils.setAlphaComponent(color0, 50);
                chat.list.setDivider(new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, gradient));
                chat.list.setDividerHeight(1);
                final LayoutInflater tx = (LayoutInflater) host.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View footerView = tx.inflate(R.layout.troll_box_footer, null, false);
                // The footer is added only while none is present, so repeated runs do not stack
                // footers.
                if (chat.list.getFooterViewsCount() == 0) {
                    chat.list.addFooterView(footerView);
                }
                chat.messageField = host.findViewById(R.id.editTextMessage);
                chat.messageField.setHintTextColor(color0);
                chat.messageField.setTextColor(chat.textColour);
                // All three buttons share ChatActionClickListener and differ only by action id 0,
                // 1 or 2.
                host.findViewById(R.id.btnSend).setOnClickListener(new ChatActionClickListener(chat,0));
                host.findViewById(R.id.btnRefresh).setOnClickListener(new ChatActionClickListener(chat,1));
                host.findViewById(R.id.btnUser).setOnClickListener(new ChatActionClickListener(chat,2));
                chat.loadMessages();
                BounceActivity.renderer.gameState = 10;
                break;
            }
            case 2: {
                final ScoreBoard sb = activity.scoreBoard;
                try {
                    StringBuilder s = sb.fetch("getstatus2.php");
                    JSONArray uArray = new JSONArray(s.toString());
                    // The reply must be an array of at least three arrays: item 0 fills bufferC,
                    // item 1 bufferA and item 2 bufferB. A parse error, or an inner array longer
                    // than its buffer, throws and is printed below. Values written before the
                    // failure stay in place.
                    int numItems = uArray.getJSONArray(0).length();
                    for (int i = 0; i < numItems; i++)
                        sb.bufferC[i] = uArray.getJSONArray(0).getLong(i);
                    numItems = uArray.getJSONArray(1).length();
                    for (int i = 0; i < numItems; i++)
                        sb.bufferA[i] = uArray.getJSONArray(1).getLong(i);
                    numItems = uArray.getJSONArray(2).length();
                    for (int i = 0; i < numItems; i++)
                        sb.bufferB[i] = uArray.getJSONArray(2).getLong(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default: { // player nick dialog
                PreferenceStore ps = new PreferenceStore(activity);
                try {
                    // The store is closed in finally even if the read throws.
                    BounceActivity.lastNick = ps.get("", "lastNick").toString();
                } finally {
                    ps.close();
                }
                final LinearLayout ll = new LinearLayout(activity);
                ll.setOrientation(LinearLayout.VERTICAL);
                final EditText input = new EditText(activity);
                input.setGravity(Gravity.START);
                // Caps the nick at 15 characters as it is typed.
                input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                input.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                input.setSingleLine();
                input.setHint("Please enter your name...");
                ll.addView(input, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                input.setText(BounceActivity.lastNick);
                // Selecting the prefilled nick lets the first keystroke replace it.
                input.selectAll();

                // The dialog cannot be cancelled, so it closes only through OK or Cancel. The OK
                // listener receives the EditText to read the entered name.
                new AlertDialog.Builder(activity, R.style.AlertDialogCustom)
                    .setView(ll)
                    .setCancelable(false)
                    .setPositiveButton("OK",new NickConfirmListener(activity,input))
                    .setNegativeButton("Cancel",new DialogDismissListener(0))
                    .create().show();
                break;
            }
        }
    }
}
