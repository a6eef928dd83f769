package com.fenvonia.trucpal.module.tabmsg

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvonia.trucpal.core.BaseViewModel
import com.fenvonia.trucpal.core.RecyclerViewFragment
import com.fenvonia.trucpal.interf.IListDataProvider
import com.fenvonia.trucpal.interf.IListView

/**
 * Base of the message lists: the shared [RecyclerViewFragment], with the ViewModel written before
 * the list provider, as the message fragments name them.
 */
abstract class MsgListFragment<E, A : BaseQuickAdapter<E, BaseViewHolder>, VM : BaseViewModel, P : IListDataProvider<E, IListView<E>>> :
    RecyclerViewFragment<E, A, P, VM>()
