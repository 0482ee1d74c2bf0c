package com.belderix.iydcartoonreader;

/**
 * Resource ids the comic reader looks up, grouped by kind, taken from the generated resource table.
 */
public final class AppResources {

    public static final class color {
        public static final int gridview_text_downloaded = R.color.gridview_text_downloaded;
        public static final int gridview_text_not_download = R.color.gridview_text_not_download;
    }

    public static final class ColorIds {
        public static final int light_setting_system_button_green = R.color.light_setting_system_button_green;
        public static final int light_setting_system_button_white = R.color.light_setting_system_button_white;
        public static final int reader_text_selected_color = R.color.reader_text_selected_color;
        public static final int system_light_button_text_disable_gray = R.color.system_light_button_text_disable_gray;
        public static final int system_light_button_text_green = R.color.system_light_button_text_green;
        public static final int white = R.color.white;
    }

    public static final class drawable {
        public static final int focus_style = R.drawable.focus_style;
        public static final int order_reverse = R.drawable.order_reverse;
        public static final int order_sequence = R.drawable.order_sequence;
        public static final int reader_menu_top_note = R.drawable.reader_menu_top_note;
        public static final int reader_menu_top_note_del = R.drawable.reader_menu_top_note_del;
    }

    public static final class DrawableIds {
        public static final int cartoon_downloading_state_green = R.drawable.cartoon_downloading_state_green;
        public static final int cartoon_downloading_state_white = R.drawable.cartoon_downloading_state_white;
        public static final int cartoon_pause_state_green = R.drawable.cartoon_pause_state_green;
        public static final int cartoon_pause_state_white = R.drawable.cartoon_pause_state_white;
        public static final int cartoon_waiting_state_green = R.drawable.cartoon_waiting_state_green;
        public static final int reader_res_button_bg_off = R.drawable.reader_res_button_bg_off;
        public static final int reader_res_button_bg_on = R.drawable.reader_res_button_bg_on;
    }

    public static final class id {
        public static final int bg_light_bt0 = R.id.bg_light_bt0;
        public static final int bg_light_bt1 = R.id.bg_light_bt1;
        public static final int bg_light_bt2 = R.id.bg_light_bt2;
        public static final int bg_light_bt3 = R.id.bg_light_bt3;
        public static final int bg_light_point = R.id.bg_light_point;
        public static final int blank_layout = R.id.blank_layout;
        public static final int bottom_download = R.id.bottom_download;
        public static final int bottom_selectall = R.id.bottom_selectall;
        public static final int btn_back = R.id.btn_back;
        public static final int btn_reward = R.id.btn_reward;
        public static final int buy_setting = R.id.buy_setting;
        public static final int cartoon_comment_imageView = R.id.cartoon_comment_imageView;
        public static final int cartoon_commnet_num = R.id.cartoon_commnet_num;
        public static final int cartoon_image = R.id.cartoon_image;
        public static final int cartoon_item_layout = R.id.cartoon_item_layout;
        public static final int cartoon_layout = R.id.cartoon_layout;
        public static final int cartoon_loading_text = R.id.cartoon_loading_text;
        public static final int cartoon_menu_top = R.id.cartoon_menu_top;
        public static final int cartoon_reload_img = R.id.cartoon_reload_img;
        public static final int cartoon_reload_layout = R.id.cartoon_reload_layout;
        public static final int choose_chapter_grid = R.id.choose_chapter_grid;
        public static final int comment_layout = R.id.comment_layout;
        public static final int full_screen_mode = R.id.full_screen_mode;
        public static final int full_screen_mode_layout = R.id.full_screen_mode_layout;
        public static final int guide_image = R.id.guide_image;
        public static final int item_chapter_name = R.id.item_chapter_name;
        public static final int jump_progress = R.id.jump_progress;
        public static final int light_progress = R.id.light_progress;
        public static final int loading_image = R.id.loading_image;
        public static final int loading_text = R.id.loading_text;
        public static final int menu_back = R.id.menu_back;
        public static final int menu_blank = R.id.menu_blank;
        public static final int menu_bottom_first = R.id.menu_bottom_first;
        public static final int menu_catalog = R.id.menu_catalog;
        public static final int menu_download = R.id.menu_download;
        public static final int menu_jump = R.id.menu_jump;
        public static final int menu_light = R.id.menu_light;
        public static final int menu_mark = R.id.menu_mark;
        public static final int menu_more = R.id.menu_more;
        public static final int menu_more_comment = R.id.menu_more_comment;
        public static final int menu_more_share = R.id.menu_more_share;
        public static final int menu_setting = R.id.menu_setting;
        public static final int more_detail_footer = R.id.more_detail_footer;
        public static final int more_detail_header = R.id.more_detail_header;
        public static final int more_detail_root = R.id.more_detail_root;
        public static final int more_detail_status = R.id.more_detail_status;
        public static final int page_left_right = R.id.page_left_right;
        public static final int page_up_down = R.id.page_up_down;
        public static final int page_up_down_point = R.id.page_up_down_point;
        public static final int read_cancel_btn = R.id.read_cancel_btn;
        public static final int read_sure_btn = R.id.read_sure_btn;
        public static final int reader_menu_mode_box = R.id.reader_menu_mode_box;
        public static final int tip_blank = R.id.tip_blank;
        public static final int volume_sound = R.id.volume_sound;
        public static final int volume_turn = R.id.volume_turn;
    }

