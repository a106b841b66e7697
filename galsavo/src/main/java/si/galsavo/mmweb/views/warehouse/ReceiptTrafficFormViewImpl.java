/*
 * Builds a Vaadin window for editing one SPromet record and gives it to a presenter through the
 * ReceiptTrafficFormView interface. init must run first: it binds the bean into a BeanFieldGroup,
 * builds a FieldCreator over that group, and only then lays out three bordered grids (receipt,
 * last sale prices, new sale prices) above a cancel/delete/confirm button row. The search buttons
 * and window focus post events on the presenter event bus. The presenter drives the view back
 * through setters that look fields up by property id in the shared field group.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.FieldEvents;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import java.math.BigDecimal;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.SPromet;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.workorder.WorkOrderSearchWithoutTabsPresenter;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.events.base.WindowFocusedEvent;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class ReceiptTrafficFormViewImpl extends BaseViewWindowImpl implements ReceiptTrafficFormView {
	
	/**
	 * Bound form that every by-id setter reads; it stays null until init runs, so those setters
	 * must not be called before init.
	 */
	private BeanFieldGroup<SPromet> sPrometForm;
	/**
	 * Creates components for SPromet property ids and is built over sPrometForm, so the layout
	 * builders depend on it being set first.
	 */
	private FieldCreator<SPromet> sPrometFieldCreator;
	
	/**
	 * Kept as a field alongside the work order button, which setSearchWorkOrderButtonVisible
	 * toggles after layout.
	 */
	private SearchButton searchMaterialButton;
	private SearchButton searchWorkOrderButton;
	
	private HorizontalLayout workOrderLayout;
	
	/**
	 * Kept so setDeleteButtonVisible can reach the DELETE button after initLayout has built it.
	 */
	private CommonButtonsLayout commonButtonsLayout;
	
	public ReceiptTrafficFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		// focusListener is an instance field initializer, which runs after super returns and
		// before this line, so it is already non-null when registered here.
		addFocusListener(focusListener);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(SPromet sPromet, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: initLayout calls sPrometFieldCreator in every grid builder, so creating
		// it after the layout would throw a NullPointerException.
		initFormsAndFieldCreators(sPromet, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(SPromet sPromet, Map<String, ListDataSource<?>> dataSourceMap) {
		// The web utility manager builds the field group for this bean; the same instance is
		// handed to the FieldCreator below.
		sPrometForm = getProxy().getWebUtilityManager().createFormForBean(SPromet.class, sPromet);
		sPrometFieldCreator = new FieldCreator<SPromet>(SPromet.class, sPrometForm, dataSourceMap,
				getPresenterEventBus(), sPromet, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		getLayout().addComponent(getFormLayout());
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(),
				new CommonButtonType[]{CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM});
		// DELETE is enabled explicitly here; whether it is shown is decided separately through
		// setDeleteButtonVisible.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(true);
		getLayout().addComponent(commonButtonsLayout);
	}
	
	private VerticalLayout getFormLayout() {
		VerticalLayout formLayout = new VerticalLayout();
		formLayout.setSpacing(true);
		formLayout.addComponent(getReceiptFormLayout());
		formLayout.addComponent(getLastSalePricesFormLayout());
		formLayout.addComponent(getCurrentSalePricesFormLayout());
		return formLayout;
	}
	
	private GridLayout getReceiptFormLayout() {
		// Three columns by five rows, matching the rows filled below: article and name,
		// quantity/unit/price, tax/amount/amount incl. GST, purpose and work order, then comment.
		GridLayout formLayout = getProxy().getWebUtilityManager().createGridLayoutWithBorder(3, 5, 
				getProxy().getStyleGenerator());
		formLayout.setCaption(getProxy().getTranslation("RECEIPT_NS"));
		
		Component artikelNazivField = sPrometFieldCreator.createComponentByPropertyID("artikelNaziv");
		Component nazivField = sPrometFieldCreator.createComponentByPropertyID("naziv");
		nazivField.setWidth(100, Unit.PERCENTAGE);
		Component kolicinaField = sPrometFieldCreator.createComponentByPropertyID("kolicina");
		Component idEnotaField = sPrometFieldCreator.createComponentByPropertyID("idEnota");
		Component cenaField = sPrometFieldCreator.createComponentByPropertyID("cena");
		Component znesekField = sPrometFieldCreator.createComponentByPropertyID("znesek");
		Component znesekInclGstField = sPrometFieldCreator.createComponentByPropertyID("znesekInclGst");
		Component namenField = sPrometFieldCreator.createComponentByPropertyID("namen");
		Component komentarField = sPrometFieldCreator.createComponentByPropertyID("komentar");
		komentarField.setWidth(100, Unit.PERCENTAGE);
		komentarField.setHeight(50, Unit.POINTS);
		
		int row = 0;
		formLayout.addComponent(getMaterialLayout(artikelNazivField), 0, row);
		// The four-coordinate addComponent spans columns 1 to 2 of row 0, so the name field fills
		// the width left of the article cell; the comment field below spans all three columns the
		// same way.
		formLayout.addComponent(nazivField, 1, row, 2, row);
		row++;
		formLayout.addComponent(kolicinaField, 0, row);
		formLayout.addComponent(idEnotaField, 1, row);
		formLayout.addComponent(cenaField, 2, row);
		row++;
		// The tax cell holds two fields side by side, built by getTaxRateLayout, so it fits in the
		// single column 0.
		formLayout.addComponent(getTaxRateLayout(), 0, row);
		formLayout.addComponent(znesekField, 1, row);
		formLayout.addComponent(znesekInclGstField, 2, row);
		row++;
		formLayout.addComponent(namenField, 0, row);
		// Column 2 of this row stays empty; the work order cell also stores its layout in the
		// workOrderLayout field.
		formLayout.addComponent(getWorkOrderLayout(), 1, row);
		row++;
		formLayout.addComponent(komentarField, 0, row, 2, row);
		
		return formLayout;
	}
	
	private HorizontalLayout getMaterialLayout(Component artikelNazivField) {
		// Clicking posts ShowWarehouseArticleSearchViewEvent on the presenter bus; the boolean
		// argument is passed to SearchButton unchanged.
		searchMaterialButton = new SearchButton(getPresenterEventBus(), null, 
				new WarehouseEvents.ShowWarehouseArticleSearchViewEvent(), true);
		searchMaterialButton.addStyleName("link");
		searchMaterialButton.setHeight(16, Unit.POINTS);
		searchMaterialButton.setWidth(19, Unit.POINTS);
		
		HorizontalLayout materialLayout = new HorizontalLayout();
		// A 130-point row holds the 106-point field and the 19-point button, 125 points in total,
		// with the rest left for spacing; getWorkOrderLayout uses the same sizes.
		materialLayout.setWidth(130, Unit.POINTS);
		materialLayout.setSpacing(true);
		artikelNazivField.setWidth(106, Unit.POINTS);
		materialLayout.addComponents(artikelNazivField, searchMaterialButton);
		materialLayout.setComponentAlignment(searchMaterialButton, Alignment.BOTTOM_RIGHT);
		return materialLayout;
	}
	
	private HorizontalLayout getTaxRateLayout() {
		HorizontalLayout layout = new HorizontalLayout();
		layout.setSpacing(true);
		// The two widths, 65 and 60 points, let both tax fields share one grid cell.
		Component idDavekField = sPrometFieldCreator.createComponentByPropertyID("idDavek");
		idDavekField.setWidth(65, Unit.POINTS);
		Component davStopnjaField = sPrometFieldCreator.createComponentByPropertyID("davStopnja");
		davStopnjaField.setWidth(60, Unit.POINTS);
		
		layout.addComponents(idDavekField, davStopnjaField);
		return layout;
	}
	
	private HorizontalLayout getWorkOrderLayout() {
		// Unlike the material button, this one posts ShowWorkOrderSearchWithoutTabsViewEvent and
		// passes false as the last argument.
		searchWorkOrderButton = new SearchButton(getPresenterEventBus(), null, 
				new WorkOrderEvents.ShowWorkOrderSearchWithoutTabsViewEvent(), false);
		searchWorkOrderButton.addStyleName("link");
		searchWorkOrderButton.setHeight(16, Unit.POINTS);
		searchWorkOrderButton.setWidth(19, Unit.POINTS);
		
		workOrderLayout = new HorizontalLayout();
		workOrderLayout.setWidth(130, Unit.POINTS);
		workOrderLayout.setSpacing(true);
		Component workOrderNumberField = sPrometFieldCreator.createComponentByPropertyID("workOrderNumber");
		workOrderNumberField.setWidth(106, Unit.POINTS);
		workOrderLayout.addComponents(workOrderNumberField, searchWorkOrderButton);
		workOrderLayout.setComponentAlignment(searchWorkOrderButton, Alignment.BOTTOM_RIGHT);
		return workOrderLayout;
	}
	
	private GridLayout getLastSalePricesFormLayout() {
		// Row 0 holds the margin and GST-exclusive and GST-inclusive prices for work orders; row 1
		// holds the same three for POS.
		GridLayout formLayout = getProxy().getWebUtilityManager().createGridLayoutWithBorder(3, 3, 
				getProxy().getStyleGenerator());
		formLayout.setCaption(getProxy().getTranslation("LAST_SALE_PRICES"));
		
		Component marginLastSalePriceWorkOrderField = sPrometFieldCreator.createComponentByPropertyID("marginLastSalePriceWorkOrder");
		Component lastSalePriceWorkOrderExclGstField = sPrometFieldCreator.createComponentByPropertyID("lastSalePriceWorkOrderExclGst");
		Component lastSalePriceWorkOrderInclGstField = sPrometFieldCreator.createComponentByPropertyID("lastSalePriceWorkOrderInclGst");
		Component marginLastSalePricePosField = sPrometFieldCreator.createComponentByPropertyID("marginLastSalePricePos");
		Component lastSalePricePosExclGstField = sPrometFieldCreator.createComponentByPropertyID("lastSalePricePosExclGst");
		Component lastSalePricePosInclGstField = sPrometFieldCreator.createComponentByPropertyID("lastSalePricePosInclGst");
		
		int row = 0;
		formLayout.addComponent(marginLastSalePriceWorkOrderField, 0, row);
		formLayout.addComponent(lastSalePriceWorkOrderExclGstField, 1, row);
		formLayout.addComponent(lastSalePriceWorkOrderInclGstField, 2, row);
		row++;
		formLayout.addComponent(marginLastSalePricePosField, 0, row);
		formLayout.addComponent(lastSalePricePosExclGstField, 1, row);
		formLayout.addComponent(lastSalePricePosInclGstField, 2, row);
		
		return formLayout;
	}
	
	private GridLayout getCurrentSalePricesFormLayout() {
		// Rows 0 and 1 hold margin and prices for work orders and POS; rows 2 and 3 hold only
		// totals in columns 1 and 2, leaving column 0 empty.
		GridLayout formLayout = getProxy().getWebUtilityManager().createGridLayoutWithBorder(3, 4, 
				getProxy().getStyleGenerator());
		formLayout.setCaption(getProxy().getTranslation("NEW_SALE_PRICES"));
		
		Component marzaField = sPrometFieldCreator.createComponentByPropertyID("marza");
		Component salePriceWorkOrderExclGstField = sPrometFieldCreator.createComponentByPropertyID("salePriceWorkOrderExclGst");
		Component salePriceWorkOrderInclGstField = sPrometFieldCreator.createComponentByPropertyID("salePriceWorkOrderInclGst");
		Component marginPosField = sPrometFieldCreator.createComponentByPropertyID("marginPos");
		Component salePricePosExclGstField = sPrometFieldCreator.createComponentByPropertyID("salePricePosExclGst");
		Component salePricePosInclGstField = sPrometFieldCreator.createComponentByPropertyID("salePricePosInclGst");
		Component totalSalePriceWorkOrderExclGstField = sPrometFieldCreator.createComponentByPropertyID("totalSalePriceWorkOrderExclGst");
		Component totalSalePriceWorkOrderInclGstField = sPrometFieldCreator.createComponentByPropertyID("totalSalePriceWorkOrderInclGst");
		Component totalSalePricePosExclGstField = sPrometFieldCreator.createComponentByPropertyID("totalSalePricePosExclGst");
		Component totalSalePricePosInclGstField = sPrometFieldCreator.createComponentByPropertyID("totalSalePricePosInclGst");
		
		int row = 0;
		formLayout.addComponent(marzaField, 0, row);
		formLayout.addComponent(salePriceWorkOrderExclGstField, 1, row);
		formLayout.addComponent(salePriceWorkOrderInclGstField, 2, row);
		row++;
		formLayout.addComponent(marginPosField, 0, row);
		formLayout.addComponent(salePricePosExclGstField, 1, row);
		formLayout.addComponent(salePricePosInclGstField, 2, row);
		row++;
		formLayout.addComponent(totalSalePriceWorkOrderExclGstField, 1, row);
		formLayout.addComponent(totalSalePriceWorkOrderInclGstField, 2, row);
		row++;
		formLayout.addComponent(totalSalePricePosExclGstField, 1, row);
		formLayout.addComponent(totalSalePricePosInclGstField, 2, row);
		
		return formLayout;
	}
	
	/**
	 * Posts a WindowFocusedEvent on the presenter bus each time the window gains focus; the
	 * constructor registers it.
	 */
	private FieldEvents.FocusListener focusListener = new FieldEvents.FocusListener() {
		@Override
		public void focus(FieldEvents.FocusEvent event) {
			getPresenterEventBus().post(new WindowFocusedEvent());
		}
	};
	
	/**
	 * The message methods delegate to the window manager; all but showNotification pass the
	 * presenter bus.
	 */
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
	public void showQuestion(String senderId, String question) {
		// senderId is passed along with the question, together with the presenter bus.
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	/**
	 * Field lookups by id rely on a field created for that property; for an unknown id,
	 * FieldGroup.getField returns null and the call throws a NullPointerException.
	 */
	@Override
	public void setFieldCaptionById(String id, String caption) {
		sPrometForm.getField(id).setCaption(caption);
	}
	
	/**
	 * The web utility manager applies the required marking to the bound field, not the bean
	 * property itself.
	 */
	@Override
	public void setFieldInputRequiredById(String id) {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(sPrometForm.getField(id));
	}
	
	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		sPrometForm.getField(id).setEnabled(enabled);
	}
	
	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		sPrometForm.getField(id).setVisible(visible);
	}
	
	@Override
	public void setSearchWorkOrderButtonVisible(boolean visible) {
		searchWorkOrderButton.setVisible(visible);
	}
	
	@Override
	public void setDeleteButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}
	
	/**
	 * Casts to TextField, so it throws ClassCastException if the property was given another
	 * component type.
	 */
	@Override
	public void setTextFieldStringValueById(String id, String value) {
		((TextField) sPrometForm.getField(id)).setValue(value);
	}
	
	/**
	 * setConvertedValue runs the value through the field's converter, so the BigDecimal is shown
	 * as formatted text rather than set as raw text.
	 */
	@Override
	public void setTextFieldBigDecimalValueById(String id, BigDecimal value) {
		((TextField) sPrometForm.getField(id)).setConvertedValue(value);
	}
	
	/**
	 * Selection goes through BasicComboBox.selectValueById with the Long id, not the combo's item
	 * object.
	 */
	@Override
	public void setComboBoxLongValueById(String id, Long value) {
		((BasicComboBox) sPrometForm.getField(id)).selectValueById(value);
	}
	
	/**
	 * Quantity is addressed by the fixed property id "kolicina", which must be bound in
	 * getReceiptFormLayout.
	 */
	@Override
	public void focusKolicinaField() {
		((TextField) sPrometForm.getField("kolicina")).focus();
	}

	/**
	 * Selecting all the text lets a typed value replace the current quantity.
	 */
	@Override
	public void selectAllTextInKolicinaField() {
		((TextField) sPrometForm.getField("kolicina")).selectAll();
	}

	/**
	 * Opens the article manager view with the given filter bean through the view shower and the
	 * presenter bus.
	 */
	@Override
	public void showWarehouseArticleManagerView(VSArtikli artikliFilterData) {
		getProxy().getViewShower().showWarehouseArticleManagerView(getPresenterEventBus(), artikliFilterData);
	}

	/**
	 * Returns the presenter of the opened work order search view, so the caller can keep working
	 * with it after it opens.
	 */
	@Override
	public WorkOrderSearchWithoutTabsPresenter showWorkOrderSearchWithoutTabsPresenter(VMDeNa mDeNaFilterData) {
		return getProxy().getViewShower().showWorkOrderSearchWithoutTabsView(getPresenterEventBus(), mDeNaFilterData);
	}
	
}
