package com.evlavan.easyclass;

public final class R {

    public static final class drawable {
        public static int dialog_bg = 2131230987;
        public static int ic_launcher = 2131231052;
        public static int input = 2131231138;
        public static int round_corner = 2131231258;
        public static int round_corner_button = 2131231260;
        public static int round_corner_button_normal = 2131231261;
        public static int round_corner_button_press = 2131231262;

        private drawable() {
        }
    }

    public static final class id {
        public static int cursor_edit = 2131296547;

        private id() {
        }
    }

    public static final class layout {
        public static int edit_text = 2131492962;

        private layout() {
        }
    }

    public static final class style {
        public static int com_anim_dialog = 2131886831;
        public static int dialog = 2131886841;

        private style() {
        }
    }

    private R() {
    }
}
