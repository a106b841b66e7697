/*
 * Mobile counterpart of the issue traffic form: it builds the same SPromet fields with a mobile
 * field creator and stacks them in one vertical group with a full-width search button, while the
 * cancel/delete/confirm bar sits in the navigation bar's right slot. Unlike the desktop window,
 * the button bar exists from construction, so setDeleteButtonVisible works before init. The
 * id-based setters still need init to have created sPrometForm. Messages go through the mobile
 * window manager, and closing the view navigates back rather than closing a window.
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
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class IssueTrafficFormViewImplMobile extends BaseViewNavigationImplMobile implements IssueTrafficFormView {
	
	private BeanFieldGroup<SPromet> sPrometForm;
	private FieldCreatorMobile<SPromet> sPrometFieldCreator;

	private SearchButton searchMaterialButton;
	/**
	 * Held as a plain Component because setInvoiceFieldEnabled only calls setEnabled on it, so no
	 * cast is required.
	 */
	private Component invoiceField;
	
	/**
	 * Instance field initializers run after the superclass constructor returns, so the event bus
	 * and proxy read here are whatever that constructor left in place.
	 */
	private CommonButtonsLayoutMobile commonButtonsLayout = 
			new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale(), 
					CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);

	public IssueTrafficFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		// Delete starts enabled; the presenter then controls its visibility through
		// setDeleteButtonVisible.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(true);
		setRightComponent(commonButtonsLayout);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(SPromet sPromet, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(sPromet, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(SPromet sPromet, Map<String, ListDataSource<?>> dataSourceMap) {
		sPrometForm = getProxy().getWebUtilityManager().createFormForBean(SPromet.class, sPromet);
		sPrometFieldCreator = new FieldCreatorMobile<>(SPromet.class, sPrometForm, dataSourceMap, 
				getPresenterEventBus(), sPromet, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// Unlike the desktop link-style icon, this button carries the translated SEARCH_V caption
		// and stretches to full width; it is given the presenter bus and a
		// ShowWarehouseArticleSearchViewEvent.
		searchMaterialButton = new SearchButton(getPresenterEventBus(), getProxy().getTranslation(
				"SEARCH_V"), false, new WarehouseEvents.ShowWarehouseArticleSearchViewEvent(), false);
		searchMaterialButton.setWidth(100, Sizeable.Unit.PERCENTAGE);

		Component artikelNazivField = sPrometFieldCreator.createComponentByPropertyID("artikelNaziv");
		Component nazivField = sPrometFieldCreator.createComponentByPropertyID("naziv");
		nazivField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component kolicinaField = sPrometFieldCreator.createComponentByPropertyID("kolicina");
		Component idEnotaField = sPrometFieldCreator.createComponentByPropertyID("idEnota");
		Component cenaField = sPrometFieldCreator.createComponentByPropertyID("cena");
		Component marzaField = sPrometFieldCreator.createComponentByPropertyID("marza");
		Component idDavekField = sPrometFieldCreator.createComponentByPropertyID("idDavek");
		Component davStopnjaField = sPrometFieldCreator.createComponentByPropertyID("davStopnja");
		Component rabatField = sPrometFieldCreator.createComponentByPropertyID("rabat");
		Component znesekExclGstField = sPrometFieldCreator.createComponentByPropertyID("znesekExclGst");
		Component znesekField = sPrometFieldCreator.createComponentByPropertyID("znesek");
		Component komentarField = sPrometFieldCreator.createComponentByPropertyID("komentar");
		komentarField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		komentarField.setHeight(50, Sizeable.Unit.POINTS);
		
		invoiceField = sPrometFieldCreator.createComponentByPropertyID("invoice");
		
		// The argument order is the display order, so the search button sits directly below the
		// article name and the invoice field comes last.
		contentGroup.addComponents(artikelNazivField, searchMaterialButton, nazivField, kolicinaField,
				idEnotaField, cenaField, marzaField, idDavekField, davStopnjaField, rabatField, 
				znesekExclGstField, znesekField, komentarField, invoiceField);
		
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
		// Returns to the previous navigation view instead of closing a window.
		getProxy().getNavigationViewManager().navigateBack();
	}
	
	@Override
	public void setFieldCaptionById(String id, String caption) {
		// An id the form does not hold makes getField return null, which causes a
		// NullPointerException here.
		sPrometForm.getField(id).setCaption(caption);
	}

	@Override
	public void setFieldInputRequiredById(String id) {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(sPrometForm.getField(id));
	}

	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		sPrometForm.getField(id).setEnabled(enabled);
	}

	@Override
	public void setInvoiceFieldEnabled(boolean enabled) {
		invoiceField.setEnabled(enabled);
	}
	
	@Override
	public void setDeleteButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}

	/**
	 * The id must belong to a TextField; the string is stored as it is, with no conversion.
	 */
	@Override
	public void setTextFieldStringValueById(String id, String value) {
		((TextField) sPrometForm.getField(id)).setValue(value);
	}

	/**
	 * The BigDecimal passes through the field's converter to become display text.
	 */
	@Override
	public void setTextFieldBigDecimalValueById(String id, BigDecimal value) {
		((TextField) sPrometForm.getField(id)).setConvertedValue(value);
	}

	/**
	 * Mobile selection fields are BasicNativeSelect rather than BasicComboBox, so a different cast
	 * is used; an id bound to any other field type throws a ClassCastException.
	 */
	@Override
	public void setComboBoxLongValueById(String id, Long value) {
		((BasicNativeSelect) sPrometForm.getField(id)).selectValueById(value);		
	}

	/**
	 * Both kolicina helpers assume the quantity property is rendered as a TextField.
	 */
	@Override
	public void focusKolicinaField() {
		((TextField) sPrometForm.getField("kolicina")).focus();
	}
	
	@Override
	public void selectAllTextInKolicinaField() {
		((TextField) sPrometForm.getField("kolicina")).selectAll();
	}

	@Override
	public void showWarehouseArticleManagerView(VSArtikli artikliFilterData) {
		// Uses the mobile view shower, unlike the desktop view.
		getProxy().getViewShowerMobile().showWarehouseArticleManagerView(getPresenterEventBus(), artikliFilterData);
	}
}
