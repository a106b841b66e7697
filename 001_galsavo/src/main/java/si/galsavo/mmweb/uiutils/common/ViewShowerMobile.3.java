package si.galsavo.mmweb.uiutils.common;

import com.google.common.eventbus.EventBus;
import java.util.List;
import si.galsavo.common.enums.FileSourceType;
import si.galsavo.mm.entities.BerthMaintenance;
import si.galsavo.mm.entities.DatotekeKupcev;
import si.galsavo.mm.entities.DatotekePlovil;
import si.galsavo.mm.entities.DatotekePrivezov;
import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mm.entities.FbNote;
import si.galsavo.mm.entities.FbOrderDetail;
import si.galsavo.mm.entities.FbReservation;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.Rezervacije;
import si.galsavo.mm.entities.VFbOrder;
import si.galsavo.mm.entities.VFbReservation;
import si.galsavo.mm.entities.VKontOsbLastnik;
import si.galsavo.mm.entities.VRezervacije;
import si.galsavo.mmportal.views.charter.CharterBookingFormPresenter;
import si.galsavo.mmportal.views.charter.CharterBookingPriceDetailsPresenter;
import si.galsavo.mmportalmobile.views.charter.CharterBookingFormViewImplMobile;
import si.galsavo.mmportalmobile.views.charter.CharterBookingMenuPresenter;
import si.galsavo.mmportalmobile.views.charter.CharterBookingMenuViewImplMobile;
import si.galsavo.mmportalmobile.views.charter.CharterBookingPriceDetailsViewImplMobile;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.ReservationCharterEvents;
import si.galsavo.mmweb.views.charter.ReservationCharterManagerPresenter;
import si.galsavo.mmweb.views.charter.ReservationCharterQuickOptionsPresenter;
import si.galsavo.mmweb.views.fb.FbNoteSelectionPresenter;
import si.galsavo.mmweb.views.fb.FbOrderDetailClickOptionsPresenter;
import si.galsavo.mmweb.views.fb.FbOrderManagerPresenter;
import si.galsavo.mmweb.views.fb.FbReservationFormPresenter;
import si.galsavo.mmweb.views.fb.FbReservationManagerPresenter;
import si.galsavo.mmweb.views.fb.FbViewGroupQuickSelectionPresenter;
import si.galsavo.mmweb.views.file.DocumentFileInsertQuickOptionsPresenter;
import si.galsavo.mmweb.views.file.DocumentFileManagerPresenter;
import si.galsavo.mmweb.views.kupci.OwnerContactPersonSelectionPresenter;
import si.galsavo.mmweb.views.kupci.OwnerFileFormProxyPresenter;
import si.galsavo.mmweb.views.kupci.OwnerFileInsertQuickOptionsPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthFileInsertQuickOptionsPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthMaintenanceFormPresenter;
import si.galsavo.mmweb.views.plovila.VesselFileInsertQuickOptionsPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationProcessBoatFormPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationProcessBoatSelectionPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationProcessCheckoutPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationProcessExistingOwnerFormPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationProcessFirstPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationProcessMainFormPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationProcessNewOwnerFormPresenter;
import si.galsavo.mmweb.views.service.ServiceCheckFormPresenter;
import si.galsavo.mmweb.views.service.ServiceCodeSelectionPresenter;
import si.galsavo.mmwebmobile.views.charter.ReservationCharterManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.charter.ReservationCharterQuickOptionsViewImplMobile;
import si.galsavo.mmwebmobile.views.fb.FbNoteSelectionViewImplMobile;
import si.galsavo.mmwebmobile.views.fb.FbOrderDetailClickOptionsViewImplMobile;
import si.galsavo.mmwebmobile.views.fb.FbOrderManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.fb.FbReservationFormViewImplMobile;
import si.galsavo.mmwebmobile.views.fb.FbReservationManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.fb.FbViewGroupQuickSelectionViewImplMobile;
import si.galsavo.mmwebmobile.views.file.DocumentFileInsertQuickOptionsViewImplMobile;
import si.galsavo.mmwebmobile.views.file.DocumentFileManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.kupci.OwnerContactPersonSelectionViewImplMobile;
import si.galsavo.mmwebmobile.views.kupci.OwnerFileFormProxyViewImplMobile;
import si.galsavo.mmwebmobile.views.kupci.OwnerFileInsertQuickOptionsViewImplMobile;
import si.galsavo.mmwebmobile.views.menu.FoodAndBeverageMenuPresenter;
import si.galsavo.mmwebmobile.views.menu.FoodAndBeverageMenuViewImplMobile;
import si.galsavo.mmwebmobile.views.nnprivez.BerthFileInsertQuickOptionsViewImplMobile;
import si.galsavo.mmwebmobile.views.nnprivez.BerthMaintenanceFormViewImplMobile;
import si.galsavo.mmwebmobile.views.plovila.VesselFileInsertQuickOptionsViewImplMobile;
import si.galsavo.mmwebmobile.views.rezervac.ReservationProcessBoatFormViewImplMobile;
import si.galsavo.mmwebmobile.views.rezervac.ReservationProcessBoatSelectionViewImplMobile;
import si.galsavo.mmwebmobile.views.rezervac.ReservationProcessCheckoutViewImplMobile;
import si.galsavo.mmwebmobile.views.rezervac.ReservationProcessExistingOwnerFormViewImplMobile;
import si.galsavo.mmwebmobile.views.rezervac.ReservationProcessFirstViewImplMobile;
import si.galsavo.mmwebmobile.views.rezervac.ReservationProcessMainFormViewImplMobile;
import si.galsavo.mmwebmobile.views.rezervac.ReservationProcessNewOwnerFormViewImplMobile;
import si.galsavo.mmwebmobile.views.service.ServiceCheckFormViewImplMobile;
import si.galsavo.mmwebmobile.views.service.ServiceCodeSelectionViewImplMobile;
import si.galsavo.webmobilecommon.uiutils.common.NavigationViewManager;
import si.galsavo.webmobilecommon.uiutils.common.WindowManagerMobile;

