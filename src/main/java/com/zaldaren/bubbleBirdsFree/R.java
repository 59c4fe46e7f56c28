package com.zaldaren.bubbleBirdsFree;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int banner=0x7f020000;
        public static final int button_ok=0x7f020001;
        public static final int icon=0x7f020002;
        public static final int name=0x7f020003;
        public static final int pflx_sdk_adbar_arrow=0x7f020004;
        public static final int pflx_sdk_adbar_background=0x7f020005;
        public static final int pflx_sdk_divider=0x7f020006;
    }
    public static final class id {
        public static final int EditText=0x7f080004;
        public static final int ImageView01=0x7f080002;
        public static final int ImageView02=0x7f080003;
        public static final int adContainer=0x7f080001;
        public static final int body_text=0x7f080010;
        public static final int button_layout=0x7f08001a;
        public static final int footer=0x7f08000c;
        public static final int header=0x7f08000d;
        public static final int header_image=0x7f08000e;
        public static final int list_body_text=0x7f080017;
        public static final int list_header_text=0x7f080015;
        public static final int list_offer_checkbox=0x7f080016;
        public static final int list_offer_image=0x7f080014;
        public static final int listview_layout=0x7f080019;
        public static final int offer_header_text=0x7f08000f;
        public static final int pflx_close_policies_button=0x7f08001d;
        public static final int pflx_confirm_button=0x7f080009;
        public static final int pflx_decline_text=0x7f080008;
        public static final int pflx_logo=0x7f080005;
        public static final int pflx_multi_offers_layout=0x7f08000a;
        public static final int pflx_multi_privacy_policy=0x7f08000b;
        public static final int pflx_offer_privacy_policy=0x7f080012;
        public static final int pflx_offer_text1=0x7f080006;
        public static final int pflx_offer_text2=0x7f080007;
        public static final int pflx_offer_top=0x7f080013;
        public static final int pflx_other_policies_button=0x7f08001e;
        public static final int pflx_policy_button_layout=0x7f08001c;
        public static final int pflx_policy_list_select_button=0x7f080018;
        public static final int pflx_privacy_policy_webview=0x7f08001b;
        public static final int privacy_text=0x7f08001f;
        public static final int registration_fields_layout=0x7f080011;
        public static final int renderSurfaceView=0x7f080000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int name=0x7f030001;
        public static final int pflx_sdk_adview=0x7f030002;
        public static final int pflx_sdk_dialog_footer=0x7f030003;
        public static final int pflx_sdk_multi_offer=0x7f030004;
        public static final int pflx_sdk_offer_confirmation=0x7f030005;
        public static final int pflx_sdk_offer_list_item=0x7f030006;
        public static final int pflx_sdk_privacy_list=0x7f030007;
        public static final int pflx_sdk_privacy_policy=0x7f030008;
        public static final int pflx_sdk_privacy_text=0x7f030009;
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
        public static final int app_name=0x7f070001;
        public static final int hello=0x7f070000;
    }
    public static final class style {
        public static final int PontiflexLandscapeMargin=0x7f060000;
        public static final int PontiflexLandscapePadding=0x7f060001;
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
