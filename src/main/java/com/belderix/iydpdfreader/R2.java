/*
 * Gives each resource id the PDF reader uses a second name. Each nested class matches an R
 * resource type, and each field is copied from the R field of the same name when R2 is first used.
 * Callers can refer to R2 and get the same ids as R in the same build.
 */
package com.belderix.iydpdfreader;

/**
 * Resource ids the PDF reader looks up, used like R and taken from the generated resource table.
 */
public final class R2 {

    /**
     * Animation ids. Each name must exist as an animation resource, or the R reference here stops
     * compiling.
     */
    public static final class anim {
        public static final int abc_fade_in = R.anim.abc_fade_in;
        public static final int abc_fade_out = R.anim.abc_fade_out;
        public static final int coupon_tip_bottom_in = R.anim.coupon_tip_bottom_in;
        public static final int coupon_tip_img_bottom_in = R.anim.coupon_tip_img_bottom_in;
        public static final int coupon_tip_img_tv_bottom_in = R.anim.coupon_tip_img_tv_bottom_in;
        public static final int coupon_tip_img_tv_bottom_out = R.anim.coupon_tip_img_tv_bottom_out;
        public static final int reader_menu_in = R.anim.reader_menu_in;
        public static final int reader_menu_out = R.anim.reader_menu_out;
        public static final int reader_slide_left_in = R.anim.reader_slide_left_in;
        public static final int reader_slide_left_out = R.anim.reader_slide_left_out;
        public static final int reader_slide_top_in = R.anim.reader_slide_top_in;
        public static final int reader_slide_top_out = R.anim.reader_slide_top_out;
        public static final int reader_slider_right_in = R.anim.reader_slider_right_in;
        public static final int reader_slider_right_out = R.anim.reader_slider_right_out;
    }

    /**
     * Color ids, named exactly as the color resources are declared.
     */
    public static final class color {
        public static final int color_363636 = R.color.color_363636;
        public static final int color_3BA924 = R.color.color_3BA924;
        public static final int transparent = R.color.transparent;
    }

    /**
     * View ids from the reader's layouts. Names are copied letter for letter, spelling included,
     * because each must match an R.id field. A view id removed from the layouts must also be
     * removed here.
     */
    public static final class id {
        public static final int bg_light_bt0 = R.id.bg_light_bt0;
        public static final int bg_light_bt1 = R.id.bg_light_bt1;
        public static final int bg_light_bt2 = R.id.bg_light_bt2;
        public static final int bg_light_bt3 = R.id.bg_light_bt3;
        public static final int bg_light_point = R.id.bg_light_point;
        public static final int bottom_light_layout = R.id.bottom_light_layout;
        public static final int btn_back = R.id.btn_back;
        public static final int btn_mark = R.id.btn_mark;
        public static final int btn_reward = R.id.btn_reward;
        public static final int button1_layout = R.id.button1_layout;
        public static final int button2_layout = R.id.button2_layout;
        public static final int button3_layout = R.id.button3_layout;
        public static final int button4_layout = R.id.button4_layout;
        public static final int button5_layout = R.id.button5_layout;
        public static final int catalog_close = R.id.catalog_close;
        public static final int catalog_header_text = R.id.catalog_header_text;
        public static final int catalog_viewPager = R.id.catalog_viewPager;
        public static final int close_button = R.id.close_button;
        public static final int comment_layout = R.id.comment_layout;
        public static final int commnet_num = R.id.commnet_num;
        public static final int coupon_tip_imgview1 = R.id.coupon_tip_imgview1;
        public static final int coupon_tip_imgview2 = R.id.coupon_tip_imgview2;
        public static final int coupon_tip_layout = R.id.coupon_tip_layout;
        public static final int coupon_tip_tv = R.id.coupon_tip_tv;
        public static final int del_pop_delete = R.id.del_pop_delete;
        public static final int del_pop_edit = R.id.del_pop_edit;
        public static final int del_pop_empty = R.id.del_pop_empty;
        public static final int first_open_guidance = R.id.first_open_guidance;
        public static final int full_screen_mode = R.id.full_screen_mode;
        public static final int full_screen_mode_layout = R.id.full_screen_mode_layout;
        public static final int guide_image = R.id.guide_image;
        public static final int info = R.id.info;
        public static final int light_progress = R.id.light_progress;
        public static final int lowerButtons = R.id.lowerButtons;
        public static final int modle_day = R.id.modle_day;
        public static final int modle_light = R.id.modle_light;
        public static final int modle_name = R.id.modle_name;
        public static final int more_detail_root = R.id.more_detail_root;
        public static final int more_detail_status = R.id.more_detail_status;
        public static final int no_infor_layout = R.id.no_infor_layout;
        public static final int outline_listview = R.id.outline_listview;
        public static final int outline_page = R.id.outline_page;
        public static final int outline_title = R.id.outline_title;
        public static final int pageNumber = R.id.pageNumber;
        public static final int pageSlider = R.id.pageSlider;
        public static final int page_curl = R.id.page_curl;
        public static final int page_left_right = R.id.page_left_right;
        public static final int page_no = R.id.page_no;
        public static final int page_slide = R.id.page_slide;
        public static final int page_up_down = R.id.page_up_down;
        public static final int page_up_down_point = R.id.page_up_down_point;
        public static final int pagerSlider_regain = R.id.pagerSlider_regain;
        public static final int pdf_cut_line = R.id.pdf_cut_line;
        public static final int pdf_doc_container = R.id.pdf_doc_container;
        public static final int pdf_menu_more = R.id.pdf_menu_more;
        public static final int pdf_menu_top = R.id.pdf_menu_top;
        public static final int pdf_plugin_downloa_cancel = R.id.pdf_plugin_downloa_cancel;
        public static final int pdf_plugin_downloa_ok = R.id.pdf_plugin_downloa_ok;
        public static final int pdf_reader_root = R.id.pdf_reader_root;
        public static final int pdf_seekbar_layout = R.id.pdf_seekbar_layout;
        public static final int screen_horizontal = R.id.screen_horizontal;
        public static final int screen_vertical = R.id.screen_vertical;
        public static final int system_light = R.id.system_light;
        public static final int tab_bookmark = R.id.tab_bookmark;
        public static final int tab_bookmark_line = R.id.tab_bookmark_line;
        public static final int tab_catalog = R.id.tab_catalog;
        public static final int tab_catalog_line = R.id.tab_catalog_line;
        public static final int tab_note = R.id.tab_note;
        public static final int tab_note_line = R.id.tab_note_line;
        public static final int title = R.id.title;
        public static final int title_layout = R.id.title_layout;
        public static final int volume_sound = R.id.volume_sound;
        public static final int volume_turn = R.id.volume_turn;
    }

