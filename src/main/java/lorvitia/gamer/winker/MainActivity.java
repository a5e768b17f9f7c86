/*
 * Lets the user pick the total number of players and how many winkers and policemen there are,
 * then hands the counts on to the player-name screen. Three MyNumberPicker instances each drive a
 * text view with its own minus and plus buttons, and their starting values come from stored
 * preferences, with 6, 1 and 1 as defaults. The done button checks the counts, passes them to
 * PreferenceManager.loadNumbers and opens PlayersActivity. The menu opens HelpActivity with caller
 * 0 so that help can return here.
 */
package lorvitia.gamer.winker;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    private MyNumberPicker players,winkers,policemen;
    private ImageButton clear,done;
    private Intent inti;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        TextView tv1=findViewById(R.id.number_picker_sum);
        ImageButton minus=findViewById(R.id.number_minus_sum);
        ImageButton plus=findViewById(R.id.number_plus_sum);
        // The total goes from 4 to 50: the constructor sets the maximum and a minimum of 1, which
        // setMin then raises; a stored value above 50 is cut to 50 by setCurrent.
        players=new MyNumberPicker(50,tv1,minus,plus);
        players.setMin(4);
//When first time run the whole program the preference values are GIVEN values.
//Only after that, what the preference value is changed to, is recognized as the initialization value.
        players.setCurrent(PreferenceManager.getPrefI(this,R.string.pref_sum,6));

        tv1=findViewById(R.id.number_picker_wink);
        minus=findViewById(R.id.number_minus_wink);
        plus=findViewById(R.id.number_plus_wink);
        // Winkers and policemen keep the picker's default minimum of 1 and top out at 5.
        winkers=new MyNumberPicker(5,tv1,minus,plus);
        winkers.setCurrent(PreferenceManager.getPrefI(this,R.string.pref_winker,1));

        tv1=findViewById(R.id.number_picker_pol);
        minus=findViewById(R.id.number_minus_pol);
        plus=findViewById(R.id.number_plus_pol);
        policemen =new MyNumberPicker(5,tv1,minus,plus);
        policemen.setCurrent(PreferenceManager.getPrefI(this,R.string.pref_police,1));

        clear=findViewById(R.id.clear_button_main);
        done=findViewById(R.id.done_button_main);


    clear.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
                // Resets the pickers to the same values used as preference defaults above; no
                // preference is written here.
                players.setCurrent(6);
                winkers.setCurrent(1);
                policemen.setCurrent(1);
        }
    });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Winkers and policemen together may take at most half the players, using integer
                // division: 7 players allow 7/2=3, so 2 winkers and 1 policeman pass, but 2 and 2
                // show the toast.
                if(winkers.getCurrent()+policemen.getCurrent()<=(players.getCurrent()/2))
                {
                    PreferenceManager.loadNumbers(MainActivity.this, players.getCurrent(), winkers.getCurrent(), policemen.getCurrent());
                    startActivity(new Intent(MainActivity.this, PlayersActivity.class));
                }
                else
                    Toast.makeText(MainActivity.this, getResources().getString(R.string.toast_low_civil), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
//        Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==R.id.menuitem_main_help)
        {

                inti=new Intent(this, HelpActivity.class);

                // Caller id 0 makes HelpActivity reopen MainActivity when the user leaves help.
                inti.putExtra(PreferenceManager.getRes(this,R.string.inti_caller), 0);
                startActivity(inti);
                return true;

        }
        return super.onOptionsItemSelected(item);
    }
}
