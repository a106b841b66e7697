/*
 * Builds and drives a Vaadin window for entering payments against one PaymentData bean. init first
 * binds the bean into a BeanFieldGroup and a FieldCreator, then lays out the form fields, a
 * payments table, a prepayment selection area and a bottom button bar. Buttons and table columns
 * post events to the presenter event bus. The presenter answers through the PaymentFormView
 * methods below, which look fields up by property id in paymentDataForm or act on the stored
 * buttons, labels and layouts. Those stored references are assigned only during init, so the other
 * methods need init to have run first.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.ShortcutAction.KeyCode;
import com.vaadin.server.Page;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.Field;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.KupciCreditCard;
import si.galsavo.mm.entities.VKupciCreditCard;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VNncard;
import si.galsavo.mm.entities.VVoucher;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.CardEvents;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.OwnerCreditCardEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.DeleteButtonColumnGenerator;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.workorder.OfferSearchPresenter;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.button.CreditCardButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.RefreshButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.CustomCheckBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

/**
 * A passive window view that holds no payment logic. It only builds components and lets a
 * presenter read and change them, and most methods are one-line delegations to the proxy's
 * managers or to a bound field.
 */
public class PaymentFormViewImpl extends BaseViewWindowImpl implements PaymentFormView {

	/**
	 * Binds the PaymentData bean given to init. Its getField(propertyId) is the lookup every by-id
	 * getter and setter uses, and Vaadin's FieldGroup returns null for an id that has no bound
	 * field.
	 */
	private BeanFieldGroup<PaymentData> paymentDataForm;
	/**
	 * Creates one component per property id and binds it into paymentDataForm. It also receives
	 * the data source map, the presenter bus and the bean itself.
	 */
	private FieldCreator<PaymentData> paymentDataFieldCreator;

	/**
	 * Lists PaymentData rows with a visible footer and an extra delete column. Its rows are
	 * replaced through updatePaymentsTableData.
	 */
	private CustomTable<PaymentData> paymentsTable;

	private SearchButton cardNumberSearchButton;
	private InsertButton addPaymentButton;
	private TableButton selectOfferButton;

	/**
	 * Container for the child prepayment selection views that addPrepaymentSelectionView appends.
	 */
	private VerticalLayout prepaymentSelectionLayout;

	private HorizontalLayout ownerCreditCardOptionsLayout;

	private InsertButton insertCreditCardTokenOnWebButton;

	private Label totalPriceLabel;

