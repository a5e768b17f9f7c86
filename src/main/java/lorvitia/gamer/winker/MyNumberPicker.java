/*
 * Holds an integer bounded by a minimum and a maximum, shows it in a TextView, and steps it by one
 * with a minus and a plus button. The constructor wires both buttons, and every change rewrites
 * the text.
 */
package lorvitia.gamer.winker;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public class MyNumberPicker {

    private int current,max,min;
    private TextView display;
    private ImageButton minus,plus;

    public MyNumberPicker(int max0,TextView disp0,ImageButton n_minus0,ImageButton n_plus0)
    {
        // The display is not written here, so callers use setCurrent to show a first value.
        current=1;
        min=1;
        max=max0;
        display=disp0;
        minus=n_minus0;
        plus=n_plus0;



        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(current>min)current-=1;
                refreshDisplay();
            }
        });
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(current<max)current+=1;
                refreshDisplay();
            }
        });
    }

    private void refreshDisplay()
    {
        display.setText(Integer.toString(current));
    }

    int getCurrent()
    {
        return current;
    }

    void setMin(int min0)
    {
        min=min0;
    }

    /**
     * Only the maximum is checked here: 60 with max 50 stores 50, while a value under min is kept
     * as given.
     */
    void setCurrent(int value2set)
    {
        if(value2set<=max)current=value2set;
        else current=max;
        refreshDisplay();
    }
}
