/*
 * Drives the AR measuring screen through Robolectric by pointing a simulated ARCore session at
 * chosen poses and pressing the on-screen buttons. Each test opens the activity with open() or
 * from the main menu. It moves the aim with tapAt, or with Session.simulatePointAt followed by
 * frame(). It then checks the scene's anchor nodes, the distance texts, the aim and button state,
 * or the intents started. The helpers share no state. The destroyEvents counter is filled only
 * while the test instance is registered on the default EventBus.
 */
package com.tallavel.camera.measure.altimeter.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysano.common.util.PreferencesUtil;
import com.google.ar.core.Pose;
import com.google.ar.core.Session;
import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.NodeParent;
import com.google.ar.sceneform.rendering.ViewRenderable;
import com.tallavel.camera.measure.altimeter.R;
import com.tallavel.camera.measure.altimeter.event.ActivityDestroyEvent;
import com.tallavel.camera.measure.altimeter.node.LabelNode;
import com.tallavel.camera.measure.altimeter.views.MyArFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArMeasureActivityTest {

    /**
     * Counts the ActivityDestroyEvent posts seen while this test is registered on the EventBus;
     * measuresFromMainMenu expects exactly one.
     */
    private int destroyEvents;

    @Subscribe
    public void onEvent(ActivityDestroyEvent event) {
        destroyEvents++;
    }

    @Before
    public void setUp() {
        // ButterKnife's debounce turns clicks off until a posted reset runs; forcing the flag on
        // lets a test click several buttons in a row without losing any.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Every test starts with the session aimed at the origin, so the aim and the measure
        // button begin in their enabled state.
        Session.simulatePointAt(Pose.makeTranslation(0, 0, 0));
    }

    private static void frame() {
        // Advances the main looper clock by 40 ms, so work queued on it with a delay up to that
        // long runs before the next check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
    }

    private static void click(ArMeasureActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Drains posted work so the effects of the click are visible to the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static ArMeasureActivity open() {
        // setup() runs create, start and resume; the extra frame lets the first aim update land.
        ArMeasureActivity activity = Robolectric.buildActivity(ArMeasureActivity.class).setup().get();
        frame();
        return activity;
    }

    /** Points the device at (x, 0, z) and taps the measure button; returns the anchor it placed. */
    private static Node tapAt(ArMeasureActivity activity, float x, float z) {
        Session.simulatePointAt(Pose.makeTranslation(x, 0, z));
        frame();
        click(activity, R.id.measure_click_btn);
        // The new anchor is taken as the last child of the scene, which relies on anchors being
        // appended in tap order.
        List<Node> anchors = scene(activity).getChildren();
        return anchors.get(anchors.size() - 1);
    }

    private static NodeParent scene(ArMeasureActivity activity) {
        MyArFragment fragment = (MyArFragment) activity.getSupportFragmentManager().findFragmentById(R.id.armeasure_fragment);
        return fragment.getArSceneView().getScene();
    }

    @Test
    public void measuresFromMainMenu() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ar_measure_ll).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ArMeasureActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<ArMeasureActivity> controller = Robolectric.buildActivity(ArMeasureActivity.class, next).setup();
        ArMeasureActivity activity = controller.get();
        // The help dialog is expected to open by itself on this first start, and it is closed
        // before measuring.
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        help.findViewById(R.id.help_close).performClick();
        assertFalse(help.isShowing());
        frame();

        Node first = tapAt(activity, 0, 0);
        // Aiming 0.3 along x and 0.4 along z from the first point makes a 3-4-5 triangle, so the
        // live reading is 0.50.
        Session.simulatePointAt(Pose.makeTranslation(0.3f, 0, 0.4f));
        frame();
        assertEquals("0.50", text(activity.getWindow().getDecorView(), R.id.ar_textview));
        tapAt(activity, 0.3f, 0.4f);
        // After the second tap, render_distance shows 50.0, a hundred times the live 0.50.
        assertEquals("50.0", text(activity.getWindow().getDecorView(), R.id.render_distance));
        LabelNode label = null;
        // The label sits under the first anchor's point node; the loop keeps the last LabelNode
        // found there.
        for (Node child : first.getChildren().get(0).getChildren()) {
            if (child instanceof LabelNode) {
                label = (LabelNode) child;
            }
        }
        assertEquals("50.0", text(((ViewRenderable) label.getRenderable()).getView(), R.id.render_distance));

        // Registering only around back and destroy makes the count cover this one activity's
        // teardown.
        EventBus.getDefault().register(this);
        click(activity, R.id.ar_back);
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        EventBus.getDefault().unregister(this);
        assertEquals(1, destroyEvents);

        // the help dialog pops up by itself on the first start only; ar_help_ll shows it again
        ArMeasureActivity second = open();
        // Getting the same dialog object back means the second open showed no new dialog.
        assertSame(help, ShadowDialog.getLatestDialog());
        click(second, R.id.ar_help_ll);
        assertNotSame(help, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void undoRemovesLastPointAndClearRemovesAll() {
        ArMeasureActivity activity = open();
        Node a = tapAt(activity, 0, 0);
        Node b = tapAt(activity, 0.3f, 0.4f);
        Node c = tapAt(activity, 1, 0);
        frame();
        // Kept so that a later check can confirm undo leaves a's point node itself in place.
        Node aPoint = a.getChildren().get(0);

        click(activity, R.id.ar_chexiao);
        // Undo empties the newest anchor, c, and leaves b with its single point node.
        assertTrue(c.getChildren().isEmpty());
        assertEquals(1, b.getChildren().size());
        // an open first point that is undone leaves no preview line or label for later undos
        Node d = tapAt(activity, 2, 0);
        click(activity, R.id.ar_chexiao);
        assertTrue(d.getChildren().isEmpty());

        // With d gone, the next two undos remove b's point and then a's, in reverse tap order.
        click(activity, R.id.ar_chexiao);
        assertTrue(b.getChildren().isEmpty());
        assertSame(aPoint, a.getChildren().get(0));
        assertTrue("line and label go with the second point", aPoint.getChildren().isEmpty());
        click(activity, R.id.ar_chexiao);
        assertTrue(a.getChildren().isEmpty());

        Node e = tapAt(activity, 0, 0);
        Node f = tapAt(activity, 0, 0.5f);
        Node g = tapAt(activity, 1, 1);
        // ar_shanchu empties every anchor at once and resets the distance text to 0.0.
        click(activity, R.id.ar_shanchu);
        assertTrue(e.getChildren().isEmpty() && f.getChildren().isEmpty() && g.getChildren().isEmpty());
        assertEquals("0.0", text(activity.getWindow().getDecorView(), R.id.render_distance));
    }

    @Test
    public void aimingAtTheSecondPointKeepsOnePreviewAnchor() {
        ArMeasureActivity activity = open();
        tapAt(activity, 0, 0);
        // Five aim updates, from x = 0.1 to 0.5, follow one tap; the scene must still hold two
        // children rather than gaining one per update.
        for (int i = 1; i <= 5; i++) {
            Session.simulatePointAt(Pose.makeTranslation(0.1f * i, 0, 0));
            frame();
        }
        assertEquals(2, scene(activity).getChildren().size());
        tapAt(activity, 0.6f, 0);
        // Placing the second point also leaves the count at two.
        assertEquals(2, scene(activity).getChildren().size());
    }

    @Test
    public void aimAndButtonFollowThePlane() {
        ArMeasureActivity activity = open();
        ImageView button = activity.getMeasureButton();
        assertEquals(View.VISIBLE, activity.getCenterPoint().getVisibility());
        assertTrue(button.isEnabled());
        assertEquals(R.drawable.ic_measure_add, shadowOf(button.getDrawable()).getCreatedFromResId());

        // With nothing to point at, the centre aim hides, the button is disabled with the
        // aim_disabled drawable, and the success row stays hidden.
        Session.simulatePointAt(null);
        frame();
        View success = activity.findViewById(R.id.saomiao_success_ll);
        assertEquals(View.GONE, activity.getCenterPoint().getVisibility());
        assertFalse(button.isEnabled());
        assertEquals(R.drawable.ic_measure_aim_disabled, shadowOf(button.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, success.getVisibility());

        // Pointing at a pose again shows the success row and re-enables the button; 1500 ms later
        // the row has hidden itself.
        Session.simulatePointAt(Pose.makeTranslation(0, 0, 0));
        frame();
        assertEquals(View.VISIBLE, success.getVisibility());
        assertTrue(button.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.GONE, success.getVisibility());
    }

    @Test
    public void rateButtonOpensStoreOrToastsAndThenHides() {
        ArMeasureActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.topbar_fankui).getVisibility());
        // With checkActivities on, Robolectric's startActivity fails when no activity resolves the
        // intent, so the first tap falls back to the setting_market_error toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(activity, R.id.topbar_fankui);
        assertEquals(activity.getString(R.string.setting_market_error), ShadowToast.getTextOfLatestToast());

        // Registering a resolver for this package's market details intent lets the second tap
        // start it; only its data URI is compared.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "Store";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, store);
        click(activity, R.id.topbar_fankui);
        assertEquals(market.getData(), shadowOf(activity).getNextStartedActivity().getData());
        // Turned off again so that later opens in this test start activities without resolution
        // checks.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        // After those taps a fresh open hides the button, and it stays hidden when pj_count is 0
        // and show_rating is false.
        assertEquals(View.GONE, open().findViewById(R.id.topbar_fankui).getVisibility());
        PreferencesUtil.put(activity, "pj_count", 0);
        PreferencesUtil.put(activity, "show_rating", false);
        assertEquals(View.GONE, open().findViewById(R.id.topbar_fankui).getVisibility());
    }
}
