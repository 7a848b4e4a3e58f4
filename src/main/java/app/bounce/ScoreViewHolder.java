package app.bounce;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.s0_2;

public final class ScoreViewHolder extends s0_2 {
    public TextView nameText;
    public TextView positionText;
    public TextView scoreText;
    public TextView dateText;
    public TextView countryText;
    public View highlightView;
    /**
     * The text views and highlightView start out null; ScoresAdapter.f fills them right after
     * construction.
     */
    public ScoreViewHolder(View itemView) {
        super(itemView);

    }
}
