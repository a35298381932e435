/*
 * Drives the captcha gate under Robolectric the way the launcher starts it. It checks that the
 * gate shows a four-character code, that typing that code starts Zzseter and finishes the gate,
 * and that a wrong or empty entry gives a toast, a new picture and a cleared field. It also checks
 * that the refresh button redraws the code. Before each test the gate is built fresh and its
 * captcha view and entry field are looked up, and the submit helper and every test share them.
 */
package com.renvilix.xusta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import test.jinesh.captchaimageviewlib.CaptchaImageView;

/** The captcha gate, opened as the launcher opens the app. */
@RunWith(RobolectricTestRunner.class)
public class OneRunAppPageTest {

    /**
     * Set anew before every test, so a code drawn in one test never carries into the next.
     */
    private OneRunAppPage page;
    private CaptchaImageView captcha;
    private EditText field;

    @Before
    public void openFromLauncher() {
        // Asks the package manager for the same launch intent a home screen uses, so every test
        // also proves the manifest makes OneRunAppPage the launcher entry; without one the intent
        // is null and the next line fails with a NullPointerException rather than an assertion.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(OneRunAppPage.class.getName(), launch.getComponent().getClassName());
        // setup() runs create, start and resume, so the views exist and their click listeners are
        // attached before they are looked up.
        page = Robolectric.buildActivity(OneRunAppPage.class, launch).setup().get();
        captcha = page.findViewById(R.id.capt);
        field = page.findViewById(R.id.fieldforcode);
    }

    /**
     * Takes the two steps a user takes; callers read the outcome from the toast, the started
     * activity and isFinishing.
     */
    private void submit(String text) {
        field.setText(text);
        page.findViewById(R.id.butttogonext).performClick();
    }

    @Test
    public void gateShowsFourCharacterCode() {
        // The pattern pins both length and alphabet: "aB3z" passes, while "aB3" or "aB3_" fails,
        // so the page must ask for a four-character code.
        assertTrue(captcha.getCaptchaCode().matches("[A-Za-z0-9]{4}"));
        assertNotNull(captcha.getDrawable());
        assertNotNull(page.findViewById(R.id.refrbutt));
        assertNotNull(field);
        assertNotNull(page.findViewById(R.id.butttogonext));
    }

    @Test
    public void rightCodeOpensSiteScreen() {
        submit(captcha.getCaptchaCode());
        // getNextStartedActivity takes the first intent the gate started, so the target is checked
        // by class name without Zzseter being run.
        assertEquals(Zzseter.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // isFinishing shows the gate called finish, so back from the site screen does not return
        // to the captcha.
        assertTrue(page.isFinishing());
    }

    @Test
    public void wrongOrEmptyCodeIsRefused() {
        String code = captcha.getCaptchaCode();
        // Case counts: the code in capitals is wrong unless it is in capitals already.
        String upper = code.toUpperCase();
        // Runs the same checks on a case-changed code and on the empty string. For "aB3z" the
        // wrong entry is "AB3Z"; for a code already in capitals or digits, such as "AB12", upper
        // equals the code, so "ab120" is used instead, which is wrong by case and by length.
        for (String wrong : new String[] {upper.equals(code) ? code.toLowerCase() + "0" : upper, ""}) {
            // Taken again on each pass, because every refused entry must put a new picture in
            // place, compared by identity and not by content.
            Drawable before = captcha.getDrawable();
            submit(wrong);
            assertEquals("Код введен неправильно!", ShadowToast.getTextOfLatestToast());
            assertNotSame(before, captcha.getDrawable());
            assertEquals("", field.getText().toString());
            assertNull(shadowOf(page).getNextStartedActivity());
            assertFalse(page.isFinishing());
        }
    }

    @Test
    public void refreshDrawsNewCodeAndClearsField() {
        Drawable before = captcha.getDrawable();
        field.setText("abcd");
        // The field holds text before the click, to prove refresh clears it as well as redrawing.
        page.findViewById(R.id.refrbutt).performClick();
        assertNotSame(before, captcha.getDrawable());
        // The new code may by chance equal the old one, so only the drawable identity above proves
        // a redraw; this line checks that the form is kept.
        assertTrue(captcha.getCaptchaCode().matches("[A-Za-z0-9]{4}"));
        assertEquals("", field.getText().toString());
    }
}
