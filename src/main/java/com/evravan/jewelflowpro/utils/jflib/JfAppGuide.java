/*
 * Runs a one-time, step-by-step spotlight tour over views registered with addTarget. The tour is
 * keyed by screen name and recorded through PrefManager once it ends or is skipped. showGuide
 * waits for each target view's first layout pass to measure it. It then builds a Target with a
 * shape and an overlay holding description and prev/skip/next controls, and stores it in a fixed
 * slot. startGuide launches the Spotlight only once every slot is filled. Navigation callbacks
 * report indices to a GuideListener, and clean() resets all shared state, including the static
 * instance.
 */
package com.evravan.jewelflowpro.utils.jflib;

import android.animation.TimeInterpolator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.GuideListener;
import com.evravan.jewelflowpro.common.models.GuideTarget;
import com.evravan.jewelflowpro.utils.JfLogger;
import com.evravan.jewelflowpro.utils.PrefManager;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.jfview.widget.spotlight.OnSpotlightListener;
import com.evravan.jewelflowpro.utils.jfview.widget.spotlight.OnTargetListener;
import com.evravan.jewelflowpro.utils.jfview.widget.spotlight.Spotlight;
import com.evravan.jewelflowpro.utils.jfview.widget.spotlight.Target;
import com.evravan.jewelflowpro.utils.jfview.widget.spotlight.shape.Circle;
import com.evravan.jewelflowpro.utils.jfview.widget.spotlight.shape.RoundedRectangle;
import com.evravan.jewelflowpro.utils.jfview.widget.spotlight.shape.Shape;

import java.util.ArrayList;

public class JfAppGuide {

    /**
     * Shared instance handed out by init(). clean() nulls it so the next init() starts fresh.
     * Instances made directly with new are separate from it.
     */
    private static JfAppGuide guid; // static instance
    /**
     * Set true only when the Spotlight reports its start, and false only in clean().
     */
    public boolean isGuidRunning = false; // either its already running or not
    private GuideListener listener;
    private Spotlight spotlight = null;
    /**
     * Targets are kept in the order added. targetCreated holds one slot per target whose view is
     * non-null, filled as the layouts arrive.
     */
    private ArrayList<GuideTarget> targetList; // list of guide targets
    private ArrayList<Target> targetCreated; // list of created targets
    /**
     * Preference key. The default is used only if stopGuide runs before showGuide sets it.
     */
    private String key;

    // to init whole class
    public JfAppGuide() {
        targetList = new ArrayList<>();
        targetCreated = new ArrayList<>();
        key = "home_screen";
    }

    // static initializer
    public static JfAppGuide init() {
        if (guid == null) {
            guid = new JfAppGuide();
        }
        return guid;
    }


    // to add the current target
    public void addTarget(GuideTarget guidTarget) {
        // Duplicates are detected with GuideTarget.equals, so adding an equal target twice is
        // ignored.
        if (!targetList.contains(guidTarget))
            targetList.add(guidTarget);
    }

