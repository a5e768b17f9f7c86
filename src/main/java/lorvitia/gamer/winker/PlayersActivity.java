/*
 * Collects one name per player, up to the total set on the main screen, and hands them on to
 * RolesActivity. Names live in PreferenceManager.names, which is shared with the other screens.
 * spinNames mirrors the entered names in the same order for the removal spinner, and nameList
 * holds them as newline-separated text for the list view, so each change updates all three. On
 * start, names saved earlier are read back from a private file whose first line is a count. Done
 * writes the list back in that form and records in preferences that names exist, while removal
 * goes through ConfirmDialogActivity and returns in onActivityResult.
 */
package lorvitia.gamer.winker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

public class PlayersActivity extends AppCompatActivity {

    /**
     * Identifies the confirm-dialog request, so onActivityResult acts only on that result.
     */
    final int REQUEST_CODE=12;

    private Intent inti;
    private ImageButton remPl,addPl,clearButton,doneButton;
    private File namesFile;
    private LinearLayout addfield,remfield;
    private EditText nameInput;
    private Spinner nameSpinner;
    private ArrayList<String> spinNames;
    private ArrayAdapter<String> ada;
    private StringBuilder nameList;
    private TextView playerTextView;
    private BufferedReader br;
    private PrintWriter pw;

    /**
     * Number of names entered so far; it is also the index in names where the next added name
     * goes.
     */
    private int addedPlayersNumber;
    private int spinnerCursor;

    /**
     * regex and line are scratch fields: loadNames reads file lines into line, and the add
     * listener reuses both for the typed name.
     */
    private String regex;
    private String line;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_players);


        addedPlayersNumber=0;
        spinnerCursor=-1;


        // Whether names were saved before decides whether loadNames reads the file at all.
        PreferenceManager.named= PreferenceManager.getPrefB(this,R.string.pref_have_names);

        // The argument is only an initial capacity; the list starts empty and is filled from names
        // below.
        spinNames=new ArrayList<String>(PreferenceManager.playerN);

        playerTextView=findViewById(R.id.playerlist);
        remfield=findViewById(R.id.removefield);
        nameSpinner=findViewById(R.id.removelist);
        remPl=findViewById(R.id.removeplayer);
        addfield=findViewById(R.id.addfield);
        nameInput=findViewById(R.id.playerinput);
        addPl=findViewById(R.id.addplayer);
        clearButton=findViewById(R.id.clear_button_players);

        doneButton=findViewById(R.id.done_button_players);
//We name this widget from XML file just clear and done, even though their structure applied are ImageButtons.

        loadNames();

        nameList=new StringBuilder();
        // loadNames must run first, as it sets addedPlayersNumber and fills names; both the text
        // and the spinner list are built from the first addedPlayersNumber entries, so spinner
        // positions match indexes in names.
        for(int i=0;i<addedPlayersNumber;i++)
        {
            nameList=nameList.append(PreferenceManager.names[i]+"\n");
            spinNames.add(PreferenceManager.names[i]);
        }
        playerTextView.setText(nameList);
        ada=new ArrayAdapter<String>(this,R.layout.customized_spinner_dropdown_item, spinNames);
        nameSpinner.setAdapter(ada);


        initializingAdd();
        initializingRemove();
        initializingClearDone();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
