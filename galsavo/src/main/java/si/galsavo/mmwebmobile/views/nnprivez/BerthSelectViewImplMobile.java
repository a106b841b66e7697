/*
 * Mobile navigation screen that lists the berths picked so far, with confirm, cancel and insert
 * buttons in the header that report clicks on the presenter event bus. The presenter drives it
 * through the view interface. It can refresh the table, open a multiple-select berth search view
 * on top and close it again, or leave the screen by navigating back.
 */
package si.galsavo.mmwebmobile.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;

import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.nnprivez.BerthSelectView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.uiutils.button.CancelButton;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class BerthSelectViewImplMobile extends BaseViewNavigationImplMobile implements BerthSelectView {
	
	private CustomTable<Nnprivez> selectedBerthsTable;
	/**
	 * Search view pushed by showBerthSearchMultipleSelectView, kept so that
	 * closeBerthSearchMultipleSelectView can tell whether it is still the view on top.
	 */
	private BaseViewNavigationImplMobile berthSearchMultipleSelectView;
	
	public BerthSelectViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		// Buttons and table are built here in the constructor, so updateSelectedBerths works as
		// soon as the object exists.
		initView();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	private void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		ConfirmButton confirmButton = new ConfirmButton(getPresenterEventBus(), "");
		CancelButton cancelButton = new CancelButton(getPresenterEventBus(), "");
		InsertButton addBerthsButton = new InsertButton(getPresenterEventBus(), "");
		buttonsLayout.addComponents(confirmButton, cancelButton, addBerthsButton);
		setRightComponent(buttonsLayout);
		
		// Rows are Nnprivez beans identified by their idPrivez property, and fifteen rows are
		// shown per page.
		selectedBerthsTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), Nnprivez.class, "idPrivez");
		selectedBerthsTable.setPageLength(15);
		getLayout().addComponent(selectedBerthsTable);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void closeWindow() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void updateSelectedBerths(List<Nnprivez> selectedBerths) {
		selectedBerthsTable.getTcHelper().updateData(selectedBerths);
	}

	@Override
	public void setLoadFromLastSelectionButtonEnabled(boolean enabled) {
	}

	@Override
	public void showBerthSearchMultipleSelectView(Nnprivez berthFilterData, Class<?> callerClass, Nnpomol nnpomolFilterData) {
		berthSearchMultipleSelectView = getProxy().getViewShowerMobile().showBerthSearchMultipleSelectView(getPresenterEventBus(), 
				berthFilterData, callerClass, nnpomolFilterData);
	}

	@Override
	public void closeBerthSearchMultipleSelectView() {
		// Navigates back only while the stored search view is the current component. A call made
		// before any search view was shown, or after the user has already left it, therefore does
		// not pop this screen instead.
		if(berthSearchMultipleSelectView != null
				&& getProxy().getNavigationViewManager().getCurrentComponent().equals(berthSearchMultipleSelectView)) {
			getProxy().getNavigationViewManager().navigateBack();
		}
	}

}
