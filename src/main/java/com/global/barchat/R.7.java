package com.global.barchat;

/**
 * Styleable index constants and the int arrays of attribute resource ids that they index into.
 */
public final class R {

    public static final class styleable {
        public static final int[] PinterestLikeAdapterView = {
                2130772108,
                2130772109,
                2130772110,
                2130772111
        };
        
        public static final int PinterestLikeAdapterView_plaColumnNumber = 0;
        public static final int PinterestLikeAdapterView_plaLandscapeColumnNumber = 1;
        public static final int PinterestLikeAdapterView_plaColumnPaddingLeft = 2;
        public static final int PinterestLikeAdapterView_plaColumnPaddingRight = 3;


        public static final int[] PtrFrameLayout = {2130772066, 2130772067, 2130772068, 2130772069, 2130772070,
                2130772071, 2130772072, 2130772073};
        public static final int PtrFrameLayout_ptr_header = 0x00000000;
        public static final int PtrFrameLayout_ptr_content = 0x00000001;
        public static final int PtrFrameLayout_ptr_resistance = 0x00000002;
        public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 0x00000003;
        public static final int PtrFrameLayout_ptr_duration_to_close = 0x00000004;
        public static final int PtrFrameLayout_ptr_duration_to_close_header = 0x00000005;
        public static final int PtrFrameLayout_ptr_pull_to_fresh = 0x00000006;
        public static final int PtrFrameLayout_ptr_keep_header_when_refresh = 0x00000007;

        public static final int[] PtrClassicHeader = {2130772074};
        public static final int PtrClassicHeader_ptr_rotate_ani_time = 0x00000000;


        public static final int[] PullScrollView = {2130772029, 2130772030, 2130772031};
        public static final int PullScrollView_header = 0x00000000;
        public static final int PullScrollView_headerHeight = 0x00000001;
        public static final int PullScrollView_headerVisibleHeight = 0x00000002;


        public static final int[] SlideMenu = {2130771977, 2130771978, 2130771979, 2130771980, 2130771981};
        public static final int SlideMenu_rightPadding = 0x00000000;
        public static final int SlideMenu_primaryShadowDrawable = 0x00000001;
        public static final int SlideMenu_primaryShadowWidth = 0x00000002;
        public static final int SlideMenu_secondaryShadowDrawable = 0x00000003;
        public static final int SlideMenu_secondaryShadowWidth = 0x00000004;


        public static final int[] SwipeFlingAdapterView = {2130772228, 2130772229, 2130772230, 2130772231};
        public static final int SwipeFlingAdapterView_SwipeFlingStyle = 0x00000000;
        public static final int SwipeFlingAdapterView_rotation_degrees = 0x00000001;
        public static final int SwipeFlingAdapterView_min_adapter_stack = 0x00000002;
        public static final int SwipeFlingAdapterView_max_visible = 0x00000003;

        public static final int[] SwipeLayout = {2130772232, 2130772233, 2130772234, 2130772235, 2130772236, 2130772237, 2130772238};
        public static final int SwipeLayout_drag_edge = 0x00000000;
        public static final int SwipeLayout_leftEdgeSwipeOffset = 0x00000001;
        public static final int SwipeLayout_rightEdgeSwipeOffset = 0x00000002;
        public static final int SwipeLayout_topEdgeSwipeOffset = 0x00000003;
        public static final int SwipeLayout_bottomEdgeSwipeOffset = 0x00000004;
        public static final int SwipeLayout_show_mode = 0x00000005;
        public static final int SwipeLayout_clickToClose = 0x00000006;


        public static final int[] ToggleButton = {2130772239, 2130772240, 2130772241, 2130772242, 2130772243, 2130772244};
        public static final int ToggleButton_toggle_borderWidth = 0x00000000;
        public static final int ToggleButton_offBorderColor = 0x00000001;
        public static final int ToggleButton_offColor = 0x00000002;
        public static final int ToggleButton_onColor = 0x00000003;
        public static final int ToggleButton_spotColor = 0x00000004;
        public static final int ToggleButton_animate = 0x00000005;


