/*
 * Provides a mobile screen from which one table is picked. init builds a ten-row list keyed by
 * table id. The presenter then fills it, selects an entry by id, changes the page length and
 * reports warnings, errors and notices through the mobile window manager.
 */
package si.galsavo.mmwebmobile.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;

import java.util.List;

import si.galsavo.mm.entities.VFbTable;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.fb.FbTableSelectionView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.components.base.CustomTable;

public class FbTableSelectionViewImplMobile extends BaseViewNavigationImplMobile implements FbTableSelectionView {

	private CustomTable<VFbTable> fbTable;

	public FbTableSelectionViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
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
		// Rows are keyed by idFbTable, so selectFbTable takes that id; the last argument names the
		// property set used for the columns.
		fbTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), VFbTable.class, 
				"idFbTable", "tablePropertySetIdQuickSelection");
		fbTable.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		// Ten rows show until the presenter calls setFbTablePageLength.
		fbTable.setPageLength(10);
		getLayout().addComponents(fbTable);
	}
	
	@Override
	public void setFbTablePageLength(int length) {
		fbTable.setPageLength(length);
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
	public void updateFbTables(List<VFbTable> fbTables) {
		// Replaces every row with the given list through the table's helper.
		fbTable.getTcHelper().updateData(fbTables);
	}

	@Override
	public void selectFbTable(Long idFbTable) {
		fbTable.select(idFbTable);
	}
	
}
