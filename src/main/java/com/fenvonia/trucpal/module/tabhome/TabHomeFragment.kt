/*
 * Hosts either ShipperHomeFragment or CarHomeFragment in flParent as a child fragment. The first
 * choice comes from the stored user entity's identity, and changeToShipper and changeToCar switch
 * between them later. Switching keeps both children alive: the hidden one is capped at STARTED,
 * the shown one is raised to RESUMED, and tvNewUser is visible only on the car side. After
 * recreation each child is read back from the saved Bundle under its class name, so the attached
 * copy is reused. onResume refreshes the user entity list, and refreshContentFragment forwards
 * refresh to whichever child is visible.
 */
package com.fenvonia.trucpal.module.tabhome

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.access.http.URL
import com.fenvonia.trucpal.core.MVVMFragment
import com.fenvonia.trucpal.databinding.FragmentTabHomeBinding
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.module.main.MainViewModel
import com.fenvonia.trucpal.module.webview.ImproveWebViewActivity

class TabHomeFragment : MVVMFragment<FragmentTabHomeBinding, MainViewModel>() {
    override fun getLayoutId() = R.layout.fragment_tab_home

    // View model shared with the host activity
    private val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(mContext).get(MainViewModel::class.java).apply {
            lifecycleOwner = mContext
        }
    }

    override val viewModel: MainViewModel get() {
        return mainViewModel
    }

    override fun onDataBinding() {
        viewDataBinding.host = this
        // Here main gives the layout the view model directly, while host gives it this fragment.
        viewDataBinding.main = viewModel
    }

    /**
     * Both fields are set in onViewCreated. Any member that touches them before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var shipperHomeFragment: ShipperHomeFragment
    lateinit var carHomeFragment: CarHomeFragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val shipperKey = ShipperHomeFragment::class.java.name
        // On first creation a new instance is made reflectively. After recreation, the
        // FragmentManager's restored child is reused so a second copy is not added, and a null
        // lookup falls back to a new instance.
        shipperHomeFragment = if (savedInstanceState == null) ShipperHomeFragment::class.java.newInstance() else {
            childFragmentManager.getFragment(savedInstanceState, shipperKey) as ShipperHomeFragment?
                ?: ShipperHomeFragment::class.java.newInstance()
        }

        val carKey = CarHomeFragment::class.java.name
        carHomeFragment = if (savedInstanceState == null) CarHomeFragment::class.java.newInstance() else {
            childFragmentManager.getFragment(savedInstanceState, carKey) as CarHomeFragment?
                ?: CarHomeFragment::class.java.newInstance()
        }

        val entity = Db.getUserEntity(ClientManager.getInstance().entityId)
        // Any other identity, including a null entity, selects the car side.
        if (entity?.identity == "cargoOwner") {
            viewDataBinding.tvNewUser.visibility = View.GONE
            childFragmentManager.beginTransaction().apply {
                // A restored child is already attached, so it is only shown. Adding an
                // already-added fragment again throws IllegalStateException.
                if (shipperHomeFragment.isAdded) {
                    show(shipperHomeFragment)
                } else {
                    add(R.id.flParent, shipperHomeFragment)
                }
            }.commit()
        } else {
            viewDataBinding.tvNewUser.visibility = View.VISIBLE
            childFragmentManager.beginTransaction().apply {
                if (carHomeFragment.isAdded) {
                    show(carHomeFragment)
                } else {
                    add(R.id.flParent, carHomeFragment)
                }
            }.commit()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Both children are saved so that onViewCreated can look either one up by its key.
        saveFragmentInstanceState(shipperHomeFragment, outState, childFragmentManager)
        saveFragmentInstanceState(carHomeFragment, outState, childFragmentManager)
    }

    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.tvNewUser -> {
                // Only tvNewUser is handled. It opens TAX_HELP as a mini app with the "7"
                // argument.
                ImproveWebViewActivity.showMiniApp(
                    mContext,
                    "7",
                    URL.TAX_HELP
                )
            }
        }
    }

    fun changeToShipper() {
        viewDataBinding.tvNewUser.visibility = View.GONE
        val fragmentTransaction = childFragmentManager.beginTransaction()
        // Capping the hidden child at STARTED pauses it but keeps its view and state. Raising it
        // back to RESUMED runs its onResume again when shown.
        if (carHomeFragment.isAdded) {
            fragmentTransaction.hide(carHomeFragment)
                .setMaxLifecycle(carHomeFragment, Lifecycle.State.STARTED)
        }
        if (shipperHomeFragment.isAdded) {
            fragmentTransaction.show(shipperHomeFragment)
                .setMaxLifecycle(shipperHomeFragment, Lifecycle.State.RESUMED)
        } else {
            // Covers switching to a side that was never added, e.g. to shipper when startup chose
            // the car side.
            fragmentTransaction.add(R.id.flParent, shipperHomeFragment)
        }
        fragmentTransaction.commit()
    }

    override fun onResume() {
        super.onResume()
        // This runs each time the fragment resumes, not only on first display.
        viewModel.refreshUserEntityList()
    }

    fun changeToCar() {
        viewDataBinding.tvNewUser.visibility = View.VISIBLE
        val fragmentTransaction = childFragmentManager.beginTransaction()
        if (shipperHomeFragment.isAdded) {
            fragmentTransaction.hide(shipperHomeFragment)
                .setMaxLifecycle(shipperHomeFragment, Lifecycle.State.STARTED)
        }
        if (carHomeFragment.isAdded) {
            fragmentTransaction.show(carHomeFragment)
                .setMaxLifecycle(carHomeFragment, Lifecycle.State.RESUMED)
        } else {
            fragmentTransaction.add(R.id.flParent, carHomeFragment)
        }
        fragmentTransaction.commit()
    }

    fun refreshContentFragment() {
        // isVisible is false for a hidden or unadded child, so normally only the shown side
        // refreshes.
        if (carHomeFragment.isVisible) carHomeFragment.refresh()
        if (shipperHomeFragment.isVisible) shipperHomeFragment.refresh()
    }

    fun nextGuide() {
    }

    fun nextShipperGuide() {
    }
}
