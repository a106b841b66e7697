/*
 * Vaadin window that binds one Nnstate to a BeanFieldGroup and lays out its six fields in a
 * bordered grid above the common buttons. init builds the form and FieldCreator first and the
 * layout second, because the layout asks the FieldCreator for each field component.
 * setFieldInputRequiredById also looks fields up in that form, so it works only after init.
 * Messages go through the window manager with the presenter bus, and the buttons layout gets the
 * same bus to post its clicks on.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnstate;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class StateFormViewImpl extends BaseViewWindowImpl implements StateFormView {
	
	private BeanFieldGroup<Nnstate> nnstateForm;
	private FieldCreator<Nnstate> nnstateFieldCreator;
	
	private CommonButtonsLayout commonButtonsLayout;
	
	public StateFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init(Nnstate nnstate, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nnstate, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Nnstate nnstate, Map<String, ListDataSource<?>> dataSourceMap) {
		// Receives the same Nnstate instance the presenter later sends to the country service on
		// confirm.
		nnstateForm = getProxy().getWebUtilityManager().createFormForBean(Nnstate.class, nnstate);		
		nnstateFieldCreator = new FieldCreator<>(Nnstate.class, nnstateForm, dataSourceMap, getPresenterEventBus(), nnstate,
				getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Two columns by three rows: each row below holds a pair of fields, filled left then
		// right, with row advancing after every pair.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 3, getProxy().getStyleGenerator());
		
		Component countryCodeField = nnstateFieldCreator.createComponentByPropertyID("countryCode");
		Component codeField = nnstateFieldCreator.createComponentByPropertyID("code");
		Component descriptionField = nnstateFieldCreator.createComponentByPropertyID("description");
		Component internalDescriptionField = nnstateFieldCreator.createComponentByPropertyID("internalDescription");
		Component defaultStateField = nnstateFieldCreator.createComponentByPropertyID("defaultState");
		Component activeField = nnstateFieldCreator.createComponentByPropertyID("active");
		
		int row = 0;
		contentGrid.addComponent(countryCodeField, 0, row);
		contentGrid.addComponent(codeField, 1, row);
		row++;
		contentGrid.addComponent(descriptionField, 0, row);
		contentGrid.addComponent(internalDescriptionField, 1, row);
		row++;
		contentGrid.addComponent(defaultStateField, 0, row);
		contentGrid.addComponent(activeField, 1, row);
		
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setFieldInputRequiredById(String id) {
		// The id must be one of the property ids created in initLayout, such as countryCode, code
		// or description, or the form has no field to mark.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(nnstateForm.getField(id));
	}
	
}