    public static final class Ids {
        public static final int full_screen_mode = R.id.full_screen_mode;
    }

    public static final class layout {
        public static final int cartoon_reader_menu = R.layout.cartoon_reader_menu;
        public static final int cartoon_view = R.layout.cartoon_view;
        public static final int chapteritem_layout = R.layout.chapteritem_layout;
        public static final int coupon_guide_layout = R.layout.coupon_guide_layout;
        public static final int download_choose = R.layout.download_choose;
        public static final int fragment_more_layout = R.layout.fragment_more_layout;
        public static final int fragment_setting_layout = R.layout.fragment_setting_layout;
        public static final int list_cartoon_view = R.layout.list_cartoon_view;
        public static final int read_tip_pop_layout = R.layout.read_tip_pop_layout;
    }

    public static final class LayoutIds {
        public static final int cartoon_fragment_jump = R.layout.cartoon_fragment_jump;
        public static final int fragment_light = R.layout.fragment_light;
        public static final int fragment_mark_list = R.layout.fragment_mark_list;
        public static final int mark_list_item_layout = R.layout.mark_list_item_layout;
    }

    public static final class StringIds {
        public static final int choose_download = R.string.choose_download;
        public static final int choose_select_all = R.string.choose_select_all;
        public static final int choose_select_all_cancel = R.string.choose_select_all_cancel;
        public static final int down3 = R.string.down3;
        public static final int note_share_download = R.string.note_share_download;
        public static final int str_cartoon_first_chapter = R.string.str_cartoon_first_chapter;
        public static final int str_clear = R.string.str_clear;
        public static final int str_connect = R.string.str_connect;
        public static final int str_delete = R.string.str_delete;
        public static final int str_num = R.string.str_num;
        public static final int str_pay_loading = R.string.str_pay_loading;
        public static final int str_reader_page_num1 = R.string.str_reader_page_num1;
        public static final int str_reader_page_num2 = R.string.str_reader_page_num2;
    }

    public static final class ViewIds {
        public static final int add_bookmark = R.id.add_bookmark;
        public static final int button_next_chapter = R.id.button_next_chapter;
        public static final int button_pre_chapter = R.id.button_pre_chapter;
        public static final int chapter_name = R.id.chapter_name;
        public static final int chapter_num = R.id.chapter_num;
        public static final int jump_back = R.id.jump_back;
        public static final int jump_blank = R.id.jump_blank;
        public static final int jump_list_category = R.id.jump_list_category;
        public static final int jump_progress = R.id.jump_progress;
        public static final int jump_title = R.id.jump_title;
        public static final int light_progress = R.id.light_progress;
        public static final int mark_list_layout = R.id.mark_list_layout;
        public static final int mark_list_view = R.id.mark_list_view;
        public static final int mark_time = R.id.mark_time;
        public static final int menu_mode_check_box = R.id.menu_mode_check_box;
        public static final int no_mark_layout = R.id.no_mark_layout;
        public static final int page_num = R.id.page_num;
        public static final int reader_menu_light_blank = R.id.reader_menu_light_blank;
        public static final int system_light = R.id.system_light;
    }
}
