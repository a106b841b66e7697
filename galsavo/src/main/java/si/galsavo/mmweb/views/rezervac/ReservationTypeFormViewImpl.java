/*
 * Vaadin window that implements the reservation-type form. init binds the entity to a
 * BeanFieldGroup and a FieldCreator, then lays the fields out in a two-column grid with a
 * terms-file row and a Cancel, Delete and Confirm button bar. Buttons and fields publish their
 * events on the presenter event bus, and the presenter calls back through the setters, which look
 * fields up by property id in the same BeanFieldGroup. Every setter that touches a field or the
 * button bar depends on init having run, since ntipRezervacForm and commonButtonsLayout stay null
 * until then.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TextArea;
import com.vaadin.ui.TextField;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FileData;
import si.galsavo.mm.entities.NtipRezervac;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.FileDataEvents;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class ReservationTypeFormViewImpl extends BaseViewWindowImpl implements ReservationTypeFormView {
	
	/**
	 * Binds the edited NtipRezervac; every getField lookup by property id depends on the fields
	 * that ntipRezervacFieldCreator created from it.
	 */
	private BeanFieldGroup<NtipRezervac> ntipRezervacForm;
    /**
     * Builds the component for each property. It gets the presenter event bus and the data source
     * map, so the "termsInstructionTag" field takes its choices from the entry the presenter
     * stored under that key.
     */
    private FieldCreator<NtipRezervac> ntipRezervacFieldCreator;
    
	/**
	 * Holds the Cancel, Delete and Confirm buttons; the presenter later enables and hides Delete
	 * through it.
	 */
	private CommonButtonsLayout commonButtonsLayout;
	
	public ReservationTypeFormViewImpl(EventBus viewEventBus, ProxyViewData proxy) {
		super(viewEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(NtipRezervac ntipRezervac, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(ntipRezervac, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(NtipRezervac ntipRezervac, Map<String, ListDataSource<?>> dataSourceMap) {
		this.ntipRezervacForm = getProxy().getWebUtilityManager().createFormForBean(NtipRezervac.class, ntipRezervac);
        // The form has to exist before the creator, because the creator is constructed with it.
        this.ntipRezervacFieldCreator = new FieldCreator<>(NtipRezervac.class, ntipRezervacForm, dataSourceMap, getPresenterEventBus(), ntipRezervac, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Created with 2 and 7, which match the two columns and seven rows (0 through 6) filled
		// below.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 7, getProxy().getStyleGenerator());
		
		Component sifraField = ntipRezervacFieldCreator.createComponentByPropertyID("sifra");
		Component opisField = ntipRezervacFieldCreator.createComponentByPropertyID("opis");
		Component interniOpisField = ntipRezervacFieldCreator.createComponentByPropertyID("interniOpis");
		Component termsInstructionTagField = ntipRezervacFieldCreator.createComponentByPropertyID("termsInstructionTag");
		Component termsField = ntipRezervacFieldCreator.createComponentByPropertyID("terms");
		// The terms area spans both columns, so it takes the full grid width and a fixed height of
		// 80 points.
		termsField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		termsField.setHeight(80, Sizeable.Unit.POINTS);
		Component alarmField = ntipRezervacFieldCreator.createComponentByPropertyID("alarm");
		Component emailField = ntipRezervacFieldCreator.createComponentByPropertyID("email");
		Component smsField = ntipRezervacFieldCreator.createComponentByPropertyID("sms");
		Component boatInsuranceField = ntipRezervacFieldCreator.createComponentByPropertyID("boatInsurance");
		
		// row moves down once per grid line; a component added with four coordinates spans columns
		// 0 to 1 of that row.
		int row = 0;
		contentGrid.addComponent(sifraField, 0, row);
		row++;
		contentGrid.addComponent(opisField, 0, row);
		contentGrid.addComponent(interniOpisField, 1, row);
		row++;
		contentGrid.addComponent(getTermsFileLayout(), 0, row, 1, row);
		row++;
		contentGrid.addComponent(termsInstructionTagField, 0, row);
		row++;
		contentGrid.addComponent(termsField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(alarmField, 0, row);
		contentGrid.addComponent(emailField, 1, row);
		row++;
		contentGrid.addComponent(smsField, 0, row);
		contentGrid.addComponent(boatInsuranceField, 1, row);
		
		// Buttons appear in the order Cancel, Delete, Confirm, and their clicks reach the
		// presenter through the presenter event bus.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(), CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}
	
	private HorizontalLayout getTermsFileLayout() {
        // The file id is for display only: setTermsFileIdFieldValue fills it, and only the search
        // and delete links beside it can change it.
        Component termsFileIdField = ntipRezervacFieldCreator.createDisabledComponentByPropertyID("termsFileId");
        termsFileIdField.setWidth(220, Sizeable.Unit.POINTS);

        // The search link carries ShowFileDataManagerViewEvent and the delete link carries
        // ClearTermsFile; the form presenter subscribes to both.
        SearchButton searchButton = getProxy().getWebUtilityManager().createSearchButtonLink(getPresenterEventBus(), new FileDataEvents.ShowFileDataManagerViewEvent());
        DeleteButton deleteButton = getProxy().getWebUtilityManager().createDeleteButtonLink(getPresenterEventBus(), new ReservationEvents.ClearTermsFile());

        HorizontalLayout layout = new HorizontalLayout();
        layout.setSpacing(true);
        layout.addComponents(termsFileIdField, searchButton, deleteButton);
        // Bottom alignment keeps both links level with the bottom edge of the file id field.
        layout.setComponentAlignment(searchButton, Alignment.BOTTOM_LEFT);
        layout.setComponentAlignment(deleteButton, Alignment.BOTTOM_LEFT);
        return layout;
    }

	@Override
	public void showWarning(String warningText) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warningText);
	}

	@Override
	public void showError(String errorText) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), errorText);
	}

	@Override
	public void showNotification(String notificationText) {
		getProxy().getWindowManager().showNotification(notificationText);
	}

	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setSifraFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(ntipRezervacForm.getField("sifra"));
	}
	
	@Override
	public void setOpisFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(ntipRezervacForm.getField("opis"));
	}
	
	@Override
	public void setSifraFieldEnabled(boolean enabled) {
		// The presenter enables sifra only in insert mode, so an existing key cannot be changed.
		ntipRezervacForm.getField("sifra").setEnabled(enabled);
	}
	
	@Override
	public void setDeleteButtonEnabled(boolean enabled) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(enabled);
	}
	
	@Override
	public void setDeleteButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}
	
	/**
	 * Casts the bound termsFileId field to TextField, so the FieldCreator must have made a
	 * TextField for that property or the cast fails.
	 */
	@Override
	public void setTermsFileIdFieldValue(String value) {
		((TextField) ntipRezervacForm.getField("termsFileId")).setValue(value);
	}
	
	/**
	 * Casts the bound terms field to TextArea, so the FieldCreator must have made a TextArea for
	 * "terms" or the cast fails.
	 */
	@Override
	public void setTermsFieldValue(String value) {
		((TextArea) ntipRezervacForm.getField("terms")).setValue(value);
	}

	@Override
	public void showFileDataManagerView(boolean showConfirmSelectionOption, FileData fileDataFilterData) {
		getProxy().getViewShower().showFileDataManagerView(getPresenterEventBus(), showConfirmSelectionOption, fileDataFilterData);
	}
}
