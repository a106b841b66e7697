/*
 * Shows an edit window for one IssueDocTrafficTemplate. The bean is bound into a BeanFieldGroup, a
 * FieldCreator builds one component per property ID using the supplied data sources, and these are
 * laid out on a bordered grid with cancel, delete and confirm buttons below it. The remaining
 * public methods are called by a presenter to mark fields required, enable them, show or hide the
 * delete button, and push values into fields. Each of these looks the field up by property ID in
 * the field group, so none of them works until init has run. The button bar and the article search
 * button are handed the presenter event bus instead of having click handlers here.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TextField;

import java.math.BigDecimal;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.IssueDocTrafficTemplate;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class WarehouseDocumentTrafficTemplateFormViewImpl extends BaseViewWindowImpl implements WarehouseDocumentTrafficTemplateFormView {	
	
	/**
	 * Binds the edited bean and is the only place the setters below find fields, by property ID.
	 * It stays null until init runs.
	 */
	private BeanFieldGroup<IssueDocTrafficTemplate> warehouseDocumentTrafficTemplateForm;
	/**
	 * Builds the UI components from the same field group and data-source map, so a component
	 * created here is the field that later getField lookups return.
	 */
	private FieldCreator<IssueDocTrafficTemplate> warehouseDocumentTrafficTemplateFieldCreator;
	/**
	 * Kept as a field so the delete button can be shown or hidden after layout.
	 */
	private CommonButtonsLayout commonButtonsLayout;

	public WarehouseDocumentTrafficTemplateFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}
	
	@Override
	public void init(IssueDocTrafficTemplate warehouseDocumentTrafficTemplate, Map<String, ListDataSource<?>> dataSourceMap) {
		// The order matters: initLayout calls the field creator, which initFormsAndFieldCreators
		// has to build first.
		initFormsAndFieldCreators(warehouseDocumentTrafficTemplate, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(IssueDocTrafficTemplate warehouseDocumentTrafficTemplate, Map<String, ListDataSource<?>> dataSourceMap) {
		warehouseDocumentTrafficTemplateForm = getProxy().getWebUtilityManager().createFormForBean(IssueDocTrafficTemplate.class, warehouseDocumentTrafficTemplate);
		// The data-source map supplies the value lists for fields that need them, keyed by
		// property ID.
		warehouseDocumentTrafficTemplateFieldCreator = new FieldCreator<>(IssueDocTrafficTemplate.class, warehouseDocumentTrafficTemplateForm, dataSourceMap, getPresenterEventBus(), warehouseDocumentTrafficTemplate, getProxy().getFieldCreatorProxyData());
	}
	
	@SuppressWarnings("unchecked")
	private void initLayout() {
		// Three columns by six rows, which matches the six rows filled below (row 0 through 5).
		// Adding a row means raising the row count here as well.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(3, 6, this.getProxy().getStyleGenerator());
		
		Component artikelNazivField = warehouseDocumentTrafficTemplateFieldCreator.createComponentByPropertyID("arktikelNaziv");
		Component artikelNazivLongField = warehouseDocumentTrafficTemplateFieldCreator.createComponentByPropertyID("arktikelNazivLong");
			// Full width lets the field stretch across the two-column span it gets in row 0.
			artikelNazivLongField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component quantityField = warehouseDocumentTrafficTemplateFieldCreator.createComponentByPropertyID("quantity");
		Component prometIdEnotaField = warehouseDocumentTrafficTemplateFieldCreator.createComponentByPropertyID("prometIdEnota");
		Component discountField = warehouseDocumentTrafficTemplateFieldCreator.createComponentByPropertyID("discount");
		Component marginField = warehouseDocumentTrafficTemplateFieldCreator.createComponentByPropertyID("margin");
		Component orometDavcnaStopnjaField = warehouseDocumentTrafficTemplateFieldCreator.createComponentByPropertyID("prometDavcnaStopnja");
		Component prometZnesekField = warehouseDocumentTrafficTemplateFieldCreator.createComponentByPropertyID("prometZnesek");
		Component commentField = warehouseDocumentTrafficTemplateFieldCreator.createComponentByPropertyID("comment");
			commentField.setWidth(100, Sizeable.Unit.PERCENTAGE);
			// Spans all three columns in row 4. The fixed 50-point height gives the field room for
			// more than one line.
			commentField.setHeight(50, Sizeable.Unit.POINTS);
		Component invoiceField = warehouseDocumentTrafficTemplateFieldCreator.createComponentByPropertyID("invoice");

		// Incremented before each later row, so each block below lands on the next row index.
		int row = 0;
		
		// Prva vrstica
		contentGrid.addComponent(getMaterialLayout(artikelNazivField),					0, row);
		// Occupies columns 1 to 2 of row 0, next to the name-plus-search-button block in column 0.
		contentGrid.addComponent(artikelNazivLongField, 								1,row,	2, row);

		// Druga vrstica
		row++;
		contentGrid.addComponent(quantityField, 										0, row);
		contentGrid.addComponent(prometIdEnotaField, 									1, row);

		// Tretja vrstica
		row++;
		contentGrid.addComponent(discountField, 										0, row);
		contentGrid.addComponent(marginField, 											1, row);

		// Cetrta vrstica
		row++;
		contentGrid.addComponent(orometDavcnaStopnjaField, 								0, row);
		contentGrid.addComponent(prometZnesekField, 									1, row);

		// Peta vrstica
		row++;
		contentGrid.addComponent(commentField, 											0, row, 2, row);
		
		// Sesta vrstica
		row++;
		contentGrid.addComponent(invoiceField, 											0, row);

		// The buttons are listed in the order cancel, delete, confirm, and each one gets the
		// presenter event bus.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(), new CommonButtonType[]{ CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM });
		// Enabled here up front. Whether it is shown is decided separately through
		// setDeleteWarehouseDocumentTrafficTemplateButtonVisible.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(true);
		
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}

	
	/**
	 * Puts the name field and a small search button side by side in a fixed 130-point box. The
	 * field takes 106 and the button 19, which is 125 points, and the rest is left for spacing.
	 * Changing one width means rechecking the others.
	 */
	private HorizontalLayout getMaterialLayout(Component artikelNazivField) {
		// No caption. The button carries a ShowWarehouseArticleSearchViewEvent and is given the
		// presenter event bus.
		SearchButton searchMaterialButton = new SearchButton(getPresenterEventBus(), (String)null, (Object)new WarehouseEvents.ShowWarehouseArticleSearchViewEvent(), false);
		searchMaterialButton.addStyleName("link");
		searchMaterialButton.setHeight(16, Sizeable.Unit.POINTS);
		searchMaterialButton.setWidth(19, Sizeable.Unit.POINTS);
		
		HorizontalLayout  materialLayout = new HorizontalLayout();
		materialLayout.setWidth(130, Sizeable.Unit.POINTS);
		materialLayout.setSpacing(true);
		
		artikelNazivField.setWidth(106, Sizeable.Unit.POINTS);
		
		materialLayout.addComponents(artikelNazivField, searchMaterialButton);
		// Anchors the button to the bottom-right of its slot in the horizontal layout.
		materialLayout.setComponentAlignment(searchMaterialButton, Alignment.BOTTOM_RIGHT);
		
		return materialLayout;
	}
	
	@Override
	public void showWarning(String warning) {
		// Warnings and errors go through the window manager with the presenter bus. Plain
		// notifications use Vaadin's tray notification directly.
		this.getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		this.getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);	
	}

	@Override
	public void closeView() {
		this.close();	
	}

	@Override
	public void setArtikelNazivFieldInputRequired() {
		// Each required marker targets the bound field with the given property ID, so the ID has
		// to match the one used in initLayout.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(warehouseDocumentTrafficTemplateForm.getField("arktikelNaziv"));
	}

	@Override
	public void setQuantityFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(warehouseDocumentTrafficTemplateForm.getField("quantity"));
	}

	@Override
	public void setDiscountFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(warehouseDocumentTrafficTemplateForm.getField("discount"));
	}

	@Override
	public void setMarginFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(warehouseDocumentTrafficTemplateForm.getField("margin"));
	}


	@Override
	public void setArtikelNazivFieldEnabled(boolean enabled) {
		// Toggles only the input's enabled state. The value stays bound in the field group.
		warehouseDocumentTrafficTemplateForm.getField("arktikelNaziv").setEnabled(enabled);
	}
	
	@Override
	public void setArtikelNazivLongFieldEnabled(boolean enabled) {
		warehouseDocumentTrafficTemplateForm.getField("arktikelNazivLong").setEnabled(enabled);
	}

	@Override
	public void setPrometIdEnotaFieldEnabled(boolean enabled) {
		warehouseDocumentTrafficTemplateForm.getField("prometIdEnota").setEnabled(enabled);
	}

	@Override
	public void setPrometDavcnaStopnjaFieldEnabled(boolean enabled) {
		warehouseDocumentTrafficTemplateForm.getField("prometDavcnaStopnja").setEnabled(enabled);
	}

	@Override
	public void setPrometZnesekFieldEnabled(boolean enabled) {
		warehouseDocumentTrafficTemplateForm.getField("prometZnesek").setEnabled(enabled);
	}

	@Override
	public void setDeleteWarehouseDocumentTrafficTemplateButtonVisible(boolean visible) {
		// Only hides or shows the button. Its enabled state stays as initLayout set it.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}

	/**
	 * Casts to TextField, so this works only while the property is rendered as a TextField.
	 */
	@Override
	public void setArtikelNazivFieldValue(String value) {
		((TextField)warehouseDocumentTrafficTemplateForm.getField("arktikelNaziv")).setValue(value);
	}
	
	@Override
	public void setArtikelNazivLongFieldValue(String value) {
		((TextField)warehouseDocumentTrafficTemplateForm.getField("arktikelNazivLong")).setValue(value);
	}

	@Override
	public void setPrometIdEnotaFieldValue(String value) {
		((TextField)warehouseDocumentTrafficTemplateForm.getField("prometIdEnota")).setValue(value);
	}

	/**
	 * setConvertedValue sends the BigDecimal through the field's converter, so the displayed text
	 * is formatted by that converter rather than set raw.
	 */
	@Override
	public void setPrometDavcnaStopnjaFieldValue(BigDecimal value) {
		((TextField)warehouseDocumentTrafficTemplateForm.getField("prometDavcnaStopnja")).setConvertedValue(value);
	}

	@Override
	public void setPrometZnesekFieldValue(BigDecimal value) {
		((TextField)warehouseDocumentTrafficTemplateForm.getField("prometZnesek")).setConvertedValue(value);
	}

	@Override
	public void setQuantityFieldValue(BigDecimal value) {
		((TextField)warehouseDocumentTrafficTemplateForm.getField("quantity")).setConvertedValue(value);
	}


	@Override
	public void setDiscountFieldValue(BigDecimal value) {
		((TextField)warehouseDocumentTrafficTemplateForm.getField("discount")).setConvertedValue(value);
	}

	@Override
	public void setMarginFieldValue(BigDecimal value) {
		((TextField)warehouseDocumentTrafficTemplateForm.getField("margin")).setConvertedValue(value);
	}
	
	@Override
	public WarehouseArticleSearchPresenter showWarehouseArticleSearchView(VSArtikli artikliFilterData) {
		return this.getProxy().getViewShower().showWarehouseArticleSearchView(getPresenterEventBus(), artikliFilterData);
	}	
	
}
