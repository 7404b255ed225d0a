package com.hannesdorfmann.adaptercommands;

public final class R {
  public static final class attr {
    public static final int layoutManager = 0x7f0101a5;
    public static final int reverseLayout = 0x7f0101a7;
    public static final int spanCount = 0x7f0101a6;
    public static final int stackFromEnd = 0x7f0101a8;
  }
  public static final class dimen {
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0a00a8;
  }
  public static final class id {
    public static final int item_touch_helper_previous_elevation = 0x7f0f0006;
  }
  public static final class string {
    public static final int app_name = 0x7f09005b;
  }
  public static final class styleable {
    /**
     * Attributes that can be used with a RecyclerView.
     * @see #RecyclerView_android_orientation
     * @see #RecyclerView_layoutManager
     * @see #RecyclerView_reverseLayout
     * @see #RecyclerView_spanCount
     * @see #RecyclerView_stackFromEnd
     */
    public static final int[] RecyclerView = {
      0x010100c4, 0x010100f1, 0x7f0101a5, 0x7f0101a6,
      0x7f0101a7, 0x7f0101a8
    };
    /**
     * <p>This symbol is the offset where the {@link android.R.attr#orientation}
     * attribute's value can be found in the {@link #RecyclerView} array.
     * @attr name android:orientation
     */
    public static final int RecyclerView_android_orientation = 0;
    /**
     * <p>This symbol is the offset where the {@link com.hannesdorfmann.adaptercommands.R.attr#layoutManager}
     * attribute's value can be found in the {@link #RecyclerView} array.
     * @attr name com.hannesdorfmann.adaptercommands:layoutManager
     */
    public static final int RecyclerView_layoutManager = 2;
    /**
     * <p>This symbol is the offset where the {@link com.hannesdorfmann.adaptercommands.R.attr#reverseLayout}
     * attribute's value can be found in the {@link #RecyclerView} array.
     * @attr name com.hannesdorfmann.adaptercommands:reverseLayout
     */
    public static final int RecyclerView_reverseLayout = 4;
    /**
     * <p>This symbol is the offset where the {@link com.hannesdorfmann.adaptercommands.R.attr#spanCount}
     * attribute's value can be found in the {@link #RecyclerView} array.
     * @attr name com.hannesdorfmann.adaptercommands:spanCount
     */
    public static final int RecyclerView_spanCount = 3;
    /**
     * <p>This symbol is the offset where the {@link com.hannesdorfmann.adaptercommands.R.attr#stackFromEnd}
     * attribute's value can be found in the {@link #RecyclerView} array.
     * @attr name com.hannesdorfmann.adaptercommands:stackFromEnd
     */
    public static final int RecyclerView_stackFromEnd = 5;
  }
}
