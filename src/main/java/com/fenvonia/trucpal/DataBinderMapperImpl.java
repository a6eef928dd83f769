/*
 * Maps this module's data-bound layouts to their binding classes. INTERNAL_LAYOUT_ID_LOOKUP turns
 * an R.layout resource id into a dense internal number from 1 to 88, and InnerLayoutIdLookup turns
 * a root tag such as "layout/fragment_login_0" back into the resource id. getDataBinder finds the
 * internal number and reads the view's tag, then picks one of two switch methods by (number - 1) /
 * 50. That method checks the tag and builds the matching binding. convertBrIdToString names
 * variable ids 0 to 8, and collectDependencies returns four further mappers. All tables are
 * static, filled once in static initialisers, and have to be kept in step with each other whenever
 * a layout is added or removed.
 */
package com.fenvonia.trucpal;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.databinding.ActivityEnvConfigBindingImpl;
import com.fenvonia.trucpal.databinding.ActivityFinanceTaxProtocolBindingImpl;
import com.fenvonia.trucpal.databinding.ActivityMainBindingImpl;
import com.fenvonia.trucpal.databinding.ActivityMapBindingImpl;
import com.fenvonia.trucpal.databinding.ActivityPdfPreviewBindingImpl;
import com.fenvonia.trucpal.databinding.ActivityProtocolBindingImpl;
import com.fenvonia.trucpal.databinding.ActivityScanFailedBindingImpl;
import com.fenvonia.trucpal.databinding.ActivityScanResultBindingImpl;
import com.fenvonia.trucpal.databinding.ActivityScanToLoginBindingImpl;
import com.fenvonia.trucpal.databinding.ActivitySignBindingImpl;
import com.fenvonia.trucpal.databinding.ActivitySignDetailBindingImpl;
import com.fenvonia.trucpal.databinding.ActivitySignListBindingImpl;
import com.fenvonia.trucpal.databinding.ActivityThirdPartWebBindingImpl;
import com.fenvonia.trucpal.databinding.ActivityWelcomeBindingImpl;
import com.fenvonia.trucpal.databinding.DialogAlreadyRegisterBindingImpl;
import com.fenvonia.trucpal.databinding.DialogConfirmBindingImpl;
import com.fenvonia.trucpal.databinding.DialogCreateOrgTipBindingImpl;
import com.fenvonia.trucpal.databinding.DialogCustomSelectImgBindingImpl;
import com.fenvonia.trucpal.databinding.DialogEnvFastSitchBindingImpl;
import com.fenvonia.trucpal.databinding.DialogFirstUseBindingImpl;
import com.fenvonia.trucpal.databinding.DialogShareBindingImpl;
import com.fenvonia.trucpal.databinding.DialogVersionUpdateInfoBindingImpl;
import com.fenvonia.trucpal.databinding.FargmentSimulationBindingImpl;
import com.fenvonia.trucpal.databinding.FargmentSimulationRechargeBindingImpl;
import com.fenvonia.trucpal.databinding.FargmentSimulationSelectBankBindingImpl;
import com.fenvonia.trucpal.databinding.FargmentSimulationSelectCityBindingImpl;
import com.fenvonia.trucpal.databinding.FargmentSimulationSelectNetPointBindingImpl;
import com.fenvonia.trucpal.databinding.FragmentAboutBindingImpl;
import com.fenvonia.trucpal.databinding.FragmentApplyJoinOrgBindingImpl;
import com.fenvonia.trucpal.databinding.FragmentApplyJoinOrgRecordBindingImpl;
import com.fenvonia.trucpal.databinding.FragmentApplyJoinOrgSuccessBindingImpl;
import com.fenvonia.trucpal.databinding.FragmentAtomFleetBindingImpl;
import com.fenvonia.trucpal.databinding.FragmentCalculateBindingImpl;
import com.fenvonia.trucpal.databinding.FragmentCarHomeBindingImpl;
import com.fenvonia.trucpal.databinding.FragmentCompleteUserBindingImpl;
import com.fenvonia.trucpal.databinding.FragmentCreateOrgBindingImpl;
import com.fenvonia.trucpal.databinding.FragmentCreateOrgSuccessBindingImpl;
import com.fenvonia.trucpal.databinding.FragmentCreateOrgnazationBindingImpl;
import com.fenvonia.trucpal.databinding.FragmentCreatePersonEntityBindingImpl;
import com.fenvonia.trucpal.databinding.FragmentDataLabelBindingImpl;
import com.fenvonia.trucpal.databinding.FragmentDrawerCarBindingImpl;
import com.fenvonia.trucpal.databinding.FragmentDrawerShiperBindingImpl;
import com.fenvonia.trucpal.databinding.FragmentEtcLabelBindingImpl;
import com.fenvonia.trucpal.databinding.FragmentFindBindingImpl;
import com.fenvonia.trucpal.databinding.FragmentForgetPwdBindingImpl;
import com.fenvonia.trucpal.databinding.FragmentImproveWebBindingImpl;
import com.fenvonia.trucpal.databinding.FragmentLoginBindingImpl;
import com.fenvonia.trucpal.databinding.FragmentMainBindingImpl;
import com.fenvonia.trucpal.databinding.FragmentMyWalletBindingImpl;
import com.fenvonia.trucpal.databinding.FragmentOilLabelBindingImpl;
import com.fenvonia.trucpal.databinding.FragmentOperateEntityListBindingImpl;
import com.fenvonia.trucpal.databinding.FragmentPayPwdSettingBindingImpl;
import com.fenvonia.trucpal.databinding.FragmentPickCityBindingImpl;
import com.fenvonia.trucpal.databinding.FragmentPickLocationBindingImpl;
import com.fenvonia.trucpal.databinding.FragmentRechargeIntroduceBindingImpl;
import com.fenvonia.trucpal.databinding.FragmentRechargeSuccessBindingImpl;
import com.fenvonia.trucpal.databinding.FragmentRechargeSurrogateBindingImpl;
import com.fenvonia.trucpal.databinding.FragmentRegisterBindingImpl;
import com.fenvonia.trucpal.databinding.FragmentScanQrCodeBindingImpl;
import com.fenvonia.trucpal.databinding.FragmentSearchOrgBindingImpl;
import com.fenvonia.trucpal.databinding.FragmentSetBindingImpl;
import com.fenvonia.trucpal.databinding.FragmentSetMobileBindingImpl;
import com.fenvonia.trucpal.databinding.FragmentShipperHeaderLabelBindingImpl;
import com.fenvonia.trucpal.databinding.FragmentShipperHomeBindingImpl;
import com.fenvonia.trucpal.databinding.FragmentShipperWaitPayDataBindingImpl;
import com.fenvonia.trucpal.databinding.FragmentSplashBindingImpl;
import com.fenvonia.trucpal.databinding.FragmentSurrogateProtocolBindingImpl;
import com.fenvonia.trucpal.databinding.FragmentSurrogateTypeBindingImpl;
import com.fenvonia.trucpal.databinding.FragmentTabAtomBindingImpl;
import com.fenvonia.trucpal.databinding.FragmentTabHomeBindingImpl;
import com.fenvonia.trucpal.databinding.FragmentTabMeBindingImpl;
import com.fenvonia.trucpal.databinding.FragmentTypeEmptyInputBindingImpl;
import com.fenvonia.trucpal.databinding.FragmentTypeEmptyResultBindingImpl;
import com.fenvonia.trucpal.databinding.FragmentTypeExactResultBindingImpl;
import com.fenvonia.trucpal.databinding.FragmentTypeLoadingBindingImpl;
import com.fenvonia.trucpal.databinding.FragmentTypeMultiResultBindingImpl;
import com.fenvonia.trucpal.databinding.FragmentUpdatePwdBindingImpl;
import com.fenvonia.trucpal.databinding.FragmentWelcomeBindingImpl;
import com.fenvonia.trucpal.databinding.FragmentYlWalletBindingImpl;
import com.fenvonia.trucpal.databinding.ItemEmbBindingImpl;
import com.fenvonia.trucpal.databinding.ItemEmbSingleBindingImpl;
import com.fenvonia.trucpal.databinding.ItemFleetBindingImpl;
import com.fenvonia.trucpal.databinding.ItemFleetPopBindingImpl;
import com.fenvonia.trucpal.databinding.ItemHomeFleetBindingImpl;
import com.fenvonia.trucpal.databinding.ItemLocateBindingImpl;
import com.fenvonia.trucpal.databinding.LayoutAtomCardHeaderBindingImpl;
import com.fenvonia.trucpal.databinding.LayoutBottomViewIntroduceBindingImpl;
import com.fenvonia.trucpal.databinding.LayoutMapSearHeaderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registry for the 88 bound layouts of this package. A layout has to appear in four places to be
 * bound: a constant below, an entry in INTERNAL_LAYOUT_ID_LOOKUP, a case in the switch method its
 * number selects, and a key in InnerLayoutIdLookup. Leaving one out makes one of the lookups fail
 * while the others still succeed.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal numbers start at 1, not 0, because getDataBinder treats a lookup result of 0 as "not
   * one of these layouts", and SparseIntArray.get returns 0 for a key it does not hold. The
   * numbers run without gaps up to 88, in the same order as the imports and the switch cases. The
   * number also decides which switch method handles the layout.
   */
  private static final int LAYOUT_ACTIVITYENVCONFIG = 1;

  private static final int LAYOUT_ACTIVITYFINANCETAXPROTOCOL = 2;

  /**
   * Each constant is used only as a value stored in INTERNAL_LAYOUT_ID_LOOKUP and as a case label,
   * so its value has no meaning beyond being unique and falling in the right bucket.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYMAP = 4;

  private static final int LAYOUT_ACTIVITYPDFPREVIEW = 5;

  private static final int LAYOUT_ACTIVITYPROTOCOL = 6;

  private static final int LAYOUT_ACTIVITYSCANFAILED = 7;

  private static final int LAYOUT_ACTIVITYSCANRESULT = 8;

  private static final int LAYOUT_ACTIVITYSCANTOLOGIN = 9;

  private static final int LAYOUT_ACTIVITYSIGN = 10;

  private static final int LAYOUT_ACTIVITYSIGNDETAIL = 11;

  private static final int LAYOUT_ACTIVITYSIGNLIST = 12;

  private static final int LAYOUT_ACTIVITYTHIRDPARTWEB = 13;

  private static final int LAYOUT_ACTIVITYWELCOME = 14;

  /**
   * Dialog layouts take 15 to 22; like every number up to 50 they are handled by
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_DIALOGALREADYREGISTER = 15;

  private static final int LAYOUT_DIALOGCONFIRM = 16;

  private static final int LAYOUT_DIALOGCREATEORGTIP = 17;

  private static final int LAYOUT_DIALOGCUSTOMSELECTIMG = 18;

  private static final int LAYOUT_DIALOGENVFASTSITCH = 19;

  private static final int LAYOUT_DIALOGFIRSTUSE = 20;

  private static final int LAYOUT_DIALOGSHARE = 21;

  private static final int LAYOUT_DIALOGVERSIONUPDATEINFO = 22;

  /**
   * The fargment_ spelling appears in the resource name, the tag literal and the binding class
   * name alike, so all three must change together if any of them is renamed.
   */
  private static final int LAYOUT_FARGMENTSIMULATION = 23;

  private static final int LAYOUT_FARGMENTSIMULATIONRECHARGE = 24;

  private static final int LAYOUT_FARGMENTSIMULATIONSELECTBANK = 25;

  private static final int LAYOUT_FARGMENTSIMULATIONSELECTCITY = 26;

  private static final int LAYOUT_FARGMENTSIMULATIONSELECTNETPOINT = 27;

  /**
   * Fragment layouts start at 28 and run to 79, across the bucket boundary at 50. Some fragment
   * cases therefore live in the first switch method and the rest in the second.
   */
  private static final int LAYOUT_FRAGMENTABOUT = 28;

  private static final int LAYOUT_FRAGMENTAPPLYJOINORG = 29;

  private static final int LAYOUT_FRAGMENTAPPLYJOINORGRECORD = 30;

  private static final int LAYOUT_FRAGMENTAPPLYJOINORGSUCCESS = 31;

  private static final int LAYOUT_FRAGMENTATOMFLEET = 32;

  private static final int LAYOUT_FRAGMENTCALCULATE = 33;

  private static final int LAYOUT_FRAGMENTCARHOME = 34;

  private static final int LAYOUT_FRAGMENTCOMPLETEUSER = 35;

  private static final int LAYOUT_FRAGMENTCREATEORG = 36;

  private static final int LAYOUT_FRAGMENTCREATEORGSUCCESS = 37;

  private static final int LAYOUT_FRAGMENTCREATEORGNAZATION = 38;

  private static final int LAYOUT_FRAGMENTCREATEPERSONENTITY = 39;

  private static final int LAYOUT_FRAGMENTDATALABEL = 40;

  private static final int LAYOUT_FRAGMENTDRAWERCAR = 41;

  private static final int LAYOUT_FRAGMENTDRAWERSHIPER = 42;

  private static final int LAYOUT_FRAGMENTETCLABEL = 43;

  private static final int LAYOUT_FRAGMENTFIND = 44;

  private static final int LAYOUT_FRAGMENTFORGETPWD = 45;

  private static final int LAYOUT_FRAGMENTIMPROVEWEB = 46;

  private static final int LAYOUT_FRAGMENTLOGIN = 47;

  /**
   * Number 48 falls in the first bucket: (48 - 1) / 50 = 0, so getDataBinder sends it to
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_FRAGMENTMAIN = 48;

  private static final int LAYOUT_FRAGMENTMYWALLET = 49;

  /**
   * 50 is the highest number the first switch method handles, since (50 - 1) / 50 = 0 in integer
   * division.
   */
  private static final int LAYOUT_FRAGMENTOILLABEL = 50;

  /**
   * 51 opens the second bucket: (51 - 1) / 50 = 1, so this layout and every later one up to 88 is
   * built by internalGetViewDataBinding1. If a case were moved to the other method without
   * changing its number, getDataBinder would call the method that has no case for it, and the call
   * would return null.
   */
  private static final int LAYOUT_FRAGMENTOPERATEENTITYLIST = 51;

  private static final int LAYOUT_FRAGMENTPAYPWDSETTING = 52;

  private static final int LAYOUT_FRAGMENTPICKCITY = 53;

  private static final int LAYOUT_FRAGMENTPICKLOCATION = 54;

  private static final int LAYOUT_FRAGMENTRECHARGEINTRODUCE = 55;

  private static final int LAYOUT_FRAGMENTRECHARGESUCCESS = 56;

  private static final int LAYOUT_FRAGMENTRECHARGESURROGATE = 57;

  private static final int LAYOUT_FRAGMENTREGISTER = 58;

  private static final int LAYOUT_FRAGMENTSCANQRCODE = 59;

  private static final int LAYOUT_FRAGMENTSEARCHORG = 60;

  private static final int LAYOUT_FRAGMENTSET = 61;

  private static final int LAYOUT_FRAGMENTSETMOBILE = 62;

  private static final int LAYOUT_FRAGMENTSHIPPERHEADERLABEL = 63;

  private static final int LAYOUT_FRAGMENTSHIPPERHOME = 64;

  private static final int LAYOUT_FRAGMENTSHIPPERWAITPAYDATA = 65;

  private static final int LAYOUT_FRAGMENTSPLASH = 66;

  private static final int LAYOUT_FRAGMENTSURROGATEPROTOCOL = 67;

  private static final int LAYOUT_FRAGMENTSURROGATETYPE = 68;

  private static final int LAYOUT_FRAGMENTTABATOM = 69;

  private static final int LAYOUT_FRAGMENTTABHOME = 70;

  private static final int LAYOUT_FRAGMENTTABME = 71;

  private static final int LAYOUT_FRAGMENTTYPEEMPTYINPUT = 72;

  private static final int LAYOUT_FRAGMENTTYPEEMPTYRESULT = 73;

  private static final int LAYOUT_FRAGMENTTYPEEXACTRESULT = 74;

  private static final int LAYOUT_FRAGMENTTYPELOADING = 75;

  private static final int LAYOUT_FRAGMENTTYPEMULTIRESULT = 76;

  private static final int LAYOUT_FRAGMENTUPDATEPWD = 77;

  private static final int LAYOUT_FRAGMENTWELCOME = 78;

  private static final int LAYOUT_FRAGMENTYLWALLET = 79;

  /**
   * Item layouts take 80 to 85 and the three layout_ entries take 86 to 88; all of them are in the
   * second bucket.
   */
  private static final int LAYOUT_ITEMEMB = 80;

  private static final int LAYOUT_ITEMEMBSINGLE = 81;

  private static final int LAYOUT_ITEMFLEET = 82;

  private static final int LAYOUT_ITEMFLEETPOP = 83;

  private static final int LAYOUT_ITEMHOMEFLEET = 84;

  private static final int LAYOUT_ITEMLOCATE = 85;

  private static final int LAYOUT_LAYOUTATOMCARDHEADER = 86;

  private static final int LAYOUT_LAYOUTBOTTOMVIEWINTRODUCE = 87;

  /**
   * 88 is the highest number. A number of 101 or more would give a bucket index of 2, which the
   * switch in getDataBinder has no case for. It would need a third switch method and a matching
   * case there.
   */
  private static final int LAYOUT_LAYOUTMAPSEARHEADER = 88;

  /**
   * Keys are R.layout resource ids and values are the dense numbers above. The initial capacity of
   * 88 equals the number of entries put in below, so the array does not have to grow while the
   * class initialises.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(88);

  static {
    // Filled once when the class is initialised and only read afterwards. A resource id left out
    // of this block yields 0 from get, and getDataBinder then returns null for views of that
    // layout without complaint.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_env_config, LAYOUT_ACTIVITYENVCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_finance_tax_protocol, LAYOUT_ACTIVITYFINANCETAXPROTOCOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_map, LAYOUT_ACTIVITYMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_preview, LAYOUT_ACTIVITYPDFPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_protocol, LAYOUT_ACTIVITYPROTOCOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_failed, LAYOUT_ACTIVITYSCANFAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_result, LAYOUT_ACTIVITYSCANRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_to_login, LAYOUT_ACTIVITYSCANTOLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign, LAYOUT_ACTIVITYSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_detail, LAYOUT_ACTIVITYSIGNDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_list, LAYOUT_ACTIVITYSIGNLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_third_part_web, LAYOUT_ACTIVITYTHIRDPARTWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    // Insertion order does not matter here, because SparseIntArray keeps its keys sorted and finds
    // them by binary search.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_already_register, LAYOUT_DIALOGALREADYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_confirm, LAYOUT_DIALOGCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_create_org_tip, LAYOUT_DIALOGCREATEORGTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_custom_select_img, LAYOUT_DIALOGCUSTOMSELECTIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_env_fast_sitch, LAYOUT_DIALOGENVFASTSITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_first_use, LAYOUT_DIALOGFIRSTUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share, LAYOUT_DIALOGSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_version_update_info, LAYOUT_DIALOGVERSIONUPDATEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fargment_simulation, LAYOUT_FARGMENTSIMULATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fargment_simulation_recharge, LAYOUT_FARGMENTSIMULATIONRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fargment_simulation_select_bank, LAYOUT_FARGMENTSIMULATIONSELECTBANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fargment_simulation_select_city, LAYOUT_FARGMENTSIMULATIONSELECTCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fargment_simulation_select_net_point, LAYOUT_FARGMENTSIMULATIONSELECTNETPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_apply_join_org, LAYOUT_FRAGMENTAPPLYJOINORG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_apply_join_org_record, LAYOUT_FRAGMENTAPPLYJOINORGRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_apply_join_org_success, LAYOUT_FRAGMENTAPPLYJOINORGSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_atom_fleet, LAYOUT_FRAGMENTATOMFLEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calculate, LAYOUT_FRAGMENTCALCULATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_car_home, LAYOUT_FRAGMENTCARHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_complete_user, LAYOUT_FRAGMENTCOMPLETEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_org, LAYOUT_FRAGMENTCREATEORG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_org_success, LAYOUT_FRAGMENTCREATEORGSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_orgnazation, LAYOUT_FRAGMENTCREATEORGNAZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_person_entity, LAYOUT_FRAGMENTCREATEPERSONENTITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_data_label, LAYOUT_FRAGMENTDATALABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_drawer_car, LAYOUT_FRAGMENTDRAWERCAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_drawer_shiper, LAYOUT_FRAGMENTDRAWERSHIPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_etc_label, LAYOUT_FRAGMENTETCLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find, LAYOUT_FRAGMENTFIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forget_pwd, LAYOUT_FRAGMENTFORGETPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_improve_web, LAYOUT_FRAGMENTIMPROVEWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_wallet, LAYOUT_FRAGMENTMYWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_oil_label, LAYOUT_FRAGMENTOILLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_operate_entity_list, LAYOUT_FRAGMENTOPERATEENTITYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pay_pwd_setting, LAYOUT_FRAGMENTPAYPWDSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pick_city, LAYOUT_FRAGMENTPICKCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pick_location, LAYOUT_FRAGMENTPICKLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recharge_introduce, LAYOUT_FRAGMENTRECHARGEINTRODUCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recharge_success, LAYOUT_FRAGMENTRECHARGESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recharge_surrogate, LAYOUT_FRAGMENTRECHARGESURROGATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register, LAYOUT_FRAGMENTREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scan_qr_code, LAYOUT_FRAGMENTSCANQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_org, LAYOUT_FRAGMENTSEARCHORG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set, LAYOUT_FRAGMENTSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_mobile, LAYOUT_FRAGMENTSETMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shipper_header_label, LAYOUT_FRAGMENTSHIPPERHEADERLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shipper_home, LAYOUT_FRAGMENTSHIPPERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shipper_wait_pay_data, LAYOUT_FRAGMENTSHIPPERWAITPAYDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_surrogate_protocol, LAYOUT_FRAGMENTSURROGATEPROTOCOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_surrogate_type, LAYOUT_FRAGMENTSURROGATETYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_atom, LAYOUT_FRAGMENTTABATOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_home, LAYOUT_FRAGMENTTABHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_me, LAYOUT_FRAGMENTTABME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_type_empty_input, LAYOUT_FRAGMENTTYPEEMPTYINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_type_empty_result, LAYOUT_FRAGMENTTYPEEMPTYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_type_exact_result, LAYOUT_FRAGMENTTYPEEXACTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_type_loading, LAYOUT_FRAGMENTTYPELOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_type_multi_result, LAYOUT_FRAGMENTTYPEMULTIRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_pwd, LAYOUT_FRAGMENTUPDATEPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_welcome, LAYOUT_FRAGMENTWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_yl_wallet, LAYOUT_FRAGMENTYLWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_emb, LAYOUT_ITEMEMB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_emb_single, LAYOUT_ITEMEMBSINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fleet, LAYOUT_ITEMFLEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fleet_pop, LAYOUT_ITEMFLEETPOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_fleet, LAYOUT_ITEMHOMEFLEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_locate, LAYOUT_ITEMLOCATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_atom_card_header, LAYOUT_LAYOUTATOMCARDHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bottom_view_introduce, LAYOUT_LAYOUTBOTTOMVIEWINTRODUCE);
    // Last of the 88 entries; no method of this class writes to the array after this block.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_map_sear_header, LAYOUT_LAYOUTMAPSEARHEADER);
  }

  /**
   * Builds the binding for internal numbers 1 to 50. Each case compares the view's tag with the
   * single tag string expected for its layout and, on a match, constructs the binding class from
   * the given component and view. A different tag throws IllegalArgumentException naming the
   * layout and the tag received. The literal is the receiver of equals, so a tag of any type can
   * be passed without a cast, and a non-String tag simply fails the comparison.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Only numbers 1 to 50 have cases here; the bucket arithmetic in getDataBinder sends no other
    // number to this method.
    switch(internalId) {
      case  LAYOUT_ACTIVITYENVCONFIG: {
        // Example: a view inflated from activity_env_config carries the tag
        // "layout/activity_env_config_0", which equals the literal, so an
        // ActivityEnvConfigBindingImpl is built. The case is chosen by the layout id and not by
        // the tag. If the same call got a view tagged "layout/activity_main_0", it would still
        // reach this case and then throw, because the tag names another layout.
        if ("layout/activity_env_config_0".equals(tag)) {
          return new ActivityEnvConfigBindingImpl(component, view);
        }
        // Throwing here rather than returning null makes a mismatch between the requested layout
        // and the view's tag fail at the call, instead of looking like an unknown layout.
        throw new IllegalArgumentException("The tag for activity_env_config is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFINANCETAXPROTOCOL: {
        if ("layout/activity_finance_tax_protocol_0".equals(tag)) {
          return new ActivityFinanceTaxProtocolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_finance_tax_protocol is invalid. Received: " + tag);
      }
      // Each case checks exactly one literal, and nothing falls through to another case. A tag
      // that belongs to some other layout's string is rejected here and does not get that other
      // layout's binding.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAP: {
        if ("layout/activity_map_0".equals(tag)) {
          return new ActivityMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_map is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPDFPREVIEW: {
        if ("layout/activity_pdf_preview_0".equals(tag)) {
          return new ActivityPdfPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pdf_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROTOCOL: {
        if ("layout/activity_protocol_0".equals(tag)) {
          return new ActivityProtocolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_protocol is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCANFAILED: {
        if ("layout/activity_scan_failed_0".equals(tag)) {
          return new ActivityScanFailedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scan_failed is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCANRESULT: {
        if ("layout/activity_scan_result_0".equals(tag)) {
          return new ActivityScanResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scan_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCANTOLOGIN: {
        if ("layout/activity_scan_to_login_0".equals(tag)) {
          return new ActivityScanToLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scan_to_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIGN: {
        if ("layout/activity_sign_0".equals(tag)) {
          return new ActivitySignBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIGNDETAIL: {
        if ("layout/activity_sign_detail_0".equals(tag)) {
          return new ActivitySignDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIGNLIST: {
        if ("layout/activity_sign_list_0".equals(tag)) {
          return new ActivitySignListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTHIRDPARTWEB: {
        if ("layout/activity_third_part_web_0".equals(tag)) {
          return new ActivityThirdPartWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_third_part_web is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWELCOME: {
        if ("layout/activity_welcome_0".equals(tag)) {
          return new ActivityWelcomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
      }
      // Dialog layouts are bound the same way as activities and fragments. The tag does not decide
      // which case runs; it only has to agree with the case chosen by the layout id.
      case  LAYOUT_DIALOGALREADYREGISTER: {
        if ("layout/dialog_already_register_0".equals(tag)) {
          return new DialogAlreadyRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_already_register is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCONFIRM: {
        if ("layout/dialog_confirm_0".equals(tag)) {
          return new DialogConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCREATEORGTIP: {
        if ("layout/dialog_create_org_tip_0".equals(tag)) {
          return new DialogCreateOrgTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_create_org_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCUSTOMSELECTIMG: {
        if ("layout/dialog_custom_select_img_0".equals(tag)) {
          return new DialogCustomSelectImgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_custom_select_img is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGENVFASTSITCH: {
        if ("layout/dialog_env_fast_sitch_0".equals(tag)) {
          return new DialogEnvFastSitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_env_fast_sitch is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFIRSTUSE: {
        if ("layout/dialog_first_use_0".equals(tag)) {
          return new DialogFirstUseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_first_use is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSHARE: {
        if ("layout/dialog_share_0".equals(tag)) {
          return new DialogShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_share is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVERSIONUPDATEINFO: {
        if ("layout/dialog_version_update_info_0".equals(tag)) {
          return new DialogVersionUpdateInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_version_update_info is invalid. Received: " + tag);
      }
      // The simulation layouts 23 to 27 have consecutive numbers and sit together here. Their
      // order among themselves has no effect, since each case is matched by value.
      case  LAYOUT_FARGMENTSIMULATION: {
        if ("layout/fargment_simulation_0".equals(tag)) {
          return new FargmentSimulationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fargment_simulation is invalid. Received: " + tag);
      }
      case  LAYOUT_FARGMENTSIMULATIONRECHARGE: {
        if ("layout/fargment_simulation_recharge_0".equals(tag)) {
          return new FargmentSimulationRechargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fargment_simulation_recharge is invalid. Received: " + tag);
      }
      case  LAYOUT_FARGMENTSIMULATIONSELECTBANK: {
        if ("layout/fargment_simulation_select_bank_0".equals(tag)) {
          return new FargmentSimulationSelectBankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fargment_simulation_select_bank is invalid. Received: " + tag);
      }
      case  LAYOUT_FARGMENTSIMULATIONSELECTCITY: {
        if ("layout/fargment_simulation_select_city_0".equals(tag)) {
          return new FargmentSimulationSelectCityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fargment_simulation_select_city is invalid. Received: " + tag);
      }
      case  LAYOUT_FARGMENTSIMULATIONSELECTNETPOINT: {
        if ("layout/fargment_simulation_select_net_point_0".equals(tag)) {
          return new FargmentSimulationSelectNetPointBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fargment_simulation_select_net_point is invalid. Received: " + tag);
      }
      // Number 28, the first fragment layout, shares this method with the activity and dialog
      // cases.
      case  LAYOUT_FRAGMENTABOUT: {
        if ("layout/fragment_about_0".equals(tag)) {
          return new FragmentAboutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPLYJOINORG: {
        if ("layout/fragment_apply_join_org_0".equals(tag)) {
          return new FragmentApplyJoinOrgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_apply_join_org is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPLYJOINORGRECORD: {
        if ("layout/fragment_apply_join_org_record_0".equals(tag)) {
          return new FragmentApplyJoinOrgRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_apply_join_org_record is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPLYJOINORGSUCCESS: {
        if ("layout/fragment_apply_join_org_success_0".equals(tag)) {
          return new FragmentApplyJoinOrgSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_apply_join_org_success is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTATOMFLEET: {
        if ("layout/fragment_atom_fleet_0".equals(tag)) {
          return new FragmentAtomFleetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_atom_fleet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCALCULATE: {
        if ("layout/fragment_calculate_0".equals(tag)) {
          return new FragmentCalculateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_calculate is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCARHOME: {
        if ("layout/fragment_car_home_0".equals(tag)) {
          return new FragmentCarHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_car_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMPLETEUSER: {
        if ("layout/fragment_complete_user_0".equals(tag)) {
          return new FragmentCompleteUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_complete_user is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCREATEORG: {
        if ("layout/fragment_create_org_0".equals(tag)) {
          return new FragmentCreateOrgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_org is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCREATEORGSUCCESS: {
        if ("layout/fragment_create_org_success_0".equals(tag)) {
          return new FragmentCreateOrgSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_org_success is invalid. Received: " + tag);
      }
      // fragment_create_org (36) and fragment_create_orgnazation (38) are separate layouts, each
      // with its own number, tag and binding class. equals compares the whole tag, so the shared
      // fragment_create_org prefix never lets one layout's tag pass the other's check.
      case  LAYOUT_FRAGMENTCREATEORGNAZATION: {
        if ("layout/fragment_create_orgnazation_0".equals(tag)) {
          return new FragmentCreateOrgnazationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_orgnazation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCREATEPERSONENTITY: {
        if ("layout/fragment_create_person_entity_0".equals(tag)) {
          return new FragmentCreatePersonEntityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_person_entity is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDATALABEL: {
        if ("layout/fragment_data_label_0".equals(tag)) {
          return new FragmentDataLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_data_label is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDRAWERCAR: {
        if ("layout/fragment_drawer_car_0".equals(tag)) {
          return new FragmentDrawerCarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_drawer_car is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDRAWERSHIPER: {
        if ("layout/fragment_drawer_shiper_0".equals(tag)) {
          return new FragmentDrawerShiperBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_drawer_shiper is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTETCLABEL: {
        if ("layout/fragment_etc_label_0".equals(tag)) {
          return new FragmentEtcLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_etc_label is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFIND: {
        if ("layout/fragment_find_0".equals(tag)) {
          return new FragmentFindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_find is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORGETPWD: {
        if ("layout/fragment_forget_pwd_0".equals(tag)) {
          return new FragmentForgetPwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_forget_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMPROVEWEB: {
        if ("layout/fragment_improve_web_0".equals(tag)) {
          return new FragmentImproveWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_improve_web is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new FragmentLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAIN: {
        if ("layout/fragment_main_0".equals(tag)) {
          return new FragmentMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYWALLET: {
        if ("layout/fragment_my_wallet_0".equals(tag)) {
          return new FragmentMyWalletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_wallet is invalid. Received: " + tag);
      }
      // Last case of the first method, number 50; layout 51 is handled by
      // internalGetViewDataBinding1.
      case  LAYOUT_FRAGMENTOILLABEL: {
        if ("layout/fragment_oil_label_0".equals(tag)) {
          return new FragmentOilLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_oil_label is invalid. Received: " + tag);
      }
    }
    // Reached only for a number that has no case in this method. getDataBinder sends only 1 to 50
    // here, and each of those has a case above, so with the current tables a call returns a
    // binding or throws before this line.
    return null;
  }

  /**
   * Handles internal numbers 51 to 88 with the same check-then-construct pattern as
   * internalGetViewDataBinding0. The method that owns a case is fixed by (number - 1) / 50, so
   * each case must sit in the method its number selects.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Number 51, the first one handled here: (51 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTOPERATEENTITYLIST: {
        if ("layout/fragment_operate_entity_list_0".equals(tag)) {
          return new FragmentOperateEntityListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_operate_entity_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAYPWDSETTING: {
        if ("layout/fragment_pay_pwd_setting_0".equals(tag)) {
          return new FragmentPayPwdSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pay_pwd_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPICKCITY: {
        if ("layout/fragment_pick_city_0".equals(tag)) {
          return new FragmentPickCityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pick_city is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPICKLOCATION: {
        if ("layout/fragment_pick_location_0".equals(tag)) {
          return new FragmentPickLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pick_location is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECHARGEINTRODUCE: {
        if ("layout/fragment_recharge_introduce_0".equals(tag)) {
          return new FragmentRechargeIntroduceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recharge_introduce is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECHARGESUCCESS: {
        if ("layout/fragment_recharge_success_0".equals(tag)) {
          return new FragmentRechargeSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recharge_success is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECHARGESURROGATE: {
        if ("layout/fragment_recharge_surrogate_0".equals(tag)) {
          return new FragmentRechargeSurrogateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recharge_surrogate is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGISTER: {
        if ("layout/fragment_register_0".equals(tag)) {
          return new FragmentRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
      }
      // Tags are compared in full, including the trailing _0. A tag with another suffix for the
      // same layout name does not match and throws.
      case  LAYOUT_FRAGMENTSCANQRCODE: {
        if ("layout/fragment_scan_qr_code_0".equals(tag)) {
          return new FragmentScanQrCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scan_qr_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHORG: {
        if ("layout/fragment_search_org_0".equals(tag)) {
          return new FragmentSearchOrgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_org is invalid. Received: " + tag);
      }
      // fragment_set (61) and fragment_set_mobile (62) have tags whose text is the same up to
      // "set". The full-string comparison keeps them apart.
      case  LAYOUT_FRAGMENTSET: {
        if ("layout/fragment_set_0".equals(tag)) {
          return new FragmentSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_set is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETMOBILE: {
        if ("layout/fragment_set_mobile_0".equals(tag)) {
          return new FragmentSetMobileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_set_mobile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHIPPERHEADERLABEL: {
        if ("layout/fragment_shipper_header_label_0".equals(tag)) {
          return new FragmentShipperHeaderLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shipper_header_label is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHIPPERHOME: {
        if ("layout/fragment_shipper_home_0".equals(tag)) {
          return new FragmentShipperHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shipper_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHIPPERWAITPAYDATA: {
        if ("layout/fragment_shipper_wait_pay_data_0".equals(tag)) {
          return new FragmentShipperWaitPayDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shipper_wait_pay_data is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPLASH: {
        if ("layout/fragment_splash_0".equals(tag)) {
          return new FragmentSplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSURROGATEPROTOCOL: {
        if ("layout/fragment_surrogate_protocol_0".equals(tag)) {
          return new FragmentSurrogateProtocolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_surrogate_protocol is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSURROGATETYPE: {
        if ("layout/fragment_surrogate_type_0".equals(tag)) {
          return new FragmentSurrogateTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_surrogate_type is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTABATOM: {
        if ("layout/fragment_tab_atom_0".equals(tag)) {
          return new FragmentTabAtomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_atom is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTABHOME: {
        if ("layout/fragment_tab_home_0".equals(tag)) {
          return new FragmentTabHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTABME: {
        if ("layout/fragment_tab_me_0".equals(tag)) {
          return new FragmentTabMeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_me is invalid. Received: " + tag);
      }
      // The five fragment_type_ layouts, 72 to 76, each have their own tag and binding class, and
      // no two of them share a case.
      case  LAYOUT_FRAGMENTTYPEEMPTYINPUT: {
        if ("layout/fragment_type_empty_input_0".equals(tag)) {
          return new FragmentTypeEmptyInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_type_empty_input is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTYPEEMPTYRESULT: {
        if ("layout/fragment_type_empty_result_0".equals(tag)) {
          return new FragmentTypeEmptyResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_type_empty_result is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTYPEEXACTRESULT: {
        if ("layout/fragment_type_exact_result_0".equals(tag)) {
          return new FragmentTypeExactResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_type_exact_result is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTYPELOADING: {
        if ("layout/fragment_type_loading_0".equals(tag)) {
          return new FragmentTypeLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_type_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTYPEMULTIRESULT: {
        if ("layout/fragment_type_multi_result_0".equals(tag)) {
          return new FragmentTypeMultiResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_type_multi_result is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUPDATEPWD: {
        if ("layout/fragment_update_pwd_0".equals(tag)) {
          return new FragmentUpdatePwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_update_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWELCOME: {
        if ("layout/fragment_welcome_0".equals(tag)) {
          return new FragmentWelcomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_welcome is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTYLWALLET: {
        if ("layout/fragment_yl_wallet_0".equals(tag)) {
          return new FragmentYlWalletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_yl_wallet is invalid. Received: " + tag);
      }
      // Item layouts follow the same rule as screens: the view passed in must carry the tag
      // itself. getDataBinder reads getTag on the view it receives, so a tag set only on a child
      // view is not seen.
      case  LAYOUT_ITEMEMB: {
        if ("layout/item_emb_0".equals(tag)) {
          return new ItemEmbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_emb is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEMBSINGLE: {
        if ("layout/item_emb_single_0".equals(tag)) {
          return new ItemEmbSingleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_emb_single is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFLEET: {
        if ("layout/item_fleet_0".equals(tag)) {
          return new ItemFleetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fleet is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFLEETPOP: {
        if ("layout/item_fleet_pop_0".equals(tag)) {
          return new ItemFleetPopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fleet_pop is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEFLEET: {
        if ("layout/item_home_fleet_0".equals(tag)) {
          return new ItemHomeFleetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_fleet is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLOCATE: {
        if ("layout/item_locate_0".equals(tag)) {
          return new ItemLocateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_locate is invalid. Received: " + tag);
      }
      // The layout_ prefixed layouts 86 to 88 are bound like any other. The prefix is part of the
      // resource name and so part of the tag.
      case  LAYOUT_LAYOUTATOMCARDHEADER: {
        if ("layout/layout_atom_card_header_0".equals(tag)) {
          return new LayoutAtomCardHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_atom_card_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBOTTOMVIEWINTRODUCE: {
        if ("layout/layout_bottom_view_introduce_0".equals(tag)) {
          return new LayoutBottomViewIntroduceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bottom_view_introduce is invalid. Received: " + tag);
      }
      // Number 88, the highest; its bucket is (88 - 1) / 50 = 1.
      case  LAYOUT_LAYOUTMAPSEARHEADER: {
        if ("layout/layout_map_sear_header_0".equals(tag)) {
          return new LayoutMapSearHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_map_sear_header is invalid. Received: " + tag);
      }
    }
    // Like the end of the first method, this is reached only for a number without a case here.
    // Numbers 51 to 88 all have cases above, so with the current tables a call returns or throws
    // before this line.
    return null;
  }

  /**
   * Entry point for a single view. It maps the resource layoutId to a dense number and returns
   * null straight away for any id this class did not register. Otherwise it requires a non-null
   * tag on the view, then chooses a switch method by bucket index. The tag is read once and passed
   * down, so the switch methods never call getTag themselves.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, which is why the numbering starts at 1.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unregistered layout returns null without reading the view's tag, so a view from any other
    // layout passes through here without an exception.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // For a registered layout, a missing tag is a hard error rather than being treated like an
      // unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Worked example: number 50 gives (50 - 1) / 50 = 0 and goes to the first method. 51 gives
      // 50 / 50 = 1 and goes to the second, and 88 gives 87 / 50 = 1. Subtracting 1 first keeps 50
      // in bucket 0. Without it, 50 / 50 = 1 would send layout 50 to the method that has no case
      // for it, and the call would return null.
      switch ((localizedLayoutId - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unregistered layouts, and also if the bucket index were above 1, which numbers
    // up to 88 never produce.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string of the form "layout/<name>_0" to its R.layout resource id. A
   * null or unrecognised tag gives 0 instead of throwing.
   */
  @Override
  public int getLayoutId(String tag) {
    // The explicit null check returns the same 0 that a missed map lookup would.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Example: "layout/fragment_login_0" yields R.layout.fragment_login, while
    // "layout/fragment_login_1" is not a key and yields 0. Checking tmpVal for null before
    // returning avoids unboxing a null Integer, which would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a variable id from 0 to 8 into its name through InnerBrLookup. Any other id gets null,
   * because SparseArray.get returns null for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on every call holding four freshly constructed mappers. The initial capacity
   * of 4 matches the four entries added, and this class keeps no reference to the list or its
   * contents.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.fenvonia.trucpal.bkd.DataBinderMapperImpl());
    result.add(new com.fenvonia.trucpal.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder, so its table is filled the first time convertBrIdToString touches it, under
   * the rule that a class is initialised on first use. Keys 0 to 8 are dense, and the capacity of
   * 9 equals the number of entries.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      // Id 0 maps to "_all"; the names at ids 1 to 8 are in alphabetical order.
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "data");
      sKeys.put(3, "emb");
      sKeys.put(4, "entity");
      sKeys.put(5, "host");
      sKeys.put(6, "main");
      sKeys.put(7, "org");
      // Last entry, id 8; any id of 9 or more gets null from convertBrIdToString.
      sKeys.put(8, "vm");
    }
  }

  /**
   * The inverse of the tag checks in the switch methods. Each key is the exact literal one case
   * compares against, and each value is the resource id that INTERNAL_LAYOUT_ID_LOOKUP maps to
   * that case's number. Like InnerBrLookup, it is filled on first use, here from getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested capacity of 88 up to a table of 128 buckets. At the default
     * load factor of 0.75 its resize threshold is 96, so the 88 entries below fit without a
     * resize. The map is only read afterwards.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(88);

    static {
      // Round trip: getLayoutId("layout/activity_env_config_0") returns
      // R.layout.activity_env_config, INTERNAL_LAYOUT_ID_LOOKUP turns that into 1, and case 1 in
      // internalGetViewDataBinding0 accepts the same tag string.
      sKeys.put("layout/activity_env_config_0", com.fenvonia.trucpal.R.layout.activity_env_config);
      sKeys.put("layout/activity_finance_tax_protocol_0", com.fenvonia.trucpal.R.layout.activity_finance_tax_protocol);
      sKeys.put("layout/activity_main_0", com.fenvonia.trucpal.R.layout.activity_main);
      sKeys.put("layout/activity_map_0", com.fenvonia.trucpal.R.layout.activity_map);
      sKeys.put("layout/activity_pdf_preview_0", com.fenvonia.trucpal.R.layout.activity_pdf_preview);
      sKeys.put("layout/activity_protocol_0", com.fenvonia.trucpal.R.layout.activity_protocol);
      sKeys.put("layout/activity_scan_failed_0", com.fenvonia.trucpal.R.layout.activity_scan_failed);
      sKeys.put("layout/activity_scan_result_0", com.fenvonia.trucpal.R.layout.activity_scan_result);
      sKeys.put("layout/activity_scan_to_login_0", com.fenvonia.trucpal.R.layout.activity_scan_to_login);
      sKeys.put("layout/activity_sign_0", com.fenvonia.trucpal.R.layout.activity_sign);
      sKeys.put("layout/activity_sign_detail_0", com.fenvonia.trucpal.R.layout.activity_sign_detail);
      sKeys.put("layout/activity_sign_list_0", com.fenvonia.trucpal.R.layout.activity_sign_list);
      sKeys.put("layout/activity_third_part_web_0", com.fenvonia.trucpal.R.layout.activity_third_part_web);
      sKeys.put("layout/activity_welcome_0", com.fenvonia.trucpal.R.layout.activity_welcome);
      sKeys.put("layout/dialog_already_register_0", com.fenvonia.trucpal.R.layout.dialog_already_register);
      sKeys.put("layout/dialog_confirm_0", com.fenvonia.trucpal.R.layout.dialog_confirm);
      sKeys.put("layout/dialog_create_org_tip_0", com.fenvonia.trucpal.R.layout.dialog_create_org_tip);
      sKeys.put("layout/dialog_custom_select_img_0", com.fenvonia.trucpal.R.layout.dialog_custom_select_img);
      sKeys.put("layout/dialog_env_fast_sitch_0", com.fenvonia.trucpal.R.layout.dialog_env_fast_sitch);
      sKeys.put("layout/dialog_first_use_0", com.fenvonia.trucpal.R.layout.dialog_first_use);
      sKeys.put("layout/dialog_share_0", com.fenvonia.trucpal.R.layout.dialog_share);
      sKeys.put("layout/dialog_version_update_info_0", com.fenvonia.trucpal.R.layout.dialog_version_update_info);
      sKeys.put("layout/fargment_simulation_0", com.fenvonia.trucpal.R.layout.fargment_simulation);
      sKeys.put("layout/fargment_simulation_recharge_0", com.fenvonia.trucpal.R.layout.fargment_simulation_recharge);
      sKeys.put("layout/fargment_simulation_select_bank_0", com.fenvonia.trucpal.R.layout.fargment_simulation_select_bank);
      sKeys.put("layout/fargment_simulation_select_city_0", com.fenvonia.trucpal.R.layout.fargment_simulation_select_city);
      sKeys.put("layout/fargment_simulation_select_net_point_0", com.fenvonia.trucpal.R.layout.fargment_simulation_select_net_point);
      sKeys.put("layout/fragment_about_0", com.fenvonia.trucpal.R.layout.fragment_about);
      sKeys.put("layout/fragment_apply_join_org_0", com.fenvonia.trucpal.R.layout.fragment_apply_join_org);
      sKeys.put("layout/fragment_apply_join_org_record_0", com.fenvonia.trucpal.R.layout.fragment_apply_join_org_record);
      sKeys.put("layout/fragment_apply_join_org_success_0", com.fenvonia.trucpal.R.layout.fragment_apply_join_org_success);
      sKeys.put("layout/fragment_atom_fleet_0", com.fenvonia.trucpal.R.layout.fragment_atom_fleet);
      sKeys.put("layout/fragment_calculate_0", com.fenvonia.trucpal.R.layout.fragment_calculate);
      sKeys.put("layout/fragment_car_home_0", com.fenvonia.trucpal.R.layout.fragment_car_home);
      sKeys.put("layout/fragment_complete_user_0", com.fenvonia.trucpal.R.layout.fragment_complete_user);
      sKeys.put("layout/fragment_create_org_0", com.fenvonia.trucpal.R.layout.fragment_create_org);
      sKeys.put("layout/fragment_create_org_success_0", com.fenvonia.trucpal.R.layout.fragment_create_org_success);
      sKeys.put("layout/fragment_create_orgnazation_0", com.fenvonia.trucpal.R.layout.fragment_create_orgnazation);
      sKeys.put("layout/fragment_create_person_entity_0", com.fenvonia.trucpal.R.layout.fragment_create_person_entity);
      sKeys.put("layout/fragment_data_label_0", com.fenvonia.trucpal.R.layout.fragment_data_label);
      sKeys.put("layout/fragment_drawer_car_0", com.fenvonia.trucpal.R.layout.fragment_drawer_car);
      sKeys.put("layout/fragment_drawer_shiper_0", com.fenvonia.trucpal.R.layout.fragment_drawer_shiper);
      sKeys.put("layout/fragment_etc_label_0", com.fenvonia.trucpal.R.layout.fragment_etc_label);
      sKeys.put("layout/fragment_find_0", com.fenvonia.trucpal.R.layout.fragment_find);
      sKeys.put("layout/fragment_forget_pwd_0", com.fenvonia.trucpal.R.layout.fragment_forget_pwd);
      sKeys.put("layout/fragment_improve_web_0", com.fenvonia.trucpal.R.layout.fragment_improve_web);
      sKeys.put("layout/fragment_login_0", com.fenvonia.trucpal.R.layout.fragment_login);
      sKeys.put("layout/fragment_main_0", com.fenvonia.trucpal.R.layout.fragment_main);
      sKeys.put("layout/fragment_my_wallet_0", com.fenvonia.trucpal.R.layout.fragment_my_wallet);
      // Entries follow the order of the internal numbers, but order has no effect on a HashMap;
      // only the exact key text matters.
      sKeys.put("layout/fragment_oil_label_0", com.fenvonia.trucpal.R.layout.fragment_oil_label);
      sKeys.put("layout/fragment_operate_entity_list_0", com.fenvonia.trucpal.R.layout.fragment_operate_entity_list);
      sKeys.put("layout/fragment_pay_pwd_setting_0", com.fenvonia.trucpal.R.layout.fragment_pay_pwd_setting);
      sKeys.put("layout/fragment_pick_city_0", com.fenvonia.trucpal.R.layout.fragment_pick_city);
      sKeys.put("layout/fragment_pick_location_0", com.fenvonia.trucpal.R.layout.fragment_pick_location);
      sKeys.put("layout/fragment_recharge_introduce_0", com.fenvonia.trucpal.R.layout.fragment_recharge_introduce);
      sKeys.put("layout/fragment_recharge_success_0", com.fenvonia.trucpal.R.layout.fragment_recharge_success);
      sKeys.put("layout/fragment_recharge_surrogate_0", com.fenvonia.trucpal.R.layout.fragment_recharge_surrogate);
      sKeys.put("layout/fragment_register_0", com.fenvonia.trucpal.R.layout.fragment_register);
      sKeys.put("layout/fragment_scan_qr_code_0", com.fenvonia.trucpal.R.layout.fragment_scan_qr_code);
      sKeys.put("layout/fragment_search_org_0", com.fenvonia.trucpal.R.layout.fragment_search_org);
      sKeys.put("layout/fragment_set_0", com.fenvonia.trucpal.R.layout.fragment_set);
      sKeys.put("layout/fragment_set_mobile_0", com.fenvonia.trucpal.R.layout.fragment_set_mobile);
      sKeys.put("layout/fragment_shipper_header_label_0", com.fenvonia.trucpal.R.layout.fragment_shipper_header_label);
      sKeys.put("layout/fragment_shipper_home_0", com.fenvonia.trucpal.R.layout.fragment_shipper_home);
      sKeys.put("layout/fragment_shipper_wait_pay_data_0", com.fenvonia.trucpal.R.layout.fragment_shipper_wait_pay_data);
      sKeys.put("layout/fragment_splash_0", com.fenvonia.trucpal.R.layout.fragment_splash);
      sKeys.put("layout/fragment_surrogate_protocol_0", com.fenvonia.trucpal.R.layout.fragment_surrogate_protocol);
      sKeys.put("layout/fragment_surrogate_type_0", com.fenvonia.trucpal.R.layout.fragment_surrogate_type);
      sKeys.put("layout/fragment_tab_atom_0", com.fenvonia.trucpal.R.layout.fragment_tab_atom);
      sKeys.put("layout/fragment_tab_home_0", com.fenvonia.trucpal.R.layout.fragment_tab_home);
      sKeys.put("layout/fragment_tab_me_0", com.fenvonia.trucpal.R.layout.fragment_tab_me);
      sKeys.put("layout/fragment_type_empty_input_0", com.fenvonia.trucpal.R.layout.fragment_type_empty_input);
      sKeys.put("layout/fragment_type_empty_result_0", com.fenvonia.trucpal.R.layout.fragment_type_empty_result);
      sKeys.put("layout/fragment_type_exact_result_0", com.fenvonia.trucpal.R.layout.fragment_type_exact_result);
      sKeys.put("layout/fragment_type_loading_0", com.fenvonia.trucpal.R.layout.fragment_type_loading);
      sKeys.put("layout/fragment_type_multi_result_0", com.fenvonia.trucpal.R.layout.fragment_type_multi_result);
      sKeys.put("layout/fragment_update_pwd_0", com.fenvonia.trucpal.R.layout.fragment_update_pwd);
      sKeys.put("layout/fragment_welcome_0", com.fenvonia.trucpal.R.layout.fragment_welcome);
      sKeys.put("layout/fragment_yl_wallet_0", com.fenvonia.trucpal.R.layout.fragment_yl_wallet);
      sKeys.put("layout/item_emb_0", com.fenvonia.trucpal.R.layout.item_emb);
      sKeys.put("layout/item_emb_single_0", com.fenvonia.trucpal.R.layout.item_emb_single);
      sKeys.put("layout/item_fleet_0", com.fenvonia.trucpal.R.layout.item_fleet);
      sKeys.put("layout/item_fleet_pop_0", com.fenvonia.trucpal.R.layout.item_fleet_pop);
      sKeys.put("layout/item_home_fleet_0", com.fenvonia.trucpal.R.layout.item_home_fleet);
      sKeys.put("layout/item_locate_0", com.fenvonia.trucpal.R.layout.item_locate);
      sKeys.put("layout/layout_atom_card_header_0", com.fenvonia.trucpal.R.layout.layout_atom_card_header);
      sKeys.put("layout/layout_bottom_view_introduce_0", com.fenvonia.trucpal.R.layout.layout_bottom_view_introduce);
      // Last of the 88 keys. A layout registered everywhere else but missing here can still be
      // bound through getDataBinder, yet getLayoutId returns 0 for its tag.
      sKeys.put("layout/layout_map_sear_header_0", com.fenvonia.trucpal.R.layout.layout_map_sear_header);
    }
  }
}
