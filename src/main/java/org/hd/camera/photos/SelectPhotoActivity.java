/*
 * Shows a picture-ratio chooser screen. On open it reads the integer stored under "ratio" in
 * default shared preferences, then tints, recolours and checks the matching option. A tap on any
 * option row or on its radio button writes the option's code into the static
 * FilterCameraActivity.pictureRatio and recolours that option. It then has a FilterCameraActivity
 * instance save the value and update its layout, and closes. Stored and static values use one code
 * set: 0, 3, 5 and 10, each tied to one option. The cancel image closes the screen without
 * touching the static field or the preference.
 */
package org.hd.camera.photos;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import d.b.k.e_2;
import d.i.e.a_2;

import e.c.b.c.e0.h_2;

/**
 * Each ratio option is made of three views that are highlighted together: a clickable row, a label
 * whose text turns blue, and a radio button that is tinted and checked. All fields are public and
 * are filled once in onCreate.
 */
public class SelectPhotoActivity extends e_2 {

    public LinearLayout layout16Option;
    public LinearLayout layout4Option;
    public LinearLayout layout1Option;
    public LinearLayout layoutFullOption;
    public TextView ratio16Label;
    public TextView ratio4Label;
    public TextView ratio1Label;
    public TextView ratioFullLabel;
    public RadioButton radio16;
    public RadioButton radio4;
    public RadioButton radio1;
    public RadioButton radioFull;
    public RadioGroup ratioGroup;

    /**
     * Created with new in onCreate and used only to call the save and layout methods. The chosen
     * value itself travels through the static pictureRatio field, not through this instance.
     */
    public FilterCameraActivity filterCamera;
    public ImageView cancelImage;
    public FrameLayout nativeAdLayout;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        h_2.g(this);
        setContentView(R.layout.select_photos);

        layout16Option = (LinearLayout) findViewById(R.id.linear16);
        layout1Option = (LinearLayout) findViewById(R.id.linear1);
        layout4Option = (LinearLayout) findViewById(R.id.linear4);
        layoutFullOption = (LinearLayout) findViewById(R.id.linearFull);

        ratio16Label = (TextView) findViewById(R.id.txt16Gray);
        ratioFullLabel = (TextView) findViewById(R.id.txtFullGray);
        ratio1Label = (TextView) findViewById(R.id.txt1Gray);
        ratio4Label = (TextView) findViewById(R.id.txt4Gray);

        ratioGroup = (RadioGroup) findViewById(R.id.radioGroupPhoto);
        radio1 = (RadioButton) findViewById(R.id.rd1);
        radio4 = (RadioButton) findViewById(R.id.rd4);
        radio16 = (RadioButton) findViewById(R.id.rd16);
        radioFull = (RadioButton) findViewById(R.id.rdFull);

        cancelImage = (ImageView) findViewById(R.id.imgPhotoCancel);
        nativeAdLayout = (FrameLayout) findViewById(R.id.frameNativeLayout);

        filterCamera = new FilterCameraActivity();

        // Receives the frame found just above, so this call must stay after that lookup or it
        // would get null.
        h_2.i(this, nativeAdLayout);

        // A missing key yields 0, so a first run highlights the full option. A stored number other
        // than 0, 3, 5 or 10 matches no branch and leaves every option unchecked and untinted.
        int getRatioPref = PreferenceManager.getDefaultSharedPreferences(this).getInt("ratio", 0);

        // Mapping used both here and in the click handlers: 0 is the full option, 3 the 4 option,
        // 5 the 16 option and 10 the 1 option. Changing a code means changing it in this chain and
        // in both handlers for that option.
        if(getRatioPref == 0)
        {
            radioFull.setButtonTintList(a_2.d(getApplicationContext(), R.color.blue_color));
            ratioFullLabel.setTextColor(getResources().getColor(R.color.blue_hint));
            radioFull.setChecked(true);
        }
        else if(getRatioPref == 3)
        {
            radio4.setButtonTintList(a_2.d(getApplicationContext(), R.color.blue_color));
            ratio4Label.setTextColor(getResources().getColor(R.color.blue_hint));
            radio4.setChecked(true);
        }
        else if(getRatioPref == 5)
        {
            radio16.setButtonTintList(a_2.d(getApplicationContext(), R.color.blue_color));
            ratio16Label.setTextColor(getResources().getColor(R.color.blue_hint));
            radio16.setChecked(true);
        }
        else if(getRatioPref == 10)
        {
            radio1.setButtonTintList(a_2.d(getApplicationContext(), R.color.blue_color));
            ratio1Label.setTextColor(getResources().getColor(R.color.blue_hint));
            radio1.setChecked(true);
        }

