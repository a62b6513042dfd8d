package meltatec.dk.colorwallpaper;

import android.view.View;

class DescriptionClickListener implements View.OnClickListener {

    final AnimationDelegate owner;

    DescriptionClickListener(AnimationDelegate owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Shows the whole description; the next colour change folds it back.
        owner.textDelegate.description.setMaxLines(Integer.MAX_VALUE);
    }
}
