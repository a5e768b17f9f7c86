package lorvitia.gamer.winker;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Pages through five help topics, then returns to whichever screen opened it.
 */
public class HelpActivity extends AppCompatActivity {

    Intent inti;
    int callerId,index;
    TextView titleTv,textTv;
    ImageView imageV;
    ImageButton previousButton,nextButton;
    int[] resIds;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

//String contents and Drawable images for all the Help pages:
//5 titles, then 5 texts, then 5 images.
        resIds=new int[]{
                R.string.help_label_desc,
                R.string.help_label_rules,
                R.string.help_label_numbers,
                R.string.help_label_names,
                R.string.help_label_roles,
                R.string.help_desc,
                R.string.help_rules,
                R.string.help_numbers,
                R.string.help_names,
                R.string.help_roles,
                R.drawable.role_hidden,R.drawable.role_hidden,R.drawable.role_hidden,R.drawable.role_hidden,R.drawable.role_hidden};

        // Caller id 0 is MainActivity, 1 is PlayersActivity and 2 is RolesActivity. A missing
        // extra counts as MainActivity.
        callerId=getIntent().getIntExtra(PreferenceManager.getRes(this,R.string.inti_caller), 0);

        titleTv=findViewById(R.id.help_title);
        imageV=findViewById(R.id.help_img);
        textTv=findViewById(R.id.help_text);

        previousButton=findViewById(R.id.prev_button_help);
        nextButton=findViewById(R.id.next_button_help);

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // index is the page on screen and refresh shows index+1, so passing index-2 steps
                // back one page. From page 3, refresh(1) shows page 2.
                index=refresh(index-2);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    index=refresh(index);
                }
        });

        // Starts with page 0 on screen, so the first next click shows page 1.
        index=refresh(-1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
//        Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_help, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            // Back reopens the caller as a new activity, using the same caller ids as refresh.
            case R.id.menuitem_help_back:
                switch (callerId)
                {
                    case 0:
                        inti =new Intent(this,MainActivity.class);
                        break;
                    case 1:
                        inti=new Intent(this, PlayersActivity.class);
                        break;
                    case 2:
                        inti=new Intent(this,RolesActivity.class);
                        break;
                }
                startActivity(inti);
                return true;
            // Each topic item shows its page, in the order of resIds; refresh shows the page
            // after the one it is given.
            case R.id.menuitem_help_desc:
                index=refresh(-1);
                return true;
            case R.id.menuitem_help_rules:
                index=refresh(0);
                return true;
            case R.id.menuitem_help_names:
                index=refresh(2);
                return true;
            case R.id.menuitem_help_roles:
                index=refresh(3);
                return true;
            case R.id.menuitem_help_numbers:
                index=refresh(1);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

//Used to navigate back and forth through Help pages.
    int refresh(int index)
    {
//The page to show is the one after index; going past the last page returns to the caller.
        int page=index+1;
        if(page<5)
        {
            // Page p reads entries p, p+5 and p+10 of resIds. All three groups must keep the same
            // order and hold five entries each.
            titleTv.setText(PreferenceManager.getRes(this, resIds[page]));
            textTv.setText(PreferenceManager.getRes(this, resIds[page + 5]));
            imageV.setImageDrawable(getResources().getDrawable(resIds[page + 10]));
        }
        else
        {
            switch (callerId)
            {
                case 0:
                    inti =new Intent(this,MainActivity.class);
                    break;
                case 1:
                    inti=new Intent(this, PlayersActivity.class);
                    break;
                case 2:
                    inti=new Intent(this,RolesActivity.class);
                    break;
            }
            // Going past the last page reopens the caller. page is then set back to 4, so a
            // later press lands here again.
            startActivity(inti);
            page=4;
        }
        // Previous is hidden on page 0, so it cannot be used to step below the first page.
        if(page==0)
            previousButton.setVisibility(View.INVISIBLE);
        else
            previousButton.setVisibility(View.VISIBLE);
//On the last page the next button shows a tick.
        if(page==4)
            nextButton.setImageDrawable(getResources().getDrawable(R.drawable.tick_button));
        else
            nextButton.setImageDrawable(getResources().getDrawable(R.drawable.next_arrow48));
        return page;
    }
}
