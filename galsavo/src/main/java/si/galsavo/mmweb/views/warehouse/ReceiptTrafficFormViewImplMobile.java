/*
 * Mobile form for editing one SPromet record through a BeanFieldGroup, laid out as three captioned
 * vertical groups: receipt data, last sale prices and new sale prices. init must run before any
 * by-id setter or button toggle, because it creates sPrometForm, the field creator and the two
 * search buttons, which stay null until then. The search buttons, the common cancel/delete/confirm
 * buttons and the warning, error and question dialogs all use the presenter event bus.
 * Notifications, navigation and the search views that get opened are handled by managers taken
 * from the proxy.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.TextField;

import java.math.BigDecimal;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.SPromet;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.views.workorder.WorkOrderSearchWithoutTabsPresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class ReceiptTrafficFormViewImplMobile extends BaseViewNavigationImplMobile implements ReceiptTrafficFormView {
	
	/**
	 * Binds the edited SPromet; each setField...ById method looks its field up here by property
	 * id, so it is null until init runs.
	 */
	private BeanFieldGroup<SPromet> sPrometForm;
	/**
	 * Builds the mobile component for a SPromet property, bound to sPrometForm and fed from the
	 * data source map given to init.
	 */
	private FieldCreatorMobile<SPromet> sPrometFieldCreator;
	
	/**
	 * Created in getReceiptFormLayout, so both search buttons are null before init.
	 */
	private SearchButton searchMaterialButton;
    /**
     * Kept as a field so the presenter can hide it through setSearchWorkOrderButtonVisible.
     */
    private SearchButton searchWorkOrderButton;
    
    /**
     * Holds the cancel, delete and confirm buttons; setDeleteButtonVisible reaches the delete
     * button through it by type.
     */
    private CommonButtonsLayoutMobile commonButtonsLayout;
	
	public ReceiptTrafficFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		// The buttons are placed in the array's order, and each is tied to the presenter event
		// bus.
		commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale(),
				new CommonButtonType[] {
				CommonButtonType.CANCEL,
				CommonButtonType.DELETE,
				CommonButtonType.CONFIRM});
		// Delete starts enabled; the presenter decides whether it is shown through
		// setDeleteButtonVisible.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(true);
		// Puts the button bar into the right-hand slot of the navigation view rather than into the
		// scrolling content.
		setRightComponent(commonButtonsLayout);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(SPromet sPromet, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist first, because every layout method creates its
		// components through sPrometFieldCreator.
		initFormsAndFieldCreators(sPromet, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(SPromet sPromet, Map<String, ListDataSource<?>> dataSourceMap) {
		sPrometForm = getProxy().getWebUtilityManager().createFormForBean(SPromet.class, sPromet);
		sPrometFieldCreator = new FieldCreatorMobile<>(SPromet.class, sPrometForm, dataSourceMap,
				getPresenterEventBus(), sPromet, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// The order of these calls sets the top-to-bottom order of the three groups.
		getLayout().addComponent(getReceiptFormLayout());
		getLayout().addComponent(getLastSalePricesFormLayout());
		getLayout().addComponent(getCurrentSalePricesFormLayout());
	}
	
	private VerticalComponentGroup getReceiptFormLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setCaption(getProxy().getTranslation("RECEIPT_NS"));
		contentGroup.setWidth(100, Unit.PERCENTAGE);
		
		// Gets the presenter event bus and a ShowWarehouseArticleSearchViewEvent, so a click
		// reaches the presenter on that bus and not through a listener here.
		searchMaterialButton = new SearchButton(getPresenterEventBus(),
				getProxy().getTranslation("SEARCH_V"), false, new WarehouseEvents.ShowWarehouseArticleSearchViewEvent(), false);
		searchMaterialButton.setWidth(100, Unit.PERCENTAGE);
        searchWorkOrderButton = new SearchButton(getPresenterEventBus(),
        		getProxy().getTranslation("SEARCH_V"), false, new WorkOrderEvents.ShowWorkOrderSearchWithoutTabsViewEvent(), false);
        searchWorkOrderButton.setWidth(100, Unit.PERCENTAGE);
		
		// Each property id must name a SPromet property; the presenter later passes these same ids
		// to the by-id setters.
		Component artikelNazivField = sPrometFieldCreator.createComponentByPropertyID("artikelNaziv");
		Component nazivField = sPrometFieldCreator.createComponentByPropertyID("naziv");
		nazivField.setWidth(100, Unit.PERCENTAGE);
		Component kolicinaField = sPrometFieldCreator.createComponentByPropertyID("kolicina");
		Component idEnotaField = sPrometFieldCreator.createComponentByPropertyID("idEnota");
		Component cenaField = sPrometFieldCreator.createComponentByPropertyID("cena");
		Component idDavekField = sPrometFieldCreator.createComponentByPropertyID("idDavek");
		Component davStopnjaField = sPrometFieldCreator.createComponentByPropertyID("davStopnja");
		Component znesekField = sPrometFieldCreator.createComponentByPropertyID("znesek");
		Component znesekInclGstField = sPrometFieldCreator.createComponentByPropertyID("znesekInclGst");
		Component namenField = sPrometFieldCreator.createComponentByPropertyID("namen");
		Component workOrderNumberField = sPrometFieldCreator.createComponentByPropertyID("workOrderNumber");
		Component komentarField = sPrometFieldCreator.createComponentByPropertyID("komentar");
		komentarField.setWidth(100, Unit.PERCENTAGE);
		// The comment field gets a fixed 50-point height but the full width, like the name field.
		komentarField.setHeight(50, Sizeable.Unit.POINTS);
		
		// The add order is the display order; each search button sits right after the field it
		// fills, the article search after artikelNaziv and the work-order search after
		// workOrderNumber.
		contentGroup.addComponents(artikelNazivField, searchMaterialButton, nazivField, kolicinaField, 
				idEnotaField, cenaField, idDavekField, davStopnjaField, znesekField, znesekInclGstField,
				namenField, workOrderNumberField, searchWorkOrderButton, komentarField);
		return contentGroup;
	}
	
	private VerticalComponentGroup getLastSalePricesFormLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setCaption(getProxy().getTranslation("LAST_SALE_PRICES"));
		contentGroup.setWidth(100, Unit.PERCENTAGE);
		
		// Work-order prices come first (margin, then excluding GST, then including GST), followed
		// by the same three for POS.
		Component marginLastSalePriceWorkOrderField = sPrometFieldCreator.createComponentByPropertyID("marginLastSalePriceWorkOrder");
		Component lastSalePriceWorkOrderExclGstField = sPrometFieldCreator.createComponentByPropertyID("lastSalePriceWorkOrderExclGst");
		Component lastSalePriceWorkOrderInclGstField = sPrometFieldCreator.createComponentByPropertyID("lastSalePriceWorkOrderInclGst");
		Component marginLastSalePricePosField = sPrometFieldCreator.createComponentByPropertyID("marginLastSalePricePos");
		Component lastSalePricePosExclGstField = sPrometFieldCreator.createComponentByPropertyID("lastSalePricePosExclGst");
		Component lastSalePricePosInclGstField = sPrometFieldCreator.createComponentByPropertyID("lastSalePricePosInclGst");
		
		contentGroup.addComponents(marginLastSalePriceWorkOrderField, lastSalePriceWorkOrderExclGstField, lastSalePriceWorkOrderInclGstField,
				marginLastSalePricePosField, lastSalePricePosExclGstField, lastSalePricePosInclGstField);
		return contentGroup;
	}

	private VerticalComponentGroup getCurrentSalePricesFormLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setCaption(getProxy().getTranslation("NEW_SALE_PRICES"));
		contentGroup.setWidth(100, Unit.PERCENTAGE);
		
		// New prices repeat the margin, excl/incl GST pattern for work order and POS, then add
		// totals for both.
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
		
		contentGroup.addComponents(marzaField, salePriceWorkOrderExclGstField, salePriceWorkOrderInclGstField,
				marginPosField, salePricePosExclGstField, salePricePosInclGstField, totalSalePriceWorkOrderExclGstField,
				totalSalePriceWorkOrderInclGstField, totalSalePricePosExclGstField, totalSalePricePosInclGstField);
		return contentGroup;
	}

	@Override
	public void showWarning(String warning) {
		// Warnings and errors are shown through the mobile window manager together with the
		// presenter bus; notifications below are shown without it.
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);
	}
	
	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManagerMobile().showNotification(notification);
	}
	
	@Override
	public void showQuestion(String senderId, String question) {
		// senderId is handed on unchanged along with the question text.
		getProxy().getWindowManagerMobile().showQuestion(getPresenterEventBus(), senderId, question);
	}

	@Override
	public void closeView() {
		// Closing means navigating back in the mobile navigation stack.
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void setFieldCaptionById(String id, String caption) {
		// The id must be a property bound in sPrometForm; the field returned by getField is used
		// with no null check.
		sPrometForm.getField(id).setCaption(caption);
	}

	@Override
	public void setFieldInputRequiredById(String id) {
		// Marking a field as required is left to the web utility manager, not to the field itself.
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
	 * Assumes the field for id is a TextField and sets its text directly; a field of another type
	 * makes the cast fail.
	 */
	@Override
	public void setTextFieldStringValueById(String id, String value) {
		((TextField) sPrometForm.getField(id)).setValue(value);
	}

	/**
	 * setConvertedValue runs the BigDecimal through the field's converter to get the text shown,
	 * unlike setValue above, which takes the string as it is.
	 */
	@Override
	public void setTextFieldBigDecimalValueById(String id, BigDecimal value) {
		((TextField) sPrometForm.getField(id)).setConvertedValue(value);
	}

	/**
	 * Assumes the field is a BasicNativeSelect and selects the entry whose id equals value.
	 */
	@Override
	public void setComboBoxLongValueById(String id, Long value) {
		((BasicNativeSelect) sPrometForm.getField(id)).selectValueById(value);
	}

	/**
	 * Focuses the quantity field; used with selectAllTextInKolicinaField, typing then replaces the
	 * whole quantity.
	 */
	@Override
	public void focusKolicinaField() {
		((TextField) sPrometForm.getField("kolicina")).focus();
	}

	@Override
	public void selectAllTextInKolicinaField() {
		((TextField) sPrometForm.getField("kolicina")).selectAll();
	}

	/**
	 * Opens the article manager view on the presenter bus, with the given filter data as its
	 * starting filter.
	 */
	@Override
	public void showWarehouseArticleManagerView(VSArtikli artikliFilterData) {
		getProxy().getViewShowerMobile().showWarehouseArticleManagerView(getPresenterEventBus(), artikliFilterData);
	}

	/**
	 * Returns the presenter of the work-order search view it opens, so the caller can work with
	 * that search directly.
	 */
	@Override
	public WorkOrderSearchWithoutTabsPresenter showWorkOrderSearchWithoutTabsPresenter(VMDeNa mDeNaFilterData) {
		return getProxy().getViewShowerMobile().showWorkOrderSearchWithoutTabsView(getPresenterEventBus(), mDeNaFilterData);
	}
	
}
