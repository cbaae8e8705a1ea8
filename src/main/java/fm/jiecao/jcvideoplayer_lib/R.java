package fm.jiecao.jcvideoplayer_lib;

public final class R {

    public static final class style {
        public static final int jc_popup_toast_anim = 2131427745;
        public static final int jc_style_dialog_progress = 2131427746;
        public static final int jc_vertical_progressBar = 2131427747;
    }

    public static final class string {
        public static final int no_url = 2131230795;
        public static final int tips_not_wifi = 2131230796;
        public static final int tips_not_wifi_cancel = 2131230797;
        public static final int tips_not_wifi_confirm = 2131230798;
    }

    public static final class layout {
        public static final int jc_layout_base = 2130968700;
        public static final int jc_layout_standard = 2130968701;
        public static final int jc_progress_dialog = 2130968702;
        public static final int jc_volume_dialog = 2130968703;
    }

    public static final class id {
        public static final int back = 2131689982;
        public static final int bottom_progressbar = 2131689981;
        public static final int cover = 2131689979;
        public static final int current = 2131689974;
        public static final int duration_image_tip = 2131689983;
        public static final int duration_progressbar = 2131689986;
        public static final int fullscreen = 2131689976;
        public static final int layout_bottom = 2131689973;
        public static final int layout_top = 2131689977;
        public static final int loading = 2131689978;
        public static final int progress = 2131689925;
        public static final int start = 2131689524;
        public static final int surface_container = 2131689972;
        public static final int thumb = 2131689980;
        public static final int title = 2131689581;
        public static final int total = 2131689975;
        public static final int tv_current = 2131689984;
        public static final int tv_duration = 2131689985;
        public static final int volume_progressbar = 2131689987;
    }

    public static final class drawable {
        public static final int jc_back = 2130837827;
        public static final int jc_backward_icon = 2130837828;
        public static final int jc_click_error_selector = 2130837829;
        public static final int jc_click_pause_selector = 2130837830;
        public static final int jc_click_play_selector = 2130837831;
        public static final int jc_dialog_progress = 2130837832;
        public static final int jc_dialog_progress_bg = 2130837833;
        public static final int jc_enlarge = 2130837834;
        public static final int jc_error_normal = 2130837835;
        public static final int jc_error_pressed = 2130837836;
        public static final int jc_forward_icon = 2130837837;
        public static final int jc_loading = 2130837838;
        public static final int jc_loading_bg = 2130837839;
        public static final int jc_pause_normal = 2130837840;
        public static final int jc_pause_pressed = 2130837841;
        public static final int jc_play_normal = 2130837842;
        public static final int jc_play_pressed = 2130837843;
        public static final int jc_progress = 2130837844;
        public static final int jc_seek_progress = 2130837845;
        public static final int jc_seek_thumb = 2130837846;
        public static final int jc_seek_thumb_normal = 2130837847;
        public static final int jc_seek_thumb_pressed = 2130837848;
        public static final int jc_shrink = 2130837849;
        public static final int jc_title_bg = 2130837850;
        public static final int jc_volume_icon = 2130837851;
        public static final int jc_volume_progress_bg = 2130837852;
    }

    public static final class dimen {
        public static final int jc_progress_dialog_margin_top = 2131296546;
        public static final int jc_volume_dialog_margin_left = 2131296547;
    }
}