    // to run whole guide at runtime
    public void showGuide(final Activity act, String screenName, GuideListener guidelistener) {

        // For example, screen "home" gives key "home_guide".
        key = screenName+"_guide";
        // check if already displayed
        if (isGuideDisplayed(act, key)) {
            // Already shown: drop any added targets and reset the shared instance so they do not
            // carry into a later call.
            clean();
            return;
        }

        // initialize guide listener
        listener = guidelistener;

        JfLogger.logD("some data", targetList.toString());

        if (targetList == null || targetList.size() <= 0) {
            return;
        }


        // targetCreated is pre-sized with nulls so each layout callback can set its own slot in
        // any order, and startGuide can tell when all have arrived. For example, targets [A, B
        // with null view, C] give two slots: A gets 0 and C gets 1.
        for (int i = 0; i < targetList.size(); i++) {
            if (targetList.get(i).getView() == null) continue;
            targetCreated.add(null);
        }


        int slotCount = 0;
        for (int i = 0; i < targetList.size(); i++) {

            if (targetList.get(i).getView() == null) continue;

            final View view = targetList.get(i).getView();
            final int pos = i;
            // slot counts only targets that have views, while pos indexes targetList. The two
            // differ after any null-view target.
            final int slot = slotCount++;

            // The geometry needs the view's laid-out size and window location, so each Target is
            // built on its own view's first global layout pass.
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    // Guards against clean() having emptied the list before this view laid out.
                    if (targetList == null || targetList.size() <= 0) {
                        return;
                    }

                    // set interpolator
                    TimeInterpolator interpolator = new TimeInterpolator() {
                        @Override
                        public float getInterpolation(float input) {
                            return input;
                        }
                    };

                    Shape shape;

                    // Shape codes: 1 is a rounded rectangle with the target's radius, 2 is the
                    // same with radius 0, and anything else is a circle. Width and height shrink
                    // by the converted offsets; a 200x48 view with offsets converting to 8 and 4
                    // gives x=192 and y=44.
                    if (targetList.get(pos).getShape() == 1) {

                        // rounded rect
                        int x = (view.getWidth() - ViewUtil.init().getPixelsInDP(act, targetList.get(pos).getNegativeWidthOffsetInDp()));
                        int y = (view.getHeight() - ViewUtil.init().getPixelsInDP(act, targetList.get(pos).getNegativeHeightOffsetInDp()));

                        // The adjusted height is passed before the width.
                        shape = new RoundedRectangle(y, x, targetList.get(pos).getRadius(), targetList.get(pos).getAnimationDuration(), interpolator);

                    } else if (targetList.get(pos).getShape() == 2) {
                        // rectangular
                        int x = (view.getWidth() - ViewUtil.init().getPixelsInDP(act, targetList.get(pos).getNegativeWidthOffsetInDp()));
                        int y = (view.getHeight() - ViewUtil.init().getPixelsInDP(act, targetList.get(pos).getNegativeHeightOffsetInDp()));

                        shape = new RoundedRectangle(y, x, 0, targetList.get(pos).getAnimationDuration(), interpolator);

                    } else {
                        // circle
                        int y = (view.getHeight() - ViewUtil.init().getPixelsInDP(act, targetList.get(pos).getNegativeHeightOffsetInDp()));

                        // The radius is half the adjusted height and the width is ignored. A 48 px
                        // view with its offset converting to 8 gives radius 20.
                        shape = new Circle((int) y / 2, targetList.get(pos).getAnimationDuration(), interpolator);
                    }

                    FrameLayout frameHolder = new FrameLayout(act);
                    // With a non-null root, inflate attaches the layout to frameHolder and returns
                    // frameHolder. So target_layout is the holder, and the lookups below search
                    // inside it.
                    final View target_layout = act.getLayoutInflater().inflate(targetList.get(pos).getTargetLayout(), frameHolder);

                    final Target target = new Target.Builder()
                            .setAnchor(view) // The view, area, or location to spotlight
                            .setShape(shape)
                            .setOverlay(target_layout)
                            .setOnTargetListener(new OnTargetListener() {
                                @Override
                                public void onStarted() {
                                    // at start of target; position 12 keeps the layout's own placement
                                    if (targetList.get(pos).getShow_Where() != 12) {
                                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                                ViewGroup.LayoutParams.MATCH_PARENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT
                                        );

                                        int[] location = new int[2];
                                        view.getLocationInWindow(location);


                                        TextView tvDescription = target_layout.findViewById(R.id.tvDescription);

                                        int left, top, right, bottom;
                                        left = ViewUtil.init().getPixelsInDP(act, 16);
                                        right = ViewUtil.init().getPixelsInDP(act, 16);
                                        bottom = ViewUtil.init().getPixelsInDP(act, 16);

                                        if (targetList.get(pos).getShow_Where() == 11) {
                                            // Below: for a view at window y=300 and height 48,
                                            // with 8dp converting to 16 px, top = 364.
                                            top = location[1] + view.getHeight() + ViewUtil.init().getPixelsInDP(act, 8);
                                        } else if (targetList.get(pos).getShow_Where() == 13) {
                                            top = location[1] + view.getHeight() / 2;
                                            // The right margin grows with the view's x, narrowing
                                            // the description from the right.
                                            right = (location[0] + ViewUtil.init().getPixelsInDP(act, 100));
                                        } else if (targetList.get(pos).getShow_Where() == 10) {
                                            // Above: the top subtracts the description height, the
                                            // view height and a gap, and the bottom margin is 0.
                                            top = location[1] - tvDescription.getHeight() - view.getHeight() - ViewUtil.init().getPixelsInDP(act, 64);
                                            bottom = 0;
                                        } else {
                                            top = location[1] - tvDescription.getWidth();
                                            bottom = 0;
                                        }

                                        layoutParams.setMargins(left, top, right, bottom);

                                        tvDescription.setLayoutParams(layoutParams);

                                    }
                                }

                                @Override
                                public void onEnded() {
                                    // at end of the target
                                }
                            })
                            .build();

                    TextView tvDescription = target_layout.findViewById(R.id.tvDescription);
                    LinearLayout tvPrevGuide = target_layout.findViewById(R.id.tvPrevGuide);
                    TextView tvSkipGuide = target_layout.findViewById(R.id.tvSkipGuide);
                    LinearLayout tvNextGuide = target_layout.findViewById(R.id.tvNextGuide);

                    // The same placement is applied once at build time, before the target starts.
                    if (targetList.get(pos).getShow_Where() != 12) {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        );

                        int location[] = new int[2];
                        view.getLocationInWindow(location);

                        int left, top, right, bottom;
                        left = ViewUtil.init().getPixelsInDP(act, 16);
                        right = ViewUtil.init().getPixelsInDP(act, 16);
                        bottom = ViewUtil.init().getPixelsInDP(act, 16);
                        if (targetList.get(pos).getShow_Where() == 11) {
                            top = location[1] + view.getHeight() + ViewUtil.init().getPixelsInDP(act, 8);
                        } else if (targetList.get(pos).getShow_Where() == 13) {
                            top = location[1] + view.getHeight() / 2;
                            right = (location[0] + ViewUtil.init().getPixelsInDP(act, 100));
                        } else if (targetList.get(pos).getShow_Where() == 10) {
                            top = location[1] - tvDescription.getHeight() - view.getHeight() - ViewUtil.init().getPixelsInDP(act, 24);
                            bottom = 0;
                        } else {
                            top = location[1] - tvDescription.getWidth();
                            bottom = 0;
                        }
                        layoutParams.setMargins(left, top, right, bottom);

                        tvDescription.setLayoutParams(layoutParams);
                    }