        public static final int[] WheelVerticalView = {2130772254};
        public static final int WheelVerticalView_selectionDividerHeight = 0;

        public static final int[] WheelHorizontalView = {2130772255};
        public static final int WheelHorizontalView_selectionDividerWidth = 0;

        public static final int[] AbstractWheelView = {2130772245, 2130772246, 2130772247, 2130772248, 2130772249, 2130772250, 2130772251, 2130772252, 2130772253};
        public static final int AbstractWheelView_visibleItems = 0;
        public static final int AbstractWheelView_isAllVisible = 1;
        public static final int AbstractWheelView_itemOffsetPercent = 2;
        public static final int AbstractWheelView_itemsPadding = 3;
        public static final int AbstractWheelView_selectionDividerDimmedAlpha = 4;
        public static final int AbstractWheelView_selectionDividerActiveAlpha = 5;
        public static final int AbstractWheelView_selectionDivider = 6;
        public static final int AbstractWheelView_itemsDimmedAlpha = 7;
        public static final int AbstractWheelView_isCyclic = 8;




        public static final int[] ShaderImageView = {2130772045, 2130772046, 2130772047, 2130772048, 2130772049, 2130772050, 2130772051, 2130772052, 2130772053, 2130772054, 2130772055, 2130772056, 2130772057};
        public static final int ShaderImageView_siArrowPosition = 0;
        public static final int ShaderImageView_siBorderType = 1;
        public static final int ShaderImageView_siStrokeCap = 2;
        public static final int ShaderImageView_siStrokeJoin = 3;
        public static final int ShaderImageView_siSquare = 4;
        public static final int ShaderImageView_siBorderColor = 5;
        public static final int ShaderImageView_siBorderWidth = 6;
        public static final int ShaderImageView_siBorderAlpha = 7;
        public static final int ShaderImageView_siForeground = 8;
        public static final int ShaderImageView_siRadius = 9;
        public static final int ShaderImageView_siTriangleHeight = 10;
        public static final int ShaderImageView_siShape = 11;
        public static final int ShaderImageView_siStrokeMiter = 12;


        public static final int[] AutoScaleTextView = {2130772043};
        public static final int AutoScaleTextView_minTextSize = 0x00000000;


        public static final int[] BlurView = {2130772044};
        public static final int BlurView_blur_radius = 0;


        public static final int CircleFlowIndicator[] = {2130772033, 2130772034, 2130772035, 2130772036, 2130772037, 2130772038, 2130772039, 2130772040, 2130772041};
        public static final int CircleFlowIndicator_activeColor = 0x00000000;
        public static final int CircleFlowIndicator_inactiveColor = 0x00000001;
        public static final int CircleFlowIndicator_radius = 0x00000002;
        public static final int CircleFlowIndicator_centered = 0x00000003;
        public static final int CircleFlowIndicator_fadeOut = 0x00000004;
        public static final int CircleFlowIndicator_inactiveType = 0x00000005;
        public static final int CircleFlowIndicator_activeType = 0x00000006;
        public static final int CircleFlowIndicator_activeRadius = 0x00000008;
        public static final int CircleFlowIndicator_circleSeparation = 0x00000007;


        public static final int[] CirclePageIndicator = {16842948, 16842964, 2130772013, 2130772015, 2130772017, 2130772018, 2130772019, 2130772020, 2130772021};
        public static final int CirclePageIndicator_android_orientation = 0x00000000;
        public static final int CirclePageIndicator_android_background = 0x00000001;
        public static final int CirclePageIndicator_centeredIndicate = 0x00000002;
        public static final int CirclePageIndicator_strokeWidth = 0x00000003;
        public static final int CirclePageIndicator_fillColor = 0x00000004;
        public static final int CirclePageIndicator_pageColor = 0x00000005;
        public static final int CirclePageIndicator_radiusIndicator = 0x00000006;
        public static final int CirclePageIndicator_snapIndicate = 0x00000007;
        public static final int CirclePageIndicator_strokeColor = 0x00000008;

