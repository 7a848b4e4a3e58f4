package app.bounce;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ScoreViewHolder extends RecyclerView.ViewHolder {
    public TextView nameText;
    public TextView positionText;
    public TextView scoreText;
    public TextView dateText;
    public TextView countryText;
    public View highlightView;
    /**
     * The text views and highlightView start out null; ScoresAdapter.onCreateViewHolder fills them right after
     * construction.
     */
    public ScoreViewHolder(View itemView) {
        super(itemView);

    }
}
