/*
 * Shows a styled notice on the given activity: the caller sets dialogueTitle and dialogueMessage,
 * then calls showSimpleDialogue, which builds an AlertDialog with a bold, centred, black title
 * view and a single OK button. That button has a null listener, so the dialog's default behaviour
 * simply dismisses it.
 */
package lormelin.wordswithfriendscheat.scrabblecheat;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Shows a notice: a title, a message and one button that closes it.
 */
public class SimpleDialogue extends AppCompatDialogFragment{
    /**
     * Both texts default to empty, so an unset title or message shows blank rather than failing.
     */
    String dialogueTitle = "";
    String dialogueMessage = "";
    Activity activity;
    FragmentManager fm;

    public SimpleDialogue(Activity activity, FragmentManager fm){
        this.activity = activity;
        this.fm = fm;
    }

    public void showSimpleDialogue(){
        // A custom title view replaces the stock title so the colour, weight and centring can be
        // applied.
        TextView title = new TextView(activity);
        title.setTextColor(Color.BLACK);
        title.setTypeface(title.getTypeface(), Typeface.BOLD);
        title.setText(dialogueTitle);
        title.setGravity(Gravity.CENTER);

        AlertDialog dialog = new AlertDialog.Builder(activity).setCustomTitle(title)
                .setMessage(dialogueMessage).setPositiveButton("OK", null).show();
        // getWindow() is only ready once show() has run, so the background is set afterwards.
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialogue);
    }
}
