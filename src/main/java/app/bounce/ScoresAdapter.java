/*
 * A RecyclerView adapter that inflates scores_row_view rows into ScoreViewHolder and fills them
 * from the scores list by position. Colour and weight depend only on position, not on the score.
 * Holders are recycled, so colour, weight, highlight and date visibility are set in every case,
 * and a reused row keeps nothing from its last binding. ScoresFragment.setScores swaps the list
 * and notifies the adapter.
 */
package app.bounce;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cz.syvarex.bounce.R;

import java.text.MessageFormat;
import java.util.List;

/**
 * Binds ScoreRow rows and highlights the rows whose nick matches playerNick.
 */
public final class ScoresAdapter extends RecyclerView.Adapter {
    /**
     * May be null, and getItemCount then reports 0 rows.
     */
    public List scores;
    public final String playerNick;

    public ScoresAdapter(String nick, List scores) {
        this.scores = scores;
        this.playerNick = nick;
    }

    @Override
    public final int getItemCount() {
        if (scores != null) {
            return scores.size();
        } else {
            return 0;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ScoreViewHolder holder = (ScoreViewHolder) viewHolder;

        // The shown rank is position + 1, so the list order is taken as the ranking. Row 0 and row
        // 1 get their own colours, and every later row shares a third.
        switch (position) {
            case 0: // first place
                holder.positionText.setTextColor(Color.parseColor("#FFFF00"));
                holder.nameText.setTextColor(Color.parseColor("#FFFF00"));
                holder.scoreText.setTextColor(Color.parseColor("#FFFF00"));
                holder.dateText.setTextColor(Color.parseColor("#FFFF00"));
                holder.countryText.setTextColor(Color.parseColor("#FFFF00"));
                break;
            case 1: // second place
                holder.positionText.setTextColor(Color.parseColor("#FFFFFF"));
                holder.nameText.setTextColor(Color.parseColor("#FFFFFF"));
                holder.scoreText.setTextColor(Color.parseColor("#FFFFFF"));
                holder.dateText.setTextColor(Color.parseColor("#FFFFFF"));
                holder.countryText.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            default:
                holder.positionText.setTextColor(Color.parseColor("#dd7a00"));
                holder.nameText.setTextColor(Color.parseColor("#dd7a00"));
                holder.scoreText.setTextColor(Color.parseColor("#dd7a00"));
                holder.dateText.setTextColor(Color.parseColor("#dd7a00"));
                holder.countryText.setTextColor(Color.parseColor("#dd7a00"));
        }
        // top three rows in bold
        if (position < 3) {
            // The date text's typeface is never changed here and stays as the layout sets it.
            holder.positionText.setTypeface(null, Typeface.BOLD);
            holder.nameText.setTypeface(null, Typeface.BOLD);
            holder.scoreText.setTypeface(null, Typeface.BOLD);
            holder.countryText.setTypeface(null, Typeface.BOLD);
        } else {
            holder.positionText.setTypeface(null, Typeface.NORMAL);
            holder.nameText.setTypeface(null, Typeface.NORMAL);
            holder.scoreText.setTypeface(null, Typeface.NORMAL);
            holder.countryText.setTypeface(null, Typeface.NORMAL);
        }

        // Elements must be ScoreRow; anything else throws ClassCastException.
        final ScoreRow scoreEntry = (ScoreRow) scores.get(position);
        // highlight rows of the current player
        if (scoreEntry.nick.trim().equals(playerNick.trim())) {
            // Both nicks are trimmed before the comparison, so " Ann" matches "Ann". A null nick
            // on either side throws NullPointerException.
            holder.highlightView.setBackgroundColor(Color.parseColor("#22fdb600"));
        } else {
            // The reset to transparent clears a highlight left from an earlier binding of this
            // recycled holder.
            holder.highlightView.setBackgroundColor(Color.TRANSPARENT );
        }

        // MessageFormat turns position 0 into "1.", and it groups large numbers by locale, so
        // position 999 gives "1,000." in English.
        holder.positionText.setText(MessageFormat.format("{0}.", position + 1));
        holder.nameText.setText(scoreEntry.nick);
        String score = String.valueOf(scoreEntry.score);
        // Left-pads to five characters: 42 becomes "   42", while 123456 is left as it is.
        score = String.format("%1$5s", score);
        holder.scoreText.setText(score);

        // date and version may be missing
        if (scoreEntry.date != null && scoreEntry.version != null) {
            holder.dateText.setVisibility(View.VISIBLE);
            // The last three characters of date are dropped, so a 19-character value keeps its
            // first 16. A date shorter than three characters throws
            // StringIndexOutOfBoundsException.
            holder.dateText.setText(scoreEntry.date.substring(0, scoreEntry.date.length() - 3) + " / " + scoreEntry.version);
        } else {
            // INVISIBLE keeps the row's layout space, unlike GONE.
            holder.dateText.setVisibility(View.INVISIBLE);
        }
        // an unknown country is shown as "?"
        holder.countryText.setText((scoreEntry.country == null || scoreEntry.country.contains("null")) ? "?" : scoreEntry.country);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.scores_row_view, parent, false);

        ScoreViewHolder holder = new ScoreViewHolder(view);
        // Every id must exist in scores_row_view. A missing one leaves its field null, and
        // onBindViewHolder then throws.
        holder.nameText = view.findViewById(R.id.textName);
        holder.positionText = view.findViewById(R.id.textPosition);
        holder.scoreText = view.findViewById(R.id.textScore);
        holder.dateText = view.findViewById(R.id.textDate);
        holder.highlightView = view.findViewById(R.id.highlight);
        holder.countryText = view.findViewById(R.id.textCountry);

        return holder;
    }
}
