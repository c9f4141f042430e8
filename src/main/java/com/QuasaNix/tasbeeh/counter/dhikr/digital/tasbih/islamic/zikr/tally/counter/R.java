package com.QuasaNix.tasbeeh.counter.dhikr.digital.tasbih.islamic.zikr.tally.counter;

/**
 * Class containing all the assets identifier
 * (drawables, layouts, strings...)
 */
public final class R
{
    private R()
    {
    }

    public static final class color
    {
        private color()
        {
        }

        public static int colorAccent = 0x7f050034;
        public static int colorPrimary = 0x7f050035;
        public static int colorPrimaryDark = 0x7f050036;
        public static int ic_launcher_background = 0x7f050077;
    }

    public static final class drawable
    {
        private drawable()
        {
        }

        public static int bg1 = 0x7f07007c;
        public static int foreground = 0x7f0700a2;
        public static int ic_launcher_background = 0x7f0700ab;
        public static int ic_launcher_foreground = 0x7f0700ac;
        public static int paint = 0x7f0700fd;
        public static int pressed = 0x7f0700fe;
        public static int pressed_led = 0x7f0700ff;
        public static int soundoff = 0x7f070101;
        public static int soundon = 0x7f070102;
        public static int splash = 0x7f070103;
        public static int standard = 0x7f070104;
        public static int standard_led = 0x7f070105;
        public static int t01 = 0x7f070108;
        public static int t02 = 0x7f070109;
        public static int t03 = 0x7f07010a;
        public static int t04 = 0x7f07010b;
        public static int t05 = 0x7f07010c;
        public static int t06 = 0x7f07010d;
        public static int t07 = 0x7f07010e;
        public static int t08 = 0x7f07010f;
        public static int t09 = 0x7f070110;
        public static int t10 = 0x7f070111;
        public static int t11 = 0x7f070112;
        public static int t12 = 0x7f070113;
        public static int t13 = 0x7f070114;
        public static int t14 = 0x7f070115;
        public static int t15 = 0x7f070116;
        public static int t16 = 0x7f070117;
        public static int t17 = 0x7f070118;
        public static int t18 = 0x7f070119;
        public static int t19 = 0x7f07011a;
        public static int t20 = 0x7f07011b;
        public static int t21 = 0x7f07011c;
        public static int t22 = 0x7f07011d;
        public static int t23 = 0x7f07011e;
        public static int t24 = 0x7f07011f;
        public static int t25 = 0x7f070120;
        public static int t26 = 0x7f070121;
        public static int t27 = 0x7f070122;
        public static int t28 = 0x7f070123;
        public static int t29 = 0x7f070124;
        public static int t30 = 0x7f070125;
        public static int t31 = 0x7f070126;
        public static int t32 = 0x7f070127;
        public static int t33 = 0x7f070128;
        public static int t34 = 0x7f070129;
        public static int t35 = 0x7f07012a;
        public static int t36 = 0x7f07012b;
        public static int t37 = 0x7f07012c;
        public static int t38 = 0x7f07012d;
        public static int t39 = 0x7f07012e;
        public static int t40 = 0x7f07012f;
        public static int t41 = 0x7f070130;
        public static int t42 = 0x7f070131;
        public static int t43 = 0x7f070132;
        public static int t44 = 0x7f070133;
        public static int t45 = 0x7f070134;
        public static int t46 = 0x7f070135;
        public static int t47 = 0x7f070136;
        public static int t48 = 0x7f070137;
        public static int t49 = 0x7f070138;
        public static int t50 = 0x7f070139;
        public static int t51 = 0x7f07013a;
        public static int t52 = 0x7f07013b;
        public static int t53 = 0x7f07013c;
        public static int t54 = 0x7f07013d;
        public static int t55 = 0x7f07013e;
        public static int t56 = 0x7f07013f;
        public static int t57 = 0x7f070140;
        public static int t58 = 0x7f070141;
        public static int t59 = 0x7f070142;
        public static int t60 = 0x7f070143;
        public static int t61 = 0x7f070144;
        public static int t62 = 0x7f070145;
        public static int t63 = 0x7f070146;
        public static int t64 = 0x7f070147;
        public static int t65 = 0x7f070148;
        public static int t66 = 0x7f070149;
        public static int t67 = 0x7f07014a;
        public static int t68 = 0x7f07014b;
        public static int t69 = 0x7f07014c;
        public static int t70 = 0x7f07014d;
        public static int tasbeeh_led = 0x7f07014e;
        public static int tasbih = 0x7f07014f;
        public static int tasbih_led = 0x7f070150;
        public static int voff = 0x7f070154;
        public static int von = 0x7f070155;
    }

    public static final class id
    {
        private id()
        {
        }

        public static int adView = 0x7f080043;
        public static int changeTheme = 0x7f08006a;
        public static int digital_view = 0x7f080091;
        public static int firstLayout = 0x7f0800b4;
        public static int lastStateText = 0x7f0800dc;
        public static int led = 0x7f0800de;
        public static int privacyPolicy = 0x7f080156;
        public static int reset = 0x7f08015f;
        public static int sound = 0x7f080189;
        public static int splashScreen = 0x7f08018c;
        public static int tasbi = 0x7f0801b0;
        public static int tasbi_btn = 0x7f0801b1;
        public static int tasbi_counter = 0x7f0801b2;
        public static int vibrate = 0x7f0801d9;
        public static int zrAm = 0x7f0801eb;
    }

    public static final class layout
    {
        private layout()
        {
        }

        public static int activity_splash = 0x7f0b001c;
        public static int digitaltasbeeh = 0x7f0b0031;
    }

    public static final class mipmap
    {
        private mipmap()
        {
        }

        public static int ic_launcher = 0x7f0d0000;
        public static int ic_launcher_foreground = 0x7f0d0001;
        public static int ic_launcher_round = 0x7f0d0002;
    }

    public static final class raw
    {
        private raw()
        {
        }

        public static int click = 0x7f0f0000;
    }

    public static final class string
    {
        private string()
        {
        }

        public static int app_name = 0x7f10001d;
        public static int banner_ad_real = 0x7f10001f;
        public static int banner_test = 0x7f100020;
        public static int interstitial = 0x7f10004c;
        public static int interstitial_test = 0x7f10004d;
    }

    public static final class style
    {
        private style()
        {
        }

        public static int AppTheme = 0x7f11000b;
    }

    public static final class xml
    {
        private xml()
        {
        }

        public static int backup_rules = 0x7f130000;
        public static int data_extraction_rules = 0x7f130001;
    }

}
