/*
 * Declares the typed views and host variable for the layout activity_env_config, with inflate and
 * bind entry points that pass that layout id to the data binding library. The view fields are a
 * title bar, an IP info text and twenty-seven text rows, and the constructor fills them once from
 * arguments a subclass supplies. In ActivityEnvConfigBindingImpl, every row except tvIpInfo gets
 * one shared listener that forwards clicks to the host's onClick, so the host tells rows apart by
 * the clicked view.
 */
package com.fenvonia.trucpal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvonia.trucpal.R;
import com.fenvonia.trucpal.module.common.EnvConfigActivity;
import com.fenvonia.trucpal.widget.TitleBar;

/**
 * Binding for R.layout.activity_env_config. The host and switch rows get their click listener from
 * the host.
 */
public abstract class ActivityEnvConfigBinding extends ViewDataBinding {
  /**
   * Found by view id rather than by binding tag, and the binding gives it no listener.
   */
  @NonNull
  public final TitleBar titleBar;

  /**
   * The twenty-one rows other than tvIpInfo and the six tvSwitchTo rows are host rows, and all of
   * them share the single click listener.
   */
  @NonNull
  public final TextView tvAuthApi;

  @NonNull
  public final TextView tvBasicHost;

  @NonNull
  public final TextView tvBffApi;

  @NonNull
  public final TextView tvEtcH5Host;

  @NonNull
  public final TextView tvEtcHost;

  @NonNull
  public final TextView tvFinanceApi;

  @NonNull
  public final TextView tvH5Host;

  /**
   * The only TextView here that is found by id; the binding sets no click listener on it.
   */
  @NonNull
  public final TextView tvIpInfo;

  @NonNull
  public final TextView tvLuckyH5Host;

  @NonNull
  public final TextView tvLuckyMicroHost;

  @NonNull
  public final TextView tvMiniHost;

  @NonNull
  public final TextView tvMotorHost;

  @NonNull
  public final TextView tvMsgHost;

  @NonNull
  public final TextView tvOilHost;

  @NonNull
  public final TextView tvOrganizationApi;

  @NonNull
  public final TextView tvPagesHost;

  @NonNull
  public final TextView tvPayHost;

  @NonNull
  public final TextView tvPointH5Host;

  @NonNull
  public final TextView tvSignApi;

  /**
   * There are six switch rows. They share the listener used by the host rows, so the host's
   * onClick must branch on the view to tell a switch from a host entry.
   */
  @NonNull
  public final TextView tvSwitchToDev;

  @NonNull
  public final TextView tvSwitchToDevIntranet;

  @NonNull
  public final TextView tvSwitchToDevIp;

  @NonNull
  public final TextView tvSwitchToDevLocal;

  @NonNull
  public final TextView tvSwitchToFz;

  @NonNull
  public final TextView tvSwitchToProd;

  @NonNull
  public final TextView tvTransApiHost;

  @NonNull
  public final TextView tvTransH5Host;

  @NonNull
  public final TextView tvUserSystemHost;

  /**
   * Null until setHost is called; in the subclass, a null host clears every row's listener on the
   * next pass.
   */
  @Bindable
  protected EnvConfigActivity mHost;

  /**
   * Parameters come in field-name order, not slot order, and the subclass maps each slot to its
   * place. For example, slot 28 goes to titleBar and slot 1 goes to tvMsgHost.
   */
  protected ActivityEnvConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar titleBar, TextView tvAuthApi, TextView tvBasicHost, TextView tvBffApi,
      TextView tvEtcH5Host, TextView tvEtcHost, TextView tvFinanceApi, TextView tvH5Host,
      TextView tvIpInfo, TextView tvLuckyH5Host, TextView tvLuckyMicroHost, TextView tvMiniHost,
      TextView tvMotorHost, TextView tvMsgHost, TextView tvOilHost, TextView tvOrganizationApi,
      TextView tvPagesHost, TextView tvPayHost, TextView tvPointH5Host, TextView tvSignApi,
      TextView tvSwitchToDev, TextView tvSwitchToDevIntranet, TextView tvSwitchToDevIp,
      TextView tvSwitchToDevLocal, TextView tvSwitchToFz, TextView tvSwitchToProd,
      TextView tvTransApiHost, TextView tvTransH5Host, TextView tvUserSystemHost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.tvAuthApi = tvAuthApi;
    this.tvBasicHost = tvBasicHost;
    this.tvBffApi = tvBffApi;
    this.tvEtcH5Host = tvEtcH5Host;
    this.tvEtcHost = tvEtcHost;
    this.tvFinanceApi = tvFinanceApi;
    this.tvH5Host = tvH5Host;
    this.tvIpInfo = tvIpInfo;
    this.tvLuckyH5Host = tvLuckyH5Host;
    this.tvLuckyMicroHost = tvLuckyMicroHost;
    this.tvMiniHost = tvMiniHost;
    this.tvMotorHost = tvMotorHost;
    this.tvMsgHost = tvMsgHost;
    this.tvOilHost = tvOilHost;
    this.tvOrganizationApi = tvOrganizationApi;
    this.tvPagesHost = tvPagesHost;
    this.tvPayHost = tvPayHost;
    this.tvPointH5Host = tvPointH5Host;
    this.tvSignApi = tvSignApi;
    this.tvSwitchToDev = tvSwitchToDev;
    this.tvSwitchToDevIntranet = tvSwitchToDevIntranet;
    this.tvSwitchToDevIp = tvSwitchToDevIp;
    this.tvSwitchToDevLocal = tvSwitchToDevLocal;
    this.tvSwitchToFz = tvSwitchToFz;
    this.tvSwitchToProd = tvSwitchToProd;
    this.tvTransApiHost = tvTransApiHost;
    this.tvTransH5Host = tvTransH5Host;
    this.tvUserSystemHost = tvUserSystemHost;
  }

  /**
   * The subclass implementation marks the host dirty and requests a rebind, and that rebind is
   * what attaches the listeners.
   */
  public abstract void setHost(@Nullable EnvConfigActivity host);

  @Nullable
  public EnvConfigActivity getHost() {
    return mHost;
  }

  /**
   * Default-component overload; parent and attachToRoot go straight through to inflateInternal.
   */
  @NonNull
  public static ActivityEnvConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEnvConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEnvConfigBinding>inflateInternal(inflater, R.layout.activity_env_config, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and unattached, so the caller must add the root view itself.
   */
  @NonNull
  public static ActivityEnvConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEnvConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEnvConfigBinding>inflateInternal(inflater, R.layout.activity_env_config, null, false, component);
  }

  /**
   * Binds an already inflated root of this layout; the cast at the end assumes the library
   * returned this type.
   */
  public static ActivityEnvConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEnvConfigBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEnvConfigBinding)bind(component, view, R.layout.activity_env_config);
  }
}
