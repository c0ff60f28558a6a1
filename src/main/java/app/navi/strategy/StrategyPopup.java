/*
 * Builds a full-screen popup of navigation settings and keeps each control in step with stored
 * preferences and the AMapNavi instance. The settings are route preference tabs, voice broadcast
 * mode, day/night map style, map direction, auto scale, voice during calls and music volume mode.
 * The constructor inflates the layout, wires each control through the init methods, then restores
 * its state from NaviPreferences, so every init call must run before restoreAllSettings. User
 * changes are written to NaviPreferences, pushed to AMapNavi for broadcast and audio, and reported
 * to an optional StrategyListener. Any touch in the popup resets a static countdown shared by all
 * instances.
 */
package app.navi.strategy;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.Renvivex.xxly.R;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapRouteActivity;
import com.amap.api.navi.enums.MapStyle;
import com.amap.api.navi.view.nightmode.NightMode;
import com.amap.api.navi.view.nightmode.NightModeCheckBox;
import com.amap.api.navi.view.nightmode.NightModeImageView;
import com.amap.api.navi.view.nightmode.NightModeLinearLayout;
import com.amap.api.navi.view.nightmode.NightModeRadioButton;
import com.amap.api.navi.view.nightmode.NightModeTextView;

import java.util.LinkedList;
import java.util.List;

public final class StrategyPopup extends PopupWindow implements NightMode {
    /**
     * Static, so every StrategyPopup shares one countdown; the touch interceptor resets it to 10
     * on any touch inside the popup, and decrementCountdown lowers it by one per call with no
     * floor, so it can go below zero.
     */
    public static int countdown = 10;

    public Context context;
    public Resources resources;
    /**
     * Null until setListener is called, which can only happen after the constructor, so callbacks
     * fired while settings are restored in the constructor reach no listener; every callback site
     * checks for null.
     */
    public StrategyListener listener;
    public NightModeLinearLayout contentView;
    public NightModeLinearLayout strategySelectLayout;
    public NightModeLinearLayout broadcastLayout;
    public NightModeLinearLayout navigationModeLayout;
    public RadioGroup broadcastGroup;
    public NightModeLinearLayout dayNightModeLayout;
    public NightModeTextView autoStyleText;
    public NightModeTextView dayStyleText;
    public NightModeTextView nightStyleText;
    public NightModeLinearLayout strategyTab1;
    public NightModeLinearLayout strategyTab2;
    public NightModeLinearLayout strategyTab3;
    public NightModeLinearLayout strategyTab4;
    public NightModeImageView strategyTab1Image;
    public NightModeImageView strategyTab2Image;
    public NightModeImageView strategyTab3Image;
    public NightModeImageView strategyTab4Image;
    public NightModeTextView strategyTab1Text;
    public NightModeTextView strategyTab2Text;
    public NightModeTextView strategyTab3Text;
    public NightModeTextView strategyTab4Text;
    public NightModeRadioButton up3dRadio;
    public NightModeRadioButton north2dRadio;
    public NightModeCheckBox callChangeCheck;
    public NightModeRadioButton musicMode1Radio;
    public NightModeRadioButton musicMode2Radio;
    public NightModeCheckBox scaleAutoCheck;
    /**
     * Image for tab 1 when it is on; applyMotoTabImages picks between this and tabDrawableOff from
     * tab1On.
     */
    public Drawable tabDrawableOn;
    public Drawable tabDrawableOff;
    /**
     * Selection state of the four route preference tabs, mirrored into each tab view's selected
     * state; restoreStrategyTabs loads them and selectStrategyTab or toggleStrategyTab change
     * them.
     */
    public boolean tab1On;
    public boolean tab2On;
    public boolean tab3On;
    public boolean tab4On;
    /**
     * When false, the broadcast, navigation mode and day/night sections are hidden, the strategy
     * tabs are forced to day mode, and processNightMode does nothing; when true, applyTheme
     * returns at once.
     */
    public boolean showFullControls;

    public static void resetCountdown() {
        countdown = 10;
    }

    public static int getCountdown() {
        return countdown;
    }

    public static void decrementCountdown() {
        countdown--;
    }

    @Override
    public final void processNightMode(boolean isNightMode) {
        // Runs only with full controls shown and currentTheme equal to neither id that applyTheme
        // tests; it then walks the whole view tree on every call, so views added later are also
        // reached. Null entries are skipped although the collector adds only non-null views.
        if (this.showFullControls && !(NaviResources.currentTheme == R.dimen.abc_action_bar_default_padding_end_material || NaviResources.currentTheme == R.dimen.abc_action_bar_default_height_material)) {
            for (NightMode nightMode : collectNightModeViews()) {
                if (nightMode != null) {
                    nightMode.processNightMode(isNightMode);
                }
            }
        }
    }

