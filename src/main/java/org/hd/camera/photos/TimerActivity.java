/*
 * Shows a self-timer chooser. On open it reads the integer under "delay" in default shared
 * preferences, then tints and checks the radio button for 0, 3, 5 or 10. A tap on an option stores
 * that number in the static FilterCameraActivity.delaySeconds and tints the button. It then has a
 * FilterCameraActivity instance save the value, refreshes the delay label through a static call,
 * and closes. Cancel closes without changing anything.
 */
package org.hd.camera.photos;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;

import d.b.k.e_2;
import d.i.e.a_2;

import e.c.b.c.e0.h_2;

public class TimerActivity extends e_2 {

    public RadioButton offOption;
    public RadioButton delay10Option;
    public RadioButton delay3Option;
    public RadioButton delay5Option;
    public ImageView cancelImage;
    public FrameLayout nativeAdLayout;
    /**
     * Used only for saveDelayPreference. The label refresh is a static call made on the class, not
     * on this instance.
     */
    public FilterCameraActivity filterCamera;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        h_2.g(this);
        setContentView(R.layout.activity_timer);

        delay10Option = (RadioButton) findViewById(R.id.rd_10);
        delay3Option = (RadioButton) findViewById(R.id.rd_3);
        delay5Option = (RadioButton) findViewById(R.id.rd_5);
        offOption = (RadioButton) findViewById(R.id.rd_off);
        cancelImage = (ImageView) findViewById(R.id.imgTimerCancel);
        nativeAdLayout = (FrameLayout) findViewById(R.id.frameNativeLayout);

        filterCamera = new FilterCameraActivity();

        // Gets the frame found above, so it must follow that lookup.
        h_2.i(this, nativeAdLayout);

        // The stored number is the same value that the handlers write to delaySeconds, not a
        // separate code. A missing key gives 0, so off is checked by default, and any other stored
        // number checks nothing.
        int getDelay = PreferenceManager.getDefaultSharedPreferences(this).getInt("delay", 0);
        if(getDelay == 0) //  delay => 0
        {
            offOption.setButtonTintList(a_2.d(getApplicationContext(), R.color.blue_color));
            offOption.setChecked(true);
        }
        else if(getDelay == 3) // delay => 3
        {
            delay3Option.setButtonTintList(a_2.d(getApplicationContext(), R.color.blue_color));
            delay3Option.setChecked(true);
        }
        else if(getDelay == 5) // delay => 5
        {
            delay5Option.setButtonTintList(a_2.d(getApplicationContext(), R.color.blue_color));
            delay5Option.setChecked(true);
        }
        else if(getDelay == 10) // delay => 10
        {
            delay10Option.setButtonTintList(a_2.d(getApplicationContext(), R.color.blue_color));
            delay10Option.setChecked(true);
        }


        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        offOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Assigned before the save and label calls, so it is already set when they run.
                // Unlike the ratio screens there is no label to recolour, because each option here
                // is just a radio button.
                FilterCameraActivity.delaySeconds = 0;

                offOption.setButtonTintList(a_2.d(getApplicationContext(), R.color.blue_color));
                filterCamera.saveDelayPreference(TimerActivity.this);

                // Called on the class itself rather than through filterCamera.
                FilterCameraActivity.updateDelayLabel();
                finish();
            }
        });

        delay3Option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FilterCameraActivity.delaySeconds = 3;
                delay3Option.setButtonTintList(a_2.d(getApplicationContext(), R.color.blue_color));
                filterCamera.saveDelayPreference(TimerActivity.this);
                FilterCameraActivity.updateDelayLabel();
                finish();

            }
        });

        delay5Option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FilterCameraActivity.delaySeconds = 5;
                delay5Option.setButtonTintList(a_2.d(getApplicationContext(), R.color.blue_color));
                filterCamera.saveDelayPreference(TimerActivity.this);
                FilterCameraActivity.updateDelayLabel();
                finish();

            }
        });

        // Handler for the largest option. Like the others, a single tap sets the value, saves it,
        // refreshes the label and closes the screen.
        delay10Option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FilterCameraActivity.delaySeconds = 10;
                delay10Option.setButtonTintList(a_2.d(getApplicationContext(), R.color.blue_color));
                filterCamera.saveDelayPreference(TimerActivity.this);
                FilterCameraActivity.updateDelayLabel();
                finish();

            }
        });

    }
}
