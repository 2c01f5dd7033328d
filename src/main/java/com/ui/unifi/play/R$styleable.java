package com.ui.unifi.play;

/**
 * Each index constant is a position in the int array of the same prefix below.
 */
public final class R$styleable {
    public static final int ClickableFieldTextView_fieldContent = 0;
    public static final int ClickableFieldTextView_fieldTitle = 1;
    public static final int ExpansionLayout_spinnerIcon = 0;
    public static final int ExpansionLayout_titleIcon = 1;
    public static final int ExpansionLayout_titleText = 2;
    public static final int LoadingAnimationView_centerIcon = 0;
    public static final int LoadingAnimationView_errorText = 1;
    public static final int LoadingAnimationView_leftIcon = 2;
    public static final int LoadingAnimationView_loadingText = 3;
    public static final int LoadingAnimationView_rightIcon = 4;
    public static final int LoadingAnimationView_showSuccessIcon = 5;
    public static final int LoadingAnimationView_successText = 6;

    public static final int[] ClickableFieldTextView = new int[]{2130969081, 2130969082};
    public static final int[] ExpansionLayout = new int[]{2130969682, 2130969886, 2130969894};
    /**
     * Order matters. LoadingAnimationView_successText = 6 reads the seventh entry of this
     * seven-element array, so the entries and the index constants must change together.
     */
    public static final int[] LoadingAnimationView = new int[]{2130968764, 2130969043, 2130969317, 2130969341, 2130969600, 2130969649, 2130969737};

    private R$styleable() {
    }
}
