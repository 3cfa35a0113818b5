package com.belrivio.La.hotter;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
    }
    public static final class id {
        public static final int controlEditText1=0x7f060000;
        public static final int controlEditText2=0x7f060001;
        public static final int cputsEditText1=0x7f060002;
        public static final int mainEditText1=0x7f060003;
        public static final int mainTextView1=0x7f060004;
        public static final int mainTextView2=0x7f060005;
        public static final int mainTextView3=0x7f060006;
        public static final int mainTextView4=0x7f060007;
        public static final int mainTextView5=0x7f060008;
    }
    public static final class layout {
        public static final int control=0x7f030000;
        public static final int cputs=0x7f030001;
        public static final int main=0x7f030002;
    }
    public static final class string {
        public static final int about=0x7f040007;
        public static final int app_name=0x7f040000;
        public static final int bts=0x7f04000c;
        public static final int bvs=0x7f04000e;
        public static final int cputs=0x7f040008;
        public static final int fail=0x7f040009;
        public static final int hello_world=0x7f040001;
        public static final int hots=0x7f04000f;
        public static final int hotset=0x7f04000d;
        public static final int jz=0x7f040010;
        public static final int n=0x7f040006;
        public static final int other=0x7f040011;
        public static final int run=0x7f040004;
        public static final int saved=0x7f04000a;
        public static final int stop=0x7f040005;
        public static final int threadstart=0x7f040002;
        public static final int threadstop=0x7f040003;
        public static final int warn=0x7f04000b;
    }
    public static final class style {
        public static final int AppTheme=0x7f050000;
    }
}
