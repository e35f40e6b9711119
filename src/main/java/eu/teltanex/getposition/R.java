package eu.teltanex.getposition;

public final class R {

    public static final class color {
        public static final int black = 2131034145;
        public static final int colorAccent = 2131034158;
        public static final int colorBackground = 2131034159;
        public static final int colorBackgroundTint = 2131034160;
        public static final int colorMove = 2131034161;
        public static final int colorOnTextPrimary = 2131034162;
        public static final int colorOnTextSecondary = 2131034163;
        public static final int colorPrimaryDark = 2131034164;
        public static final int colorPrimaryLight = 2131034165;
        public static final int colorSecondary = 2131034166;
        public static final int colorSecondaryDark = 2131034167;
        public static final int colorSecondaryLight = 2131034168;
        public static final int colorTextPrimary = 2131034169;
        public static final int purple_200 = 2131034863;
        public static final int purple_500 = 2131034864;
        public static final int purple_700 = 2131034865;
        public static final int red_b92c45 = 2131034866;
        public static final int red_f06070 = 2131034867;
        public static final int teal_200 = 2131034880;
        public static final int teal_700 = 2131034881;
        public static final int white = 2131034884;

        private color() {
        }
    }

    public static final class drawable {
        public static final int baseline_alternate_email_24 = 2131165308;
        public static final int baseline_filter_24 = 2131165309;
        public static final int car1 = 2131165318;
        public static final int car2 = 2131165319;
        public static final int car3 = 2131165320;
        public static final int car4 = 2131165321;
        public static final int car5 = 2131165322;
        public static final int car6 = 2131165323;
        public static final int car7 = 2131165324;
        public static final int car8 = 2131165325;
        public static final int check_box_center = 2131165326;
        public static final int dot = 2131165356;
        public static final int ic_account_box_40 = 2131165359;
        public static final int ic_add_24 = 2131165360;
        public static final int ic_center_24 = 2131165363;
        public static final int ic_center_24_checked = 2131165364;
        public static final int ic_center_24_unchecked = 2131165365;
        public static final int ic_circle_24dp = 2131165366;
        public static final int ic_circle_white_24dp = 2131165367;
        public static final int ic_clock_24 = 2131165369;
        public static final int ic_delete_24 = 2131165371;
        public static final int ic_dot_24 = 2131165372;
        public static final int ic_edit_24 = 2131165373;
        public static final int ic_geofence_settings_40 = 2131165374;
        public static final int ic_getposition_icon_512x512 = 2131165375;
        public static final int ic_getposition_logo_40dp = 2131165376;
        public static final int ic_launcher_background = 2131165378;
        public static final int ic_launcher_foreground = 2131165379;
        public static final int ic_log_book_24dp = 2131165380;
        public static final int ic_logout_24 = 2131165381;
        public static final int ic_notifications_24dp = 2131165389;
        public static final int ic_notifications_none_24dp = 2131165390;
        public static final int ic_place_black_24dp = 2131165391;
        public static final int ic_save_24 = 2131165392;
        public static final int ic_settings_24 = 2131165394;
        public static final int ic_share_24 = 2131165395;
        public static final int ic_square_24dp = 2131165396;
        public static final int ic_square_white_24dp = 2131165397;
        public static final int ic_start_16dp = 2131165398;
        public static final int ic_start_40dp = 2131165399;
        public static final int ic_stop_16dp = 2131165400;
        public static final int ic_stop_40dp = 2131165401;
        public static final int ic_zoom_slider = 2131165402;
        public static final int nt_geofence_in_40dp = 2131165474;
        public static final int nt_geofence_out_40dp = 2131165475;
        public static final int nt_gps_off_40dp = 2131165476;
        public static final int nt_gsm_off_40dp = 2131165477;
        public static final int nt_move_40dp = 2131165478;
        public static final int nt_overspeed_40dp = 2131165479;
        public static final int outline_email_24 = 2131165480;
        public static final int outline_lock_24 = 2131165481;

