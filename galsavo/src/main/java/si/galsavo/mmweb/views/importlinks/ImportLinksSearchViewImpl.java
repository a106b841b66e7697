/*
 * Builds the Vaadin window for searching import links. init first binds the shared filter bean to
 * a form and wraps it in a FieldCreator, then lays out seven filter fields in two rows inside a
 * bordered block, followed by a row holding the search buttons layout and two action buttons.
 * addImportLinksTable is called separately and appends the result table with its own presenter.
 * The form and both buttons are assigned only in init, so the clear, getter and visibility methods
 * must not run before it. User actions reach the search presenter only as events on the presenter
 * bus.
 */
package si.galsavo.mmweb.views.importlinks;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.VerticalLayout;

import java.time.LocalDate;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VImportLinks;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.DataImportEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

/**
 * Vaadin window with two rows of filter fields, a button row and a lazily loaded result table
 * below them.
 */
public class ImportLinksSearchViewImpl extends BaseViewWindowImpl implements ImportLinksSearchView {
	
	/**
	 * Created in initFormsAndFieldCreators; clearAllFormFields and both field getters look up
	 * fields in it by property id, so they need init to have run.
	 */
	private BeanFieldGroup<VImportLinks> importFilterForm;
	private FieldCreator<VImportLinks> importFilterFieldCreator;
	/**
	 * Both are assigned in initLayout, so the visibility setters throw NullPointerException if
	 * called before init.
	 */
	private NormalButton dataExchangeButton, sendInvoiceButton; 

	public ImportLinksSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VImportLinks importFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and creator must exist before initLayout, which asks the creator for every
		// component by property id.
		initFormsAndFieldCreators(importFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VImportLinks importFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		importFilterForm = getProxy().getWebUtilityManager()
				.createFormForBean(VImportLinks.class, importFilterData);
		// The data source map keys match the property ids status, direction and tableName, which
		// are then built as selection fields.
		importFilterFieldCreator = new FieldCreator<>(VImportLinks.class, importFilterForm, dataSourceMap, getPresenterEventBus(),
				importFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Only the filter rows go into this bordered block; the buttons and the table are added
		// straight to the window layout, so they sit outside the border.
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);
		
		Component dateFromField = importFilterFieldCreator.createComponentByPropertyID("dateFrom");
		Component dateToField = importFilterFieldCreator.createComponentByPropertyID("dateTo");
		Component tableTypeField = importFilterFieldCreator.createComponentByPropertyID("tableName");

		Component idField = importFilterFieldCreator.createComponentByPropertyID("intId");
		Component statusField = importFilterFieldCreator.createComponentByPropertyID("status");
		Component directionField = importFilterFieldCreator.createComponentByPropertyID("direction");
		Component descriptionField = importFilterFieldCreator.createComponentByPropertyID("description");

		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		// First row holds the date range, the id and the table type; the second holds status,
		// direction and description.
		filtersLayout.addComponents(dateFromField, dateToField, idField, tableTypeField);
		
		HorizontalLayout filtersLayout1 = new HorizontalLayout();
		filtersLayout1.setSpacing(true);
		filtersLayout1.addComponents(statusField, directionField, descriptionField);
		
		content.addComponent(filtersLayout);
		content.addComponent(filtersLayout1);

		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// The window locale is passed to the search buttons layout.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// The buttons post their events on the presenter bus, where the search presenter's
		// Subscribe handlers receive them.
		dataExchangeButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("DATA_EXCHANGE"), new DataImportEvents.ImportLinksDataExchangeEvent());
		sendInvoiceButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("INVOICE_BY_POST"), new DataImportEvents.SendInvoiceEvent());
		buttonsLayout.addComponents(searchButtonsLayout, dataExchangeButton, sendInvoiceButton);
		getLayout().addComponents(buttonsLayout);
	}
	
	@Override
	public ImportLinksTablePresenter addImportLinksTable(ProxyData proxyData, VImportLinks importFilterData) {
		// The table gets its own bus for internal events, while the search presenter bus is passed
		// as the table presenter's global bus.
		EventBus localEventBus = new EventBus();
		ImportLinksTableViewImpl importLinksTableViewImpl = new ImportLinksTableViewImpl(localEventBus, getProxy());
		ImportLinksTablePresenter importLinksTablePresenter = new ImportLinksTablePresenter(getPresenterEventBus(), localEventBus,
				proxyData, importLinksTableViewImpl, importFilterData);
		
		// Added after the filter content and buttons, so the table appears below them.
		getLayout().addComponent(importLinksTableViewImpl.getLazyCustomTable());
		return importLinksTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Only the date range is emptied here, so a null dateFrom replaces the today default the
		// presenter puts on the bean before binding.
		importFilterForm.getField("dateFrom").setValue(null);
		importFilterForm.getField("dateTo").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
	}

	public void setDateFromValue(LocalDate date) {		
	}

	@Override
	public void showError(String error) {
		// Errors go through the window manager with the presenter bus, while notifications below
		// use a Vaadin tray notification directly.
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public Long getStatusFieldValue() {
		// The cast requires the field value to be a String; an empty value makes the Long
		// constructor throw NumberFormatException.
		String id = (String) importFilterForm.getField("status").getValue();
		return new Long(id);
	}
	
	@Override
	public Long getIdFieldValue() {
		// Follows the same rule as getStatusFieldValue: a null value also makes the Long
		// constructor throw NumberFormatException, and a non-String value fails the cast with
		// ClassCastException.
		String id = (String) importFilterForm.getField("intId").getValue();
		return new Long(id);
	}

	@Override
	public void showInfo(String message) {
		getProxy().getWindowManager().showInfo(getPresenterEventBus(), message);		
	}

	@Override
	public void setSendInvoiceButtonVisible(boolean visible) {
		// Hidden for now by the presenter's setFieldsVisibility, which passes false after init.
		sendInvoiceButton.setVisible(visible);
	}

	@Override
	public void setDataExchangeButtonVisible(boolean visible) {
		// The presenter drives this from a boolean marina setting that defaults to false, so the
		// button stays hidden unless that setting is enabled.
		dataExchangeButton.setVisible(visible);
	}
}
