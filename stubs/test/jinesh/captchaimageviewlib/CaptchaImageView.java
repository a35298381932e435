/*
 * Stand-in for the CaptchaImageView of the test.jinesh.captchaimageviewlib library, which no
 * registry serves. It keeps only the members the app calls: it makes a random code of letters
 * and digits and draws it, with noise dots when they are on, on a bitmap that the view shows.
 */
package test.jinesh.captchaimageviewlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.Random;

public class CaptchaImageView extends ImageView {

    private static final String SYMBOLS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final int WIDTH = 300;
    private static final int HEIGHT = 100;
    private static final int DOTS = 150;

    private final Random random = new Random();
    private int captchaLength = 6;
    private boolean dotNeeded;
    private String captchaCode;

    public CaptchaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        a();
    }

    public void setCaptchaLength(int captchaLength) {
        this.captchaLength = captchaLength;
        a();
    }

    public void setIsDotNeeded(boolean dotNeeded) {
        this.dotNeeded = dotNeeded;
        a();
    }

    public String getCaptchaCode() {
        return captchaCode;
    }

    /** Makes a new code and draws it. */
    public void a() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < captchaLength; i++) {
            code.append(SYMBOLS.charAt(random.nextInt(SYMBOLS.length())));
        }
        captchaCode = code.toString();
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(HEIGHT / 2f);
        float cell = (float) WIDTH / captchaLength;
        for (int i = 0; i < captchaLength; i++) {
            canvas.drawText(captchaCode.substring(i, i + 1), cell * i + cell / 4, HEIGHT / 2f + random.nextInt(HEIGHT / 3), paint);
        }
        if (dotNeeded) {
            paint.setColor(Color.GRAY);
            for (int i = 0; i < DOTS; i++) {
                canvas.drawCircle(random.nextInt(WIDTH), random.nextInt(HEIGHT), 2, paint);
            }
        }
        setImageBitmap(bitmap);
    }
}
