/*
 * Adds insert and edit buttons to the insurance type search window. initView puts them in a row in
 * front of the table's page navigation, and each button is built with the presenter bus and its
 * own insurance event. initView must follow addInsuranceTypeTable, because it reaches into the
 * table view. It must also precede the enabled setters, which use the button fields.
 * showInsuranceTypeFormView opens the form dialog through the proxy and passes this window's
 * presenter bus.
 */
package si.galsavo.mmweb.views.insurance;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.InsuranceType;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.InsuranceEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class InsuranceTypeManagerViewImpl extends InsuranceTypeSearchViewImpl implements InsuranceTypeManagerView {

	private InsertButton insertInsuranceTypeButton;
	private EditButton editInsuranceTypeButton;
	
	public InsuranceTypeManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		insertInsuranceTypeButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new InsuranceEvents.InsertInsuranceTypeEvent());
		editInsuranceTypeButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new InsuranceEvents.EditInsuranceTypeEvent());
		
		buttonsLayout.addComponents(new Component[]{insertInsuranceTypeButton, editInsuranceTypeButton});
		// The table view comes from the superclass and is null until addInsuranceTypeTable has
		// run.
		getInsuranceTypeTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertInsuranceTypeButtonEnabled(boolean enabled) {
		insertInsuranceTypeButton.setEnabled(enabled);
	}

	@Override
	public void setEditInsuranceTypeButtonEnabled(boolean enabled) {
		editInsuranceTypeButton.setEnabled(enabled);		
	}

	@Override
	public void showInsuranceTypeFormView(InsuranceType insuranceType) {
		getProxy().getViewShower().showInsuranceTypeFormView(getPresenterEventBus(), insuranceType);
	}

}