        public static final int[] MapCompass = {2130772027, 2130772028};
        public static final int MapCompass_compass_background = 0x00000000;
        public static final int MapCompass_compass_src = 0x00000001;


        public static final int[] ViewFlow = {2130772032};
        public static final int ViewFlow_sidebuffer = 0;


        public static final int[] ViewGroup = {2130772179, 2130772180, 2130772181, 2130772182, 2130772183, 2130772184, 2130772185, 2130772186, 2130772187, 2130772188};
        public static final int ViewGroup_animateLayoutChanges = 0x00000000;
        public static final int ViewGroup_clipChildren = 0x00000001;
        public static final int ViewGroup_clipToPadding = 0x00000002;
        public static final int ViewGroup_layoutAnimation = 0x00000003;
        public static final int ViewGroup_animationCache = 0x00000004;
        public static final int ViewGroup_persistentDrawingCache = 0x00000005;
        public static final int ViewGroup_alwaysDrawnWithCache = 0x00000006;
        public static final int ViewGroup_addStatesFromChildren = 0x00000007;
        public static final int ViewGroup_descendantFocusability = 0x00000008;
        public static final int ViewGroup_splitMotionEvents = 0x00000009;

        public static final int[] View = {2130772112, 2130772113, 2130772114, 2130772115, 2130772116, 2130772117,
                2130772118, 2130772119, 2130772120, 2130772121, 2130772122, 2130772123, 2130772124, 2130772125,
                2130772126, 2130772127, 2130772128, 2130772129, 2130772130, 2130772131, 2130772132, 2130772133,
                2130772134, 2130772135, 2130772136, 2130772137, 2130772138, 2130772139, 2130772140, 2130772141,
                2130772142, 2130772143, 2130772144, 2130772145, 2130772146, 2130772147, 2130772148, 2130772149,
                2130772150, 2130772151, 2130772152, 2130772153, 2130772154, 2130772155, 2130772156, 2130772157,
                2130772158, 2130772159, 2130772160, 2130772161, 2130772162, 2130772163, 2130772164, 2130772165,
                2130772166, 2130772167, 2130772168, 2130772169, 2130772170, 2130772171, 2130772172, 2130772173,
                2130772174, 2130772175, 2130772176, 2130772177, 2130772178};
        public static final int View_alpha = 0x00000032;
        public static final int View_contentDescription = 0x0000002f;
        public static final int View_scaleY = 0x0000003b;
        public static final int View_isScrollContainer = 0x00000011;
        public static final int View_padding = 0x00000004;
        public static final int View_scaleX = 0x0000003a;
        public static final int View_nextFocusLeft = 0x0000001f;
        public static final int View_drawingCacheQuality = 0x00000028;
        public static final int View_importantForAccessibility = 0x00000041;
        public static final int View_onClick = 0x00000030;
        public static final int View_rotationX = 0x00000038;
        public static final int View_scrollbarDefaultDelayBeforeFade = 0x00000014;
        public static final int View_verticalScrollbarPosition = 0x0000003c;
        public static final int View_scrollbarStyle = 0x00000010;
        public static final int View_hapticFeedbackEnabled = 0x0000002e;
        public static final int View_textDirection = 0x0000003f;
        public static final int View_transformPivotY = 0x00000036;
        public static final int View_filterTouchesWhenObscured = 0x00000027;
        public static final int View_scrollY = 0x00000003;
        public static final int View_clickable = 0x00000024;
        public static final int View_fadeScrollbars = 0x00000012;
        public static final int View_layoutDirection = 0x0000003e;
        public static final int View_visibility = 0x0000000d;
        public static final int View_scrollbarAlwaysDrawVerticalTrack = 0x0000001b;
        public static final int View_duplicateParentState = 0x0000002a;
        public static final int View_fadingEdge = 0x0000001c;
        public static final int View_nextFocusRight = 0x00000020;
        public static final int View_paddingStart = 0x00000009;
        public static final int View_scrollbarTrackHorizontal = 0x00000018;
        public static final int View_nextFocusUp = 0x00000021;
        public static final int View_translationY = 0x00000034;
        public static final int View_textAlignment = 0x00000040;
        public static final int View_id = 0x00000000;
        public static final int View_scrollbarAlwaysDrawHorizontalTrack = 0x0000001a;
        public static final int View_accessibilityFocusable = 0x00000042;
        public static final int View_requiresFadingEdge = 0x0000001d;
        public static final int View_fitsSystemWindows = 0x0000000e;
        public static final int View_overScrollMode = 0x00000031;
        public static final int View_nextFocusForward = 0x00000023;
        public static final int View_longClickable = 0x00000025;
        public static final int View_minHeight = 0x0000002b;
        public static final int View_rotationY = 0x00000039;
        public static final int View_paddingBottom = 0x00000008;
        public static final int View_keepScreenOn = 0x00000029;
        public static final int View_nextFocusDown = 0x00000022;
        public static final int View_soundEffectsEnabled = 0x0000002d;
        public static final int View_translationX = 0x00000033;
        public static final int View_saveEnabled = 0x00000026;
        public static final int View_scrollbarTrackVertical = 0x00000019;
        public static final int View_paddingRight = 0x00000007;
        public static final int View_fadingEdgeLength = 0x0000001e;
        public static final int View_minWidth = 0x0000002c;
        public static final int View_paddingEnd = 0x0000000a;
        public static final int View_layerType = 0x0000003d;
        public static final int View_scrollbarThumbVertical = 0x00000017;
        public static final int View_paddingTop = 0x00000006;
        public static final int View_rotation = 0x00000037;
        public static final int View_scrollbarThumbHorizontal = 0x00000016;
        public static final int View_scrollX = 0x00000002;
        public static final int View_tag = 0x00000001;
        public static final int View_scrollbarSize = 0x00000015;
        public static final int View_scrollbarFadeDuration = 0x00000013;
        public static final int View_focusableInTouchMode = 0x0000000c;
        public static final int View_paddingLeft = 0x00000005;
        public static final int View_scrollbars = 0x0000000f;
        public static final int View_focusable = 0x0000000b;
        public static final int View_transformPivotX = 0x00000035;