    public final void applyTheme() {
        // With full controls the theme step is skipped entirely, whatever currentTheme holds.
        if (this.showFullControls) {
            return;
        }
        // Picks one of three theme methods by comparing NaviResources.currentTheme with two
        // resource ids; any other value, including zero, falls to applyDefaultTheme.
        if (NaviResources.currentTheme == R.dimen.abc_action_bar_default_padding_end_material) {
            applyBlackTheme();
        } else if (NaviResources.currentTheme == R.dimen.abc_action_bar_default_height_material) {
            applyWhiteTheme();
        } else {
            applyDefaultTheme();
        }
    }

    public final void applyDefaultTheme() {
        resources.getDrawable(com.amap.api.navi.R.drawable.amap_navi_route_select_tab_bg);
        resources.getDrawable(com.amap.api.navi.R.drawable.amap_navi_strategy_select_tab_bg_pressed);
        resources.getDrawable(com.amap.api.navi.R.drawable.amap_navi_preference_avoid_jam);
        resources.getDrawable(com.amap.api.navi.R.drawable.amap_navi_preference_avoid_jam_press);
        resources.getDrawable(com.amap.api.navi.R.drawable.amap_navi_preference_avoid_fee);
        resources.getDrawable(com.amap.api.navi.R.drawable.amap_navi_preference_avoid_fee_press);
        resources.getDrawable(com.amap.api.navi.R.drawable.amap_navi_preference_avoid_highway);
        resources.getDrawable(com.amap.api.navi.R.drawable.amap_navi_preference_avoid_highway_press);
        resources.getDrawable(com.amap.api.navi.R.drawable.amap_navi_preference_highway_preferred);
        resources.getDrawable(com.amap.api.navi.R.drawable.amap_navi_preference_highway_preferred_press);
    }

    public final void applyWhiteTheme() {
        Color.parseColor("#7F202022");
        Color.parseColor("#CC202022");
        resources.getDrawable(com.amap.api.navi.R.drawable.amap_navi_route_select_tab_bg_white);
        resources.getDrawable(com.amap.api.navi.R.drawable.amap_navi_strategy_select_tab_bg_pressed_white);
        resources.getDrawable(com.amap.api.navi.R.drawable.amap_navi_preference_avoid_jam_white);
        resources.getDrawable(com.amap.api.navi.R.drawable.amap_navi_preference_avoid_jam_press_white);
        resources.getDrawable(com.amap.api.navi.R.drawable.amap_navi_preference_avoid_fee_white);
        resources.getDrawable(com.amap.api.navi.R.drawable.amap_navi_preference_avoid_fee_press_white);
        resources.getDrawable(com.amap.api.navi.R.drawable.amap_navi_preference_avoid_highway_white);
        resources.getDrawable(com.amap.api.navi.R.drawable.amap_navi_preference_avoid_highway_press_white);
        resources.getDrawable(com.amap.api.navi.R.drawable.amap_navi_preference_highway_preferred_white);
        resources.getDrawable(com.amap.api.navi.R.drawable.amap_navi_preference_highway_preferred_press_white);
    }

    public final void applyBlackTheme() {
        resources.getDrawable(com.amap.api.navi.R.drawable.amap_navi_route_select_tab_bg_black);
        resources.getDrawable(com.amap.api.navi.R.drawable.amap_navi_strategy_select_tab_bg_pressed_black);
        Color.parseColor("#B4343437");
        Color.parseColor("#FF343437");
        resources.getDrawable(com.amap.api.navi.R.drawable.amap_navi_preference_avoid_jam_black);
        resources.getDrawable(com.amap.api.navi.R.drawable.amap_navi_preference_avoid_jam_press_black);
        resources.getDrawable(com.amap.api.navi.R.drawable.amap_navi_preference_avoid_fee_black);
        resources.getDrawable(com.amap.api.navi.R.drawable.amap_navi_preference_avoid_fee_press_black);
        resources.getDrawable(com.amap.api.navi.R.drawable.amap_navi_preference_avoid_highway_black);
        resources.getDrawable(com.amap.api.navi.R.drawable.amap_navi_preference_avoid_highway_press_black);
        resources.getDrawable(com.amap.api.navi.R.drawable.amap_navi_preference_highway_preferred_black);
        resources.getDrawable(com.amap.api.navi.R.drawable.amap_navi_preference_highway_preferred_press_black);
    }

