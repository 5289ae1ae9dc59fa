/*
 * Measures straight-line distances in an ARCore scene with Sceneform. Taps from MyArFragment reach
 * placeAnchor, which either opens a measurement with a first point or closes it with a second.
 * While a first point is open, each hit result lets placeMeasurePoint and drawMeasureLine draw a
 * preview point and a preview line. The closing tap replaces the previews with a fixed line and a
 * label showing centimetres. The lists nodes, anchorNodes and labelNodes record points, lines and
 * labels in order, and undo and clear walk them back from the end. A Handler rotates scanning tips
 * and hides the success banner.
 */
package com.tallavel.camera.measure.altimeter.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ar.core.HitResult;
import com.google.ar.core.Plane;
import com.google.ar.core.Pose;
import com.google.ar.sceneform.AnchorNode;
import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.Color;
import com.google.ar.sceneform.rendering.Material;
import com.google.ar.sceneform.rendering.MaterialFactory;
import com.google.ar.sceneform.rendering.ModelRenderable;
import com.google.ar.sceneform.rendering.Renderable;
import com.google.ar.sceneform.rendering.ShapeFactory;
import com.google.ar.sceneform.rendering.ViewRenderable;
import com.google.ar.sceneform.ux.BaseArFragment;
import com.google.ar.sceneform.ux.TransformableNode;
import com.google.ar.sceneform.ux.TransformationSystem;
import com.cysano.common.util.PreferencesUtil;
import com.tallavel.camera.measure.altimeter.R;
import com.tallavel.camera.measure.altimeter.base.ZQBaseActivity;
import com.tallavel.camera.measure.altimeter.node.LabelNode;
import com.tallavel.camera.measure.altimeter.widget.HelpDialog;
import com.tallavel.camera.measure.altimeter.event.ActivityDestroyEvent;
import com.tallavel.camera.measure.altimeter.util.RatingHelper;
import com.tallavel.camera.measure.altimeter.views.MyArFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class ArMeasureActivity extends ZQBaseActivity implements View.OnClickListener, MyArFragment.OnHitResultListener, MyArFragment.OnTapListener {
    /**
     * Points fixed by placeAnchor, in the order their material callbacks ran;
     * removeLastMeasurement reads an even size as meaning the newest point closed a line.
     */
    private ArrayList<TransformableNode> nodes = new ArrayList<>();
    private ArrayList<Object> unusedList = new ArrayList<>();
    private MyArFragment arFragment;
    /**
     * Line nodes, both previews and fixed lines, each named with the lineName of its measurement;
     * that name is how onHitResult and removePreviewLines find the open measurement's previews.
     */
    private ArrayList<AnchorNode> anchorNodes = new ArrayList<>();
    private ImageView undoButton;
    private ImageView backButton;
    private ImageView measureButton;
    private ImageView feedbackButton;
    private ImageView clearButton;
    private TextView distanceTextView;
    private TextView renderDistanceText;
    private ViewRenderable textRenderable;
    private TransformationSystem transformationSystem;
    private boolean isPending = false;
    public ImageView centerPoint;
    public TextView tipTextView;
    /**
     * tipIndex marks the next string to show and wraps to 0 after the last entry, so the four tips
     * repeat in order.
     */
    private int[] tipStringIds = new int[]{R.string.saomiao_tip1, R.string.saomiao_tip2, R.string.saomiao_tip3, R.string.saomiao_tip4};
    private int tipIndex = 0;
    /**
     * Built without an explicit Looper, so it uses the looper of the thread that constructs the
     * activity. A message with arg1 1 shows the next tip and reposts tipRunnable 5 seconds later,
     * giving a rotation that lasts until onDestroy removes the runnable. A message with arg1 2
     * hides the success banner.
     */
    private Handler tipHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.arg1 == 1){
                tipTextView.setText(ArMeasureActivity.this.getResources().getString(tipStringIds[tipIndex]));
                tipIndex++;
                if(tipIndex>=tipStringIds.length){
                    tipIndex = 0;
                }
                tipHandler.postDelayed(tipRunnable, 5000);
            }else if(msg.arg1 == 2){
                successLayout.setVisibility(View.GONE);
            }

        }
    };
    /**
     * Each run becomes an arg1 1 message, so the tip text changes inside handleMessage.
     */
    private Runnable tipRunnable = new Runnable() {
        @Override
        public void run() {
            Message msg = new Message();
            msg.arg1 = 1;
            tipHandler.sendMessage(msg);
        }
    };
    public ImageView getCenterPoint(){
        return centerPoint;
    }

    private ArrayList<LabelNode> labelNodes = new ArrayList<>();
    /**
     * True between the first and second point of a measurement; it turns preview drawing on in
     * onHitResult and tells placeAnchor whether a new node opens or closes a line.
     */
    private boolean awaitingSecondPoint = false;
    /**
     * Start of the open measurement; placeMeasurePoint draws every preview from it.
     */
    private TransformableNode firstNode;
    public ImageView getMeasureButton(){
        return measureButton;
    }
    /**
     * End point once fixed; drawMeasureLine compares against it to tell the final line from late
     * preview callbacks.
     */
    private TransformableNode secondNode;
    /**
     * Shared by every line of one measurement and taken from the clock when its first point lands.
     */
    private String lineName = "";
    /**
     * Label of the current measurement, created with each first point and moved by every preview
     * redraw, so a single label follows the line.
     */
    private LabelNode labelNode;
    private LinearLayout successLayout;private LinearLayout helpLayout;
    private HelpDialog helpDialog;
    private AnimatorSet animatorSet;
    /**
     * The newest preview point; each new hit replaces it, so only one preview anchor is held.
     */
    private AnchorNode previewPoint;
    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_armeasure);
        helpLayout = findViewById(R.id.ar_help_ll);
        helpLayout.setOnClickListener(this::onClick);
        renderDistanceText = findViewById(R.id.render_distance);
        feedbackButton = findViewById(R.id.topbar_fankui);
        successLayout = findViewById(R.id.saomiao_success_ll);
        tipHandler.post(tipRunnable);
        // The feedback button pulses between 1.2x and 0.9x on both axes, 2 seconds per run,
        // repeating until onDestroy cancels the set.
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(feedbackButton, "scaleX", 1.2f,0.9f);
        objectAnimatorX.setRepeatCount(ObjectAnimator.INFINITE);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(feedbackButton, "scaleY", 1.2f,0.9f);
        objectAnimatorY.setRepeatCount(ObjectAnimator.INFINITE);

        animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimatorX).with(objectAnimatorY);
        animatorSet.setDuration(2000);
        animatorSet.start();
        // pj_count 0 means the rating link was never tapped; the click handler stores 1, so later
        // launches hide the button, and RatingHelper can hide it even while the count is 0.
        int ratedCount = (int)PreferencesUtil.get(this.getApplicationContext(), "pj_count", 0);
        if(ratedCount == 0){
            feedbackButton.setVisibility(View.VISIBLE);
        }else{
            feedbackButton.setVisibility(View.GONE);
        }
        if(!RatingHelper.shouldShowRating(this.getApplicationContext())){
            feedbackButton.setVisibility(View.GONE);
        }
        feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens this package's store page through the market scheme; when no app handles
                // it, startActivity throws and a toast appears instead, and the count is stored in
                // both cases.
                Uri uri =Uri.parse("market://details?id=" + getPackageName());
                Intent intent =new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                }catch (ActivityNotFoundException e){
                    Toast.makeText(ArMeasureActivity.this, ArMeasureActivity.this.getString(R.string.setting_market_error), Toast.LENGTH_SHORT).show();
                }
                PreferencesUtil.put(ArMeasureActivity.this.getApplicationContext(), "pj_count", 1);
            }
        });
        arFragment  = (MyArFragment) getSupportFragmentManager().findFragmentById(R.id.armeasure_fragment);
        distanceTextView = findViewById(R.id.ar_textview);
        centerPoint = findViewById(R.id.center_point);
        tipTextView = findViewById(R.id.saomiao_tip);
        measureButton = findViewById(R.id.measure_click_btn);
        backButton = findViewById(R.id.ar_back);
        clearButton = findViewById(R.id.ar_shanchu);
        undoButton = findViewById(R.id.ar_chexiao);
        backButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        undoButton.setOnClickListener(this);
        transformationSystem = arFragment.getTransformationSystem();
        arFragment.getArSceneView().setLightDirectionUpdateEnabled(false);
        // Plane taps do nothing here; measuring taps arrive through setTapListener below.
        arFragment.setOnTapArPlaneListener(new BaseArFragment.OnTapArPlaneListener() {
            @Override
            public void onTapPlane(HitResult hitResult, Plane plane, MotionEvent motionEvent) {

            }
        });

        // Startup text renderable; placeAnchor clears it for each new measurement, and
        // drawMeasureLine then adopts a freshly built one.
        ViewRenderable.builder().setView(this, R.layout.renderable_text)
                .build()
                .thenAccept(
                        (renderable) -> {
                            textRenderable = renderable;
                            textRenderable.setShadowCaster(false);
                        });
        arFragment.setTapListener(this::onTap);
        arFragment.setHitResultListener(this::onHitResult);
        arFragment.applyPlaneTexture();
        arFragment.getArSceneView().setCameraStreamRenderPriority(Renderable.RENDER_PRIORITY_LAST);
        helpDialog = new HelpDialog(this);
        helpDialog.setDismissListener(new HelpDialog.DialogDismissListener() {
            @Override
            public void onDismiss() {
                helpDialog.dismiss();
            }
        });
        // The help dialog opens by itself only while pop_ar_help_num is 0, and the flag is set
        // right after.
        int count = (int)PreferencesUtil.get(this.getApplicationContext(), "pop_ar_help_num", 0);
        if(count == 0){
            helpDialog.show();
            PreferencesUtil.put(this.getApplicationContext(), "pop_ar_help_num", 1);
        }
    }


    /**
     * Distance in metres between the anchors holding the two nodes, shown with two decimals:
     * offsets 0.3, 0 and 0.4 give 0.5 and "0.50". Both nodes' parents must be AnchorNodes, as
     * placeAnchor and placeMeasurePoint make them.
     */
    private void updateDistanceLabel(TransformableNode aNode, TransformableNode bNode){
        AnchorNode aAnchor = (AnchorNode) aNode.getParent();
        AnchorNode bAnchor = (AnchorNode) bNode.getParent();
        Pose aPose = aAnchor.getAnchor().getPose();
        Pose bPose = bAnchor.getAnchor().getPose();
        float dx = aPose.tx() - bPose.tx();
        float dy = aPose.ty() - bPose.ty();
        float dz = aPose.tz() - bPose.tz();
        double distanceMeter = Math.sqrt(dx*dx+dy*dy+dz*dz);
        distanceTextView.setText(String.format("%.2f", distanceMeter));
    }

    /**
     * The same anchor distance in centimetres with one decimal, so 0.5 metres becomes "50.0".
     */
    private String formatDistance(TransformableNode aNode, TransformableNode bNode){
        AnchorNode aAnchor = (AnchorNode) aNode.getParent();
        AnchorNode bAnchor = (AnchorNode) bNode.getParent();
        Pose aPose = aAnchor.getAnchor().getPose();
        Pose bPose = bAnchor.getAnchor().getPose();
        float dx = aPose.tx() - bPose.tx();
        float dy = aPose.ty() - bPose.ty();
        float dz = aPose.tz() - bPose.tz();
        double distanceMeter = Math.sqrt(dx*dx+dy*dy+dz*dz);
        return String.format("%.1f", distanceMeter*100);
    }
    /**
     * Draws a thin box that spans the two nodes' world positions, centred on their midpoint and
     * turned along the a-to-b direction, then places the measurement label above it. Both
     * renderables come from futures, so the line appears only after this call has returned.
     */
    @SuppressLint("NewApi")
    private void drawMeasureLine(TransformableNode aNode, TransformableNode bNode){
        Vector3 aPos = aNode.getWorldPosition();
        Vector3 bPos = bNode.getWorldPosition();
        final Vector3 diff =Vector3.subtract(aPos, bPos);
        final Vector3 diffDir = diff.normalized();
        final Quaternion rot = Quaternion.lookRotation(diffDir, Vector3.up());
        MaterialFactory.makeOpaqueWithColor(this, new Color(getResources().getColor(R.color.arline)))
                .thenAccept(
                        new Consumer<Material>() {
                            @Override
                            public void accept(Material material) {
                                // a preview drawn after the second point was fixed is stale
                                if(!awaitingSecondPoint && bNode != secondNode){
                                    return;
                                }
                                // The box is 4 mm by 3 mm and as long as the distance; its z axis
                                // is the one lookRotation aims along diff.
                                ModelRenderable model = ShapeFactory.makeCube(new Vector3(0.004f, 0.003f, diff.length()), Vector3.zero(), material);
                                AnchorNode renderNode = new AnchorNode();
                                renderNode.setParent(aNode);
                                renderNode.setRenderable(model);
                                renderNode.setName(lineName);
                                // Midpoint of the two points: a at (0,0,0) and b at (0,0,-1) put
                                // the centre at (0,0,-0.5).
                                renderNode.setWorldPosition(Vector3.add(aPos, bPos).scaled(0.5f));
                                renderNode.setWorldRotation(rot);
                                // Recorded so undo, onHitResult pruning and removePreviewLines can
                                // find and remove it.
                                anchorNodes.add(renderNode);
                                renderDistanceText.setText(formatDistance(aNode, bNode));
                                ViewRenderable.builder().setView(ArMeasureActivity.this, R.layout.renderable_text)
                                        .build()
                                        .thenAccept(
                                            (renderable) -> {
                                            // The first build after a new first point becomes the
                                            // shared label renderable; later builds only update
                                            // its text.
                                            if(textRenderable == null){
                                                textRenderable = renderable;
                                            }
                                            ((TextView)(textRenderable.getView().findViewById(R.id.render_distance))).setText(formatDistance(aNode, bNode));
                                            renderable.setShadowCaster(false);
                                            Vector3 lineScale = renderNode.getWorldScale();
                                            // The label is scaled to a fifth of the line's world
                                            // scale.
                                            Vector3 textScale = lineScale.scaled(0.2f);
                                            labelNode.setWorldScale(textScale);
                                            // Just above the midpoint, so the label sits beside the
                                            // line rather than on it.
                                            Vector3 textPos = Vector3.add(Vector3.add(aPos, bPos).scaled(0.5f), Vector3.up().scaled(0.02f));
                                            labelNode.setWorldPosition(textPos);

                                            labelNode.setParent(aNode);

                                            labelNode.setRenderable(textRenderable);
                                            // Every preview redraw reuses the same labelNode, so
                                            // this keeps one entry per measurement.
                                            if(!labelNodes.contains(labelNode)){
                                                labelNodes.add(labelNode);
                                            }
                                        });
                            }
                        }
                );
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.ar_back:
                finish();
                break;
            // Clear calls undo once per point, using the size taken before the loop because each
            // call shrinks nodes by one; lines and labels go with their points, and the readout
            // resets.
            case R.id.ar_shanchu:
                int nodesCount = nodes.size();
                for(int i=0;i<nodesCount;i++){
                    removeLastMeasurement();
                }

                renderDistanceText.setText("0.0");
                break;
            case R.id.ar_chexiao:
                removeLastMeasurement();
                break;
            case R.id.ar_help_ll:
                helpDialog.show();
                break;
        }

    }
    @Override
    public int getMaxPoints() {
        return 0;
    }

    @Override
    public int getTopOffset() {
        return 0;
    }

    @Override
    public int getBottomOffset() {
        return 0;
    }

    @Override
    public ViewGroup getOverlayContainer() {
        return null;
    }

    /**
     * Undoes the newest point; the parity of nodes decides whether a closed line or an open first
     * point is being removed. Any exception is printed and swallowed, leaving the lists as far as
     * they got.
     */
    private void removeLastMeasurement(){
        try{
            if(nodes.size()>0){
                // an even count means the last point closed a line, so its line and label go too
                if((nodes.size())%2 == 0){
                    TransformableNode nodeToRemove = nodes.get(nodes.size()-1);
                    // The node is detached from the scene only if it occurs solely at the last
                    // index; the last list entry is dropped in either case.
                    boolean ok = true;
                    for(int i=0;i<nodes.size();i++){
                        if(nodes.get(i) == nodeToRemove){
                            if(nodes.size()-1 != i){
                                ok = false;
                                break;
                            }
                        }
                    }
                    if(ok){
                        nodeToRemove.getParent().removeChild(nodeToRemove);
                    }
                    nodes.remove(nodes.size()-1);
                    // The newest label and the newest line belong to the closed measurement being
                    // undone.
                    if(labelNodes.size()>0){
                        LabelNode removeNode = labelNodes.get(labelNodes.size()-1);
                        removeNode.getParent().removeChild(removeNode);

                        labelNodes.remove(labelNodes.size()-1);
                    }
                    if(anchorNodes.size()>0){
                        AnchorNode removeAnchorNode = anchorNodes.get(anchorNodes.size()-1);
                        // Only the newest line is dropped. Older preview lines of the same name
                        // were already pruned by onHitResult and placeAnchor.
                        if(removeAnchorNode != null){
                            removeAnchorNode.getParent().removeChild(removeAnchorNode);
                            anchorNodes.remove(anchorNodes.size()-1);
                        }

                    }
                }else{
                    TransformableNode nodeToRemove = nodes.get(nodes.size()-1);
                    boolean ok = true;
                    for(int i=0;i<nodes.size();i++){
                        if(nodes.get(i) == nodeToRemove){
                            if(nodes.size()-1 != i){
                                ok = false;
                                break;
                            }
                        }
                    }
                    if(ok){
                        nodeToRemove.getParent().removeChild(nodeToRemove);
                    }
                    nodes.remove(nodes.size()-1);
                    // an open first point takes its preview line and label along, and the next tap
                    // starts anew
                    if(awaitingSecondPoint){
                        removePreviewLines();
                        labelNodes.remove(labelNode);
                        awaitingSecondPoint = false;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    @Override
    public void onPermissionsResult(int requestCode, List<String> grantedPermissions) {
        super.onPermissionsResult(requestCode, grantedPermissions);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop(){
        super.onStop();
    }

    /**
     * Announces destruction on the default EventBus, stops the button pulse and removes pending
     * tip runs so the rotation ends.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(new ActivityDestroyEvent());
        animatorSet.cancel();
        if(tipHandler != null && tipRunnable != null){
            tipHandler.removeCallbacks(tipRunnable);
        }
    }

    @Override
    public void onTap(boolean tapToStartMeasure, HitResult result) {
        if(tapToStartMeasure){
            awaitingSecondPoint = false;
            placeAnchor(result);
        }else{
            placeAnchor(result);
        }
    }

    @Override
    public void onHitResult(HitResult hit) {
        if(awaitingSecondPoint){
            // Each hit replaces the preview point and adds a preview line. The pruning below keeps
            // scene nodes from piling up.
            placeMeasurePoint(hit, 0.001f);
            // keep only the newest preview line of the current measurement
            if(anchorNodes!= null && anchorNodes.size()>1){
                ArrayList<AnchorNode> tempList = new ArrayList<>();
                // Names [x, t, t, t] with the newest last lose the two older t lines and keep x
                // and the newest t.
                String lastLineName = anchorNodes.get(anchorNodes.size()-1).getName();
                for(int i=0;i<(anchorNodes.size()-1);i++){
                    if(lastLineName.equals(anchorNodes.get(i).getName())){
                        AnchorNode tempNode = anchorNodes.get(i);
                        if(tempNode != null){
                            tempList.add(tempNode);

                            tempNode.getParent().removeChild(tempNode);


                        }

                    }
                }
                anchorNodes.removeAll(tempList);
            }
        }
    }

    @SuppressLint("NewApi")
    private void placeAnchor(HitResult hitResult)
    {
        // The anchor joins the scene at once, but the point node and its role are settled only
        // when the material future completes, so nodes grows in callback order.
        AnchorNode anchorNode = new AnchorNode(hitResult.createAnchor());
        anchorNode.setParent(arFragment.getArSceneView().getScene());
        MaterialFactory.makeOpaqueWithColor(this, new Color(getResources().getColor(R.color.arline)) )
                .thenAccept(new Consumer<Material>() {
                    @Override
                    public void accept(Material material) {
                        TransformableNode node = new TransformableNode(transformationSystem);
                        node.setParent(anchorNode);
                        // Clearing awaitingSecondPoint before drawing makes drawMeasureLine drop
                        // any preview callbacks still pending, while the fixed line passes because
                        // its end is secondNode.
                        if(awaitingSecondPoint){
                            secondNode = node;
                            awaitingSecondPoint = false;
                            removePreviewLines();
                            drawMeasureLine(firstNode, secondNode);
                        }else{
                            // A new label, no text renderable yet, and a fresh line name so this
                            // measurement's previews can be told apart from older lines.
                            firstNode = node;
                            labelNode = new LabelNode();
                            textRenderable = null;
                            awaitingSecondPoint = true;
                            lineName = ""+System.currentTimeMillis();
                        }
                        nodes.add(node);
                    }
                });
    }

    /**
     * Drops the preview lines of the current measurement, which carry lineName, from the scene
     * and from anchorNodes.
     */
    private void removePreviewLines(){
        removePreviewPoint();
        // Iterates over a copy because matching lines are removed from anchorNodes inside the
        // loop.
        for(AnchorNode line : new ArrayList<>(anchorNodes)){
            if(lineName.equals(line.getName())){
                line.getParent().removeChild(line);
                anchorNodes.remove(line);
            }
        }
    }

    @SuppressLint("NewApi")
    private void placeMeasurePoint(HitResult hitResult, float scale)
    {
        // Preview point: it is never added to nodes, so undo ignores it. It replaces the previous
        // one, whose anchor is released.
        removePreviewPoint();
        AnchorNode anchorNode = new AnchorNode(hitResult.createAnchor());
        anchorNode.setParent(arFragment.getArSceneView().getScene());
        previewPoint = anchorNode;
        MaterialFactory.makeOpaqueWithColor(this, new Color(getResources().getColor(R.color.arline)) )
                .thenAccept(new Consumer<Material>() {
                    @Override
                    public void accept(Material material) {
                        TransformableNode node = new TransformableNode(transformationSystem);
                        node.setParent(anchorNode);
                        // firstNode is set whenever awaitingSecondPoint is true, because
                        // placeAnchor sets both together.
                        drawMeasureLine(firstNode, node);
                        updateDistanceLabel(firstNode, node);

                    }
                });
    }

    private void removePreviewPoint(){
        if(previewPoint != null){
            // Detaching stops ARCore tracking the anchor, and clearing the parent takes the node
            // out of the scene.
            previewPoint.getAnchor().detach();
            previewPoint.setParent(null);
            previewPoint = null;
        }
    }

    /**
     * Shows the success banner and hides it 1.5 seconds later through an arg1 2 message;
     * hideSuccessTip hides it at once.
     */
    public void showSuccessTip(){
        successLayout.setVisibility(View.VISIBLE);
        Message msg = new Message();
        msg.arg1 = 2;
        tipHandler.sendMessageDelayed(msg, 1500);
    }
    public void hideSuccessTip(){
        successLayout.setVisibility(View.GONE);
    }
}
