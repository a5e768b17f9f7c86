/*
 * Deals secret roles to the players and shows them one at a time for passing the device around.
 * keveres randomly picks winkerN and then policeN distinct player indices, then turns Roles into
 * one code per player: 0 citizen, 1 winker, 2 police. osztas shows player Jcursor with the role
 * image hidden until tapped and hides the back and next buttons at the ends. The refresh menu item
 * deals again and restarts at the first player. The counts in PreferenceManager must be set before
 * this activity starts.
 */
package lorvitia.gamer.winker;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

public class RolesActivity extends AppCompatActivity {

    private TextView player;
    private ImageView role;
    private ImageButton nextbutton;
    private ImageButton backButton;
    private Random rand;
    private Intent inti;

    private int cursor;
    private int numb; //olvadó
    private int[] Roles;
    private int[] Ks;
    private int[] Ps;
    private int Jcursor;

    private boolean revealed;

    private View.OnClickListener ocl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roles);

        player = findViewById(R.id.playerName);
        role = findViewById(R.id.playerRole);
        nextbutton = findViewById(R.id.next_button_roles);
        backButton = findViewById(R.id.prev_button_roles);

        // Seeding with the current time gives a different deal on each launch.
        rand = new Random(System.currentTimeMillis());
        // Roles must be filled before osztas reads Roles[Jcursor].
        keveres();
        Jcursor = 0;
        osztas();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An INVISIBLE view gets no clicks, so hiding this button at index 0 keeps Jcursor
                // from going below 0.
                Jcursor--;
                osztas();
            }
        });
        nextbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Jcursor++;
                osztas();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_roles, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuitem_roles_refresh:
                keveres();
                // A new deal starts over with the first player, so earlier reveals don't carry
                // over.
                Jcursor = 0;
                osztas();
                Toast.makeText(this, R.string.roles_refreshed, Toast.LENGTH_LONG).show();
                return true;
            case R.id.menuitem_roles_settings:
                startActivity(new Intent(this, MainActivity.class));
                return true;
            case R.id.menuitem_roles_help:
                inti = new Intent(this, HelpActivity.class);
                inti.putExtra(PreferenceManager.getRes(this, R.string.inti_caller), 2);
                startActivity(inti);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Draws without repeats: the first numb entries of Roles are always the indices not yet
     * picked. With playerN 5 the pool is [0,1,2,3,4]. Drawing cursor 1 gives Ks[0]=1, numb becomes
     * 4, and Roles[1] takes the 4, leaving [0,4,2,3] as the pool. If winkerN plus policeN is more
     * than playerN, numb reaches 0 and nextInt(0) throws.
     */
    private void keveres() {
        Roles = new int[PreferenceManager.playerN];
        Ks = new int[PreferenceManager.winkerN];
        Ps = new int[PreferenceManager.policeN];
        numb = PreferenceManager.playerN;
        for (int i = 0; i < numb; i++) Roles[i] = i; //Eloszlatás
        for (int i = 0; i < Ks.length; i++) {
            cursor = rand.nextInt(numb); //randi
            Ks[i] = Roles[cursor];
            numb--;
            // Moving the last pool entry into the picked slot keeps the pool contiguous without
            // shifting the array.
            Roles[cursor] = Roles[numb];
        }
        for (int i = 0; i < Ps.length; i++) {
            cursor = rand.nextInt(numb);
            Ps[i]=Roles[cursor];
            numb--;
            Roles[cursor] = Roles[numb];
        }
        // After both draws Roles is reused as role codes; every player not picked stays 0.
        for (int i = 0; i < PreferenceManager.playerN; i++) Roles[i] = 0;
        for (int i = 0; i < Ks.length; i++) Roles[Ks[i]] = 1; //Winkers
        for (int i = 0; i < Ps.length; i++) Roles[Ps[i]] = 2; //Police
    }

    @SuppressLint("SetTextI18n")
    private void osztas() {
        // If no names were entered, the label uses the same numbered default that skipNames
        // builds.
        if (PreferenceManager.named) player.setText(PreferenceManager.names[Jcursor]);
        else {
            player.setText(Jcursor+1 + PreferenceManager.getRes(this, R.string.def_playername));
        }

        // Each player shown starts with the role hidden, so the previous player's card is never
        // left face up.
        revealed = false;
        role.setImageResource(R.drawable.role_hidden);
        // Each call replaces the listener. It reads Roles[Jcursor] at tap time, and each tap
        // toggles between the hidden image and the role.
        role.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Role továbblapozás kattintáskor
                if (revealed) role.setImageResource(R.drawable.role_hidden);
                else switch (Roles[Jcursor]) {
                    case 0: role.setImageResource(R.drawable.role_citizen); break;
                    case 1: role.setImageResource(R.drawable.role_killer); break;
                    case 2: role.setImageResource(R.drawable.role_policeman); break;
                }
                revealed = !revealed;
            }
        });

        // Hiding back at the first index and next at the last keeps Jcursor within 0..playerN-1.
        // With one player both buttons are hidden.
        if (Jcursor==0) backButton.setVisibility(View.INVISIBLE);
        else backButton.setVisibility(View.VISIBLE);
        if (Jcursor==PreferenceManager.playerN - 1) nextbutton.setVisibility(View.INVISIBLE);
        else nextbutton.setVisibility(View.VISIBLE);
    }
}