    public StrategyPopup(final Context context, boolean showFullControls) {
        this.context = context;
        // Resources come from NaviResources rather than the context directly, and they are used
        // for the tab drawables and the theme methods below.
        this.resources = NaviResources.getResources(context);
        this.showFullControls = showFullControls;
        // Called before the layout is inflated; the theme methods touch only resources, not the
        // view fields, so this order is allowed.
        applyTheme();
        // Every touch in the popup restarts the countdown; returning false leaves the touch to be
        // handled normally by the popup and its controls.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                StrategyPopup.resetCountdown();
                return false;
            }
        });
        this.contentView = (NightModeLinearLayout) NaviResources.inflate(context, R.attr.actionLayout, null);
        this.strategySelectLayout = (NightModeLinearLayout) this.contentView.findViewById(com.amap.api.navi.R.id.navi_sdk_layout_strategy);
        this.broadcastLayout = (NightModeLinearLayout) this.contentView.findViewById(com.amap.api.navi.R.id.navi_sdk_rly_broadcast);
        this.navigationModeLayout = (NightModeLinearLayout) this.contentView.findViewById(com.amap.api.navi.R.id.navigation_mode_view);
        this.dayNightModeLayout = (NightModeLinearLayout) this.contentView.findViewById(com.amap.api.navi.R.id.navigation_dayNight_mode);
        // Both tab images are loaded once here; applyMotoTabImages later chooses one from tab1On.
        this.tabDrawableOn = this.resources.getDrawable(R.animator.design_fab_hide_motion_spec);
        this.tabDrawableOff = this.resources.getDrawable(R.animator.design_appbar_state_list_animator);
        boolean showVoiceAssistEnable = AmapNaviPage.getInstance().showVoiceAssistEnable();
        // The music mode section is made visible only when the page reports voice assist enabled;
        // otherwise it keeps the visibility set in the layout.
        if (showVoiceAssistEnable) {
            this.contentView.findViewById(com.amap.api.navi.R.id.navi_music_mode_view).setVisibility(showVoiceAssistEnable ? 0 : 8);
        }
        // 0 is View.VISIBLE and 8 is View.GONE, so these three sections take no space unless full
        // controls are requested.
        this.broadcastLayout.setVisibility(this.showFullControls ? 0 : 8);
        this.navigationModeLayout.setVisibility(this.showFullControls ? 0 : 8);
        this.dayNightModeLayout.setVisibility(this.showFullControls ? 0 : 8);
        ((Button) this.contentView.findViewById(com.amap.api.navi.R.id.navi_sdk_strategy_select_complete)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Dismiss is wrapped so a failure is printed instead of crashing the click
                // handler.
                try {
                    StrategyPopup.this.dismiss();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });
        // Each init call fills view fields and attaches listeners; restoreAllSettings below reads
        // those fields, so it would throw on null fields if moved above them.
        initBroadcastGroup(context);
        initStrategyTabs();
        initDayNightButtons();
        initDirectionRadios();
        initScaleCheck();
        initCallAndMusicControls();
        // Restoring runs after the broadcast listener is attached, so checking the saved radio
        // button can fire that handler and re-apply the mode to AMapNavi and NaviPreferences
        // during construction, while listener is still null.
        restoreAllSettings(this.context);
        setContentView(this.contentView);
        // -1 is MATCH_PARENT, so the popup covers the full width and height of its window.
        setHeight(-1);
        setWidth(-1);
        // Focusable plus outside-touchable lets the popup take key input and close on a tap
        // outside its content.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(-1342177280));
        // Runs last because it reads tab1On, which restoreStrategyTabs sets.
        applyMotoTabImages(this.context);
    }

    public final void setListener(StrategyListener strategyListener) {
        this.listener = strategyListener;
    }

    /**
     * Maps the three broadcast radio buttons to modes: left is 2, center is 1, right is 3, and any
     * other checked id, such as -1 from clearCheck, becomes -1.
     */
    public final void initBroadcastGroup(final Context context) {
        this.broadcastGroup = (RadioGroup) this.contentView.findViewById(com.amap.api.navi.R.id.navi_sdk_rg_broadcast_model);
        this.broadcastGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                try {
                    StrategyPopup.resetCountdown();
                    AMapNavi instance = AMapNavi.getInstance(context);
                    // Starts at 3 so the right button keeps 3 without its own branch; that branch
                    // writes neither AMapNavi nor NaviPreferences broadcast mode and only marks
                    // mute below.
                    int broadcastMode = 3;
                    if (checkedId == com.amap.api.navi.R.id.navi_sdk_rly_btn_left) {
                        instance.setBroadcastMode(2);
                        NaviPreferences.setBroadcastMode(context, 2);
                        broadcastMode = 2;
                    } else if (checkedId == com.amap.api.navi.R.id.navi_sdk_rly_btn_center) {
                        instance.setBroadcastMode(1);
                        NaviPreferences.setBroadcastMode(context, 1);
                        broadcastMode = 1;
                    } else if (checkedId != com.amap.api.navi.R.id.navi_sdk_rly_btn_right) {
                        broadcastMode = -1;
                    }
                    // With the inner voice in use, mode 3 stops speech and any other mode,
                    // including -1, starts it; for example checking the center button gives mode 1
                    // and calls startSpeak.
                    if (instance.getIsUseInnerVoice()) {
                        if (3 == broadcastMode) {
                            instance.stopSpeak();
                        } else {
                            instance.startSpeak();
                        }
                    }
                    // Mute is stored as true only for mode 3; modes 1, 2 and -1 all store false.
                    boolean mute = true;
                    if (3 != broadcastMode) {
                        mute = false;
                    }
                    NaviPreferences.setMuteMode(context, mute);
                    // The broadcast mode is reported through onStrategyChanged, not
                    // onBroadcastModeChanged.
                    if (StrategyPopup.this.listener != null) {
                        StrategyPopup.this.listener.onStrategyChanged(broadcastMode);
                    }
                    NaviLogger.log("composite", "broadcast:" + String.valueOf(broadcastMode));
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });
    }

    public final void initStrategyTabs() {
        this.strategyTab1 = (NightModeLinearLayout) this.contentView.findViewById(com.amap.api.navi.R.id.navi_sdk_strategy_select_tab1);
        this.strategyTab2 = (NightModeLinearLayout) this.contentView.findViewById(com.amap.api.navi.R.id.navi_sdk_strategy_select_tab2);
        this.strategyTab3 = (NightModeLinearLayout) this.contentView.findViewById(com.amap.api.navi.R.id.navi_sdk_strategy_select_tab3);
        this.strategyTab4 = (NightModeLinearLayout) this.contentView.findViewById(com.amap.api.navi.R.id.navi_sdk_strategy_select_tab4);
        this.strategyTab1Image = (NightModeImageView) this.contentView.findViewById(com.amap.api.navi.R.id.navi_sdk_strategy_select_tab1_image);
        this.strategyTab2Image = (NightModeImageView) this.contentView.findViewById(com.amap.api.navi.R.id.navi_sdk_strategy_select_tab2_image);
        this.strategyTab3Image = (NightModeImageView) this.contentView.findViewById(com.amap.api.navi.R.id.navi_sdk_strategy_select_tab3_image);
        this.strategyTab4Image = (NightModeImageView) this.contentView.findViewById(com.amap.api.navi.R.id.navi_sdk_strategy_select_tab4_image);
        this.strategyTab1Text = (NightModeTextView) this.contentView.findViewById(com.amap.api.navi.R.id.navi_sdk_strategy_select_tab1_text);
        this.strategyTab2Text = (NightModeTextView) this.contentView.findViewById(com.amap.api.navi.R.id.navi_sdk_strategy_select_tab2_text);
        this.strategyTab3Text = (NightModeTextView) this.contentView.findViewById(com.amap.api.navi.R.id.navi_sdk_strategy_select_tab3_text);
        this.strategyTab4Text = (NightModeTextView) this.contentView.findViewById(com.amap.api.navi.R.id.navi_sdk_strategy_select_tab4_text);
        // One handler serves all four tabs: motorcycle navigation uses the exclusive
        // selectStrategyTab, other types the combinable toggleStrategyTab. The navi type is read
        // on each click, not cached.
        View.OnClickListener tabClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                try {
                    if (AmapNaviPage.getInstance().getNaviType() == AmapNaviType.MOTORCYCLE) {
                        StrategyPopup.this.selectStrategyTab(view.getId());
                    } else {
                        StrategyPopup.this.toggleStrategyTab(view.getId());
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        };
        this.strategyTab1.setOnClickListener(tabClickListener);
        this.strategyTab2.setOnClickListener(tabClickListener);
        this.strategyTab3.setOnClickListener(tabClickListener);
        this.strategyTab4.setOnClickListener(tabClickListener);
        // When the preference view is turned off, the tab section is hidden and the broadcast
        // section's top margin is zeroed so it moves up into the freed space. The cast assumes its
        // parent is a LinearLayout.
        if (!AmapNaviPage.getInstance().isShowRouteStrategyPreferenceView()) {
            this.strategySelectLayout.setVisibility(8);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.broadcastLayout.getLayoutParams();
            layoutParams.topMargin = 0;
            this.broadcastLayout.setLayoutParams(layoutParams);
        }
        // Without full controls the tabs and their images and text are fixed to day mode, matching
        // processNightMode, which never runs in that case.
        if (!this.showFullControls) {
            this.strategyTab1.processNightMode(false);
            this.strategyTab1Image.processNightMode(false);
            this.strategyTab1Text.processNightMode(false);
            this.strategyTab2.processNightMode(false);
            this.strategyTab2Image.processNightMode(false);
            this.strategyTab2Text.processNightMode(false);
            this.strategyTab3.processNightMode(false);
            this.strategyTab3Image.processNightMode(false);
            this.strategyTab3Text.processNightMode(false);
            this.strategyTab4.processNightMode(false);
            this.strategyTab4Image.processNightMode(false);
            this.strategyTab4Text.processNightMode(false);
        }
    }

    public final void initDayNightButtons() {
        // One handler for the three style texts: it marks only the clicked one selected, stores
        // the style's value and reports the MapStyle to the listener. An unknown id would keep
        // AUTO and change no selection.
        View.OnClickListener styleClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                int id = view.getId();
                MapStyle style = MapStyle.AUTO;
                if (id == com.amap.api.navi.R.id.navi_sdk_nightmode_select_auto) {
                    style = MapStyle.AUTO;
                    StrategyPopup.this.autoStyleText.setSelected(true);
                    StrategyPopup.this.dayStyleText.setSelected(false);
                    StrategyPopup.this.nightStyleText.setSelected(false);
                } else if (id == com.amap.api.navi.R.id.navi_sdk_nightmode_select_day) {
                    style = MapStyle.DAY;
                    StrategyPopup.this.autoStyleText.setSelected(false);
                    StrategyPopup.this.dayStyleText.setSelected(true);
                    StrategyPopup.this.nightStyleText.setSelected(false);
                } else if (id == com.amap.api.navi.R.id.navi_sdk_nightmode_select_night) {
                    style = MapStyle.NIGHT;
                    StrategyPopup.this.autoStyleText.setSelected(false);
                    StrategyPopup.this.dayStyleText.setSelected(false);
                    StrategyPopup.this.nightStyleText.setSelected(true);
                }
                // The stored integer is MapStyle.getValue(), the same form restoreDayNightMode
                // compares against.
                NaviPreferences.setDayNightMode(view.getContext(), style.getValue());
                if (StrategyPopup.this.listener != null) {
                    StrategyPopup.this.listener.onMapStyleChanged(style);
                }
            }
        };
        this.autoStyleText = (NightModeTextView) this.contentView.findViewById(com.amap.api.navi.R.id.navi_sdk_nightmode_select_auto);
        this.autoStyleText.setOnClickListener(styleClickListener);
        this.dayStyleText = (NightModeTextView) this.contentView.findViewById(com.amap.api.navi.R.id.navi_sdk_nightmode_select_day);
        this.dayStyleText.setOnClickListener(styleClickListener);
        this.nightStyleText = (NightModeTextView) this.contentView.findViewById(com.amap.api.navi.R.id.navi_sdk_nightmode_select_night);
        this.nightStyleText.setOnClickListener(styleClickListener);
    }

    public final void initDirectionRadios() {
        this.up3dRadio = (NightModeRadioButton) this.contentView.findViewById(com.amap.api.navi.R.id.navigation_3d_up_radio_btn);
        this.north2dRadio = (NightModeRadioButton) this.contentView.findViewById(com.amap.api.navi.R.id.navigation_2d_north_radio_btn);
        // Direction mode is 2 for the 3D up button and 1 for the 2D north button; a click on any
        // other view would keep 2 without changing the selection.
        View.OnClickListener directionClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                int id = view.getId();
                int directionMode = 2;
                if (id == com.amap.api.navi.R.id.navigation_3d_up_radio_btn) {
                    StrategyPopup.this.up3dRadio.setSelected(true);
                    StrategyPopup.this.north2dRadio.setSelected(false);
                } else if (id == com.amap.api.navi.R.id.navigation_2d_north_radio_btn) {
                    StrategyPopup.this.up3dRadio.setSelected(false);
                    StrategyPopup.this.north2dRadio.setSelected(true);
                    directionMode = 1;
                }
                NaviPreferences.setCarDirectionMode(view.getContext(), directionMode);
                if (StrategyPopup.this.listener != null) {
                    // The direction mode is reported through onBroadcastModeChanged.
                    StrategyPopup.this.listener.onBroadcastModeChanged(directionMode);
                }
            }
        };
        this.up3dRadio.setOnClickListener(directionClickListener);
        this.north2dRadio.setOnClickListener(directionClickListener);
    }

    public final void initScaleCheck() {
        this.scaleAutoCheck = (NightModeCheckBox) this.contentView.findViewById(com.amap.api.navi.R.id.chk_scale_auto_change);
        // A click handler, not a change listener, so only user clicks store and report the value;
        // restoreScaleAutoChange calling setChecked does not reach here. The checkbox has already
        // toggled when onClick runs, so isChecked is the new value.
        this.scaleAutoCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NaviPreferences.setScaleAutoChange(view.getContext(), StrategyPopup.this.scaleAutoCheck.isChecked());
                if (StrategyPopup.this.listener != null) {
                    StrategyPopup.this.listener.onScaleAutoChanged(StrategyPopup.this.scaleAutoCheck.isChecked());
                }
            }
        });
    }

    public final void initCallAndMusicControls() {
        this.callChangeCheck = (NightModeCheckBox) this.contentView.findViewById(com.amap.api.navi.R.id.call_change);
        this.musicMode1Radio = (NightModeRadioButton) this.contentView.findViewById(com.amap.api.navi.R.id.navi_music_mode_1);
        this.musicMode2Radio = (NightModeRadioButton) this.contentView.findViewById(com.amap.api.navi.R.id.navi_music_mode_2);
        // Shared by the call checkbox and both music radio buttons. The call checkbox only passes
        // its checked state to AMapNavi and returns; here it is not saved to NaviPreferences.
        View.OnClickListener audioClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                try {
                    AMapNavi instance = AMapNavi.getInstance(view.getContext());
                    if (view.getId() == com.amap.api.navi.R.id.call_change) {
                        instance.setListenToVoiceDuringCall(StrategyPopup.this.callChangeCheck.isChecked());
                        return;
                    }
                    boolean mode1Selected = true;
                    // Mode 2 maps to volume mode 1 and any other clicked view to 0, and the two
                    // radios are set to opposite selection states, so exactly one stays selected.
                    boolean mode2Selected = view.getId() == com.amap.api.navi.R.id.navi_music_mode_2;
                    int volumeMode = mode2Selected ? 1 : 0;
                    StrategyPopup.this.musicMode2Radio.setSelected(mode2Selected);
                    NightModeRadioButton mode1Radio = StrategyPopup.this.musicMode1Radio;
                    if (mode2Selected) {
                        mode1Selected = false;
                    }
                    mode1Radio.setSelected(mode1Selected);
                    instance.setControlMusicVolumeMode(volumeMode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        this.callChangeCheck.setOnClickListener(audioClickListener);
        this.musicMode2Radio.setOnClickListener(audioClickListener);
        this.musicMode1Radio.setOnClickListener(audioClickListener);
    }

    /**
     * Only for motorcycle navigation: tab 1 gets motorcycle day and night images, the on or off
     * image from tab1On as restored at construction, day mode, and a fixed label. Later tab
     * changes update the tab view's selected state, not this image.
     */
    public final void applyMotoTabImages(Context context) {
        if (AmapNaviPage.getInstance().getNaviType() == AmapNaviType.MOTORCYCLE) {
            this.strategyTab1Image.setDayModeImage(NaviResources.getResources(context).getDrawable(com.amap.api.navi.R.drawable.ns_preference_default_moto_selector_day));
            this.strategyTab1Image.setNightModeImage(NaviResources.getResources(context).getDrawable(com.amap.api.navi.R.drawable.ns_preference_default_moto_selector_night));
            this.strategyTab1Image.setImageDrawable(this.tab1On ? this.tabDrawableOn : this.tabDrawableOff);
            this.strategyTab1Image.processNightMode(false);
            this.strategyTab1Text.setText("高德推荐");
        }
    }

    public final void restoreAllSettings(Context context) {
        restoreBroadcastMode();
        restoreStrategyTabs(context);
        restoreDayNightMode(context);
        restoreDirectionMode(context);
        restoreScaleAutoChange(context);
        restoreCallAndMusicSettings(context);
    }

    public final void restoreBroadcastMode() {
        // Mute mode in AmapRouteActivity overrides storage and forces mode 3; otherwise the stored
        // value under SCALE_BROADCAST_CHANGE is used, defaulting to 2.
        checkBroadcastMode(AmapRouteActivity.isMuteMode ? 3 : NaviPreferences.getInt(this.context, "SCALE_BROADCAST_CHANGE", 2));
    }

    public final void restoreStrategyTabs(Context context) {
        // Motorcycle tabs use separate keys with tab 1 defaulting on and the rest off; other navi
        // types read through isStrategyEnabled with the plain tab keys.
        if (AmapNaviPage.getInstance().getNaviType() == AmapNaviType.MOTORCYCLE) {
            this.tab1On = NaviPreferences.getBoolean(context, "NAVI_STRATEGY_TAB1_MOTO", true);
            this.strategyTab1.setSelected(this.tab1On);
            this.tab2On = NaviPreferences.getBoolean(context, "NAVI_STRATEGY_TAB2_MOTO", false);
            this.strategyTab2.setSelected(this.tab2On);
            this.tab3On = NaviPreferences.getBoolean(context, "NAVI_STRATEGY_TAB3_MOTO", false);
            this.strategyTab3.setSelected(this.tab3On);
            this.tab4On = NaviPreferences.getBoolean(context, "NAVI_STRATEGY_TAB4_MOTO", false);
            this.strategyTab4.setSelected(this.tab4On);
            return;
        }
        this.tab1On = NaviPreferences.isStrategyEnabled(context, "NAVI_STRATEGY_TAB1");
        this.strategyTab1.setSelected(this.tab1On);
        this.tab2On = NaviPreferences.isStrategyEnabled(context, "NAVI_STRATEGY_TAB2");
        this.strategyTab2.setSelected(this.tab2On);
        this.tab3On = NaviPreferences.isStrategyEnabled(context, "NAVI_STRATEGY_TAB3");
        this.strategyTab3.setSelected(this.tab3On);
        this.tab4On = NaviPreferences.isStrategyEnabled(context, "NAVI_STRATEGY_TAB4");
        this.strategyTab4.setSelected(this.tab4On);
    }

    public final void restoreDayNightMode(Context context) {
        // A missing value defaults to AUTO; a stored value matching none of the three styles
        // leaves all three texts unselected.
        int mode = NaviPreferences.getInt(context, "DAY_NIGHT_MODE", MapStyle.AUTO.getValue());
        this.autoStyleText.setSelected(mode == MapStyle.AUTO.getValue());
        this.dayStyleText.setSelected(mode == MapStyle.DAY.getValue());
        this.nightStyleText.setSelected(mode == MapStyle.NIGHT.getValue());
    }

    public final void restoreDirectionMode(Context context) {
        // Missing value defaults to 2, the 3D up button; a value other than 1 or 2 leaves both
        // radio selections as they are.
        int mode = NaviPreferences.getInt(context, "CAR_DIRECTION_MODE", 2);
        if (mode == 2) {
            this.up3dRadio.setSelected(true);
            this.north2dRadio.setSelected(false);
        } else if (mode == 1) {
            this.up3dRadio.setSelected(false);
            this.north2dRadio.setSelected(true);
        }
    }

    public final void restoreScaleAutoChange(Context context) {
        this.scaleAutoCheck.setChecked(NaviPreferences.getBoolean(context, "SCALE_AUTO_CHANGE", true));
    }

    public final void restoreCallAndMusicSettings(Context context) {
        this.callChangeCheck.setChecked(NaviPreferences.getBoolean(context, "LISTEN_TO_VOICE_DURING_CALL", false));
        // Only a stored 1 selects music mode 2; any other value, including the default 0, selects
        // mode 1.
        boolean mode2Selected = NaviPreferences.getInt(context, "MUSIC_VOLUME_MODE", 0) == 1;
        this.musicMode2Radio.setSelected(mode2Selected);
        this.musicMode1Radio.setSelected(!mode2Selected);
    }

    /**
     * Returns the root layout first, then every NightMode view below it in depth-first pre-order.
     * A new list is built on each call, so it reflects the current view tree.
     */
    public final List<NightMode> collectNightModeViews() {
        List<NightMode> linkedList = new LinkedList<>();
        linkedList.add(this.contentView);
        collectNightModeChildren(linkedList, this.contentView);
        return linkedList;
    }

    public final void collectNightModeChildren(List<NightMode> list, ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof NightMode) {
                list.add((NightMode) childAt);
            }
            // Recursion enters every ViewGroup, whether or not it is itself a NightMode, so
            // NightMode views nested inside plain containers are still found.
            if (childAt instanceof ViewGroup) {
                collectNightModeChildren(list, (ViewGroup) childAt);
            }
        }
    }

    /**
     * Inverse of the broadcast handler's mapping: 3 checks right, 2 checks left, 1 checks center.
     * Any other value leaves the group unchanged, and checking a new id fires the change handler.
     */
    public final void checkBroadcastMode(int mode) {
        if (mode == 3) {
            this.broadcastGroup.check(com.amap.api.navi.R.id.navi_sdk_rly_btn_right);
        } else if (mode == 2) {
            this.broadcastGroup.check(com.amap.api.navi.R.id.navi_sdk_rly_btn_left);
        } else if (mode == 1) {
            this.broadcastGroup.check(com.amap.api.navi.R.id.navi_sdk_rly_btn_center);
        }
    }

    // Motorcycle mode: the tabs are mutually exclusive and tab 1 is the fallback.
    public final boolean selectStrategyTab(int id) {
        // Clicking tab 1 while it is on returns early without writing preferences, so tab 1 cannot
        // be switched off directly.
        if (id == com.amap.api.navi.R.id.navi_sdk_strategy_select_tab1) {
            if (this.tab1On) {
                return true;
            }
            this.tab1On = true;
            this.tab2On = false;
            this.tab3On = false;
            this.tab4On = false;
        } else if (id == com.amap.api.navi.R.id.navi_sdk_strategy_select_tab2) {
            // Toggling tab 2, 3 or 4 sets tab 1 to the opposite and clears the other two. For
            // example, tab 2 on, click tab 2: tab2On becomes false and tab1On true, so one tab is
            // always on.
            this.tab2On = !this.tab2On;
            this.tab1On = !this.tab2On;
            this.tab3On = false;
            this.tab4On = false;
        } else if (id == com.amap.api.navi.R.id.navi_sdk_strategy_select_tab3) {
            this.tab3On = !this.tab3On;
            this.tab1On = !this.tab3On;
            this.tab2On = false;
            this.tab4On = false;
        } else if (id == com.amap.api.navi.R.id.navi_sdk_strategy_select_tab4) {
            this.tab4On = !this.tab4On;
            this.tab1On = !this.tab4On;
            this.tab2On = false;
            this.tab3On = false;
        }
        // All four states are stored and shown after every change, so storage and views always
        // match the four fields. The method always returns true.
        NaviPreferences.setMotoStrategyTab1(this.context, this.tab1On);
        NaviPreferences.setMotoStrategyTab2(this.context, this.tab2On);
        NaviPreferences.setMotoStrategyTab3(this.context, this.tab3On);
        NaviPreferences.setMotoStrategyTab4(this.context, this.tab4On);
        this.strategyTab1.setSelected(this.tab1On);
        this.strategyTab2.setSelected(this.tab2On);
        this.strategyTab3.setSelected(this.tab3On);
        this.strategyTab4.setSelected(this.tab4On);
        return true;
    }

    // Tab 4 cannot be combined with tabs 2 or 3; enabling one switches the other off.
    public final boolean toggleStrategyTab(int id) {
        // Tab 1 toggles with no effect on the others.
        if (id == com.amap.api.navi.R.id.navi_sdk_strategy_select_tab1) {
            boolean enabled = !this.tab1On;
            this.tab1On = enabled;
            NaviPreferences.setStrategyTab1(this.context, enabled);
            this.strategyTab1.setSelected(this.tab1On);
        } else if (id == com.amap.api.navi.R.id.navi_sdk_strategy_select_tab2) {
            boolean enabled = !this.tab2On;
            this.tab2On = enabled;
            NaviPreferences.setStrategyTab2(this.context, enabled);
            // Turning tab 2 on while tab 4 is on clicks tab 4, which re-enters this method through
            // the click handler and turns tab 4 off. Tab 4's own branch then finds tab2On already
            // true and tab4On false, so no further clicks follow.
            if (this.tab2On && this.tab4On) {
                this.strategyTab4.performClick();
            }
            this.strategyTab2.setSelected(this.tab2On);
        } else if (id == com.amap.api.navi.R.id.navi_sdk_strategy_select_tab3) {
            boolean enabled = !this.tab3On;
            this.tab3On = enabled;
            NaviPreferences.setStrategyTab3(this.context, enabled);
            if (this.tab3On && this.tab4On) {
                this.strategyTab4.performClick();
            }
            this.strategyTab3.setSelected(this.tab3On);
        } else if (id == com.amap.api.navi.R.id.navi_sdk_strategy_select_tab4) {
            boolean enabled = !this.tab4On;
            this.tab4On = enabled;
            NaviPreferences.setStrategyTab4(this.context, enabled);
            // Turning tab 4 on clears tabs 3 and 2 by clicking each. For example, tabs 2 and 3 on,
            // click tab 4: tab 4 turns on, the tab 3 click turns tab 3 off, then the tab 2 click
            // turns tab 2 off. Each nested call sees tab 4 on but its own tab off, so the
            // recursion stops there.
            if (this.tab4On && this.tab3On) {
                this.strategyTab3.performClick();
            }
            if (this.tab4On && this.tab2On) {
                this.strategyTab2.performClick();
            }
            this.strategyTab4.setSelected(this.tab4On);
        }
        // Always returns false; the click handler ignores the result.
        return false;
    }

    /**
     * Callbacks fired from the popup's click and check handlers. onBroadcastModeChanged receives
     * the map direction mode (1 or 2), onStrategyChanged receives the voice broadcast mode (1, 2,
     * 3 or -1), and onScaleAutoChanged receives the new checkbox state.
     */
    public interface StrategyListener {
        void onBroadcastModeChanged(int i);

        void onMapStyleChanged(MapStyle mapStyle);

        void onScaleAutoChanged(boolean z);

        void onStrategyChanged(int i);
    }
}
