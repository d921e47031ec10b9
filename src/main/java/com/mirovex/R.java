package com.mirovex;

public final class R {
    public static final class attr {
        public static final int backgroundColor=0x7f010000;
        public static final int textColor=0x7f010001;
        public static final int backgroundTransparent=0x7f010002;
    };
    public static final class drawable {
        public static final int a031=0x7f020000;
        public static final int a032=0x7f020001;
        public static final int a033=0x7f020002;
        public static final int a034=0x7f020003;
        public static final int a035=0x7f020004;
        public static final int a036=0x7f020005;
        public static final int a037=0x7f020006;
        public static final int a038=0x7f020007;
        public static final int a039=0x7f020008;
        public static final int a040=0x7f020009;
        public static final int a041=0x7f02000a;
        public static final int a042=0x7f02000b;
        public static final int a043=0x7f02000c;
        public static final int a044=0x7f02000d;
        public static final int a045=0x7f02000e;
        public static final int a046=0x7f02000f;
        public static final int a047=0x7f020010;
        public static final int a048=0x7f020011;
        public static final int a049=0x7f020012;
        public static final int a050=0x7f020013;
        public static final int a051=0x7f020014;
        public static final int a052=0x7f020015;
        public static final int a053=0x7f020016;
        public static final int a054=0x7f020017;
        public static final int a055=0x7f020018;
        public static final int a056=0x7f020019;
        public static final int a057=0x7f02001a;
        public static final int a058=0x7f02001b;
        public static final int a059=0x7f02001c;
        public static final int a060=0x7f02001d;
        public static final int a1=0x7f02001e;
        public static final int a1_1=0x7f02001f;
        public static final int fa=0x7f020020;
        public static final int fa2=0x7f020021;
        public static final int icon=0x7f020022;
        public static final int in=0x7f020023;
        public static final int in2=0x7f020024;
    };
    public static final class id {
        public static final int adLayout=0x7f060005;
        public static final int myButton1=0x7f060001;
        public static final int myButton2=0x7f060002;
        public static final int myButton3=0x7f060003;
        public static final int myButton4=0x7f060004;
        public static final int myImageView1=0x7f060000;
    };
    public static final class layout {
        public static final int main=0x7f030000;
    };
    public static final class raw {
        public static final int bj=0x7f040000;
        public static final int err=0x7f040001;
        public static final int ok=0x7f040002;
    };
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int endstr=0x7f050004;
        public static final int errstr=0x7f050003;
        public static final int hello=0x7f050000;
        public static final int start=0x7f050002;
    };
    public static final class styleable {
        public static final int[] net_youmi_android_AdView = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        public static final int net_youmi_android_AdView_backgroundColor = 0;
        public static final int net_youmi_android_AdView_backgroundTransparent = 2;
        public static final int net_youmi_android_AdView_textColor = 1;
    };
};
