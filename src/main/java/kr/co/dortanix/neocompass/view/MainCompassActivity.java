/*
 * Shows a compass. Orientation readings rotate the needle image and write the heading in degrees
 * with a direction label. Magnetic-field readings give a strength in μT that colours the text and
 * setting icon red outside 25–65 and picks which calibration dialog a click shows. One listener
 * handles both sensors; it is registered in onResume and removed in onPause. After a 2-second
 * delay, the numeric strength replaces the title text.
 */
package kr.co.dortanix.neocompass.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ads.AdBannerUtil;
import kr.co.dortanix.neocompass.R;
import kr.co.dortanix.neocompass.adv.AdConfig;
import kr.co.dortanix.neocompass.view.ads.SettingAdActivity;

public class MainCompassActivity extends SettingAdActivity implements View.OnClickListener {

    /**
     * The activity itself, kept as the context for dialogs opened from anonymous listeners.
     */
    private Context activityContext;

    /**
     * API level from which the needle gets a hardware layer and dialogs use the Holo light theme.
     */
    private final int sdkLevel = Build.VERSION_CODES.HONEYCOMB;

    private ImageView compassBackground;
    private FrameLayout magneticLayout;
    private ImageView compassNeedle;
    private TextView headingText;
    private TextView magneticText;
    private ImageView settingButton;
    private ImageView infoButton;
    private ImageView headIcon;

    /**
     * Last rounded field strength, written by the sensor listener; it stays 0 until the first
     * magnetic event, so an earlier click takes the out-of-range branch.
     */
    private float magnitude = 0.0f;
    private SensorManager sensorManager;
    /**
     * Start angle of the next rotation, stored already negated as the dial's current angle.
     */
    private float lastAzimuth = 0f;
    /**
     * Tracks which needle background is showing, flipped on each needle tap.
     */
    private boolean needleHighlighted;
    /**
     * False for the first 2 seconds after onCreate; it gates only the numeric strength text.
     */
    private boolean delayElapsed;

    private int adId = AdConfig.adProvider;
    /**
     * Chosen once in onCreate; it decides whether direction labels carry Korean text.
     */
    private boolean koreanLabels;


    @Override
    public void onClick(View view) {
        // Tapping the needle alternates the background between outer_bg and outer_bg_br.
        if (view.getId() == R.id.ivCompassNiddle) {

            if (needleHighlighted) {
                compassBackground.setBackgroundResource(R.drawable.outer_bg);
                needleHighlighted = false;
            } else {
                compassBackground.setBackgroundResource(R.drawable.outer_bg_br);
                needleHighlighted = true;
            }
        }

        // The magnetic panel and the setting button both open the dialog chosen by the last
        // magnitude.
        if (view.getId() == R.id.flMagnetic || view.getId() == R.id.btnSetting) {

            // Both bounds count as out of range: 25.0 and 70.0 show the calib_title dialog, while
            // 40.0 shows the uncalib_title dialog, matching the red colouring in the listener.
            if (magnitude <= 25.0f || magnitude >= 65.0f) {

                buildDialog(activityContext,
                        this.getResources().getString(R.string.calib_title),
                        this.getResources().getString(R.string.calib_content),
                        R.drawable.mobius_120).show();
            } else {
                buildDialog(activityContext,
                        this.getResources().getString(R.string.uncalib_title),
                        this.getResources().getString(R.string.uncalib_content),
                        R.drawable.mobius_120).show();
            }
        }
    }

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        activityContext = MainCompassActivity.this;

        headIcon = findViewById(R.id.ivHeadIcon);

        headingText = findViewById(R.id.tvHeading);

        magneticText = findViewById(R.id.tvMag);
        // Placeholder text that stays until the 2-second delay lets readings replace it.
        magneticText.setText(this.getResources().getString(R.string.magnetic_title));

        compassBackground = findViewById(R.id.ivCompassBg);

        compassNeedle = findViewById(R.id.ivCompassNiddle);
        compassNeedle.setOnClickListener(this);
        // Below sdkLevel, the needle keeps its default layer type.
        if (Build.VERSION.SDK_INT >= sdkLevel)
            compassNeedle.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        magneticLayout = findViewById(R.id.flMagnetic);
        magneticLayout.setOnClickListener(this);

        settingButton = findViewById(R.id.btnSetting);
        settingButton.setOnClickListener(this);

