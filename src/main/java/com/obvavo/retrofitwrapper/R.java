package com.obvavo.retrofitwrapper;

public final class R {
    private R() {}

    public static final class anim {
        public static final int screen_enter_from_bottom = 2130772000;
        public static final int screen_exit_to_bottom = 2130772001;

        private anim() {}
    }

    public static final class drawable {
        public static final int bg_error_dialog = 2131165357;

        private drawable() {}
    }

    public static final class id {
        public static final int tv_dismiss_btn = 2131231674;
        public static final int tv_message = 2131231779;

        private id() {}
    }

    public static final class layout {
        public static final int dialog_webrequest_response_invalid = 2131427526;

        private layout() {}
    }

    public static final class raw {
        public static final int ubuntumemberslinodecom1 = 2131623937;

        private raw() {}
    }

    public static final class style {
        public static final int LoginProcessDialog = 2131755214;

        private style() {}
    }
}