        private drawable() {
        }
    }

    public static final class id {
        public static final int ScrollViewLogin = 2131230732;
        public static final int TextInputLayoutEmailShare = 2131230735;
        public static final int TextInputLayoutNameShare = 2131230736;
        public static final int accountFragment = 2131230771;
        public static final int action_geofencesFragment_to_geofenceDetailFragment = 2131230785;
        public static final int action_global_loginFragment = 2131230786;
        public static final int action_global_mapFragment = 2131230787;
        public static final int action_logBookDetailFragment_to_logBookMapFragment = 2131230789;
        public static final int action_logBookFragment_to_logBookDetailFragment = 2131230790;
        public static final int action_loginFragment_to_forgotPasswordFragment = 2131230791;
        public static final int action_loginFragment_to_registerFragment = 2131230792;
        public static final int action_notificationsSettingsFragment_to_notificationSettingsDetailsFragment = 2131230798;
        public static final int action_settingsFragment_to_accountFragment = 2131230799;
        public static final int action_settingsFragment_to_geofencesFragment = 2131230800;
        public static final int action_settingsFragment_to_notificationsSettingsFragment = 2131230801;
        public static final int action_settingsFragment_to_trackersFragment = 2131230802;
        public static final int action_trackerDetailFragment_to_shareFragment = 2131230804;
        public static final int action_trackersFragment_to_trackerDetailFragment = 2131230805;
        public static final int bottomNavigationView = 2131230836;
        public static final int buttonAccountVerify = 2131230841;
        public static final int buttonForgotPassword = 2131230842;
        public static final int buttonLogin = 2131230843;
        public static final int buttonRegister = 2131230845;
        public static final int cancel_delete_account = 2131230849;
        public static final int cardView = 2131230850;
        public static final int cardViewLogBook = 2131230851;
        public static final int change_email = 2131230861;
        public static final int change_password = 2131230862;
        public static final int checkBoxItemTracker = 2131230863;
        public static final int checkBoxNotificationSettings = 2131230864;
        public static final int constraintLayoutItemLogBook = 2131230879;
        public static final int constraintLayoutItemNotificationDate = 2131230880;
        public static final int constraintLayoutLogin = 2131230881;
        public static final int constraintLayoutRegister = 2131230882;
        public static final int constraintlayoutCardView = 2131230883;
        public static final int constraintlayoutCardViewLogBook = 2131230884;
        public static final int delete_account = 2131230912;
        public static final int delete_geofence = 2131230913;
        public static final int delete_notification_settings = 2131230914;
        public static final int delete_tracker = 2131230915;
        public static final int dialogChangeEmail = 2131230923;
        public static final int dialogChangePassword = 2131230924;
        public static final int dialogNewTracker = 2131230925;
        public static final int dialogRename = 2131230926;
        public static final int dividerColorTrackerDetails = 2131230935;
        public static final int dividerIconTrackerDetails = 2131230936;
        public static final int fabAddGeofences = 2131230961;
        public static final int fabAddShare = 2131230962;
        public static final int fabAddTracker = 2131230963;
        public static final int fabAddnotification = 2131230964;
        public static final int floatingActionButtonMapCenter = 2131230978;
        public static final int floatingActionButtonMapFilter = 2131230979;
        public static final int forgotPasswordFragment = 2131230981;
        public static final int geofenceDetailFragment = 2131230985;
        public static final int geofence_circle = 2131230986;
        public static final int geofence_polygon = 2131230987;
        public static final int geofence_rename = 2131230988;
        public static final int geofencesFragment = 2131230989;
        public static final int googleMapGeofence = 2131230993;
        public static final int googleMapJourney = 2131230994;
        public static final int googlemap = 2131230995;
        public static final int gridViewIcons = 2131230999;
        public static final int imageViewColorTrackerDetails = 2131231018;
        public static final int imageViewDeleteShare = 2131231019;
        public static final int imageViewIconTrackerDetails = 2131231020;
        public static final int imageViewItemCheckBoxTrackerIcon = 2131231021;
        public static final int imageViewItemGeofenceIcon = 2131231022;
        public static final int imageViewItemNotificationIcon = 2131231023;
        public static final int imageViewItemTrackerIcon = 2131231024;
        public static final int imageViewLogo512 = 2131231025;
        public static final int imageViewMapSplash = 2131231026;
        public static final int imageViewNotificationSettingsIcon = 2131231027;
        public static final int infoWindow = 2131231032;
        public static final int ivLogBookClock = 2131231037;
        public static final int ivLogBookDot = 2131231038;
        public static final int ivLogBookStart = 2131231039;
        public static final int ivLogBookStop = 2131231040;
        public static final int ivZoom = 2131231041;
        public static final int layoutTrackerDetail = 2131231047;
        public static final int lineTripLogBook = 2131231054;
        public static final int lineTripLogBookFrom = 2131231055;
        public static final int lineTripLogBookTo = 2131231056;
        public static final int logBookDetailFragment = 2131231061;
        public static final int logBookFragment = 2131231062;
        public static final int logBookMapFragment = 2131231063;
        public static final int loginFragment = 2131231064;
        public static final int loginRootLayout = 2131231065;
        public static final int mapFragment = 2131231068;
        public static final int nav_graph = 2131231129;
        public static final int nav_host_fragment = 2131231130;
        public static final int notificationSettingsDetailsFragment = 2131231147;
        public static final int notificationsFragment = 2131231151;
        public static final int notificationsSettingsFragment = 2131231152;
        public static final int progressBarDialogNewTracker = 2131231175;
        public static final int progressBarLogin = 2131231176;
        public static final int progressBarNotificationSettingsDetail = 2131231177;
        public static final int progressBarRegister = 2131231178;
        public static final int recyclerViewGeofences = 2131231184;
        public static final int recyclerViewLogBookJurneys = 2131231185;
        public static final int recyclerViewLogBookTrackers = 2131231186;
        public static final int recyclerViewNotifications = 2131231187;
        public static final int recyclerViewNotificationsSettings = 2131231188;
        public static final int recyclerViewShare = 2131231189;
        public static final int recyclerViewTrackers = 2131231190;
        public static final int recyclerViewUni = 2131231191;
        public static final int registerFragment = 2131231193;
        public static final int save_geofence = 2131231204;
        public static final int save_notification_settings = 2131231206;
        public static final int save_tracker = 2131231208;
        public static final int scrollViewRegister = 2131231216;
        public static final int seekBarValue1NotificationSettingsDetail = 2131231242;
        public static final int seekBarValue2NotificationSettingsDetail = 2131231243;
        public static final int settingsFragment = 2131231249;
        public static final int shareFragment = 2131231252;
        public static final int share_tracker = 2131231253;
        public static final int sign_out = 2131231260;
        public static final int swipeRefreshLayoutGeofences = 2131231296;
        public static final int swipeRefreshLayoutLogBookJurneys = 2131231297;
        public static final int swipeRefreshLayoutLogBookTrackers = 2131231298;
        public static final int swipeRefreshLayoutNotificationsSettings = 2131231299;
        public static final int swipeRefreshLayoutTrackers = 2131231300;
        public static final int swiperefreshNotifications = 2131231301;
        public static final int textInputEditTextBrandTrackerDetail = 2131231321;
        public static final int textInputEditTextCurrentPassword = 2131231322;
        public static final int textInputEditTextDialogRename = 2131231323;
        public static final int textInputEditTextEmailForgotPassword = 2131231324;
        public static final int textInputEditTextEmailLogin = 2131231325;
        public static final int textInputEditTextEmailRegister = 2131231326;
        public static final int textInputEditTextEmailShare = 2131231327;
        public static final int textInputEditTextFuelTypeTrackerDetail = 2131231328;
        public static final int textInputEditTextGeoNotificationSettingsDetail = 2131231329;
        public static final int textInputEditTextImeiDialogNewTracker = 2131231330;
        public static final int textInputEditTextImeiTrackerDetail = 2131231331;
        public static final int textInputEditTextLicenceNoTrackerDetail = 2131231332;
        public static final int textInputEditTextModelTrackerDetail = 2131231333;
        public static final int textInputEditTextNameDialogNewTracker = 2131231334;
        public static final int textInputEditTextNameNotificationSettingsDetail = 2131231335;
        public static final int textInputEditTextNameShare = 2131231336;
        public static final int textInputEditTextNameTrackerDetail = 2131231337;
        public static final int textInputEditTextNewEmail = 2131231338;
        public static final int textInputEditTextNewPassword = 2131231339;
        public static final int textInputEditTextPasswordAgainRegister = 2131231340;
        public static final int textInputEditTextPasswordEmail = 2131231341;
        public static final int textInputEditTextPasswordLogin = 2131231342;
        public static final int textInputEditTextPasswordRegister = 2131231343;
        public static final int textInputEditTextTrackersNotificationSettingsDetail = 2131231344;
        public static final int textInputEditTextTypeNotificationSettingsDetail = 2131231345;
        public static final int textInputEditTextYearTrackerDetail = 2131231346;
        public static final int textInputLayoutBrandTrackerDetail = 2131231347;
        public static final int textInputLayoutCurrentPassword = 2131231348;
        public static final int textInputLayoutDialogRename = 2131231349;
        public static final int textInputLayoutEmailForgotPassword = 2131231350;
        public static final int textInputLayoutEmailLogin = 2131231351;
        public static final int textInputLayoutEmailRegister = 2131231352;
        public static final int textInputLayoutFuelTypeTrackerDetail = 2131231353;
        public static final int textInputLayoutGeoNotificationSettingsDetail = 2131231354;
        public static final int textInputLayoutImeiDialogNewTracker = 2131231355;
        public static final int textInputLayoutImeiTrackerDetail = 2131231356;
        public static final int textInputLayoutLicenceNoTrackerDetail = 2131231357;
        public static final int textInputLayoutModelTrackerDetail = 2131231358;
        public static final int textInputLayoutNameDialogNewTracker = 2131231359;
        public static final int textInputLayoutNameNotificationSettingsDetail = 2131231360;
        public static final int textInputLayoutNameTrackerDetail = 2131231361;
        public static final int textInputLayoutNewEmail = 2131231362;
        public static final int textInputLayoutNewPassword = 2131231363;
        public static final int textInputLayoutPasswordAgainRegister = 2131231364;
        public static final int textInputLayoutPasswordEmail = 2131231365;
        public static final int textInputLayoutPasswordLogin = 2131231366;
        public static final int textInputLayoutPasswordRegister = 2131231367;
        public static final int textInputLayoutTrackersNotificationSettingsDetail = 2131231368;
        public static final int textInputLayoutTypeNotificationSettingsDetail = 2131231369;
        public static final int textInputLayoutYearTrackerDetail = 2131231370;
        public static final int textViewAccountDelete = 2131231375;
        public static final int textViewAccountEmail = 2131231376;
        public static final int textViewAccountRemoveAfter = 2131231377;
        public static final int textViewAccountVerify = 2131231378;
        public static final int textViewColorTrackerDetails = 2131231379;
        public static final int textViewDescriptionNotificationSettingsDetail = 2131231380;
        public static final int textViewEmailShare = 2131231381;
        public static final int textViewForgotPassword = 2131231382;
        public static final int textViewForgotPasswordButton = 2131231383;
        public static final int textViewGeofenceTitle = 2131231384;
        public static final int textViewIconTrackerDetails = 2131231385;
        public static final int textViewInfoWindowKmh = 2131231386;
        public static final int textViewInfoWindowSpeed = 2131231387;
        public static final int textViewInfoWindowTime = 2131231388;
        public static final int textViewInfoWindowTrackerName = 2131231389;
        public static final int textViewItemCheckBoxTrackerSubTitle = 2131231390;
        public static final int textViewItemCheckBoxTrackerTitle = 2131231391;
        public static final int textViewItemNotificationDate = 2131231392;
        public static final int textViewItemNotificationSettingsSubTitle = 2131231393;
        public static final int textViewItemNotificationSettingsTitle = 2131231394;
        public static final int textViewItemNotificationSubTitle = 2131231395;
        public static final int textViewItemNotificationTime = 2131231396;
        public static final int textViewItemNotificationTitle = 2131231397;
        public static final int textViewItemShared = 2131231398;
        public static final int textViewItemTrackerSubTitle = 2131231399;
        public static final int textViewItemTrackerTitle = 2131231400;
        public static final int textViewLogin = 2131231401;
        public static final int textViewMessageDialogNewTracker = 2131231402;
        public static final int textViewRegister = 2131231403;
        public static final int textViewRegisterButton = 2131231404;
        public static final int textViewTitle1NotificationSettingsDetail = 2131231405;
        public static final int textViewTitle2NotificationSettingsDetail = 2131231406;
        public static final int textViewValue1NotificationSettingsDetail = 2131231407;
        public static final int textViewValue2NotificationSettingsDetail = 2131231408;
        public static final int toolbar = 2131231423;
        public static final int trackerDetailConstraintLayout = 2131231427;
        public static final int trackerDetailFragment = 2131231428;
        public static final int trackerDetailScrollView = 2131231429;
        public static final int trackersFragment = 2131231430;
        public static final int tvLogBookAddress = 2131231443;
        public static final int tvLogBookAddressFrom = 2131231444;
        public static final int tvLogBookAddressTo = 2131231445;
        public static final int tvLogBookAvgSpeedText = 2131231446;
        public static final int tvLogBookAvgSpeedValue = 2131231447;
        public static final int tvLogBookDistance = 2131231448;
        public static final int tvLogBookFrom = 2131231449;
        public static final int tvLogBookTo = 2131231450;
        public static final int tvLogBookTotalTime = 2131231451;
        public static final int tvNoNotifications = 2131231452;
        public static final int verify_account = 2131231458;
        public static final int viewBackgroundLogin = 2131231460;
        public static final int viewBackgroundNotificationSettingsDetail = 2131231461;
        public static final int viewBackgroundRegister = 2131231462;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_getposition = 2131427356;
        public static final int dialog_change_email = 2131427384;
        public static final int dialog_change_password = 2131427385;
        public static final int dialog_new_tracker = 2131427386;
        public static final int dialog_rename = 2131427387;
        public static final int dialog_share = 2131427388;
        public static final int dialog_tracker_icons = 2131427389;
        public static final int fragment_account = 2131427391;
        public static final int fragment_forgot_password = 2131427392;
        public static final int fragment_geofence_detail = 2131427393;
        public static final int fragment_geofences = 2131427394;
        public static final int fragment_log_book = 2131427395;
        public static final int fragment_log_book_detail = 2131427396;
        public static final int fragment_log_book_map = 2131427397;
        public static final int fragment_login = 2131427398;
        public static final int fragment_map = 2131427399;
        public static final int fragment_notification_settings_details = 2131427400;
        public static final int fragment_notifications = 2131427401;
        public static final int fragment_notifications_settings = 2131427402;
        public static final int fragment_register = 2131427403;
        public static final int fragment_settings = 2131427404;
        public static final int fragment_share = 2131427405;
        public static final int fragment_start = 2131427406;
        public static final int fragment_tracker_detail = 2131427407;
        public static final int fragment_trackers = 2131427408;
        public static final int item_geofence = 2131427409;
        public static final int item_log_book = 2131427410;
        public static final int item_log_book1 = 2131427411;
        public static final int item_notification = 2131427412;
        public static final int item_notification_settings = 2131427413;
        public static final int item_share = 2131427414;
        public static final int item_tracker = 2131427415;
        public static final int item_tracker_check_box = 2131427416;
        public static final int uni_recycler_view = 2131427494;

