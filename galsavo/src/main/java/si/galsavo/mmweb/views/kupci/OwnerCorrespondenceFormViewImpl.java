/*
 * Implements the correspondence form as a window. init binds the entity to a BeanFieldGroup and
 * builds each field through a FieldCreator fed with the presenter's lookup lists. It then lays out
 * nine fields in a bordered grid and adds the standard button row. Later calls fetch fields from
 * that group by property id, so they only work after init has run.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.KupciCorrespondence;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class OwnerCorrespondenceFormViewImpl extends BaseViewWindowImpl implements OwnerCorrespondenceFormView {

	/**
	 * Null until init. The field markers and enablement setters read from it.
	 */
	private BeanFieldGroup<KupciCorrespondence> kupciCorrespondenceForm;
	private FieldCreator<KupciCorrespondence> kupciCorrespondenceFieldCreator;
	
	private CommonButtonsLayout commonButtonsLayout;
	
	public OwnerCorrespondenceFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		// The boolean and the -1 are passed unchanged to the window base class.
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	@Override
	public void init(KupciCorrespondence kupciCorrespondence, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(kupciCorrespondence, dataSourceMap);
		initLayout();		
	}
	
	private void initFormsAndFieldCreators(KupciCorrespondence kupciCorrespondence, Map<String, ListDataSource<?>> dataSourceMap) {
		// Binds the form to the same entity instance that the presenter later saves, so edits in
		// the fields land on that object.
		kupciCorrespondenceForm = getProxy().getWebUtilityManager().createFormForBean(KupciCorrespondence.class, kupciCorrespondence);	
		// Receives the lookup lists keyed by property id, so "vrstaCorr" and "ndrzava" are built
		// from the presenter's lists.
		kupciCorrespondenceFieldCreator = new FieldCreator<>(KupciCorrespondence.class, kupciCorrespondenceForm, dataSourceMap,
				getPresenterEventBus(), kupciCorrespondence, getProxy().getFieldCreatorProxyData());		
	}
	
	private void initLayout() {
		// Two columns by nine rows. The nine fields below take rows 0 to 8 exactly, so another
		// field needs a larger row count, or it would fall outside the grid.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 9, getProxy().getStyleGenerator());
		contentGrid.setSizeUndefined();
		
		Component vrstaCorrField = kupciCorrespondenceFieldCreator.createComponentByPropertyID("vrstaCorr", true);
		Component companyNameField = kupciCorrespondenceFieldCreator.createComponentByPropertyID("companyName", true);
		Component naslovField = kupciCorrespondenceFieldCreator.createComponentByPropertyID("naslov", true);
		// The address field is made 50 points tall, unlike the other fields.
		naslovField.setHeight(50, Sizeable.Unit.POINTS);
		Component postaField = kupciCorrespondenceFieldCreator.createComponentByPropertyID("posta", true);
		Component krajField = kupciCorrespondenceFieldCreator.createComponentByPropertyID("kraj", true);
		Component stateField = kupciCorrespondenceFieldCreator.createComponentByPropertyID("state", true);
		Component ndrzavaField = kupciCorrespondenceFieldCreator.createComponentByPropertyID("ndrzava", true);
		Component preferredField = kupciCorrespondenceFieldCreator.createComponentByPropertyID("preferred", true);
		Component aktField = kupciCorrespondenceFieldCreator.createComponentByPropertyID("akt", true);
		
		// Only the seven text and selection fields are set to a width of 200. The preferred and
		// akt fields keep their own width.
		getProxy().getWebUtilityManager().setWidthToComponents(200, companyNameField, vrstaCorrField, naslovField, postaField, krajField, stateField, ndrzavaField);		
		
		int row = 0;
		contentGrid.addComponent(vrstaCorrField, 0, row);
		row++;
		// Rows 1 to 4 span columns 0 to 1. Rows 0 and 5 to 8 use only column 0.
		contentGrid.addComponent(companyNameField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(naslovField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(postaField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(krajField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(stateField, 0, row);
		row++;
		contentGrid.addComponent(ndrzavaField, 0, row);
		row++;
		contentGrid.addComponent(preferredField, 0, row);
		row++;
		contentGrid.addComponent(aktField, 0, row);
		
		// Built on the same presenter event bus as the fields and placed under the grid.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}
	
	@Override
	public void showWarning(String message) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);
	}
	
	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);
	}
	
	@Override
	public void showNotification(String message) {
		// A tray notification does not block the user, so closing the window right after this call
		// still shows the message.
		Notification.show(message, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setVrstaCorrFieldInputRequired() {
		// Requires init to have run; before that the form field is null.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(kupciCorrespondenceForm
				.getField("vrstaCorr"));
	}

	@Override
	public void setNaslovFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(kupciCorrespondenceForm
				.getField("naslov"));
	}

	@Override
	public void setVrstaCorrFieldEnabled(boolean enabled) {
		// The field is looked up by the "vrstaCorr" property id used when the form was built.
		kupciCorrespondenceForm.getField("vrstaCorr").setEnabled(enabled);
	}
	
}