        public static final int[] AbsListView = {2130772189, 2130772190, 2130772191, 2130772192, 2130772193, 2130772194,
                2130772195, 2130772196, 2130772197, 2130772198, 2130772199};
        public static final int AbsListView_listSelector = 0;
        public static final int AbsListView_drawSelectorOnTop = 1;
        public static final int AbsListView_stackFromBottom = 2;
        public static final int AbsListView_scrollingCache = 3;
        public static final int AbsListView_textFilterEnabled = 4;
        public static final int AbsListView_transcriptMode = 5;
        public static final int AbsListView_cacheColorHint = 6;
        public static final int AbsListView_fastScrollEnabled = 7;
        public static final int AbsListView_smoothScrollbar = 8;
        public static final int AbsListView_choiceMode = 9;
        public static final int AbsListView_fastScrollAlwaysVisible = 10;

        public static final int[] CustomTheme = {2130772098};
        public static final int CustomTheme_gifViewStyle = 0;

        public static final int[] FancyButtonsAttrs = {2130772075, 2130772076, 2130772077, 2130772078, 2130772079,
                2130772080, 2130772081, 2130772082, 2130772083, 2130772084, 2130772085, 2130772086, 2130772087,
                2130772088, 2130772089, 2130772090, 2130772091, 2130772092, 2130772093, 2130772094, 2130772095};
        public static final int FancyButtonsAttrs_defaultColor = 0;
        public static final int FancyButtonsAttrs_text = 1;
        public static final int FancyButtonsAttrs_textColor = 2;
        public static final int FancyButtonsAttrs_iconColor = 3;
        public static final int FancyButtonsAttrs_textFont = 4;
        public static final int FancyButtonsAttrs_iconFont = 5;
        public static final int FancyButtonsAttrs_textSize = 6;
        public static final int FancyButtonsAttrs_iconResource = 7;
        public static final int FancyButtonsAttrs_fontIconResource = 8;
        public static final int FancyButtonsAttrs_fontIconSize = 9;
        public static final int FancyButtonsAttrs_iconPosition = 10;
        public static final int FancyButtonsAttrs_textPosition = 11;
        public static final int FancyButtonsAttrs_textGravity = 12;
        public static final int FancyButtonsAttrs_iconPaddingLeft = 13;
        public static final int FancyButtonsAttrs_iconPaddingRight = 14;
        public static final int FancyButtonsAttrs_iconPaddingTop = 15;
        public static final int FancyButtonsAttrs_iconPaddingBottom = 16;
        public static final int FancyButtonsAttrs_borderColor = 17;
        public static final int FancyButtonsAttrs_borderWidth = 18;
        public static final int FancyButtonsAttrs_focusColor = 19;
        public static final int FancyButtonsAttrs_butnradius = 20;