    /**
     * Layout ids that the reader inflates, one per layout resource of the same name.
     */
    public static final class layout {
        public static final int coupon_guide_layout = R.layout.coupon_guide_layout;
        public static final int mupdf_outline_layout2 = R.layout.mupdf_outline_layout2;
        public static final int mupdf_reader_layout = R.layout.mupdf_reader_layout;
        public static final int pdf_catalog_mark_layout = R.layout.pdf_catalog_mark_layout;
        public static final int pdf_chapter_list_layout = R.layout.pdf_chapter_list_layout;
        public static final int pdf_del_mark_pop_layout = R.layout.pdf_del_mark_pop_layout;
        public static final int pdf_fragment_layout = R.layout.pdf_fragment_layout;
        public static final int pdf_outline_item = R.layout.pdf_outline_item;
        public static final int pdf_plugin_pop_layout = R.layout.pdf_plugin_pop_layout;
    }

    /**
     * String resource ids. Text is looked up through these at runtime, so only the names have to
     * match the string resources.
     */
    public static final class string {
        public static final int input_password = R.string.input_password;
        public static final int menu_more_click_left_right_anjian = R.string.menu_more_click_left_right_anjian;
        public static final int menu_more_click_up_down_anjian = R.string.menu_more_click_up_down_anjian;
        public static final int str_cartoon_add_mark_failure = R.string.str_cartoon_add_mark_failure;
        public static final int str_cartoon_add_mark_success = R.string.str_cartoon_add_mark_success;
        public static final int str_cartoon_del_mark_success = R.string.str_cartoon_del_mark_success;
        public static final int str_core_str_pdf_reader_Remove = R.string.str_core_str_pdf_reader_Remove;
        public static final int str_pdf_bottom_tab_bookmark = R.string.str_pdf_bottom_tab_bookmark;
        public static final int str_pdf_reader_Empty = R.string.str_pdf_reader_Empty;
        public static final int str_pdf_reader_cancel = R.string.str_pdf_reader_cancel;
        public static final int str_pdf_reader_cannot_open = R.string.str_pdf_reader_cannot_open;
        public static final int str_pdf_reader_menu_day = R.string.str_pdf_reader_menu_day;
        public static final int str_pdf_reader_menu_night = R.string.str_pdf_reader_menu_night;
        public static final int str_pdf_reader_no = R.string.str_pdf_reader_no;
        public static final int str_pdf_reader_okay = R.string.str_pdf_reader_okay;
        public static final int str_pdf_reader_yes = R.string.str_pdf_reader_yes;
        public static final int str_reader_coupon_tv = R.string.str_reader_coupon_tv;
        public static final int str_reader_res_del_success = R.string.str_reader_res_del_success;
        public static final int str_reader_res_last_updates = R.string.str_reader_res_last_updates;
    }

    /**
     * The one style id used here.
     */
    public static final class style {
        public static final int BottomDialog = R.style.BottomDialog;
    }
}
