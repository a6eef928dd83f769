/*
 * Builds the lookup table that maps string codes to CodeEvent handlers, each constructed around
 * the same WebViewFragment. Numeric codes map to classes from the js package and camel-case names
 * map to classes from the mini package, all in one HashMap keyed by exact string. The table is
 * built fresh on every call and handed to the caller, which owns it from then on; nothing is
 * cached here.
 */
package com.fenvonia.trucpal.webview.js;

import com.fenvonia.trucpal.module.webview.WebViewFragment;
import com.fenvonia.trucpal.module.webview.js.Code1000Event;
import com.fenvonia.trucpal.module.webview.js.Code1001Event;
import com.fenvonia.trucpal.module.webview.js.Code1002Event;
import com.fenvonia.trucpal.module.webview.js.Code1003Event;
import com.fenvonia.trucpal.module.webview.js.Code2000Event;
import com.fenvonia.trucpal.module.webview.js.Code6001Event;
import com.fenvonia.trucpal.module.webview.js.Code6002Event;
import com.fenvonia.trucpal.module.webview.js.Code6003Event;
import com.fenvonia.trucpal.module.webview.js.Code6004Event;
import com.fenvonia.trucpal.module.webview.js.Code6005Event;
import com.fenvonia.trucpal.module.webview.js.Code6006Event;
import com.fenvonia.trucpal.module.webview.js.Code6007Event;
import com.fenvonia.trucpal.module.webview.js.Code6008Event;
import com.fenvonia.trucpal.module.webview.js.Code6009Event;
import com.fenvonia.trucpal.module.webview.js.Code6010Event;
import com.fenvonia.trucpal.module.webview.js.Code6011Event;
import com.fenvonia.trucpal.module.webview.js.Code6012Event;
import com.fenvonia.trucpal.module.webview.js.Code8001Event;
import com.fenvonia.trucpal.module.webview.js.Code8002Event;
import com.fenvonia.trucpal.module.webview.js.Code8003Event;
import com.fenvonia.trucpal.module.webview.js.Code8004Event;
import com.fenvonia.trucpal.module.webview.js.Code8005Event;
import com.fenvonia.trucpal.module.webview.js.Code8006Event;
import com.fenvonia.trucpal.module.webview.js.Code8007Event;
import com.fenvonia.trucpal.module.webview.js.Code8009Event;
import com.fenvonia.trucpal.module.webview.js.Code8010Event;
import com.fenvonia.trucpal.module.webview.js.Code8012Event;
import com.fenvonia.trucpal.module.webview.js.Code8013Event;
import com.fenvonia.trucpal.module.webview.js.Code8016Event;
import com.fenvonia.trucpal.module.webview.js.Code8023Event;
import com.fenvonia.trucpal.module.webview.js.Code8024Event;
import com.fenvonia.trucpal.module.webview.js.Code8025Event;
import com.fenvonia.trucpal.module.webview.js.Code8026Event;
import com.fenvonia.trucpal.module.webview.js.Code8027Event;
import com.fenvonia.trucpal.module.webview.js.Code8028Event;
import com.fenvonia.trucpal.module.webview.js.Code9999Event;
import com.fenvonia.trucpal.module.webview.js.CodeEvent;
import com.fenvonia.trucpal.module.webview.mini.AdaptInputEvent;
import com.fenvonia.trucpal.module.webview.mini.AliPayEvent;
import com.fenvonia.trucpal.module.webview.mini.AppInfoEvent;
import com.fenvonia.trucpal.module.webview.mini.BackToMainEvent;
import com.fenvonia.trucpal.module.webview.mini.BizNotifyEvent;
import com.fenvonia.trucpal.module.webview.mini.CloseEvent;
import com.fenvonia.trucpal.module.webview.mini.CopyEvent;
import com.fenvonia.trucpal.module.webview.mini.FilePreviewEvent;
import com.fenvonia.trucpal.module.webview.mini.InvoiceVerificationEvent;
import com.fenvonia.trucpal.module.webview.mini.LocationEvent;
import com.fenvonia.trucpal.module.webview.mini.LogoutEvent;
import com.fenvonia.trucpal.module.webview.mini.MakeCallEvent;
import com.fenvonia.trucpal.module.webview.mini.NativePageEvent;
import com.fenvonia.trucpal.module.webview.mini.OcrEvent;
import com.fenvonia.trucpal.module.webview.mini.OpenAccountEvent;
import com.fenvonia.trucpal.module.webview.mini.OpenPswInputEvent;
import com.fenvonia.trucpal.module.webview.mini.OpenWebEvent;
import com.fenvonia.trucpal.module.webview.mini.PdfTransformEvent;
import com.fenvonia.trucpal.module.webview.mini.PickImagesEvent;
import com.fenvonia.trucpal.module.webview.mini.PickLocationEvent;
import com.fenvonia.trucpal.module.webview.mini.PutKVEvent;
import com.fenvonia.trucpal.module.webview.mini.QuitEntityEvent;
import com.fenvonia.trucpal.module.webview.mini.ReadKVEvent;
import com.fenvonia.trucpal.module.webview.mini.ReloadEvent;
import com.fenvonia.trucpal.module.webview.mini.SaveFileEvent;
import com.fenvonia.trucpal.module.webview.mini.ScanEvent;
import com.fenvonia.trucpal.module.webview.mini.SecretFreePaymentEvent;
import com.fenvonia.trucpal.module.webview.mini.SendSmsEvent;
import com.fenvonia.trucpal.module.webview.mini.SetBackEnableEvent;
import com.fenvonia.trucpal.module.webview.mini.SetStatusBarStyleEvent;
import com.fenvonia.trucpal.module.webview.mini.ShowPswKeyboardEvent;
import com.fenvonia.trucpal.module.webview.mini.TransportationLicenseOcrEvent;
import com.fenvonia.trucpal.module.webview.mini.UserInfoEvent;
import com.fenvonia.trucpal.module.webview.mini.VisitAtomCardListEvent;
import com.fenvonia.trucpal.module.webview.mini.VisitFinanceTaxServiceEvent;
import com.fenvonia.trucpal.module.webview.mini.WxPayEvent;
import com.fenvonia.trucpal.module.webview.mini.WxShareEvent;

