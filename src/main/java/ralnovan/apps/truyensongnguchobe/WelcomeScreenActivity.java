/*
 * Shows a splash screen whose progress bar advances on a background thread, then opens
 * MainActivity and finishes itself. animateProgressBar takes seven steps of 400 ms each, setting
 * progress to 0, 15, 30, up to 90, which is about 2.8 seconds in total.
 */
package ralnovan.apps.truyensongnguchobe;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

public class WelcomeScreenActivity extends AppCompatActivity {

    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hide the action bar.
        getSupportActionBar().hide();
        setContentView(R.layout.activity_welcome_screen);

        progressBar = findViewById(R.id.flash_screen_progress_bar);
        // A plain thread keeps the sleeps off the main thread, so the splash layout can draw while
        // waiting.
        new Thread(new Runnable() {
            @Override
            public void run() {
                startProgressBar(WelcomeScreenActivity.this);
                startMainActivity();
                // Finishing after startActivity removes the splash from the back stack, so Back
                // from MainActivity does not return to it.
                WelcomeScreenActivity.this.finish();
            }
        }).start();
    }

    public static void startProgressBar(WelcomeScreenActivity welcomeActivity) {
        welcomeActivity.animateProgressBar();
    }

    public final void animateProgressBar(){
        for (int progressStatus = 0; progressStatus < 100; progressStatus += 15) {
            try {
                // Wait 400 milliseconds before each step.
                Thread.sleep(400);
                progressBar.setProgress(progressStatus);

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public final void startMainActivity(){
        startActivity(new Intent(WelcomeScreenActivity.this, MainActivity.class));
    }
}
