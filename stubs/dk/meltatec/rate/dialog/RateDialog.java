/*
 * Small working replacement for the developer's rate-dialog library (not fetched): a dialog with
 * the two-part title and a feedback and a share action, its views built in code.
 */
package dk.meltatec.rate.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RateDialog extends Dialog implements View.OnClickListener {

    private final RateDialogTitle title;
    private final RateDialogListener listener;
    private Button feedbackButton;

    public RateDialog(Activity activity, RateDialogTitle title, RateDialogListener listener) {
        super(activity);
        this.title = title;
        this.listener = listener;
        setOnDismissListener(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(getContext());
        titleView.setText(title.firstPart + " " + title.secondPart);
        layout.addView(titleView);
        feedbackButton = new Button(getContext());
        feedbackButton.setText("Feedback");
        feedbackButton.setOnClickListener(this);
        layout.addView(feedbackButton);
        Button shareButton = new Button(getContext());
        shareButton.setText("Share");
        shareButton.setOnClickListener(this);
        layout.addView(shareButton);
        setContentView(layout);
    }

    @Override
    public void onClick(View view) {
        if (view == feedbackButton) {
            listener.onFeedbackClicked();
        } else {
            listener.onShareLoveClicked();
        }
        dismiss();
    }
}