import java.util.HashMap;

/**
 * Holds only the static install method and no state, so tables from separate calls share nothing
 * but the fragment passed in.
 */
public class CodeEventInstaller {

    /**
     * Returns a mutable HashMap with 73 entries: 36 numeric codes and 37 named ones. Every handler
     * receives the same fragment reference, so all handlers in one table act on one fragment;
     * calling install again yields a second, independent set of handler objects. HashMap is not
     * synchronized, so concurrent mutation by callers needs external locking.
     */
    public static HashMap<String, CodeEvent<?>> install(final WebViewFragment fragment) {
        // Default capacity; the map resizes as the 73 entries are added, which costs only some
        // rehashing.
        HashMap<String, CodeEvent<?>> events = new HashMap<>();
        // Keys are strings, not ints, so a lookup must use "1000" rather than 1000 or "01000"; get
        // with an unknown or differently written key returns null.
        events.put("1000", new Code1000Event(fragment));
        events.put("1001", new Code1001Event(fragment));
        events.put("1002", new Code1002Event(fragment));
        events.put("1003", new Code1003Event(fragment));
        // Only 2000 is registered in the 2000 range; codes 1004 to 1999 and 2001 to 6000 have no
        // handler.
        events.put("2000", new Code2000Event(fragment));
        // 6001 to 6012 form an unbroken run of twelve codes.
        events.put("6001", new Code6001Event(fragment));
        events.put("6002", new Code6002Event(fragment));
        events.put("6003", new Code6003Event(fragment));
        events.put("6004", new Code6004Event(fragment));
        events.put("6005", new Code6005Event(fragment));
        events.put("6006", new Code6006Event(fragment));
        events.put("6007", new Code6007Event(fragment));
        events.put("6008", new Code6008Event(fragment));
        events.put("6009", new Code6009Event(fragment));
        events.put("6010", new Code6010Event(fragment));
        events.put("6011", new Code6011Event(fragment));
        events.put("6012", new Code6012Event(fragment));
        // The 8000 range has gaps: 8008, 8011, 8014, 8015 and 8017 to 8022 are absent, so looking
        // them up yields null.
        events.put("8001", new Code8001Event(fragment));
        events.put("8002", new Code8002Event(fragment));
        events.put("8003", new Code8003Event(fragment));
        events.put("8004", new Code8004Event(fragment));
        events.put("8005", new Code8005Event(fragment));
        events.put("8006", new Code8006Event(fragment));
        events.put("8007", new Code8007Event(fragment));
        events.put("8009", new Code8009Event(fragment));
        events.put("8010", new Code8010Event(fragment));
        events.put("8012", new Code8012Event(fragment));
        events.put("8013", new Code8013Event(fragment));
        events.put("8016", new Code8016Event(fragment));
        // 8023 to 8028 resume as a contiguous run of six.
        events.put("8023", new Code8023Event(fragment));
        events.put("8024", new Code8024Event(fragment));
        events.put("8025", new Code8025Event(fragment));
        events.put("8026", new Code8026Event(fragment));
        events.put("8027", new Code8027Event(fragment));
        events.put("8028", new Code8028Event(fragment));
        // 9999 is the last numeric key; HashMap keeps no insertion order, so iterating the
        // returned map does not visit codes in the order listed here.
        events.put("9999", new Code9999Event(fragment));
        // Named keys are case-sensitive, so "AdaptInput" would not match. From here on the keys
        // are command names rather than numbers, and both kinds coexist without collision because
        // no name is all digits.
        events.put("adaptInput", new AdaptInputEvent(fragment));
        events.put("aliPay", new AliPayEvent(fragment));
        events.put("appInfo", new AppInfoEvent(fragment));
        events.put("bizNotify", new BizNotifyEvent(fragment));
        events.put("close", new CloseEvent(fragment));
        events.put("copy", new CopyEvent(fragment));
        events.put("filePreview", new FilePreviewEvent(fragment));
        events.put("invoiceVerification", new InvoiceVerificationEvent(fragment));
        events.put("location", new LocationEvent(fragment));
        events.put("logout", new LogoutEvent(fragment));
        // The key differs from the class name here: "main" selects BackToMainEvent, so renaming a
        // class never changes the key a lookup must use.
        events.put("main", new BackToMainEvent(fragment));
        events.put("makeCall", new MakeCallEvent(fragment));
        events.put("ocr", new OcrEvent(fragment));
        events.put("openAccount", new OpenAccountEvent(fragment));
        // Likewise "openNative" selects NativePageEvent; keep keys stable when refactoring, since
        // a lookup matches only these exact strings.
        events.put("openNative", new NativePageEvent(fragment));
        events.put("openPswInput", new OpenPswInputEvent(fragment));
        events.put("openWeb", new OpenWebEvent(fragment));
        events.put("pdfTransform", new PdfTransformEvent(fragment));
        events.put("pickImages", new PickImagesEvent(fragment));
        events.put("pickLocation", new PickLocationEvent(fragment));
        events.put("putKV", new PutKVEvent(fragment));
        events.put("quitEntity", new QuitEntityEvent(fragment));
        events.put("readKV", new ReadKVEvent(fragment));
        events.put("reload", new ReloadEvent(fragment));
        events.put("saveFile", new SaveFileEvent(fragment));
        events.put("scan", new ScanEvent(fragment));
        events.put("secretFreePayment", new SecretFreePaymentEvent(fragment));
        events.put("sendSms", new SendSmsEvent(fragment));
        // put replaces any earlier value under the same key, so adding an entry with an existing
        // key would silently drop the old handler; all keys in this list are distinct.
        events.put("setBackEnable", new SetBackEnableEvent(fragment));
        events.put("setStatusBarStyle", new SetStatusBarStyleEvent(fragment));
        events.put("showPswKeyboard", new ShowPswKeyboardEvent(fragment));
        events.put("transportationLicenseOcr", new TransportationLicenseOcrEvent(fragment));
        events.put("userInfo", new UserInfoEvent(fragment));
        events.put("visitAtomCardList", new VisitAtomCardListEvent(fragment));
        events.put("visitFinanceTaxService", new VisitFinanceTaxServiceEvent(fragment));
        events.put("wxPay", new WxPayEvent(fragment));
        events.put("wxShare", new WxShareEvent(fragment));
        // The caller receives the map itself, not a copy, so changes it makes affect only this
        // table and not later calls to install.
        return events;
    }
}
