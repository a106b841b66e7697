/*
 * Adds the insurance table's insert and edit buttons to the inherited search window and opens the
 * form window through the view shower. The button fields are created in initView, so the enable
 * and visible setters depend on initView having run first.
 */
package si.galsavo.mmweb.views.insurance;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Insurance;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.InsuranceEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class InsuranceManagerViewImpl extends InsuranceSearchViewImpl implements InsuranceManagerView {

	private InsertButton insertInsuranceButton;
	private EditButton editInsuranceButton;
	
	public InsuranceManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// Each button posts its insert or edit event onto the presenter bus, where
		// InsuranceManagerPresenter handles it.
		insertInsuranceButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new InsuranceEvents.InsertInsuranceEvent());
		editInsuranceButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new InsuranceEvents.EditInsuranceEvent());
		buttonsLayout.addComponents(new Component[] { insertInsuranceButton, editInsuranceButton });
		
		// The buttons are placed in the table's page navigation bar, ahead of the navigation
		// controls.
		getInsuranceTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setInsertInsuranceButtonEnabled(boolean enabled) {
		insertInsuranceButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditInsuranceButtonEnabled(boolean enabled) {
		editInsuranceButton.setEnabled(enabled);
	}
	
	@Override
	public void setInsertInsuranceButtonVisible(boolean visible) {
		insertInsuranceButton.setVisible(visible);
	}
		
	@Override
	public void showInsuranceFormView(Insurance insurance) {
		getProxy().getViewShower().showInsuranceFormView(getPresenterEventBus(), insurance);
	}
}