        public static final int[] GifView = {2130772096, 2130772097};
        public static final int GifView_gif = 0;
        public static final int GifView_paused = 1;

        public static final int[] JazzyListView = {2130772022, 2130772023, 2130772024, 2130772025, 2130772026};
        public static final int JazzyListView_effect = 0;
        public static final int JazzyListView_only_animate_new_items = 1;
        public static final int JazzyListView_only_animate_fling = 2;
        public static final int JazzyListView_simulate_grid_with_list = 3;
        public static final int JazzyListView_max_velocity = 4;

        public static final int[] ListView = {2130772200, 2130772201, 2130772202, 2130772203, 2130772204};
        public static final int ListView_dividerHeight = 0;
        public static final int ListView_headerDividersEnabled = 1;
        public static final int ListView_footerDividersEnabled = 2;
        public static final int ListView_overScrollHeader = 3;
        public static final int ListView_overScrollFooter = 4;

        public static final int[] NavButton = {2130772099, 2130772100, 2130772101, 2130772102, 2130772103, 2130772104,
                2130772105};
        public static final int NavButton_nav_img_norm = 0;
        public static final int NavButton_nav_img_selected = 1;
        public static final int NavButton_nav_name_text = 2;
        public static final int NavButton_nav_text_color_norm = 3;
        public static final int NavButton_nav_text_color_selected = 4;
        public static final int NavButton_nav_bg_norm = 5;
        public static final int NavButton_nav_bg_selected = 6;

        public static final int[] PagerSlidingTabStrip = {2130772001, 2130772002, 2130772003, 2130772004, 2130772005,
                2130772006, 2130772007, 2130772008, 2130772009, 2130772010, 2130772011};
        public static final int PagerSlidingTabStrip_indicatorColor = 0;
        public static final int PagerSlidingTabStrip_underlineColor = 1;
        public static final int PagerSlidingTabStrip_indicatorHeight = 2;
        public static final int PagerSlidingTabStrip_underlineHeight = 3;
        public static final int PagerSlidingTabStrip_tabPaddingLeftRight = 4;
        public static final int PagerSlidingTabStrip_scrollOffset = 5;
        public static final int PagerSlidingTabStrip_tabBackground = 6;
        public static final int PagerSlidingTabStrip_shouldExpand = 7;
        public static final int PagerSlidingTabStrip_textAllCaps = 8;
        public static final int PagerSlidingTabStrip_dividerColor = 9;
        public static final int PagerSlidingTabStrip_dividerPadding = 10;

        public static final int[] ParallaxScrollView = {2130771975};
        public static final int ParallaxScrollView_zoomRatio = 0;