/**
 * Opens views on the mobile front end: builds a view implementation and its
 * presenter for each screen and mostly shows it through the navigation or
 * window manager.
 */
public class ViewShowerMobile {

	private ProxyData proxyData;

	private ProxyMobileViewData proxyMobileViewData;

	private NavigationViewManager navigationManager;

	private WindowManagerMobile windowManagerMobile;

	public FbOrderManagerPresenter showFbOrderManagerView(EventBus globalEventBus, VFbOrder fbOrderFilterData) {
		EventBus localEventBus = new EventBus();
		FbOrderManagerViewImplMobile viewImpl = new FbOrderManagerViewImplMobile(localEventBus, proxyMobileViewData);
		FbOrderManagerPresenter presenter = new FbOrderManagerPresenter(globalEventBus, localEventBus, proxyData,
				viewImpl, fbOrderFilterData);
		navigationManager.navigateTo(viewImpl);
		return presenter;
	}

	public DocumentFileManagerPresenter showDocumentFileManagerView(EventBus globalEventBus, DocumentFile documentFileFilterData) {
		EventBus localEventBus = new EventBus();
		DocumentFileManagerViewImplMobile viewImpl = new DocumentFileManagerViewImplMobile(localEventBus, proxyMobileViewData);
		DocumentFileManagerPresenter presenter = new DocumentFileManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, documentFileFilterData);
		navigationManager.navigateTo(viewImpl);
		return presenter;
	}

	public void showDocumentFileInsertQuickOptionsView(EventBus globalEventBus, DocumentFile documentFile) {
		EventBus localEventBus = new EventBus();
		DocumentFileInsertQuickOptionsViewImplMobile viewImpl = new DocumentFileInsertQuickOptionsViewImplMobile(localEventBus, proxyMobileViewData);
		new DocumentFileInsertQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, documentFile);
		windowManagerMobile.showWindow(viewImpl);
	}

	public void showVesselFileInsertQuickOptionsView(EventBus globalEventBus, DatotekePlovil datotekePlovil) {
		EventBus localEventBus = new EventBus();
		VesselFileInsertQuickOptionsViewImplMobile viewImpl = new VesselFileInsertQuickOptionsViewImplMobile(localEventBus, proxyMobileViewData);
		new VesselFileInsertQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, datotekePlovil);
		windowManagerMobile.showWindow(viewImpl);
	}

	public void showBerthFileInsertQuickOptionsView(EventBus globalEventBus, DatotekePrivezov datotekePrivezov) {
		EventBus localEventBus = new EventBus();
		BerthFileInsertQuickOptionsViewImplMobile viewImpl = new BerthFileInsertQuickOptionsViewImplMobile(localEventBus, proxyMobileViewData);
		new BerthFileInsertQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, datotekePrivezov);
		windowManagerMobile.showWindow(viewImpl);
	}

	public void showOwnerFileFormProxyView(EventBus globalEventBus, DatotekeKupcev datotekeKupcev,
			FileSourceType fileSourceType, boolean saveValuesAfterFileUpload) {
		EventBus localEventBus = new EventBus();
		OwnerFileFormProxyViewImplMobile viewImpl = new OwnerFileFormProxyViewImplMobile(localEventBus, proxyMobileViewData);
		new OwnerFileFormProxyPresenter(globalEventBus, localEventBus, proxyData, viewImpl,
				datotekeKupcev, fileSourceType, saveValuesAfterFileUpload);
	}

	public void showOwnerFileInsertQuickOptionsView(EventBus globalEventBus, DatotekeKupcev datotekeKupcev) {
		EventBus localEventBus = new EventBus();
		OwnerFileInsertQuickOptionsViewImplMobile viewImpl = new OwnerFileInsertQuickOptionsViewImplMobile(localEventBus, proxyMobileViewData);
		new OwnerFileInsertQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, datotekeKupcev);
		windowManagerMobile.showWindow(viewImpl);
	}

	public void showFbReservationFormView(EventBus globalEventBus, FbReservation fbReservation) {
		EventBus localEventBus = new EventBus();
		FbReservationFormViewImplMobile viewImpl = new FbReservationFormViewImplMobile(localEventBus, proxyMobileViewData);
		new FbReservationFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, fbReservation);
		navigationManager.navigateTo(viewImpl);
	}

	public void showFbReservationManagerView(EventBus globalEventBus, VFbReservation fbReservationFilterData) {
		EventBus localEventBus = new EventBus();
		FbReservationManagerViewImplMobile viewImpl = new FbReservationManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new FbReservationManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, fbReservationFilterData);
		navigationManager.navigateTo(viewImpl);
	}

	public void showOwnerContactPersonSelectionView(EventBus globalEventBus, VKontOsbLastnik ownerContactPersonFilterData) {
		EventBus localEventBus = new EventBus();
		OwnerContactPersonSelectionViewImplMobile viewImpl = new OwnerContactPersonSelectionViewImplMobile(localEventBus, proxyMobileViewData);
		new OwnerContactPersonSelectionPresenter(globalEventBus, localEventBus, proxyData, viewImpl, ownerContactPersonFilterData);
		navigationManager.navigateTo(viewImpl);
	}

	public void showReservationProcessFirstView(EventBus globalEventBus, Rezervac.ReservationDurationType reservationDurationType) {
		EventBus localEventBus = new EventBus();
		ReservationProcessFirstViewImplMobile viewImpl = new ReservationProcessFirstViewImplMobile(localEventBus, proxyMobileViewData);
		new ReservationProcessFirstPresenter(globalEventBus, localEventBus, proxyData, viewImpl, reservationDurationType);
		navigationManager.navigateTo(viewImpl);
	}

	public void showReservationProcessNewOwnerFormView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		ReservationProcessNewOwnerFormViewImplMobile viewImpl = new ReservationProcessNewOwnerFormViewImplMobile(localEventBus, proxyMobileViewData);
		new ReservationProcessNewOwnerFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl);
		navigationManager.navigateTo(viewImpl);
	}

	public void showReservationProcessExistingOwnerFormView(EventBus globalEventBus, Kupci ownerData) {
		EventBus localEventBus = new EventBus();
		ReservationProcessExistingOwnerFormViewImplMobile viewImpl = new ReservationProcessExistingOwnerFormViewImplMobile(localEventBus, proxyMobileViewData);
		new ReservationProcessExistingOwnerFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, ownerData);
		navigationManager.navigateTo(viewImpl);
	}

	public void showReservationProcessBoatFormView(EventBus globalEventBus, Plovila boat) {
		EventBus localEventBus = new EventBus();
		ReservationProcessBoatFormViewImplMobile viewImpl = new ReservationProcessBoatFormViewImplMobile(localEventBus, proxyMobileViewData);
		new ReservationProcessBoatFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, boat);
		navigationManager.navigateTo(viewImpl);
	}

	public void showReservationProcessBoatSelectionView(EventBus globalEventBus, List<Plovila> plovilaList) {
		EventBus localEventBus = new EventBus();
		ReservationProcessBoatSelectionViewImplMobile viewImpl = new ReservationProcessBoatSelectionViewImplMobile(localEventBus, proxyMobileViewData);
		new ReservationProcessBoatSelectionPresenter(globalEventBus, localEventBus, proxyData, viewImpl, plovilaList);
		navigationManager.navigateTo(viewImpl);
	}

	public void showReservationProcessMainFormView(EventBus globalEventBus, Rezervac reservation) {
		EventBus localEventBus = new EventBus();
		ReservationProcessMainFormViewImplMobile viewImpl = new ReservationProcessMainFormViewImplMobile(localEventBus, proxyMobileViewData);
		new ReservationProcessMainFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, reservation);
		navigationManager.navigateTo(viewImpl);
	}

	public void shoReservationProcessCheckoutView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		ReservationProcessCheckoutViewImplMobile viewImpl = new ReservationProcessCheckoutViewImplMobile(localEventBus, proxyMobileViewData);
		new ReservationProcessCheckoutPresenter(globalEventBus, localEventBus, proxyData, viewImpl);
	}

	public FbViewGroupQuickSelectionPresenter showFbViewGroupQuickSelectionPresenter(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		FbViewGroupQuickSelectionViewImplMobile viewImpl = new FbViewGroupQuickSelectionViewImplMobile(localEventBus, proxyMobileViewData);
		FbViewGroupQuickSelectionPresenter presenter = new FbViewGroupQuickSelectionPresenter(globalEventBus, localEventBus, proxyData, viewImpl);
		navigationManager.navigateTo(viewImpl);
		return presenter;
	}

	public void showFbOrderDetailClickOptionsView(EventBus globalEventBus, FbOrderDetail fbOrderDetail) {
		EventBus localEventBus = new EventBus();
		FbOrderDetailClickOptionsViewImplMobile viewImpl = new FbOrderDetailClickOptionsViewImplMobile(localEventBus, proxyMobileViewData);
		new FbOrderDetailClickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, fbOrderDetail);
		windowManagerMobile.showWindow(viewImpl);
	}

	public void showFbNoteSelectionView(EventBus globalEventBus, FbNote fbNoteFilterData) {
		EventBus localEventBus = new EventBus();
		FbNoteSelectionViewImplMobile viewImpl = new FbNoteSelectionViewImplMobile(localEventBus, proxyMobileViewData);
		new FbNoteSelectionPresenter(globalEventBus, localEventBus, proxyData, viewImpl, fbNoteFilterData);
		navigationManager.navigateTo(viewImpl);
	}

	public FoodAndBeverageMenuPresenter showFoodAndBeverageMenuView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		FoodAndBeverageMenuViewImplMobile viewImpl = new FoodAndBeverageMenuViewImplMobile(localEventBus, proxyMobileViewData);
		FoodAndBeverageMenuPresenter presenter = new FoodAndBeverageMenuPresenter(globalEventBus, localEventBus, proxyData, viewImpl);
		navigationManager.navigateTo(viewImpl);
		return presenter;
	}

	public void showReservationCharterManagerView(EventBus globalEventBus, VRezervacije rezervacijeFilterData) {
		EventBus localEventBus = new EventBus();
		ReservationCharterManagerViewImplMobile viewImpl = new ReservationCharterManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new ReservationCharterManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, rezervacijeFilterData);
		navigationManager.navigateTo(viewImpl);
	}

	public void showCharterBookingMenuView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		CharterBookingMenuViewImplMobile viewImpl = new CharterBookingMenuViewImplMobile(localEventBus, proxyMobileViewData);
		new CharterBookingMenuPresenter(globalEventBus, localEventBus, proxyData, viewImpl);
		navigationManager.navigateTo(viewImpl);
	}

	public void showCharterBookingFormView(EventBus globalEventBus, Rezervacije charterReservation) {
		EventBus localEventBus = new EventBus();
		CharterBookingFormViewImplMobile viewImpl = new CharterBookingFormViewImplMobile(localEventBus, proxyMobileViewData);
		new CharterBookingFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, charterReservation);
		navigationManager.navigateTo(viewImpl, localEventBus, new ReservationCharterEvents.CharterBookingFormViewCloseEvent());
	}

	public void showReservationCharterQuickOptionsView(EventBus globalEventBus, Long idRezervacije) {
		EventBus localEventBus = new EventBus();
		ReservationCharterQuickOptionsViewImplMobile viewImpl = new ReservationCharterQuickOptionsViewImplMobile(localEventBus, proxyMobileViewData);
		ReservationCharterQuickOptionsPresenter presenter = new ReservationCharterQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, idRezervacije);
		windowManagerMobile.showWindow(viewImpl);
		presenter.closeViewIfNoOptionIsVisible();
	}

	public void showCharterBookingPriceDetailsView(EventBus globalEventBus, MDeNa charterOffer) {
		EventBus localEventBus = new EventBus();
		CharterBookingPriceDetailsViewImplMobile viewImpl = new CharterBookingPriceDetailsViewImplMobile(localEventBus, proxyMobileViewData);
		new CharterBookingPriceDetailsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, charterOffer);
		navigationManager.navigateTo(viewImpl);
	}

	public void showServiceCheckFormView(EventBus globalEventBus, List<MStoritve> storitve) {
		EventBus localEventBus = new EventBus();
		ServiceCheckFormViewImplMobile viewImpl = new ServiceCheckFormViewImplMobile(localEventBus, proxyMobileViewData);
		new ServiceCheckFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, storitve);
	}

	public void showServiceCodeSelectionView(EventBus globalEventBus, List<MNnstomar> mNnstomars, String tablePropertySetId) {
		EventBus localEventBus = new EventBus();
		ServiceCodeSelectionViewImplMobile viewImpl = new ServiceCodeSelectionViewImplMobile(localEventBus, proxyMobileViewData);
		new ServiceCodeSelectionPresenter(globalEventBus, localEventBus, proxyData, viewImpl, mNnstomars, tablePropertySetId);
		navigationManager.navigateTo(viewImpl);
	}

	public void showBerthMaintenanceFormView(EventBus globalEventBus, BerthMaintenance berthMaintenance) {
		EventBus localEventBus = new EventBus();
		BerthMaintenanceFormViewImplMobile viewImpl = new BerthMaintenanceFormViewImplMobile(localEventBus, proxyMobileViewData);
		new BerthMaintenanceFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, berthMaintenance);
		navigationManager.navigateTo(viewImpl);
	}
}