                    tvDescription.setText(targetList.get(pos).getText());
                    // Previous is hidden only on the first list entry when getShowPrevious is
                    // false. INVISIBLE keeps its space, so Skip and Next do not shift.
                    if (pos == 0 && !targetList.get(pos).getShowPrevious()) {
                        tvPrevGuide.setVisibility(View.INVISIBLE);
                    } else {
                        tvPrevGuide.setVisibility(View.VISIBLE);
                    }

                    tvNextGuide.setVisibility(View.VISIBLE);


                    tvPrevGuide.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            prevGuide();
                        }
                    });


                    tvSkipGuide.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            skipGuide(act);
                        }
                    });

                    tvNextGuide.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            nextGuide();
                        }
                    });

                    // remove listener
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    targetCreated.set(slot, target);
                    // Every layout callback tries to start the guide; only the one that fills the
                    // last slot gets past the check.
                    startGuide(act);
                }
            });
        }


    }


    // to start the guide once every target has been created
    private void startGuide(final Activity act) {


        // An empty slot means some view has not laid out yet, so return and wait for a later
        // callback.
        for (int i = 0; i < targetCreated.size(); i++) {
            if (targetCreated.get(i) == null) {
                return;
            }
        }

        // Display the spotlight
        spotlight = new Spotlight.Builder(act)
                .setTargets(targetCreated)
                .setBackgroundColor(R.color.semi_black)
                .setDuration(300L)
                .setAnimation(new DecelerateInterpolator(2f))
                .setOnSpotlightListener(new OnSpotlightListener() {
                    @Override
                    public void onStarted() {
                        // The index reported is the one Spotlight gives at start.
                        isGuidRunning = true;

                        //on spotlight started

                        if (listener != null) {
                            listener.onGuideStart(spotlight.getCurrentIndex());
                        }

                    }

                    @Override
                    public void onEnded() {
                        //on spotlight ended
                        stopGuide(act);

                    }
                })
                .build();

        spotlight.start();


    }


    // to stop the guide
    public void stopGuide(Activity act) {

        // The guide is marked shown before notifying, so a natural end and a skip both stop it
        // from showing again under this key.
        setGuideDisplayed(act, key);

        if (listener != null) {
            listener.onGuideFinish();
        }


        //clean
        clean();

    }

    // to go to next page in guide
    private void nextGuide() {

        //show next
        if (spotlight != null) {

            // onGuideNext fires only when a following target exists. With 3 targets, index 1
            // reports 2; at index 2 there is no call, but next() is still posted.
            if (listener != null && spotlight.getCurrentIndex() + 1 < targetCreated.size()) {
                listener.onGuideNext(spotlight.getCurrentIndex() + 1);
            }

            Handler handler = new Handler(Looper.getMainLooper());
            // After 150 ms, spotlight is re-checked because clean() may have run in between.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (spotlight != null) {
                        spotlight.next();
                    }
                }
            }, 150);

        }

    }


    // to go to prev page of guide
    private void prevGuide() {


        // The test counts all targets, not the current index. At the first target with Previous
        // visible, the listener receives -1. With a single target, Previous finishes the spotlight
        // instead.
        if (spotlight != null && targetList.size() > 1) {

            if (listener != null) {
                listener.onGuidePrev(spotlight.getCurrentIndex() - 1);
            }

            //show previous
            spotlight.previous();
        } else {
            if (spotlight != null) {
                spotlight.finish();
            }
        }


    }


    // to skip the guide
    public void skipGuide(Activity act) {


        // A skip reports onGuideSkip here and then onGuideFinish through stopGuide.
        if (listener != null) {
            listener.onGuideSkip();
        }


        stopGuide(act);

    }


    // to reset the guide state
    public void clean() {
        // The listener is cleared before finish(), so any callback reaching stopGuide during
        // finish has no listener to notify.
        listener = null;
        if (spotlight != null) {
            spotlight.finish();
        }
        spotlight = null;
        targetList.clear();
        targetCreated.clear();
        // Drops the shared instance. Holders of this reference keep an object with empty lists.
        guid = null;
        isGuidRunning = false;
    }

    // checks if guide is already displayed
    private boolean isGuideDisplayed(Context ctx, String key) {

        // The answer comes from PrefManager for the given key.
        return PrefManager.isGuideDisplayed(ctx, key);

    }


    // to set the guide displayed
    public void setGuideDisplayed(Context ctx, String key) {
        // Public, so callers can mark a guide as shown without running it.
        PrefManager.setGuideDisplayed(ctx, key);
    }
}
