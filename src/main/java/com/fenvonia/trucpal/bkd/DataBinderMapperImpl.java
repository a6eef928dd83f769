/*
 * Builds the binding class for the two safe keyboard layouts. getDataBinder turns the framework
 * layout id into a local 1 or 2 through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's
 * tag against the one expected for that layout before constructing the Impl. getLayoutId maps the
 * other way, from tag to layout id, and convertBrIdToString names the variable ids the Impls
 * accept.
 */
package com.fenvonia.trucpal.bkd;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.bkd.databinding.ActivitySafeKeyboardBindingImpl;
import com.fenvonia.trucpal.bkd.databinding.ActivitySafeKeyboardSetBindingImpl;

import java.util.HashMap;

/**
 * Data binding mapper for the layouts of this package: the two safe keyboard screens.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYSAFEKEYBOARD = 1;

  private static final int LAYOUT_ACTIVITYSAFEKEYBOARDSET = 2;

  /**
   * SparseIntArray.get returns 0 for a missing key, so 0 means "not one of this package's layouts"
   * and the local ids start at 1.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvonia.trucpal.bkd.R.layout.activity_safe_keyboard, LAYOUT_ACTIVITYSAFEKEYBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvonia.trucpal.bkd.R.layout.activity_safe_keyboard_set, LAYOUT_ACTIVITYSAFEKEYBOARDSET);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout from another package falls through to the final return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSAFEKEYBOARD: {
          // The tag must be the layout name with the _0 suffix; any other tag on the root is
          // rejected with IllegalArgumentException.
          if ("layout/activity_safe_keyboard_0".equals(tag)) {
            return new ActivitySafeKeyboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_safe_keyboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSAFEKEYBOARDSET: {
          if ("layout/activity_safe_keyboard_set_0".equals(tag)) {
            return new ActivitySafeKeyboardSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_safe_keyboard_set is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; for these layouts the method then returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag gives 0, the same as a null one.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      // 5 is the id that both Impls' setVariable accept as host; an unknown id gives null.
      sKeys.put(5, "host");
    }
  }

  /**
   * Kept in a nested class so the map is only built when getLayoutId first touches it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/activity_safe_keyboard_0", com.fenvonia.trucpal.bkd.R.layout.activity_safe_keyboard);
      sKeys.put("layout/activity_safe_keyboard_set_0", com.fenvonia.trucpal.bkd.R.layout.activity_safe_keyboard_set);
    }
  }
}
