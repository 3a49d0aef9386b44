package com.umeng.socialize.core;

public final class R {
	private R() {
	}

	public static final class drawable {
		public static final int umeng_socialize_back_icon = 0x7f07024f;
		public static final int umeng_socialize_btn_bg = 0x7f070250;
		public static final int umeng_socialize_copy = 0x7f070251;
		public static final int umeng_socialize_copyurl = 0x7f070252;
		public static final int umeng_socialize_delete = 0x7f070253;
		public static final int umeng_socialize_edit_bg = 0x7f070254;
		public static final int umeng_socialize_menu_default = 0x7f070256;
		public static final int umeng_socialize_more = 0x7f070257;
		public static final int umeng_socialize_share_music = 0x7f07025a;
		public static final int umeng_socialize_share_video = 0x7f07025b;
		public static final int umeng_socialize_share_web = 0x7f07025c;

		private drawable() {
		}
	}

	public static final class id {
		public static final int progress_bar_parent = 0x7f080585;
		public static final int root = 0x7f080654;
		public static final int socialize_image_view = 0x7f0806cd;
		public static final int socialize_text_view = 0x7f0806ce;
		public static final int umeng_back = 0x7f08091c;
		public static final int umeng_del = 0x7f08091d;
		public static final int umeng_image_edge = 0x7f08091e;
		public static final int umeng_share_btn = 0x7f08091f;
		public static final int umeng_share_icon = 0x7f080920;
		public static final int umeng_socialize_follow = 0x7f080921;
		public static final int umeng_socialize_follow_check = 0x7f080922;
		public static final int umeng_socialize_share_bottom_area = 0x7f080923;
		public static final int umeng_socialize_share_edittext = 0x7f080924;
		public static final int umeng_socialize_share_titlebar = 0x7f080925;
		public static final int umeng_socialize_share_word_num = 0x7f080926;
		public static final int umeng_socialize_titlebar = 0x7f080927;
		public static final int umeng_title = 0x7f080928;
		public static final int umeng_web_title = 0x7f080929;
		public static final int webView = 0x7f080988;

		private id() {
		}
	}

	public static final class layout {
		public static final int socialize_share_menu_item = 0x7f0b02d7;
		public static final int umeng_socialize_oauth_dialog = 0x7f0b02f5;
		public static final int umeng_socialize_share = 0x7f0b02f6;

		private layout() {
		}
	}

	public static final class string {
		public static final int umeng_socialize_sharetodouban = 0x7f1002db;
		public static final int umeng_socialize_sharetolinkin = 0x7f1002dc;
		public static final int umeng_socialize_sharetorenren = 0x7f1002dd;
		public static final int umeng_socialize_sharetosina = 0x7f1002de;
		public static final int umeng_socialize_sharetotencent = 0x7f1002df;
		public static final int umeng_socialize_sharetotwitter = 0x7f1002e0;

		private string() {
		}
	}

	public static final class style {
		public static final int Theme_UMDefault = 0x7f110256;
		public static final int umeng_socialize_popup_dialog = 0x7f110368;

		private style() {
		}
	}
}
