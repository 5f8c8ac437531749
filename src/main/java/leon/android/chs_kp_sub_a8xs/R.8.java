package leon.android.chs_kp_sub_a8xs;

public final class R {

	public static final class style {
		public static final int AnimTop2 = 0x7f0d0000;
		public static final int MyDialogStyleTop = 0x7f0d0001;
		public static final int dialogstyle = 0x7f0d0002;
		public static final int loading_dialog = 0x7f0d0003;
		public static final int menu_btn_style = 0x7f0d0004;

		private style() {}
	}

	public static final class styleable {
		/**
		 * <declare-styleable name="CircleSeekBar">
		 * <attr name="android:thumb" />
		 * <attr name="progress_background" />
		 * <attr name="progress_front" />
		 * <attr name="progress_max" />
		 * <attr name="progress_text_color" />
		 * <attr name="progress_text_size" />
		 * <attr name="progress_text_stroke_width" />
		 * <attr name="progress_width" />
		 * <attr name="show_progress_text" />
		 * </declare-styleable>
		 */
		public static final int[] CircleSeekBar = {
			0x01010142, 0x7f0300c7, 0x7f0300c8,
			0x7f0300c9, 0x7f0300ca, 0x7f0300cb,
			0x7f0300cc, 0x7f0300cd, 0x7f0300ce
		};
		public static final int CircleSeekBar_android_thumb = 0;
		public static final int CircleSeekBar_progress_background = 1;
		public static final int CircleSeekBar_progress_front = 2;
		public static final int CircleSeekBar_progress_max = 3;
		public static final int CircleSeekBar_progress_text_color = 4;
		public static final int CircleSeekBar_progress_text_size = 5;
		public static final int CircleSeekBar_progress_text_stroke_width = 6;
		public static final int CircleSeekBar_progress_width = 7;
		public static final int CircleSeekBar_show_progress_text = 8;
		/**
		 * <declare-styleable name="CircularSeekBar">
		 * <attr name="color" />
		 * <attr name="end_angle" />
		 * <attr name="init_position" />
		 * <attr name="max" />
		 * <attr name="pointer_color" />
		 * <attr name="pointer_halo_color" />
		 * <attr name="pointer_size" />
		 * <attr name="show_text" />
		 * <attr name="start_angle" />
		 * <attr name="text_color" />
		 * <attr name="text_size" />
		 * <attr name="wheel_active_color" />
		 * <attr name="wheel_size" />
		 * <attr name="wheel_unactive_color" />
		 * </declare-styleable>
		 */
		public static final int[] CircularSeekBar = {
			0x7f030002, 0x7f03000a, 0x7f030015,
			0x7f03001d, 0x7f0300c4, 0x7f0300c5,
			0x7f0300c6, 0x7f0300cf, 0x7f0300d4,
			0x7f0300d5, 0x7f0300d6, 0x7f0300d7,
			0x7f0300d8, 0x7f0300d9
		};
		public static final int CircularSeekBar_color = 0;
		public static final int CircularSeekBar_end_angle = 1;
		public static final int CircularSeekBar_init_position = 2;
		public static final int CircularSeekBar_max = 3;
		public static final int CircularSeekBar_pointer_color = 4;
		public static final int CircularSeekBar_pointer_halo_color = 5;
		public static final int CircularSeekBar_pointer_size = 6;
		public static final int CircularSeekBar_show_text = 7;
		public static final int CircularSeekBar_start_angle = 8;
		public static final int CircularSeekBar_text_color = 9;
		public static final int CircularSeekBar_text_size = 10;
		public static final int CircularSeekBar_wheel_active_color = 11;
		public static final int CircularSeekBar_wheel_size = 12;
		public static final int CircularSeekBar_wheel_unactive_color = 13;
		/**
		 * <declare-styleable name="DelaySetting">
		 * <attr name="android:thumb" />
		 * </declare-styleable>
		 */
		public static final int[] DelaySetting = {
			0x01010142
		};
		public static final int DelaySetting_android_thumb = 0;
		/**
		 * <declare-styleable name="KNOB">
		 * <attr name="android:thumb" />
		 * <attr name="inside_point_color" />
		 * <attr name="inside_point_radius" />
		 * <attr name="outside_line1_color_press" />
		 * <attr name="outside_line_color_normal" />
		 * <attr name="outside_line_color_press" />
		 * <attr name="outside_line_width" />
		 * <attr name="outside_point_color_normal" />
		 * <attr name="outside_point_color_press" />
		 * <attr name="outside_point_radius" />
		 * </declare-styleable>
		 */
		public static final int[] KNOB = {
			0x01010142, 0x7f03003e, 0x7f03003f,
			0x7f0300bd, 0x7f0300be, 0x7f0300bf,
			0x7f0300c0, 0x7f0300c1, 0x7f0300c2,
			0x7f0300c3
		};
		public static final int KNOB_android_thumb = 0;
		public static final int KNOB_inside_point_color = 1;
		public static final int KNOB_inside_point_radius = 2;
		public static final int KNOB_outside_line1_color_press = 3;
		public static final int KNOB_outside_line_color_normal = 4;
		public static final int KNOB_outside_line_color_press = 5;
		public static final int KNOB_outside_line_width = 6;
		public static final int KNOB_outside_point_color_normal = 7;
		public static final int KNOB_outside_point_color_press = 8;
		public static final int KNOB_outside_point_radius = 9;
		/**
		 * <declare-styleable name="MCCP_SeekBar">
		 * <attr name="android:thumb" />
		 * <attr name="mccp_end_angle" />
		 * <attr name="mccp_max" />
		 * <attr name="mccp_seekbar_bg_color" />
		 * <attr name="mccp_seekbar_bg_width" />
		 * <attr name="mccp_seekbar_inside_color" />
		 * <attr name="mccp_seekbar_outside_color" />
		 * <attr name="mccp_seekbar_progress_bg_color" />
		 * <attr name="mccp_seekbar_progress_color_style" />
		 * <attr name="mccp_seekbar_progress_end_color" />
		 * <attr name="mccp_seekbar_progress_linelong" />
		 * <attr name="mccp_seekbar_progress_mid_color" />
		 * <attr name="mccp_seekbar_progress_start_color" />
		 * <attr name="mccp_seekbar_progress_text_color" />
		 * <attr name="mccp_seekbar_progress_textsize" />
		 * <attr name="mccp_seekbar_progress_thumb_r" />
		 * <attr name="mccp_seekbar_progress_unit_color" />
		 * <attr name="mccp_seekbar_progress_unit_text" />
		 * <attr name="mccp_seekbar_progress_unit_textsize" />
		 * <attr name="mccp_seekbar_progress_width" />
		 * <attr name="mccp_seekbar_thumb_color" />
		 * <attr name="mccp_start_angle" />
		 * </declare-styleable>
		 */
		public static final int[] MCCP_SeekBar = {
			0x01010142, 0x7f03005a, 0x7f03005b,
			0x7f03005c, 0x7f03005d, 0x7f03005e,
			0x7f03005f, 0x7f030060, 0x7f030061,
			0x7f030062, 0x7f030063, 0x7f030064,
			0x7f030065, 0x7f030066, 0x7f030067,
			0x7f030068, 0x7f030069, 0x7f03006a,
			0x7f03006b, 0x7f03006c, 0x7f03006d,
			0x7f03006e
		};
		public static final int MCCP_SeekBar_android_thumb = 0;
		public static final int MCCP_SeekBar_mccp_end_angle = 1;
		public static final int MCCP_SeekBar_mccp_max = 2;
		public static final int MCCP_SeekBar_mccp_seekbar_bg_color = 3;
		public static final int MCCP_SeekBar_mccp_seekbar_bg_width = 4;
		public static final int MCCP_SeekBar_mccp_seekbar_inside_color = 5;
		public static final int MCCP_SeekBar_mccp_seekbar_outside_color = 6;
		public static final int MCCP_SeekBar_mccp_seekbar_progress_bg_color = 7;
		public static final int MCCP_SeekBar_mccp_seekbar_progress_color_style = 8;
		public static final int MCCP_SeekBar_mccp_seekbar_progress_end_color = 9;
		public static final int MCCP_SeekBar_mccp_seekbar_progress_linelong = 10;
		public static final int MCCP_SeekBar_mccp_seekbar_progress_mid_color = 11;
		public static final int MCCP_SeekBar_mccp_seekbar_progress_start_color = 12;
		public static final int MCCP_SeekBar_mccp_seekbar_progress_text_color = 13;
		public static final int MCCP_SeekBar_mccp_seekbar_progress_textsize = 14;
		public static final int MCCP_SeekBar_mccp_seekbar_progress_thumb_r = 15;
		public static final int MCCP_SeekBar_mccp_seekbar_progress_unit_color = 16;
		public static final int MCCP_SeekBar_mccp_seekbar_progress_unit_text = 17;
		public static final int MCCP_SeekBar_mccp_seekbar_progress_unit_textsize = 18;
		public static final int MCCP_SeekBar_mccp_seekbar_progress_width = 19;
		public static final int MCCP_SeekBar_mccp_seekbar_thumb_color = 20;
		public static final int MCCP_SeekBar_mccp_start_angle = 21;
		/**
		 * <declare-styleable name="MCJ_SeekBar">
		 * <attr name="android:thumb" />
		 * <attr name="mcj_end_angle" />
		 * <attr name="mcj_max" />
		 * <attr name="mcj_seekbar_bg_color" />
		 * <attr name="mcj_seekbar_bg_width" />
		 * <attr name="mcj_seekbar_inside_color" />
		 * <attr name="mcj_seekbar_outside_color" />
		 * <attr name="mcj_seekbar_progress_bg_color" />
		 * <attr name="mcj_seekbar_progress_color_style" />
		 * <attr name="mcj_seekbar_progress_end_color" />
		 * <attr name="mcj_seekbar_progress_linelong" />
		 * <attr name="mcj_seekbar_progress_mid_color" />
		 * <attr name="mcj_seekbar_progress_start_color" />
		 * <attr name="mcj_seekbar_progress_text_color" />
		 * <attr name="mcj_seekbar_progress_textsize" />
		 * <attr name="mcj_seekbar_progress_thumb_r" />
		 * <attr name="mcj_seekbar_progress_unit_color" />
		 * <attr name="mcj_seekbar_progress_unit_text" />
		 * <attr name="mcj_seekbar_progress_unit_textsize" />
		 * <attr name="mcj_seekbar_progress_width" />
		 * <attr name="mcj_seekbar_thumb_color" />
		 * <attr name="mcj_start_angle" />
		 * </declare-styleable>
		 */
		public static final int[] MCJ_SeekBar = {
			0x01010142, 0x7f03006f, 0x7f030070,
			0x7f030071, 0x7f030072, 0x7f030073,
			0x7f030074, 0x7f030075, 0x7f030076,
			0x7f030077, 0x7f030078, 0x7f030079,
			0x7f03007a, 0x7f03007b, 0x7f03007c,
			0x7f03007d, 0x7f03007e, 0x7f03007f,
			0x7f030080, 0x7f030081, 0x7f030082,
			0x7f030083
		};
		public static final int MCJ_SeekBar_android_thumb = 0;
		public static final int MCJ_SeekBar_mcj_end_angle = 1;
		public static final int MCJ_SeekBar_mcj_max = 2;
		public static final int MCJ_SeekBar_mcj_seekbar_bg_color = 3;
		public static final int MCJ_SeekBar_mcj_seekbar_bg_width = 4;
		public static final int MCJ_SeekBar_mcj_seekbar_inside_color = 5;
		public static final int MCJ_SeekBar_mcj_seekbar_outside_color = 6;
		public static final int MCJ_SeekBar_mcj_seekbar_progress_bg_color = 7;
		public static final int MCJ_SeekBar_mcj_seekbar_progress_color_style = 8;
		public static final int MCJ_SeekBar_mcj_seekbar_progress_end_color = 9;
		public static final int MCJ_SeekBar_mcj_seekbar_progress_linelong = 10;
		public static final int MCJ_SeekBar_mcj_seekbar_progress_mid_color = 11;
		public static final int MCJ_SeekBar_mcj_seekbar_progress_start_color = 12;
		public static final int MCJ_SeekBar_mcj_seekbar_progress_text_color = 13;
		public static final int MCJ_SeekBar_mcj_seekbar_progress_textsize = 14;
		public static final int MCJ_SeekBar_mcj_seekbar_progress_thumb_r = 15;
		public static final int MCJ_SeekBar_mcj_seekbar_progress_unit_color = 16;
		public static final int MCJ_SeekBar_mcj_seekbar_progress_unit_text = 17;
		public static final int MCJ_SeekBar_mcj_seekbar_progress_unit_textsize = 18;
		public static final int MCJ_SeekBar_mcj_seekbar_progress_width = 19;
		public static final int MCJ_SeekBar_mcj_seekbar_thumb_color = 20;
		public static final int MCJ_SeekBar_mcj_start_angle = 21;
		/**
		 * <declare-styleable name="MCL_SeekBar">
		 * <attr name="android:thumb" />
		 * <attr name="mcl_end_angle" />
		 * <attr name="mcl_max" />
		 * <attr name="mcl_seekbar_bg_color" />
		 * <attr name="mcl_seekbar_bg_width" />
		 * <attr name="mcl_seekbar_inside_color" />
		 * <attr name="mcl_seekbar_outside_color" />
		 * <attr name="mcl_seekbar_progress_bg_color" />
		 * <attr name="mcl_seekbar_progress_color_style" />
		 * <attr name="mcl_seekbar_progress_end_color" />
		 * <attr name="mcl_seekbar_progress_linelong" />
		 * <attr name="mcl_seekbar_progress_mid_color" />
		 * <attr name="mcl_seekbar_progress_start_color" />
		 * <attr name="mcl_seekbar_progress_text_color" />
		 * <attr name="mcl_seekbar_progress_textsize" />
		 * <attr name="mcl_seekbar_progress_thumb_r" />
		 * <attr name="mcl_seekbar_progress_unit_color" />
		 * <attr name="mcl_seekbar_progress_unit_text" />
		 * <attr name="mcl_seekbar_progress_unit_textsize" />
		 * <attr name="mcl_start_angle" />
		 * </declare-styleable>
		 */
		public static final int[] MCL_SeekBar = {
			0x01010142, 0x7f030084, 0x7f030085,
			0x7f030086, 0x7f030087, 0x7f030088,
			0x7f030089, 0x7f03008a, 0x7f03008b,
			0x7f03008c, 0x7f03008d, 0x7f03008e,
			0x7f03008f, 0x7f030090, 0x7f030091,
			0x7f030092, 0x7f030093, 0x7f030094,
			0x7f030095, 0x7f030096
		};
		public static final int MCL_SeekBar_android_thumb = 0;
		public static final int MCL_SeekBar_mcl_end_angle = 1;
		public static final int MCL_SeekBar_mcl_max = 2;
		public static final int MCL_SeekBar_mcl_seekbar_bg_color = 3;
		public static final int MCL_SeekBar_mcl_seekbar_bg_width = 4;
		public static final int MCL_SeekBar_mcl_seekbar_inside_color = 5;
		public static final int MCL_SeekBar_mcl_seekbar_outside_color = 6;
		public static final int MCL_SeekBar_mcl_seekbar_progress_bg_color = 7;
		public static final int MCL_SeekBar_mcl_seekbar_progress_color_style = 8;
		public static final int MCL_SeekBar_mcl_seekbar_progress_end_color = 9;
		public static final int MCL_SeekBar_mcl_seekbar_progress_linelong = 10;
		public static final int MCL_SeekBar_mcl_seekbar_progress_mid_color = 11;
		public static final int MCL_SeekBar_mcl_seekbar_progress_start_color = 12;
		public static final int MCL_SeekBar_mcl_seekbar_progress_text_color = 13;
		public static final int MCL_SeekBar_mcl_seekbar_progress_textsize = 14;
		public static final int MCL_SeekBar_mcl_seekbar_progress_thumb_r = 15;
		public static final int MCL_SeekBar_mcl_seekbar_progress_unit_color = 16;
		public static final int MCL_SeekBar_mcl_seekbar_progress_unit_text = 17;
		public static final int MCL_SeekBar_mcl_seekbar_progress_unit_textsize = 18;
		public static final int MCL_SeekBar_mcl_start_angle = 19;
		/**
		 * <declare-styleable name="MCP_SeekBar">
		 * <attr name="android:thumb" />
		 * <attr name="mcp_end_angle" />
		 * <attr name="mcp_max" />
		 * <attr name="mcp_seekbar_bg_color" />
		 * <attr name="mcp_seekbar_bg_width" />
		 * <attr name="mcp_seekbar_inside_color" />
		 * <attr name="mcp_seekbar_outside_color" />
		 * <attr name="mcp_seekbar_progress_bg_color" />
		 * <attr name="mcp_seekbar_progress_color_style" />
		 * <attr name="mcp_seekbar_progress_end_color" />
		 * <attr name="mcp_seekbar_progress_linelong" />
		 * <attr name="mcp_seekbar_progress_mid_color" />
		 * <attr name="mcp_seekbar_progress_start_color" />
		 * <attr name="mcp_seekbar_progress_text_color" />
		 * <attr name="mcp_seekbar_progress_textsize" />
		 * <attr name="mcp_seekbar_progress_thumb_r" />
		 * <attr name="mcp_seekbar_progress_unit_color" />
		 * <attr name="mcp_seekbar_progress_unit_text" />
		 * <attr name="mcp_seekbar_progress_unit_textsize" />
		 * <attr name="mcp_seekbar_thumb_color" />
		 * <attr name="mcp_start_angle" />
		 * </declare-styleable>
		 */
		public static final int[] MCP_SeekBar = {
			0x01010142, 0x7f030097, 0x7f030098,
			0x7f030099, 0x7f03009a, 0x7f03009b,
			0x7f03009c, 0x7f03009d, 0x7f03009e,
			0x7f03009f, 0x7f0300a0, 0x7f0300a1,
			0x7f0300a2, 0x7f0300a3, 0x7f0300a4,
			0x7f0300a5, 0x7f0300a6, 0x7f0300a7,
			0x7f0300a8, 0x7f0300a9, 0x7f0300aa
		};
		public static final int MCP_SeekBar_android_thumb = 0;
		public static final int MCP_SeekBar_mcp_end_angle = 1;
		public static final int MCP_SeekBar_mcp_max = 2;
		public static final int MCP_SeekBar_mcp_seekbar_bg_color = 3;
		public static final int MCP_SeekBar_mcp_seekbar_bg_width = 4;
		public static final int MCP_SeekBar_mcp_seekbar_inside_color = 5;
		public static final int MCP_SeekBar_mcp_seekbar_outside_color = 6;
		public static final int MCP_SeekBar_mcp_seekbar_progress_bg_color = 7;
		public static final int MCP_SeekBar_mcp_seekbar_progress_color_style = 8;
		public static final int MCP_SeekBar_mcp_seekbar_progress_end_color = 9;
		public static final int MCP_SeekBar_mcp_seekbar_progress_linelong = 10;
		public static final int MCP_SeekBar_mcp_seekbar_progress_mid_color = 11;
		public static final int MCP_SeekBar_mcp_seekbar_progress_start_color = 12;
		public static final int MCP_SeekBar_mcp_seekbar_progress_text_color = 13;
		public static final int MCP_SeekBar_mcp_seekbar_progress_textsize = 14;
		public static final int MCP_SeekBar_mcp_seekbar_progress_thumb_r = 15;
		public static final int MCP_SeekBar_mcp_seekbar_progress_unit_color = 16;
		public static final int MCP_SeekBar_mcp_seekbar_progress_unit_text = 17;
		public static final int MCP_SeekBar_mcp_seekbar_progress_unit_textsize = 18;
		public static final int MCP_SeekBar_mcp_seekbar_thumb_color = 19;
		public static final int MCP_SeekBar_mcp_start_angle = 20;
		/**
		 * <declare-styleable name="MC_SeekBar">
		 * <attr name="android:thumb" />
		 * <attr name="mc_end_angle" />
		 * <attr name="mc_max" />
		 * <attr name="mc_seekbar_bg_color" />
		 * <attr name="mc_seekbar_bg_width" />
		 * <attr name="mc_seekbar_inside_color" />
		 * <attr name="mc_seekbar_outside_color" />
		 * <attr name="mc_seekbar_progress_bg_color" />
		 * <attr name="mc_seekbar_progress_color_style" />
		 * <attr name="mc_seekbar_progress_end_color" />
		 * <attr name="mc_seekbar_progress_linelong" />
		 * <attr name="mc_seekbar_progress_mid_color" />
		 * <attr name="mc_seekbar_progress_start_color" />
		 * <attr name="mc_seekbar_progress_text_color" />
		 * <attr name="mc_seekbar_progress_textsize" />
		 * <attr name="mc_seekbar_progress_thumb_r" />
		 * <attr name="mc_seekbar_progress_unit_color" />
		 * <attr name="mc_seekbar_progress_unit_text" />
		 * <attr name="mc_seekbar_progress_unit_textsize" />
		 * <attr name="mc_seekbar_thumb_color" />
		 * <attr name="mc_start_angle" />
		 * </declare-styleable>
		 */
		public static final int[] MC_SeekBar = {
			0x01010142, 0x7f030046, 0x7f030047,
			0x7f030048, 0x7f030049, 0x7f03004a,
			0x7f03004b, 0x7f03004c, 0x7f03004d,
			0x7f03004e, 0x7f03004f, 0x7f030050,
			0x7f030051, 0x7f030052, 0x7f030053,
			0x7f030054, 0x7f030055, 0x7f030056,
			0x7f030057, 0x7f030058, 0x7f030059
		};
		public static final int MC_SeekBar_android_thumb = 0;
		public static final int MC_SeekBar_mc_end_angle = 1;
		public static final int MC_SeekBar_mc_max = 2;
		public static final int MC_SeekBar_mc_seekbar_bg_color = 3;
		public static final int MC_SeekBar_mc_seekbar_bg_width = 4;
		public static final int MC_SeekBar_mc_seekbar_inside_color = 5;
		public static final int MC_SeekBar_mc_seekbar_outside_color = 6;
		public static final int MC_SeekBar_mc_seekbar_progress_bg_color = 7;
		public static final int MC_SeekBar_mc_seekbar_progress_color_style = 8;
		public static final int MC_SeekBar_mc_seekbar_progress_end_color = 9;
		public static final int MC_SeekBar_mc_seekbar_progress_linelong = 10;
		public static final int MC_SeekBar_mc_seekbar_progress_mid_color = 11;
		public static final int MC_SeekBar_mc_seekbar_progress_start_color = 12;
		public static final int MC_SeekBar_mc_seekbar_progress_text_color = 13;
		public static final int MC_SeekBar_mc_seekbar_progress_textsize = 14;
		public static final int MC_SeekBar_mc_seekbar_progress_thumb_r = 15;
		public static final int MC_SeekBar_mc_seekbar_progress_unit_color = 16;
		public static final int MC_SeekBar_mc_seekbar_progress_unit_text = 17;
		public static final int MC_SeekBar_mc_seekbar_progress_unit_textsize = 18;
		public static final int MC_SeekBar_mc_seekbar_thumb_color = 19;
		public static final int MC_SeekBar_mc_start_angle = 20;
		/**
		 * <declare-styleable name="MoveButton">
		 * <attr name="android:thumb" />
		 * </declare-styleable>
		 */
		public static final int[] MoveButton = {
			0x01010142
		};
		public static final int MoveButton_android_thumb = 0;
		/**
		 * <declare-styleable name="SField">
		 * <attr name="android:thumb" />
		 * <attr name="soundfield_arc_angle" />
		 * <attr name="soundfield_arc_color" />
		 * <attr name="soundfield_arc_line_interval" />
		 * <attr name="soundfield_arc_line_width" />
		 * </declare-styleable>
		 */
		public static final int[] SField = {
			0x01010142, 0x7f0300d0, 0x7f0300d1,
			0x7f0300d2, 0x7f0300d3
		};
		public static final int SField_android_thumb = 0;
		public static final int SField_soundfield_arc_angle = 1;
		public static final int SField_soundfield_arc_color = 2;
		public static final int SField_soundfield_arc_line_interval = 3;
		public static final int SField_soundfield_arc_line_width = 4;
		/**
		 * <declare-styleable name="TwoWayView">
		 * <attr name="android:scrollbarSize" />
		 * <attr name="android:scrollbarThumbHorizontal" />
		 * <attr name="android:scrollbarThumbVertical" />
		 * <attr name="android:scrollbarTrackHorizontal" />
		 * <attr name="android:scrollbarTrackVertical" />
		 * <attr name="android:scrollbarAlwaysDrawHorizontalTrack" />
		 * <attr name="android:scrollbarAlwaysDrawVerticalTrack" />
		 * <attr name="android:scrollbarStyle" />
		 * <attr name="android:orientation" />
		 * <attr name="android:id" />
		 * <attr name="android:tag" />
		 * <attr name="android:scrollX" />
		 * <attr name="android:scrollY" />
		 * <attr name="android:background" />
		 * <attr name="android:padding" />
		 * <attr name="android:paddingLeft" />
		 * <attr name="android:paddingTop" />
		 * <attr name="android:paddingRight" />
		 * <attr name="android:paddingBottom" />
		 * <attr name="android:focusable" />
		 * <attr name="android:focusableInTouchMode" />
		 * <attr name="android:visibility" />
		 * <attr name="android:fitsSystemWindows" />
		 * <attr name="android:scrollbars" />
		 * <attr name="android:fadingEdge" />
		 * <attr name="android:fadingEdgeLength" />
		 * <attr name="android:nextFocusLeft" />
		 * <attr name="android:nextFocusRight" />
		 * <attr name="android:nextFocusUp" />
		 * <attr name="android:nextFocusDown" />
		 * <attr name="android:clickable" />
		 * <attr name="android:longClickable" />
		 * <attr name="android:saveEnabled" />
		 * <attr name="android:drawingCacheQuality" />
		 * <attr name="android:duplicateParentState" />
		 * <attr name="android:listSelector" />
		 * <attr name="android:drawSelectorOnTop" />
		 * <attr name="android:choiceMode" />
		 * <attr name="android:minWidth" />
		 * <attr name="android:minHeight" />
		 * <attr name="android:soundEffectsEnabled" />
		 * <attr name="android:keepScreenOn" />
		 * <attr name="android:isScrollContainer" />
		 * <attr name="android:hapticFeedbackEnabled" />
		 * <attr name="android:onClick" />
		 * <attr name="android:contentDescription" />
		 * <attr name="android:scrollbarFadeDuration" />
		 * <attr name="android:scrollbarDefaultDelayBeforeFade" />
		 * <attr name="android:fadeScrollbars" />
		 * <attr name="android:overScrollMode" />
		 * <attr name="android:filterTouchesWhenObscured" />
		 * <attr name="android:alpha" />
		 * <attr name="android:transformPivotX" />
		 * <attr name="android:transformPivotY" />
		 * <attr name="android:translationX" />
		 * <attr name="android:translationY" />
		 * <attr name="android:scaleX" />
		 * <attr name="android:scaleY" />
		 * <attr name="android:rotation" />
		 * <attr name="android:rotationX" />
		 * <attr name="android:rotationY" />
		 * <attr name="android:verticalScrollbarPosition" />
		 * <attr name="android:nextFocusForward" />
		 * <attr name="android:layerType" />
		 * <attr name="android:requiresFadingEdge" />
		 * <attr name="android:textDirection" />
		 * <attr name="android:textAlignment" />
		 * <attr name="android:layoutDirection" />
		 * <attr name="android:paddingStart" />
		 * <attr name="android:paddingEnd" />
		 * </declare-styleable>
		 */
		public static final int[] TwoWayView = {
			0x01010063, 0x01010064, 0x01010065,
			0x01010066, 0x01010067, 0x01010068,
			0x01010069, 0x0101007f, 0x010100c4,
			0x010100d0, 0x010100d1, 0x010100d2,
			0x010100d3, 0x010100d4, 0x010100d5,
			0x010100d6, 0x010100d7, 0x010100d8,
			0x010100d9, 0x010100da, 0x010100db,
			0x010100dc, 0x010100dd, 0x010100de,
			0x010100df, 0x010100e0, 0x010100e1,
			0x010100e2, 0x010100e3, 0x010100e4,
			0x010100e5, 0x010100e6, 0x010100e7,
			0x010100e8, 0x010100e9, 0x010100fb,
			0x010100fc, 0x0101012b, 0x0101013f,
			0x01010140, 0x01010215, 0x01010216,
			0x0101024e, 0x0101025e, 0x0101026f,
			0x01010273, 0x010102a8, 0x010102a9,
			0x010102aa, 0x010102c1, 0x010102c4,
			0x0101031f, 0x01010320, 0x01010321,
			0x01010322, 0x01010323, 0x01010324,
			0x01010325, 0x01010326, 0x01010327,
			0x01010328, 0x01010334, 0x0101033c,
			0x01010354, 0x010103a5, 0x010103b0,
			0x010103b1, 0x010103b2, 0x010103b3,
			0x010103b4
		};
		public static final int TwoWayView_android_scrollbarSize = 0;
		public static final int TwoWayView_android_scrollbarThumbHorizontal = 1;
		public static final int TwoWayView_android_scrollbarThumbVertical = 2;
		public static final int TwoWayView_android_scrollbarTrackHorizontal = 3;
		public static final int TwoWayView_android_scrollbarTrackVertical = 4;
		public static final int TwoWayView_android_scrollbarAlwaysDrawHorizontalTrack = 5;
		public static final int TwoWayView_android_scrollbarAlwaysDrawVerticalTrack = 6;
		public static final int TwoWayView_android_scrollbarStyle = 7;
		public static final int TwoWayView_android_orientation = 8;
		public static final int TwoWayView_android_id = 9;
		public static final int TwoWayView_android_tag = 10;
		public static final int TwoWayView_android_scrollX = 11;
		public static final int TwoWayView_android_scrollY = 12;
		public static final int TwoWayView_android_background = 13;
		public static final int TwoWayView_android_padding = 14;
		public static final int TwoWayView_android_paddingLeft = 15;
		public static final int TwoWayView_android_paddingTop = 16;
		public static final int TwoWayView_android_paddingRight = 17;
		public static final int TwoWayView_android_paddingBottom = 18;
		public static final int TwoWayView_android_focusable = 19;
		public static final int TwoWayView_android_focusableInTouchMode = 20;
		public static final int TwoWayView_android_visibility = 21;
		public static final int TwoWayView_android_fitsSystemWindows = 22;
		public static final int TwoWayView_android_scrollbars = 23;
		public static final int TwoWayView_android_fadingEdge = 24;
		public static final int TwoWayView_android_fadingEdgeLength = 25;
		public static final int TwoWayView_android_nextFocusLeft = 26;
		public static final int TwoWayView_android_nextFocusRight = 27;
		public static final int TwoWayView_android_nextFocusUp = 28;
		public static final int TwoWayView_android_nextFocusDown = 29;
		public static final int TwoWayView_android_clickable = 30;
		public static final int TwoWayView_android_longClickable = 31;
		public static final int TwoWayView_android_saveEnabled = 32;
		public static final int TwoWayView_android_drawingCacheQuality = 33;
		public static final int TwoWayView_android_duplicateParentState = 34;
		public static final int TwoWayView_android_listSelector = 35;
		public static final int TwoWayView_android_drawSelectorOnTop = 36;
		public static final int TwoWayView_android_choiceMode = 37;
		public static final int TwoWayView_android_minWidth = 38;
		public static final int TwoWayView_android_minHeight = 39;
		public static final int TwoWayView_android_soundEffectsEnabled = 40;
		public static final int TwoWayView_android_keepScreenOn = 41;
		public static final int TwoWayView_android_isScrollContainer = 42;
		public static final int TwoWayView_android_hapticFeedbackEnabled = 43;
		public static final int TwoWayView_android_onClick = 44;
		public static final int TwoWayView_android_contentDescription = 45;
		public static final int TwoWayView_android_scrollbarFadeDuration = 46;
		public static final int TwoWayView_android_scrollbarDefaultDelayBeforeFade = 47;
		public static final int TwoWayView_android_fadeScrollbars = 48;
		public static final int TwoWayView_android_overScrollMode = 49;
		public static final int TwoWayView_android_filterTouchesWhenObscured = 50;
		public static final int TwoWayView_android_alpha = 51;
		public static final int TwoWayView_android_transformPivotX = 52;
		public static final int TwoWayView_android_transformPivotY = 53;
		public static final int TwoWayView_android_translationX = 54;
		public static final int TwoWayView_android_translationY = 55;
		public static final int TwoWayView_android_scaleX = 56;
		public static final int TwoWayView_android_scaleY = 57;
		public static final int TwoWayView_android_rotation = 58;
		public static final int TwoWayView_android_rotationX = 59;
		public static final int TwoWayView_android_rotationY = 60;
		public static final int TwoWayView_android_verticalScrollbarPosition = 61;
		public static final int TwoWayView_android_nextFocusForward = 62;
		public static final int TwoWayView_android_layerType = 63;
		public static final int TwoWayView_android_requiresFadingEdge = 64;
		public static final int TwoWayView_android_textDirection = 65;
		public static final int TwoWayView_android_textAlignment = 66;
		public static final int TwoWayView_android_layoutDirection = 67;
		public static final int TwoWayView_android_paddingStart = 68;
		public static final int TwoWayView_android_paddingEnd = 69;
		/**
		 * <declare-styleable name="eq">
		 * <attr name="EQLineWith" />
		 * <attr name="EQTextSize" />
		 * <attr name="colorEQLine" />
		 * <attr name="colorEQNum" />
		 * <attr name="colorFrameInside" />
		 * <attr name="colorFrameOutside" />
		 * <attr name="colorFrameText" />
		 * <attr name="colorMidLine" />
		 * <attr name="colorMidLineText" />
		 * <attr name="frameInsideWith" />
		 * <attr name="frameOutsideWith" />
		 * <attr name="frameTextSize" />
		 * <attr name="marginBottom" />
		 * <attr name="marginLeft" />
		 * <attr name="marginRight" />
		 * <attr name="marginTop" />
		 * </declare-styleable>
		 */
		public static final int[] eq = {
			0x7f030000, 0x7f030001, 0x7f030003,
			0x7f030004, 0x7f030005, 0x7f030006,
			0x7f030007, 0x7f030008, 0x7f030009,
			0x7f030012, 0x7f030013, 0x7f030014,
			0x7f030018, 0x7f030019, 0x7f03001a,
			0x7f03001b
		};
		public static final int eq_EQLineWith = 0;
		public static final int eq_EQTextSize = 1;
		public static final int eq_colorEQLine = 2;
		public static final int eq_colorEQNum = 3;
		public static final int eq_colorFrameInside = 4;
		public static final int eq_colorFrameOutside = 5;
		public static final int eq_colorFrameText = 6;
		public static final int eq_colorMidLine = 7;
		public static final int eq_colorMidLineText = 8;
		public static final int eq_frameInsideWith = 9;
		public static final int eq_frameOutsideWith = 10;
		public static final int eq_frameTextSize = 11;
		public static final int eq_marginBottom = 12;
		public static final int eq_marginLeft = 13;
		public static final int eq_marginRight = 14;
		public static final int eq_marginTop = 15;
		/**
		 * <declare-styleable name="eq_seekbar">
		 * <attr name="android:thumb" />
		 * <attr name="eq_progress_background_color" />
		 * <attr name="eq_progress_bar_round" />
		 * <attr name="eq_progress_color" />
		 * <attr name="eq_progress_max" />
		 * <attr name="eq_progress_width" />
		 * </declare-styleable>
		 */
		public static final int[] eq_seekbar = {
			0x01010142, 0x7f030033, 0x7f030034,
			0x7f030035, 0x7f030036, 0x7f030037
		};
		public static final int eq_seekbar_android_thumb = 0;
		public static final int eq_seekbar_eq_progress_background_color = 1;
		public static final int eq_seekbar_eq_progress_bar_round = 2;
		public static final int eq_seekbar_eq_progress_color = 3;
		public static final int eq_seekbar_eq_progress_max = 4;
		public static final int eq_seekbar_eq_progress_width = 5;
		/**
		 * <declare-styleable name="mhsb_seekbar">
		 * <attr name="android:thumb" />
		 * <attr name="mhs_numtext_color" />
		 * <attr name="mhs_numtext_size" />
		 * <attr name="mhs_progress_background_color" />
		 * <attr name="mhs_progress_bar_round" />
		 * <attr name="mhs_progress_color" />
		 * <attr name="mhs_progress_max" />
		 * <attr name="mhs_progress_width" />
		 * </declare-styleable>
		 */
		public static final int[] mhsb_seekbar = {
			0x01010142, 0x7f0300ab, 0x7f0300ac,
			0x7f0300ad, 0x7f0300ae, 0x7f0300af,
			0x7f0300b0, 0x7f0300b1
		};
		public static final int mhsb_seekbar_android_thumb = 0;
		public static final int mhsb_seekbar_mhs_numtext_color = 1;
		public static final int mhsb_seekbar_mhs_numtext_size = 2;
		public static final int mhsb_seekbar_mhs_progress_background_color = 3;
		public static final int mhsb_seekbar_mhs_progress_bar_round = 4;
		public static final int mhsb_seekbar_mhs_progress_color = 5;
		public static final int mhsb_seekbar_mhs_progress_max = 6;
		public static final int mhsb_seekbar_mhs_progress_width = 7;
		/**
		 * <declare-styleable name="mhsm_seekbar">
		 * <attr name="android:thumb" />
		 * <attr name="mark_textsize" />
		 * <attr name="mhsm_mark_with" />
		 * <attr name="mhsm_progress_background_color" />
		 * <attr name="mhsm_progress_bar_round" />
		 * <attr name="mhsm_progress_color" />
		 * <attr name="mhsm_progress_max" />
		 * <attr name="mhsm_progress_width" />
		 * </declare-styleable>
		 */
		public static final int[] mhsm_seekbar = {
			0x01010142, 0x7f030044, 0x7f0300b2,
			0x7f0300b3, 0x7f0300b4, 0x7f0300b5,
			0x7f0300b6, 0x7f0300b7
		};
		public static final int mhsm_seekbar_android_thumb = 0;
		public static final int mhsm_seekbar_mark_textsize = 1;
		public static final int mhsm_seekbar_mhsm_mark_with = 2;
		public static final int mhsm_seekbar_mhsm_progress_background_color = 3;
		public static final int mhsm_seekbar_mhsm_progress_bar_round = 4;
		public static final int mhsm_seekbar_mhsm_progress_color = 5;
		public static final int mhsm_seekbar_mhsm_progress_max = 6;
		public static final int mhsm_seekbar_mhsm_progress_width = 7;
		/**
		 * <declare-styleable name="mvsb_seekbar">
		 * <attr name="android:thumb" />
		 * <attr name="mvs_progress_background_color" />
		 * <attr name="mvs_progress_bar_round" />
		 * <attr name="mvs_progress_color" />
		 * <attr name="mvs_progress_max" />
		 * <attr name="mvs_progress_width" />
		 * </declare-styleable>
		 */
		public static final int[] mvsb_seekbar = {
			0x01010142, 0x7f0300b8, 0x7f0300b9,
			0x7f0300ba, 0x7f0300bb, 0x7f0300bc
		};
		public static final int mvsb_seekbar_android_thumb = 0;
		public static final int mvsb_seekbar_mvs_progress_background_color = 1;
		public static final int mvsb_seekbar_mvs_progress_bar_round = 2;
		public static final int mvsb_seekbar_mvs_progress_color = 3;
		public static final int mvsb_seekbar_mvs_progress_max = 4;
		public static final int mvsb_seekbar_mvs_progress_width = 5;
		/**
		 * <declare-styleable name="wheelview">
		 * <attr name="fontColor" />
		 * <attr name="fontSize" />
		 * </declare-styleable>
		 */
		public static final int[] wheelview = {
			0x7f030038, 0x7f030039
		};
		public static final int wheelview_fontColor = 0;
		public static final int wheelview_fontSize = 1;

		private styleable() {}
	}
}
