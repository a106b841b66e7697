/*
 * Vaadin window for editing one Nngrusto1. init builds a BeanFieldGroup bound to the entity and a
 * FieldCreator. It then lays out the code, description, internal description, ngroup2 and active
 * fields in a bordered grid above the common confirm/cancel buttons. setCodeFieldEnabled and the
 * required-marking methods look fields up by property id in that form, so they work only after
 * init. The presenter calls init first.
 */
package si.galsavo.mmweb.views.service.group;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nngrusto1;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class Nngrusto1FormViewImpl extends BaseViewWindowImpl implements Nngrusto1FormView {

	private BeanFieldGroup<Nngrusto1> nngrusto1Form;
	private FieldCreator<Nngrusto1> nngrusto1FieldCreator;
	
	public Nngrusto1FormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Nngrusto1 nngrusto1, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nngrusto1, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Nngrusto1 nngrusto1, Map<String, ListDataSource<?>> dataSourceMap) {
		nngrusto1Form = getProxy().getWebUtilityManager().createFormForBean(Nngrusto1.class, nngrusto1);
		nngrusto1FieldCreator = new FieldCreator<>(Nngrusto1.class, nngrusto1Form, dataSourceMap, getPresenterEventBus(), nngrusto1, 
				getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout mainContent = new VerticalLayout();
		mainContent.setSpacing(true);
		// The grid has 4 columns and 5 rows. The layout uses rows 0 to 4 and only columns 0 and 1.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(4, 5, getProxy().getStyleGenerator());
		// The ngroup1 property is the code field that the enable and required methods below refer
		// to.
		Component codeField = nngrusto1FieldCreator.createComponentByPropertyID("ngroup1");
		Component descriptionField = nngrusto1FieldCreator.createComponentByPropertyID("description");
		descriptionField.setWidth(260f, Sizeable.Unit.POINTS);
		Component internalDescriptionField = nngrusto1FieldCreator.createComponentByPropertyID("internalDescription");
		internalDescriptionField.setWidth(260f, Sizeable.Unit.POINTS);
		// This component is for the ngroup2 property, filled from the "ngroup2" list data source
		// the presenter supplies.
		Component ngroup1Field = nngrusto1FieldCreator.createComponentByPropertyID("ngroup2");
		ngroup1Field.setWidth(260f, Sizeable.Unit.POINTS);
		Component activeField = nngrusto1FieldCreator.createComponentByPropertyID("active");
		
		int row = 0;
		// The four-argument form spans columns 0 to 1 within a single row.
		contentGrid.addComponent(codeField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(descriptionField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(internalDescriptionField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(ngroup1Field, 0, row, 1, row);
		row++;
		// The active field takes only column 0 of the last row, aligned bottom-left.
		contentGrid.addComponent(activeField, 0, row);
		contentGrid.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		
		mainContent.addComponent(contentGrid);			
		
		// The confirm/cancel buttons share the presenter event bus this window was built with.
		getLayout().addComponents(mainContent, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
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
		// Closes this Vaadin window.
		close();
	}

	@Override
	public void setCodeFieldEnabled(boolean enabled) {
		// The presenter passes false when editing, so an existing code cannot be changed.
		nngrusto1Form.getField("ngroup1").setEnabled(enabled);
	}
	
	@Override
	public void setCodeFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(nngrusto1Form.getField("ngroup1"));
	}
	
	@Override
	public void setDescriptionFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(nngrusto1Form.getField("description"));
	}
}