//        Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_players, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            case R.id.menuitem_players_back:
                startActivity(new Intent(PlayersActivity.this,MainActivity.class));
                return true;
            case R.id.menuitem_players_help:
                inti=new Intent(this, HelpActivity.class);
                inti.putExtra(PreferenceManager.getRes(this,R.string.inti_caller), 1);
                startActivity(inti);
                return true;
            case R.id.menuitem_players_skip:
                // Skip hands over to PreferenceManager.skipNames and goes straight to
                // RolesActivity; the names file is not written on this path.
                PreferenceManager.skipNames(this);
                startActivity(new Intent(this, RolesActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onRestart()
    {
        // Saved or added names stay. Fewer names than playerN keeps adding open and done hidden.
        // Exactly playerN hides adding and shows done.
        if(PreferenceManager.named||addedPlayersNumber>0)
        {
            // New counts from MainActivity may leave fewer players than names: the list is cut to
            // the first playerN, as loadNames cuts the file.
            while(addedPlayersNumber>PreferenceManager.playerN) spinNames.remove(--addedPlayersNumber);
            // The adapter is backed by spinNames itself, so after the list is cut it only needs to
            // be told that the data changed.
            ada.notifyDataSetChanged();
            // The text is rebuilt from scratch rather than trimmed, so it matches the remaining
            // names.
            nameList.delete(0,nameList.length());
            for(int i=0;i<addedPlayersNumber;i++)
            {
                // Skip fills names with the default names, so they are taken back from spinNames.
                PreferenceManager.names[i]=spinNames.get(i);
                nameList=nameList.append(PreferenceManager.names[i]);
                nameList=nameList.append("\n");
            }
            playerTextView.setText(nameList.toString());
            // No branch is needed for more names than playerN, as the loop above has already cut
            // the list down.
            if(addedPlayersNumber<PreferenceManager.playerN)
            {
                PreferenceManager.revealField(remfield);
                PreferenceManager.revealField(addfield);
                doneButton.setVisibility(View.INVISIBLE);
            }
            else if(addedPlayersNumber==PreferenceManager.playerN)
            {
                PreferenceManager.revealField(remfield);
                PreferenceManager.hideField(addfield);
                doneButton.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            // Without saved or added names the screen starts with no players and only the add
            // field showing.
            addedPlayersNumber=0;
            PreferenceManager.hideField(remfield);
            PreferenceManager.revealField(addfield);
            doneButton.setVisibility(View.INVISIBLE);
        }
        super.onRestart();
    }

    @Override
    protected void onActivityResult(int requestcode,int resultcode,Intent d)
    {
        super.onActivityResult(requestcode,resultcode,d);

        // Only a confirmed removal from this screen's dialog acts; cancel leaves everything as it
        // was.
        if(requestcode==REQUEST_CODE&&resultcode==RESULT_OK)
        {
            // The dialog echoes the index it was sent; -1 means the extra was absent.
            int playerPos=d.getIntExtra(PreferenceManager.getRes(this,R.string.inti_player),-1);
            if(playerPos>=0)
            {
                // ArrayList.remove(int) shifts the later entries down by itself, while names is a
                // plain array, so the loop below does the same by hand. Example: A, B, C with
                // index 1 removed leaves A, C, and slot 2 becomes "?".
                spinNames.remove(playerPos);
                addedPlayersNumber-=1;

                // Shift the remaining names down over the removed one.
                for(;playerPos<addedPlayersNumber;playerPos++)
                {
                    PreferenceManager.names[playerPos]=PreferenceManager.names[playerPos+1];
                }
                PreferenceManager.names[addedPlayersNumber]="?";

                ada.notifyDataSetChanged();

                nameList.delete(0,nameList.length());
                for(int i=0;i<addedPlayersNumber;i++)
                {
                    nameList=nameList.append(PreferenceManager.names[i]+"\n");
                }
                playerTextView.setText(nameList);
                PreferenceManager.revealField(addfield);
                doneButton.setVisibility(View.INVISIBLE);
                // After any removal the count is below playerN, so adding is reopened and done is
                // hidden; the remove field goes only when no names remain.
                if(addedPlayersNumber==0)PreferenceManager.hideField(remfield);
            }
        }
    }

    private void loadNames()
    {
        try{
            // getDir gives an app-private folder, creating it if absent; createNewFile makes an
            // empty file only when none exists and leaves an existing one untouched.
            namesFile=new File(getDir(PreferenceManager.getRes(this,R.string.dir),Context.MODE_PRIVATE).getPath()+File.separator+PreferenceManager.getRes(this,R.string.filename));
            namesFile.createNewFile();
            if(PreferenceManager.named)
            {
                br=new BufferedReader(new FileReader(namesFile));

                line=br.readLine();
                // The file holds the count on its first line, then one name per line, as the done
                // button writes it.
                int savedCount=Integer.parseInt(line);

                // Example: 4 saved names with playerN 6 loads all 4 and leaves adding open; 8
                // saved names with playerN 6 loads only the first 6 and shows done.
                if(PreferenceManager.playerN>=savedCount)
                {
                    for(int i=0;i<savedCount;i++)
                    {
                        PreferenceManager.names[i]=br.readLine();
                    }
                    addedPlayersNumber=savedCount;
                    PreferenceManager.revealField(remfield);
                    if(PreferenceManager.playerN==savedCount)
                    {
                        PreferenceManager.hideField(addfield);
                        doneButton.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        PreferenceManager.revealField(addfield);
                        doneButton.setVisibility(View.INVISIBLE);
                    }
                }
                else
                {
                    for(int i=0;i<PreferenceManager.playerN;i++)
                    {
                        PreferenceManager.names[i]=br.readLine();
                    }

                    addedPlayersNumber=PreferenceManager.playerN;
                    PreferenceManager.revealField(remfield);
                    PreferenceManager.hideField(addfield);
                    doneButton.setVisibility(View.VISIBLE);
                }

                br.close();
            }
            else
            {
                // With no saved names the file is left unread, and the screen starts empty with
                // only the add field showing.
                addedPlayersNumber=0;
                PreferenceManager.hideField(remfield);
                PreferenceManager.revealField(addfield);
                doneButton.setVisibility(View.INVISIBLE);
            }
        }catch(IOException e){Toast.makeText(this,getResources().getString(R.string.toast_io_exception),Toast.LENGTH_LONG).show();}
    }

    private void initializingAdd()
    {

        addPl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // matches needs the whole input to fit: the first character must be a letter,
                // digit or underscore, followed by anything but a line break. "Bob" passes, while
                // " Bob" and an empty field fail.
                regex="[\\w](.*)";

                line=nameInput.getText().toString();

                if(line.matches(regex))
                {
                    // addedPlayersNumber is the next free slot; the add field is hidden once it
                    // reaches playerN, so adding stops at playerN names.
                    PreferenceManager.names[addedPlayersNumber]=nameInput.getText().toString();


                    nameList=nameList.append(PreferenceManager.names[addedPlayersNumber]+"\n");

                    spinNames.add(PreferenceManager.names[addedPlayersNumber]);

                    addedPlayersNumber+=1;


                    nameInput.setText("");
                    playerTextView.setText(nameList.toString());

                    ada.notifyDataSetChanged();

                    PreferenceManager.revealField(remfield);

                    if(addedPlayersNumber==PreferenceManager.playerN)
                    {
                        PreferenceManager.hideField(addfield);
                        doneButton.setVisibility(View.VISIBLE);
                    }
                }
                else
                {
                    nameInput.setText("");
                    Toast.makeText(PlayersActivity.this, getResources().getString(R.string.toast_invalid_name), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void initializingRemove()
    {
        remPl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getSelectedItemPosition gives -1 (INVALID_POSITION) when the spinner is empty,
                // so nothing happens then.
                spinnerCursor=nameSpinner.getSelectedItemPosition();

                if(spinnerCursor>=0)
                {
                    inti=new Intent(PlayersActivity.this,ConfirmDialogActivity.class);
                    inti.putExtra(PreferenceManager.getRes(PlayersActivity.this,R.string.inti_player),spinnerCursor);
                    // The result arrives in onActivityResult, which removes the name only if the
                    // user confirms.
                    startActivityForResult(inti,REQUEST_CODE);
                }
            }
        });
    }

    private void initializingClearDone()
    {
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear swaps in a fresh array of playerN empty slots and marks in preferences
                // that no names are saved, so the next onCreate here leaves the file unread.
                PreferenceManager.names=new String[PreferenceManager.playerN];
                nameList=new StringBuilder();
                playerTextView.setText(R.string.no_players);
                spinNames.clear();
                ada.notifyDataSetChanged();

                addedPlayersNumber=0;
                PreferenceManager.hideField(remfield);
                PreferenceManager.revealField(addfield);
                doneButton.setVisibility(View.INVISIBLE);

                PreferenceManager.named=false;
                PreferenceManager.savePrefB(PlayersActivity.this,R.string.pref_have_names,PreferenceManager.named);
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    if(!namesFile.exists()) namesFile.createNewFile();
                    pw=new PrintWriter(namesFile);

                    // The count written is playerN, not addedPlayersNumber; the done button is
                    // only made visible when the two are equal.
                    pw.println(PreferenceManager.playerN);
                    for(int i=0;i<PreferenceManager.playerN;i++)
                    {
                        pw.println(PreferenceManager.names[i]);
                    }

                    pw.close();
                }catch(Exception io){Toast.makeText(PlayersActivity.this,getResources().getString(R.string.toast_io_exception),Toast.LENGTH_LONG).show();}

                // The flag is set after the write; loadNames reads the file on the next start only
                // when this preference is true.
                PreferenceManager.named=true;
                PreferenceManager.savePrefB(PlayersActivity.this,R.string.pref_have_names,PreferenceManager.named);

                startActivity(new Intent(PlayersActivity.this,RolesActivity.class));
            }
        });
    }



    /**
     * Shows s in a plain alert; the OK listener does nothing, and the dialog closes on the click.
     */
    void debugdia(String s)
    {
        AlertDialog.Builder dia=new AlertDialog.Builder(this);
        dia.setMessage(s);
        dia.setNeutralButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                return;
            }
        });
        dia.show();
    }
}
