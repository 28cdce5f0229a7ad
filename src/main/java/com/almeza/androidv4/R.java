package com.almeza.androidv4;

public final class R {
    private R() {
    }

    public static final class layout {
        /**
         * 自定义权限对话框
         */
        public static final int custompermissiondialog = 0x7f030000;

        private layout() {
        }
    }

    public static final class id {
        public static final int btnAgree = 0x7f020000;

        public static final int btnRefuse = 0x7f020001;

        public static final int tvcontent = 0x7f020003;

        private id() {
        }
    }

    public static final class drawable {
        public static final int buttonshapecorner = 0x7f010000;

        public static final int shapecorner = 0x7f01000c;

        private drawable() {
        }
    }
}
