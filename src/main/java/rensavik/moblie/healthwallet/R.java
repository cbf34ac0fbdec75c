package rensavik.moblie.healthwallet;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static int fadein=0x7f010018;
    public static int fadeout=0x7f010019;
  }

  public static final class color {
    private color() {}

    public static int beige=0x7f060021;
    public static int black=0x7f060023;
    public static int black_50=0x7f060024;
    public static int black_primary=0x7f060025;
    public static int gray_primary=0x7f060045;
    public static int gray_second=0x7f060046;
    public static int green_primary=0x7f060047;
    public static int half_translucent=0x7f060048;
    public static int ic_launcher_background=0x7f06004b;
    public static int ic_launcher_seoulsmc_background=0x7f06004c;
    public static int key_color=0x7f06004d;
    public static int red_primary=0x7f060065;
    public static int white=0x7f060074;
  }

  public static final class drawable {
    private drawable() {}

    public static int android_000=0x7f0700bf;
    public static int android_001=0x7f0700c0;
    public static int android_002=0x7f0700c1;
    public static int android_003=0x7f0700c2;
    public static int android_004=0x7f0700c3;
    public static int android_005=0x7f0700c4;
    public static int android_006=0x7f0700c5;
    public static int android_007=0x7f0700c6;
    public static int android_008=0x7f0700c7;
    public static int android_009=0x7f0700c8;
    public static int android_010=0x7f0700c9;
    public static int android_011=0x7f0700ca;
    public static int android_012=0x7f0700cb;
    public static int android_013=0x7f0700cc;
    public static int android_014=0x7f0700cd;
    public static int android_015=0x7f0700ce;
    public static int android_016=0x7f0700cf;
    public static int android_017=0x7f0700d0;
    public static int android_018=0x7f0700d1;
    public static int android_019=0x7f0700d2;
    public static int android_020=0x7f0700d3;
    public static int android_021=0x7f0700d4;
    public static int android_022=0x7f0700d5;
    public static int android_023=0x7f0700d6;
    public static int android_024=0x7f0700d7;
    public static int android_025=0x7f0700d8;
    public static int android_026=0x7f0700d9;
    public static int android_027=0x7f0700da;
    public static int android_028=0x7f0700db;
    public static int android_029=0x7f0700dc;
    public static int android_030=0x7f0700dd;
    public static int android_031=0x7f0700de;
    public static int android_032=0x7f0700df;
    public static int android_033=0x7f0700e0;
    public static int android_034=0x7f0700e1;
    public static int android_035=0x7f0700e2;
    public static int android_036=0x7f0700e3;
    public static int android_037=0x7f0700e4;
    public static int android_038=0x7f0700e5;
    public static int android_039=0x7f0700e6;
    public static int android_040=0x7f0700e7;
    public static int android_041=0x7f0700e8;
    public static int android_042=0x7f0700e9;
    public static int android_043=0x7f0700ea;
    public static int android_044=0x7f0700eb;
    public static int android_045=0x7f0700ec;
    public static int android_046=0x7f0700ed;
    public static int android_047=0x7f0700ee;
    public static int android_048=0x7f0700ef;
    public static int android_049=0x7f0700f0;
    public static int android_050=0x7f0700f1;
    public static int android_051=0x7f0700f2;
    public static int android_052=0x7f0700f3;
    public static int android_053=0x7f0700f4;
    public static int android_054=0x7f0700f5;
    public static int android_055=0x7f0700f6;
    public static int android_056=0x7f0700f7;
    public static int android_057=0x7f0700f8;
    public static int android_058=0x7f0700f9;
    public static int android_059=0x7f0700fa;
    public static int android_060=0x7f0700fb;
    public static int android_061=0x7f0700fc;
    public static int android_062=0x7f0700fd;
    public static int android_063=0x7f0700fe;
    public static int android_064=0x7f0700ff;
    public static int android_065=0x7f070100;
    public static int android_066=0x7f070101;
    public static int android_067=0x7f070102;
    public static int android_068=0x7f070103;
    public static int android_069=0x7f070104;
    public static int android_070=0x7f070105;
    public static int android_071=0x7f070106;
    public static int android_072=0x7f070107;
    public static int android_073=0x7f070108;
    public static int android_074=0x7f070109;
    public static int android_075=0x7f07010a;
    public static int android_076=0x7f07010b;
    public static int android_077=0x7f07010c;
    public static int android_078=0x7f07010d;
    public static int android_079=0x7f07010e;
    public static int android_080=0x7f07010f;
    public static int android_081=0x7f070110;
    public static int android_082=0x7f070111;
    public static int android_083=0x7f070112;
    public static int android_084=0x7f070113;
    public static int android_085=0x7f070114;
    public static int android_086=0x7f070115;
    public static int android_087=0x7f070116;
    public static int android_088=0x7f070117;
    public static int android_089=0x7f070118;
    public static int android_090=0x7f070119;
    public static int android_091=0x7f07011a;
    public static int android_092=0x7f07011b;
    public static int android_093=0x7f07011c;
    public static int android_094=0x7f07011d;
    public static int android_095=0x7f07011e;
    public static int android_096=0x7f07011f;
    public static int android_097=0x7f070120;
    public static int android_098=0x7f070121;
    public static int android_099=0x7f070122;
    public static int android_100=0x7f070123;
    public static int android_101=0x7f070124;
    public static int android_102=0x7f070125;
    public static int android_103=0x7f070126;
    public static int android_104=0x7f070127;
    public static int android_105=0x7f070128;
    public static int android_106=0x7f070129;
    public static int android_107=0x7f07012a;
    public static int android_108=0x7f07012b;
    public static int android_109=0x7f07012c;
    public static int android_110=0x7f07012d;
    public static int android_111=0x7f07012e;
    public static int android_112=0x7f07012f;
    public static int android_113=0x7f070130;
    public static int android_114=0x7f070131;
    public static int android_115=0x7f070132;
    public static int android_116=0x7f070133;
    public static int android_117=0x7f070134;
    public static int android_118=0x7f070135;
    public static int android_119=0x7f070136;
    public static int android_120=0x7f070137;
    public static int android_121=0x7f070138;
    public static int android_122=0x7f070139;
    public static int android_123=0x7f07013a;
    public static int android_124=0x7f07013b;
    public static int android_125=0x7f07013c;
    public static int android_126=0x7f07013d;
    public static int android_127=0x7f07013e;
    public static int android_128=0x7f07013f;
    public static int android_129=0x7f070140;
    public static int android_130=0x7f070141;
    public static int android_131=0x7f070142;
    public static int android_132=0x7f070143;
    public static int android_133=0x7f070144;
    public static int android_134=0x7f070145;
    public static int android_135=0x7f070146;
    public static int android_136=0x7f070147;
    public static int android_137=0x7f070148;
    public static int android_138=0x7f070149;
    public static int android_139=0x7f07014a;
    public static int android_140=0x7f07014b;
    public static int android_141=0x7f07014c;
    public static int android_142=0x7f07014d;
    public static int android_143=0x7f07014e;
    public static int android_144=0x7f07014f;
    public static int android_145=0x7f070150;
    public static int android_146=0x7f070151;
    public static int android_147=0x7f070152;
    public static int android_148=0x7f070153;
    public static int android_149=0x7f070154;
    public static int android_150=0x7f070155;
    public static int android_151=0x7f070156;
    public static int android_152=0x7f070157;
    public static int android_153=0x7f070158;
    public static int android_154=0x7f070159;
    public static int android_155=0x7f07015a;
    public static int android_156=0x7f07015b;
    public static int android_157=0x7f07015c;
    public static int android_158=0x7f07015d;
    public static int android_159=0x7f07015e;
    public static int android_160=0x7f07015f;
    public static int android_161=0x7f070160;
    public static int android_162=0x7f070161;
    public static int android_163=0x7f070162;
    public static int android_164=0x7f070163;
    public static int android_165=0x7f070164;
    public static int android_166=0x7f070165;
    public static int android_167=0x7f070166;
    public static int android_168=0x7f070167;
    public static int android_169=0x7f070168;
    public static int android_170=0x7f070169;
    public static int android_171=0x7f07016a;
    public static int android_172=0x7f07016b;
    public static int android_173=0x7f07016c;
    public static int android_174=0x7f07016d;
    public static int android_175=0x7f07016e;
    public static int android_176=0x7f07016f;
    public static int android_177=0x7f070170;
    public static int android_178=0x7f070171;
    public static int android_179=0x7f070172;
    public static int android_180=0x7f070173;
    public static int android_181=0x7f070174;
    public static int android_182=0x7f070175;
    public static int android_183=0x7f070176;
    public static int android_184=0x7f070177;
    public static int android_185=0x7f070178;
    public static int android_186=0x7f070179;
    public static int android_187=0x7f07017a;
    public static int android_188=0x7f07017b;
    public static int android_189=0x7f07017c;
    public static int animation_splash=0x7f07017d;
    public static int animation_splash_page=0x7f07017e;
    public static int bg_start_loading=0x7f07017f;
    public static int btn_common_close=0x7f070185;
    public static int btn_round_green_4=0x7f07018a;
    public static int btn_round_red_4=0x7f07018b;
    public static int ic_launcher=0x7f0701a5;
    public static int ic_launcher_foreground=0x7f0701a6;
    public static int img_blood_pressure_connection=0x7f0701a7;
    public static int img_blood_pressure_product=0x7f0701a8;
    public static int img_blood_sugar_arrow=0x7f0701a9;
    public static int img_blood_sugar_pairing=0x7f0701aa;
    public static int img_blood_sugar_pincode=0x7f0701ab;
    public static int img_blood_sugar_product=0x7f0701ac;
    public static int img_glucose_set=0x7f0701ad;
    public static int img_start_loading=0x7f0701ae;
  }

  public static final class font {
    private font() {}

    public static int notosans_bold=0x7f080000;
    public static int notosans_medium=0x7f080001;
    public static int notosans_regular=0x7f080002;
    public static int seoulnamsan_eb=0x7f080003;
  }

  public static final class id {
    private id() {}

    public static int btn_dialog_ok=0x7f090066;
    public static int iv_splash=0x7f0900c4;
    public static int layout_splash=0x7f0900c8;
    public static int pv_left=0x7f0900f5;
    public static int pv_right=0x7f0900f6;
    public static int qrcode_text=0x7f0900f7;
    public static int surfaceView=0x7f09012f;
    public static int sv_main=0x7f090130;
    public static int tv_dialog_body=0x7f09014e;
    public static int tv_dialog_title=0x7f09014f;
    public static int wv_main=0x7f090167;
    public static int wv_payment=0x7f090168;
    public static int wv_sub=0x7f090169;
  }

  public static final class layout {
    private layout() {}

    public static int activity_payment=0x7f0c001d;
    public static int activity_scanner=0x7f0c001e;
    public static int activity_splash=0x7f0c001f;
    public static int activity_webview_main=0x7f0c0021;
    public static int activity_webview_sub=0x7f0c0022;
    public static int dialog_remote_config=0x7f0c0027;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher=0x7f0d0000;
    public static int ic_launcher_foreground=0x7f0d0001;
    public static int ic_launcher_round=0x7f0d0002;
  }

  public static final class string {
    private string() {}

    public static int app_name=0x7f0e001d;
    public static int caption_cancel=0x7f0e001e;
    public static int caption_do_qr_code_scan=0x7f0e001f;
    public static int caption_ok=0x7f0e0020;
    public static int caption_social_kakao_email_not_exist=0x7f0e0021;
    public static int caption_social_kakao_need_agree=0x7f0e0022;
    public static int caption_social_kakao_need_email_agree=0x7f0e0023;
    public static int caption_social_kakao_retry_please=0x7f0e0024;
    public static int caption_social_login_naver_failed_user_cancel=0x7f0e0025;
    public static int caption_social_logout=0x7f0e0026;
    public static int default_web_client_id=0x7f0e003c;
    public static int dialog_bio_metric_title=0x7f0e003d;
    public static int dialog_bluetooth_device_list_title=0x7f0e003e;
    public static int dialog_bluetooth_device_none=0x7f0e003f;
    public static int dialog_cannot_call_alert_message=0x7f0e0040;
    public static int dialog_permission_message=0x7f0e0041;
    public static int dialog_permission_negative_button=0x7f0e0042;
    public static int dialog_permission_positive_button=0x7f0e0043;
    public static int dialog_permission_title=0x7f0e0044;
    public static int firebase_database_url=0x7f0e004d;
    public static int format_date=0x7f0e004e;
    public static int format_date_time=0x7f0e004f;
    public static int gcm_defaultSenderId=0x7f0e0050;
    public static int google_api_key=0x7f0e0052;
    public static int google_app_id=0x7f0e0053;
    public static int google_crash_reporting_api_key=0x7f0e0054;
    public static int google_storage_bucket=0x7f0e0055;
    public static int guide_msg_fail_to_find_file=0x7f0e0056;
    public static int guide_msg_fail_to_load_image_temporary=0x7f0e0057;
    public static int image_description_splash=0x7f0e0058;
    public static int notification_fcm_channel_id=0x7f0e0061;
    public static int notification_fcm_channel_name=0x7f0e0062;
    public static int permission_call_message=0x7f0e0063;
    public static int permission_call_title=0x7f0e0064;
    public static int permission_download_message=0x7f0e0065;
    public static int permission_download_title=0x7f0e0066;
    public static int permission_location_title=0x7f0e0067;
    public static int permission_message=0x7f0e0068;
    public static int permission_web_rtc_title=0x7f0e0069;
    public static int project_id=0x7f0e006a;
    public static int toast_database_app_local_sql_execute=0x7f0e006e;
    public static int toast_file_download_complete=0x7f0e006f;
    public static int toast_location_need_permissions=0x7f0e0070;
    public static int toast_on_back_pressed=0x7f0e0071;
    public static int toast_on_back_pressed_block=0x7f0e0072;
    public static int toast_on_back_pressed_dialog=0x7f0e0073;
    public static int toast_on_back_pressed_home=0x7f0e0074;
    public static int toast_permission_message=0x7f0e0075;
    public static int toast_qr_code_need_permissions=0x7f0e0076;
    public static int toast_qr_code_scan_failed=0x7f0e0077;
    public static int toast_service_not_available=0x7f0e0078;
  }

  public static final class style {
    private style() {}

    public static int AppBaseTheme=0x7f0f0005;
    public static int AppTheme=0x7f0f0006;
    public static int AppTheme_2=0x7f0f0007;
    public static int AppTheme_3=0x7f0f0008;
    public static int CustomTitle=0x7f0f00a5;
    public static int CustomWindowTitleBackground=0x7f0f00a6;
    public static int Custom_Transparent=0x7f0f00a7;
    public static int Dialog=0x7f0f00a9;
    public static int ProgressDialog=0x7f0f00b4;
    public static int TableRowStyle=0x7f0f00c6;
    public static int Translucent_Dialog=0x7f0f0123;
  }

  public static final class xml {
    private xml() {}

    public static int filepaths=0x7f110000;
    public static int network_security_config=0x7f110001;
    public static int remote_config_defaults=0x7f110002;
  }
}
