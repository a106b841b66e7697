/*
 * Provides a mobile screen from which one reservation is picked. init builds a ten-row table keyed
 * by reservation id. The presenter then fills the table, selects rows by id, changes the page
 * length and reports messages through the mobile window manager.
 */
package si.galsavo.mmwebmobile.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;

import java.util.List;

import si.galsavo.mm.entities.VFbReservation;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.fb.FbReservationSelectionView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.components.base.CustomTable;

public class FbReservationSelectionViewImplMobile extends BaseViewNavigationImplMobile implements FbReservationSelectionView {

	private CustomTable<VFbReservation> fbReservationTable;

	public FbReservationSelectionViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init() {
		initLayout();
	}

	private void initLayout() {
		// Rows are keyed by the idFbReservation property, so selectFbReservation takes that id;
		// the last argument names the property set used for the columns.
		fbReservationTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), VFbReservation.class, "idFbReservation", 
				"tablePropertySetIdQuickSelection");
		fbReservationTable.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		// Ten rows show until the presenter calls setFbReservationTablePageLength.
		fbReservationTable.setPageLength(10);
		getLayout().addComponents(fbReservationTable);
	}
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);		
	}
	
	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);
	}
	
	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManagerMobile().showNotification(notification);
	}
	
	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}	

	/**
	 * Adds no touch navigation buttons on this screen.
	 */
	@Override
	public void addTouchNavigationButtons() {
	}
	
	@Override
	public void setFbReservationTablePageLength(int length) {
		fbReservationTable.setPageLength(length);
	}

	@Override
	public void updateFbReservations(List<VFbReservation> fbReservations) {
		// Replaces the table rows with the given list through the table's helper.
		fbReservationTable.getTcHelper().updateData(fbReservations);
	}

	@Override
	public void selectFbReservation(Long idFbReservation) {
		fbReservationTable.select(idFbReservation);
	}
}
