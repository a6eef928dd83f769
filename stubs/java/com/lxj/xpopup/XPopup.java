// Stand-in for XPopup (popup library): the builder that hands back the popup the code made.
package com.lxj.xpopup;

import android.content.Context;
import com.lxj.xpopup.core.BasePopupView;

public final class XPopup {
    private XPopup() {}

    public static class Builder {
        public Builder(Context context) {}

        public BasePopupView asCustom(BasePopupView popupView) { return popupView; }
    }
}
