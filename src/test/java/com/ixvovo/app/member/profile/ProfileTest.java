/*
 * Covers the member profile and the member page photo through the real activities, with dialogs
 * and sliding pickers driven by Robolectric. The edit test answers the password dialog that
 * openProfile leaves on screen, first wrongly and then with the demo password. It then fills the
 * form and reads the saved member back from MemberPrefs. The photo test stubs a camera app,
 * answers the capture request with a bitmap, and downloads the uploaded image from the backend.
 * showPicker and field find form rows by their visible title text, so they stop matching if a
 * title string changes.
 */
package com.ixvovo.app.member.profile;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.amo.app.R;
import com.ixvovo.app.AppTest;
import com.ixvovo.app.home.MainActivity;
import com.ixvovo.app.member.MemberActivity;
import com.ixvovo.app.member.MemberProfileActivity;
import com.ixvovo.app.model.backend.member.MemberInfo;
import com.ixvovo.app.util.MemberPrefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** The member profile: unlocked with the password (a wrong one is refused), edited (gender and area pickers) and saved;
 *  the member page's photo taken with the camera is uploaded. */
public class ProfileTest extends AppTest {

    @Test
    public void profileUnlocksEditsAndSaves() {
        // Switches the backend's register_address function on before the app starts; the address
        // row used below is exercised with this switch on.
        backend.function("register_address", "true");
        MainActivity main = startApp();
        loginAsDemo();
        MemberProfileActivity profile = openProfile(main);
        // The password prompt is the newest dialog once the profile opens. The same dialog and
        // field are reused for the second, correct attempt.
        Dialog verify = ShadowDialog.getLatestDialog();
        EditText password = verify.findViewById(R.id.editInput);
        password.setText("wrong-pwd");
        verify.findViewById(R.id.btnOk).performClick();
        waitFor("wrong password", () -> dialogText().contains("The password is wrong."));

        password.setText(DEMO_PASSWORD);
        verify.findViewById(R.id.btnOk).performClick();
        waitFor("unlocked profile", () -> shown(profile).contains("Demo Member"));
        EditText name = field(profile, profile.getString(R.string.memberprofile_name));
        assertEquals("Demo Member", name.getText().toString());
        name.setText("Demo Renamed");
        View genders = showPicker(profile, R.string.memberprofile_gender);
        ((NumberPicker) genders.findViewById(R.id.picker)).setValue(0); // Male
        close(genders.findViewById(R.id.btnOk));
        View areas = showPicker(profile, R.string.memberprofile_address); // the backend's areas, Taipei / Xinyi first
        // Nothing is chosen in the area picker, so what gets saved is the preselected first entry.
        close(areas.findViewById(R.id.btnSelectStoreOk));
        profile.findViewById(R.id.btnSave).performClick();
        waitFor("saved", () -> dialogText().contains("Your profile was saved."));
        // This dismisses the saved message. The stored member is then polled, so the check does
        // not depend on exactly when the write lands.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        waitFor("saved member", () -> "Demo Renamed".equals(MemberPrefs.getMemberInfo(profile).getName()));
        MemberInfo info = MemberPrefs.getMemberInfo(profile);
        assertEquals("Demo Renamed", info.getName());
        // Index 0 of the gender picker is stored as M.
        assertEquals("M", info.getGender());
        assertEquals("Taipei Xinyi", info.getAddress().getProvince() + " " + info.getAddress().getCity());
    }

    @Test
    public void photoTakenWithTheCameraIsUploaded() throws Exception {
        MainActivity main = startApp();
        loginAsDemo();
        MemberActivity.start(main);
        MemberActivity member = open(main, MemberActivity.class);
        idle();
        // the device: camera permission granted and a camera app that answers ACTION_IMAGE_CAPTURE
        shadowOf(member.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric's package manager resolves no activity for an intent unless told to. This
        // entry gives ACTION_IMAGE_CAPTURE a handler for the photo tap to find.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "CameraActivity";
        shadowOf(member.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        member.findViewById(R.id.img_photo).performClick();
        // The photo tap must have launched the capture intent for a result. receiveResult below
        // answers that same request.
        Intent capture = shadowOf(member).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

        Bitmap taken = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        taken.eraseColor(Color.RED);
        // Answers as a camera would, with a thumbnail in the data extra. The 40 by 30 red image is
        // easy to recognise when read back.
        shadowOf(member).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", taken));
        waitFor("photo url", () -> !TextUtils.isEmpty(MemberPrefs.getPhoto(member)));
        String url = MemberPrefs.getPhoto(member);
        assertTrue(url, url.startsWith(backend.url() + "photo/"));
        // Fetches the uploaded file from the backend's own URL, so the checks look at what the
        // server stored, not at the local bitmap.
        try (InputStream in = new URL(url).openStream()) {
            Bitmap stored = BitmapFactory.decodeStream(in);
            // A width of 40 and a red pixel show that the stored image is the one taken.
            assertEquals(40, stored.getWidth());
            assertEquals(Color.RED, stored.getPixel(5, 5));
        }
    }

    /** Taps the form row titled so and returns the picker that slides in over the screen. */
    private static View showPicker(MemberProfileActivity profile, int title) {
        tap(root(profile), profile.getString(title));
        // Advances the main looper by one second of clock time so the slide-in animation finishes
        // before the picker is looked up and checked as shown.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        View picker = profile.findViewById(R.id.animate_container).findViewById(R.id.avatar_content);
        assertTrue(picker.isShown());
        return picker;
    }

    /** Taps the picker's button and lets it slide out. */
    private static void close(View button) {
        button.performClick();
        // Runs the same second of looper time for the slide-out, so the next row tap or the save
        // does not meet a picker still on screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The text field of the form row titled so. */
    private static EditText field(android.app.Activity activity, String title) {
        // EditText extends TextView, so fields are skipped explicitly. Only visible labels whose
        // text equals the title match.
        for (TextView t : views(activity.getWindow().getDecorView(), TextView.class)) {
            if (!(t instanceof EditText) && t.isShown() && title.equals(t.getText().toString())) {
                // Walks up from the label one ancestor at a time and returns the first EditText of
                // the nearest ancestor that holds one. The loop ends when the parent is no longer
                // a View, which is the top of the hierarchy.
                for (android.view.ViewParent p = t.getParent(); p instanceof View; p = p.getParent()) {
                    java.util.List<EditText> found = views((View) p, EditText.class);
                    if (!found.isEmpty()) return found.get(0);
                }
            }
        }
        // Reached when no visible label has this title, or when no ancestor of a matching label
        // contains a field.
        throw new AssertionError("no field " + title);
    }
}
