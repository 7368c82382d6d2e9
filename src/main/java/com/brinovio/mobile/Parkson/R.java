package com.brinovio.mobile.Parkson;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int Black=0x7f060000;
        public static final int Gray=0x7f060004;
        public static final int Tranparent=0x7f060003;
        public static final int White=0x7f060002;
        public static final int Yellow=0x7f060001;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int axiome=0x7f020000;
        public static final int back=0x7f020001;
        public static final int border=0x7f020002;
        public static final int chart=0x7f020003;
        public static final int check=0x7f020004;
        public static final int disconnected=0x7f020005;
        public static final int file=0x7f020006;
        public static final int graph=0x7f020007;
        public static final int hm=0x7f020008;
        public static final int ic_action_1394801547_magnifier=0x7f020009;
        public static final int ic_launcher=0x7f02000a;
        public static final int lg=0x7f02000b;
        public static final int menu=0x7f02000c;
        public static final int pie=0x7f02000d;
        public static final int ref=0x7f02000e;
        public static final int settings=0x7f02000f;
        public static final int spartan=0x7f020010;
        public static final int splash=0x7f020011;
        public static final int sync=0x7f020012;
        public static final int user=0x7f020013;
        public static final int x=0x7f020014;
    }
    public static final class id {
        public static final int Chart=0x7f090027;
        public static final int MainDashView=0x7f090023;
        public static final int about=0x7f09000c;
        public static final int action_settings=0x7f090046;
        public static final int btnBrand=0x7f090033;
        public static final int btnComp=0x7f090034;
        public static final int btnDaily=0x7f09002a;
        public static final int btnMTD=0x7f09002c;
        public static final int btnQTD=0x7f09002d;
        public static final int btnStore=0x7f090032;
        public static final int btnWTD=0x7f09002b;
        public static final int btnYTD=0x7f09002e;
        public static final int btnadmin=0x7f09001a;
        public static final int btncheque=0x7f090020;
        public static final int btndash=0x7f09001b;
        public static final int btnlastup=0x7f090021;
        public static final int btnleft=0x7f090024;
        public static final int btnlogout=0x7f090022;
        public static final int btnright=0x7f090025;
        public static final int btnsalescomp=0x7f09001e;
        public static final int btnsalseoverview=0x7f09001d;
        public static final int btntop3=0x7f09001f;
        public static final int btnweeksales=0x7f09001c;
        public static final int checkBox1=0x7f090043;
        public static final int comid=0x7f09003c;
        public static final int comlog=0x7f09000b;
        public static final int companypassword=0x7f09003e;
        public static final int comref=0x7f09000a;
        public static final int dashboard=0x7f090028;
        public static final int dashcontent=0x7f090029;
        public static final int demo=0x7f090042;
        public static final int etsearch=0x7f090007;
        public static final int image=0x7f09003b;
        public static final int imageView1=0x7f09000e;
        public static final int imageView2=0x7f090011;
        public static final int label=0x7f090006;
        public static final int left=0x7f09003d;
        public static final int left1=0x7f090000;
        public static final int left2=0x7f090001;
        public static final int left3=0x7f090002;
        public static final int left4=0x7f090003;
        public static final int linearLayout1=0x7f090005;
        public static final int listView1=0x7f090009;
        public static final int listlayout=0x7f090035;
        public static final int listlayoutbottom=0x7f090037;
        public static final int listlayouttop=0x7f090036;
        public static final int login=0x7f090041;
        public static final int lvAllSales=0x7f090031;
        public static final int menuscroll=0x7f090019;
        public static final int netText=0x7f090045;
        public static final int noNetwork=0x7f090044;
        public static final int password=0x7f090040;
        public static final int right=0x7f090004;
        public static final int saleslistlayout=0x7f090038;
        public static final int saleslistlayoutbottom=0x7f09003a;
        public static final int saleslistlayouttop=0x7f090039;
        public static final int textTitle=0x7f090026;
        public static final int textView1=0x7f090008;
        public static final int textView12=0x7f090012;
        public static final int textView13=0x7f090018;
        public static final int textView2=0x7f09000d;
        public static final int textView3=0x7f090010;
        public static final int textView4=0x7f09000f;
        public static final int textView5=0x7f090013;
        public static final int textView6=0x7f090014;
        public static final int textView7=0x7f090015;
        public static final int textView8=0x7f090016;
        public static final int textView9=0x7f090017;
        public static final int tvAllSales=0x7f090030;
        public static final int tvAllSalesTag=0x7f09002f;
        public static final int username=0x7f09003f;
    }
    public static final class layout {
        public static final int actionbar=0x7f030000;
        public static final int cheque_list=0x7f030001;
        public static final int company_option=0x7f030002;
        public static final int dash_menu=0x7f030003;
        public static final int drawer_list_item=0x7f030004;
        public static final int fragment_planet=0x7f030005;
        public static final int list_item=0x7f030006;
        public static final int list_setup=0x7f030007;
        public static final int login=0x7f030008;
        public static final int splash=0x7f030009;
    }
    public static final class menu {
        public static final int main=0x7f080000;
    }
    public static final class string {
        public static final int Code=0x7f050005;
        public static final int Connected=0x7f05000c;
        public static final int Connecting=0x7f05000b;
        public static final int Demo=0x7f050008;
        public static final int Exit=0x7f05000d;
        public static final int Internet=0x7f050003;
        public static final int Login=0x7f050004;
        public static final int Logo=0x7f05000a;
        public static final int Password=0x7f050006;
        public static final int Remember=0x7f050007;
        public static final int User=0x7f050009;
        public static final int action_settings=0x7f050001;
        public static final int app_name=0x7f050000;
        public static final int drawer_close=0x7f05000f;
        public static final int drawer_open=0x7f05000e;
        public static final int hello_world=0x7f050002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
        public static final int dashbut=0x7f070004;
        public static final int sidemenu=0x7f070002;
        public static final int sidetext=0x7f070003;
    }
}
