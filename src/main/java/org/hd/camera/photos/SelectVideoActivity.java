/*
 * Shows the video-ratio chooser. On open it reads the integer under "video_ratio" in default
 * shared preferences, then tints, recolours and checks the matching option. A tap on any option
 * row or its radio button puts that option's code into the static FilterCameraActivity.videoRatio
 * and recolours the option. It then has a FilterCameraActivity instance save the preference and
 * update its video layout, and closes. It keeps its own key and static field, so the picture ratio
 * is left alone. The cancel image only closes the screen.
 */
package org.hd.camera.photos;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import d.b.k.e_2;
import d.i.e.a_2;

import e.c.b.c.e0.h_2;

/**
 * Fields are public and are assigned once in onCreate. Each option is a row, a label and a radio
 * button, which are highlighted together when that option is picked.
 */
public class SelectVideoActivity extends e_2 {

    public LinearLayout layout1Option;
    public LinearLayout layout4Option;
    public LinearLayout layout16Option;
    public LinearLayout layoutFullOption;

    public TextView ratio16Label;
    public TextView ratio1Label;
    public TextView ratio4Label;
    public TextView ratioFullLabel;

    /**
     * Used only to call saveVideoRatioPreference and updateVideoRatioLayout. The choice is handed
     * over through the static videoRatio field, not through this instance.
     */
    public FilterCameraActivity filterCamera;
    public ImageView cancelImage;

    public RadioButton radio16;
    public RadioButton radio1;
    public RadioButton radio4;
    public RadioButton radioFull;

    public FrameLayout nativeAdLayout;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        h_2.g(this);
        setContentView(R.layout.select_video);

        layout1Option = (LinearLayout) findViewById(R.id.linearVideo1);
        layout4Option = (LinearLayout) findViewById(R.id.linearVideo4);
        layout16Option = (LinearLayout) findViewById(R.id.linearVideo16);
        layoutFullOption = (LinearLayout) findViewById(R.id.linearVideoFull);

        ratio16Label = (TextView) findViewById(R.id.txtVideo16Gray);
        ratio1Label = (TextView) findViewById(R.id.txtVideo1Gray);
        ratio4Label = (TextView) findViewById(R.id.txtVideo4Gray);
        ratioFullLabel = (TextView) findViewById(R.id.txtVideoFullGray);

        cancelImage = (ImageView) findViewById(R.id.imgCancelVideo);

        radio4 = (RadioButton) findViewById(R.id.rdVideo4);
        radio1 = (RadioButton) findViewById(R.id.rdVideo1);
        radio16 = (RadioButton) findViewById(R.id.rdVideo16);
        radioFull = (RadioButton) findViewById(R.id.rdVideoFull);

        nativeAdLayout = (FrameLayout) findViewById(R.id.frameNativeLayout);

        filterCamera = new FilterCameraActivity();

        // Takes the frame looked up above as its second argument, so it must stay after that
        // findViewById call.
        h_2.i(this, nativeAdLayout);

        // An absent key gives 0, which highlights the full option. A stored code outside 0, 3, 5
        // and 10 selects nothing.
        int getVideoRatioPref = PreferenceManager.getDefaultSharedPreferences(this).getInt("video_ratio", 0);

        // Codes: 0 full, 3 the 4 option, 5 the 16 option, 10 the 1 option. The handlers below
        // write the same codes, so what is saved is always one these branches recognise.
        if(getVideoRatioPref == 0)
        {
            radioFull.setButtonTintList(a_2.d(getApplicationContext(), R.color.blue_color));
            ratioFullLabel.setTextColor(getResources().getColor(R.color.blue_hint));
            radioFull.setChecked(true);
        }
        else if(getVideoRatioPref == 3)
        {
            radio4.setButtonTintList(a_2.d(getApplicationContext(), R.color.blue_color));
            ratio4Label.setTextColor(getResources().getColor(R.color.blue_hint));
            radio4.setChecked(true);
        }
        else if(getVideoRatioPref == 5)
        {
            radio16.setButtonTintList(a_2.d(getApplicationContext(), R.color.blue_color));
            ratio16Label.setTextColor(getResources().getColor(R.color.blue_hint));
            radio16.setChecked(true);
        }
        else if(getVideoRatioPref == 10)
        {
            radio1.setButtonTintList(a_2.d(getApplicationContext(), R.color.blue_color));
            ratio1Label.setTextColor(getResources().getColor(R.color.blue_hint));
            radio1.setChecked(true);
        }

