/*
 * Gates entry behind a four-character captcha. The user types the code shown in the captcha view:
 * a match opens Zzseter and closes this screen, while a mismatch shows a toast and resets the
 * captcha. captchaCode is shared by the reset helper and the next-button handler, and each of them
 * rereads it from the view before using it.
 */
package com.renvilix.xusta;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import test.jinesh.captchaimageviewlib.CaptchaImageView;

public class OneRunAppPage extends AppCompatActivity {

    ImageButton refreshButton;
    EditText captchaInput;
    Button nextButton;
    CaptchaImageView captchaView;
    String captchaCode;

    /**
     * Calls the view's a() before rereading its code, so the stored code follows what the view
     * holds afterwards; clearing the input drops text typed for the earlier code.
     */
    private void resetCaptcha(){
        captchaView.a();
        captchaCode= captchaView.getCaptchaCode();
        captchaInput.setText("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frunlayout);
        captchaView = findViewById(R.id.capt);
        captchaView.setCaptchaLength(4);
        captchaView.setIsDotNeeded(true);
        refreshButton = findViewById(R.id.refrbutt);
        captchaInput = findViewById(R.id.fieldforcode);
        nextButton = findViewById(R.id.butttogonext);
        refreshButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                resetCaptcha();
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                captchaCode = captchaView.getCaptchaCode();
                String userInputCaptcha = captchaInput.getText().toString();
                // The comparison is exact and case-sensitive, and the typed text is not trimmed
                // first.
                if(userInputCaptcha.equals(captchaCode)){
                    startActivity(new Intent(OneRunAppPage.this,Zzseter.class));
                    // finish() removes this screen from the back stack, so pressing Back in
                    // Zzseter does not return to the captcha.
                    finish();
                }
                else {
                    Toast.makeText(getApplicationContext(), "Код введен неправильно!", Toast.LENGTH_SHORT).show();
                    resetCaptcha();
                }
            }
        });
    }
}
