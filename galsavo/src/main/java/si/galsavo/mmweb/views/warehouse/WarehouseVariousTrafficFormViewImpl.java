/*
 * A modal-style edit form for one SRdPromet record. `init` binds the bean to a BeanFieldGroup
 * through a FieldCreator, then lays the generated fields out in a bordered grid, with cancel,
 * delete and confirm buttons below it. All setters reach their field through
 * `sRdPrometForm.getField`, so `init` must run before any of them. The article-search button, the
 * buttons layout and the message methods send their events on the presenter event bus, while the
 * presenter drives which fields are required, enabled or filled.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TextField;

import java.math.BigDecimal;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.SRdPromet;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class WarehouseVariousTrafficFormViewImpl extends BaseViewWindowImpl implements WarehouseVariousTrafficFormView {
	
	/**
	 * Created in `init`; it holds the bound fields that every setter below looks up by property
	 * id.
	 */
	private BeanFieldGroup<SRdPromet> sRdPrometForm;
	/**
	 * Builds each field from a property id, using the same bean, form and data sources passed to
	 * `init`.
	 */
	private FieldCreator<SRdPromet> sRdPrometFieldCreator;
	private SearchButton searchMaterialButton;
	
	/**
	 * Created in `initLayout`, so `setDeleteButtonVisible` depends on `init` having run.
	 */
	private CommonButtonsLayout commonButtonsLayout;

	public WarehouseVariousTrafficFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}
	
	@Override
	public void init(SRdPromet sRdPromet, Map<String, ListDataSource<?>> dataSourceMap) {
		// The order matters: `initLayout` asks the field creator for components, so the form and
		// the creator must exist first.
		initFormsAndFieldCreators(sRdPromet, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(SRdPromet sRdPromet, Map<String, ListDataSource<?>> dataSourceMap) {
		this.sRdPrometForm = getProxy().getWebUtilityManager().createFormForBean(SRdPromet.class, sRdPromet);
		this.sRdPrometFieldCreator = new FieldCreator<>(SRdPromet.class, sRdPrometForm, dataSourceMap, getPresenterEventBus(), sRdPromet, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		
		// Only columns 0 to 2 and rows 0 to 4 are filled below.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(3, 5, getProxy().getStyleGenerator());
		
		// The property id is spelled "arktikelNaziv" here and in every `getField` call, so all of
		// them must match the bean property.
		Component artikelNazivField = sRdPrometFieldCreator.createComponentByPropertyID("arktikelNaziv");
		Component nazivField = sRdPrometFieldCreator.createComponentByPropertyID("naziv");
		nazivField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component enotaField = sRdPrometFieldCreator.createComponentByPropertyID("enota");
		Component kolicinaField = sRdPrometFieldCreator.createComponentByPropertyID("kolicina");
		Component cenaField = sRdPrometFieldCreator.createComponentByPropertyID("cena");
		Component rabatField = sRdPrometFieldCreator.createComponentByPropertyID("rabat");
		Component idDavekField = sRdPrometFieldCreator.createComponentByPropertyID("idDavek");
		Component davStopnjaField = sRdPrometFieldCreator.createComponentByPropertyID("davStopnja");
		Component brutoField = sRdPrometFieldCreator.createComponentByPropertyID("bruto");
		Component opombaField = sRdPrometFieldCreator.createComponentByPropertyID("opomba");
		opombaField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		opombaField.setHeight(50, Sizeable.Unit.POINTS);
		
		int row = 0;
		
		// Row 0 holds the article name with its search button in column 0, and naziv spans columns
		// 1 to 2.
		contentGrid.addComponent(getMaterialLayout(artikelNazivField), 0, row);
		contentGrid.addComponent(nazivField, 1, row, 2, row);
		row++;
		
		contentGrid.addComponent(kolicinaField, 0, row);
		contentGrid.addComponent(enotaField, 1, row);
		row++;
		
		contentGrid.addComponent(cenaField, 0, row);
		contentGrid.addComponent(rabatField, 1, row);
		row++;
		
		// Row 3 is the only row that fills all three columns separately.
		contentGrid.addComponent(idDavekField, 0, row);
		contentGrid.addComponent(davStopnjaField, 1, row);
		contentGrid.addComponent(brutoField, 2, row);
		row++;
		
		// The remark field spans the full width of the last row.
		contentGrid.addComponent(opombaField, 0, row, 2, row);
		
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), 
				getProxy().getLocale(), CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		// Delete starts enabled; the presenter hides it through `setDeleteButtonVisible` when it
		// is not wanted.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(true);
		
		getLayout().addComponents(contentGrid, commonButtonsLayout);		
	}
	
	/**
	 * Places the article field next to a small link-styled search button. The widths are chosen to
	 * fit the 130-point box: 106 + 19 = 125 points, which leaves 5 points for the spacing.
	 */
	private HorizontalLayout getMaterialLayout(Component artikelNazivField) {
		// Clicking posts ShowWarehouseArticleSearchViewEvent on the presenter bus; the null
		// caption leaves the button without text.
		this.searchMaterialButton = new SearchButton(getPresenterEventBus(), (String) null, new WarehouseEvents.ShowWarehouseArticleSearchViewEvent(), true);
		searchMaterialButton.addStyleName("link");
		searchMaterialButton.setHeight(16, Sizeable.Unit.POINTS);
		searchMaterialButton.setWidth(19, Sizeable.Unit.POINTS);
		
		HorizontalLayout materialLayout = new HorizontalLayout();
		materialLayout.setWidth(130, Sizeable.Unit.POINTS);
		materialLayout.setSpacing(true);
		artikelNazivField.setWidth(106, Sizeable.Unit.POINTS);
		materialLayout.addComponents(artikelNazivField, searchMaterialButton);
		// Bottom alignment lines the button up with the input box rather than the field caption.
		materialLayout.setComponentAlignment(searchMaterialButton, Alignment.BOTTOM_RIGHT);
		return materialLayout;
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
		getProxy().getWindowManager().showNotification(notification);
	}
	
	@Override
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}
	
	@Override
	public void closeView() {
		this.close();
	}

	@Override
	public void setDeleteButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}
	
	/**
	 * The required-marking methods style the bound field through the web utility manager; they do
	 * not change the bean.
	 */
	@Override
	public void setArtikelNazivFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(sRdPrometForm.getField("arktikelNaziv"));
	}
	
	@Override
	public void setNazivFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(sRdPrometForm.getField("naziv"));
	}
	
	@Override
	public void setKolicinaFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(sRdPrometForm.getField("kolicina"));
	}
	
	@Override
	public void setCenaFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(sRdPrometForm.getField("cena"));
	}
	
	@Override
	public void setRabatFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(sRdPrometForm.getField("rabat"));
	}
	
	@Override
	public void setDavStopnjaFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(sRdPrometForm.getField("davStopnja"));
	}
	
	/**
	 * Enabling or disabling acts on the bound field, so the bean value stays as it is.
	 */
	@Override
	public void setArtikelNazivFieldEnabled(boolean enabled) {
		sRdPrometForm.getField("arktikelNaziv").setEnabled(enabled);
	}
	
	@Override
	public void setEnotaFieldEnabled(boolean enabled) {
		sRdPrometForm.getField("enota").setEnabled(enabled);
	}
	
	@Override
	public void setDavStopnjaFieldEnabled(boolean enabled) {
		sRdPrometForm.getField("davStopnja").setEnabled(enabled);
	}
	
	@Override
	public void setBrutoFieldEnabled(boolean enabled) {
		sRdPrometForm.getField("bruto").setEnabled(enabled);
	}

	/**
	 * The cast assumes FieldCreator produced a TextField for this property; any other field type
	 * throws ClassCastException.
	 */
	@Override
	public void setArtikelNazivFieldValue(String value) {
		((TextField)sRdPrometForm.getField("arktikelNaziv")).setValue(value);
	}
	
	@Override
	public void setNazivFieldValue(String value) {
		((TextField)sRdPrometForm.getField("naziv")).setValue(value);
	}
	
	@Override
	public void setEnotaFieldValue(String value) {
		((TextField)sRdPrometForm.getField("enota")).setValue(value);
	}
	
	/**
	 * setConvertedValue runs the BigDecimal through the field's converter into its string
	 * presentation, unlike `setValue` on the string properties.
	 */
	@Override
	public void setKolicinaFieldValue(BigDecimal value) {
		((TextField)sRdPrometForm.getField("kolicina")).setConvertedValue(value);
	}
	
	@Override
	public void setCenaFieldValue(BigDecimal value) {
		((TextField)sRdPrometForm.getField("cena")).setConvertedValue(value);
	}
	
	/**
	 * The tax field is a combo box, so it is selected by id instead of being given text.
	 */
	@Override
	public void setIdDavekFieldValue(Long value) {
		((BasicComboBox)sRdPrometForm.getField("idDavek")).selectValueById(value);
	}
	
	@Override
	public void setDavStopnjaFieldValue(BigDecimal value) {
		((TextField)sRdPrometForm.getField("davStopnja")).setConvertedValue(value);
	}
	
	@Override
	public void setBrutoFieldValue(BigDecimal value) {
		((TextField)sRdPrometForm.getField("bruto")).setConvertedValue(value);
	}
	
	/**
	 * Opens the article search with the given filter and returns its presenter, so the caller can
	 * react to the chosen article.
	 */
	@Override
	public WarehouseArticleSearchPresenter showWarehouseArticleSearchView(VSArtikli artikliFilterData) {
		return getProxy().getViewShower().showWarehouseArticleSearchView(getPresenterEventBus(), artikliFilterData);
	}
	
}