        private layout() {
        }
    }

    public static final class menu {
        public static final int menu_account = 2131558400;
        public static final int menu_bottom = 2131558401;
        public static final int menu_geofence_detail = 2131558402;
        public static final int menu_notification_settings_detail = 2131558403;
        public static final int menu_tracker_detail = 2131558404;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623936;
        public static final int ic_launcher_round = 2131623937;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static final int nav_graph = 2131689472;

        private navigation() {
        }
    }

    public static final class string {
        public static final int account = 2131886107;
        public static final int account_settings_summary_text = 2131886108;
        public static final int app_name = 2131886110;
        public static final int avg = 2131886112;
        public static final int brand = 2131886119;
        public static final int change_email = 2131886120;
        public static final int change_password = 2131886121;
        public static final int color = 2131886126;
        public static final int current_password = 2131886150;
        public static final int default_web_client_id = 2131886151;
        public static final int delete = 2131886152;
        public static final int delete_account = 2131886153;
        public static final int delete_account_cancel = 2131886154;
        public static final int delete_account_text = 2131886155;
        public static final int delete_tracker = 2131886156;
        public static final int email = 2131886157;
        public static final int email_not_valid = 2131886158;
        public static final int email_not_verified = 2131886159;
        public static final int error_delete_account = 2131886161;
        public static final int error_ganenral = 2131886162;
        public static final int error_login = 2131886164;
        public static final int error_register = 2131886165;
        public static final int error_wrong_password = 2131886166;
        public static final int forgot_password = 2131886172;
        public static final int forgot_password_text = 2131886173;
        public static final int fuel_type = 2131886174;
        public static final int gcm_defaultSenderId = 2131886175;
        public static final int geofence = 2131886176;
        public static final int geofence_circle = 2131886177;
        public static final int geofence_create = 2131886178;
        public static final int geofence_error = 2131886179;
        public static final int geofence_name = 2131886180;
        public static final int geofence_polygon = 2131886181;
        public static final int geofence_select = 2131886182;
        public static final int geofence_settings_summary_text = 2131886183;
        public static final int geofences = 2131886184;
        public static final int google_api_key = 2131886185;
        public static final int google_app_id = 2131886186;
        public static final int google_crash_reporting_api_key = 2131886187;
        public static final int google_storage_bucket = 2131886188;
        public static final int icon = 2131886190;
        public static final int imei = 2131886192;
        public static final int imei_cannot_change = 2131886193;
        public static final int journey_end = 2131886195;
        public static final int journey_start = 2131886196;
        public static final int km_h = 2131886197;
        public static final int licence_no = 2131886198;
        public static final int logbook = 2131886199;
        public static final int login = 2131886200;
        public static final int login_reconnection = 2131886201;
        public static final int login_success = 2131886202;
        public static final int login_user = 2131886203;
        public static final int map = 2131886219;
        public static final int model = 2131886242;
        public static final int name = 2131886305;
        public static final int new_email = 2131886308;
        public static final int new_imei_and_tracker_name = 2131886309;
        public static final int new_password = 2131886310;
        public static final int new_tracker = 2131886311;
        public static final int no_notifications = 2131886312;
        public static final int notification = 2131886313;
        public static final int notification_description_geofence_in = 2131886314;
        public static final int notification_description_geofence_out = 2131886315;
        public static final int notification_description_gps = 2131886316;
        public static final int notification_description_gsm = 2131886317;
        public static final int notification_description_move = 2131886318;
        public static final int notification_description_overspeed = 2131886319;
        public static final int notification_error_save_payment_required = 2131886320;
        public static final int notification_geofence_in = 2131886321;
        public static final int notification_geofence_out = 2131886322;
        public static final int notification_gps = 2131886323;
        public static final int notification_gsm = 2131886324;
        public static final int notification_move = 2131886325;
        public static final int notification_overspeed = 2131886326;
        public static final int notification_select = 2131886327;
        public static final int notification_type = 2131886328;
        public static final int notification_value1_hint_gps = 2131886329;
        public static final int notification_value1_hint_gsm = 2131886330;
        public static final int notification_value1_hint_move = 2131886331;
        public static final int notification_value1_hint_overspeed = 2131886332;
        public static final int notification_value2_hint_move = 2131886333;
        public static final int notifications = 2131886334;
        public static final int notifications_settings_summary_text = 2131886335;
        public static final int only_numbers = 2131886336;
        public static final int password = 2131886337;
        public static final int password_changed = 2131886338;
        public static final int password_confirm = 2131886339;
        public static final int password_not_changed = 2131886340;
        public static final int password_reset_message = 2131886341;
        public static final int password_wrong_less6 = 2131886343;
        public static final int passwords_not_same = 2131886344;
        public static final int pref_key_account = 2131886349;
        public static final int pref_key_app = 2131886350;
        public static final int pref_key_battery_internal_low = 2131886351;
        public static final int pref_key_color = 2131886352;
        public static final int pref_key_geofences = 2131886353;
        public static final int pref_key_gps = 2131886354;
        public static final int pref_key_gsm = 2131886355;
        public static final int pref_key_icon = 2131886356;
        public static final int pref_key_imei = 2131886357;
        public static final int pref_key_move = 2131886358;
        public static final int pref_key_notifications = 2131886359;
        public static final int pref_key_over_speed = 2131886360;
        public static final int pref_key_over_speed_enabled = 2131886361;
        public static final int pref_key_share = 2131886362;
        public static final int pref_key_tracker_geofences = 2131886363;
        public static final int pref_key_tracker_geofences_empty = 2131886364;
        public static final int pref_key_tracker_name = 2131886365;
        public static final int pref_key_trackers = 2131886366;
        public static final int pref_key_units = 2131886367;
        public static final int project_id = 2131886368;
        public static final int register = 2131886369;
        public static final int register_button = 2131886370;
        public static final int register_text = 2131886371;
        public static final int rename = 2131886372;
        public static final int required_value = 2131886373;
        public static final int save = 2131886374;
        public static final int select_icon = 2131886379;
        public static final int send = 2131886380;
        public static final int settings = 2131886381;
        public static final int share_dialog_text = 2131886382;
        public static final int share_tracker = 2131886383;
        public static final int shared = 2131886384;
        public static final int sign_out = 2131886387;
        public static final int tracker = 2131886390;
        public static final int tracker_already_shared = 2131886391;
        public static final int tracker_expired = 2131886392;
        public static final int tracker_imei_exisists = 2131886393;
        public static final int tracker_inactived = 2131886394;
        public static final int tracker_name = 2131886395;
        public static final int tracker_settings_summary_text = 2131886396;
        public static final int trackers = 2131886397;
        public static final int trackers_select = 2131886398;
        public static final int verification_link_sent = 2131886401;
        public static final int verify_email = 2131886402;
        public static final int year = 2131886403;

        private string() {
        }
    }

    public static final class style {
        public static final int CheckBoxChecked = 2131951900;
        public static final int MyDialog = 2131951921;
        public static final int MyTextInputEditTextStyle = 2131951922;
        public static final int Theme_GetPosition = 2131952192;
        public static final int Theme_GetPositionBartServer30 = 2131952193;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132082688;
        public static final int data_extraction_rules = 2132082689;
        public static final int preference_settings = 2132082690;

        private xml() {
        }
    }

    private R() {
    }
}
