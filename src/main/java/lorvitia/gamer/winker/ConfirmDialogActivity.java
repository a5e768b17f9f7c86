/*
 * Asks the user to confirm removing one player. The caller passes the player's index in the names
 * list as an extra, and the dialog shows that name. Confirming returns RESULT_OK with the same
 * index under the same extra key, while cancel returns RESULT_CANCELED with no data.
 * PlayersActivity starts it for a result and does the removal itself.
 */
package lorvitia.gamer.winker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class ConfirmDialogActivity extends AppCompatActivity {

    int player;
    TextView text;
    Button cancel,remove;
    Intent inti;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);

        player=getIntent().getIntExtra(PreferenceManager.getRes(this,R.string.inti_player),-1);

        text=findViewById(R.id.dialog_text);

        cancel=findViewById(R.id.dialog_negative_button);
        remove=findViewById(R.id.dialog_positive_button);


        // The index picks the name directly, so it must point at an entered name; PlayersActivity
        // sends the spinner position, which lines up with names.
        text.setText(PreferenceManager.names[player]);

        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inti=new Intent(ConfirmDialogActivity.this,PlayersActivity.class);
                inti.putExtra(PreferenceManager.getRes(ConfirmDialogActivity.this,R.string.inti_player),player);
                setResult(Activity.RESULT_OK,inti);
                finish();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });
    }
}
