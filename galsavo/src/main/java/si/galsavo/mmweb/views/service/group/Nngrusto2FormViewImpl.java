/*
 * Window holding the Nngrusto2 edit form: a bordered grid of four bound fields above a common
 * buttons row. init first binds the entity into a form and field creator and then builds the
 * layout. The field setters look fields up in that form by property name, so they work only after
 * init. Warnings and errors go through the window manager together with the presenter bus.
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
import si.galsavo.mm.entities.Nngrusto2;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class Nngrusto2FormViewImpl extends BaseViewWindowImpl implements Nngrusto2FormView {
	
	private BeanFieldGroup<Nngrusto2> nngrusto2Form;
	private FieldCreator<Nngrusto2> nngrusto2FieldCreator;
	
	public Nngrusto2FormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(Nngrusto2 nngrusto2, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nngrusto2, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Nngrusto2 nngrusto2, Map<String, ListDataSource<?>> dataSourceMap){
		nngrusto2Form = getProxy().getWebUtilityManager().createFormForBean(Nngrusto2.class, nngrusto2);
		nngrusto2FieldCreator = new FieldCreator<>(Nngrusto2.class, nngrusto2Form, dataSourceMap, getPresenterEventBus(), 
				nngrusto2, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout(){
		VerticalLayout mainContent = new VerticalLayout();
		mainContent.setSpacing(true);
		
		// The grid is requested with 4 columns and 4 rows. The fields below fill rows 0 to 3, and
		// the first three span columns 0 and 1.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(4, 4, getProxy().getStyleGenerator());
		
		// These property IDs must match Nngrusto2 properties and the names used by the field
		// setters. "ngroup2" is also the presenter's data source map key.
		Component codeField = nngrusto2FieldCreator.createComponentByPropertyID("ngroup2");
		Component descriptionField = nngrusto2FieldCreator.createComponentByPropertyID("description");
		// Both description fields are set to a 260 point width.
		descriptionField.setWidth(260, Sizeable.Unit.POINTS);
		
		Component internalDescriptionField = nngrusto2FieldCreator.createComponentByPropertyID("internalDescription");
		internalDescriptionField.setWidth(260, Sizeable.Unit.POINTS);
		
		Component activeField = nngrusto2FieldCreator.createComponentByPropertyID("active");
		
		// row advances after each placement, so inserting a field pushes the later ones down. A
		// fifth row would go past the 4 rows requested.
		int row = 0;
		contentGrid.addComponent(codeField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(descriptionField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(internalDescriptionField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(activeField, 0, row);
		contentGrid.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		mainContent.addComponent(contentGrid);
		
		// The buttons row is built on the presenter bus, which is where the form presenter
		// subscribes to confirm and cancel clicks.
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
		// Unlike warnings and errors, notifications pass only the text, without the presenter bus.
		getProxy().getWindowManager().showNotification(notification);
	}
	
	@Override
	public void closeView(){
		close();
	}
	
	@Override
	public void setCodeFieldEnabled(boolean enabled) {
		// getField returns the field bound during init, so this needs init to have run first. The
		// presenter calls it after view.init.
		nngrusto2Form.getField("ngroup2").setEnabled(enabled);
	}

	@Override
	public void setCodeFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(nngrusto2Form.getField("ngroup2"));
	}

	@Override
	public void setDescriptionFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(nngrusto2Form.getField("description"));
		
	}
}
