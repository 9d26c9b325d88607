package lib.ui.bar;

/** Stand-in for the renamed status bar library's hide flags (only the one the app uses). */
public enum BarHideFlag {
    FLAG_HIDE_STATUS_BAR
}
