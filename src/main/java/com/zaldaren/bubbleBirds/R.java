package com.zaldaren.bubbleBirds;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int button_ok=0x7f020000;
        public static final int icon=0x7f020001;
        public static final int name=0x7f020002;
    }
    public static final class id {
        public static final int EditText=0x7f070003;
        public static final int ImageView01=0x7f070001;
        public static final int ImageView02=0x7f070002;
        public static final int xmllayoutexample_rendersurfaceview=0x7f070000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int name=0x7f030001;
    }
    public static final class raw {
        public static final int s0=0x7f050000;
        public static final int s1=0x7f050001;
        public static final int s2=0x7f050002;
        public static final int s3=0x7f050003;
        public static final int s4=0x7f050004;
        public static final int s5=0x7f050005;
        public static final int s51=0x7f050006;
        public static final int s6=0x7f050007;
        public static final int s63=0x7f050008;
        public static final int s7=0x7f050009;
        public static final int s8=0x7f05000a;
    }
    public static final class string {
        public static final int app_name=0x7f060001;
        public static final int hello=0x7f060000;
    }
    public static final class xml {
        public static final int book=0x7f040000;
        public static final int world0=0x7f040001;
        public static final int world1=0x7f040002;
        public static final int world10=0x7f040003;
        public static final int world2=0x7f040004;
        public static final int world3=0x7f040005;
        public static final int world4=0x7f040006;
        public static final int world5=0x7f040007;
        public static final int world6=0x7f040008;
        public static final int world7=0x7f040009;
        public static final int world8=0x7f04000a;
        public static final int world9=0x7f04000b;
    }
}
