package jalreria.fal.abjad;

public final class R {
  private R() {}

  public static final class anim {
    public static int shake = 2130772012;

    private anim() {}
  }

  public static final class color {
    public static int button_no = 2131034153;

    public static int button_yes = 2131034154;

    public static int day_doa_text = 2131034170;

    public static int day_fortune_text = 2131034171;

    public static int dialog_bg = 2131034210;

    public static int dialog_bg0 = 2131034211;

    public static int dialog_error_bg = 2131034212;

    public static int dialog_input_bg = 2131034213;

    public static int dialog_input_text = 2131034214;

    public static int dialog_keyboard_bg = 2131034215;

    public static int dialog_reg_bg = 2131034216;

    public static int dialog_reg_head_bg = 2131034217;

    public static int dialog_reg_input_bg = 2131034218;

    public static int dialog_reg_text_alert = 2131034219;

    public static int dialog_text = 2131034220;

    public static int dialog_text_light = 2131034221;

    public static int joft_title = 2131034232;

    public static int shop_bg = 2131034873;

    public static int shop_head = 2131034874;

    public static int shop_text = 2131034875;

    public static int toast_error_text = 2131034882;

    public static int window_main = 2131034885;

    private color() {}
  }

  public static final class dimen {
    public static int activity_horizontal_margin = 2131099729;

    public static int activity_vertical_margin = 2131099730;

    private dimen() {}
  }

  public static final class drawable {
    public static int about0 = 2131165303;

    public static int about1 = 2131165304;

    public static int bg_fal = 2131165307;

    public static int bg_main = 2131165308;

    public static int btn_about = 2131165309;

    public static int btn_news = 2131165314;

    public static int btn_start = 2131165319;

    public static int button_blue = 2131165320;

    public static int button_green = 2131165321;

    public static int button_red = 2131165322;

    public static int caution = 2131165323;

    public static int dialog_btn = 2131165348;

    public static int dialog_btn0 = 2131165349;

    public static int dialog_btn1 = 2131165350;

    public static int dialog_btn2 = 2131165351;

    public static int dialog_btn20 = 2131165352;

    public static int downloading = 2131165353;

    public static int frame_000 = 2131165354;

    public static int frame_001 = 2131165355;

    public static int frame_002 = 2131165356;

    public static int frame_003 = 2131165357;

    public static int frame_004 = 2131165358;

    public static int frame_005 = 2131165359;

    public static int frame_006 = 2131165360;

    public static int frame_007 = 2131165361;

    public static int frame_008 = 2131165362;

    public static int frame_009 = 2131165363;

    public static int frame_010 = 2131165364;

    public static int frame_011 = 2131165365;

    public static int icon = 2131165380;

    public static int key = 2131165381;

    public static int loading = 2131165382;

    public static int news0 = 2131165443;

    public static int news1 = 2131165444;

    public static int no1 = 2131165445;

    public static int no10 = 2131165446;

    public static int no11 = 2131165447;

    public static int no12 = 2131165448;

    public static int no13 = 2131165449;

    public static int no14 = 2131165450;

    public static int no15 = 2131165451;

    public static int no16 = 2131165452;

    public static int no17 = 2131165453;

    public static int no18 = 2131165454;

    public static int no19 = 2131165455;

    public static int no2 = 2131165456;

    public static int no20 = 2131165457;

    public static int no21 = 2131165458;

    public static int no22 = 2131165459;

    public static int no23 = 2131165460;

    public static int no24 = 2131165461;

    public static int no25 = 2131165462;

    public static int no26 = 2131165463;

    public static int no3 = 2131165464;

    public static int no4 = 2131165465;

    public static int no5 = 2131165466;

    public static int no6 = 2131165467;

    public static int no7 = 2131165468;

    public static int no8 = 2131165469;

    public static int no9 = 2131165470;

    public static int rate = 2131165483;

    public static int rec_blue = 2131165484;

    public static int rec_brown = 2131165485;

    public static int rec_green = 2131165486;

    public static int rec_red = 2131165487;

    public static int rec_simple = 2131165488;

    public static int sarketab = 2131165489;

    public static int sarketab2 = 2131165490;

    public static int start0 = 2131165491;

    public static int start1 = 2131165492;

    private drawable() {}
  }

  public static final class id {
    public static int about = 2131230734;

    public static int b1 = 2131230804;

    public static int close = 2131230829;

    public static int content = 2131230834;

    public static int head = 2131230907;

    public static int img = 2131230920;

    public static int news = 2131231007;

    public static int start = 2131231105;

    public static int text = 2131231129;

    public static int title = 2131231146;

    public static int view = 2131231166;

    private id() {}
  }

  public static final class layout {
    public static int activity_a = 2131427356;

    public static int activity_f = 2131427357;

    public static int activity_m = 2131427358;

    public static int news = 2131427426;

    public static int notify = 2131427433;

    private layout() {}
  }

  public static final class raw {
    public static int data = 2131623936;

    private raw() {}
  }

  public static final class string {
    public static int about = 2131689499;

    public static int app_name = 2131689501;

    public static int com_google_firebase_crashlytics_mapping_file_id = 2131689513;

    public static int default_web_client_id = 2131689532;

    public static int firebase_database_url = 2131689539;

    public static int gcm_defaultSenderId = 2131689540;

    public static int google_api_key = 2131689541;

    public static int google_app_id = 2131689542;

    public static int google_crash_reporting_api_key = 2131689543;

    public static int google_storage_bucket = 2131689544;

    public static int project_id = 2131689653;

    public static int verify_mob_desc = 2131689661;

    public static int verify_mob_error = 2131689662;

    public static int verify_mob_num = 2131689663;

    public static int verify_mob_text = 2131689664;

    private string() {}
  }

  public static final class style {
    public static int AppTheme = 2131755019;

    private style() {}
  }
}