        // Row listeners come first. The radio-button listeners further down repeat these bodies
        // exactly, so any change to one handler has to be mirrored in its twin.
        layout16Option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static field is assigned first, so it already holds the new code when the
                // save and layout calls below run.
                FilterCameraActivity.pictureRatio = 5;
                ratio16Label.setTextColor(getResources().getColor(R.color.blue_hint));
                radio16.setButtonTintList(a_2.d(getApplicationContext(), R.color.blue_color));
                // Both calls get this chooser as their context argument, not a camera screen,
                // because the FilterCameraActivity instance was made with new and was never
                // started.
                filterCamera.savePhotoRatioPreference(SelectPhotoActivity.this);
                filterCamera.updatePhotoRatioLayout(SelectPhotoActivity.this);
                // Closing here means each tap commits one choice, with no separate confirm step. A
                // newly tinted option is never shown for long, and the previous option's tint is
                // not reset.
                finish();
            }
        });

        layout4Option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterCameraActivity.pictureRatio = 3;
                radio4.setButtonTintList(a_2.d(getApplicationContext(), R.color.blue_color));
                ratio4Label.setTextColor(getResources().getColor(R.color.blue_hint));
                filterCamera.savePhotoRatioPreference(SelectPhotoActivity.this);
                filterCamera.updatePhotoRatioLayout(SelectPhotoActivity.this);
                finish();
            }
        });

        layout1Option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterCameraActivity.pictureRatio = 10;
                radio1.setButtonTintList(a_2.d(getApplicationContext(), R.color.blue_color));
                ratio1Label.setTextColor(getResources().getColor(R.color.blue_hint));
                filterCamera.savePhotoRatioPreference(SelectPhotoActivity.this);
                filterCamera.updatePhotoRatioLayout(SelectPhotoActivity.this);
                finish();
            }
        });

        layoutFullOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterCameraActivity.pictureRatio = 0;
                radioFull.setButtonTintList(a_2.d(getApplicationContext(), R.color.blue_color));
                ratioFullLabel.setTextColor(getResources().getColor(R.color.blue_hint));
                filterCamera.savePhotoRatioPreference(SelectPhotoActivity.this);
                filterCamera.updatePhotoRatioLayout(SelectPhotoActivity.this);
                finish();
            }
        });

        // A tap that lands on the radio button itself is handled by the button, not by the row
        // around it. That is why each button gets its own listener that sets the same code.
        radio16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterCameraActivity.pictureRatio = 5;
                radio16.setButtonTintList(a_2.d(getApplicationContext(), R.color.blue_color));
                ratio16Label.setTextColor(getResources().getColor(R.color.blue_hint));
                filterCamera.savePhotoRatioPreference(SelectPhotoActivity.this);
                filterCamera.updatePhotoRatioLayout(SelectPhotoActivity.this);
                finish();
            }
        });

        radio1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterCameraActivity.pictureRatio = 10;
                radio1.setButtonTintList(a_2.d(getApplicationContext(), R.color.blue_color));
                ratio1Label.setTextColor(getResources().getColor(R.color.blue_hint));
                filterCamera.savePhotoRatioPreference(SelectPhotoActivity.this);
                filterCamera.updatePhotoRatioLayout(SelectPhotoActivity.this);
                finish();
            }
        });

        radio4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterCameraActivity.pictureRatio = 3;
                radio4.setButtonTintList(a_2.d(getApplicationContext(), R.color.blue_color));
                ratio4Label.setTextColor(getResources().getColor(R.color.blue_hint));
                filterCamera.savePhotoRatioPreference(SelectPhotoActivity.this);
                filterCamera.updatePhotoRatioLayout(SelectPhotoActivity.this);
                finish();
            }
        });

        radioFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterCameraActivity.pictureRatio = 0;
                radioFull.setButtonTintList(a_2.d(getApplicationContext(), R.color.blue_color));
                ratioFullLabel.setTextColor(getResources().getColor(R.color.blue_hint));
                filterCamera.savePhotoRatioPreference(SelectPhotoActivity.this);
                filterCamera.updatePhotoRatioLayout(SelectPhotoActivity.this);
                finish();
            }
        });

        // Cancel sets a slide-out transition and then closes. It leaves pictureRatio and the
        // stored "ratio" value exactly as they were.
        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overridePendingTransition(R.anim.slide_out_right, R.anim.slide_out_right);
                finish();
            }
        });
    }



}
