/*
 * Builds the window form for editing one Contact. It holds a bean-bound field group for the
 * contact's own properties, a table of contact groups with a group picker and insert/remove
 * buttons, a table of e-mail addresses with insert/edit buttons, and the common buttons
 * underneath. The buttons only carry their event and the presenter event bus; data and enabled or
 * visible state come back through the update and setter methods. init must run before any method
 * other than setViewCaption, because the form, field creator, tables and buttons those methods use
 * are all created there.
 */
package si.galsavo.mmweb.views.contact;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Contact;
import si.galsavo.mm.entities.ContactEmail;
import si.galsavo.mm.entities.NncontactGroup;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ContactEmailEvents;
import si.galsavo.mmweb.events.main.ContactGroupEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.ContactEmailCellStyleGenerator;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class ContactMainFormViewImpl extends BaseViewWindowImpl implements ContactMainFormView {
	
	/**
	 * The setters below look fields up here by property id ("name", "nnlocationId"), so they rely
	 * on initLayout having created those fields through contactFieldCreator, which was built with
	 * this group.
	 */
	private BeanFieldGroup<Contact> contactForm;
	private FieldCreator<Contact> contactFieldCreator;
	private CustomTable<NncontactGroup> contactGroupTable;
	private CustomTable<ContactEmail> contactEmailTable;
	private CommonButtonsLayout commonButtonsLayout;
	/**
	 * Kept as fields, unlike the e-mail insert button, because setters toggle their enabled state
	 * later.
	 */
	private InsertButton insertContactGroupButton;
	private DeleteButton removeContactGroupButton;
	private EditButton editContactEmailButton;

	public ContactMainFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, 500);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init(Contact contact, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: initLayout asks contactFieldCreator for every field, so the form and
		// field creator must exist first.
		initFormsAndFieldCreators(contact, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Contact contact, Map<String, ListDataSource<?>> dataSourceMap) {
		contactForm = getProxy().getWebUtilityManager().createFormForBean(Contact.class, contact);
		// The same contact is both the form's item and handed to the field creator. The
		// dataSourceMap is only passed on here, for fields such as the location and contact group
		// pickers.
		contactFieldCreator = new FieldCreator<>(Contact.class, contactForm, dataSourceMap, getPresenterEventBus(), contact, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// One column by six rows; the code below fills rows 0 to 4.
		GridLayout mainContentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 6, getProxy().getStyleGenerator());
		mainContentGrid.setSizeFull();
		
		HorizontalLayout firstHL = new HorizontalLayout();
		firstHL.setSpacing(true);
		firstHL.setSizeFull();
		
		Component nnlocationField = contactFieldCreator.createComponentByPropertyID("nnlocationId");
		Component nameTF = contactFieldCreator.createComponentByPropertyID("name");
		Component actCB = contactFieldCreator.createComponentByPropertyID("act");
		firstHL.addComponents(nnlocationField, nameTF, actCB);
		// The act field is pushed to the bottom of the row, level with the inputs of the captioned
		// fields beside it.
		firstHL.setComponentAlignment(actCB, Alignment.BOTTOM_LEFT);
		
		// Rows are identified by the "sifra" property, and setPageLength(5) shows five rows at a
		// time.
		contactGroupTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), NncontactGroup.class, "sifra");		
		contactGroupTable.setCaption(getProxy().getTranslation("GROUP_NP"));
		contactGroupTable.setPageLength(5);
		HorizontalLayout contactGroupButtonsHL = new HorizontalLayout();
		contactGroupButtonsHL.setSpacing(true);
		Component contactGroupCB = contactFieldCreator.createComponentByPropertyID("contactGroup", true);
    	// The picker's caption is removed so it sits in the button row with no label above it.
    	contactGroupCB.setCaption(null);
    	insertContactGroupButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new ContactGroupEvents.InsertContactGroupEvent());
		removeContactGroupButton = new DeleteButton(getPresenterEventBus(), getProxy().getLocale(), new ContactGroupEvents.RemoveContactGroupEvent());
		contactGroupButtonsHL.addComponents(contactGroupCB, insertContactGroupButton, removeContactGroupButton);
		
		// Rows are identified by "idContactEmail"; the cell style generator decides the style of
		// each cell.
		contactEmailTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), ContactEmail.class, "idContactEmail");		
		contactEmailTable.setCaption(getProxy().getTranslation("EMAIL_NP"));
		contactEmailTable.setPageLength(5);
		contactEmailTable.setCellStyleGenerator(new ContactEmailCellStyleGenerator());
		HorizontalLayout contactEmailButtonsHL = new HorizontalLayout();
		contactEmailButtonsHL.setSpacing(true);
    	// A local variable, because no method of this view ever enables or disables it.
    	InsertButton insertContactEmailButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new ContactEmailEvents.InsertContactEmailEvent());
		editContactEmailButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new ContactEmailEvents.EditContactEmailEvent());
		contactEmailButtonsHL.addComponents(insertContactEmailButton, editContactEmailButton);
		
		// The counter advances one row per block, placing the blocks at rows 0, 1, 2, 3 and 4 in
		// top-to-bottom order.
		int row = 0;
		mainContentGrid.addComponent(firstHL, 0, row);
		row++;
		mainContentGrid.addComponent(contactGroupTable, 0, row);
		row++;
		mainContentGrid.addComponent(contactGroupButtonsHL, 0, row);
		row++;
		mainContentGrid.addComponent(contactEmailTable, 0, row);
		row++;
		mainContentGrid.addComponent(contactEmailButtonsHL, 0, row);
		
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// The common buttons go below the grid in the window's own layout, not inside the grid.
		getLayout().addComponents(mainContentGrid, commonButtonsLayout);
	}

	@Override
	public void updateContactGroupTable(List<NncontactGroup> contactGroups) {
		// Replaces the table's rows with the given list through the table's helper.
		contactGroupTable.getTcHelper().updateData(contactGroups);
	}
	
	@Override
	public void updateContactEmailTable(List<ContactEmail> contactEmails) {
		contactEmailTable.getTcHelper().updateData(contactEmails);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void showNotification(String notification){
		// Shown directly as a Vaadin tray notification, unlike errors and warnings, which go
		// through the window manager with the presenter bus.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setContactDatasource(Contact contact) {
		// Rebinds the form to another Contact, so the bound fields show and write that bean's
		// values.
		contactForm.setItemDataSource(contact);
	}
	
	@Override
	public void setNameFieldInputRequired() {
		// The field creator applies the required marking to the already bound name field.
		contactFieldCreator.setInputRequiredForField(contactForm.getField("name"));
	}
	
	@Override
	public void setNameFieldEnabled(boolean enabled) {
		contactForm.getField("name").setEnabled(enabled);
	}
	
	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		contactForm.getField("nnlocationId").setEnabled(enabled);
	}
	
	@Override
	public void setInsertContactGroupButtonEnabled(boolean enabled) {
		insertContactGroupButton.setEnabled(enabled);
	}
	
	@Override
	public void setRemoveContactGroupButtonEnabled(boolean enabled) {
		removeContactGroupButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditContactEmailButtonEnabled(boolean enabled) {
		editContactEmailButton.setEnabled(enabled);
	}
	
	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		contactForm.getField("nnlocationId").setVisible(visible);
	}
	
	@Override
	public void showContactEmailFormView(ContactEmail contactEmail) {
		// The e-mail subform gets this view's presenter bus, so its events reach the same
		// presenter.
		getProxy().getViewShower().showContactEmailFormView(getPresenterEventBus(), contactEmail);
	}
}
