/*
 * Builds a Vaadin screen with a bordered filter form bound to a VSaldkont bean, a search-button
 * bar and, added later, an editable table with a footer row. init must run first, because it
 * creates the BeanFieldGroup and FieldCreator that the row builders use, and it stores the
 * checkbox and button fields that later setters reach. addPaymentTransactionInternalTable then
 * appends the table below the buttons and returns a presenter wired to both a fresh local EventBus
 * and the shared presenter bus. The remaining methods are what the presenter calls to enable,
 * hide, fill or clear filter fields by property id and to push rows, column visibility and footer
 * values into the table.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.AbstractTextField;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.views.base.BaseViewVerticalLayoutImpl;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.common.BasicCheckBox;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CustomCheckBox;
import si.galsavo.webcommon.uiutils.common.CustomTableFieldFactory;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class PaymentTransactionInternalViewImpl extends BaseViewVerticalLayoutImpl implements PaymentTransactionInternalView {

	/**
	 * Every getField(id) setter below reads this form, so it is null until init has run.
	 */
	private BeanFieldGroup<VSaldkont> saldkontFilterForm;
	private FieldCreator<VSaldkont> saldkontFilterFieldCreator;
	/**
	 * Stays null until addPaymentTransactionInternalTable runs, so the table setters
	 * (updateSaldkontTable, column and footer methods) must only be called after it.
	 */
	private PaymentTransactionInternalTableViewImpl paymentTransactionInternalTableViewImpl;

	private SearchButtonsLayout searchButtonsLayout;
	private CustomCheckBox showOpenDocumentsField;
	private CustomCheckBox showClosedDocumentsField;
	private CustomCheckBox showAppliedTransactionsField;
	private ControlButton closeTransactionsButton;

	public PaymentTransactionInternalViewImpl(EventBus eventBus, ProxyViewData proxy) {
		super(eventBus, proxy, false);
		// The size is first made undefined, then width and height are each set to 100%, so the
		// view fills its container in both directions.
		setSizeUndefined();
		setWidth(100, Unit.PERCENTAGE);
		setHeight(100, Unit.PERCENTAGE);
	}

	@Override
	public void init(VSaldkont saldkontFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist before initLayout, because every row builder asks
		// saldkontFilterFieldCreator for its components.
		initFormsAndFieldCreators(saldkontFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VSaldkont saldkontFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The FieldCreator receives this same form and bean, and the setters below look fields up
		// in saldkontFilterForm by the property ids passed to the creator, so both must share one
		// form.
		saldkontFilterForm = getProxy().getWebUtilityManager().createFormForBean(VSaldkont.class, saldkontFilterData);
		saldkontFilterFieldCreator = new FieldCreator<VSaldkont>(VSaldkont.class, saldkontFilterForm,
				dataSourceMap, getPresenterEventBus(), saldkontFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Filter block first, then the button bar; the table is appended after these later, so it
		// ends up below them.
		getLayout().addComponent(createFilterFieldsLayout());
		getLayout().addComponent(createSearchButtonsLayout());
	}

	private VerticalLayout createFilterFieldsLayout() {
		VerticalLayout filterLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		filterLayout.addComponent(createFirstRowFilterLayout());
		filterLayout.addComponent(createSecondRowFilterLayout());
		filterLayout.addComponent(createThirdRowFilterLayout());
		return filterLayout;
	}

	private HorizontalLayout createFirstRowFilterLayout() {
		HorizontalLayout layout = new HorizontalLayout();
		layout.setSpacing(true);
		layout.setWidth(100, Unit.PERCENTAGE);

		// The cast depends on the creator returning a BasicComboBox for this property id; with
		// null selection disallowed, the user cannot clear the choice back to empty.
		BasicComboBox sdkRnPlField = (BasicComboBox) saldkontFilterFieldCreator.createComponentByPropertyID("saldkontSdkRnPl");
		sdkRnPlField.setWidth(100, Unit.PERCENTAGE);
		sdkRnPlField.setNullSelectionAllowed(false);
		Component saldkontDatumOdField = saldkontFilterFieldCreator.createComponentByPropertyID("saldkontDatumOd");
		saldkontDatumOdField.setWidth(100, Unit.PERCENTAGE);
		Component saldkontDatumDoField = saldkontFilterFieldCreator.createComponentByPropertyID("saldkontDatumDo");
		saldkontDatumDoField.setWidth(100, Unit.PERCENTAGE);
		Component ownerField = saldkontFilterFieldCreator.createComponentByPropertyID("owner");
		ownerField.setWidth(100, Unit.PERCENTAGE);
		Component customerReferenceNumberField = saldkontFilterFieldCreator.createComponentByPropertyID("kupciNKk");
		customerReferenceNumberField.setWidth(100, Unit.PERCENTAGE);

		layout.addComponents(sdkRnPlField, saldkontDatumOdField, saldkontDatumDoField,
							ownerField, customerReferenceNumberField);
		return layout;
	}

	private HorizontalLayout createSecondRowFilterLayout() {
		HorizontalLayout layout = new HorizontalLayout();
		layout.setSpacing(true);
		layout.setWidth(100, Unit.PERCENTAGE);

		BasicComboBox saldkontSdkRnTipField = (BasicComboBox) saldkontFilterFieldCreator.createComponentByPropertyID("saldkontSdkRnTip");
		saldkontSdkRnTipField.setWidth(100, Unit.PERCENTAGE);
		Component saldkontNRacunaField = saldkontFilterFieldCreator.createComponentByPropertyID("saldkontNRacuna");
		saldkontNRacunaField.setWidth(100, Unit.PERCENTAGE);
		Component saldkontSklicField = saldkontFilterFieldCreator.createComponentByPropertyID("saldkontSklic");
		saldkontSklicField.setWidth(100, Unit.PERCENTAGE);
		Component saldkontZaPlaciloField = saldkontFilterFieldCreator.createComponentByPropertyID("saldkontZaPlacilo");
		saldkontZaPlaciloField.setWidth(100, Unit.PERCENTAGE);
		// Kept in fields rather than locals so setShowOpenDocumentsFieldVisible and
		// setShowClosedDocumentsFieldVisible can toggle them later.
		showOpenDocumentsField = (CustomCheckBox) saldkontFilterFieldCreator.createComponentByPropertyID("showOpenDocuments");
		showOpenDocumentsField.setWidth(100, Unit.PERCENTAGE);
		showClosedDocumentsField = (CustomCheckBox) saldkontFilterFieldCreator.createComponentByPropertyID("showClosedDocuments");
		showClosedDocumentsField.setWidth(100, Unit.PERCENTAGE);

		layout.addComponents(saldkontSdkRnTipField, saldkontNRacunaField, saldkontSklicField, 
							saldkontZaPlaciloField, showOpenDocumentsField, showClosedDocumentsField);
		// Both checkboxes are pinned to the bottom-left of their slots, so they sit on the row's
		// lower edge beside the other fields.
		layout.setComponentAlignment(showOpenDocumentsField, Alignment.BOTTOM_LEFT);
		layout.setComponentAlignment(showClosedDocumentsField, Alignment.BOTTOM_LEFT);
		return layout;
	}
	
	private HorizontalLayout createThirdRowFilterLayout() {
		HorizontalLayout layout = new HorizontalLayout();
		layout.setSpacing(true);
		layout.setWidth(100, Unit.PERCENTAGE);

		// The property id is "showPaymentLinks" although the Java field is named for applied
		// transactions; setShowAppliedTransactionsFieldValue uses the same id.
		showAppliedTransactionsField = (CustomCheckBox) saldkontFilterFieldCreator.createComponentByPropertyID("showPaymentLinks");
		showAppliedTransactionsField.setWidth(100, Unit.PERCENTAGE);

		layout.addComponents(showAppliedTransactionsField);
		layout.setComponentAlignment(showAppliedTransactionsField, Alignment.BOTTOM_LEFT);
		return layout;
	}

	private SearchButtonsLayout createSearchButtonsLayout() {
		searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		searchButtonsLayout.setSizeUndefined();
		searchButtonsLayout.setWidth(100, Unit.PERCENTAGE);
		// With the Enter shortcut removed, pressing Enter in a filter field does not fire the
		// search button.
		searchButtonsLayout.getSearchButton().removeEnterShortcutListener();

		// The button gets the presenter bus and a ClosePaymentTransactionsEvent; it starts hidden,
		// so it appears only after setCloseTransactionsButtonVisible(true).
		closeTransactionsButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("CLOSE_V"), new InvoiceEvents.ClosePaymentTransactionsEvent());
		searchButtonsLayout.getRightLayout().addComponent(closeTransactionsButton);
		closeTransactionsButton.setVisible(false);
		return searchButtonsLayout;
	}

	@Override
	public PaymentTransactionInternalTablePresenter addPaymentTransactionInternalTable(ProxyData proxyData, VSaldkont saldkontFilterData) {
		// Mutates the caller's filter bean before the same object is handed to the table presenter
		// below.
		saldkontFilterData.setTablePropertySetId("PROPERTY_SET_ID_BANK_FEED");
		
		// A new bus per call keeps the table view's events between it and its presenter, which
		// also receives the outer presenter bus.
		EventBus localEventBus = new EventBus();
		paymentTransactionInternalTableViewImpl = new PaymentTransactionInternalTableViewImpl(localEventBus, getProxy());
		PaymentTransactionInternalTablePresenter paymentTransactionInternalTablePresenter = new PaymentTransactionInternalTablePresenter(getPresenterEventBus(),
				localEventBus, proxyData, paymentTransactionInternalTableViewImpl, saldkontFilterData, true);
		// The field factory builds editors for VSaldkont properties from the table's own helper;
		// it only takes effect because the table is made editable just after.
		paymentTransactionInternalTableViewImpl.getLazyCustomTable().getCustomTable()
				.setTableFieldFactory(new CustomTableFieldFactory(VSaldkont.class, null, getPresenterEventBus(), 
						getProxy().getFieldCreatorProxyData(), paymentTransactionInternalTableViewImpl.getLazyCustomTable().getCustomTable().getTcHelper()));
		paymentTransactionInternalTableViewImpl.getLazyCustomTable().getCustomTable().setEditable(true);
		paymentTransactionInternalTableViewImpl.getLazyCustomTable().getCustomTable().setFooterVisible(true);
		getLayout().addComponent(paymentTransactionInternalTableViewImpl.getLazyCustomTable());
		getLayout().addComponent(createNavigationLayout());
		// An expand ratio of 1 gives the table all vertical space the filters, buttons and
		// navigation row leave inside the 100%-high view.
		getLayout().setExpandRatio(paymentTransactionInternalTableViewImpl.getLazyCustomTable(), 1.0f);
		return paymentTransactionInternalTablePresenter;
	}

	/**
	 * Returns an empty full-width row; it holds no components at this point.
	 */
	private HorizontalLayout createNavigationLayout() {
		HorizontalLayout navigationLayout = new HorizontalLayout();
		navigationLayout.setWidth(100, Unit.PERCENTAGE);
		return navigationLayout;
	}

	public SearchButtonsLayout getSearchButtonsLayout() {
		return searchButtonsLayout;
	}

	@Override
	public void setSaldkontFilterFormDataSource(VSaldkont saldkontFilterData) {
		// Rebinds the existing fields to a different bean without rebuilding the layout.
		saldkontFilterForm.setItemDataSource(saldkontFilterData);
	}

	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		// BeanFieldGroup.getField returns null for an id that is not bound, so an unknown id
		// throws a NullPointerException here.
		saldkontFilterForm.getField(id).setEnabled(enabled);
	}

	@Override
	public void setSearchButtonEnabled(boolean enabled) {
		searchButtonsLayout.getSearchButton().setEnabled(enabled);
	}

	@Override
	public void setClearButtonEnabled(boolean enabled) {
		searchButtonsLayout.getClearButton().setEnabled(enabled);
	}

	@Override
	public void setShowOpenDocumentsFieldVisible(boolean visible) {
		showOpenDocumentsField.setVisible(visible);
	}

	@Override
	public void setShowClosedDocumentsFieldVisible(boolean visible) {
		showClosedDocumentsField.setVisible(visible);
	}

	@Override
	public void setShowAppliedTransactionsFieldVisible(boolean visible) {
		showAppliedTransactionsField.setVisible(visible);
	}

	@Override
	public void setCloseTransactionsButtonVisible(boolean visible) {
		closeTransactionsButton.setVisible(visible);
	}

	@Override
	public void clearFieldValueById(String id) {
		// Setting null clears the field; a field that rejects null would throw instead.
		saldkontFilterForm.getField(id).setValue(null);
	}

	/**
	 * Chooses the combo item through selectValueById with the given id, rather than assigning the
	 * value directly.
	 */
	@Override
	public void setSdkRnPlFieldValue(String value) {
		((BasicComboBox) saldkontFilterForm.getField("saldkontSdkRnPl")).selectValueById(value);
	}
	
	/**
	 * Each value setter casts to the component type the creator produced for that id; a different
	 * type throws ClassCastException.
	 */
	@Override
	public void setOwnerFieldValue(String value) {
		((AbstractTextField) saldkontFilterForm.getField("owner")).setValue(value);
	}
	
	@Override
	public void setSaldkontNRacunaFieldValue(String value) {
		((AbstractTextField) saldkontFilterForm.getField("saldkontNRacuna")).setValue(value);
	}
	
	@Override
	public void setSaldkontSklicFieldValue(String value) {
		((AbstractTextField) saldkontFilterForm.getField("saldkontSklic")).setValue(value);
	}
	
	@Override
	public void setShowOpenDocumentsFieldValue(Boolean value) {
		((BasicCheckBox) saldkontFilterForm.getField("showOpenDocuments")).setValue(value);
	}

	@Override
	public void setShowClosedDocumentsFieldValue(Boolean value) {
		((BasicCheckBox) saldkontFilterForm.getField("showClosedDocuments")).setValue(value);
	}
	
	@Override
	public void setShowAppliedTransactionsFieldValue(Boolean value) {
		((BasicCheckBox) saldkontFilterForm.getField("showPaymentLinks")).setValue(value);
	}

	/**
	 * Replaces the table's rows through its helper instead of touching the table container
	 * directly.
	 */
	@Override
	public void updateSaldkontTable(List<VSaldkont> saldkontList) {
		paymentTransactionInternalTableViewImpl.getLazyCustomTable().getCustomTable().getTcHelper().updateData(saldkontList);
	}

	@Override
	public void setSaldkontTableColumnVisible(String columnId, boolean visible) {
		// The table shows a column when it is not collapsed, so visible is inverted: visible=false
		// collapses the column.
		paymentTransactionInternalTableViewImpl.getLazyCustomTable().getCustomTable().setColumnCollapsed(columnId, !visible);
	}

	@Override
	public void setSaldkontTableFooterValues(Map<String, String> footerValues) {
		// Only columns named in the map get a new footer; all other footers keep their current
		// text, and an empty map changes nothing.
		for(Map.Entry<String, String> footerValue : footerValues.entrySet()) {
			paymentTransactionInternalTableViewImpl.getLazyCustomTable().getCustomTable().setColumnFooter(footerValue.getKey(), footerValue.getValue());
		}
	}

	@Override
	public void showSaldkontClickOptionsView(VSaldkont saldkontFilterData, VSaldkont saldkontSelected) {
		// The click-options view gets the presenter bus plus both the filter bean and the selected
		// row.
		getProxy().getViewShower().showSaldkontClickOptionsView(getPresenterEventBus(), saldkontFilterData, saldkontSelected);
	}

	@Override
	public void showSaldkontCloseView(VSaldkont saldkontFilterData, VSaldkont saldkont) {
		// Only the presenter bus and the row to close are passed on to the view shower.
		getProxy().getViewShower().showSaldkontCloseView(getPresenterEventBus(), saldkont);
	}
}
