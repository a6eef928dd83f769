// Stand-in for PassGuard's PassGuardEdit, a licensed secure-keyboard SDK. Its licence check stays in
// force: setLicense accepts no licence (the vendor's check can't be had and no key is made), so every
// keyboard is refused: it never shows, and it gives no ciphertext or digest.
package cn.passguard;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

public class PassGuardEdit extends EditText {
    public interface Action { void run(); }

    public String m_strid;

    public PassGuardEdit(Context context, AttributeSet attrs) { super(context, attrs); }

    /** Accepts no licence. */
    public static void setLicense(String license) {}

    public void useNumberPad(boolean numberPad) {
        setInputType(numberPad ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    public void setPublicKey(String key) {}

    public void setButtonPress(boolean press) {}

    public void setWatchOutside(boolean watch) {}

    public void setEncrypt(boolean encrypt) {}

    public void EditTextAlwaysShow(boolean show) {}

    public void setMaxLength(int length) { setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)}); }

    public void setKeyBoardShowAction(Action action) {}

    public void setKeyBoardHideAction(Action action) {}

    /** Refused: unlicensed. */
    public void initPassGuardKeyBoard() {}

    /** Refused: unlicensed, the keyboard does not show. */
    public void StartPassGuardKeyBoard() {}

    public void StopPassGuardKeyBoard() {}

    public boolean isKeyBoardShowing() { return false; }

    public void setCipherKey(String key) {}

    /** Refused: unlicensed, no ciphertext. */
    public String getRSAAESCiphertext() { return ""; }

    /** Refused: unlicensed, no digest. */
    public String getMD5() { return ""; }
}
