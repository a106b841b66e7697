/*
 * Mobile form for editing one SRdPromet line of a warehouse document. init binds the given bean
 * into a BeanFieldGroup, builds fields from it through a field creator and lays them out with an
 * article search button, while the cancel, delete and confirm buttons sit in the navigation bar
 * from construction onward. The presenter then drives the screen through the setters, which look
 * fields up in the form by property ID to mark them required, enable them or set their values, and
 * through the dialog and navigation helpers on the proxy.
 */
package si.galsavo.mmwebmobile.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.TextField;

import java.math.BigDecimal;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.SRdPromet;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.views.warehouse.WarehouseArticleSearchPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseVariousTrafficFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class WarehouseVariousTrafficFormViewImplMobile extends BaseViewNavigationImplMobile implements WarehouseVariousTrafficFormView {

	private BeanFieldGroup<SRdPromet> sRdPrometForm;

	private FieldCreatorMobile<SRdPromet> sRdPrometFieldCreator;

	private SearchButton searchMaterialButton;

	/**
	 * Field initializers run after super(...) returns, so this one can already call
	 * getPresenterEventBus() and getProxy(); the three button types are passed in the order
	 * cancel, delete, confirm.
	 */
	private CommonButtonsLayoutMobile commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale(),
			CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);

	public WarehouseVariousTrafficFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		// Delete starts enabled; whether it shows at all is left to setDeleteButtonVisible.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(true);
		setRightComponent(commonButtonsLayout);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(SRdPromet sRdPromet, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(sRdPromet, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(SRdPromet sRdPromet, Map<String, ListDataSource<?>> dataSourceMap) {
		sRdPrometForm = getProxy().getWebUtilityManager().createFormForBean(SRdPromet.class, sRdPromet);
		// The setters below look up fields with sRdPrometForm.getField, so they rely on the
		// creator building its fields on this same form that it is handed here.
		sRdPrometFieldCreator = new FieldCreatorMobile<>(SRdPromet.class, sRdPrometForm, dataSourceMap, getPresenterEventBus(),
				sRdPromet, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);

		// Property IDs must match SRdPromet property names exactly; the same strings recur in the
		// setters, so a rename has to change every occurrence.
		Component arktikelNazivField = sRdPrometFieldCreator.createComponentByPropertyID("arktikelNaziv");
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
		// The note field gets a fixed 50-point height, and together with the name field it spans
		// the full width.
		opombaField.setHeight(50, Sizeable.Unit.POINTS);

		// The label comes from the translation key SEARCH_V, and the button is built on the
		// presenter bus with ShowWarehouseArticleSearchViewEvent.
		searchMaterialButton = new SearchButton(getPresenterEventBus(), getProxy().getTranslation("SEARCH_V"), false,
				new WarehouseEvents.ShowWarehouseArticleSearchViewEvent(), false);
		searchMaterialButton.setWidth(100, Sizeable.Unit.PERCENTAGE);

		// Display order differs from creation order: the search button sits right under the
		// article name, and quantity comes before unit.
		contentGroup.addComponents(arktikelNazivField, searchMaterialButton, nazivField, kolicinaField, enotaField, cenaField, rabatField,
				idDavekField, davStopnjaField, brutoField, opombaField);

		getLayout().addComponents(contentGroup);
	}

	@Override
	public void showWarning(String warning) {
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
		getProxy().getWindowManagerMobile().showQuestion(getPresenterEventBus(), senderId, question);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void setDeleteButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}

	@Override
	public void setArtikelNazivFieldInputRequired() {
		// Only the marking is delegated to the utility manager; which fields are required is
		// decided by the presenter calling these methods.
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
	 * Each cast assumes the field creator produced a TextField for that property; any other field
	 * type would throw ClassCastException here.
	 */
	@Override
	public void setArtikelNazivFieldValue(String value) {
		((TextField) sRdPrometForm.getField("arktikelNaziv")).setValue(value);
	}

	@Override
	public void setNazivFieldValue(String value) {
		((TextField) sRdPrometForm.getField("naziv")).setValue(value);
	}

	@Override
	public void setEnotaFieldValue(String value) {
		((TextField) sRdPrometForm.getField("enota")).setValue(value);
	}

	/**
	 * setConvertedValue runs the BigDecimal through the field's converter to produce the displayed
	 * text, whereas the String setters above set the text directly.
	 */
	@Override
	public void setKolicinaFieldValue(BigDecimal value) {
		((TextField) sRdPrometForm.getField("kolicina")).setConvertedValue(value);
	}

	@Override
	public void setCenaFieldValue(BigDecimal value) {
		((TextField) sRdPrometForm.getField("cena")).setConvertedValue(value);
	}

	/**
	 * idDavek is a select, not a text field, so the tax entry is chosen by its id through
	 * BasicNativeSelect.
	 */
	@Override
	public void setIdDavekFieldValue(Long value) {
		((BasicNativeSelect) sRdPrometForm.getField("idDavek")).selectValueById(value);
	}

	@Override
	public void setDavStopnjaFieldValue(BigDecimal value) {
		((TextField) sRdPrometForm.getField("davStopnja")).setConvertedValue(value);
	}

	@Override
	public void setBrutoFieldValue(BigDecimal value) {
		((TextField) sRdPrometForm.getField("bruto")).setConvertedValue(value);
	}

	@Override
	public WarehouseArticleSearchPresenter showWarehouseArticleSearchView(VSArtikli artikliFilterData) {
		// The article search presenter is returned so the caller can work with the search it
		// opened.
		return getProxy().getViewShowerMobile().showWarehouseArticleSearchView(getPresenterEventBus(), artikliFilterData);
	}
}