	/**
	 * removeEnterShortcutListener drops the base window's Enter listener before any layout exists.
	 * That leaves Enter to addPaymentButton's click shortcut, which initLayout sets.
	 */
	public PaymentFormViewImpl(EventBus eventBus, ProxyViewData proxy) {
		super(eventBus, proxy, true, -1);
		removeEnterShortcutListener();
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	/**
	 * Order matters: initLayout asks paymentDataFieldCreator for every component, so the form and
	 * the field creator must exist before it runs.
	 */
	@Override
	public void init(PaymentData data, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(data, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(PaymentData data, Map<String, ListDataSource<?>> dataSourceMap) {
		paymentDataForm = getProxy().getWebUtilityManager().createFormForBean(PaymentData.class, data);
		paymentDataFieldCreator = new FieldCreator<PaymentData>(PaymentData.class, paymentDataForm, dataSourceMap, getPresenterEventBus(),
				data, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(4, 9, getProxy().getStyleGenerator());
		// Each call creates the component for one PaymentData property and binds it into
		// paymentDataForm, which is what lets the by-id methods further down find it.
		Component nknjizbaField = paymentDataFieldCreator.createComponentByPropertyID("nknjizba");
		Component dateField = paymentDataFieldCreator.createComponentByPropertyID("date");
		Component idCardsField = paymentDataFieldCreator.createComponentByPropertyID("idCards");
		Component amountInCurrencyField = paymentDataFieldCreator.createComponentByPropertyID("amountInCurrency");
		Component idKupciCcField = paymentDataFieldCreator.createComponentByPropertyID("idKupciCc");
		Component commissionPercentageField = paymentDataFieldCreator.createComponentByPropertyID("commissionPercentage");
		Component commissionAmountInCurrencyField = paymentDataFieldCreator.createComponentByPropertyID("commissionAmountInCurrency");
		Component paymentCurrencyField = paymentDataFieldCreator.createComponentByPropertyID("paymentCurrency");
		Component wholeAmountDomesticField = paymentDataFieldCreator.createComponentByPropertyID("wholeAmountDomestic");
		Component referenceNumberField = paymentDataFieldCreator.createComponentByPropertyID("referenceNumber");
		Component commentField = paymentDataFieldCreator.createComponentByPropertyID("comment");
		// Only the comment field is stretched, because it is the one component that spans two grid
		// columns below.
		commentField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component totalAmountInCurrencyField = paymentDataFieldCreator.createComponentByPropertyID("totalAmountInCurrency");
		Component idRacunaField = paymentDataFieldCreator.createComponentByPropertyID("idRacuna");
		Component originalDateField = paymentDataFieldCreator.createComponentByPropertyID("originalDate");
		Component purposeIdField = paymentDataFieldCreator.createComponentByPropertyID("purposeId");

		addPaymentButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_PAYMENT"),
				new InvoiceEvents.AddPaymentEvent());
		addPaymentButton.setWidth(130, Sizeable.Unit.POINTS);
		// Enter in this window clicks the button, which posts AddPaymentEvent to the presenter
		// bus.
		addPaymentButton.setClickShortcut(KeyCode.ENTER);

		selectOfferButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SELECT_OFFER"),
				new WorkOrderEvents.ShowOfferSearchViewEvent());
		selectOfferButton.setWidth(130, Sizeable.Unit.POINTS);

		// Must exist before the grid places it. Building it also creates and binds the
		// saveCreditCard field.
		ownerCreditCardOptionsLayout = getOwnerCreditCardOptionsLayout();

		// Added to the window layout here and then again to the grid's last row. Vaadin detaches a
		// component from its old parent when it is added to a new one, so it ends up inside the
		// grid.
		prepaymentSelectionLayout = new VerticalLayout();
		prepaymentSelectionLayout.setWidth(100, Sizeable.Unit.PERCENTAGE);
		getLayout().addComponent(prepaymentSelectionLayout);

		// row advances once per grid row. Traced through, the first-row fields sit at row 0, the
		// card number box at row 5, the offer button at row 6, the payments table at row 7 and the
		// prepayment area at row 8. That fills the 4 by 9 cells requested above, columns 0 to 3
		// and rows 0 to 8.
		int row = 0;

		contentGrid.addComponent(nknjizbaField, 0, row);
		contentGrid.addComponent(dateField, 1, row);
		contentGrid.addComponent(idCardsField, 2, row);
		contentGrid.addComponent(amountInCurrencyField, 3, row);
		row++;
		contentGrid.addComponent(idKupciCcField, 0, row);
		contentGrid.addComponent(ownerCreditCardOptionsLayout, 1, row);
		contentGrid.addComponent(commissionPercentageField, 2, row);
		contentGrid.addComponent(commissionAmountInCurrencyField, 3, row);
		row++;
		// Row 2 leaves columns 0 and 1 empty, placing currency and domestic amount under the two
		// commission fields.
		contentGrid.addComponent(paymentCurrencyField, 2, row);
		contentGrid.addComponent(wholeAmountDomesticField, 3, row);
		row++;
		contentGrid.addComponent(referenceNumberField, 0, row);
		// The comment field spans columns 1 to 2 of row 3, and the 100 percent width set above
		// lets it fill both cells.
		contentGrid.addComponent(commentField, 1, row, 2, row);
		contentGrid.addComponent(totalAmountInCurrencyField, 3, row);
		row++;
		contentGrid.addComponent(idRacunaField, 0, row);
		contentGrid.addComponent(originalDateField, 1, row);
		contentGrid.addComponent(purposeIdField, 2, row);
		row++;
		// getCardNumberLayout also assigns cardNumberSearchButton, which
		// setCardNumberSearchButtonVisible depends on.
		contentGrid.addComponent(getCardNumberLayout(), 2, row);
		contentGrid.addComponent(addPaymentButton, 3, row);
		row++;
		contentGrid.addComponent(selectOfferButton, 0, row);
		row++;
		// getPaymentsTableLayout assigns paymentsTable and creates the tax fields. The table spans
		// all four columns of row 7.
		contentGrid.addComponent(getPaymentsTableLayout(), 0, row, 3, row);
		row++;
		contentGrid.addComponent(prepaymentSelectionLayout, 0, row, 3, row);

		contentGrid.setComponentAlignment(ownerCreditCardOptionsLayout, Alignment.BOTTOM_LEFT);
		contentGrid.setComponentAlignment(addPaymentButton, Alignment.BOTTOM_LEFT);

		// getButtonsLayout assigns totalPriceLabel and insertCreditCardTokenOnWebButton, so their
		// setters work only after this line.
		getLayout().addComponents(contentGrid, getButtonsLayout());
	}

	/**
	 * Groups a refresh link, a link-styled card manager button and the saveCreditCard check box.
	 * Each sits at the bottom of the row, and setOwnerCreditCardOptionsLayoutVisible hides all
	 * three together.
	 */
	private HorizontalLayout getOwnerCreditCardOptionsLayout() {
		RefreshButton refreshCreditCardsButton = getProxy().getWebUtilityManager().createRefreshButtonLink(getPresenterEventBus(),
				new OwnerCreditCardEvents.RefreshOwnerCreditCards());

		CreditCardButton creditCardButton = new CreditCardButton(getPresenterEventBus(), null,
				new OwnerCreditCardEvents.ShowOwnerCreditCardManagerViewEvent());
		creditCardButton.setHeight(16, Sizeable.Unit.POINTS);
		creditCardButton.setStyleName("link");

		// The cast assumes FieldCreator builds a CustomCheckBox for saveCreditCard. Any other
		// component type makes it throw ClassCastException.
		CustomCheckBox saveCreditCardField = (CustomCheckBox) paymentDataFieldCreator.createComponentByPropertyID("saveCreditCard");
		saveCreditCardField.setLabelValue(getProxy().getTranslation("SAVE_V"));
		saveCreditCardField.setWidth(60, Sizeable.Unit.POINTS);

		HorizontalLayout layout = new HorizontalLayout();
		layout.setSpacing(true);
		layout.addComponents(refreshCreditCardsButton, creditCardButton, saveCreditCardField);
		layout.setComponentAlignment(refreshCreditCardsButton, Alignment.BOTTOM_LEFT);
		layout.setComponentAlignment(creditCardButton, Alignment.BOTTOM_LEFT);
		layout.setComponentAlignment(saveCreditCardField, Alignment.BOTTOM_LEFT);
		return layout;
	}

	/**
	 * Packs the card number field and its search link into a fixed 130 pt box. The 0.9 and 0.1
	 * expand ratios split the spare width 9 to 1, so of 100 pt spare the field's slot would take
	 * 90 pt and the button's 10 pt.
	 */
	private HorizontalLayout getCardNumberLayout() {
		Component cardNumberField = paymentDataFieldCreator.createComponentByPropertyID("cardNumber");
		cardNumberField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		// Kept in a field because setCardNumberSearchButtonVisible toggles it later.
		cardNumberSearchButton = getProxy().getWebUtilityManager().createSearchButtonLink(getPresenterEventBus(),
				new CardEvents.SearchByCardNumberEvent());

		HorizontalLayout layout = new HorizontalLayout();
		layout.setWidth(130, Sizeable.Unit.POINTS);
		layout.setSpacing(true);
		layout.addComponents(cardNumberField, cardNumberSearchButton);
		layout.setComponentAlignment(cardNumberSearchButton, Alignment.BOTTOM_LEFT);
		layout.setExpandRatio(cardNumberField, 0.9f);
		layout.setExpandRatio(cardNumberSearchButton, 0.1f);
		return layout;
	}

	private VerticalLayout getPaymentsTableLayout() {
		VerticalLayout paymentsTableLayout = new VerticalLayout();
		paymentsTableLayout.setWidth(100, Sizeable.Unit.PERCENTAGE);
		paymentsTableLayout.setSpacing(true);

		paymentsTable = new CustomTable<PaymentData>(getPresenterEventBus(), getProxy().getTableProxyData(), PaymentData.class,
				"id", "paymentTablePropertySetId");
		paymentsTable.setCaption(getProxy().getTranslation("PAYMENT_NP"));
		// A page length of 4 shows four rows before the table scrolls. The visible footer is where
		// setPaymentsTableFooterValues writes per-column text.
		paymentsTable.setPageLength(4);
		paymentsTable.setFooterVisible(true);
		// Adds an extra column with id deleted, whose cells come from DeleteButtonColumnGenerator.
		// The generator receives the presenter bus, the locale, the PAYMENT_DELETE_ID string and
		// true.
		TableExtraColumn deleteExtraColumn = new TableExtraColumn("deleted",
				new DeleteButtonColumnGenerator(getPresenterEventBus(), getProxy().getLocale(), "PAYMENT_DELETE_ID", true));
		paymentsTable.addExtraColumns(deleteExtraColumn);

		// The tax fields sit directly under the table inside the same vertical layout, outside the
		// grid's own cells.
		paymentsTableLayout.addComponents(paymentsTable, getPaymentFieldsLayout());
		return paymentsTableLayout;
	}

	/**
	 * idDavek and taxAmountDomestic are created only here, so setIdDavekFieldValue and
	 * setTaxAmountDomesticFieldValue depend on getPaymentsTableLayout having run.
	 */
	private HorizontalLayout getPaymentFieldsLayout() {
		HorizontalLayout paymentFieldsLayout = new HorizontalLayout();
		paymentFieldsLayout.setSpacing(true);

		Component idDavekField = paymentDataFieldCreator.createComponentByPropertyID("idDavek");
		Component taxAmountField = paymentDataFieldCreator.createComponentByPropertyID("taxAmountDomestic");
		paymentFieldsLayout.addComponents(idDavekField, taxAmountField);
		return paymentFieldsLayout;
	}

	private HorizontalLayout getButtonsLayout() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setWidth(100, Sizeable.Unit.PERCENTAGE);

		HorizontalLayout leftNavigationLayout = new HorizontalLayout();
		leftNavigationLayout.setSpacing(true);
		buttonsLayout.addComponent(leftNavigationLayout);
		buttonsLayout.setComponentAlignment(leftNavigationLayout, Alignment.BOTTOM_LEFT);

		// Starts empty. setTotalPriceLabelValue fills it, and setTotalPriceLabelVisible shows or
		// hides it.
		totalPriceLabel = new Label("");
		getProxy().getStyleGenerator().addStyle(totalPriceLabel, CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.FONT_SIZE_MEDIUM);
		leftNavigationLayout.addComponent(totalPriceLabel);
		leftNavigationLayout.setComponentAlignment(totalPriceLabel, Alignment.BOTTOM_LEFT);
		leftNavigationLayout.addComponent(getProxy().getWebUtilityManager().createSpacerLabel(5));

		// Kept in a field so the presenter can enable, disable, show or hide it through the two
		// setters further down.
		insertCreditCardTokenOnWebButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("INSERT_TOKEN_ON_WEB"),
				new OwnerCreditCardEvents.InsertCreditCardTokenOnWebEvent());
		leftNavigationLayout.addComponent(insertCreditCardTokenOnWebButton);

		CommonButtonsLayout commonButtonLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// An undefined wrapper size lets the common buttons keep their natural width. BOTTOM_RIGHT
		// alignment then pushes them to the right edge of the full-width bar, with the label and
		// token button on the left.
		commonButtonLayout.getWrapperLayout().setSizeUndefined();
		buttonsLayout.addComponent(commonButtonLayout);
		buttonsLayout.setComponentAlignment(commonButtonLayout, Alignment.BOTTOM_RIGHT);
		return buttonsLayout;
	}

