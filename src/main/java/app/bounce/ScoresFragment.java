/*
 * Shows one score-board page: a RecyclerView of scores plus a left and a right label. newInstance
 * packs the texts, list and player name into arguments, onCreate unpacks them, and onCreateView
 * builds the views and the adapter. setScores and setLeftText update the page afterwards. A player
 * name of "-1" skips the enlarged yellow styling of the left text.
 */
package app.bounce;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cz.syvarex.bounce.R;

import java.util.ArrayList;

public class ScoresFragment extends Fragment {

    /**
     * Starts empty, so an adapter built before onCreate has a list. It is replaced by the argument
     * list in onCreate.
     */
    public ArrayList scores = new ArrayList<>();

    public ScoresAdapter adapter = null;

    public TextView leftText;
    public String leftMessage;
    public TextView rightText;
    public String rightMessage;

    /**
     * "-1" turns off the left-text spans in setLeftText and onCreateView.
     */
    public String playerName = "";

    /**
     * Scores go in with putSerializable, so the list and its ScoreRow elements must be
     * Serializable.
     */
    public static ScoresFragment newInstance(String leftMessage, String rightMessage, ArrayList scores, String playerName) {
        ScoresFragment fragment = new ScoresFragment();
        Bundle args = new Bundle();
        args.putString("text_left", leftMessage);
        args.putString("text_right", rightMessage);
        args.putSerializable("scores", scores);
        args.putString("player_name", playerName);
        fragment.setArguments(args);
        return fragment;
    }

    public final void setScores(ArrayList scores) {
        this.scores = scores;
        // The adapter may not exist yet if this runs before onCreateView; it is created here or in
        // onCreateView, whichever runs first.
        if (adapter == null) {
            // The adapter takes playerName as it is now. Its playerNick is final, so later changes
            // to playerName do not reach it.
            adapter = new ScoresAdapter(playerName, scores);  // initialize adapter
        }
        this.adapter.scores = scores;
        // Makes the attached RecyclerView rebind every row.
        this.adapter.mObservable.notifyChanged();
    }

    public final void setLeftText(String leftMessage) {
        // leftText must already be set by onCreateView. Empty text hides the label with GONE.
        if (leftMessage.length() > 0) {
            final SpannableString ss2 = new SpannableString( leftMessage);
            if (!playerName.equals("-1")) {
                // The spans start three characters after the first ':'. For "your best
                // position:\n\n7" this covers "7", tripled in size and yellow. For the not-ranked
                // text the only ':' is in ":-)", so the span starts at the end and is empty.
                ss2.setSpan(new RelativeSizeSpan(3), leftMessage.indexOf(":") + 3, leftMessage.length(), 0);
                ss2.setSpan(new ForegroundColorSpan(Color.YELLOW), leftMessage.indexOf(":") + 3, leftMessage.length(), 0);
            }
            leftText.setText(ss2);
            // Setting VISIBLE brings back a label that was hidden earlier with GONE.
            leftText.setVisibility(View.VISIBLE);
        } else {
            leftText.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mArguments != null) {
            // Each field stays at its initial value when the fragment has no arguments.
            scores = (ArrayList) mArguments.getSerializable("scores");
            leftMessage = mArguments.getString("text_left");
            rightMessage = mArguments.getString("text_right");
            playerName = mArguments.getString("player_name");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_score, container, false);

        // vertical layout manager
        RecyclerView myView = view.findViewById(R.id.my_recycler_view);
        LinearLayoutManager llm = new LinearLayoutManager(1);

        myView.setLayoutManager(llm);

        // Set up the RecyclerView
        if (adapter == null) {
            adapter = new ScoresAdapter(playerName, scores);  // initialize adapter
        }
        myView.setAdapter(adapter);

        leftText = view.findViewById(R.id.textLeft);
        // leftMessage is set only from arguments, so the fragment must be built through
        // newInstance. Otherwise it is null and isEmpty throws.
        if (!leftMessage.isEmpty()) {
            final SpannableString ss2 = new SpannableString( leftMessage);
            if (!playerName.equals("-1")) {
                ss2.setSpan(new RelativeSizeSpan(3), leftMessage.indexOf(":") + 3, leftMessage.length(), 0);
                ss2.setSpan(new ForegroundColorSpan(Color.YELLOW), leftMessage.indexOf(":") + 3, leftMessage.length(), 0);
            }
            // In the non-empty case the label's visibility is left at the layout's value.
            leftText.setText(ss2);
        } else {
            leftText.setVisibility(View.GONE);
        }

        // rightText is assigned only below, so on the first onCreateView it is null and the
        // long-click listener is always attached. On a later call for the same instance, it is
        // attached only when rightMessage is empty.
        if (rightText == null || rightMessage.isEmpty()) {
            // long click shows the player name and the stored "u" preference
            leftText.setOnLongClickListener(new ShowInfoOnLongClick(this));
        }

        rightText = view.findViewById(R.id.textRight);
        rightText.setOnClickListener(new ShowInfoOrDismissOnClick(4, this));

        rightText.setText(rightMessage);

        return view;

    }

    @Override
    public final void onDestroy() {
        // Setting mCalled satisfies Fragment's check that super.onDestroy was called, which would
        // otherwise throw. The base class's onDestroy work is not run.
        mCalled = true;
    }

}