        public static final int[] PullToRefresh = {2130771982, 2130771983, 2130771984, 2130771985, 2130771986,
                2130771987, 2130771988, 2130771989, 2130771990, 2130771991, 2130771992, 2130771993, 2130771994,
                2130771995, 2130771996, 2130771997, 2130771998, 2130771999, 2130772000};
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
        public static final int PullToRefresh_ptrHeaderBackground = 1;
        public static final int PullToRefresh_ptrHeaderTextColor = 2;
        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
        public static final int PullToRefresh_ptrMode = 4;
        public static final int PullToRefresh_ptrShowIndicator = 5;
        public static final int PullToRefresh_ptrDrawable = 6;
        public static final int PullToRefresh_ptrDrawableStart = 7;
        public static final int PullToRefresh_ptrDrawableEnd = 8;
        public static final int PullToRefresh_ptrOverScroll = 9;
        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
        public static final int PullToRefresh_ptrAnimationStyle = 12;
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        public static final int PullToRefresh_ptrAdapterViewBackground = 16;
        public static final int PullToRefresh_ptrDrawableTop = 17;
        public static final int PullToRefresh_ptrDrawableBottom = 18;

        public static final int[] RippleBackground = {2130772205, 2130772206, 2130772207, 2130772208, 2130772209,
                2130772210, 2130772211};
        public static final int RippleBackground_rb_color = 0;
        public static final int RippleBackground_rb_strokeWidth = 1;
        public static final int RippleBackground_rb_radius = 2;
        public static final int RippleBackground_rb_duration = 3;
        public static final int RippleBackground_rb_rippleAmount = 4;
        public static final int RippleBackground_rb_scale = 5;
        public static final int RippleBackground_rb_type = 6;

        public static final int[] RoundedImageView = {16843037, 2130772216, 2130772217, 2130772218, 2130772219,
                2130772220, 2130772221, 2130772222, 2130772223, 2130772224, 2130772225, 2130772226, 2130772227};
        public static final int RoundedImageView_android_scaleType = 0;
        public static final int RoundedImageView_riv_corner_radius = 1;
        public static final int RoundedImageView_riv_corner_radius_top_left = 2;
        public static final int RoundedImageView_riv_corner_radius_top_right = 3;
        public static final int RoundedImageView_riv_corner_radius_bottom_left = 4;
        public static final int RoundedImageView_riv_corner_radius_bottom_right = 5;
        public static final int RoundedImageView_riv_border_width = 6;
        public static final int RoundedImageView_riv_border_color = 7;
        public static final int RoundedImageView_riv_mutate_background = 8;
        public static final int RoundedImageView_riv_oval = 9;
        public static final int RoundedImageView_riv_tile_mode = 10;
        public static final int RoundedImageView_riv_tile_mode_x = 11;
        public static final int RoundedImageView_riv_tile_mode_y = 12;

        public static final int[] UIButton = {2130772058, 2130772059, 2130772060, 2130772061, 2130772062, 2130772063,
                2130772064, 2130772065};
        public static final int UIButton_color_pressed = 0;
        public static final int UIButton_color_unpressed = 1;
        public static final int UIButton_ripple_color = 2;
        public static final int UIButton_ripple_alpha = 3;
        public static final int UIButton_ripple_duration = 4;
        public static final int UIButton_alpha_pressed = 5;
        public static final int UIButton_ui_butn_radius = 6;
        public static final int UIButton_shape_type = 7;

        public static final int[] ViewPagerIndicator = {2130772012};
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;

        public static final int[] arc_ArcLayout = {2130771968, 2130771969, 2130771970, 2130771971, 2130771972,
                2130771973, 2130771974};
        public static final int arc_ArcLayout_arc_color = 0;
        public static final int arc_ArcLayout_arc_radius = 1;
        public static final int arc_ArcLayout_arc_axisRadius = 2;
        public static final int arc_ArcLayout_arc_freeAngle = 3;
        public static final int arc_ArcLayout_arc_reverseAngle = 4;
        public static final int arc_ArcLayout_arc_angle = 5;
        public static final int arc_ArcLayout_arc_origin = 6;

        public static final int[] headFoldLingView = {2130771976};
        public static final int headFoldLingView_line_is_top = 0;

        public static final int[] roundedimageview = {2130772212, 2130772213, 2130772214, 2130772215};
        public static final int roundedimageview_border_thickness = 0;
        public static final int roundedimageview_border_thickness_innner = 1;
        public static final int roundedimageview_border_inside_color = 2;
        public static final int roundedimageview_border_outside_color = 3;
    }
}
