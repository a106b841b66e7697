/*
 * Decides which vessel screen an owner with active contracts gets. Two filtered queries run on one
 * reused filter object: vessels on temporary exit, then vessels in the marina and not on exit. No
 * match shows an info message, exactly one vessel on exit and none in the marina opens its return
 * view, none on exit and exactly one in the marina opens its temporary-exit view, and any other
 * mix opens a vessel overview. A row click from that overview closes it and opens the return or
 * exit view based on the vessel's current state.
 */
package si.galsavo.mmportal.views.plovila;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;
import java.util.Objects;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.plovila.VesselOverviewPresenter;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class VesselTempExitAndReturnForOwnerPresenter extends BasePresenter {

	private VesselTempExitAndReturnForOwnerView view;
	private Long idLastnika;
	private VesselOverviewPresenter vesselOverviewPresenter;

	public VesselTempExitAndReturnForOwnerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, VesselTempExitAndReturnForOwnerView view, Long idLastnika) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.idLastnika = idLastnika;
		view.setViewCaption("");
		init();
	}

	private void init() {
		VPlovila plovilaFilterData = new VPlovila();
		plovilaFilterData.setIdLastnika(idLastnika);
		plovilaFilterData.setOnTemporaryExit(YesNoKey.YES.engVal());
		plovilaFilterData.setActiveContract(true);
		List<VPlovila> contractVesselsOnTempExit = getProxy().getEjbProxy().getPlovila().getPlovilaFilterResultList(getMarinaProxy(), 0, 2, plovilaFilterData, null);
		// The same filter object is changed in place, so owner and active contract stay set while
		// the exit flag flips.
		plovilaFilterData.setOnTemporaryExit(YesNoKey.NO.engVal());
		plovilaFilterData.setInMarina(YesNoKey.YES.engVal());
		// The active-vessel filter is set after the first query, so it narrows only the in-marina
		// list and the overview, and only on the master portal with that setting on (default
		// false).
		if (getProxy().isMarinaMasterPortal() && getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.PORTAL_SHOW_ONLY_ACTIVE_BOATS, false)) {
			plovilaFilterData.setAct(YesNoKey.YES.engVal());
		}
		List<VPlovila> contractVesselsInMarina = getProxy().getEjbProxy().getPlovila().getPlovilaFilterResultList(getMarinaProxy(), 0, 2, plovilaFilterData, null);
		if (Utils.isNullOrEmpty(contractVesselsOnTempExit) && Utils.isNullOrEmpty(contractVesselsInMarina)) {
			view.showInfo(getProxy().getTranslation("OWNER_DOES_NOT_HAVE_BOAT_WITH_ACTIVE_CONTRACT"));
		} else if (contractVesselsOnTempExit.size() == 1 && Utils.isNullOrEmpty(contractVesselsInMarina)) {
			view.showVesselContractReturnProxyView(contractVesselsOnTempExit.get(0).getId());
		} else if (Utils.isNullOrEmpty(contractVesselsOnTempExit) && contractVesselsInMarina.size() == 1) {
			view.showVesselTemporaryExitView(contractVesselsInMarina.get(0).getId());
		} else {
			// For the overview, both flags are set to NO, while owner, active contract and any
			// active-vessel filter stay.
			plovilaFilterData.setOnTemporaryExit(YesNoKey.NO.engVal());
			plovilaFilterData.setInMarina(YesNoKey.NO.engVal());
			// The returned presenter is kept so a later row click can close the overview.
			vesselOverviewPresenter = view.showVesselOverviewView(plovilaFilterData);
		}
	}

	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// Acts only on a selected row whose target class accepts VPlovila.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VPlovila.class)) {
			// The overview is closed only when it exists and is still visible, then the chosen
			// vessel's view opens.
			if (Objects.nonNull(vesselOverviewPresenter) && vesselOverviewPresenter.getView().isViewVisible()) {
				vesselOverviewPresenter.getView().closeView();
			}
			VPlovila plovila = (VPlovila) event.getSelectedBean();
			// The vessel's state is asked from the service again rather than taken from the
			// clicked row.
			if (getProxy().getEjbProxy().getPlovila().isVesselCurrentlyOnTempExit(plovila.getId())) {
				view.showVesselContractReturnProxyView(plovila.getId());
			} else {
				view.showVesselTemporaryExitView(plovila.getId());
			}
		}
	}
}
