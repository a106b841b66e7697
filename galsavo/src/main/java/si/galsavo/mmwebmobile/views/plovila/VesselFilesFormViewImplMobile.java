/*
 * Mobile form for editing one vessel file record. init binds the DatotekePlovil bean to a field
 * group and builds a field creator over it with the given data source map. It then lays out the
 * fields in one vertical group and puts the shared buttons on the right. After init, the presenter
 * drives the form through setters that look up fields by property ID, and through the message and
 * close methods.
 */
package si.galsavo.mmwebmobile.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.TextField;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.DatotekePlovil;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.plovila.VesselFilesFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class VesselFilesFormViewImplMobile extends BaseViewNavigationImplMobile implements VesselFilesFormView {

	/**
	 * Created in init; every field setter below reads from it, so they all need init to have run
	 * first.
	 */
	private BeanFieldGroup<DatotekePlovil> datotekePlovilForm;
	private FieldCreatorMobile<DatotekePlovil> datotekePlovilFieldCreator;
	
	public VesselFilesFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(DatotekePlovil datotekePlovil, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(datotekePlovil, dataSourceMap);
		initLayout();
	}
	
	@SuppressWarnings({"rawtypes", "unchecked"})
	private void initFormsAndFieldCreators(DatotekePlovil datotekePlovil, Map<String, ListDataSource<?>> dataSourceMap) {
		datotekePlovilForm = getProxy().getWebUtilityManager().createFormForBean(DatotekePlovil.class, datotekePlovil);
		// The data source map is handed to the field creator along with the form and bean; the raw
		// and unchecked warnings are silenced for this method.
		datotekePlovilFieldCreator = new FieldCreatorMobile<>(DatotekePlovil.class, datotekePlovilForm, dataSourceMap,
				getPresenterEventBus(), datotekePlovil, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		Component nnlocationIdField = datotekePlovilFieldCreator.createComponentByPropertyID("nnlocationId");
		Component grupaField = datotekePlovilFieldCreator.createComponentByPropertyID("grupa");
		// tip is created disabled, so the user cannot edit it; setTipFieldValue fills it from
		// code.
		Component tipField = datotekePlovilFieldCreator.createDisabledComponentByPropertyID("tip");
		Component datotekaField = datotekePlovilFieldCreator.createComponentByPropertyID("datoteka");
		Component documenttypeField = datotekePlovilFieldCreator.createComponentByPropertyID("documenttype");
		Component issuerField = datotekePlovilFieldCreator.createComponentByPropertyID("issuer");
		Component dateIssueField = datotekePlovilFieldCreator.createComponentByPropertyID("dateissue");
		
		Component komentarField = datotekePlovilFieldCreator.createComponentByPropertyID("komentar");
		komentarField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		// The comment field spans the full width and has a fixed height of 50 points.
		komentarField.setHeight(50, Sizeable.Unit.POINTS);
		
		Component validField = datotekePlovilFieldCreator.createComponentByPropertyID("valid");
		
		// The order of arguments here sets the order of the fields on screen, from location down
		// to the valid flag.
		contentGroup.addComponents(nnlocationIdField, grupaField, tipField, datotekaField, documenttypeField, issuerField, dateIssueField,
				komentarField, validField);
		
		getLayout().addComponents(contentGroup);
		// The buttons are set at the end of initLayout, not in the constructor, so they appear
		// only once init has run.
		setRightComponent(new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale()));
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManagerMobile().showNotification(notification);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void closeWindow() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);
	}

	/**
	 * Casts to TextField, so the datoteka property must be bound to a text field, or the cast
	 * throws ClassCastException.
	 */
	@Override
	public void setDatotekaFieldValue(String value) {
		((TextField)datotekePlovilForm.getField("datoteka")).setValue(value);
	}
	
	/**
	 * Writes into the disabled tip field; the cast to TextField has the same need as for datoteka.
	 */
	@Override
	public void setTipFieldValue(String value) {
		((TextField)datotekePlovilForm.getField("tip")).setValue(value);
	}
	
	/**
	 * id must be a property bound in the form; getField gives null for an unbound id, and calling
	 * setEnabled on null then throws.
	 */
	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		datotekePlovilForm.getField(id).setEnabled(enabled);
	}
	
	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		datotekePlovilForm.getField(id).setVisible(visible);
	}
}