        // Fetched here because onResume, which runs after onCreate, registers on it.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        infoButton = findViewById(R.id.ivInfo);
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAboutDialog(activityContext);
            }
        });

        koreanLabels = AdBannerUtil.isKorean(activityContext);
        if (koreanLabels) { /* korean */
            // Korean labels such as "NE(북동)" are longer, so the heading text size is set to 20
            // dip.
            headingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        }

        // A Handler built on the main thread posts this Runnable after 2000 ms; until then, colour
        // and icon updates still happen but the strength number is not shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                delayElapsed = true;
            }
        }, 2000);

        // Inherited ad setup runs only after every view and listener above is bound.
        initAdControl(false, true);
        openSettingAndShowAd();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the listener stops both sensors it was registered for, so no readings arrive
        // while paused.
        sensorManager.unregisterListener(sensorListener);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The same listener receives both sensors: orientation at the faster game rate for smooth
        // needle motion, and the magnetic field at the normal rate.
        sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_NORMAL);
    }

    @SuppressLint("NewApi")
    public AlertDialog.Builder buildDialog(Context c, String title, String message, int iconRes) {
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= sdkLevel) {
            builder = new AlertDialog.Builder(c, AlertDialog.THEME_HOLO_LIGHT);
        } else {
            builder = new AlertDialog.Builder(c);
        }
        builder.setCancelable(true).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        }).setIcon(iconRes).setTitle(title).setMessage(message);
        return builder;
    }

    SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Magnetic events take the else branch and orientation events the inner branch; any
            // other type changes nothing.
            int type = event.sensor.getType();
            String direction = "";
            if (type != Sensor.TYPE_MAGNETIC_FIELD) {
                if (type == Sensor.TYPE_ORIENTATION) {
                    // values[0] is the azimuth in degrees.
                    float azimuth = event.values[0];
                    // rounds to whole degrees
                    azimuth = Math.round(azimuth * 10f / 10f);
                    // Rounded readings are 0–360; both ends read as north.
                    if (azimuth == 0 || azimuth == 360f) {
                        direction = koreanLabels ? "N(북)" : "N";
                    } else if (azimuth == 90f) {
                        direction = koreanLabels ? "E(동)" : "E";
                    } else if (azimuth == 180f) {
                        direction = koreanLabels ? "S(남)" : "S";
                    } else if (azimuth == 270f) {
                        direction =  koreanLabels ? "W(서)" : "W";
                    } else if ((azimuth > 0f) && (azimuth <= 45f)) {
                        // Exact 0, 90, 180 and 270 take the cardinal labels above; between them,
                        // each quadrant splits at its 45° midpoint, with the midpoint going to the
                        // lower sector: 45 gives NE, 46 gives EN and 135 gives ES.
                        direction = koreanLabels ? "NE(북동)" : "NE";
                    } else if ((azimuth > 45f) && (azimuth < 90f)) {
                        direction = koreanLabels ? "EN(동북)" : "EN";
                    } else if ((azimuth > 90f) && (azimuth <= 135f)) {
                        direction =  koreanLabels ? "ES(동남)" : "ES";
                    } else if ((azimuth > 135f) && (azimuth < 180f)) {
                        direction =  koreanLabels ? "SE(남동)" : "SE";
                    } else if ((azimuth > 180f) && (azimuth <= 225f)) {
                        direction =  koreanLabels ? "SW(남서)" : "SW";
                    } else if ((azimuth > 225f) && (azimuth < 270f)) {
                        direction =  koreanLabels ? "WS(서남)" : "WS";
                    } else if ((azimuth > 270f) && (azimuth <= 315f)) {
                        direction = koreanLabels ? "WN(서북)" : "WN";
                    } else if ((azimuth > 315f) && (azimuth < 365f)) {
                        // Rounded readings from 316 to 359 end up here, since 360 was already read
                        // as north.
                        direction =  koreanLabels ? "NW(북서)" : "NW";
                    }
                    // Example: azimuth 46 shows "46.0°EN", or "46.0°EN(동북)" with Korean labels.
                    headingText.setText(Float.toString(azimuth) + "°" + direction);
                    // Relative to self, so the pivot is the image centre. Rotating from
                    // the last angle to the negated azimuth turns the dial opposite to the
                    // heading.
                    RotateAnimation rotateAnimation = new RotateAnimation(
                            lastAzimuth, -azimuth, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    // The 20 ms animation is short enough to keep up with game-rate events;
                    // fillAfter keeps the final angle, or the image would snap back to 0 after
                    // each run.
                    rotateAnimation.setDuration(20);
                    rotateAnimation.setFillAfter(true);
                    compassNeedle.startAnimation(rotateAnimation);
                    // The next animation starts where this one ended: a heading of 10 stores -10,
                    // and a following 20 animates from -10 to -20.
                    lastAzimuth = -azimuth;
                }
            } else {
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                // Field strength is the vector length: x=30, y=40, z=0 gives 50.0.
                float magnitude = (float) Math.sqrt(Math.pow(x, 2)
                        + Math.pow(y, 2) + Math.pow(z, 2));
                // Rounds to one decimal, so 48.27 becomes 48.3; the qualified name writes the
                // field, which the local variable of the same name would otherwise hide.
                MainCompassActivity.this.magnitude = Math.round(magnitude * 10f) / 10f;

                // Same inclusive 25/65 bounds as the click handler, so the red warning and the
                // dialog choice always agree.
                if ((MainCompassActivity.this.magnitude <= 25f) || (MainCompassActivity.this.magnitude >= 65f)) {
                    magneticText.setTextColor(Color.RED);
                    settingButton.setImageDrawable(ContextCompat.getDrawable(MainCompassActivity.this, R.drawable.ic_baseline_all_inclusive_24_red));
                } else {
                    magneticText.setTextColor(Color.WHITE);
                    settingButton.setImageDrawable(ContextCompat.getDrawable(MainCompassActivity.this, R.drawable.ic_baseline_all_inclusive_24));
                }

                if (delayElapsed) {
                    // Example: "48.3μT".
                    magneticText.setText(MainCompassActivity.this.magnitude + "\u03bcT");
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };
}
