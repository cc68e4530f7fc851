package fltx.colorful.com.dybprlib;

public final class R {
    public static final class xml {
        public static final int file_paths=0x7f050000;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int back_cancel=0x7f070001;
        public static final int back_config=0x7f070002;
        public static final int back_content=0x7f070003;
        public static final int back_title=0x7f070004;
        public static final int qq_login_way=0x7f070005;
        public static final int wx_login_way=0x7f070006;
    }
    public static final class mipmap {
        public static final int dyb_auth_ic_close=0x7f030000;
        public static final int dyb_auth_ic_code=0x7f030001;
        public static final int dyb_auth_ic_name=0x7f030002;
    }
    public static final class layout {
        public static final int dyb_auth_layout=0x7f040000;
        public static final int dyb_auth_tips=0x7f040001;
    }
    public static final class id {
        public static final int btn_cancel=0x7f080006;
        public static final int btn_check=0x7f080005;
        public static final int btn_sure=0x7f080003;
        public static final int dyb_auth_btn_close=0x7f080000;
        public static final int et_id_card_num=0x7f080002;
        public static final int et_name=0x7f080001;
        public static final int tv_msg=0x7f080004;
    }
    public static final class drawable {
        public static final int app_icon=0x7f020001;
        public static final int dyb_auth_btn_bkg=0x7f020002;
        public static final int dyb_auth_fragment_bkg=0x7f020003;
    }
}