        // Row handlers. The radio-button handlers further down repeat these bodies with the same
        // codes, so edits must be made in both places.
        layout16Option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 5 here is what makes the branch above check radio16 the next time this
                // screen opens.
                FilterCameraActivity.videoRatio = 5;
                radio16.setButtonTintList(a_2.d(getApplicationContext(), R.color.blue_color));
                ratio16Label.setTextColor(getResources().getColor(R.color.blue_hint));
                // Saving comes after the static assignment and before finish, so the choice is
                // recorded before the screen goes away.
                filterCamera.saveVideoRatioPreference(SelectVideoActivity.this);
                filterCamera.updateVideoRatioLayout(SelectVideoActivity.this);
                finish();
            }
        });

        layout4Option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterCameraActivity.videoRatio = 3;
                radio4.setButtonTintList(a_2.d(getApplicationContext(), R.color.blue_color));
                ratio4Label.setTextColor(getResources().getColor(R.color.blue_hint));
                filterCamera.saveVideoRatioPreference(SelectVideoActivity.this);
                filterCamera.updateVideoRatioLayout(SelectVideoActivity.this);
                finish();
            }
        });

        layout1Option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterCameraActivity.videoRatio = 10;
                radio1.setButtonTintList(a_2.d(getApplicationContext(), R.color.blue_color));
                ratio1Label.setTextColor(getResources().getColor(R.color.blue_hint));
                filterCamera.saveVideoRatioPreference(SelectVideoActivity.this);
                filterCamera.updateVideoRatioLayout(SelectVideoActivity.this);
                finish();
            }
        });

        layoutFullOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterCameraActivity.videoRatio = 0;
                radioFull.setButtonTintList(a_2.d(getApplicationContext(), R.color.blue_color));
                ratioFullLabel.setTextColor(getResources().getColor(R.color.blue_hint));
                filterCamera.saveVideoRatioPreference(SelectVideoActivity.this);
                filterCamera.updateVideoRatioLayout(SelectVideoActivity.this);
                finish();
            }
        });

        // A tap on the radio button itself does not reach the row's listener. This duplicate
        // handler makes that tap save and close as well.
        radio16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterCameraActivity.videoRatio = 5;
                radio16.setButtonTintList(a_2.d(getApplicationContext(), R.color.blue_color));
                ratio16Label.setTextColor(getResources().getColor(R.color.blue_hint));
                filterCamera.saveVideoRatioPreference(SelectVideoActivity.this);
                filterCamera.updateVideoRatioLayout(SelectVideoActivity.this);
                finish();
            }
        });

        radio1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterCameraActivity.videoRatio = 10;
                radio1.setButtonTintList(a_2.d(getApplicationContext(), R.color.blue_color));
                ratio1Label.setTextColor(getResources().getColor(R.color.blue_hint));
                filterCamera.saveVideoRatioPreference(SelectVideoActivity.this);
                filterCamera.updateVideoRatioLayout(SelectVideoActivity.this);
                finish();
            }
        });

        radio4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterCameraActivity.videoRatio = 3;
                radio4.setButtonTintList(a_2.d(getApplicationContext(), R.color.blue_color));
                ratio4Label.setTextColor(getResources().getColor(R.color.blue_hint));
                filterCamera.saveVideoRatioPreference(SelectVideoActivity.this);
                filterCamera.updateVideoRatioLayout(SelectVideoActivity.this);
                finish();
            }
        });

        radioFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterCameraActivity.videoRatio = 0;
                radioFull.setButtonTintList(a_2.d(getApplicationContext(), R.color.blue_color));
                ratioFullLabel.setTextColor(getResources().getColor(R.color.blue_hint));
                filterCamera.saveVideoRatioPreference(SelectVideoActivity.this);
                filterCamera.updateVideoRatioLayout(SelectVideoActivity.this);
                finish();
            }
        });

        // Unlike the photo chooser's cancel, this one sets no transition animation. It leaves
        // videoRatio and the stored value unchanged.
        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