	/**
	 * The message methods forward to the window manager. All of them except showNotification pass
	 * the presenter bus along with the message.
	 */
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
		getProxy().getWindowManager().showNotification(message);
	}

	@Override
	public void showQuestion(String senderId, String message) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, message);
	}

	@Override
	public void showQuestion(String senderId, String message, FileByteData fileByteData) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, message, fileByteData);
	}

	/**
	 * The window manager takes these arguments in a different order, with senderId last, so a swap
	 * here would send the wrong values.
	 */
	@Override
	public void showDialog(String senderId, DialogType dialogType, Severity severity, String message, boolean closeable) {
		getProxy().getWindowManager().showDialog(getPresenterEventBus(), dialogType, severity, message, closeable, senderId);
	}

	@Override
	public void closeView() {
		this.close();
	}

	/**
	 * Page.getCurrent() is the page of the UI handling the current request, so this moves that
	 * browser tab to the new URL. showPageInNewTab instead delegates to the utility manager.
	 */
	@Override
	public void redirectToUrl(String redirectUrl) {
		Page.getCurrent().setLocation(redirectUrl);
	}

	@Override
	public void showPageInNewTab(String pageUrl) {
		getProxy().getWebUtilityManager().showPage(pageUrl);
	}

	/**
	 * The delay value is passed through unchanged, and its unit and scheduling are left to the
	 * utility manager.
	 */
	@Override
	public void sendEventWithDelay(Object eventObject, int delay) {
		getProxy().getWebUtilityManager().sendEventWithDelay(getPresenterEventBus(), eventObject, delay);
	}

	/**
	 * Replaces the rows through the table's helper. Footer text is set separately through
	 * setPaymentsTableFooterValues.
	 */
	@Override
	public void updatePaymentsTableData(List<PaymentData> paymentDataList) {
		paymentsTable.getTcHelper().updateData(paymentDataList);
	}

	/**
	 * Keys are column ids and values are footer text. Columns missing from the map keep their
	 * current footer, and an empty map changes nothing.
	 */
	@Override
	public void setPaymentsTableFooterValues(Map<String, String> footerValuesMap) {
		for (Map.Entry<String, String> footerValue : footerValuesMap.entrySet()) {
			paymentsTable.setColumnFooter(footerValue.getKey(), footerValue.getValue());
		}
	}

	@Override
	public void setPaymentTableColumnCaptionById(String columnId, String newColumnCaption) {
		paymentsTable.setColumnHeader(columnId, newColumnCaption);
	}

	/**
	 * Visibility maps onto Vaadin column collapsing with the flag inverted. visible true sets
	 * collapsed false, which keeps the column shown, and visible false collapses it.
	 */
	@Override
	public void setPaymentTableColumnVisibleById(String columnId, boolean visible) {
		paymentsTable.setColumnCollapsed(columnId, !visible);
	}

	/**
	 * Each call creates one more child view with its own new EventBus, gives that bus to both the
	 * child view and its presenter, and appends the view to prepaymentSelectionLayout. The
	 * presenter also receives this form's presenter bus, so it holds both buses. Nothing here
	 * removes earlier children.
	 */
	@Override
	public PrepaymentSelectionPresenter addPrepaymentSelectionView(ProxyData proxyData, PaymentData paymentData) {
		EventBus localEventBus = new EventBus();
		PrepaymentSelectionViewImpl viewImpl = new PrepaymentSelectionViewImpl(localEventBus, getProxy());
		PrepaymentSelectionPresenter presenter = new PrepaymentSelectionPresenter(getPresenterEventBus(), localEventBus, proxyData, viewImpl,
				paymentData);
		prepaymentSelectionLayout.addComponent(viewImpl);
		return presenter;
	}

	/**
	 * Unlike setFieldCaptionById, this does no null check. propertyId must be one bound during
	 * init, or the null from getField causes a NullPointerException.
	 */
	@Override
	public void focusFieldById(String propertyId) {
		paymentDataForm.getField(propertyId).focus();
	}

	/**
	 * The field must be a TextField. A field of any other type makes the cast throw
	 * ClassCastException.
	 */
	@Override
	public void selectAllTextInFieldById(String propertyId) {
		((TextField) paymentDataForm.getField(propertyId)).selectAll();
	}

	/**
	 * This and the next three mark the four first-row fields as required through the utility
	 * manager, and each assumes its field was bound in init.
	 */
	@Override
	public void setNknjizbaFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(paymentDataForm.getField("nknjizba"));
	}

	@Override
	public void setPaymentDateFieldInputRequired() {
		// Uses "date", the id under which the layout binds the payment date field.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(paymentDataForm.getField("date"));
	}

	@Override
	public void setIdCardsFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(paymentDataForm.getField("idCards"));
	}

	@Override
	public void setAmountInCurrencyFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(paymentDataForm.getField("amountInCurrency"));
	}

	/**
	 * Null-checked, so an id with no bound field is silently ignored. The enabled and visible
	 * setters below follow the same rule.
	 */
	@Override
	public void setFieldCaptionById(String propertyId, String caption) {
		Field<?> field = paymentDataForm.getField(propertyId);
		if (Objects.nonNull(field)) {
			field.setCaption(caption);
		}
	}

	@Override
	public void setFieldEnabledById(String propertyId, boolean enabled) {
		Field<?> field = paymentDataForm.getField(propertyId);
		if (Objects.nonNull(field)) {
			paymentDataForm.getField(propertyId).setEnabled(enabled);
		}
	}

	@Override
	public void setInsertCreditCardTokenOnWebButtonEnabled(boolean enabled) {
		insertCreditCardTokenOnWebButton.setEnabled(enabled);
	}

	@Override
	public void setFieldVisibleById(String propertyId, boolean visible) {
		Field<?> field = paymentDataForm.getField(propertyId);
		if (Objects.nonNull(field)) {
			paymentDataForm.getField(propertyId).setVisible(visible);
		}
	}

	/**
	 * Hides the refresh link, card manager button and save check box together. The idKupciCc combo
	 * in the same grid row stays visible and needs setFieldVisibleById instead.
	 */
	@Override
	public void setOwnerCreditCardOptionsLayoutVisible(boolean visible) {
		ownerCreditCardOptionsLayout.setVisible(visible);
	}

	@Override
	public void setPrepaymentSelectionLayoutVisible(boolean visible) {
		prepaymentSelectionLayout.setVisible(visible);
	}

	@Override
	public void setTotalPriceLabelVisible(boolean visible) {
		totalPriceLabel.setVisible(visible);
	}

	@Override
	public void setInsertCreditCardTokenOnWebButtonVisible(boolean visible) {
		insertCreditCardTokenOnWebButton.setVisible(visible);
	}

	@Override
	public void setSelectOfferButtonVisible(boolean visible) {
		selectOfferButton.setVisible(visible);
	}

	@Override
	public void setCardNumberSearchButtonVisible(boolean visible) {
		cardNumberSearchButton.setVisible(visible);
	}

	/**
	 * Does the same as setFieldCaptionById with originalDate, but without its null check.
	 */
	@Override
	public void setOriginalDateFieldCaption(String caption) {
		paymentDataForm.getField("originalDate").setCaption(caption);
	}

	@Override
	public void setSelectOfferButtonCaption(String caption) {
		selectOfferButton.setCaption(caption);
	}

	/**
	 * getConvertedValue runs the field's converter from the typed text to the model type. The cast
	 * assumes that type is BigDecimal.
	 */
	@Override
	public BigDecimal getAmountInCurrencyFieldValue() {
		return (BigDecimal) ((TextField) paymentDataForm.getField("amountInCurrency")).getConvertedValue();
	}

	/**
	 * The combo setters select an item by its id value. Each cast assumes FieldCreator built a
	 * BasicComboBox for that property, which is nknjizba, idCards, idKupciCc, idRacuna, purposeId,
	 * idDavek or paymentCurrency.
	 */
	@Override
	public void setNknjizbaFieldValue(Long nknjizba) {
		((BasicComboBox) paymentDataForm.getField("nknjizba")).selectValueById(nknjizba);
	}

	@Override
	public void setIdCardsFieldValue(String idCards) {
		((BasicComboBox) paymentDataForm.getField("idCards")).selectValueById(idCards);
	}

	@Override
	public void setIdKupciCcFieldValue(Long idKupciCc) {
		((BasicComboBox) paymentDataForm.getField("idKupciCc")).selectValueById(idKupciCc);
	}

	@Override
	public void setIdRacunaFieldValue(Long idRacuna) {
		((BasicComboBox) paymentDataForm.getField("idRacuna")).selectValueById(idRacuna);
	}

	/**
	 * setConvertedValue turns the BigDecimal into the field's text through the field's converter,
	 * so the shown text follows that converter rather than BigDecimal.toString.
	 */
	@Override
	public void setWholeAmountDomesticFieldValue(BigDecimal wholeAmountDomestic) {
		((TextField) paymentDataForm.getField("wholeAmountDomestic")).setConvertedValue(wholeAmountDomestic);
	}

	@Override
	public void setAmountInCurrencyFieldValue(BigDecimal amountInCurrency) {
		((TextField) paymentDataForm.getField("amountInCurrency")).setConvertedValue(amountInCurrency);
	}

	@Override
	public void setCommissionPercentageFieldValue(BigDecimal commissionPercentage) {
		((TextField) paymentDataForm.getField("commissionPercentage")).setConvertedValue(commissionPercentage);
	}

	@Override
	public void setCommissionAmountInCurrencyFieldValue(BigDecimal commissionAmountInCurrency) {
		((TextField) paymentDataForm.getField("commissionAmountInCurrency")).setConvertedValue(commissionAmountInCurrency);
	}

	@Override
	public void setTotalAmountInCurrencyFieldValue(BigDecimal totalAmountInCurrency) {
		((TextField) paymentDataForm.getField("totalAmountInCurrency")).setConvertedValue(totalAmountInCurrency);
	}

	@Override
	public void setPurposeIdFieldValue(Long purposeId) {
		((BasicComboBox) paymentDataForm.getField("purposeId")).selectValueById(purposeId);
	}

	/**
	 * The card number arrives as a String and is set directly with setValue, with no converter
	 * step.
	 */
	@Override
	public void setCardNumberFieldValue(String cardNumber) {
		((TextField) paymentDataForm.getField("cardNumber")).setValue(cardNumber);
	}

	@Override
	public void setIdDavekFieldValue(Long davekId) {
		((BasicComboBox) paymentDataForm.getField("idDavek")).selectValueById(davekId);
	}

	@Override
	public void setTaxAmountDomesticFieldValue(BigDecimal value) {
		((TextField) paymentDataForm.getField("taxAmountDomestic")).setConvertedValue(value);
	}

	@Override
	public void setPaymentCurrencyFieldValue(String value) {
		((BasicComboBox) paymentDataForm.getField("paymentCurrency")).selectValueById(value);
	}

	@Override
	public void setTotalPriceLabelValue(String value) {
		totalPriceLabel.setValue(value);
	}

	/**
	 * Replaces the items of the idKupciCc combo with the given cards, with Long as the id type.
	 */
	@Override
	public void updateKupciCreditCardList(List<KupciCreditCard> cards) {
		((BasicComboBox) paymentDataForm.getField("idKupciCc")).updateBeanContainer(cards, KupciCreditCard.class, Long.class);
	}

	/**
	 * Each view opener from here on hands the view shower this form's presenter bus together with
	 * its filter or form data.
	 */
	@Override
	public void showBatchPrintFormView(BatchPrint batchPrintData) {
		getProxy().getViewShower().showBatchPrintFormView(getPresenterEventBus(), batchPrintData);
	}

	@Override
	public void showOwnerCreditCardManagerView(VKupciCreditCard kupciCreditCardFilterData, KupciCreditCard kupciCreditCardFormData) {
		getProxy().getViewShower().showOwnerCreditCardManagerView(getPresenterEventBus(), kupciCreditCardFilterData, kupciCreditCardFormData);
	}

	@Override
	public void showFileDownloadView(FileByteData fileByteData) {
		getProxy().getViewShower().showFileDownloadView(getPresenterEventBus(), fileByteData);
	}

	/**
	 * Returns the presenter of the opened offer search so the caller can keep working with it.
	 * showVoucherSearchView does the same for voucher search.
	 */
	@Override
	public OfferSearchPresenter showOfferSearchView(VMDeNa offerFilterData) {
		return getProxy().getViewShower().showOfferSearchView(getPresenterEventBus(), offerFilterData);
	}

	@Override
	public VoucherSearchPresenter showVoucherSearchView(VVoucher voucherFilterData) {
		return getProxy().getViewShower().showVoucherSearchView(getPresenterEventBus(), voucherFilterData);
	}

	@Override
	public void showPaymentTypeSelectionView(VNncard paymentTypeFilterData) {
		getProxy().getViewShower().showPaymentTypeSelectionView(getPresenterEventBus(), paymentTypeFilterData);
	}

	/**
	 * Passes both ids through unchanged to the view shower together with the presenter bus.
	 */
	@Override
	public void showPaymentSystemPosProxyView(Long idSaldkont, Long idPaymentResponse) {
		getProxy().getViewShower().showPaymentSystemPosProxyView(getPresenterEventBus(), idSaldkont, idPaymentResponse);
	}

}
