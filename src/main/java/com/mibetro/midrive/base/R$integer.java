package com.mibetro.midrive.base;

/**
 * These values are ids of integer resources, not the numbers themselves. The number is read at run
 * time with Resources.getInteger(id).
 */
public final class R$integer {
   /**
    * 2131427328 is 0x7F0B0000, entry 0 of type 0x0B. That type byte differs from the 0x0A used by
    * R$id, so these ids cannot stand in for view ids.
    */
   public static final int abc_config_activityDefaultDur = 2131427328;
   public static final int abc_config_activityShortDur = 2131427329;
   public static final int app_bar_elevation_anim_duration = 2131427330;
   public static final int bottom_sheet_slide_duration = 2131427331;
   public static final int cancel_button_image_alpha = 2131427332;
   public static final int config_tooltipAnimTime = 2131427334;
   public static final int design_snackbar_text_max_lines = 2131427336;
   public static final int design_tab_indicator_anim_duration_ms = 2131427337;
   public static final int hide_password_duration = 2131427339;
   public static final int image_url_tag = 2131427340;
   public static final int mtrl_badge_max_character_count = 2131427378;
   public static final int mtrl_btn_anim_delay_ms = 2131427379;
   public static final int mtrl_btn_anim_duration_ms = 2131427380;
   public static final int mtrl_calendar_header_orientation = 2131427381;
   public static final int mtrl_calendar_selection_text_lines = 2131427382;
   public static final int mtrl_calendar_year_selector_span = 2131427383;
   public static final int mtrl_card_anim_delay_ms = 2131427384;
   public static final int mtrl_card_anim_duration_ms = 2131427385;
   public static final int mtrl_chip_anim_duration = 2131427386;
   public static final int mtrl_tab_indicator_anim_duration_ms = 2131427395;
   public static final int show_password_duration = 2131427399;
   public static final int status_bar_notification_info_maxnum = 2131427400;

   /**
    * The private constructor means the class is never instantiated.
    */
   private R$integer() {
   }
}
